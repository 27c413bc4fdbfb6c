// Stand-in for Minecraft.
package net.minecraft;

public class class_1303 extends class_1297 {
    public void method_5773() {}
    /**
     * Only records the collector, whereas Minecraft's version grants experience and removes the
     * orb.
     */
    public void method_5694(class_1657 player) { player.collected = this; }
}
