/*
 * Declares the mod's sound events under the "kashimo" namespace through a deferred register. Each
 * entry pairs a registry name with a supplier that builds a SoundEvent from a ResourceLocation
 * whose path repeats that same name, so the registry id and the event's own location match. The
 * suppliers run only when the sound registry fires, after which the static handles hand the events
 * to any code that plays them.
 */
package com.evdevex.kashimoaddon.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// === SOUND EVENT REGISTRY ===
public class KashimoModSounds {
    /**
     * Must be attached to the mod event bus for any entry below to exist; get() on a handle before
     * registration has run fails.
     */
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "kashimo");

    /**
     * The supplier is lazy, so the SoundEvent is created during registration rather than when this
     * class loads; the "kashimo" namespace and "music" path must stay in step with the register's
     * namespace and the entry name, or the event's location will differ from its registry id.
     */
    public static final RegistryObject<SoundEvent> MUSIC = REGISTRY.register("music",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "music")));

    /**
     * Names here are lower case, e.g. "thunderthingy"; ResourceLocation accepts only lower-case
     * letters, digits and a few symbols, so a capital letter in a new entry would throw when the
     * location is built.
     */
    public static final RegistryObject<SoundEvent> THUNDERTHINGY = REGISTRY.register("thunderthingy",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "thunderthingy")));

    public static final RegistryObject<SoundEvent> THUNDER2 = REGISTRY.register("thunder2",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "thunder2")));

    public static final RegistryObject<SoundEvent> DASH1 = REGISTRY.register("dash1",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "dash1")));

    public static final RegistryObject<SoundEvent> DASH2 = REGISTRY.register("dash2",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "dash2")));

    public static final RegistryObject<SoundEvent> ABILITY1LOAD = REGISTRY.register("ability1load",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "ability1load")));

    public static final RegistryObject<SoundEvent> ABILITY1RELEASE = REGISTRY.register("ability1release",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "ability1release")));

    public static final RegistryObject<SoundEvent> ABILITY2START = REGISTRY.register("ability2start",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "ability2start")));

    public static final RegistryObject<SoundEvent> ABILITY2FINISH = REGISTRY.register("ability2finish",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "ability2finish")));

    public static final RegistryObject<SoundEvent> EXPLOSIONHIT = REGISTRY.register("explosionhit",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "explosionhit")));

    public static final RegistryObject<SoundEvent> BLACKFLASH = REGISTRY.register("blackflash",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "blackflash")));

    public static final RegistryObject<SoundEvent> CLOTH1 = REGISTRY.register("cloth1",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "cloth1")));

    public static final RegistryObject<SoundEvent> CLOTH2 = REGISTRY.register("cloth2",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "cloth2")));

    /**
     * Declaration order only sets the order entries are added to the register, so DASH3 sitting
     * apart from DASH1 and DASH2 changes nothing about how any of them is looked up.
     */
    public static final RegistryObject<SoundEvent> DASH3 = REGISTRY.register("dash3",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "dash3")));

    public static final RegistryObject<SoundEvent> CLASHBIG = REGISTRY.register("clashbig",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "clashbig")));

    public static final RegistryObject<SoundEvent> CLASHLIGHT = REGISTRY.register("clashlight",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "clashlight")));

    /**
     * PUNCH2 is declared before PUNCH1; each handle is bound to its own name, so this order has no
     * effect on which event a handle returns.
     */
    public static final RegistryObject<SoundEvent> PUNCH2 = REGISTRY.register("punch2",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "punch2")));

    public static final RegistryObject<SoundEvent> PUNCH1 = REGISTRY.register("punch1",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "punch1")));

    public static final RegistryObject<SoundEvent> PUNCH3 = REGISTRY.register("punch3",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "punch3")));

    public static final RegistryObject<SoundEvent> SPIN = REGISTRY.register("spin",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "spin")));

    public static final RegistryObject<SoundEvent> HITFLOOR = REGISTRY.register("hitfloor",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "hitfloor")));

    public static final RegistryObject<SoundEvent> ULTISUPERCHARGE = REGISTRY.register("ultisupercharge",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "ultisupercharge")));

    public static final RegistryObject<SoundEvent> ULTICHARGE1 = REGISTRY.register("ulticharge1",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "ulticharge1")));

    public static final RegistryObject<SoundEvent> ULTICHARGE2 = REGISTRY.register("ulticharge2",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "ulticharge2")));

    public static final RegistryObject<SoundEvent> ULTIPUNCH1 = REGISTRY.register("ultipunch1",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "ultipunch1")));

    public static final RegistryObject<SoundEvent> ULTIPUNCH2 = REGISTRY.register("ultipunch2",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "ultipunch2")));

    public static final RegistryObject<SoundEvent> ULTIPUNCH3 = REGISTRY.register("ultipunch3",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "ultipunch3")));

    /**
     * Nothing in this class treats SILENCE differently from the other events; it is registered
     * exactly like them.
     */
    public static final RegistryObject<SoundEvent> SILENCE = REGISTRY.register("silence",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "silence")));

    public static final RegistryObject<SoundEvent> POLECHARGE = REGISTRY.register("polecharge",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "polecharge")));

    public static final RegistryObject<SoundEvent> POLELAUNCH = REGISTRY.register("polelaunch",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "polelaunch")));

    /**
     * Names may contain underscores, as in "punch_barrage" and the domain entries below; the same
     * string serves as both the registry name and the location path.
     */
    public static final RegistryObject<SoundEvent> PUNCH_BARRAGE = REGISTRY.register("punch_barrage",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "punch_barrage")));

    /**
     * The "domain_" entries share a prefix only by naming; each is an independent registration
     * with its own handle.
     */
    public static final RegistryObject<SoundEvent> DOMAIN_MUSIC = REGISTRY.register("domain_music",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "domain_music")));

    public static final RegistryObject<SoundEvent> DOMAIN_START1 = REGISTRY.register("domain_start1",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "domain_start1")));

    public static final RegistryObject<SoundEvent> DOMAIN_START2 = REGISTRY.register("domain_start2",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "domain_start2")));

    public static final RegistryObject<SoundEvent> DOMAIN_VOICE1 = REGISTRY.register("domain_voice1",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "domain_voice1")));

    public static final RegistryObject<SoundEvent> DOMAIN_VOICE2 = REGISTRY.register("domain_voice2",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "domain_voice2")));

    public static final RegistryObject<SoundEvent> DOMAIN_VOICE3 = REGISTRY.register("domain_voice3",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "domain_voice3")));

    /**
     * A new sound follows this same pattern with one new name used in both places, since a name
     * already in this register makes registration throw.
     */
    public static final RegistryObject<SoundEvent> SHOCK2 = REGISTRY.register("shock2",

            () -> SoundEvent.m_262824_(new ResourceLocation("kashimo", "shock2")));
}
