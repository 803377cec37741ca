/*
 * Given an entity and a point, first runs a /photon fx command on the entity from the server,
 * then, if the KASHIMO_WORLD_DESTRUCTION game rule is on, carves a radius-4 sphere around the
 * point. Each cell of the 9×9×9 cube centred there is tested with an ellipsoid equation, and cells
 * inside are replaced with Blocks.f_50016_'s default state unless their block is on the protected
 * list. World changes happen only on the server side.
 */
package com.evdevex.kashimoaddon.procedures;

import com.evdevex.kashimoaddon.init.KashimoModGameRules;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class AbilityblehWhileProjectileFlyingTickProcedure {
 /**
  * x, y, z is the centre of the carved region; the entity only serves as the command source and
  * the effect target.
  */
 public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
  if (immediatesourceentity == null) return;

  // Commands run only on a server-side level with a server instance, so client calls skip the
  // effect.
  if (!immediatesourceentity.m_9236_().m_5776_() && immediatesourceentity.m_20194_() != null) {
   // Executes as the entity at permission level 4 through CommandSource.f_80164_, so @s targets
   // the entity itself and the effect sits at zero offset.
   immediatesourceentity.m_20194_().m_129892_().m_230957_(
    new CommandSourceStack(CommandSource.f_80164_, immediatesourceentity.m_20182_(), immediatesourceentity.m_20155_(),
     immediatesourceentity.m_9236_() instanceof ServerLevel ? (ServerLevel)immediatesourceentity.m_9236_() : null, 4, immediatesourceentity.m_7755_().getString(),
     immediatesourceentity.m_5446_(), immediatesourceentity.m_9236_().m_7654_(), immediatesourceentity),
    "/photon fx photon:kashimo_ab2_4 entity @s 0 0 0 0 0 0 0 false false");
  }

  // Block removal is gated by the boolean game rule from the world's level data; with it off, only
  // the effect is spawned.
  if (world.m_6106_().m_5470_().m_46207_(KashimoModGameRules.KASHIMO_WORLD_DESTRUCTION)) {
   {
    // Equal radii make the ellipsoid a sphere; raising verticalRadiusSphere alone would stretch it
    // vertically as the dy loop widens.
    int horizontalRadiusSphere = 4;
    int verticalRadiusSphere = 4;
    for (int dy = -verticalRadiusSphere; dy <= verticalRadiusSphere; dy++) {
     for (int dx = -horizontalRadiusSphere; dx <= horizontalRadiusSphere; dx++) {
      for (int dz = -horizontalRadiusSphere; dz <= horizontalRadiusSphere; dz++) {
       // Ellipsoid formula: (x/a)² + (y/b)² + (z/a)² <= 1
       double distanceSq = (dx*dx) / (double)(horizontalRadiusSphere*horizontalRadiusSphere) +
            (dy*dy) / (double)(verticalRadiusSphere*verticalRadiusSphere) +
            (dz*dz) / (double)(horizontalRadiusSphere*horizontalRadiusSphere);
       // Example: dx=4, dy=0, dz=0 gives 16/16 = 1.0 and is kept; dx=2, dy=2, dz=2 gives 12/16 =
       // 0.75 and is kept; dx=3, dy=3, dz=0 gives 18/16 = 1.125 and is skipped, rounding off the
       // cube's corners.
       if (distanceSq <= 1.0) {
        // The client check sits inside the loops, so on the client all 729 cells are still walked
        // but nothing changes.
        if (!world.m_5776_()) {
         // The same block as the BlockPos.m_274561_ lookup below, rounded down for negative
         // coordinates too.
         BlockPos pos = BlockPos.m_274561_(x + dx, y + dy, z + dz);
         BlockState state = world.m_8055_(pos);
         // A position whose state holds any fluid is cleared here before the protected-list test,
         // with flag 3 so neighbours update and clients are told.
         if (!state.m_60819_().m_76178_()) {
          world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
         }
         // Destroy everything except the protected blocks listed here
         if (world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_50752_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_49997_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_49996_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_50173_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_50173_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_50059_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_50089_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_50264_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152505_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_50722_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_50331_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_49998_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152469_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152468_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152473_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152467_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152472_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152474_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152479_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152506_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152598_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152600_
         && world.m_8055_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz))).m_60734_() != Blocks.f_152599_) {
          // Every lookup in the condition re-reads the world, so it sees the change made by the
          // fluid step above rather than the earlier state.
          world.m_7731_(BlockPos.m_274561_(x + (dx), y + (dy), z + (dz)), Blocks.f_50016_.m_49966_(), 3);
         }
        }
       }
      }
     }
    }
   }
  }
 }
}
