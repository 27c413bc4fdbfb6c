/*
 * Cancels the method_3966 overload of class_902 that takes class_10022, class_4587, class_11659
 * and class_12075 at its head, so none of that method's own body runs.
 */
package com.example.instantxp.mixin.client;

import net.minecraft.class_10022;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_4587;
import net.minecraft.class_902;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_902.class)
public abstract class ExperienceOrbEntityRendererMixin {

    // Orbs are never drawn.
    @Inject(method = "method_3966(Lnet/minecraft/class_10022;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_12075;)V", at = @At("HEAD"), cancellable = true)
    private void instantxp$hideOrbs(class_10022 state, class_4587 matrices,
                                    class_11659 queue, class_12075 cameraState,
                                    CallbackInfo ci) {
        // No condition guards the cancel, and the parameters are declared only so the injector's
        // signature matches the target method.
        ci.cancel();
    }
}
