// Stand-in for Minecraft's pose stack, on JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

    public void pushPose() {
        poses.push(new Matrix4f(last()));
    }

    public void popPose() {
        poses.pop();
    }

    public void translate(double x, double y, double z) {
        last().translate((float) x, (float) y, (float) z);
    }

    public void mulPose(Quaternionf rotation) {
        last().rotate(rotation);
    }

    public void scale(float x, float y, float z) {
        last().scale(x, y, z);
    }

    /**
     * Gives the bare matrix, while Minecraft's last() gives a Pose holding the matrix and its
     * normal matrix.
     */
    public Matrix4f last() {
        return poses.peek();
    }
}
