/*
 * Hooks the start of method_5773 on class_1303 so that, in a class_3218 world, the orb skips the
 * rest of that method and is instead moved onto the nearest qualifying class_3222 and passed to
 * method_5694 for it. Any other world type, or a world with no qualifying player, falls through to
 * the unchanged method.
 */
package com.example.instantxp.mixin;

import java.util.List;

import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1303.class)
public abstract class ExperienceOrbEntityMixin {

    @Inject(method = "method_5773", at = @At("HEAD"), cancellable = true)
    private void instantxp$giveXpDirectly(CallbackInfo ci) {
        // The double cast through Object is how the mixin reaches the target instance its code is
        // merged into.
        class_1303 orb = (class_1303)(Object)this;
        class_1937 world = orb.method_73183();
        if (!(world instanceof class_3218)) {
            return;
        }

        class_3218 serverWorld = (class_3218)world;
        List<? extends class_1657> players = serverWorld.method_18456();
        if (players.isEmpty()) {
            return;
        }

        class_3222 closest = null;
        // Starting at Double.MAX_VALUE lets the first player with a finite distance take the lead,
        // and the strict comparison keeps the earlier player on ties.
        double closestDistance = Double.MAX_VALUE;
        for (class_1657 player : players) {
            if (!(player instanceof class_3222)) {
                continue;
            }
            class_3222 serverPlayer = (class_3222)player;
            if (serverPlayer.method_7325()) {
                continue;
            }
            double distance = serverPlayer.method_5858(orb);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = serverPlayer;
            }
        }

        // This is reached when every listed player was skipped, for example all flagged by
        // method_7325, leaving method_5773 to run normally.
        if (closest == null) {
            return;
        }

        // Move the orb onto the nearest non-spectator player and hand it over right away.
        orb.method_5648(true);
        orb.method_5808(
            closest.method_23317(),
            closest.method_23318() + 0.5,
            closest.method_23321(),
            0.0F,
            0.0F
        );
        orb.method_5694(closest);
        // Cancelling only after the handover skips the rest of method_5773 for this call.
        ci.cancel();
    }
}
