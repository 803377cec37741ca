/*
 * Runs once per tick for a pole entity on the server, keeping all of its state in the entity's
 * persistent data. It ages the pole and, at PoleMaxLifetime, hands back the stored return item and
 * calls m_146870_. Once PoleActivated is set and the player named by PoleOwnerUUID is in the same
 * level, it starts the first effect once and counts down the damage and despawn timers. On the
 * first tick the damage timer is spent, it deals one strike along the line from the owner to the
 * pole. Damage is sent as a cursedfate command run by each target, raised by a boost read back
 * from another command's printed output.
 */
package com.evdevex.kashimoaddon.procedures;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mojang.brigadier.arguments.StringArgumentType;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class KashimoPoleEntityOnEntityTickUpdateProcedure {

    /**
     * Radius of the hit test around the owner-to-pole segment, and also the margin given to the
     * broad box query.
     */
    private static final double CYLINDER_RADIUS = 2.0;

    public static void execute(Entity entity) {
        if (entity == null) return;
        // Both guards must pass, since the commands and item drops below need serverLevel.
        if (entity.m_9236_().m_5776_()) return;
        if (!(entity.m_9236_() instanceof ServerLevel serverLevel)) return;

        // PoleLife rises by one on every processed tick, whether or not the pole is activated,
        // because this runs before the activation check.
        double life = entity.getPersistentData().m_128459_("PoleLife") + 1.0;
        entity.getPersistentData().m_128347_("PoleLife", life);

        double maxLife = entity.getPersistentData().m_128459_("PoleMaxLifetime");
        // A PoleMaxLifetime of 0 or less turns the limit off; with 40, the pole ends on the tick
        // its age reaches 40.
        if (maxLife > 0.0 && life >= maxLife) {
            tryDropReturnItem(serverLevel, entity);
            entity.m_146870_();
            return;
        }

        boolean activated = entity.getPersistentData().m_128471_("PoleActivated");
        if (!activated) return;

        String ownerUuid = entity.getPersistentData().m_128461_("PoleOwnerUUID");
        if (ownerUuid == null || ownerUuid.isEmpty()) return;

        // UUID strings are compared against each player in this level, so an owner who is absent
        // leaves the timers frozen and deals no damage this tick.
        Player owner = serverLevel.m_8795_(p -> p != null && p.m_20148_().toString().equals(ownerUuid)).stream()
                .findFirst()
                .orElse(null);
        if (owner == null) return;

        // PoleFx1Started makes the pole_1 effect start only once per pole, even though this block
        // is reached on every activated tick.
        if (!entity.getPersistentData().m_128471_("PoleFx1Started")) {
            runCommandAsEntityPerm4(entity, "/photon fx photon:kashimo_pole_1 entity @s 0 1 0 0 0 0 2 2 2");
            entity.getPersistentData().m_128379_("PoleFx1Started", true);
        }

        // The timer is lowered before the damage check, so a PoleDamageTimer of 3 lets the strike
        // happen on the third activated tick (3→2, 2→1, 1→0).
        double damageTimer = entity.getPersistentData().m_128459_("PoleDamageTimer");
        if (damageTimer > 0.0) {
            damageTimer -= 1.0;
            entity.getPersistentData().m_128347_("PoleDamageTimer", damageTimer);
        }

        // Decrement despawn timer every tick after activation
        double despawnTimer = entity.getPersistentData().m_128459_("PoleDespawnTimer");
        if (despawnTimer > 0.0) {
            despawnTimer -= 1.0;
            entity.getPersistentData().m_128347_("PoleDespawnTimer", despawnTimer);
        }

        // PoleDidDamage limits the strike to one per pole; after it, only the despawn countdown
        // matters.
        boolean didDamage = entity.getPersistentData().m_128471_("PoleDidDamage");
        if (!didDamage && damageTimer <= 0.0) {
            double baseDamage = entity.getPersistentData().m_128459_("PoleBaseDamage");
            // The boost comes from the owner's datapack output and is 0.0 whenever that output is
            // not a number.
            double boostVal = getBoostValFromDatapack(owner);
            // DecimalFormat("#") prints no decimals, so a base of 5 plus a boost of 2.6 becomes
            // the string "8".
            String dmgStr = new DecimalFormat("#").format(baseDamage + boostVal);

            // The strike line runs from owner.m_146892_() to half a block above the pole's
            // m_20182_ position.
            Vec3 start = owner.m_146892_();
            Vec3 end = entity.m_20182_().m_82520_(0.0, 0.5, 0.0);

            spawnChainFx(owner, start, end);

            // The box query is only a broad filter, and the real hit test below is the distance to
            // the segment.
            AABB box = new AABB(start, end).m_82400_(CYLINDER_RADIUS);
            List<LivingEntity> targets = serverLevel.m_6443_(LivingEntity.class, box, e -> e != null && e.m_6084_());

            Set<String> alreadyDamaged = new HashSet<>();
            for (LivingEntity target : targets) {
                // The owner and the pole itself, matched by UUID, are never struck.
                if (target == owner) continue;
                if (target.m_20148_().equals(entity.m_20148_())) continue;

                String tid = target.m_20148_().toString();
                // The UUID set keeps a target that is listed twice from being struck twice in one
                // strike.
                if (alreadyDamaged.contains(tid)) continue;

                // Distance is measured from the target's vertical middle, which is its position
                // raised by half of m_20206_().
                Vec3 targetMid = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
                double d = distancePointToSegment(targetMid, start, end);
                if (d <= CYLINDER_RADIUS) {
                    alreadyDamaged.add(tid);
                    // The target runs the command as @s with the owner's name as an argument,
                    // quoted by escapeIfRequired when it holds spaces or other characters that
                    // would split the argument.
                    String cmd = "/cursedfate Addon DealDamageInnate @s " + StringArgumentType.escapeIfRequired(owner.m_5446_().getString()) + " " + dmgStr;
                    runCommandAsEntityPerm4(target, cmd);
                }
            }

            entity.getPersistentData().m_128379_("PoleDidDamage", true);
        }

        // The item is returned one tick before the m_146870_ call. If PoleDespawnTimer reads 2
        // after the strike, the item drops when it reads 1 and the pole ends at 0. If the timer
        // was never set, both happen on the strike tick. PoleReturnDropped keeps the later tick
        // from dropping the item again.
        if (entity.getPersistentData().m_128471_("PoleDidDamage") && despawnTimer <= 1.0) {
            tryDropReturnItem(serverLevel, entity);
        }

        if (entity.getPersistentData().m_128471_("PoleDidDamage") && despawnTimer <= 0.0) {
            entity.m_146870_();
        }
    }

    /**
     * Returns the saved PoleReturnItem at most once per pole, guarded by PoleReturnDropped, since
     * both the lifetime path and the despawn path call it.
     */
    private static void tryDropReturnItem(ServerLevel level, Entity pole) {
        if (level == null || pole == null) return;
        if (pole.getPersistentData().m_128471_("PoleReturnDropped")) return;
        if (!pole.getPersistentData().m_128441_("PoleReturnItem")) return;

        CompoundTag saved = pole.getPersistentData().m_128469_("PoleReturnItem");
        ItemStack stack = ItemStack.m_41712_(saved);
        if (stack.m_41619_()) return;

        // If the stack has Enchantments.f_44955_ and the owner is in this level, a copy goes into
        // the owner's inventory and whatever m_36054_ leaves in it drops at the owner's position.
        // Otherwise the whole stack drops at the pole.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44955_, stack) > 0) {
            Player owner = getOwnerPlayer(level, pole);
            if (owner != null) {
                ItemStack remaining = stack.m_41777_();
                owner.m_150109_().m_36054_(remaining);
                owner.m_150109_().m_6596_();

                if (!remaining.m_41619_()) {
                    dropReturnItemAt(level, owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), remaining);
                }
                // The flag is set even when part of the stack had to be dropped, so the item is
                // not handed back a second time.
                pole.getPersistentData().m_128379_("PoleReturnDropped", true);
                return;
            }
        }

        dropReturnItemAt(level, pole.m_20185_(), pole.m_20186_(), pole.m_20189_(), stack.m_41777_());
        pole.getPersistentData().m_128379_("PoleReturnDropped", true);
    }

    private static void dropReturnItemAt(ServerLevel level, double x, double y, double z, ItemStack stack) {
        if (level == null || stack == null || stack.m_41619_()) return;
        ItemEntity drop = new ItemEntity(level, x, y, z, stack);
        drop.m_32060_();
        level.m_7967_(drop);
    }

    /**
     * Uses the same UUID-string match as execute, and returns null when the key is empty or no
     * player in this level matches.
     */
    private static Player getOwnerPlayer(ServerLevel level, Entity pole) {
        if (level == null || pole == null) return null;
        String ownerUuid = pole.getPersistentData().m_128461_("PoleOwnerUUID");
        if (ownerUuid == null || ownerUuid.isEmpty()) return null;
        return level.m_8795_(p -> p != null && p.m_20148_().toString().equals(ownerUuid)).stream()
                .findFirst()
                .orElse(null);
    }

    /**
     * Runs the datapack's ReturnAndPrint command as the given entity with permission level 4 and
     * reads back what it prints.
     */
    private static double getBoostValFromDatapack(Entity execAs) {
        if (execAs == null || execAs.m_9236_().m_5776_() || execAs.m_20194_() == null) return 0.0;
        String boostStr = new Object() {
            public String getResult(Entity _ent, String _command) {
                StringBuilder _result = new StringBuilder();
                if (!_ent.m_9236_().m_5776_()) {
                    if (_ent.m_20194_() != null) {
                        // Every message sent to this source is appended, so several printed lines
                        // are joined into one string before parsing.
                        CommandSource _dataConsumer = new CommandSource() {
                            @Override
                            public void m_213846_(Component message) {
                                _result.append(message.getString());
                            }

                            @Override
                            public boolean m_6999_() {
                                return true;
                            }

                            @Override
                            public boolean m_7028_() {
                                return true;
                            }

                            @Override
                            public boolean m_6102_() {
                                return false;
                            }
                        };
                        _ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(_dataConsumer,
                                _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
                                _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), _command);
                    }
                }
                return _result.toString();
            }
        }.getResult(execAs, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost");
        // Trimmed output such as " 3 " parses to 3.0, while empty or non-numeric output falls back
        // to 0.0.
        try {
            return Double.parseDouble(boostStr.trim());
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Places one pole_2 block effect per whole block of distance along the line, beginning at
     * start; a length of 3.7 gives effects at steps 0, 1, 2 and 3.
     */
    private static void spawnChainFx(Entity execAs, Vec3 start, Vec3 end) {
        double dist = start.m_82554_(end);
        // Short lines are raised to 0.5 so the loop still runs once and puts a single effect at
        // start.
        if (dist < 0.5) dist = 0.5;

        Vec3 dir = end.m_82546_(start).m_82541_();

        for (int i = 0; i <= (int) Math.floor(dist); i++) {
            Vec3 p = start.m_82549_(dir.m_82490_(i));

            // Positions are floored to block coordinates because the effect is addressed by block.
            int bx = (int) Math.floor(p.f_82479_);
            int by = (int) Math.floor(p.f_82480_);
            int bz = (int) Math.floor(p.f_82481_);

            runCommandAsEntityPerm4(
                execAs,
                "/photon fx photon:kashimo_pole_2 block "
                    + bx + " " + by + " " + bz
                    + " 0 0 0 0 0 0 1 1 1"
            );
        }
    }

    /**
     * Runs a command with the given entity as the source at its position and rotation, with
     * permission level 4 and output sent to CommandSource.f_80164_. It does nothing when the
     * entity has no server.
     */
    private static void runCommandAsEntityPerm4(Entity execAs, String command) {
        if (execAs == null) return;
        if (execAs.m_9236_().m_5776_()) return;
        if (execAs.m_20194_() == null) return;

        execAs.m_20194_().m_129892_().m_230957_(
                new CommandSourceStack(CommandSource.f_80164_, execAs.m_20182_(), execAs.m_20155_(),
                        execAs.m_9236_() instanceof ServerLevel ? (ServerLevel) execAs.m_9236_() : null, 4,
                        execAs.m_7755_().getString(), execAs.m_5446_(), execAs.m_9236_().m_7654_(), execAs),
                command
        );
    }

    /**
     * Finds the shortest distance from p to segment ab by projecting p onto the line, clamping to
     * the segment ends and measuring to that point. With a=(0,0,0), b=(4,0,0) and p=(2,1,0),
     * t=8/16=0.5, the projection is (2,0,0) and the distance is 1. With p=(6,0,0), t=1.5 is
     * clamped to 1, giving a distance of 2.
     */
    private static double distancePointToSegment(Vec3 p, Vec3 a, Vec3 b) {
        Vec3 ab = b.m_82546_(a);
        double ab2 = ab.m_82526_(ab);
        // A segment shorter than about 0.0003 blocks is treated as the single point a, which
        // avoids dividing by a near-zero length.
        if (ab2 <= 1.0e-7) return p.m_82554_(a);

        double t = p.m_82546_(a).m_82526_(ab) / ab2;
        if (t < 0.0) t = 0.0;
        else if (t > 1.0) t = 1.0;

        Vec3 proj = a.m_82549_(ab.m_82490_(t));
        return p.m_82554_(proj);
    }
}
