/*
 * Builds and draws a fixed model of six top-level parts: a body, a head, two arms and two legs.
 * createBodyLayer describes each part, its boxes and its rotated child pieces under string names.
 * The constructor takes a built root and looks up the six top-level parts by those same names,
 * keeping them in final fields. The animation hook moves nothing, so the draw method renders every
 * part in the pose createBodyLayer set. The names in the constructor and in createBodyLayer must
 * stay in step, or the lookups find no matching part.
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
 * Generic over any Entity type, since the one method that is given an entity never reads it.
 */
public class Modelkashimo3<T extends Entity> extends EntityModel<T> {
	/**
	 * Names the layer with namespace "kashimo", path "modelkashimo_3" and layer "main". The root
	 * passed to the constructor must be built from createBodyLayer's definition so that all six
	 * names resolve.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("kashimo", "modelkashimo_3"), "main");
	/**
	 * Each part field is assigned once in the constructor and drawn in declaration order by the
	 * render method.
	 */
	public final ModelPart Body;
	public final ModelPart Head;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	/**
	 * Each lookup string matches a name given to partdefinition in createBodyLayer. Child names
	 * such as "torso_r1" are not looked up here, because they sit under Body, Head or an arm and
	 * render with their parent.
	 */
	public Modelkashimo3(ModelPart root) {
		this.Body = root.m_171324_("Body");
		this.Head = root.m_171324_("Head");
		this.RightArm = root.m_171324_("RightArm");
		this.LeftArm = root.m_171324_("LeftArm");
		this.RightLeg = root.m_171324_("RightLeg");
		this.LeftLeg = root.m_171324_("LeftLeg");
	}

	/**
	 * Builds the whole model as a mesh of named parts, with most of the shape carried by rotated
	 * child pieces under Body, Head and the arms. Many child boxes have one size of 0, making them
	 * flat panels. Left and right children are mostly written as mirrored pairs: the pivot x, the
	 * box side and the y and z rotations change sign, while x rotation is kept.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Body has an empty box list at the origin, so everything visible on the torso comes from
		// its four children.
		PartDefinition Body = partdefinition.m_171599_("Body",
				CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// torso_r1 and torso_r2 mirror each other: pivot x -9.1 becomes 9.1, z rotation 0.384
		// becomes -0.384, and the box start moves from -4 to 0, so with width 4 the panels span
		// -4..0 and 0..4 about their pivots.
		Body.m_171599_("torso_r1", CubeListBuilder.m_171558_().m_171514_(72, 58)
				.m_171488_(-4.0F, -24.0F, -2.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.1F, 23.7F, -0.2F, 0.0F, 0.0F, 0.384F));

		Body.m_171599_("torso_r2", CubeListBuilder.m_171558_().m_171514_(56, 21)
				.m_171488_(0.0F, -24.0F, -2.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(9.1F, 23.7F, -0.2F, 0.0F, 0.0F, -0.384F));

		// torso_r3 mirrors torso_r4: box x -1.3946 with width 5 spans -1.3946..3.6054, the reverse
		// of torso_r4's -3.6054..1.3946, and the pivot x and the y and z rotations flip sign. Only
		// this side carries the extra calls around its box.
		Body.m_171599_("torso_r3", CubeListBuilder.m_171558_().m_171514_(48, 78)
				.m_171480_().m_171488_(-1.3946F, -1.7289F, -2.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171555_(false), PartPose.m_171423_(-4.1283F, 1.6289F, 1.7172F, 0.3587F, 0.9619F, 0.3766F));

		Body.m_171599_("torso_r4", CubeListBuilder.m_171558_().m_171514_(48, 78)
				.m_171488_(-3.6054F, -1.7289F, -2.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.1283F, 1.6289F, 1.7172F, 0.3587F, -0.9619F, -0.3766F));

		// The head's three larger boxes share the corner (-4, -8, -4) and overlap, so each is
		// grown by a different amount (0.2, 0.23, 0.29) to keep their surfaces apart. The top band
		// spans y -8..-6 and the bottom band spans -2..0. The first two 2 by 1 boxes form a
		// mirrored pair at x 0.6126..2.6126 and -2.6126..-0.6126.
		PartDefinition Head = partdefinition.m_171599_("Head",
				CubeListBuilder.m_171558_().m_171514_(10, 41)
						.m_171488_(0.6126F, -3.0952F, -4.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
						.m_171514_(10, 41).m_171480_()
						.m_171488_(-2.6126F, -3.0952F, -4.25F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
						.m_171555_(false)
						.m_171514_(8, 24)
						.m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 0.0F, new CubeDeformation(0.2F))
						.m_171514_(32, 0)
						.m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.23F))
						.m_171514_(0, 32)
						.m_171488_(-4.0F, -2.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.29F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// head_r1 to head_r10 are side panels placed near x ±9 in mirrored pairs. For head_r1 and
		// head_r9, the pivot (9.75, -1, 0.5) becomes (-9.75, -1, 0.5), x rotation 0.5398 is kept,
		// and y and z rotations 0.3747 and 0.0907 flip sign.
		Head.m_171599_("head_r1", CubeListBuilder.m_171558_().m_171514_(36, 60)
				.m_171488_(-4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(9.75F, -1.0F, 0.5F, 0.5398F, 0.3747F, 0.0907F));

		Head.m_171599_("head_r2", CubeListBuilder.m_171558_().m_171514_(48, 60)
				.m_171488_(4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.75F, -2.0F, -4.0F, 0.5743F, -0.7401F, -0.1763F));

		Head.m_171599_("head_r3", CubeListBuilder.m_171558_().m_171514_(12, 58)
				.m_171488_(-4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(9.75F, -2.0F, -4.0F, 0.5743F, 0.7401F, 0.1763F));

		Head.m_171599_("head_r4", CubeListBuilder.m_171558_().m_171514_(64, 31)
				.m_171488_(-4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(8.95F, 1.0F, 4.0F, 0.3085F, 0.2959F, 0.0508F));

		Head.m_171599_("head_r5", CubeListBuilder.m_171558_().m_171514_(64, 21)
				.m_171488_(4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-8.95F, 1.0F, 4.0F, 0.3085F, -0.2959F, -0.0508F));

		// head_r6 and head_r10 repeat the rotations of head_r5 and head_r4 at another pivot: x
		// ±9.2, y 0, z 2 instead of ±8.95, 1, 4. This layers a second panel beside each.
		Head.m_171599_("head_r6", CubeListBuilder.m_171558_().m_171514_(64, 0)
				.m_171488_(4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.2F, 0.0F, 2.0F, 0.3085F, -0.2959F, -0.0508F));

		Head.m_171599_("head_r7", CubeListBuilder.m_171558_().m_171514_(0, 58)
				.m_171488_(-4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(9.85F, -5.0F, 2.5F, 0.9161F, 0.3288F, 0.1698F));

		Head.m_171599_("head_r8", CubeListBuilder.m_171558_().m_171514_(56, 10)
				.m_171488_(4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.85F, -5.0F, 2.5F, 0.9161F, -0.3288F, -0.1698F));

		Head.m_171599_("head_r9", CubeListBuilder.m_171558_().m_171514_(24, 60)
				.m_171488_(4.0F, -6.0F, -4.0F, 0.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.75F, -1.0F, 0.5F, 0.5398F, -0.3747F, -0.0907F));

		Head.m_171599_("head_r10", CubeListBuilder.m_171558_().m_171514_(60, 60)
				.m_171488_(-4.0F, -5.0F, -4.0F, 0.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(9.2F, 0.0F, 2.0F, 0.3085F, 0.2959F, 0.0508F));

		// head_r11 and head_r14 mirror each other, with box x -1..4 against -4..1 and reversed y
		// and z rotations. head_r12 and head_r13 follow the same rule with 3 by 3 panels.
		Head.m_171599_("head_r11", CubeListBuilder.m_171558_().m_171514_(48, 71)
				.m_171488_(-1.0F, -4.0F, -4.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.75F, 1.0F, -1.25F, 0.1504F, -0.5944F, -0.2643F));

		Head.m_171599_("head_r12", CubeListBuilder.m_171558_().m_171514_(76, 28)
				.m_171488_(1.0F, -3.0F, -4.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.7524F, 1.3021F, -1.0844F, 0.05F, 0.0018F, -0.0715F));

		Head.m_171599_("head_r13", CubeListBuilder.m_171558_().m_171514_(76, 25)
				.m_171488_(-4.0F, -3.0F, -4.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.7524F, 1.3021F, -1.0844F, 0.05F, -0.0018F, 0.0715F));

		Head.m_171599_("head_r14", CubeListBuilder.m_171558_().m_171514_(68, 15)
				.m_171488_(-4.0F, -4.0F, -4.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.75F, 1.0F, -1.25F, 0.1504F, 0.5944F, 0.2643F));

		// head_r15, head_r16, head_r19 and head_r20 share a box that starts far from its pivot, at
		// z -9.1045. The pivot offset and the x rotation of -1.4573 or -0.7156 bring it back near
		// the head.
		Head.m_171599_("head_r15", CubeListBuilder.m_171558_().m_171514_(76, 34)
				.m_171488_(-1.7169F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.7717F, -1.4258F, -7.0706F, -1.4573F, -0.1134F, 0.0F));

		Head.m_171599_("head_r16", CubeListBuilder.m_171558_().m_171514_(56, 75)
				.m_171488_(-1.7169F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.4775F, 2.256F, -0.8757F, -0.7156F, -0.1134F, 0.0F));

		// The pivot cancels the distant box. Before the 0.1134 y rotation, the first box starts at
		// (-3.7 - 4, 20.8 - 30, 30.3 - 34) = (-7.7, -9.2, -3.7). The second box is shifted 0.3 in
		// y and grown by 0.1, so the two do not share faces.
		Head.m_171599_("head_r17",
				CubeListBuilder.m_171558_().m_171514_(76, 0)
						.m_171488_(-4.0F, -30.0F, -34.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
						.m_171514_(48, 75)
						.m_171488_(-4.0F, -29.7F, -34.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.1F)),
				PartPose.m_171423_(-3.7F, 20.8F, 30.3F, 0.0F, -0.1134F, 0.0F));

		// head_r18 mirrors head_r17 across x = 0. However, its pivot y is 21.1 rather than 20.8
		// and the grown box comes first, so the two sides are not exact copies.
		Head.m_171599_("head_r18",
				CubeListBuilder.m_171558_().m_171514_(76, 3)
						.m_171488_(2.0F, -30.0F, -34.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.1F))
						.m_171514_(76, 6)
						.m_171488_(2.0F, -30.3F, -34.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.7F, 21.1F, 30.3F, 0.0F, 0.1134F, 0.0F));

		Head.m_171599_("head_r19", CubeListBuilder.m_171558_().m_171514_(76, 37)
				.m_171488_(-0.2831F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.4775F, 2.256F, -0.8757F, -0.7156F, 0.1134F, 0.0F));

		Head.m_171599_("head_r20", CubeListBuilder.m_171558_().m_171514_(76, 68)
				.m_171488_(-0.2831F, -10.0F, -9.1045F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.7717F, -1.4258F, -7.0706F, -1.4573F, 0.1134F, 0.0F));

		// head_r23 and head_r24 mirror head_r21 and head_r22: box x 4 becomes -4, pivot x 3.5
		// becomes -3.5, and y and z rotations flip sign while the large x rotation is kept.
		Head.m_171599_("head_r21", CubeListBuilder.m_171558_().m_171514_(32, 71)
				.m_171488_(4.0F, -4.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.5F, -5.25F, 2.75F, -2.416F, 0.9056F, -2.2964F));

		Head.m_171599_("head_r22", CubeListBuilder.m_171558_().m_171514_(60, 70)
				.m_171488_(4.0F, -5.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.5F, -4.5F, 4.0F, -2.1677F, 0.6067F, -1.9404F));

		Head.m_171599_("head_r23", CubeListBuilder.m_171558_().m_171514_(24, 71)
				.m_171488_(-4.0F, -4.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.5F, -5.25F, 2.75F, -2.416F, -0.9056F, 2.2964F));

		Head.m_171599_("head_r24", CubeListBuilder.m_171558_().m_171514_(16, 69)
				.m_171488_(-4.0F, -5.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.5F, -4.5F, 4.0F, -2.1677F, -0.6067F, 1.9404F));

		Head.m_171599_("head_r25", CubeListBuilder.m_171558_().m_171514_(76, 31)
				.m_171488_(-1.89F, -3.0F, -4.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.855F, -4.85F, -0.3F, 0.0F, 0.0F, 0.829F));

		// head_r26 and head_r27 share the pair (72, 59). They differ in the extra calls around
		// head_r26's box, in the box start (-4 against 2), and in the sign of pivot x and z
		// rotation.
		Head.m_171599_("head_r26", CubeListBuilder.m_171558_().m_171514_(72, 59)
				.m_171480_().m_171488_(-4.0F, -1.0F, -4.06F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171555_(false), PartPose.m_171423_(-0.8F, -1.25F, -0.2F, 0.0F, 0.0F, 0.4363F));

		Head.m_171599_("head_r27", CubeListBuilder.m_171558_().m_171514_(72, 59)
				.m_171488_(2.0F, -1.0F, -4.06F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.8F, -1.25F, -0.2F, 0.0F, 0.0F, -0.4363F));

		// The three arm boxes are stacked at y 4..10, 8..10 and 2.75..3.75 around the pivot (-5,
		// 2, 0). The first two overlap over 8..10, so the growth rises from 0.16 to 0.18 to keep
		// the second box's faces outside the first.
		PartDefinition RightArm = partdefinition.m_171599_("RightArm",
				CubeListBuilder.m_171558_()
						.m_171514_(48, 50)
						.m_171488_(-3.0F, 4.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.16F))
						.m_171514_(64, 47)
						.m_171488_(-3.0F, 8.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.18F))
						.m_171514_(68, 10)
						.m_171488_(-3.0F, 2.75F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.19F)),
				PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// right_arm_r1 pairs with left_arm_r2. Box x -2.4125 with width 4 ends at 1.5875, which
		// left_arm_r2 mirrors as -1.5875..2.4125, and the pivot x and the y and z rotations flip
		// sign.
		RightArm.m_171599_("right_arm_r1", CubeListBuilder.m_171558_().m_171514_(109, 34)
				.m_171488_(-2.4125F, -8.0795F, 2.0F, 4.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-5.0F, 8.35F, 0.5F, -0.2921F, 0.7203F, -0.4576F));

		// The box again sits far from its pivot. Its y start of -18 plus pivot y 21.85 gives about
		// 3.85 before the -0.3054 x rotation turns it about the pivot.
		RightArm.m_171599_("right_arm_r2", CubeListBuilder.m_171558_().m_171514_(72, 65)
				.m_171488_(-8.0F, -18.0F, 2.0F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(5.0F, 21.85F, -4.4F, -0.3054F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r3", CubeListBuilder.m_171558_().m_171514_(76, 62)
				.m_171488_(-8.0F, -18.0F, -2.0F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(5.0F, 20.75F, 4.4F, 0.3054F, 0.0F, 0.0F));

		// right_arm_r4 and right_arm_r5 have zero width in x and opposite z tilts of 0.2182.
		RightArm.m_171599_("right_arm_r4", CubeListBuilder.m_171558_().m_171514_(36, 71)
				.m_171488_(8.0F, -3.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-6.7F, 4.7F, 0.0F, 0.0F, 0.0F, 0.2182F));

		RightArm.m_171599_("right_arm_r5", CubeListBuilder.m_171558_().m_171514_(64, 70)
				.m_171488_(-8.0F, -4.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.7F, 6.0F, 0.0F, 0.0F, 0.0F, -0.2182F));

		// right_arm_r6 to right_arm_r9 hang distant boxes from pivots between y 17 and 24.75.
		// right_arm_r8 puts two boxes under one pivot.
		RightArm.m_171599_("right_arm_r6", CubeListBuilder.m_171558_().m_171514_(83, 47)
				.m_171488_(-8.0F, -14.0F, -2.0F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(7.75F, 22.0F, 0.0F, 0.0F, 0.0F, -0.2182F));

		RightArm.m_171599_("right_arm_r7", CubeListBuilder.m_171558_().m_171514_(91, 47)
				.m_171488_(-4.0F, -14.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.25F, 24.75F, 0.0F, 0.0F, 0.0F, 0.2618F));

		RightArm.m_171599_("right_arm_r8",
				CubeListBuilder.m_171558_().m_171514_(99, 46)
						.m_171488_(-8.0F, -17.0F, 2.0F, 4.0F, 5.0F, 0.0F, new CubeDeformation(0.0F))
						.m_171514_(99, 51)
						.m_171488_(-8.0F, -21.0F, 2.75F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(6.0F, 20.25F, -2.75F, 0.0F, 0.0F, -0.2618F));

		RightArm.m_171599_("right_arm_r9", CubeListBuilder.m_171558_().m_171514_(107, 51)
				.m_171488_(-8.0F, -21.0F, 2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.25F, 17.0F, -3.5F, -0.0907F, 0.3047F, -0.2777F));

		// LeftArm mirrors RightArm's own boxes. Their x starts at -1 instead of -3, so with width
		// 4 they span -1..3 about the pivot (5, 2, 0), while the right arm spans -3..1 about (-5,
		// 2, 0). The y ranges and growth amounts match.
		PartDefinition LeftArm = partdefinition.m_171599_("LeftArm",
				CubeListBuilder.m_171558_()
						.m_171514_(32, 50)
						.m_171488_(-1.0F, 4.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.16F))
						.m_171514_(64, 41)
						.m_171488_(-1.0F, 8.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.18F))
						.m_171514_(64, 53)
						.m_171488_(-1.0F, 2.75F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.19F)),
				PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// left_arm_r1 mirrors right_arm_r9 using the same pair (107, 51). The pivot (4.25, 17,
		// -3.5) becomes (-4.25, 17, -3.5), box x -8..-4 becomes 4..8, and y and z rotations flip
		// sign.
		LeftArm.m_171599_("left_arm_r1", CubeListBuilder.m_171558_().m_171514_(107, 51)
				.m_171480_().m_171488_(4.0F, -21.0F, 2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-4.25F, 17.0F, -3.5F, -0.0907F, -0.3047F, 0.2777F));

		LeftArm.m_171599_("left_arm_r2", CubeListBuilder.m_171558_().m_171514_(109, 34)
				.m_171480_().m_171488_(-1.5875F, -8.0795F, 2.0F, 4.0F, 10.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171555_(false), PartPose.m_171423_(5.0F, 8.35F, 0.5F, -0.2921F, -0.7203F, 0.4576F));

		// left_arm_r3 lists right_arm_r8's boxes in reverse order and splits z differently, with
		// the same result. The small box gives 1.25 - 2 = -0.75 and the large one 2 - 2 = 0,
		// matching right_arm_r8's 2 - 2.75 and 2.75 - 2.75.
		LeftArm.m_171599_("left_arm_r3",
				CubeListBuilder.m_171558_().m_171514_(99, 51)
						.m_171480_().m_171488_(4.0F, -21.0F, 2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F))
						.m_171555_(false)
						.m_171514_(99, 46)
						.m_171480_().m_171488_(4.0F, -17.0F, 1.25F, 4.0F, 5.0F, 0.0F, new CubeDeformation(0.0F))
						.m_171555_(false),
				PartPose.m_171423_(-6.0F, 20.25F, -2.0F, 0.0F, 0.0F, 0.2618F));

		// left_arm_r4 and left_arm_r5 face each other in z with x rotations ±0.2182, and their
		// boxes lie close to their pivots.
		LeftArm.m_171599_("left_arm_r4", CubeListBuilder.m_171558_().m_171514_(72, 62)
				.m_171488_(4.0F, -2.0F, 2.0F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-5.0F, 5.0F, 0.4F, -0.2182F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r5", CubeListBuilder.m_171558_().m_171514_(72, 65)
				.m_171488_(4.0F, -2.0F, -2.0F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-5.0F, 6.6F, -0.4F, 0.2182F, 0.0F, 0.0F));

		// The z rotations here, -0.2618 and 0.3142, are not negatives of each other, so these two
		// panels tilt by different amounts.
		LeftArm.m_171599_("left_arm_r6", CubeListBuilder.m_171558_().m_171514_(8, 69)
				.m_171488_(-8.0F, -18.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(10.6F, 19.0F, 0.0F, 0.0F, 0.0F, -0.2618F));

		LeftArm.m_171599_("left_arm_r7", CubeListBuilder.m_171558_().m_171514_(0, 69)
				.m_171488_(8.0F, -18.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-8.8F, 20.0F, 0.0F, 0.0F, 0.0F, 0.3142F));

		// left_arm_r8 and left_arm_r9 reuse the pairs (91, 47) and (83, 47) of right_arm_r7 and
		// right_arm_r6, with the opposite z rotation sign.
		LeftArm.m_171599_("left_arm_r8", CubeListBuilder.m_171558_().m_171514_(91, 47)
				.m_171488_(4.0F, -14.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.25F, 24.75F, 0.0F, 0.0F, 0.0F, -0.2618F));

		LeftArm.m_171599_("left_arm_r9", CubeListBuilder.m_171558_().m_171514_(83, 47)
				.m_171488_(4.0F, -14.0F, -2.0F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.9F, 22.9F, 0.0F, 0.0F, 0.0F, 0.2182F));

		// Both legs get an empty box list and no children, so they add no geometry. They are still
		// defined because the constructor looks up "RightLeg" and "LeftLeg" by name.
		partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

		partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(2.0F, 12.0F, 0.0F));

		// The finished mesh and the sizes 128 and 128 form the single definition that all six
		// parts and their children come from.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Receives limb, age and head angles but reads none of them, so no method in this class
	 * changes a part's pose after createBodyLayer sets it.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// The model has no animation.
	}

	/**
	 * Draws the six top-level parts in turn, passing each the same pose stack, light, overlay and
	 * colour values. Each part's children are drawn along with it.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		// The legs are drawn too, though with no boxes or children they add nothing to the image.
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
