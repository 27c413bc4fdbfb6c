// Stand-in for Minecraft.
package net.minecraft;

public class class_1297 {
    public class_1937 world;
    public double x, y, z;
    public boolean invisible;

    public class_1937 method_73183() { return world; }
    public void method_5648(boolean value) { invisible = value; }
    /**
     * Ignores yaw and pitch and keeps no previous position, although Minecraft's method also sets
     * both.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) { this.x = x; this.y = y; this.z = z; }
    public double method_5858(class_1297 o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
}
