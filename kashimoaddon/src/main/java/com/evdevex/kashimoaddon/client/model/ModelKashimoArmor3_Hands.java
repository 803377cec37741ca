/*
 * Builds and draws an entity model whose only geometry sits on the two arms. createBodyLayer
 * defines six named root parts on a 128 by 128 texture, and the constructor takes the built root
 * and keeps each of those six parts by the same names. Body, Head and both legs hold no cubes and
 * only a position, while each arm carries three inflated boxes and nine flat plates as child
 * parts. The animation hook changes nothing, and the render method draws all six parts in turn
 * with the caller's transforms, light, overlay and colour.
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

public class ModelKashimoArmor3_Hands<T extends Entity> extends EntityModel<T> {
	/**
	 * Pairs the "kashimo" namespace and this model's path with the layer name "main"; being
	 * static, it can be reached without building the model first.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kashimo", "model_kashimo_armor_3_hands"), "main");
	/**
	 * Each part field is assigned exactly once in the constructor and read by the render method
	 * below.
	 */
	public final ModelPart Body;
	public final ModelPart Head;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	public ModelKashimoArmor3_Hands(ModelPart root) {
		// Every string here must match a root part name registered in createBodyLayer, so renaming
		// a part on one side without the other breaks the lookup.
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

		// Body has an empty cube list at the origin, so rendering it adds no geometry of its own.
		partdefinition.m_171599_("Body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		partdefinition.m_171599_("Head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// All three boxes share the 4 by 4 footprint x -3..1, z -2..2 around the pivot (-5, 2, 0)
		// and span y 4..10, 8..10 and 2.75..3.75. The 8..10 box lies inside the 4..10 box, and its
		// inflation of 0.18 against 0.16 keeps its faces just outside the larger box's faces.
		PartDefinition RightArm = partdefinition.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(48, 50).m_171488_(-3.0F, 4.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.16F)).m_171514_(64, 47).m_171488_(-3.0F, 8.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.18F)).m_171514_(68, 10).m_171488_(-3.0F, 2.75F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.19F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// Each child box has one size of zero, making it a flat plate, and its offset and rotation
		// are applied relative to the RightArm pivot rather than the model origin.
		RightArm.m_171599_("right_arm_r1", CubeListBuilder.m_171558_().m_171514_(109, 34).m_171488_(-2.4125F, -8.0795F, 2.0F, 4.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, 8.35F, 0.5F, -0.2921F, 0.7203F, -0.4576F));

		RightArm.m_171599_("right_arm_r2", CubeListBuilder.m_171558_().m_171514_(72, 65).m_171488_(-8.0F, -18.0F, 2.0F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 21.85F, -4.4F, -0.3054F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r3", CubeListBuilder.m_171558_().m_171514_(76, 62).m_171488_(-8.0F, -18.0F, -2.0F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 20.75F, 4.4F, 0.3054F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r4", CubeListBuilder.m_171558_().m_171514_(36, 71).m_171488_(8.0F, -3.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.7F, 4.7F, 0.0F, 0.0F, 0.0F, 0.2182F));

		RightArm.m_171599_("right_arm_r5", CubeListBuilder.m_171558_().m_171514_(64, 70).m_171488_(-8.0F, -4.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.7F, 6.0F, 0.0F, 0.0F, 0.0F, -0.2182F));

		RightArm.m_171599_("right_arm_r6", CubeListBuilder.m_171558_().m_171514_(83, 47).m_171488_(-8.0F, -14.0F, -2.0F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.75F, 22.0F, 0.0F, 0.0F, 0.0F, -0.2182F));

		RightArm.m_171599_("right_arm_r7", CubeListBuilder.m_171558_().m_171514_(91, 47).m_171488_(-4.0F, -14.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, 24.75F, 0.0F, 0.0F, 0.0F, 0.2618F));

		// This child holds two plates built in one chain, so both share the single pose given
		// after the cube list.
		RightArm.m_171599_("right_arm_r8", CubeListBuilder.m_171558_().m_171514_(99, 46).m_171488_(-8.0F, -17.0F, 2.0F, 4.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(99, 51).m_171488_(-8.0F, -21.0F, 2.75F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, 20.25F, -2.75F, 0.0F, 0.0F, -0.2618F));

		RightArm.m_171599_("right_arm_r9", CubeListBuilder.m_171558_().m_171514_(107, 51).m_171488_(-8.0F, -21.0F, 2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.25F, 17.0F, -3.5F, -0.0907F, 0.3047F, -0.2777F));

		// Mirrors the right arm across x: the footprint becomes x -1..3 and the pivot (5, 2, 0),
		// while the boxes keep the same heights and inflations.
		PartDefinition LeftArm = partdefinition.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(32, 50).m_171488_(-1.0F, 4.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.16F)).m_171514_(64, 41).m_171488_(-1.0F, 8.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.18F)).m_171514_(64, 53).m_171488_(-1.0F, 2.75F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.19F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// Matches right_arm_r9 reflected: the box moves from x -8..-4 to 4..8, the pose x offset
		// goes from 4.25 to -4.25, and the y and z rotations flip sign (0.3047 to -0.3047, -0.2777
		// to 0.2777). The m_171480_ call before the box and m_171555_(false) after it wrap only
		// this reused right-side texture region.
		LeftArm.m_171599_("left_arm_r1", CubeListBuilder.m_171558_().m_171514_(107, 51).m_171480_().m_171488_(4.0F, -21.0F, 2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-4.25F, 17.0F, -3.5F, -0.0907F, -0.3047F, 0.2777F));

		LeftArm.m_171599_("left_arm_r2", CubeListBuilder.m_171558_().m_171514_(109, 34).m_171480_().m_171488_(-1.5875F, -8.0795F, 2.0F, 4.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(5.0F, 8.35F, 0.5F, -0.2921F, -0.7203F, 0.4576F));

		LeftArm.m_171599_("left_arm_r3", CubeListBuilder.m_171558_().m_171514_(99, 51).m_171480_().m_171488_(4.0F, -21.0F, 2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(99, 46).m_171480_().m_171488_(4.0F, -17.0F, 1.25F, 4.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-6.0F, 20.25F, -2.0F, 0.0F, 0.0F, 0.2618F));

		// These two plates use their own texture offsets and leave out the call pair used on the
		// reused regions above.
		LeftArm.m_171599_("left_arm_r4", CubeListBuilder.m_171558_().m_171514_(72, 62).m_171488_(4.0F, -2.0F, 2.0F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, 5.0F, 0.4F, -0.2182F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r5", CubeListBuilder.m_171558_().m_171514_(72, 65).m_171488_(4.0F, -2.0F, -2.0F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, 6.6F, -0.4F, 0.2182F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r6", CubeListBuilder.m_171558_().m_171514_(8, 69).m_171488_(-8.0F, -18.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.6F, 19.0F, 0.0F, 0.0F, 0.0F, -0.2618F));

		LeftArm.m_171599_("left_arm_r7", CubeListBuilder.m_171558_().m_171514_(0, 69).m_171488_(8.0F, -18.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.8F, 20.0F, 0.0F, 0.0F, 0.0F, 0.3142F));

		LeftArm.m_171599_("left_arm_r8", CubeListBuilder.m_171558_().m_171514_(91, 47).m_171488_(4.0F, -14.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.25F, 24.75F, 0.0F, 0.0F, 0.0F, -0.2618F));

		LeftArm.m_171599_("left_arm_r9", CubeListBuilder.m_171558_().m_171514_(83, 47).m_171488_(4.0F, -14.0F, -2.0F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.9F, 22.9F, 0.0F, 0.0F, 0.0F, 0.2182F));

		// Both legs are empty like Body and sit at (-2, 12, 0) and (2, 12, 0), so they only hold a
		// position.
		partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

		partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 12.0F, 0.0F));

		// Passes 128 and 128 as the texture width and height; every texture offset above is laid
		// out against this size, so changing it moves where all the UVs land.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}
	/**
	 * The empty body leaves every part at the pose built in createBodyLayer, whatever entity state
	 * or angles are passed in.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Each part draws with the same pose stack and tint; Body, Head and both legs hold no
		// cubes, so only the two arm calls put vertices into the consumer.
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
