// Stand-in for Minecraft's follow-owner goal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private LivingEntity owner;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        owner = tamable.getOwner();
        return owner != null && !tamable.isOrderedToSit() && tamable.distanceToSqr(owner) > startDistance * startDistance;
    }

    @Override
    public boolean canContinueToUse() {
        return owner.isAlive() && !tamable.isOrderedToSit() && tamable.distanceToSqr(owner) > stopDistance * stopDistance;
    }

    @Override
    public void stop() {
        tamable.getNavigation().stop();
    }

    @Override
    public void tick() {
        tamable.getLookControl().setLookAt(owner);
        // No teleport here; Minecraft's goal teleports the pet to its owner once it falls far
        // enough behind.
        tamable.getNavigation().moveTo(owner, speedModifier);
    }
}
