/*
 * Hooks the start of the cursedfate ability description procedure so this addon can supply its own
 * text: the helper is asked first, and only a non-null answer replaces the result.
 */
package com.evdevex.kashimoaddon.mixins;

import com.evdevex.kashimoaddon.helpers.KashimoAbilityDescriptionHelper;

import cursedfate.procedures.AbilityReturnDescrisionProcedure;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbilityReturnDescrisionProcedure.class, remap = false)
public class AbilityDescriptionMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void kashimo$injectDescription(Entity entity, double returntextline, CallbackInfoReturnable<String> cir) {
        String description = KashimoAbilityDescriptionHelper.getDescription(entity, returntextline);
        // A null from the helper lets the original procedure run and build its usual description
        // for that line.
        if (description != null) {
            cir.setReturnValue(description);
        }
    }
}
