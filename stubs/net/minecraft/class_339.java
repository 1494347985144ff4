// Stand-in for Minecraft's ClickableWidget: keeps its message and takes the host's clicks.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068, class_6379 {
    private class_2561 message;

    protected class_339(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return this.message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** A click, or a drag ending, at this fraction (0 to 1) of the widget's width. */
    public abstract void click(double fraction);
}
