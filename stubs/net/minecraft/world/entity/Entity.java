// Stand-in for Minecraft's entity; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    public double xo;
    public double yo;
    public double zo;
    private float yRot;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getEyeY() {
        return y + type.height() * 0.85;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position());
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /**
     * Built anew on each call from position and type size, while Minecraft keeps a stored box that
     * setPos moves.
     */
    public AABB getBoundingBox() {
        double halfWidth = type.width() / 2.0;
        return new AABB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + type.height(), z + halfWidth);
    }

    public double distanceToSqr(Entity other) {
        return other.position().subtract(position()).lengthSqr();
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    // The stand-in shows no effects for entity events.
    public void handleEntityEvent(byte event) {
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
    }
}
