// Stand-in for Minecraft's navigation: straight at the target, no pathfinding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always accepts the target; Minecraft's moveTo returns whether a path was found.
     */
    public void moveTo(double x, double y, double z, double speedModifier) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
    }

    public void moveTo(Entity entity, double speedModifier) {
        moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
    }

    public void stop() {
        target = null;
    }

    public boolean isDone() {
        return target == null;
    }

    public void tick() {
        if (target == null) {
            return;
        }
        Vec3 offset = target.subtract(mob.position());
        double step = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        Vec3 next = offset.length() <= step ? target : mob.position().add(offset.normalize().scale(step));
        mob.setPos(next.x, next.y, next.z);
        if (next == target) {
            target = null;
        }
    }
}
