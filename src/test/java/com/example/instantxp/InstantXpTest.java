/*
 * Checks that an experience-orb mixin, woven by hand with ASM, cancels the vanilla tick and hands
 * the orb to the nearest non-spectator player, that it leaves the tick alone when no player can
 * take the orb, and that a renderer mixin cancels drawing. woven turns each mixin into a live
 * subclass of its target, and cancels calls that subclass's handler to see whether it cancelled.
 */
package com.example.instantxp;

import static org.junit.Assert.*;

import java.util.List;

import com.example.instantxp.mixin.*;
import com.example.instantxp.mixin.client.*;
import net.minecraft.*;
import org.junit.Test;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class InstantXpTest {

    // Mixin weaves only inside Fabric Loader; this makes the mixin a subclass of its target.
    static Object woven(Class<?> mixin) throws Exception {
        var node = new ClassNode();
        // SKIP_DEBUG drops line-number labels, so the constructor's super call is instruction 1.
        new ClassReader(mixin.getName()).accept(node, ClassReader.SKIP_DEBUG);
        // The values list alternates names and values, so index 1 is the first attribute's value,
        // a list of Types whose first entry becomes the superclass.
        node.superName = ((Type)((List<?>)node.invisibleAnnotations.get(0).values.get(1)).get(0)).getInternalName();
        // Clearing abstract lets newInstance succeed, and the next line retargets the
        // constructor's super call to the new superclass.
        node.access &= ~Opcodes.ACC_ABSTRACT;
        ((MethodInsnNode)node.methods.get(0).instructions.get(1)).owner = node.superName;
        // Flags 0 compute neither stack sizes nor frames, so the values that were read are written
        // back unchanged.
        var writer = new ClassWriter(0);
        node.accept(writer);
        var b = writer.toByteArray();
        // Parenting to the mixin's loader lets the woven class resolve stub and mixin types, and a
        // null name is taken from the bytes.
        return new ClassLoader(mixin.getClassLoader()) {
            Class<?> define() { return defineClass(null, b, 0, b.length); }
        }.define().getConstructor().newInstance();
    }

    static boolean cancels(Object woven) throws Exception {
        // Cancellable, so a cancel call is recorded rather than thrown.
        var ci = new CallbackInfo("", true);
        var handler = woven.getClass().getDeclaredMethods()[0];
        var args = new Object[handler.getParameterCount()];
        // Mixin handlers take the CallbackInfo last, and every other argument stays null.
        args[args.length - 1] = ci;
        handler.setAccessible(true);
        handler.invoke(woven, args);
        return ci.isCancelled();
    }

    static class_1303 orb(class_1937 world) throws Exception {
        var orb = (class_1303)woven(ExperienceOrbEntityMixin.class);
        orb.world = world;
        return orb;
    }

    /**
     * The player is added straight to the world's list, with no spawning.
     */
    static class_3222 player(class_3218 world, double x, double y, double z) {
        var player = new class_3222();
        player.method_5808(x, y, z, 0, 0);
        world.players.add(player);
        return player;
    }

    @Test
    public void handsOrbToNearestNonSpectator() throws Exception {
        // The orb sits at the origin, so the squared distances are 81, 1 (a spectator, skipped), 9
        // and 9, and the earlier 9 wins the tie.
        var world = new class_3218();
        player(world, 9, 0, 0);
        player(world, 1, 0, 0).spectator = true;
        var nearest = player(world, -2, 1, 2);
        player(world, 2, 2, 1);
        var orb = orb(world);
        assertTrue(cancels(orb) && orb.invisible && nearest.collected == orb);
        assertEquals(List.of(-2.0, 1.5, 2.0), List.of(orb.x, orb.y, orb.z));
    }

    @Test
    public void keepsVanillaTickWithoutTaker() throws Exception {
        var spectatorsOnly = new class_3218();
        player(spectatorsOnly, 1, 0, 0).spectator = true;
        // Covers a plain world, an empty server world and a world holding only spectators.
        for (class_1937 world : List.of(new class_1937(), new class_3218(), spectatorsOnly)) {
            var orb = orb(world);
            assertFalse(cancels(orb) || orb.invisible);
        }
    }

    @Test
    public void hidesOrbs() throws Exception {
        assertTrue(cancels(woven(ExperienceOrbEntityRendererMixin.class)));
    }
}
