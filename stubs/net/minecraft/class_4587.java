// Stand-in for Minecraft's MatrixStack: a stack of entries whose JOML matrix really moves.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        this.stack.push(new class_4665());
    }

    public void method_22903() {
        this.stack.push(new class_4665(new Matrix4f(this.method_23760().method_23761())));
    }

    public void method_22909() {
        this.stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        this.method_23760().method_23761().translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        this.method_23760().method_23761().scale(x, y, z);
    }

    public class_4665 method_23760() {
        return this.stack.peek();
    }

    public static final class class_4665 {
        /**
         * Only the position matrix is kept; the game's entry also carries a normal matrix that
         * scaling updates.
         */
        private final Matrix4f positionMatrix;

        public class_4665() {
            this(new Matrix4f());
        }

        private class_4665(Matrix4f positionMatrix) {
            this.positionMatrix = positionMatrix;
        }

        public Matrix4f method_23761() {
            return this.positionMatrix;
        }
    }
}
