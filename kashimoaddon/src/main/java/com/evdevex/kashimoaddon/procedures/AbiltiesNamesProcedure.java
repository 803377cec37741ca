/*
 * Registers six ability names for the entity by running /cursedfate Addon SetAbilityN commands for
 * slots 1 to 6 in order, each executed as the entity at permission level 4 so @s resolves to it.
 * Each command passes a number and a display name whose § pairs are Minecraft formatting codes.
 * Every block repeats the same server-side check, and nothing between them changes that state, so
 * either all six commands run or none do.
 */
package com.evdevex.kashimoaddon.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class AbiltiesNamesProcedure {
 /**
  * A null entity returns before any command; a client-side entity passes this check but runs
  * nothing.
  */
 public static void execute(Entity entity) {
  if (entity == null) return;
  if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
   // Builds the source from CommandSource.f_80164_ plus the entity's position, rotation, level,
   // name and display name; the level is null if it is not a ServerLevel.
   entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
    entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
    entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetAbility1 @s 4 §b§lThunder§d§lclap");
  }
  if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
   entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
    entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
    entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetAbility2 @s 5 §b§lDirect §d§lCurrent");
  }
  if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
   entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
    entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
    entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetAbility3 @s 5 §b§lImpulse §d§oDash");
  }
  if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
   entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
    entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
    entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetAbility4 @s 5 §b§oForce §d§lConduction");
  }
  // Slots 5 and 6 pass 1 where the first four pass 4 or 5; the number is forwarded to the
  // cursedfate command as written.
  if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
   entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
    entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
    entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetAbility5 @s 1 §b§oFeed§d§lback");
  }
  if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
   entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
    entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
    entity.m_9236_().m_7654_(), entity), "/cursedfate Addon SetAbility6 @s 1 §dTechnique Release: §b§lMythical Beast Amber");
  }
 }
}
