// Stand-in for Minecraft's owner-hurt target goal, left bare: it never starts.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtTargetGoal extends Goal {
    public OwnerHurtTargetGoal(TamableAnimal tamable) {
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
