/*
 * Toggles a maximum-output state on an entity, using server commands and the entity's persistent
 * data. The method first checks the "simpleCheck" flag. It then runs a cursedfate query command
 * and captures its text output: "true" selects the deactivation path, and any other output selects
 * the activation path. Deactivation clears the state by command and through the kashimomaxoutput
 * capability field, stops two sounds, removes three effects, may apply four effects depending on
 * MythicalBeastAmberTimer, resets that timer, removes a photon effect and sets a cooldown of 400.
 * Activation needs the timer at 0 or less, sets it to 3600 and does the reverse.
 */
package com.evdevex.kashimoaddon.procedures;

import com.evdevex.kashimoaddon.init.KashimoModGameRules;
import com.evdevex.kashimoaddon.network.KashimoModVariables;

import java.text.DecimalFormat;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class Ability6Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns at once, so nothing below has to guard against null.
		if (entity == null)
			return;
		// The body runs only while "simpleCheck" is unset, and its first step sets it to true.
		// While the flag stays set, later calls return without any effect.
		if (!(entity.getPersistentData().m_128471_("simpleCheck"))) {
			entity.getPersistentData().m_128379_("simpleCheck", true);
			// The anonymous object runs a command and returns everything the command printed as
			// one string, so the command's reply can be tested like a value.
			if (new Object() {
				public String getResult(Entity ent, String command) {
					// The builder is final so the inner command source can append to it while the
					// command runs.
					final StringBuilder result = new StringBuilder();
					// When this guard fails, no command runs and the result is the empty string.
					// The equals("true") test then fails, and control goes to the activation
					// branch.
					if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
						CommandSource dataConsumer = new CommandSource() {
							// Each message sent to this source is appended as plain text. A
							// command that prints "true" therefore yields exactly "true", and any
							// extra text makes the comparison fail.
							public void m_213846_(Component message) {
								result.append(message.getString());
							}

							public boolean m_6999_() {
								return true;

							}

							public boolean m_7028_() {
								return true;
							}

							public boolean m_6102_() {
								return false;
							}
						};
						// The command runs with permission level 4, with the entity's position,
						// rotation, level, names and server, and with the entity itself, so @s in
						// the command means this entity.
						ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(dataConsumer, ent.m_20182_(), ent.m_20155_(),
										ent.m_9236_() instanceof ServerLevel _l ? _l : null, 4, ent.m_7755_().getString(),
										ent.m_5446_(), ent.m_9236_().m_7654_(), ent),
								command);
					}
					return result.toString();
				}
			}.getResult(entity, "/cursedfate Datapack ReturnAndPrint @s MaximumOutput").equals("true")) {
				{
					// Deactivation path: the query reported that maximum output is already on.
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_()
								.m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
												_ent.m_20155_(),
												_ent.m_9236_() instanceof ServerLevel _l ? _l : null, 4,
												_ent.m_7755_().getString(), _ent.m_5446_(),
												_ent.m_9236_().m_7654_(), _ent),
										"/cursedfate Addon SetMaximumOutput false @s");
					}
				}
				{
					// The capability field is set and synced to mirror the command above. An
					// entity without the capability skips this silently.
					boolean _setval = false;
					entity.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.kashimomaxoutput = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Both stop commands target @a, so every player stops hearing these two
					// sounds, not only this entity.
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_()
								.m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
												_ent.m_20155_(),
												_ent.m_9236_() instanceof ServerLevel _l ? _l : null, 4,
												_ent.m_7755_().getString(), _ent.m_5446_(),
												_ent.m_9236_().m_7654_(), _ent),
										"/stopsound @a * kashimo:music");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_()
								.m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
												_ent.m_20155_(),
												_ent.m_9236_() instanceof ServerLevel _l ? _l : null, 4,
												_ent.m_7755_().getString(), _ent.m_5446_(),
												_ent.m_9236_().m_7654_(), _ent),
										"/stopsound @a * kashimo:thunder2");
					}
				}
				// These three removals undo exactly the three effects that the activation branch
				// applies.
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19596_);
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19606_);
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19600_);
				// The first test is implied by the second, so only a stored timer of 3000 or more
				// skips the effects. For example, 3100 applies nothing here, while 2999 applies
				// all four.
				if (3300 <= entity.getPersistentData().m_128459_("MythicalBeastAmberTimer")
						|| 3000 <= entity.getPersistentData().m_128459_("MythicalBeastAmberTimer")) {
				} else {
					// Each effect lasts 1200 ticks (60 seconds at 20 ticks per second), with
					// amplifiers 3, 2, 2 and 1 in order.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1200, 3, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 1200, 2, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 1200, 2, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 1200, 1, false, false));
				}
				// Resetting the timer to 0 satisfies the activation test below, the next time the
				// gating flag lets the body run.
				entity.getPersistentData().m_128347_("MythicalBeastAmberTimer", 0);
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_()
								.m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
												_ent.m_20155_(),
												_ent.m_9236_() instanceof ServerLevel _l ? _l : null, 4,
												_ent.m_7755_().getString(), _ent.m_5446_(),
												_ent.m_9236_().m_7654_(), _ent),
										"/photon fx remove entity @s true photon:mabnew");
					}
				}
				{
					// DecimalFormat("#") renders 400 as "400", so the command receives a plain
					// integer.
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_()
								.m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
												_ent.m_20155_(),
												_ent.m_9236_() instanceof ServerLevel _l ? _l : null, 4,
												_ent.m_7755_().getString(), _ent.m_5446_(),
												_ent.m_9236_().m_7654_(), _ent),
										"/cursedfate Addon SetCooldown " + new DecimalFormat("#").format(400));
					}
				}
			} else {
				// The activation branch runs only when the timer is 0 or less. A positive timer
				// leaves this call with no effect beyond setting the flag.
				if (0 >= entity.getPersistentData().m_128459_("MythicalBeastAmberTimer")) {
					// 3600 is the value the deactivation threshold of 3000 is compared against, so
					// deactivating at once (3600 is at least 3000) skips the four effects.
					entity.getPersistentData().m_128347_("MythicalBeastAmberTimer", 3600);
					{
						// The command and the capability field are both set to true, keeping the
						// two stores in step, as the deactivation path does with false.
						Entity _ent = entity;
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
							_ent.m_20194_().m_129892_()
									.m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
													_ent.m_20155_(),
													_ent.m_9236_() instanceof ServerLevel _l ? _l : null, 4,
													_ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
											"/cursedfate Addon SetMaximumOutput true @s");
						}
					}
					{
						boolean _setval = true;
						entity.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.kashimomaxoutput = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
					// Particles are sent only when the world is a ServerLevel: 10 of one type
					// around (x, y, z), with offsets 3, 3, 3 and speed 0.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123813_, x, y, z, 10, 3, 3, 3, 0);
					// The music plays only when the KASHIMO_MUSIC game rule is on, at volume 2 and
					// pitch 1. The deactivation path stops it regardless of the rule.
					if (world.m_6106_().m_5470_().m_46207_(KashimoModGameRules.KASHIMO_MUSIC)) {
						if (world instanceof Level _level) {
							// Both sound blocks pick between two play calls using the level's side
							// check. Only the first branch passes null as the player argument.
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("kashimo:music")),
										SoundSource.PLAYERS, 2, 1);
							} else {
								_level.m_7785_(x, y, z,
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("kashimo:music")),
										SoundSource.PLAYERS, 2, 1, false);
							}
						}
					}
					// The thunder2 sound plays regardless of the game rule, at volume 1.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("kashimo:thunder2")),
									SoundSource.PLAYERS, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("kashimo:thunder2")), SoundSource.PLAYERS, 1, 1, false);
						}
					}
					// The effects last 3700 ticks, with amplifiers 2, 1 and 2. These are the three
					// effects that deactivation removes.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3700, 2, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 3700, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 3700, 2, false, false));
					{
						// This adds the photon:mabnew effect to the entity, and the deactivation
						// path removes it by the same name.
						Entity _ent = entity;
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
							_ent.m_20194_().m_129892_()
									.m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
													_ent.m_20155_(),
													_ent.m_9236_() instanceof ServerLevel _l ? _l : null, 4,
													_ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
											"/photon fx photon:mabnew entity @s 0 0 0 0 0 0 0 true true");
						}
					}
					{
						// The cooldown of 1 here, against 400 on deactivation, lets the ability be
						// used again almost at once after activating.
						Entity _ent = entity;
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
							_ent.m_20194_().m_129892_()
									.m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
													_ent.m_20155_(),
													_ent.m_9236_() instanceof ServerLevel _l ? _l : null, 4,
													_ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
											"/cursedfate Addon SetCooldown " + new DecimalFormat("#").format(1));
						}
					}
				}
			}
		}
	}
}
