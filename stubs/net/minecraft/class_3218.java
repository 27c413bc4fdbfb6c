// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;

public class class_3218 extends class_1937 {
    public List<class_3222> players = new ArrayList<>();

    /**
     * Filled only by direct adds, unlike Minecraft, which updates it as players join and leave.
     */
    public List<class_3222> method_18456() { return players; }
}
