/*
 * Lets a tame mouse in WANDER mode now and then walk to the nearest bed and lie on it. canUse
 * rolls a 1-in-200 chance, then scans for bed-tagged blocks and stores the closest in bedPos, and
 * tick walks there and sets lying once close. The goal keeps running while the mouse lies. It ends
 * only when the mouse is untamed, leaves WANDER mode or the bed block is gone, and stop then
 * clears lying and the target.
 */
package com.miviro.tinypaws.entity.ai;

import com.miviro.tinypaws.entity.MouseEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;

public class MouseBedGoal extends Goal {
    private static final int SEARCH_RADIUS = 8;
    private static final int CHECK_CHANCE = 200;
    private final MouseEntity mouse;
    private BlockPos bedPos;
    private boolean lying;

    public MouseBedGoal(MouseEntity mouse) {
        this.mouse = mouse;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!mouse.isTame() || mouse.getBehaviorMode() != MouseEntity.BehaviorMode.WANDER) {
            return false;
        }
        if (mouse.getRandom().nextInt(CHECK_CHANCE) != 0) {
            return false;
        }
        bedPos = findNearbyBed();
        return bedPos != null;
    }

    @Override
    public boolean canContinueToUse() {
        return bedPos != null
                && mouse.isTame()
                && mouse.getBehaviorMode() == MouseEntity.BehaviorMode.WANDER
                && mouse.level().getBlockState(bedPos).is(BlockTags.BEDS);
    }

    @Override
    public void start() {
        lying = false;
    }

    @Override
    public void stop() {
        mouse.setLying(false);
        bedPos = null;
        lying = false;
    }

    @Override
    public void tick() {
        // Once lying, tick does nothing, so the mouse stays put until canContinueToUse fails.
        if (lying) {
            return;
        }
        mouse.getNavigation().moveTo(bedPos.getX() + 0.5, bedPos.getY(), bedPos.getZ() + 0.5, 1.0D);
        // Compares block positions, so this fires once the mouse's block is under 1.5 blocks from
        // the bed block.
        if (mouse.blockPosition().closerThan(bedPos, 1.5D)) {
            mouse.getNavigation().stop();
            mouse.setLying(true);
            lying = true;
        }
    }

    private BlockPos findNearbyBed() {
        BlockPos origin = mouse.blockPosition();
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        // Scans a 17 by 5 by 17 box, 8 blocks out sideways and 2 up and down, and keeps the bed
        // with the smallest squared distance.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-SEARCH_RADIUS, -2, -SEARCH_RADIUS),
                origin.offset(SEARCH_RADIUS, 2, SEARCH_RADIUS))) {
            if (!mouse.level().getBlockState(pos).is(BlockTags.BEDS)) {
                continue;
            }
            double dist = pos.distSqr(origin);
            if (dist < bestDist) {
                bestDist = dist;
                // betweenClosed reuses one mutable position, so the winner is copied before the
                // loop moves on.
                best = pos.immutable();
            }
        }
        return best;
    }
}
