/*
 * Declares four boolean game-rule keys, kashimoMusic, kashimoDomainFx, kashimoDomainEnabled and
 * kashimoWorldDestruction, all in the PLAYER category and each built with the value true. The keys
 * are created in static initialisers, so they exist as soon as the class is first loaded.
 */
package com.evdevex.kashimoaddon.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class KashimoModGameRules {
    public static final GameRules.Key<GameRules.BooleanValue> KASHIMO_MUSIC = GameRules.m_46189_("kashimoMusic", GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true));
    public static final GameRules.Key<GameRules.BooleanValue> KASHIMO_DOMAIN_FX = GameRules.m_46189_("kashimoDomainFx", GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true));
    public static final GameRules.Key<GameRules.BooleanValue> KASHIMO_DOMAIN_ENABLED = GameRules.m_46189_("kashimoDomainEnabled", GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true));
    public static final GameRules.Key<GameRules.BooleanValue> KASHIMO_WORLD_DESTRUCTION = GameRules.m_46189_("kashimoWorldDestruction", GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true));
}
