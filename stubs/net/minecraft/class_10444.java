// Stand-in for Minecraft's ItemRenderState: its layers; nothing is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_10444 {
    protected final List<class_10446> layers = new ArrayList<>();

    public boolean method_65606() {
        return this.layers.isEmpty();
    }

    public class class_10446 {}
}
