/*
 * Builds an unanimated model with the same part names as ModelKashimo, but its six main parts are
 * added straight to the mesh root instead of under a shared root part. createBodyLayer defines the
 * parts, and the constructor resolves one field per top-level part by name. m_7695_ then draws
 * those six parts one after another. m_6973_ changes nothing, so the parts keep their layer poses.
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

public class ModelKashimoArmor<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kashimo", "model_kashimo_armor"), "main");
	public final ModelPart Body;
	public final ModelPart Head;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	public ModelKashimoArmor(ModelPart root) {
		// Parts are looked up directly on the passed root, matching how createBodyLayer adds them.
		// The cube_r pieces get no fields; they are children of the arms and are drawn along with
		// them.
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

		// Body and Head pivot at the origin, the arms at x ±5, y 2, and the legs at x ±2, y 12.
		// These match ModelKashimo's net positions once its root offset of 24 is applied, apart
		// from its legs at x ±1.9.
		partdefinition.m_171599_("Body",
				CubeListBuilder.m_171558_().m_171514_(48, 0)
						.m_171488_(-2.5F, 0.0F, -2.8F, 5.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(48, 9)
						.m_171488_(-4.5F, 2.0F, -3.3F, 9.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		partdefinition.m_171599_("Head",
				CubeListBuilder.m_171558_().m_171514_(48, 48)
						.m_171488_(-1.5F, -1.1F, -5.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(0, 16)
						.m_171488_(-4.5F, -1.0F, -4.3F, 9.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The arm box is 5 wide starting at x -3.5, one unit wider on its outer side than
		// ModelKashimo's arm. cube_r3 likewise sits 1 unit further out, at x -1.75 instead of
		// -0.75. cube_r2 repeats ModelKashimo's cube_r5 pose exactly.
		PartDefinition RightArm = partdefinition.m_171599_("RightArm",
				CubeListBuilder.m_171558_().m_171514_(20, 41)
						.m_171488_(-3.5F, 5.0F, -2.5F, 5.0F, 6.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		RightArm.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(26, 52)
						.m_171488_(-2.5F, -9.0F, 1.5F, 3.75F, 9.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 7.0F, 1.2F, -0.1745F, 0.0F, 0.0F));

		RightArm.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(16, 52)
						.m_171488_(-1.5F, -6.0F, 1.5F, 1.5F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.25F, 6.0F, 1.0F, -0.4128F, 0.8967F, -0.2226F));

		RightArm.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(0, 52)
						.m_171488_(-2.5F, -6.0F, 1.5F, 3.75F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.75F, 7.0F, 1.0F, -0.9018F, -1.2923F, 0.6645F));

		// LeftArm is the mirror of RightArm, widened by one unit on the +x side. cube_r6 sits at x
		// 1.75, with yaw 1.2923 and roll -0.6645, the negated values of cube_r3.
		PartDefinition LeftArm = partdefinition.m_171599_("LeftArm",
				CubeListBuilder.m_171558_().m_171514_(0, 41)
						.m_171488_(-1.5F, 5.0F, -2.5F, 5.0F, 6.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		LeftArm.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(20, 52)
						.m_171488_(0.0F, -6.0F, 1.5F, 1.5F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.25F, 6.0F, 1.0F, -0.4128F, -0.8967F, 0.2226F));

		LeftArm.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(32, 16)
						.m_171488_(-1.25F, -9.0F, 1.5F, 3.75F, 9.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 7.0F, 1.0F, -0.1745F, 0.0F, 0.0F));

		LeftArm.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(8, 52)
						.m_171488_(-1.25F, -6.0F, 1.5F, 3.75F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.75F, 7.0F, 1.0F, -0.9018F, 1.2923F, -0.6645F));

		// The legs have no cubes, so drawing them adds nothing visible.
		partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

		partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(2.0F, 12.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Left empty, so this model never changes any part angle itself.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// There is no shared root, so each part must be drawn by its own call. A part added to the
		// mesh root in createBodyLayer is not drawn unless it also gets a field and a call here.
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
