/*
 * Reshapes first-person hand and item rendering in class_759 by routing poses through
 * HandTransform. One injection offsets the arm pose in place inside method_3228. The four wrappers
 * each push a pose, apply a HandTransform scale or offset, delegate through Operation.call and pop
 * in a finally block, so their changes never reach later draws. The only target state they read is
 * the shadowed field_4050, which gives the player's main arm when the wrapped call passes no arm.
 */
package dev.brilafen.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.brilafen.HandTransform;

import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
abstract class ItemInHandRendererMixin {
    /**
     * Shadowed from the target class; its field_1724 supplies the main arm for the two-handed map
     * wrapper and the map support wrapper.
     */
    @Shadow @Final private class_310 field_4050;

    /**
     * Offsets the pose of the rendered arm right after the first pose push,
     * using the arm that holds the given hand.
     */
    @Inject(
            method = "method_3228",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_4587;method_22903()V",
                    shift = At.Shift.AFTER,
                    ordinal = 0
            )
    )
    private void brilafen$moveArm(
            class_742 player,
            float partialTick,
            float pitch,
            class_1268 hand,
            float swingProgress,
            class_1799 itemStack,
            float equipProgress,
            class_4587 poseStack,
            class_11659 collector,
            int light,
            CallbackInfo callbackInfo
    ) {
        // No extra push is made here, so the offset stays on the pose the target just pushed and
        // affects everything drawn on that pose afterward.
        class_1306 mainArm = player.method_6068();
        // Hand field_5808 gets the player's main arm from method_6068; any other hand gets
        // mainArm.method_5928() instead, so each hand's offset follows the arm that holds it.
        HandTransform.applyHandOffset(poseStack, hand == class_1268.field_5808 ? mainArm : mainArm.method_5928());
    }

    /**
     * Wraps the item submit so first-person contexts get a fresh pose with the
     * held item scale applied; other contexts pass through untouched.
     */
    @WrapOperation(
            method = "method_3233",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_10444;method_65604(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;III)V"
            )
    )
    private void brilafen$scaleHeldItem(
            class_10444 renderState,
            class_4587 poseStack,
            class_11659 collector,
            int lightCoords,
            int overlayCoords,
            int outlineColor,
            Operation<Void> original,
            @Local(argsOnly = true) class_1799 itemStack,
            @Local(argsOnly = true) class_811 displayContext
    ) {
        // When method_29998 is false there is no push and no scale, so the original call sees the
        // caller's pose exactly as given.
        if (!displayContext.method_29998()) {
            original.call(renderState, poseStack, collector, lightCoords, overlayCoords, outlineColor);
            return;
        }

        // Pushing first keeps the scale from reaching anything the caller submits after this item;
        // the pop in finally keeps pushes and pops paired even if the scale or the submit throws.
        poseStack.method_22903();
        try {
            HandTransform.applyHeldItemScale(poseStack, renderState, itemStack, displayContext);
            original.call(renderState, poseStack, collector, lightCoords, overlayCoords, outlineColor);
        } finally {
            poseStack.method_22909();
        }
    }

    /**
     * Two-handed maps come from method_3231, which passes no arm, so the player's main arm is used
     * for the scale.
     */
    @WrapOperation(
            method = "method_3231",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_759;method_3223(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;ILnet/minecraft/class_1799;)V"
            )
    )
    private void brilafen$scaleTwoHandedMap(
            class_759 renderer,
            class_4587 poseStack,
            class_11659 collector,
            int lightCoords,
            class_1799 map,
            Operation<Void> original
    ) {
        brilafen$drawMap(renderer, poseStack, collector, lightCoords, map, original, this.field_4050.field_1724.method_6068());
    }

    @WrapOperation(
            method = "method_3222",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_759;method_3223(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;ILnet/minecraft/class_1799;)V"
            )
    )
    private void brilafen$scaleOneHandedMap(
            class_759 renderer,
            class_4587 poseStack,
            class_11659 collector,
            int lightCoords,
            class_1799 map,
            Operation<Void> original,
            @Local(argsOnly = true) class_1306 hand
    ) {
        brilafen$drawMap(renderer, poseStack, collector, lightCoords, map, original, hand);
    }

    @Unique
    private static final String BRILAFEN_MAP = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderMap(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/world/item/ItemStack;)V";

    /**
     * Shared by both map wrappers: it scales a pushed pose by the chosen arm, calls the original
     * and pops in finally. One- and two-handed maps therefore follow the same scaling path and
     * leave the caller's pose unchanged.
     */
    @Unique
    private void brilafen$drawMap(
            class_759 renderer,
            class_4587 poseStack,
            class_11659 collector,
            int lightCoords,
            class_1799 map,
            Operation<Void> original,
            class_1306 hand
    ) {
        poseStack.method_22903();
        try {
            HandTransform.applyHandScale(poseStack, hand);
            original.call(renderer, poseStack, collector, lightCoords, map);
        } finally {
            poseStack.method_22909();
        }
    }

    /**
     * Gives the method_3216 call in method_3231 its own push and pop, so the offset touches only
     * that call.
     */
    @WrapOperation(
            method = "method_3231",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_759;method_3216(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;ILnet/minecraft/class_1306;)V"
            )
    )
    private void brilafen$moveMapSupport(
            class_759 renderer,
            class_4587 poseStack,
            class_11659 collector,
            int lightCoords,
            class_1306 hand,
            Operation<Void> original
    ) {
        poseStack.method_22903();
        try {
            // HandTransform receives both the arm being drawn and the player's main arm; how the
            // offset is chosen from them is decided there.
            HandTransform.applyHandSwitchOffset(poseStack, hand, this.field_4050.field_1724.method_6068());
            original.call(renderer, poseStack, collector, lightCoords, hand);
        } finally {
            poseStack.method_22909();
        }
    }

}
