// Stand-in for Minecraft.
package net.minecraft;

public class class_902 {
    /**
     * The empty body draws nothing, whereas Minecraft's method submits the orb for drawing.
     */
    public void method_3966(class_10022 state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {}
}
