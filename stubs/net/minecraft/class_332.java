// Stand-in for Minecraft's DrawContext: draws nothing.
package net.minecraft;

public class class_332 {
    /**
     * Empty in this stub, unlike Minecraft, whose fill paints this rectangle.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {}

    public void method_73198(int x, int y, int width, int height, int color) {}

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {}

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {}
}
