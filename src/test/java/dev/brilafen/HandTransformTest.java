/*
 * Checks HandTransform's matrix math by applying one transform to a fresh class_4587 and tracing
 * sample points through its top matrix. Placements go into the settings object BrilaFenClient
 * returns, so every test sets the hands it relies on. The tests cover offsets divided out by the
 * model-view scale, the difference applied on a hand switch, hand scaling about a fixed height,
 * and held-item scaling about its anchor.
 */
package dev.brilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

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
import net.minecraft.client.main.Main;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HandTransformTest {
    private static final class_1306 LEFT = class_1306.field_6182;
    private static final class_1306 RIGHT = class_1306.field_6183;

    @BeforeAll
    static void startGame() throws Exception {
        Files.deleteIfExists(Path.of("config", "brilafen.properties"));
        Main.loadMods();
    }

    @Test
    void offsetsMoveThroughTheModelViewInverseAndASwitchAddsOnlyTheDifference() {
        place(RIGHT, 10, 20, 100);
        place(LEFT, -20, 25, 100);
        class_4587 offset = new class_4587();
        // The model-view stack is scaled by 2 while the offset is applied, and the expected offset
        // is halved because it passes through that matrix's inverse: 10 × 0.0038 / 2 = 0.019 and
        // 20 × 0.0032 / 2 = 0.032.
        RenderSystem.getModelViewStack().scaling(2.0F);
        HandTransform.applyHandOffset(offset, RIGHT);
        // The stack is static and shared, so it must be reset, or the following switch offset and
        // other tests would also be halved.
        RenderSystem.getModelViewStack().identity();
        assertMaps(offset, new Vector3f(), new Vector3f(10 * 0.0038F / 2, 20 * 0.0032F / 2, 0));

        class_4587 switched = new class_4587();
        // The expected shift is LEFT minus RIGHT: (-20 - 10) × 0.0038 = -0.114 and (25 - 20) ×
        // 0.0032 = 0.016, unscaled because the model-view is identity again.
        HandTransform.applyHandSwitchOffset(switched, LEFT, RIGHT);
        assertMaps(switched, new Vector3f(), new Vector3f(-30 * 0.0038F, 5 * 0.0032F, 0));

        class_4587 same = new class_4587();
        HandTransform.applyHandSwitchOffset(same, RIGHT, RIGHT);
        // The same hand on both sides gives no difference, and Matrix4f equality is exact, so the
        // matrix must be left exactly identity.
        assertEquals(new Matrix4f(), same.method_23760().method_23761());
    }

    @Test
    void handScaleKeepsTheWristHeight() {
        place(LEFT, 0, 0, 50);
        class_4587 matrices = new class_4587();
        HandTransform.applyHandScale(matrices, LEFT);
        // A size of 50 halves about y = -0.17: that point stays put, while (1, 0.83) goes to (0.5,
        // -0.17 + 0.5 × 1.0) = (0.5, 0.33).
        assertMaps(matrices, new Vector3f(0, -0.17F, 0), new Vector3f(0, -0.17F, 0));
        assertMaps(matrices, new Vector3f(1, 0.83F, 0), new Vector3f(0.5F, 0.33F, 0));
    }

    @Test
    void heldItemIsScaledAroundItsAnchorInFirstPersonForASmallHand() {
        place(LEFT, 0, 0, 50);
        place(RIGHT, 0, 0, 100);
        // The layer's transform lifts the item by 0.1, so the anchor rises with it.
        RenderState state = new RenderState(new class_804(new Vector3f(), new Vector3f(0, 0.1F, 0), new Vector3f(1)));

        // The right hand is at 100, so the halving seen here comes from the left hand's 50 under
        // field_4321. The anchor's y of 0.27 is 0.17 plus the layer's 0.1 lift.
        class_4587 sword = scaled(state, new class_1799(class_3489.field_42611), class_811.field_4321);
        assertMaps(sword, new Vector3f(0.18F, 0.27F, 0.5F), new Vector3f(0.18F, 0.27F, 0.5F));
        // One unit right of the anchor becomes half a unit: 0.18 + 0.5 = 0.68, with y and z
        // unchanged.
        assertMaps(sword, new Vector3f(1.18F, 0.27F, 0.5F), new Vector3f(0.68F, 0.27F, 0.5F));
        // For a stack with no tags, only (0.5, 0.27, 0.5) is required to stay fixed, which holds
        // whether the stack is scaled about that point or not scaled at all.
        assertMaps(scaled(state, new class_1799(), class_811.field_4321), new Vector3f(0.5F, 0.27F, 0.5F), new Vector3f(0.5F, 0.27F, 0.5F));

        // Under field_4322 and field_4323, the test requires no change to the matrix at all, even
        // with the left hand at 50.
        assertEquals(new Matrix4f(), scaled(state, new class_1799(), class_811.field_4322).method_23760().method_23761());
        assertEquals(new Matrix4f(), scaled(state, new class_1799(), class_811.field_4323).method_23760().method_23761());
    }

    /**
     * Writes into the settings object the mod reads, so a placement stays in effect for later
     * tests until it is set again.
     */
    private static void place(class_1306 hand, int horizontal, int vertical, int size) {
        BrilaFenClient.getSettings().setPlacement(hand, new HandSettings.Placement(horizontal, vertical, size));
    }

    private static class_4587 scaled(class_10444 state, class_1799 stack, class_811 context) {
        class_4587 matrices = new class_4587();
        HandTransform.applyHeldItemScale(matrices, state, stack, context);
        return matrices;
    }

    private static void assertMaps(class_4587 matrices, Vector3f from, Vector3f to) {
        // transformPosition writes its result into the vector it is given, so a copy is used and
        // the original stays intact for the failure message.
        Vector3f moved = matrices.method_23760().method_23761().transformPosition(new Vector3f(from));
        // The 1e-5 tolerance absorbs float rounding in the matrix products.
        assertTrue(moved.equals(to, 1.0E-5F), from + " went to " + moved + ", not " + to);
    }

    /** A render state with one layer that implements the accessors, as Mixin makes the game's do. */
    private static final class RenderState extends class_10444 implements ItemModelAccessor {
        /**
         * The single layer keeps get(0) in brilafen$firstLayer valid; with an empty layers list
         * that call would throw IndexOutOfBoundsException.
         */
        RenderState(class_804 transform) {
            this.layers.add(new Layer(transform));
        }

        @Override
        public class_10446 brilafen$firstLayer() {
            return this.layers.get(0);
        }

        /**
         * class_10446 is an inner, non-static class of class_10444, so Layer is an inner class too
         * and is created with this render state as its enclosing instance.
         */
        private final class Layer extends class_10446 implements ItemLayerAccessor {
            private final class_804 transform;

            Layer(class_804 transform) {
                this.transform = transform;
            }

            @Override
            public class_804 brilafen$transform() {
                return this.transform;
            }
        }
    }
}
