// Stand-in for Minecraft's look control.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    private Entity target;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Entity entity) {
        target = entity;
    }

    public void setLookAt(Entity entity, float maxYRotChange, float maxXRotChange) {
        // Rotation limits are ignored, so the head turns fully on the next tick.
        target = entity;
    }

    public void tick() {
        if (target != null) {
            double dx = target.getX() - mob.getX(), dz = target.getZ() - mob.getZ();
            mob.setYHeadRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f);
            target = null;
        }
    }
}
