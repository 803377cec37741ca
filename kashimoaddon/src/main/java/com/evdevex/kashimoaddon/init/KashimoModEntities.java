/*
 * Declares five entity types in a deferred registry and, on the mod event bus, runs their setup
 * and supplies their attributes. Each constant passes a configured EntityType.Builder to register,
 * whose supplier builds the type under the same name when the registry fires. During common setup,
 * enqueueWork runs the static init of four of the entity classes. The attribute event then gives
 * those same four their attribute sets, and ABILITYBLEH is left out of both steps.
 */
package com.evdevex.kashimoaddon.init;

import com.evdevex.kashimoaddon.entity.AbilityblehEntity;
import com.evdevex.kashimoaddon.entity.KashimoPoleEntityEntity;
import com.evdevex.kashimoaddon.entity.MeowEntity;
import com.evdevex.kashimoaddon.entity.RoslonFxEntity1Entity;
import com.evdevex.kashimoaddon.entity.RoslonFxEntity2Entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class KashimoModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "kashimo");
    /**
     * Holds only a deferred handle; get() on it works only once the registry has fired, which is
     * why the event handlers below are the first places to call it.
     */
    public static final RegistryObject<EntityType<MeowEntity>> MEOW = register("meow",
            EntityType.Builder.<MeowEntity>m_20704_(MeowEntity::new, MobCategory.MONSTER)
                    .setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MeowEntity::new).m_20699_(0.6f, 1.8f));
    /**
     * ABILITYBLEH sends updates every tick (interval 1), while the other types use 3, so its
     * movement is synced more often.
     */
    public static final RegistryObject<EntityType<AbilityblehEntity>> ABILITYBLEH = register("abilitybleh",
            EntityType.Builder.<AbilityblehEntity>m_20704_(AbilityblehEntity::new, MobCategory.MISC)
                    .setCustomClientFactory(AbilityblehEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
    public static final RegistryObject<EntityType<KashimoPoleEntityEntity>> KASHIMO_POLE_ENTITY = register("kashimo_pole_entity",
            EntityType.Builder.<KashimoPoleEntityEntity>m_20704_(KashimoPoleEntityEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
                    .setUpdateInterval(3).setCustomClientFactory(KashimoPoleEntityEntity::new).m_20719_().m_20699_(0.2f, 2f));
    public static final RegistryObject<EntityType<RoslonFxEntity1Entity>> ROSLON_FX_ENTITY_1 = register("roslon_fx_entity_1",
            EntityType.Builder.<RoslonFxEntity1Entity>m_20704_(RoslonFxEntity1Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
                    .setUpdateInterval(3).setCustomClientFactory(RoslonFxEntity1Entity::new).m_20719_().m_20699_(0.2f, 0.2f));
    /**
     * Its tracking range of 200, against 64 for the others, keeps this entity tracked by clients
     * from much farther away.
     */
    public static final RegistryObject<EntityType<RoslonFxEntity2Entity>> ROSLON_FX_ENTITY_2 = register("roslon_fx_entity_2",
            EntityType.Builder.<RoslonFxEntity2Entity>m_20704_(RoslonFxEntity2Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200)
                    .setUpdateInterval(3).setCustomClientFactory(RoslonFxEntity2Entity::new).m_20719_().m_20699_(0.2f, 0.2f));

    /**
     * The builder is captured by the supplier and built only when the registry fires, with the
     * same registryname used as the registry key.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
        return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
    }

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // Common setup can run in parallel with other mods, so enqueueWork defers these init calls
        // to run on the main thread.
        event.enqueueWork(() -> {
            MeowEntity.init();
            KashimoPoleEntityEntity.init();
            RoslonFxEntity1Entity.init();
            RoslonFxEntity2Entity.init();
        });
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each of the four types set up in init gets its attributes here; ABILITYBLEH, a MISC
        // entity, gets none.
        event.put(MEOW.get(), MeowEntity.createAttributes().m_22265_());
        event.put(KASHIMO_POLE_ENTITY.get(), KashimoPoleEntityEntity.createAttributes().m_22265_());
        event.put(ROSLON_FX_ENTITY_1.get(), RoslonFxEntity1Entity.createAttributes().m_22265_());
        event.put(ROSLON_FX_ENTITY_2.get(), RoslonFxEntity2Entity.createAttributes().m_22265_());
    }
}
