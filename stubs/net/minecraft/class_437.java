// Stand-in for Minecraft's Screen: client, size, title, text renderer and the widgets that init adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Lays the screen out anew for the client at its GUI size, as the game does when it opens one. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = new class_327();
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        this.children.add(child);
        return child;
    }

    public List<class_364> method_25396() {
        return this.children;
    }

    public class_2561 method_25440() {
        return this.field_22785;
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    public boolean method_25421() {
        return true;
    }

    public void method_25432() {}
}
