// Stand-in for Minecraft's ClientPlayerEntity: a right-handed player.
package net.minecraft;

public class class_746 extends class_742 {
    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }
}
