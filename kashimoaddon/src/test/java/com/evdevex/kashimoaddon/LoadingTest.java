/*
 * Verifies what a TestWorld's construction leaves registered and configured. That covers the
 * kashimo-namespaced blocks, items, entity types, effects, sound count and block entity type, and
 * default attributes for the living types. It also covers four game rules defaulting to true, the
 * creative tab's title and item order, and the only tab holding the spawn egg. Further tests check
 * the domain blocks' hardness, resistance and light blocking, and that work queued with
 * KashimoMod.queueServerWork runs exactly once on its tick.
 */
package com.evdevex.kashimoaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evdevex.kashimoaddon.init.KashimoModBlocks;
import com.evdevex.kashimoaddon.init.KashimoModEntities;
import com.evdevex.kashimoaddon.init.KashimoModGameRules;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadingTest {
	/**
	 * Keeps only the kashimo namespace and compares paths as a set, so order is ignored and other
	 * mods' entries do not matter.
	 */
	private static Set<String> kashimoIds(IForgeRegistry<?> registry) {
		return registry.getKeys().stream().filter(id -> id.m_135827_().equals("kashimo")).map(ResourceLocation::m_135815_).collect(Collectors.toSet());
	}

	/**
	 * Returns a list of registry ids, so the tab's display order is part of the assertion.
	 */
	private static List<String> itemIds(CreativeModeTab tab) {
		return tab.m_261235_().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString()).toList();
	}

	@Test
	void loadingRegistersTheModsContent() {
		// The world is built before the registries are read; it is also needed for the game rules
		// below.
		TestWorld world = new TestWorld();
		assertEquals(Set.of("domainfxoffwall", "domainfxoffground", "roslon_domain"), kashimoIds(ForgeRegistries.BLOCKS));
		assertEquals(Set.of("meow_spawn_egg", "kashimo_pole", "kashimo_pole_orb", "domainfxoffwall", "domainfxoffground", "amber_sorcerer_helmet",
				"amber_sorcerer_chestplate", "amber_sorcerer_leggings", "amber_sorcerer_boots", "amber_sorcerer_fabric"), kashimoIds(ForgeRegistries.ITEMS));
		assertEquals(Set.of("meow", "abilitybleh", "kashimo_pole_entity", "roslon_fx_entity_1", "roslon_fx_entity_2"), kashimoIds(ForgeRegistries.ENTITY_TYPES));
		assertEquals(Set.of("clash_1", "clash_2", "searching", "breakblock", "electrified", "force_sprint", "camera_hijack", "inverted_vision",
				"kashimo_domain_target", "kashimo_domain_user"), kashimoIds(ForgeRegistries.MOB_EFFECTS));
		// Only the number of sounds is pinned, not their names.
		assertEquals(38, kashimoIds(ForgeRegistries.SOUND_EVENTS).size());
		assertEquals(Set.of("roslon_domain"), kashimoIds(ForgeRegistries.BLOCK_ENTITY_TYPES));
		// Every living type has its attributes; the projectile has none.
		assertTrue(DefaultAttributes.m_22301_(KashimoModEntities.MEOW.get()) && DefaultAttributes.m_22301_(KashimoModEntities.KASHIMO_POLE_ENTITY.get())
				&& DefaultAttributes.m_22301_(KashimoModEntities.ROSLON_FX_ENTITY_1.get()) && DefaultAttributes.m_22301_(KashimoModEntities.ROSLON_FX_ENTITY_2.get()));
		// The projectile must have no default attributes, unlike the four types above.
		assertTrue(!DefaultAttributes.m_22301_(KashimoModEntities.ABILITYBLEH.get()));

		// Each rule's default must be true, and the rule's id serves as the failure message.
		for (var rule : List.of(KashimoModGameRules.KASHIMO_MUSIC, KashimoModGameRules.KASHIMO_DOMAIN_FX, KashimoModGameRules.KASHIMO_DOMAIN_ENABLED,
				KashimoModGameRules.KASHIMO_WORLD_DESTRUCTION))
			assertTrue(world.level.m_46469_().m_46207_(rule), rule.m_46328_());

		CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("kashimo", "mythical_beast_amber_cursed_technique_tab"));
		assertEquals("Mythical Beast Amber", tab.m_40786_().getString());
		assertEquals(List.of("kashimo:amber_sorcerer_helmet", "kashimo:amber_sorcerer_chestplate", "kashimo:amber_sorcerer_leggings",
				"kashimo:amber_sorcerer_boots", "kashimo:amber_sorcerer_fabric", "kashimo:kashimo_pole"), itemIds(tab));
		// Scans every creative tab, so the egg must appear in vanilla's spawn-egg tab and nowhere
		// else.
		List<String> eggTabs = new ArrayList<>();
		for (ResourceLocation id : ForgeRegistries.CREATIVE_MODE_TABS.getKeys())
			if (itemIds(ForgeRegistries.CREATIVE_MODE_TABS.getValue(id)).contains("kashimo:meow_spawn_egg"))
				eggTabs.add(id.toString());
		assertEquals(List.of("minecraft:spawn_eggs"), eggTabs);
	}

	@Test
	void domainBlocksAreUnbreakableAndBlockAllLight() {
		TestWorld world = new TestWorld();
		for (Block block : List.of(KashimoModBlocks.DOMAINFXOFFWALL.get(), KashimoModBlocks.DOMAINFXOFFGROUND.get())) {
			BlockPos pos = new BlockPos(2, 70, 2);
			world.level.m_7731_(pos, block.m_49966_(), 3);
			// A hardness of -1 makes the block unbreakable in vanilla.
			assertEquals(-1f, world.level.m_8055_(pos).m_60800_(world.level, pos));
			assertEquals(3600000f, block.m_7325_());
			// 15 is the full light-blocking value, so no light passes.
			assertEquals(15, world.level.m_8055_(pos).m_60739_(world.level, pos));
		}
		// The wall block's item shares the block's registry id.
		assertEquals("kashimo:domainfxoffwall", ForgeRegistries.ITEMS.getKey(new ItemStack(KashimoModBlocks.DOMAINFXOFFWALL.get()).m_41720_()).toString());
	}

	@Test
	void queuedServerWorkRunsOnItsTickNotBefore() {
		TestWorld world = new TestWorld();
		int[] runs = {0};
		// With a delay of 20, the task must not run after 19 ticks, must run on the 20th, and must
		// not run again in the next 30.
		KashimoMod.queueServerWork(20, () -> runs[0]++);
		world.tick(19);
		assertEquals(0, runs[0]);
		world.tick(1);
		assertEquals(1, runs[0]);
		world.tick(30);
		assertEquals(1, runs[0]);
	}
}
