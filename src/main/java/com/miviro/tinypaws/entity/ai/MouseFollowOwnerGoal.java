/*
 * Limits the standard follow-owner behavior to mice whose behavior mode is FOLLOW. Both the start
 * and continue checks test the mode first, so switching modes ends following at the next check.
 */
package com.miviro.tinypaws.entity.ai;

import com.miviro.tinypaws.entity.MouseEntity;

import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;

public class MouseFollowOwnerGoal extends FollowOwnerGoal {
    private final MouseEntity mouse;

    public MouseFollowOwnerGoal(MouseEntity mouse, double speedModifier, float startDistance, float stopDistance) {
        super(mouse, speedModifier, startDistance, stopDistance);
        this.mouse = mouse;
    }

    @Override
    public boolean canUse() {
        return mouse.getBehaviorMode() == MouseEntity.BehaviorMode.FOLLOW && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return mouse.getBehaviorMode() == MouseEntity.BehaviorMode.FOLLOW && super.canContinueToUse();
    }
}
