// Stand-in for Minecraft's ItemStack: an item known by its tags.
package net.minecraft;

import java.util.List;

public class class_1799 {
    private final List<class_6862> tags;

    public class_1799(class_6862... tags) {
        this.tags = List.of(tags);
    }

    public boolean method_31573(class_6862 tag) {
        return this.tags.contains(tag);
    }
}
