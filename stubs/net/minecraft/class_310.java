// Stand-in for Minecraft's MinecraftClient: player, world, open screen, overlay, options and the GUI size screens get.
package net.minecraft;

public class class_310 {
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public class_4071 overlay;
    public int guiWidth = 427;
    public int guiHeight = 240;

    public class_4071 method_18506() {
        return this.overlay;
    }

    /**
     * Null stays null here; the game instead shows its title screen when no world exists.
     */
    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) this.field_1755.method_25432();
        this.field_1755 = screen;
        if (screen != null) screen.method_25423(this, this.guiWidth, this.guiHeight);
    }

    public class_10151 method_62887() {
        return new class_10151();
    }

    public class_276 method_1522() {
        return new class_276();
    }
}
