/*
 * Follows the pole item through its cycle. Using the pole on a block, with the Mythical Amber
 * Beast technique set in the cursedfate variables, swaps the held stack for an orb and spawns a
 * pole entity one block above. Orb and entity share the same id in their NBT. After the orb's
 * 300-tick cooldown, using it arms that entity: it launches, damages entities along the line from
 * the caster's eyes, and later drops the pole or hands it back to the owner. Items, cooldowns,
 * sounds and spawned entities are read back from the TestWorld.
 */
package com.evdevex.kashimoaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evdevex.kashimoaddon.entity.KashimoPoleEntityEntity;
import com.evdevex.kashimoaddon.init.KashimoModItems;
import com.evdevex.kashimoaddon.procedures.KashimoPoleActivateProcedure;
import com.evdevex.kashimoaddon.procedures.KashimoPoleSpawnProcedure;

import cursedfate.network.CursedfateModVariables;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PoleTest {
	private final TestWorld world = new TestWorld();

	private void technique(String technique) {
		// Writes only when the capability is present, as the player variables hold the technique
		// the pole checks.
		world.player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(v -> v.Technique = technique);
	}

	private ItemStack pole() {
		ItemStack pole = new ItemStack(KashimoModItems.KASHIMO_POLE.get());
		// A marker tag, used to check that the item's tag survives the change to an orb and back.
		pole.m_41784_().m_128359_("Owner", "kept");
		return pole;
	}

	private InteractionResult useOnBlock(InteractionHand hand, BlockPos pos) {
		return world.player.m_21120_(hand).m_41720_().m_6225_(new UseOnContext(world.player, hand, pos, Direction.UP));
	}

	private void useOrb() {
		world.player.m_21205_().m_41720_().m_7203_(world.level, world.player, InteractionHand.MAIN_HAND);
	}

	private List<Entity> poles() {
		return world.level.entities().stream().filter(e -> e instanceof KashimoPoleEntityEntity).toList();
	}

	private List<ItemEntity> drops() {
		return world.level.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
	}

	private long sounds(String id) {
		return world.level.sounds.stream().filter(s -> s.sound() != null && s.sound().m_11660_().equals(new ResourceLocation(id))).count();
	}

	@Test
	void poleOnABlockBecomesAnOrbAndPlacesThePoleAboveIt() {
		technique("Mythical Amber Beast");
		world.player.m_21008_(InteractionHand.MAIN_HAND, pole());
		assertEquals(InteractionResult.SUCCESS, useOnBlock(InteractionHand.MAIN_HAND, new BlockPos(3, 63, 4)));

		ItemStack orb = world.player.m_21205_();
		assertSame(KashimoModItems.KASHIMO_POLE_ORB.get(), orb.m_41720_());
		assertEquals(1, orb.m_41613_());
		assertEquals("kept", orb.m_41783_().m_128461_("Owner"));
		String id = orb.m_41783_().m_128461_("PoleUniqueId");
		assertFalse(id.isEmpty());
		assertEquals(300, world.player.m_36335_().remaining(orb.m_41720_()));

		Entity pole = poles().get(0);
		assertEquals(new Vec3(3, 64, 4), pole.m_20182_());
		assertEquals(id, pole.getPersistentData().m_128461_("PoleUUID"));
		assertEquals(world.player.m_20148_().toString(), pole.getPersistentData().m_128461_("PoleOwnerUUID"));
		assertEquals(2000, pole.getPersistentData().m_128459_("PoleMaxLifetime"));
	}

	@Test
	void offHandWorksAndAnotherTechniqueOnlyGetsTheMessage() {
		// With another technique, using the pole only shows the message. The pole stays in hand
		// and no entity is spawned.
		technique("Ten Shadows");
		world.player.m_21008_(InteractionHand.OFF_HAND, pole());
		useOnBlock(InteractionHand.OFF_HAND, new BlockPos(0, 63, 0));
		assertEquals(List.of(new Player.Message("You can't use this weapon without MBA CT", true)), world.player.messages);
		assertSame(KashimoModItems.KASHIMO_POLE.get(), world.player.m_21206_().m_41720_());
		assertTrue(poles().isEmpty());

		technique("Mythical Amber Beast");
		useOnBlock(InteractionHand.OFF_HAND, new BlockPos(0, 63, 0));
		assertSame(KashimoModItems.KASHIMO_POLE_ORB.get(), world.player.m_21206_().m_41720_());
		// Only the used hand changes, so the main hand stays empty.
		assertTrue(world.player.m_21205_().m_41619_());
		assertEquals(world.player.m_21206_().m_41783_().m_128461_("PoleUniqueId"), poles().get(0).getPersistentData().m_128461_("PoleUUID"));
	}

	@Test
	void orbArmsThePoleOnceItsCooldownIsOverAndLaunchesTwentyTicksLater() {
		technique("Mythical Amber Beast");
		world.player.m_21008_(InteractionHand.MAIN_HAND, pole());
		useOnBlock(InteractionHand.MAIN_HAND, new BlockPos(0, 63, 10));
		// A copy of the orb's tag, taken before arming, to compare with the tag of the pole item
		// that comes back.
		CompoundTag orbTag = world.player.m_21205_().m_41783_().m_6426_();

		// Using the orb during its cooldown does nothing: no charge sound, and the orb stays in
		// hand.
		useOrb();
		assertEquals(0, sounds("kashimo:polecharge"));
		assertSame(KashimoModItems.KASHIMO_POLE_ORB.get(), world.player.m_21205_().m_41720_());

		// Once 300 ticks have passed, using the orb consumes it and arms the pole. The pole gets
		// base damage 25, a damage delay of 20, a despawn delay of 40, and a return item carrying
		// the orb's tag.
		world.tick(300);
		useOrb();
		assertEquals(1, sounds("kashimo:polecharge"));
		assertTrue(world.player.m_21205_().m_41619_());
		CompoundTag data = poles().get(0).getPersistentData();
		assertTrue(data.m_128471_("PoleActivated"));
		assertEquals(25, data.m_128459_("PoleBaseDamage"));
		assertEquals(20, data.m_128459_("PoleDamageDelay"));
		assertEquals(40, data.m_128459_("PoleDespawnDelay"));
		ItemStack returned = ItemStack.m_41712_(data.m_128469_("PoleReturnItem"));
		assertSame(KashimoModItems.KASHIMO_POLE.get(), returned.m_41720_());
		assertEquals(orbTag, returned.m_41783_());

		// The launch sound plays on the 20th tick and not before.
		world.tick(19);
		assertEquals(0, sounds("kashimo:polelaunch"));
		world.tick(1);
		assertEquals(1, sounds("kashimo:polelaunch"));
	}

	@Test
	void armedPoleStrikesAlongTheChainThenDropsItsItem() {
		technique("Mythical Amber Beast");
		// Boost 3 on the pole's base 25 gives the expected 28. The near target is 0.2 off the
		// chain line, while the far one is 5.5 off it and is missed.
		world.boost(world.player, "3");
		Entity near = world.target(0.3, 64, 5);
		Entity far = world.target(6, 64, 5);
		world.player.m_21008_(InteractionHand.MAIN_HAND, pole());
		useOnBlock(InteractionHand.MAIN_HAND, new BlockPos(0, 63, 10));
		world.tick(300);
		useOrb();
		Entity pole = poles().get(0);

		world.tick(20);
		assertEquals(List.of("cursedfate Addon DealDamageInnate @s Dev 28"), world.commandsBy(near, "cursedfate"));
		assertTrue(world.commandsBy(far, "cursedfate").isEmpty());
		// The chain from the eyes (0.5, 65.62, 0.5) to (0, 64.5, 10) is 9.58 long: one effect per block.
		assertEquals(10, world.commandsBy(world.player, "photon fx photon:kashimo_pole_2 block").size());
		assertTrue(drops().isEmpty());

		// After the 40-tick despawn delay, the pole is removed and its item drops where the pole
		// stood.
		world.tick(40);
		assertTrue(pole.m_213877_());
		assertEquals(1, drops().size());
		assertSame(KashimoModItems.KASHIMO_POLE.get(), drops().get(0).m_32055_().m_41720_());
		assertEquals(pole.m_20182_(), drops().get(0).m_20182_());
	}

	@Test
	void loyaltyReturnsThePoleToTheOwnerAndALifetimeEndsAPole() {
		technique("Mythical Amber Beast");
		ItemStack pole = pole();
		// With this enchantment at level 3, the pole ends without dropping anything and the item
		// goes straight into the owner's inventory.
		EnchantmentHelper.enchant(pole, Enchantments.f_44955_, 3);
		world.player.m_21008_(InteractionHand.MAIN_HAND, pole);
		useOnBlock(InteractionHand.MAIN_HAND, new BlockPos(0, 63, 10));
		world.tick(300);
		useOrb();
		world.tick(60);
		assertTrue(poles().isEmpty());
		assertTrue(drops().isEmpty());
		assertTrue(world.player.m_150109_().m_36063_(new ItemStack(KashimoModItems.KASHIMO_POLE.get())));

		// A pole spawned directly with a lifetime of 5 and armed with delays of 100 is ended by
		// its lifetime, on the 5th tick, before either delay. Its item still drops.
		Entity shortLived = KashimoPoleSpawnProcedure.execute(world.level, 5, 63, 5, world.player, 5, "short");
		KashimoPoleActivateProcedure.execute(world.level, world.player, pole(), "short", 25, 100, 100);
		world.tick(4);
		assertFalse(shortLived.m_213877_());
		world.tick(1);
		assertTrue(shortLived.m_213877_());
		assertEquals(1, drops().size());
	}
}
