// Stand-in for Minecraft.
package net.minecraft;

public abstract class class_1657 extends class_1297 {
    public boolean spectator;
    public class_1303 collected;

    /**
     * Reads a plain field, whereas Minecraft derives this from the player's game mode.
     */
    public boolean method_7325() { return spectator; }
}
