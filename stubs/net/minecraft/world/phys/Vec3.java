// Stand-in for Minecraft's vector.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(Vec3 other) {
        return add(other.x, other.y, other.z);
    }

    public Vec3 add(double dx, double dy, double dz) {
        return new Vec3(x + dx, y + dy, z + dz);
    }

    public Vec3 subtract(Vec3 other) {
        return add(-other.x, -other.y, -other.z);
    }

    public Vec3 scale(double factor) {
        return new Vec3(x * factor, y * factor, z * factor);
    }

    public double lengthSqr() {
        return x * x + y * y + z * z;
    }

    public double length() {
        return Math.sqrt(lengthSqr());
    }

    /**
     * A zero vector gives NaN parts here; Minecraft returns ZERO below a tiny length.
     */
    public Vec3 normalize() {
        return scale(1 / length());
    }

    public Vec3 yRot(float radians) {
        double cos = Math.cos(radians), sin = Math.sin(radians);
        return new Vec3(x * cos + z * sin, y, z * cos - x * sin);
    }
}
