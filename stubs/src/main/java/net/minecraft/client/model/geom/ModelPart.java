// Stand-in for Minecraft's ModelPart: a posed part with box cubes and named children; rendering emits the cubes' vertices.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    /** x, y, z: offset from the parent, in sixteenths of a block */
    public float f_104200_, f_104201_, f_104202_;
    /** xRot, yRot, zRot in radians */
    public float f_104203_, f_104204_, f_104205_;
    /** visible */
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null)
            throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public Map<String, ModelPart> children() {
        return children;
    }

    public List<Cube> cubes() {
        return cubes;
    }

    public void setPose(PartPose pose) {
        f_104200_ = pose.x();
        f_104201_ = pose.y();
        f_104202_ = pose.z();
        f_104203_ = pose.xRot();
        f_104204_ = pose.yRot();
        f_104205_ = pose.zRot();
    }

    /** copyFrom: takes the other part's offset and rotation. */
    public void m_104315_(ModelPart other) {
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
    }

    /** render */
    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        m_104306_(poseStack, consumer, light, overlay, 1, 1, 1, 1);
    }

    /** render, tinted */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_)
            return;
        poseStack.m_85836_();
        poseStack.m_85837_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0)
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        for (Cube cube : cubes)
            cube.emit(poseStack.m_85850_(), consumer, light, overlay, r, g, b, a);
        for (ModelPart child : children.values())
            child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }

    /** A box; its six faces are unwrapped from the texture offset in the usual box layout. */
    public static final class Cube {
        // corner index = x bit 1, y bit 2, z bit 4; four corners per face: down, up, north, south, west, east
        private static final int[][] FACES = {{5, 4, 0, 1}, {3, 2, 6, 7}, {1, 0, 2, 3}, {4, 5, 7, 6}, {0, 4, 6, 2}, {5, 1, 3, 7}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
        private final float minX, minY, minZ, maxX, maxY, maxZ;
        private final float[][] uvs = new float[6][];
        private final boolean mirror;

        public Cube(int texU, int texV, float x, float y, float z, float w, float h, float d, float grow, boolean mirror, float texW, float texH) {
            minX = x - grow;
            minY = y - grow;
            minZ = z - grow;
            maxX = x + w + grow;
            maxY = y + h + grow;
            maxZ = z + d + grow;
            this.mirror = mirror;
            float u = texU, v = texV;
            uvs[0] = rect(u + d + w, v, w, d, texW, texH);
            uvs[1] = rect(u + d, v, w, d, texW, texH);
            uvs[2] = rect(u + d, v + d, w, h, texW, texH);
            uvs[3] = rect(u + d + w + d, v + d, w, h, texW, texH);
            uvs[4] = rect(u + d + w, v + d, d, h, texW, texH);
            uvs[5] = rect(u, v + d, d, h, texW, texH);
        }

        private static float[] rect(float u, float v, float w, float h, float texW, float texH) {
            return new float[] {u / texW, v / texH, (u + w) / texW, (v + h) / texH};
        }

        void emit(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();
            for (int f = 0; f < 6; f++) {
                Vector3f n = normalMatrix.transform(new Vector3f(NORMALS[f][0], NORMALS[f][1], NORMALS[f][2])).normalize();
                float[] uv = uvs[f];
                // Mirroring here only flips u within each face; in Minecraft a mirrored box also
                // swaps its x extents, so its east and west textures trade sides.
                float u0 = mirror ? uv[2] : uv[0], u1 = mirror ? uv[0] : uv[2];
                float[][] cornerUv = {{u1, uv[3]}, {u0, uv[3]}, {u0, uv[1]}, {u1, uv[1]}};
                for (int i = 0; i < 4; i++) {
                    int c = FACES[f][i];
                    Vector3f p = matrix.transformPosition(new Vector3f((c & 1) != 0 ? maxX : minX, (c & 2) != 0 ? maxY : minY, (c & 4) != 0 ? maxZ : minZ)
                            .div(16f));
                    consumer.m_5954_(p.x, p.y, p.z, r, g, b, a, cornerUv[i][0], cornerUv[i][1], overlay, light, n.x, n.y, n.z);
                }
            }
        }
    }
}
