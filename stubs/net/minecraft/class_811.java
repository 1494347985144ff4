// Stand-in for Minecraft's ItemDisplayContext: the four hand contexts.
package net.minecraft;

/**
 * Unlike this stub, the game's enum also has contexts outside the hands, such as GUI.
 */
public enum class_811 {
    field_4323(true, false), field_4320(false, false), field_4321(true, true), field_4322(false, true);

    private final boolean leftHand;
    private final boolean firstPerson;

    class_811(boolean leftHand, boolean firstPerson) {
        this.leftHand = leftHand;
        this.firstPerson = firstPerson;
    }

    public boolean method_67675() {
        return this.leftHand;
    }

    public boolean method_29998() {
        return this.firstPerson;
    }
}
