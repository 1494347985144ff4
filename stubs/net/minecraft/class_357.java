// Stand-in for Minecraft's SliderWidget: a click or drag sets field_22753, applies it when it changed and relabels.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void click(double fraction) {
        double value = Math.clamp(fraction, 0.0, 1.0);
        if (value != this.field_22753) {
            this.field_22753 = value;
            this.method_25344();
        }
        this.method_25346();
    }
}
