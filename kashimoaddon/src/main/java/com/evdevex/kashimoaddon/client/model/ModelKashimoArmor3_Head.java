/*
 * Defines a client-side armor model whose shapes hang almost entirely under its Head part, with a
 * few on Body. createBodyLayer builds a static mesh with six named root-level parts, with small
 * tilted pieces attached as children of Body and Head and empty arm and leg parts. The constructor
 * takes a root part and keeps the six parts by the same names that createBodyLayer registers, so
 * the names in both places must agree. The pose method is empty, and the render method draws the
 * six stored parts one after another with the caller's pose stack, buffer, light, overlay and
 * colour.
 */
package com.evdevex.kashimoaddon.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Generic over any Entity, but no code here reads the entity, so T only fixes the type the empty
 * pose method receives.
 */
public class ModelKashimoArmor3_Head<T extends Entity> extends EntityModel<T> {
	/**
	 * Static and final, so every instance of this model shares this one layer key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kashimo", "model_kashimo_armor_3_head"), "main");
	public final ModelPart Body;
	public final ModelPart Head;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	/**
	 * Each string must match a root-level part name given in createBodyLayer; the torso_r and
	 * head_r pieces get no fields because they sit under Body and Head and are reached through
	 * them.
	 */
	public ModelKashimoArmor3_Head(ModelPart root) {
		this.Body = root.m_171324_("Body");
		this.Head = root.m_171324_("Head");
		this.RightArm = root.m_171324_("RightArm");
		this.LeftArm = root.m_171324_("LeftArm");
		this.RightLeg = root.m_171324_("RightLeg");
		this.LeftLeg = root.m_171324_("LeftLeg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Body has no boxes of its own and sits at the origin; its four pieces form mirrored
		// pairs, torso_r1/torso_r2 and torso_r3/torso_r4, whose x offsets and y and z angles flip
		// sign across the centre.
		PartDefinition Body = partdefinition.m_171599_("Body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		Body.m_171599_("torso_r1", CubeListBuilder.m_171558_().m_171514_(72, 58).m_171488_(-4.0F, -24.0F, -2.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.1F, 23.7F, -0.2F, 0.0F, 0.0F, 0.384F));

		Body.m_171599_("torso_r2", CubeListBuilder.m_171558_().m_171514_(56, 21).m_171488_(0.0F, -24.0F, -2.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.1F, 23.7F, -0.2F, 0.0F, 0.0F, -0.384F));

		// torso_r3 reuses torso_r4's texture origin (48, 78) with its box x range flipped (-1.3946
		// to 3.6054 against -3.6054 to 1.3946); only this side carries the m_171480_ call closed
		// by m_171555_(false).
		Body.m_171599_("torso_r3", CubeListBuilder.m_171558_().m_171514_(48, 78).m_171480_().m_171488_(-1.3946F, -1.7289F, -2.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-4.1283F, 1.6289F, 1.7172F, 0.3587F, 0.9619F, 0.3766F));

		Body.m_171599_("torso_r4", CubeListBuilder.m_171558_().m_171514_(48, 78).m_171488_(-3.6054F, -1.7289F, -2.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.1283F, 1.6289F, 1.7172F, 0.3587F, -0.9619F, -0.3766F));

		// The first two small boxes mirror each other across x (0.6126 to 2.6126 and -2.6126 to
		// -0.6126); the three larger boxes all start at x and z -4 and use growths 0.2, 0.23 and
		// 0.29, keeping their coinciding faces at z -4 slightly apart.
		PartDefinition Head = partdefinition.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(10, 41).m_171488_(0.6126F, -3.0952F, -4.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(10, 41).m_171480_().m_171488_(-2.6126F, -3.0952F, -4.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(0, 120).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 0.0F, new CubeDeformation(0.2F)).m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.23F)).m_171514_(0, 32).m_171488_(-4.0F, -2.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.29F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Every head_r piece but head_r25 has a mirror partner with negated x offset, mirrored box
		// x range and negated y and z angles: r1/r9, r2/r3, r4/r5, r6/r10, r7/r8, r11/r14,
		// r12/r13, r15/r20, r16/r19, r21/r23, r22/r24 and r26/r27, so an edit to one side needs
		// the same sign-flipped edit on its partner.
		Head.m_171599_("head_r1", CubeListBuilder.m_171558_().m_171514_(36, 60).m_171488_(-4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.75F, -1.0F, 0.5F, 0.5398F, 0.3747F, 0.0907F));

		Head.m_171599_("head_r2", CubeListBuilder.m_171558_().m_171514_(48, 60).m_171488_(4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.75F, -2.0F, -4.0F, 0.5743F, -0.7401F, -0.1763F));

		Head.m_171599_("head_r3", CubeListBuilder.m_171558_().m_171514_(12, 58).m_171488_(-4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.75F, -2.0F, -4.0F, 0.5743F, 0.7401F, 0.1763F));

		Head.m_171599_("head_r4", CubeListBuilder.m_171558_().m_171514_(64, 31).m_171488_(-4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.95F, 1.0F, 4.0F, 0.3085F, 0.2959F, 0.0508F));

		Head.m_171599_("head_r5", CubeListBuilder.m_171558_().m_171514_(64, 21).m_171488_(4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.95F, 1.0F, 4.0F, 0.3085F, -0.2959F, -0.0508F));

		Head.m_171599_("head_r6", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171488_(4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.2F, 0.0F, 2.0F, 0.3085F, -0.2959F, -0.0508F));

		Head.m_171599_("head_r7", CubeListBuilder.m_171558_().m_171514_(0, 58).m_171488_(-4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.85F, -5.0F, 2.5F, 0.9161F, 0.3288F, 0.1698F));

		Head.m_171599_("head_r8", CubeListBuilder.m_171558_().m_171514_(56, 10).m_171488_(4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.85F, -5.0F, 2.5F, 0.9161F, -0.3288F, -0.1698F));

		Head.m_171599_("head_r9", CubeListBuilder.m_171558_().m_171514_(24, 60).m_171488_(4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.75F, -1.0F, 0.5F, 0.5398F, -0.3747F, -0.0907F));

		Head.m_171599_("head_r10", CubeListBuilder.m_171558_().m_171514_(60, 60).m_171488_(-4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(9.2F, 0.0F, 2.0F, 0.3085F, 0.2959F, 0.0508F));

		Head.m_171599_("head_r11", CubeListBuilder.m_171558_().m_171514_(48, 71).m_171488_(-1.0F, -4.0F, -4.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.75F, 1.0F, -1.25F, 0.1504F, -0.5944F, -0.2643F));

		Head.m_171599_("head_r12", CubeListBuilder.m_171558_().m_171514_(76, 28).m_171488_(1.0F, -3.0F, -4.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.7524F, 1.3021F, -1.0844F, 0.05F, 0.0018F, -0.0715F));

		Head.m_171599_("head_r13", CubeListBuilder.m_171558_().m_171514_(76, 25).m_171488_(-4.0F, -3.0F, -4.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.7524F, 1.3021F, -1.0844F, 0.05F, -0.0018F, 0.0715F));

		Head.m_171599_("head_r14", CubeListBuilder.m_171558_().m_171514_(68, 15).m_171488_(-4.0F, -4.0F, -4.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.75F, 1.0F, -1.25F, 0.1504F, 0.5944F, 0.2643F));

		Head.m_171599_("head_r15", CubeListBuilder.m_171558_().m_171514_(76, 34).m_171488_(-1.7169F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.7717F, -1.4258F, -7.0706F, -1.4573F, -0.1134F, 0.0F));

		Head.m_171599_("head_r16", CubeListBuilder.m_171558_().m_171514_(56, 75).m_171488_(-1.7169F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.4775F, 2.256F, -0.8757F, -0.7156F, -0.1134F, 0.0F));

		// These boxes start far out (y about -30, z -34) and the pose pulls them back; with
		// rotation only about y, heights just add, so head_r17's plain box starts at -30 + 20.8 =
		// -9.2 and its 0.1-grown box at -29.7 + 20.8 = -8.9.
		Head.m_171599_("head_r17", CubeListBuilder.m_171558_().m_171514_(76, 0).m_171488_(-4.0F, -30.0F, -34.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(48, 75).m_171488_(-4.0F, -29.7F, -34.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-3.7F, 20.8F, 30.3F, 0.0F, -0.1134F, 0.0F));

		// Mirrors head_r17 with the order swapped: the 0.1-grown box starts at -30 + 21.1 = -8.9
		// and the plain box at -30.3 + 21.1 = -9.2, matching its partner's heights.
		Head.m_171599_("head_r18", CubeListBuilder.m_171558_().m_171514_(76, 3).m_171488_(2.0F, -30.0F, -34.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.1F)).m_171514_(76, 6).m_171488_(2.0F, -30.3F, -34.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.7F, 21.1F, 30.3F, 0.0F, 0.1134F, 0.0F));

		Head.m_171599_("head_r19", CubeListBuilder.m_171558_().m_171514_(76, 37).m_171488_(-0.2831F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.4775F, 2.256F, -0.8757F, -0.7156F, 0.1134F, 0.0F));

		Head.m_171599_("head_r20", CubeListBuilder.m_171558_().m_171514_(76, 68).m_171488_(-0.2831F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.7717F, -1.4258F, -7.0706F, -1.4573F, 0.1134F, 0.0F));

		Head.m_171599_("head_r21", CubeListBuilder.m_171558_().m_171514_(32, 71).m_171488_(4.0F, -4.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, -5.25F, 2.75F, -2.416F, 0.9056F, -2.2964F));

		Head.m_171599_("head_r22", CubeListBuilder.m_171558_().m_171514_(60, 70).m_171488_(4.0F, -5.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, -4.5F, 4.0F, -2.1677F, 0.6067F, -1.9404F));

		Head.m_171599_("head_r23", CubeListBuilder.m_171558_().m_171514_(24, 71).m_171488_(-4.0F, -4.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, -5.25F, 2.75F, -2.416F, -0.9056F, 2.2964F));

		Head.m_171599_("head_r24", CubeListBuilder.m_171558_().m_171514_(16, 69).m_171488_(-4.0F, -5.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, -4.5F, 4.0F, -2.1677F, -0.6067F, 1.9404F));

		// head_r25 is the only piece without a partner: it turns only about z, by 0.829, and sits
		// slightly left of centre at x -0.855.
		Head.m_171599_("head_r25", CubeListBuilder.m_171558_().m_171514_(76, 31).m_171488_(-1.89F, -3.0F, -4.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.855F, -4.85F, -0.3F, 0.0F, 0.0F, 0.829F));

		Head.m_171599_("head_r26", CubeListBuilder.m_171558_().m_171514_(72, 59).m_171480_().m_171488_(-4.0F, -1.0F, -4.06F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8F, -1.25F, -0.2F, 0.0F, 0.0F, 0.4363F));

		Head.m_171599_("head_r27", CubeListBuilder.m_171558_().m_171514_(72, 59).m_171488_(2.0F, -1.0F, -4.06F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8F, -1.25F, -0.2F, 0.0F, 0.0F, -0.4363F));

		// The arms and legs get empty box lists but must still be registered, because the
		// constructor looks up all six names; their offsets mirror in x, arms at ±5 with height 2
		// and legs at ±2 with height 12.
		partdefinition.m_171599_("RightArm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		partdefinition.m_171599_("LeftArm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

		partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 12.0F, 0.0F));

		// The mesh is returned with the pair 128, 128; every first argument to m_171514_ above is
		// at most 76 and every second at most 120.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * The body is empty, so nothing here moves or turns any part; the parts keep whatever pose
	 * they already hold, and the limb and head angles passed in go unused.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Draws the six root-level parts in a fixed order with identical arguments; the torso_r
		// and head_r pieces are reached only through Body and Head, since none of them is held in
		// a field.
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
