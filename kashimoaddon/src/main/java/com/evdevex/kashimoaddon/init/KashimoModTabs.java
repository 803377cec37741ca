/*
 * Builds the mod's own creative tab and adds one spawn egg to a vanilla tab, listening on the mod
 * event bus for the content-building event.
 */
package com.evdevex.kashimoaddon.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class KashimoModTabs {
	// === CREATIVE MODE TABS ===
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "kashimo");

	/**
	 * Title, icon and item list are given as lambdas, so KashimoModItems handles are resolved only
	 * when the tab is built or shown, after items exist.
	 */
	public static final RegistryObject<CreativeModeTab> MYTHICAL_BEAST_AMBER_CURSED_TECHNIQUE_TAB = REGISTRY.register("mythical_beast_amber_cursed_technique_tab",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.kashimo.mythical_beast_amber_cursed_technique_tab")).m_257737_(() -> new ItemStack(KashimoModItems.KASHIMO_POLE.get())).m_257501_((parameters, tabData) -> {
				// Items are handed to the tab output in the order written: four armour pieces, the
				// fabric, then the pole, which also serves as the icon.
				tabData.m_246326_(KashimoModItems.AMBER_SORCERER_HELMET.get());
				tabData.m_246326_(KashimoModItems.AMBER_SORCERER_CHESTPLATE.get());
				tabData.m_246326_(KashimoModItems.AMBER_SORCERER_LEGGINGS.get());
				tabData.m_246326_(KashimoModItems.AMBER_SORCERER_BOOTS.get());
				tabData.m_246326_(KashimoModItems.AMBER_SORCERER_FABRIC.get());
				tabData.m_246326_(KashimoModItems.KASHIMO_POLE.get());
			}).m_257652_());

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// The event fires for each tab being filled, so this key check limits the spawn egg to
		// that one vanilla tab.
		if (tabData.getTabKey() == CreativeModeTabs.f_256731_) {
			tabData.m_246326_(KashimoModItems.MEOW_SPAWN_EGG.get());
		}
	}
}
