/*
 * Lets callers invoke method_65610 of class_10444 to get a class_10446 layer, through a generated
 * invoker.
 */
package dev.brilafen.mixin;

import net.minecraft.class_10444;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_10444.class)
public interface ItemModelAccessor {
    @Invoker("method_65610")
    class_10444.class_10446 brilafen$firstLayer();
}
