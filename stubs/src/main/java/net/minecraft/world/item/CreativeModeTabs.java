// Stand-in for the vanilla creative tabs.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class CreativeModeTabs {
    /** COMBAT */
    public static final ResourceKey<CreativeModeTab> f_256797_ = register("combat");
    /** SPAWN_EGGS */
    public static final ResourceKey<CreativeModeTab> f_256731_ = register("spawn_eggs");

    /**
     * Each tab gets only a title here, while Minecraft's tabs also have icons and list vanilla
     * items.
     */
    private static ResourceKey<CreativeModeTab> register(String name) {
        ((ForgeRegistry<CreativeModeTab>) ForgeRegistries.CREATIVE_MODE_TABS).register(new ResourceLocation(name),
                CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup." + name)).m_257652_());
        return ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name));
    }
}
