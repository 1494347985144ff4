/*
 * Static hooks for rendering code that apply a hand's stored Placement to a class_4587 matrix
 * stack: translation offsets and uniform scaling around an anchor point. Offsets in percent are
 * turned into small view-space distances, then mapped into the current matrix's local space
 * through the inverted model-view matrix, so they move along the view's axes whatever rotation the
 * stack holds. Scale is size / 100 and is skipped when it is exactly 1.
 */
package dev.brilafen;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.brilafen.mixin.ItemLayerAccessor;
import dev.brilafen.mixin.ItemModelAccessor;

import net.minecraft.class_10444;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_3489;
import net.minecraft.class_4587;
import net.minecraft.class_804;
import net.minecraft.class_811;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class HandTransform {
    private HandTransform() {}

    public static void applyHandOffset(class_4587 matrices, class_1306 hand) {
        HandSettings.Placement placement = BrilaFenClient.getSettings().getPlacement(hand);
        translateModelView(matrices, placement.horizontal(), placement.vertical());
    }

    /**
     * Applies the offset difference between the current hand and the previous hand.
     */
    public static void applyHandSwitchOffset(class_4587 matrices, class_1306 hand, class_1306 previousHand) {
        // For different hands, translating by current minus previous moves a matrix already offset
        // for the previous hand to this hand's offset; previous horizontal 20 and current -10 give
        // -30.
        if (hand == previousHand) return;

        HandSettings settings = BrilaFenClient.getSettings();
        HandSettings.Placement previous = settings.getPlacement(previousHand);
        HandSettings.Placement current = settings.getPlacement(hand);

        translateModelView(matrices,
                current.horizontal() - previous.horizontal(),
                current.vertical() - previous.vertical()
        );
    }

    private static void translateModelView(class_4587 matrices, int horizontal, int vertical) {
        if (horizontal == 0 && vertical == 0) return;

        // Horizontal 100 becomes 0.38 and vertical 100 becomes 0.32.
        float x = horizontal * 0.0038F;
        float y = vertical * 0.0032F;

        // Convert the view-space offset into the space of the current matrix.
        Matrix4f modelView = new Matrix4f(RenderSystem.getModelViewStack());
        // The copy keeps the global stack unchanged while invert works on it; transformDirection
        // ignores translation, so only rotation and scale are undone.
        Vector3f localOffset = modelView.invert().transformDirection(new Vector3f(x, y, 0.0F));
        // translateLocal pre-multiplies, so the offset is applied after the entry's existing
        // transform.
        matrices.method_23760().method_23761().translateLocal(localOffset);
    }

    public static void applyHeldItemScale(class_4587 matrices, class_10444 itemModel, class_1799 itemStack, class_811 displayContext) {
        // The arm follows displayContext so the held item uses that hand's size.
        class_1306 arm = displayContext.method_67675() ? class_1306.field_6182 : class_1306.field_6183;
        float scale = getHandScale(arm);

        // Nothing happens when method_29998 is false, when scale is 1, or when method_65606 is
        // true for the model.
        if (!displayContext.method_29998() || scale == 1F || itemModel.method_65606()) {
            return;
        }

        // The first layer's transformation is applied to a fresh entry only to map the anchor
        // through it.
        class_804 transformation = ((ItemLayerAccessor) ((ItemModelAccessor) itemModel).brilafen$firstLayer()).brilafen$transform();
        class_4587.class_4665 entry = new class_4587.class_4665();
        transformation.method_23075(displayContext.method_67675(), entry);

        boolean toolOrWeapon = itemStack.method_31573(class_3489.field_42611)
                || itemStack.method_31573(class_3489.field_42612)
                || itemStack.method_31573(class_3489.field_42614)
                || itemStack.method_31573(class_3489.field_42615)
                || itemStack.method_31573(class_3489.field_42613)
                || itemStack.method_31573(class_3489.field_63257);

        // Items with these tags are scaled around a different anchor point.
        Vector3f anchor = entry.method_23761().transformPosition(new Vector3f(toolOrWeapon ? 0.18F : 0.5F, 0.17F, 0.5F));
        // The anchor is a point in item coordinates mapped through that transform, so scaling
        // keeps it fixed on screen.
        scaleAround(matrices, scale, anchor.x, anchor.y, anchor.z);
    }

    public static void applyHandScale(class_4587 matrices, class_1306 hand) {
        // A point maps to origin + scale * (point - origin); with scale 0.5, y 0.83 becomes -0.17
        // + 0.5 * 1.0 = 0.33.
        scaleAround(matrices, getHandScale(hand), 0, -0.17F, 0);
    }

    private static float getHandScale(class_1306 hand) {
        // Size 25 gives 0.25 and size 100 gives exactly 1, which scaleAround skips.
        return BrilaFenClient.getSettings().getPlacement(hand).size() / 100F;
    }

    private static void scaleAround(class_4587 matrices, float scale, float originX, float originY, float originZ) {
        if (scale == 1F) return;

        matrices.method_46416(originX, originY, originZ);
        matrices.method_22905(scale, scale, scale);
        matrices.method_46416(-originX, -originY, -originZ);
    }
}
