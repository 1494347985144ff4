// Stand-in for Minecraft's Transformation: a display transform (degrees), mirrored across x for the left hand.
package net.minecraft;

import org.joml.Vector3fc;

public record class_804(Vector3fc rotation, Vector3fc translation, Vector3fc scale) {
    public void method_23075(boolean leftHanded, class_4587.class_4665 entry) {
        float side = leftHanded ? -1.0F : 1.0F;
        entry.method_23761()
                .translate(side * this.translation.x(), this.translation.y(), this.translation.z())
                .rotateXYZ((float) Math.toRadians(this.rotation.x()),
                        side * (float) Math.toRadians(this.rotation.y()),
                        side * (float) Math.toRadians(this.rotation.z()))
                .scale(this.scale.x(), this.scale.y(), this.scale.z());
    }
}
