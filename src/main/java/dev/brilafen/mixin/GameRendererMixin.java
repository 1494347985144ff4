package dev.brilafen.mixin;

import dev.brilafen.BrilaFenClient;

import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_757;
import net.minecraft.class_9920;
import net.minecraft.class_9960;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
abstract class GameRendererMixin {
    @Shadow @Final private class_310 field_4015;
    @Shadow @Final private class_9920 field_53066;

    @Unique private static final class_2960 BRILAFEN_BLUR =
            class_2960.method_60655("brilafen", "world_blur");

    /**
     * While the hand settings screen is open, runs the world blur post chain
     * right after the level has been rendered.
     */
    @Inject(
            method = "method_3188",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_761;method_22710(Lnet/minecraft/class_9922;Lnet/minecraft/class_9779;ZLnet/minecraft/class_4184;Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;Lcom/mojang/blaze3d/buffers/GpuBufferSlice;Lorg/joml/Vector4f;Z)V",
                    shift = At.Shift.AFTER
            )
    )
    private void brilafen$blurWorld(CallbackInfo callbackInfo) {
        // Blur runs only while isHandSettingsScreen accepts field_1755. Otherwise level rendering
        // is left exactly as it was.
        if (!BrilaFenClient.isHandSettingsScreen(field_4015.field_1755)) {
            return;
        }

        // The chain is looked up every frame rather than cached. When method_62941 returns null
        // for BRILAFEN_BLUR, that frame simply renders without blur.
        class_279 blurChain = field_4015.method_62887().method_62941(BRILAFEN_BLUR, class_9960.field_53902);
        if (blurChain != null) {
            blurChain.method_1258(field_4015.method_1522(), field_53066);
        }
    }
}
