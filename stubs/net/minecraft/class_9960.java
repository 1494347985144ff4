// Stand-in for Minecraft's DefaultFramebufferSet.
package net.minecraft;

import java.util.Set;

/**
 * Holds only the main-target set, unlike the game's fuller class.
 */
public class class_9960 {
    public static final Set<class_2960> field_53902 = Set.of(class_2960.method_60655("minecraft", "main"));
}
