// Stand-in for Minecraft's PoseStack: a stack of transforms (position matrix and normal matrix).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** pushPose */
    public void m_85836_() {
        Pose top = stack.peek();
        stack.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    /** popPose */
    public void m_85849_() {
        // Popping the base entry throws here; Minecraft's PoseStack has no such check.
        if (stack.size() == 1)
            throw new IllegalStateException("Pose stack popped below its base");
        stack.pop();
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        Pose top = stack.peek();
        top.pose.scale(x, y, z);
        if (x != 0 && y != 0 && z != 0)
            top.normal.scale(1 / x, 1 / y, 1 / z);
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        stack.peek().pose.translate((float) x, (float) y, (float) z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        Pose top = stack.peek();
        top.pose.rotate(rotation);
        top.normal.rotate(rotation);
    }

    /** last */
    public Pose m_85850_() {
        return stack.peek();
    }

    /** clear: true when only the base entry is left. */
    public boolean m_85851_() {
        return stack.size() == 1;
    }

    /** Pushes not yet popped. */
    public int depth() {
        // Minecraft's PoseStack has no such method; tests use it to check that pushes and pops
        // balance.
        return stack.size() - 1;
    }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose */
        public Matrix4f m_252922_() {
            return pose;
        }

        /** normal */
        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
