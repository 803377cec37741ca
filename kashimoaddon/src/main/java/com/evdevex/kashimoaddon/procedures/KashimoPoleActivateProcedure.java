/*
 * Finds, on a server level, the pole entity whose persistent data holds both the given pole id and
 * the owner's UUID. It then arms that pole by writing an activation flag, damage and delay values
 * and fresh countdowns into the same data. Those keys are the state this method shares with
 * whatever code drives the pole. If the level is not a server level, the id is blank, or no pole
 * matches, nothing is written.
 */
package com.evdevex.kashimoaddon.procedures;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class KashimoPoleActivateProcedure {

    private static final ResourceLocation POLE_ID = new ResourceLocation("kashimo", "kashimo_pole_entity");

    public static void execute(
            LevelAccessor world,
            Entity owner,
            ItemStack poleItem,
            String uuid,
            double damage,
            double damageDelay,
            double despawnDelay
    ) {
        if (world == null || owner == null) return;
        if (uuid == null || uuid.isEmpty()) return;
        // The entity scan below needs a server level, so any other level is ignored.
        if (!(world instanceof ServerLevel sl)) return;

        Entity pole = null;

        // Linear scan over all entities in the level; it stops at the first match, so if ids are
        // duplicated the first pole found is used.
        for (Entity e : sl.m_8583_()) {
            if (e == null) continue;
            ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(e.m_6095_());
            if (id == null || !POLE_ID.equals(id)) continue;

            String pu = e.getPersistentData().m_128461_("PoleUUID");
            if (!uuid.equals(pu)) continue;

            // must match owner
            String ownerU = e.getPersistentData().m_128461_("PoleOwnerUUID");
            // Requiring the owner's UUID string as well means one owner cannot activate another
            // owner's pole, even if the pole ids collide.
            if (ownerU == null || !ownerU.equals(owner.m_20148_().toString())) continue;

            pole = e;
            break;
        }

        if (pole == null) return;

        // store a copy of the item for return on despawn
        if (poleItem != null && !poleItem.m_41619_()) {
            // The item is kept as a saved tag in the pole's data so it can be given back later,
            // and the dropped flag is cleared for this activation.
            CompoundTag ct = new CompoundTag();
            ItemStack copy = poleItem.m_41777_();
            copy.m_41739_(ct);
            pole.getPersistentData().m_128365_("PoleReturnItem", ct);
            pole.getPersistentData().m_128379_("PoleReturnDropped", false);
        }

        // activate + set scaled params + timers
        pole.getPersistentData().m_128379_("PoleActivated", true);
        pole.getPersistentData().m_128379_("PoleDidDamage", false);

        pole.getPersistentData().m_128347_("PoleBaseDamage", damage);
        pole.getPersistentData().m_128347_("PoleDamageDelay", damageDelay);
        pole.getPersistentData().m_128347_("PoleDespawnDelay", despawnDelay);

        // reset countdowns
        pole.getPersistentData().m_128347_("PoleDamageTimer", damageDelay);
        pole.getPersistentData().m_128347_("PoleDespawnTimer", despawnDelay);
		pole.getPersistentData().m_128379_("PoleFx1Started", false);
    }
}
