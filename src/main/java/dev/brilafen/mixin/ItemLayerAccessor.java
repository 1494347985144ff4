/*
 * Exposes field_56967 of a class_10446 layer as a class_804 through a generated getter.
 */
package dev.brilafen.mixin;

import net.minecraft.class_10444;
import net.minecraft.class_804;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_10444.class_10446.class)
public interface ItemLayerAccessor {
    @Accessor("field_56967")
    class_804 brilafen$transform();
}
