/*
 * Describes a head-worn armor model as a layer definition and renders it. createBodyLayer builds
 * six named root parts: Body holds two flat plates, Head holds a layered box and twenty-five child
 * pieces, and the four limbs are empty pivots. The constructor fetches those parts by name from
 * the baked root, and the render method draws all six with the caller's pose, light, overlay and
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

public class ModelKashimoArmor2_Head<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kashimo", "model_kashimo_armor_2_head"), "main");
	public final ModelPart Body;
	public final ModelPart Head;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	/**
	 * Each string must match a part name given in createBodyLayer; renaming a part on only one
	 * side leaves the lookup without a match.
	 */
	public ModelKashimoArmor2_Head(ModelPart root) {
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

		// Body adds no cubes of its own and sits at the origin; it only anchors the two plates
		// below.
		PartDefinition Body = partdefinition.m_171599_("Body", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// torso_r1 and torso_r2 are mirror images: pivots at x -9.1 and 9.1, boxes spanning x
		// -4..0 and 0..4, and roll of 0.384 and -0.384 radians (about 22 degrees each way). Their
		// depth is 0, so each is a flat plate.
		Body.m_171599_("torso_r1",
				CubeListBuilder.m_171558_().m_171514_(72, 58).m_171488_(-4.0F, -24.0F, -2.0F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.1F, 23.7F, -0.2F, 0.0F, 0.0F, 0.384F));

		Body.m_171599_("torso_r2",
				CubeListBuilder.m_171558_().m_171514_(56, 21).m_171488_(0.0F, -24.0F, -2.0F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(9.1F, 23.7F, -0.2F, 0.0F, 0.0F, -0.384F));

		// Three boxes share the 8 by 8 footprint: a full shell over y -8..0, a top band over y
		// -8..-6 and a bottom band over y -2..0. Their inflations of 0.2, 0.23 and 0.29 differ, so
		// the shared top and bottom faces sit apart.
		PartDefinition Head = partdefinition.m_171599_("Head",
				CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F,
						new CubeDeformation(0.2F)).m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 2.0F, 8.0F,
								new CubeDeformation(0.23F)).m_171514_(0, 32).m_171488_(-4.0F, -2.0F, -4.0F, 8.0F, 2.0F, 8.0F,
										new CubeDeformation(0.29F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Every head child except head_r17 and head_r18 has one zero dimension, making it a flat
		// card. Most come in mirrored pairs with the pivot x and the yaw and roll signs flipped.
		// For example, head_r1 sits at (9.75, -1, 0.5) with yaw 0.3747, and head_r9 at (-9.75, -1,
		// 0.5) with yaw -0.3747.
		Head.m_171599_("head_r1",
				CubeListBuilder.m_171558_().m_171514_(36, 60).m_171488_(-4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(9.75F, -1.0F, 0.5F, 0.5398F, 0.3747F, 0.0907F));

		// head_r2 and head_r3 pair the same way, with pivots at y -2 and z -4 instead of head_r1's
		// -1 and 0.5.
		Head.m_171599_("head_r2",
				CubeListBuilder.m_171558_().m_171514_(48, 60).m_171488_(4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.75F, -2.0F, -4.0F, 0.5743F, -0.7401F, -0.1763F));

		Head.m_171599_("head_r3",
				CubeListBuilder.m_171558_().m_171514_(12, 58).m_171488_(-4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(9.75F, -2.0F, -4.0F, 0.5743F, 0.7401F, 0.1763F));

		// head_r4/head_r5 at x ±8.95 and head_r6/head_r10 at x ±9.2 share the rotation magnitudes
		// 0.3085, 0.2959 and 0.0508. They differ only in pivot y and z.
		Head.m_171599_("head_r4",
				CubeListBuilder.m_171558_().m_171514_(64, 31).m_171488_(-4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(8.95F, 1.0F, 4.0F, 0.3085F, 0.2959F, 0.0508F));

		Head.m_171599_("head_r5",
				CubeListBuilder.m_171558_().m_171514_(64, 21).m_171488_(4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-8.95F, 1.0F, 4.0F, 0.3085F, -0.2959F, -0.0508F));

		Head.m_171599_("head_r6",
				CubeListBuilder.m_171558_().m_171514_(64, 0).m_171488_(4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.2F, 0.0F, 2.0F, 0.3085F, -0.2959F, -0.0508F));

		// head_r7 and head_r8 are the steepest of these side pairs, pitched 0.9161 radians at
		// pivot y -5.
		Head.m_171599_("head_r7",
				CubeListBuilder.m_171558_().m_171514_(0, 58).m_171488_(-4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(9.85F, -5.0F, 2.5F, 0.9161F, 0.3288F, 0.1698F));

		Head.m_171599_("head_r8",
				CubeListBuilder.m_171558_().m_171514_(56, 10).m_171488_(4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.85F, -5.0F, 2.5F, 0.9161F, -0.3288F, -0.1698F));

		Head.m_171599_("head_r9",
				CubeListBuilder.m_171558_().m_171514_(24, 60).m_171488_(4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.75F, -1.0F, 0.5F, 0.5398F, -0.3747F, -0.0907F));

		Head.m_171599_("head_r10",
				CubeListBuilder.m_171558_().m_171514_(60, 60).m_171488_(-4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(9.2F, 0.0F, 2.0F, 0.3085F, 0.2959F, 0.0508F));

		// head_r11/head_r14 and head_r12/head_r13 are small mirrored cards near the centre line.
		// Their boxes span x -1..4 against -4..1, and x 1..4 against -4..-1.
		Head.m_171599_("head_r11",
				CubeListBuilder.m_171558_().m_171514_(48, 71).m_171488_(-1.0F, -4.0F, -4.0F, 5.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.75F, 1.0F, -1.25F, 0.1504F, -0.5944F, -0.2643F));

		Head.m_171599_("head_r12",
				CubeListBuilder.m_171558_().m_171514_(76, 28).m_171488_(1.0F, -3.0F, -4.0F, 3.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.7524F, 1.3021F, -1.0844F, 0.05F, 0.0018F, -0.0715F));

		Head.m_171599_("head_r13",
				CubeListBuilder.m_171558_().m_171514_(76, 25).m_171488_(-4.0F, -3.0F, -4.0F, 3.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.7524F, 1.3021F, -1.0844F, 0.05F, -0.0018F, 0.0715F));

		Head.m_171599_("head_r14",
				CubeListBuilder.m_171558_().m_171514_(68, 15).m_171488_(-4.0F, -4.0F, -4.0F, 5.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.75F, 1.0F, -1.25F, 0.1504F, 0.5944F, 0.2643F));

		// head_r15/head_r20 and head_r16/head_r19 reuse one card 2 wide. The left box spans
		// -1.7169..0.2831, whose mirror is -0.2831..1.7169, so the right box starts at -0.2831.
		Head.m_171599_("head_r15",
				CubeListBuilder.m_171558_().m_171514_(76, 34).m_171488_(-1.7169F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.7717F, -1.4258F, -7.0706F, -1.4573F, -0.1134F, 0.0F));

		Head.m_171599_("head_r16",
				CubeListBuilder.m_171558_().m_171514_(56, 75).m_171488_(-1.7169F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.4775F, 2.256F, -0.8757F, -0.7156F, -0.1134F, 0.0F));

		// head_r17 and head_r18 carry two 2 by 1 by 2 boxes each and rotate only in yaw, so pivot
		// y and box y simply add. On one side 20.8 - 30 = -9.2 and 20.8 - 29.7 = -8.9; on the
		// other 21.1 - 30 = -8.9 and 21.1 - 30.3 = -9.2. This puts the boxes at mirrored heights,
		// with the 0.1 inflation swapped to match.
		Head.m_171599_("head_r17",
				CubeListBuilder.m_171558_().m_171514_(76, 0).m_171488_(-4.0F, -30.0F, -34.0F, 2.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F)).m_171514_(48, 75).m_171488_(-4.0F, -29.7F, -34.0F, 2.0F, 1.0F, 2.0F,
								new CubeDeformation(0.1F)),
				PartPose.m_171423_(-3.7F, 20.8F, 30.3F, 0.0F, -0.1134F, 0.0F));

		Head.m_171599_("head_r18",
				CubeListBuilder.m_171558_().m_171514_(76, 3).m_171488_(2.0F, -30.0F, -34.0F, 2.0F, 1.0F, 2.0F,
						new CubeDeformation(0.1F)).m_171514_(76, 6).m_171488_(2.0F, -30.3F, -34.0F, 2.0F, 1.0F, 2.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.7F, 21.1F, 30.3F, 0.0F, 0.1134F, 0.0F));

		Head.m_171599_("head_r19",
				CubeListBuilder.m_171558_().m_171514_(76, 37).m_171488_(-0.2831F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.4775F, 2.256F, -0.8757F, -0.7156F, 0.1134F, 0.0F));

		Head.m_171599_("head_r20",
				CubeListBuilder.m_171558_().m_171514_(76, 68).m_171488_(-0.2831F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.7717F, -1.4258F, -7.0706F, -1.4573F, 0.1134F, 0.0F));

		// head_r21 to head_r24 form two mirrored pairs turned on all three axes (pitch -2.416 and
		// -2.1677), with yaw and roll signs flipped between pivot x 3.5 and -3.5.
		Head.m_171599_("head_r21",
				CubeListBuilder.m_171558_().m_171514_(32, 71).m_171488_(4.0F, -4.0F, -2.0F, 0.0F, 3.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.5F, -5.25F, 2.75F, -2.416F, 0.9056F, -2.2964F));

		Head.m_171599_("head_r22",
				CubeListBuilder.m_171558_().m_171514_(60, 70).m_171488_(4.0F, -5.0F, -2.0F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.5F, -4.5F, 4.0F, -2.1677F, 0.6067F, -1.9404F));

		Head.m_171599_("head_r23",
				CubeListBuilder.m_171558_().m_171514_(24, 71).m_171488_(-4.0F, -4.0F, -2.0F, 0.0F, 3.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.5F, -5.25F, 2.75F, -2.416F, -0.9056F, 2.2964F));

		Head.m_171599_("head_r24",
				CubeListBuilder.m_171558_().m_171514_(16, 69).m_171488_(-4.0F, -5.0F, -2.0F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.5F, -4.5F, 4.0F, -2.1677F, -0.6067F, 1.9404F));

		// head_r25 has no partner; it is tilted only in roll, by -0.7418 radians, with its pivot
		// at x 0.7.
		Head.m_171599_("head_r25",
				CubeListBuilder.m_171558_().m_171514_(76, 31).m_171488_(-2.0F, -2.0F, -4.0F, 3.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.7F, -6.5F, -0.3F, 0.0F, 0.0F, -0.7418F));

		// The four limb parts carry no cubes, only pivots: arms at x ±5, y 2 and legs at x ±2, y
		// 12.
		partdefinition.m_171599_("RightArm", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		partdefinition.m_171599_("LeftArm", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

		partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(2.0F, 12.0F, 0.0F));

		// Sets a 128 by 128 texture sheet, which the texture offsets above index into.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Left empty, so this class never turns a part to follow limb swing, head yaw or pitch.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// All six root parts share the same arguments; the four limbs add no geometry since they
		// hold no cubes.
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

}
