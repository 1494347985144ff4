// Stand-in for Minecraft's KeyBinding: counts the presses of its key code and hands them out one at a time.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The game's key list, which Fabric API's KeyBindingHelper appends to and the keyboard presses. */
    public static final List<class_304> KEYS = new ArrayList<>();

    private final int keyCode;
    private int timesPressed;

    public class_304(String id, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    public boolean method_1436() {
        if (this.timesPressed == 0) return false;
        this.timesPressed--;
        return true;
    }

    /** The keyboard: one press of every listed key bound to this GLFW key code. */
    public static void press(int keyCode) {
        for (class_304 key : KEYS) {
            if (key.keyCode == keyCode) key.timesPressed++;
        }
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
