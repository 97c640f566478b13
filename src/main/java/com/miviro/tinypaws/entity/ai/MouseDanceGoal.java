/*
 * Keeps a mouse standing still and dancing while a playing jukebox is within 6 blocks. canUse and
 * canContinueToUse share one cached scan, so the world is searched on only every eleventh check,
 * and stop clears the dancing flag.
 */
package com.miviro.tinypaws.entity.ai;

import com.miviro.tinypaws.entity.MouseEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;

public class MouseDanceGoal extends Goal {
    private static final int RADIUS = 6;
    private static final int VERTICAL_RADIUS = 3;
    private static final int RESCAN_INTERVAL = 10;
    private final MouseEntity mouse;
    private int rescanTimer;
    private boolean cachedResult;

    public MouseDanceGoal(MouseEntity mouse) {
        this.mouse = mouse;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return hasNearbyPlayingJukebox();
    }

    @Override
    public boolean canContinueToUse() {
        return hasNearbyPlayingJukebox();
    }

    @Override
    public void start() {
        mouse.setDancing(true);
    }

    @Override
    public void stop() {
        mouse.setDancing(false);
    }

    @Override
    public void tick() {
        // Cancels any path each tick so the mouse dances in place.
        mouse.getNavigation().stop();
    }

    private boolean hasNearbyPlayingJukebox() {
        // Reuse the last scan result until the rescan interval has passed
        if (rescanTimer > 0) {
            rescanTimer--;
            return cachedResult;
        }
        // The timer is shared by both callers: a scan sets it to 10, the next 10 calls count it
        // down to 0 and return the cached value, and the call after that scans again.
        rescanTimer = RESCAN_INTERVAL;
        BlockPos origin = mouse.blockPosition();
        double radiusSqr = RADIUS * RADIUS;
        cachedResult = false;
        for (BlockPos pos : BlockPos.betweenClosed(
                origin.offset(-RADIUS, -VERTICAL_RADIUS, -RADIUS),
                origin.offset(RADIUS, VERTICAL_RADIUS, RADIUS))) {
            // Trims the 13 by 7 by 13 box to a sphere of radius 6. An offset of (6, 3, 0) has
            // squared distance 45, above 36, so it is skipped.
            if (pos.distSqr(origin) > radiusSqr) {
                continue;
            }
            if (mouse.level().getBlockEntity(pos) instanceof JukeboxBlockEntity jukebox
                    && jukebox.getSongPlayer().isPlaying()) {
                cachedResult = true;
                break;
            }
        }
        return cachedResult;
    }
}
