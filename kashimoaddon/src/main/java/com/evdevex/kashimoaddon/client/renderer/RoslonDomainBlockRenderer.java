/*
 * Draws a block entity as a cube slightly larger than the block, textured so the image follows the
 * viewer's direction rather than the block's surface. The render method sends each of the six
 * faces to renderFace. renderFace gets the four corners from faceCorners and maps each corner
 * through sphericalUV to a longitude/latitude texture coordinate measured from the camera. It then
 * fixes quads that cross the longitude seam and hands the result to quad, which emits the
 * vertices. Because the coordinates depend on the camera position, the texture shifts as the
 * viewer moves.
 */
package com.evdevex.kashimoaddon.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.evdevex.kashimoaddon.block.entity.RoslonDomainBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class RoslonDomainBlockRenderer implements BlockEntityRenderer<RoslonDomainBlockEntity> {
    /**
     * Single texture shared by all six faces; sphericalUV reads its horizontal axis as longitude
     * and its vertical axis as latitude.
     */
    private static final ResourceLocation TEX = new ResourceLocation("kashimo", "textures/roslondomain.png");
    /**
     * Packed light written on every vertex in place of the packedLight argument, which the render
     * method never uses.
     */
    private static final int FULLBRIGHT = 0xF000F0;

    public RoslonDomainBlockRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void m_6922_(RoslonDomainBlockEntity be, float partialTicks, PoseStack pose, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        Level level = be.m_58904_();
        // Without a level nothing is drawn.
        if (level == null) return;
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110458_(TEX));

        pose.m_85836_();
        // All six faces share one vertex consumer and the block position, and each face's
        // coordinates are computed independently of the others.
        renderFace(be.m_58899_(), pose, vc, Direction.NORTH, packedOverlay);
        renderFace(be.m_58899_(), pose, vc, Direction.SOUTH, packedOverlay);
        renderFace(be.m_58899_(), pose, vc, Direction.WEST, packedOverlay);
        renderFace(be.m_58899_(), pose, vc, Direction.EAST, packedOverlay);
        renderFace(be.m_58899_(), pose, vc, Direction.UP, packedOverlay);
        renderFace(be.m_58899_(), pose, vc, Direction.DOWN, packedOverlay);

        pose.m_85849_();

    }

    private void renderFace(BlockPos pos, PoseStack pose, VertexConsumer vc, Direction face, int packedOverlay) {
        // compute spherical UVs for each corner of the face
        Vector3f[] corners = faceCorners(face);
        float[] u = new float[4], vcoord = new float[4];
        for (int i = 0; i < 4; i++) {
            float[] suv = sphericalUV(pos, corners[i]);
            u[i] = suv[0];

            vcoord[i] = suv[1];
        }

        // avoid U-wrap seam issues: if a quad straddles seam, bump lows by +1 to continue interpolation
        float minU = min4(u[0], u[1], u[2], u[3]);
        float maxU = max4(u[0], u[1], u[2], u[3]);
        // Worked example: corner u values 0.95, 0.05, 0.90, 0.10 span 0.90, more than half the
        // texture, so the quad crosses the u=0/1 seam. The two low values become 1.05 and 1.10,
        // and the quad samples the narrow band 0.90 to 1.10 instead of stretching across the whole
        // image. Only values below 0.25 are moved, so a corner between 0.25 and 0.5 keeps its
        // value.
        if (maxU - minU > 0.5f) {
            // unwrap across seam
            for (int i = 0; i < 4; i++) if (u[i] < 0.25f) u[i] += 1.0f;
        }
        quad(pose, vc, corners, u, vcoord, packedOverlay);
    }

    private void subdivide2x2(BlockPos pos, PoseStack pose, VertexConsumer vc, Direction face, int packedOverlay) {
        // Face corners, slightly offset outward from the block
        Vector3f[] c = faceCorners(face);
        // Midpoints on edges and center
        Vector3f ab = mid(c[0], c[1]); // edge A-B
        Vector3f bc = mid(c[1], c[2]); // edge B-C
        Vector3f cd = mid(c[2], c[3]); // edge C-D
        Vector3f da = mid(c[3], c[0]); // edge D-A
        Vector3f center = mid(c[0], c[2]); // center of face

        // Quad 1: A, ab, center, da
        renderQuad(pos, pose, vc, packedOverlay, c[0], ab, center, da);
        // Quad 2: ab, B, bc, center
        renderQuad(pos, pose, vc, packedOverlay, ab, c[1], bc, center);
        // Quad 3: center, bc, C, cd
        renderQuad(pos, pose, vc, packedOverlay, center, bc, c[2], cd);
        // Quad 4: da, center, cd, D
        renderQuad(pos, pose, vc, packedOverlay, da, center, cd, c[3]);
    }

    private void renderQuad(BlockPos pos, PoseStack pose, VertexConsumer vc, int packedOverlay, Vector3f a, Vector3f b, Vector3f c, Vector3f d) {
        // Compute per-vertex spherical UVs, unwrap if seam straddles
        float[] suv; suv = sphericalUV(pos, a); float ua0 = suv[0], va0 = suv[1];
        suv = sphericalUV(pos, b); float ub0 = suv[0], vb0 = suv[1];
        suv = sphericalUV(pos, c); float uc0 = suv[0], vc0 = suv[1];
        suv = sphericalUV(pos, d); float ud0 = suv[0], vd0 = suv[1];

        float[] u = new float[]{ua0, ub0, uc0, ud0};
        float[] v = new float[]{va0, vb0, vc0, vd0};

        float minU = min4(u[0], u[1], u[2], u[3]);
        float maxU = max4(u[0], u[1], u[2], u[3]);
        if (maxU - minU > 0.5f) {
            for (int i = 0; i < 4; i++) if (u[i] < 0.25f) u[i] += 1.0f;
        }

        quad(pose, vc, new Vector3f[]{a, b, c, d}, u, v, packedOverlay);
    }

    private void quad(PoseStack pose, VertexConsumer vc, Vector3f[] p, float[] u, float[] v, int overlay) {
        // Positions are transformed by the current pose matrix, and every vertex is white, fully
        // opaque, lit at FULLBRIGHT and given the same upward normal whichever face it belongs to.
        Matrix4f m = pose.m_85850_().m_252922_();
        Vector3f n = new Vector3f(0, 1, 0);
        // Vertex order: 0,1,2,3 as quad
        vc.m_252986_(m, p[0].x(), p[0].y(), p[0].z()).m_6122_(255,255,255,255).m_7421_(u[0], v[0]).m_86008_(overlay).m_85969_(FULLBRIGHT).m_5601_(n.x(),n.y(),n.z()).m_5752_();
        vc.m_252986_(m, p[1].x(), p[1].y(), p[1].z()).m_6122_(255,255,255,255).m_7421_(u[1], v[1]).m_86008_(overlay).m_85969_(FULLBRIGHT).m_5601_(n.x(),n.y(),n.z()).m_5752_();
        vc.m_252986_(m, p[2].x(), p[2].y(), p[2].z()).m_6122_(255,255,255,255).m_7421_(u[2], v[2]).m_86008_(overlay).m_85969_(FULLBRIGHT).m_5601_(n.x(),n.y(),n.z()).m_5752_();
        vc.m_252986_(m, p[3].x(), p[3].y(), p[3].z()).m_6122_(255,255,255,255).m_7421_(u[3], v[3]).m_86008_(overlay).m_85969_(FULLBRIGHT).m_5601_(n.x(),n.y(),n.z()).m_5752_();
    }

    // Spherical UV: longitude (u), latitude (v) from view direction
    private float[] sphericalUV(BlockPos pos, Vector3f localCorner) {
        Vec3 cam = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        // Corner coordinates are local to the block, so the block position is added to get the
        // world point whose direction from the camera is measured.
        double wx = pos.m_123341_() + localCorner.x();
        double wy = pos.m_123342_() + localCorner.y();
        double wz = pos.m_123343_() + localCorner.z();

        // direction from camera to this world point
        Vec3 dir = new Vec3(wx - cam.f_82479_, wy - cam.f_82480_, wz - cam.f_82481_).m_82541_();
        // Longitude comes from atan2 over the horizontal z and x components, scaled into 0 to 1.
        // For example, direction (1,0,0) gives atan2(0,1)=0, so u=0.5, and (0,0,1) gives
        // 0.5+0.25=0.75.
        double u = 0.5 + Math.atan2(dir.f_82481_, dir.f_82479_) / (Math.PI * 2.0);
        // Latitude maps the arcsine of the vertical component from -π/2..π/2 onto 0..1, so level
        // is 0.5 and straight up is 1.0. Clamping y keeps asin's input within -1..1 against
        // rounding.
        double vlat = 0.5 + Math.asin(Mth.m_14008_(dir.f_82480_, -1.0, 1.0)) / Math.PI;

        // wrap u to [0,1] continuously
        u = u - Math.floor(u);
        vlat = Mth.m_14008_(vlat, 0.0, 1.0);
        return new float[]{(float) u, (float) vlat};
    }

    private void unwrapUAcrossSeam(float[] u) {
        for (int i = 0; i < 4; i++) if (u[i] < 0.25f) u[i] += 1.0f;
    }

    /**
     * Used by renderFace's seam test to find the spread between the smallest and largest u of a
     * quad's four corners.
     */
    private float min4(float a, float b, float c, float d) { return Math.min(Math.min(a, b), Math.min(c, d)); }
    private float max4(float a, float b, float c, float d) { return Math.max(Math.max(a, b), Math.max(c, d)); }

    private Vector3f mid(Vector3f a, Vector3f b) {
        return new Vector3f((a.x()+b.x())*0.5f, (a.y()+b.y())*0.5f, (a.z()+b.z())*0.5f);
    }

    // Return the four corners of a full cube face at a fixed epsilon-offset outward
    private Vector3f[] faceCorners(Direction d) {
        // Pushing every corner 0.005 outward makes the cube 1.01 blocks wide, so its faces sit
        // just outside the block's own surfaces.
        final float e = 0.005f; // epsilon
        float mn = 0.0f - e, mx = 1.0f + e;
        // Each case lists the corners going round the face, with corner 2 diagonally opposite
        // corner 0.
        return switch (d) {
            case NORTH -> new Vector3f[]{ new Vector3f(mn,mn,mn), new Vector3f(mx,mn,mn), new Vector3f(mx,mx,mn), new Vector3f(mn,mx,mn) };
            case SOUTH -> new Vector3f[]{ new Vector3f(mx,mn,mx), new Vector3f(mn,mn,mx), new Vector3f(mn,mx,mx), new Vector3f(mx,mx,mx) };
            case WEST  -> new Vector3f[]{ new Vector3f(mn,mn,mx), new Vector3f(mn,mn,mn), new Vector3f(mn,mx,mn), new Vector3f(mn,mx,mx) };
            case EAST  -> new Vector3f[]{ new Vector3f(mx,mn,mn), new Vector3f(mx,mn,mx), new Vector3f(mx,mx,mx), new Vector3f(mx,mx,mn) };
            case UP    -> new Vector3f[]{ new Vector3f(mn,mx,mn), new Vector3f(mx,mx,mn), new Vector3f(mx,mx,mx), new Vector3f(mn,mx,mx) };
            case DOWN  -> new Vector3f[]{ new Vector3f(mn,mn,mx), new Vector3f(mx,mn,mx), new Vector3f(mx,mn,mn), new Vector3f(mn,mn,mn) };
        };
    }
}
