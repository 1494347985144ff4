// Stand-in for Minecraft's PostEffectProcessor: renders nothing.
package net.minecraft;

public class class_279 {
    public void method_1258(class_276 framebuffer, class_9922 allocator) {}
}
