/*
 * Random strolling that avoids water, for mice. Untamed mice may always stroll, tame ones only in
 * WANDER mode, and no mouse strolls while lying, the state MouseBedGoal sets.
 */
package com.miviro.tinypaws.entity.ai;

import com.miviro.tinypaws.entity.MouseEntity;

import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;

public class MouseWanderGoal extends WaterAvoidingRandomStrollGoal {
    private final MouseEntity mouse;

    public MouseWanderGoal(MouseEntity mouse, double speedModifier) {
        super(mouse, speedModifier);
        this.mouse = mouse;
    }

    @Override
    public boolean canUse() {
        if (mouse.isTame() && mouse.getBehaviorMode() != MouseEntity.BehaviorMode.WANDER) {
            return false;
        }
        if (mouse.isLying()) {
            return false;
        }
        return super.canUse();
    }
}
