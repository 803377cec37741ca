/*
 * Registers the mod's ten custom status effects under the "kashimo" namespace through one deferred
 * register. Each effect object is built only when the effect registry fires, and is then reached
 * through its static handle.
 */
package com.evdevex.kashimoaddon.init;

import com.evdevex.kashimoaddon.potion.BreakblockMobEffect;
import com.evdevex.kashimoaddon.potion.CameraHijackMobEffect;
import com.evdevex.kashimoaddon.potion.Clash1MobEffect;
import com.evdevex.kashimoaddon.potion.Clash2MobEffect;
import com.evdevex.kashimoaddon.potion.ElectrifiedMobEffect;
import com.evdevex.kashimoaddon.potion.ForceSprintMobEffect;
import com.evdevex.kashimoaddon.potion.InvertedVisionMobEffect;
import com.evdevex.kashimoaddon.potion.KashimoDomainTargetMobEffect;
import com.evdevex.kashimoaddon.potion.KashimoDomainUserMobEffect;
import com.evdevex.kashimoaddon.potion.SearchingMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// === MobEffect REGISTRY ===
public class KashimoModMobEffects {
    /**
     * Entries are created only once this register is attached to the mod event bus; calling get()
     * on any handle below before then fails.
     */
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "kashimo");

    /**
     * The supplier makes a fresh Clash1MobEffect for registration; "clash_1" plus the namespace
     * forms the registry name, and reusing a name in this register throws.
     */
    public static final RegistryObject<MobEffect> CLASH_1 = REGISTRY.register("clash_1", () -> new Clash1MobEffect());

    public static final RegistryObject<MobEffect> CLASH_2 = REGISTRY.register("clash_2", () -> new Clash2MobEffect());

    public static final RegistryObject<MobEffect> SEARCHING = REGISTRY.register("searching", () -> new SearchingMobEffect());

    public static final RegistryObject<MobEffect> BREAKBLOCK = REGISTRY.register("breakblock", () -> new BreakblockMobEffect());

    public static final RegistryObject<MobEffect> ELECTRIFIED = REGISTRY.register("electrified", () -> new ElectrifiedMobEffect());

    public static final RegistryObject<MobEffect> FORCE_SPRINT = REGISTRY.register("force_sprint", () -> new ForceSprintMobEffect());

    public static final RegistryObject<MobEffect> CAMERA_HIJACK = REGISTRY.register("camera_hijack", () -> new CameraHijackMobEffect());

    public static final RegistryObject<MobEffect> INVERTED_VISION = REGISTRY.register("inverted_vision", () -> new InvertedVisionMobEffect());

    /**
     * Target and user domain effects are two separate registry entries, each with its own id and
     * handle.
     */
    public static final RegistryObject<MobEffect> KASHIMO_DOMAIN_TARGET = REGISTRY.register("kashimo_domain_target", () -> new KashimoDomainTargetMobEffect());

    public static final RegistryObject<MobEffect> KASHIMO_DOMAIN_USER = REGISTRY.register("kashimo_domain_user", () -> new KashimoDomainUserMobEffect());
}
