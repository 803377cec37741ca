/*
 * Builds and animates a small humanoid entity model. createBodyLayer describes a mesh of named
 * parts, and the constructor resolves each field from the baked part tree using the same part
 * names, so a name changed in one place must be changed in the other. Every part hangs under a
 * single root part, and root is the only part m_7695_ draws. Each frame m_6973_ writes rotation
 * angles into the head and both arms before drawing. Several parts hold no geometry and serve only
 * as attachment points.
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class ModelKashimo<T extends Entity> extends EntityModel<T> {
	/**
	 * Identifies the layer that createBodyLayer builds, under namespace "kashimo" and path
	 * "model_kashimo" with layer name "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("kashimo", "model_kashimo"), "main");
	public final ModelPart root;
	public final ModelPart Head;
	public final ModelPart Body;
	public final ModelPart LeftArm;
	public final ModelPart lightning2;
	public final ModelPart RightArm;
	public final ModelPart Finger;
	public final ModelPart Finger2;
	public final ModelPart Finger3;
	public final ModelPart lightning;
	public final ModelPart LeftLeg;
	public final ModelPart RightLeg;

	/**
	 * The lookup path mirrors the nesting in createBodyLayer. lightning2 is taken from LeftArm,
	 * and Finger, Finger2, Finger3 and lightning are taken from RightArm, because those are the
	 * parents they were added under. Every other part is taken from root.
	 */
	public ModelKashimo(ModelPart root) {
		this.root = root.m_171324_("root");
		this.Head = this.root.m_171324_("Head");
		this.Body = this.root.m_171324_("Body");
		this.LeftArm = this.root.m_171324_("LeftArm");
		this.lightning2 = this.LeftArm.m_171324_("lightning2");
		this.RightArm = this.root.m_171324_("RightArm");
		this.Finger = this.RightArm.m_171324_("Finger");
		this.Finger2 = this.RightArm.m_171324_("Finger2");
		this.Finger3 = this.RightArm.m_171324_("Finger3");
		this.lightning = this.RightArm.m_171324_("lightning");
		this.LeftLeg = this.root.m_171324_("LeftLeg");
		this.RightLeg = this.root.m_171324_("RightLeg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The root sits 24 units down, and Head and Body are placed at -24 under it, so they end
		// up at height 0 in model space. By the same sum, the arms at -22 land at 2 and the legs
		// at -12 land at 12.
		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		root.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(12, 35)
				.m_171488_(-4.5F, -1.0F, -4.25F, 9.0F, 2.25F, 7.25F, new CubeDeformation(0.0F)).m_171514_(19, 23)
				.m_171488_(-1.5F, -0.75F, -4.75F, 3.0F, 3.0F, 4.75F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -24.0F, 0.0F));

		root.m_171599_("Body", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171488_(-2.5F, 0.0F, -3.0F, 5.0F, 3.0F, 6.2F, new CubeDeformation(0.0F)).m_171514_(4, 6)
				.m_171488_(-4.5F, 2.0F, -3.5F, 9.0F, 3.5F, 4.5F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -24.0F, 0.0F));

		PartDefinition LeftArm = root.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171488_(-1.5F, 5.0F, -2.5F, 4.0F, 6.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(5.0F, -22.0F, 0.0F));

		LeftArm.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171488_(-1.25F, -9.0F, 1.5F, 3.75F, 9.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 7.0F, 1.0F, -0.1745F, 0.0F, 0.0F));

		LeftArm.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171488_(0.0F, -6.0F, 1.5F, 1.5F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.25F, 6.0F, 1.0F, -0.4128F, -0.8967F, 0.2226F));

		LeftArm.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171488_(-1.25F, -6.0F, 1.5F, 3.75F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.75F, 7.0F, 1.0F, -0.9018F, 1.2923F, -0.6645F));

		// This part has no cubes and serves only as an anchor point. It sits 6 units from the arm
		// toward the body and 12 units down, mirroring "lightning" on the right arm.
		LeftArm.m_171599_("lightning2", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-6.0F, 12.0F, 2.0F));

		// RightArm mirrors LeftArm. Its pivot is at x -5 instead of 5, and cube_r4 and cube_r5
		// repeat the poses of cube_r3 and cube_r2 with yaw, roll and x offset negated. For
		// example, cube_r3's yaw 1.2923 and x 0.75 become -1.2923 and -0.75 in cube_r4.
		PartDefinition RightArm = root.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(17, 16)
				.m_171488_(-2.5F, 5.0F, -2.5F, 4.0F, 6.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-5.0F, -22.0F, 0.0F));

		RightArm.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171488_(-2.5F, -6.0F, 1.5F, 3.75F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.75F, 7.0F, 1.0F, -0.9018F, -1.2923F, 0.6645F));

		RightArm.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171488_(-1.5F, -6.0F, 1.5F, 1.5F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.25F, 6.0F, 1.0F, -0.4128F, 0.8967F, -0.2226F));

		RightArm.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(-4, -4)
				.m_171488_(-2.5F, -11.0F, -0.5F, 3.75F, 13.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 7.0F, 1.0F, -0.1745F, 0.0F, 0.0F));

		// The fingers are empty anchors; only the pose set here positions them. Finger2 and
		// Finger3 sit beside it, turned by their yaw (about 17.5 and 67.5 degrees).
		RightArm.m_171599_("Finger", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 12.5F, -1.0F));

		RightArm.m_171599_("Finger2", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-2.0F, 12.5F, -1.0F, 0.0F, 0.3054F, 0.0F));

		RightArm.m_171599_("Finger3", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-2.0F, 12.75F, 0.75F, 0.0F, 1.1781F, 0.0F));

		// As a child of RightArm, this anchor swings with the arm's rotation set in m_6973_.
		RightArm.m_171599_("lightning", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(6.0F, 12.0F, 2.0F));

		// The legs have no cubes, and m_6973_ never rotates them, so they only mark fixed points
		// at their layer pose.
		root.m_171599_("LeftLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(1.9F, -12.0F, 0.0F));

		root.m_171599_("RightLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-1.9F, -12.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Sets angles only on Head, RightArm and LeftArm. ageInTicks, Body and the legs are left
	 * untouched. Each statement writes a separate field, so their order does not matter.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// Arms swing in opposite phase while walking; the head follows the look direction
		this.RightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;

		// 57.295776 is 180/π, which converts the look angles from degrees to radians. For example,
		// a netHeadYaw of 90 becomes about 1.571. Yaw goes into f_104204_ and pitch into
		// f_104203_, the same field the arm swing writes.
		this.Head.f_104204_ = netHeadYaw / 57.295776F;
		this.Head.f_104203_ = headPitch / 57.295776F;

		// With limbSwingAmount 0, both arm angles become 0 whatever limbSwing is, so a standing
		// entity holds its arms at rest.
		this.LeftArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
	}

	@Override
	public void m_7695_(
			PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Only root is passed here; every other part is drawn as one of its descendants.
		root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
