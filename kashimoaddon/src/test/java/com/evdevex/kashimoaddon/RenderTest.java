/*
 * Renders the mod's content on the client side and checks it by counting the vertices each texture
 * receives. Armour tests write the max-output stacks on the server player and sync them, then draw
 * the client's local player, either in third person or one arm at a time. They compare the count
 * per texture against the baked model layers at 24 vertices a cube. Other tests place the domain
 * block and read its UVs from two camera positions, inspect the GeckoLib armour and item
 * renderers, check the entity renderers, and use the spawn egg on the server world.
 */
package com.evdevex.kashimoaddon;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evdevex.kashimoaddon.block.entity.RoslonDomainBlockEntity;
import com.evdevex.kashimoaddon.client.model.ModelKashimo;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor2_Hands;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor2_Head;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor3_Hands;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor3_Head;
import com.evdevex.kashimoaddon.client.renderer.AmberSorcererArmorRenderer;
import com.evdevex.kashimoaddon.entity.MeowEntity;
import com.evdevex.kashimoaddon.init.KashimoModBlocks;
import com.evdevex.kashimoaddon.init.KashimoModEntities;
import com.evdevex.kashimoaddon.init.KashimoModItems;
import com.evdevex.kashimoaddon.item.KashimoPoleItem;
import com.evdevex.kashimoaddon.item.model.KashimoPoleItemModel;
import com.evdevex.kashimoaddon.network.KashimoModVariables;
import com.evdevex.kashimoaddon.procedures.KleiderProcedure;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * The renderers, through the stand-in's render calls, with the local player's variables set by a sync.
 */
class RenderTest {
	/**
	 * Packed light handed to every render call; no assertion here reads it back from the vertices.
	 */
	private static final int LIGHT = 15728880;
	/**
	 * JUnit builds a new instance for each test method, so every test starts from its own fresh
	 * world.
	 */
	private final TestWorld world = new TestWorld();
	private final Minecraft mc = Minecraft.m_91087_();
	/**
	 * The client player that all render calls use, as opposed to world.player on the server side,
	 * which stacks() writes.
	 */
	private final LocalPlayer player = mc.f_91074_;

	/**
	 * Sets the stacks on the server player's capability and sends them to the client; if the
	 * capability is absent, ifPresent skips both and the render sees the old value.
	 */
	private void stacks(double stacks) {
		world.player.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(v -> {
			v.RoslonKashimoMaxOutputStacks = stacks;
			v.syncPlayerVariables(world.player);
		});
	}

	/**
	 * Counts the cubes of a part and, recursively, of every child below it: a part with 2 cubes
	 * and one child with 3 gives 5.
	 */
	private static int cubes(ModelPart part) {
		return part.cubes().size() + part.children().values().stream().mapToInt(RenderTest::cubes).sum();
	}

	/**
	 * Expected vertex count if every cube of the baked layer is drawn: 6 faces of 4 vertices, so a
	 * 3-cube layer gives 72.
	 */
	private int vertices(ModelLayerLocation layer) {
		return 24 * cubes(mc.m_167973_().m_171103_(layer));
	}

	/**
	 * Sums vertex counts by texture file name: everything up to the last slash is cut, so
	 * textures/entity/steve.png becomes steve.png, and render types sharing that name add
	 * together. The TreeMap keeps the names sorted, which the key-order assertion relies on.
	 */
	private static Map<String, Integer> byTexture(MultiBufferSource.BufferSource buffers) {
		Map<String, Integer> drawn = new TreeMap<>();
		buffers.buffers.forEach((type, buffer) -> drawn.merge(type.texture().m_135815_().replaceAll(".*/", ""), buffer.count(), Integer::sum));
		return drawn;
	}

	/**
	 * Sets the stacks, draws the local player through the renderer the dispatcher picks for it,
	 * and returns the per-texture counts.
	 */
	private Map<String, Integer> thirdPerson(double stacks) {
		stacks(stacks);
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		PoseStack pose = new PoseStack();
		mc.m_91290_().m_114382_(player).m_7392_(player, 0, 0, pose, buffers, LIGHT);
		// Every pose pushed during the render must have been popped, or the depth stays above
		// zero.
		assertEquals(0, pose.depth());
		return byTexture(buffers);
	}

	@Test
	void thirdPersonDrawsTheArmourFormOfTheStacks() {
		// The handler hears both the Pre and the Post event of the player render, so each pass is drawn twice.
		Map<String, Integer> none = thirdPerson(0);
		// With no stacks only the base skin and empty.png get buffers, whatever their counts; no
		// armour texture appears.
		assertEquals(Map.of("empty.png", none.get("empty.png"), "steve.png", none.get("steve.png")), none);
		// empty.png must really receive vertices, not just open a buffer with zero of them.
		assertTrue(none.get("empty.png") > 0);
		// Three stacks draw the third form's hands and head layers in full, doubled as explained
		// above.
		assertEquals(2 * (vertices(ModelKashimoArmor3_Hands.LAYER_LOCATION) + vertices(ModelKashimoArmor3_Head.LAYER_LOCATION)),
				thirdPerson(3).get("kashimoarmor3.png"));
		Map<String, Integer> second = thirdPerson(2);
		assertEquals(2 * (vertices(ModelKashimoArmor2_Hands.LAYER_LOCATION) + vertices(ModelKashimoArmor2_Head.LAYER_LOCATION)), second.get("kashimoarmor2.png"));
		// Sorted by the TreeMap, the second form adds exactly its own texture to the two base
		// ones.
		assertEquals(List.of("empty.png", "kashimoarmor2.png", "steve.png"), List.copyOf(second.keySet()));
		// One stack uses the first armour model under armortexture3.png.
		assertEquals(2 * vertices(ModelKashimoArmor.LAYER_LOCATION), thirdPerson(1).get("armortexture3.png"));
		assertDoesNotThrow(() -> KleiderProcedure.execute(player)); // no render event: nothing to draw
	}

	/**
	 * Draws one arm in first person and requires exactly one texture name among the buffers;
	 * returns the vertices of the first buffer, which is that texture's unless several render
	 * types share the file name.
	 */
	private List<BufferBuilder.Vertex> arm(double stacks, HumanoidArm arm, String texture) {
		stacks(stacks);
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		((PlayerRenderer) mc.m_91290_().m_114382_(player)).renderArm(new PoseStack(), buffers, LIGHT, player, arm);
		assertEquals(List.of(texture), List.copyOf(byTexture(buffers).keySet()));
		return buffers.buffers.values().iterator().next().vertices;
	}

	@Test
	void firstPersonDrawsJustTheAskedArmOfTheForm() {
		ModelKashimoArmor3_Hands<?> third = new ModelKashimoArmor3_Hands<>(mc.m_167973_().m_171103_(ModelKashimoArmor3_Hands.LAYER_LOCATION));
		List<BufferBuilder.Vertex> right = arm(3, HumanoidArm.RIGHT, "kashimoarmor3.png");
		// The right arm of form three is drawn whole, every cube under RightArm and its children,
		// and nothing else.
		assertEquals(24 * cubes(third.RightArm), right.size());
		// Vertices are already moved by the pose, so the right arm averages negative x and the
		// left positive x.
		assertTrue(right.stream().mapToDouble(BufferBuilder.Vertex::x).average().getAsDouble() < 0);
		assertTrue(arm(3, HumanoidArm.LEFT, "kashimoarmor3.png").stream().mapToDouble(BufferBuilder.Vertex::x).average().getAsDouble() > 0);
		// Form two opens its texture's buffer for the arm but puts no vertex into it; byTexture
		// still lists the name with a count of 0.
		assertTrue(arm(2, HumanoidArm.RIGHT, "kashimoarmor2.png").isEmpty());
		ModelKashimoArmor<?> first = new ModelKashimoArmor<>(mc.m_167973_().m_171103_(ModelKashimoArmor.LAYER_LOCATION));
		// Form one draws just its LeftArm subtree.
		assertEquals(24 * cubes(first.LeftArm), arm(1, HumanoidArm.LEFT, "armortexture3.png").size());
		// Without stacks the plain skin's arm is 24 vertices, a single cube.
		assertEquals(24, arm(0, HumanoidArm.RIGHT, "steve.png").size());
	}

	@Test
	void domainBlockDrawsSixQuadsWithUvsFromTheCameraDirection() {
		// The block is placed in the client level with flag 3 and must carry the mod's block
		// entity.
		BlockPos pos = new BlockPos(0, 64, 0);
		mc.f_91073_.m_7731_(pos, KashimoModBlocks.ROSLON_DOMAIN.get().m_49966_(), 3);
		BlockEntity blockEntity = mc.f_91073_.m_7702_(pos);
		assertInstanceOf(RoslonDomainBlockEntity.class, blockEntity);
		// Counts and UVs are read only from the buffer of this texture's render type.
		RenderType type = RenderType.m_110458_(new ResourceLocation("kashimo", "textures/roslondomain.png"));
		// From far along -X every corner is seen straight ahead: the middle of the texture.
		for (double[] eye : new double[][] {{-100, 64.5, 0.5, 0.5}, {0.5, 300, 0.5, 0}}) {
			// 1.62 is taken off so the player's eye, not the feet, sits at the row's point; yaw
			// and pitch are 0.
			player.m_7678_(eye[0], eye[1] - 1.62, eye[2], 0, 0);
			// The camera is set up from the player so the block renderer reads this viewpoint.
			mc.f_91063_.m_109153_().m_90575_(mc.f_91073_, player, false, false, 0);
			MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
			assertTrue(mc.getBlockEntityRenderDispatcher().render(blockEntity, 0, new PoseStack(), buffers));
			// Six quads of four vertices each.
			assertEquals(24, buffers.count(type));
			// From straight above every corner is at the bottom of the texture.
			for (BufferBuilder.Vertex v : buffers.vertices(type))
				assertTrue(Math.abs(eye[3] - v.v()) < 0.01 && (eye[0] > 0 || Math.abs(v.u() - 0.5) < 0.01), v.toString());
		}
	}

	@Test
	void armourIsDrawnByItsGeckoLibRendererPreparedForTheWearer() {
		// Asks the item's client extensions for the head armour model as worn by the local player.
		ItemStack helmet = new ItemStack(KashimoModItems.AMBER_SORCERER_HELMET.get());
		AmberSorcererArmorRenderer renderer = assertInstanceOf(AmberSorcererArmorRenderer.class,
				IClientItemExtensions.of(helmet.m_41720_()).getHumanoidArmorModel(player, helmet, EquipmentSlot.HEAD, null));
		// The returned renderer has already been prepared with that wearer and slot.
		assertSame(player, renderer.getCurrentEntity());
		assertEquals(EquipmentSlot.HEAD, renderer.getCurrentSlot());
		ResourceLocation texture = new ResourceLocation("kashimo", "textures/item/kashimo_outfit.png");
		assertEquals(texture, renderer.getTextureLocation(renderer.getAnimatable()));
		// assertSame needs the render type factory to hand back the same instance for the same
		// texture.
		assertSame(RenderType.m_110473_(texture), renderer.getRenderType(renderer.getAnimatable(), null, null, 0));
		List<String> bones = renderer.armorBones().stream().map(GeoBone::getName).toList();
		// Eight armour bones in this order, all of which must exist in the baked GeckoLib model.
		assertEquals(List.of("armorHead", "armorBody", "armorRightArm", "armorLeftArm", "armorRightLeg", "armorLeftLeg", "armorRightBoot", "armorLeftBoot"), bones);
		assertTrue(renderer.getGeoModel().getBakedModel(renderer.getGeoModel().getModelResource(renderer.getAnimatable())).containsAll(bones));
	}

	@Test
	void poleItemIsDrawnByGeckoLibsItemRendererOverItsModel() {
		KashimoPoleItem pole = (KashimoPoleItem) KashimoModItems.KASHIMO_POLE.get();
		// The pole's custom item renderer must be a GeckoLib one whose model is the pole model.
		GeoItemRenderer<?> renderer = assertInstanceOf(GeoItemRenderer.class, IClientItemExtensions.of(pole).getCustomRenderer());
		KashimoPoleItemModel model = assertInstanceOf(KashimoPoleItemModel.class, renderer.getGeoModel());
		// The baked geometry must have content.
		assertTrue(!model.getBakedModel(model.getModelResource(pole)).isEmpty());
		// Texture and animation files must exist on the classpath under assets/namespace/path, the
		// layout resources are loaded from.
		for (ResourceLocation resource : List.of(model.getTextureResource(pole), model.getAnimationResource(pole)))
			assertNotNull(getClass().getClassLoader().getResource("assets/" + resource.m_135827_() + "/" + resource.m_135815_()), resource.toString());
	}

	@Test
	void everyEntityTypeHasARendererAndTheMeowDrawsItsModel() {
		// Each of the five entity types must have a renderer; the id names the failing one.
		for (var type : List.of(KashimoModEntities.MEOW, KashimoModEntities.ABILITYBLEH, KashimoModEntities.KASHIMO_POLE_ENTITY, KashimoModEntities.ROSLON_FX_ENTITY_1,
				KashimoModEntities.ROSLON_FX_ENTITY_2))
			assertTrue(mc.m_91290_().hasRenderer(type.get()), type.getId().toString());
		// ABILITYBLEH is drawn as a thrown item.
		assertInstanceOf(ThrownItemRenderer.class, mc.m_91290_().m_114382_(KashimoModEntities.ABILITYBLEH.get().m_20615_(mc.f_91073_)));
		MeowEntity meow = KashimoModEntities.MEOW.get().m_20615_(mc.f_91073_);
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		mc.m_91290_().m_114382_(meow).m_7392_(meow, 0, 0, new PoseStack(), buffers, LIGHT);
		// The meow draws exactly the ModelKashimo layer, every cube once, all under meow.png.
		assertEquals(Map.of("meow.png", vertices(ModelKashimo.LAYER_LOCATION)), byTexture(buffers));
	}

	@Test
	void spawnEggUsedOnABlockAddsAMeow() {
		// The egg goes into the server player's main hand first, since the use context reads the
		// held item from that hand.
		world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(KashimoModItems.MEOW_SPAWN_EGG.get()));
		// Used on the top face of the block at y 63, so the spawn lands in the block above.
		KashimoModItems.MEOW_SPAWN_EGG.get().m_6225_(new UseOnContext(world.player, InteractionHand.MAIN_HAND, new BlockPos(4, 63, 4), Direction.UP));
		List<MeowEntity> meows = world.level.entities().stream().filter(e -> e instanceof MeowEntity).map(e -> (MeowEntity) e).toList();
		assertEquals(1, meows.size());
		// Exactly one meow, standing at y 64 over the clicked block.
		assertEquals(new BlockPos(4, 64, 4), meows.get(0).m_20183_());
	}
}
