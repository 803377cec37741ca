// Stand-in for the vanilla blocks the mod and its tests name: air, ground, bedrock, water, and the ore blocks
// the mod protects.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * No item is made for any of these blocks, so asItem() gives air, unlike Minecraft, where all of
 * them but air and water have a block item.
 */
public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", Properties.m_284310_().m_222994_());
    /** STONE */
    public static final Block f_50069_ = register("stone", Properties.m_284310_().m_60913_(1.5f, 6));
    /** DIRT */
    public static final Block f_50493_ = register("dirt", Properties.m_284310_().m_60913_(0.5f, 0.5f));
    /** OBSIDIAN */
    public static final Block f_50080_ = register("obsidian", Properties.m_284310_().m_60913_(50, 1200));
    /** BEDROCK */
    public static final Block f_50752_ = register("bedrock", Properties.m_284310_().m_60913_(-1, 3600000));
    /** WATER */
    public static final Block f_49990_ = register("water", Properties.m_284310_().m_60978_(100).m_278788_());
    /** DEEPSLATE_GOLD_ORE */
    public static final Block f_49996_ = register("deepslate_gold_ore", Properties.m_284310_().m_60913_(4.5f, 3));
    /** IRON_ORE */
    public static final Block f_49997_ = register("iron_ore", Properties.m_284310_().m_60913_(3, 3));
    /** DEEPSLATE_IRON_ORE */
    public static final Block f_49998_ = register("deepslate_iron_ore", Properties.m_284310_().m_60913_(4.5f, 3));
    /** LAPIS_ORE */
    public static final Block f_50059_ = register("lapis_ore", Properties.m_284310_().m_60913_(3, 3));
    /** DIAMOND_ORE */
    public static final Block f_50089_ = register("diamond_ore", Properties.m_284310_().m_60913_(3, 3));
    /** REDSTONE_ORE */
    public static final Block f_50173_ = register("redstone_ore", Properties.m_284310_().m_60913_(3, 3));
    /** EMERALD_ORE */
    public static final Block f_50264_ = register("emerald_ore", Properties.m_284310_().m_60913_(3, 3));
    /** NETHER_QUARTZ_ORE */
    public static final Block f_50331_ = register("nether_quartz_ore", Properties.m_284310_().m_60913_(3, 3));
    /** ANCIENT_DEBRIS */
    public static final Block f_50722_ = register("ancient_debris", Properties.m_284310_().m_60913_(30, 1200));
    /** DEEPSLATE_EMERALD_ORE */
    public static final Block f_152467_ = register("deepslate_emerald_ore", Properties.m_284310_().m_60913_(4.5f, 3));
    /** DEEPSLATE_COAL_ORE */
    public static final Block f_152468_ = register("deepslate_coal_ore", Properties.m_284310_().m_60913_(4.5f, 3));
    /** DEEPSLATE_LAPIS_ORE */
    public static final Block f_152469_ = register("deepslate_lapis_ore", Properties.m_284310_().m_60913_(4.5f, 3));
    /** DEEPSLATE_DIAMOND_ORE */
    public static final Block f_152472_ = register("deepslate_diamond_ore", Properties.m_284310_().m_60913_(4.5f, 3));
    /** DEEPSLATE_REDSTONE_ORE */
    public static final Block f_152473_ = register("deepslate_redstone_ore", Properties.m_284310_().m_60913_(4.5f, 3));
    /** DEEPSLATE_COPPER_ORE */
    public static final Block f_152474_ = register("deepslate_copper_ore", Properties.m_284310_().m_60913_(4.5f, 3));
    /** GOLD_ORE */
    public static final Block f_152479_ = register("gold_ore", Properties.m_284310_().m_60913_(3, 3));
    /** COPPER_ORE */
    public static final Block f_152505_ = register("copper_ore", Properties.m_284310_().m_60913_(3, 3));
    /** COAL_ORE */
    public static final Block f_152506_ = register("coal_ore", Properties.m_284310_().m_60913_(3, 3));
    /** RAW_IRON_BLOCK */
    public static final Block f_152598_ = register("raw_iron_block", Properties.m_284310_().m_60913_(5, 6));
    /** RAW_COPPER_BLOCK */
    public static final Block f_152599_ = register("raw_copper_block", Properties.m_284310_().m_60913_(5, 6));
    /** RAW_GOLD_BLOCK */
    public static final Block f_152600_ = register("raw_gold_block", Properties.m_284310_().m_60913_(5, 6));

    private static Block register(String name, Properties properties) {
        // Every block here is a plain Block, while Minecraft makes water a LiquidBlock and
        // redstone ore a RedStoneOreBlock.
        return ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).register(new ResourceLocation(name), new Block(properties));
    }
}
