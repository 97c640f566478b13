// Stand-in for Minecraft's random stroll goal; there is no water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private static final int INTERVAL = 120;
    private final Mob mob;
    private final double speedModifier;
    private Vec3 target;

    public WaterAvoidingRandomStrollGoal(Mob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (mob.getRandom().nextInt(INTERVAL) != 0) {
            return false;
        }
        // Picks any offset within ten blocks on each horizontal axis at the same height, unlike
        // Minecraft, which looks for a reachable land spot.
        target = mob.position().add(mob.getRandom().nextInt(21) - 10, 0, mob.getRandom().nextInt(21) - 10);
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(target.x, target.y, target.z, speedModifier);
    }
}
