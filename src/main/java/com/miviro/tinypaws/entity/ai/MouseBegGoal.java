/*
 * Makes a mouse watch the nearest player within lookDistance who holds, in either hand, food the
 * mouse finds interesting, and sets its begging flag for as long as that lasts. Only the LOOK flag
 * is claimed, so movement goals can run alongside.
 */
package com.miviro.tinypaws.entity.ai;

import com.miviro.tinypaws.entity.MouseEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class MouseBegGoal extends Goal {
    private final MouseEntity mouse;
    private final float lookDistance;
    private Player player;

    public MouseBegGoal(MouseEntity mouse, float lookDistance) {
        this.mouse = mouse;
        this.lookDistance = lookDistance;
        setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        player = mouse.level().getNearestPlayer(
                mouse.getX(),
                mouse.getEyeY(),
                mouse.getZ(),
                lookDistance,
                entity -> entity instanceof Player player && isHoldingFood(player)
        );
        return player != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Range is rechecked with squared distances, so a lookDistance of 8 allows a squared
        // distance up to 64.
        return player != null
                && player.isAlive()
                && mouse.distanceToSqr(player) <= lookDistance * lookDistance
                && isHoldingFood(player);
    }

    @Override
    public void start() {
        mouse.setBegging(true);
    }

    @Override
    public void stop() {
        mouse.setBegging(false);
        player = null;
    }

    @Override
    public void tick() {
        // Turns the head toward the player by at most 30 degrees per tick on each axis.
        mouse.getLookControl().setLookAt(player, 30.0F, 30.0F);
    }

    private boolean isHoldingFood(Player player) {
        return mouse.isInterestingFood(player.getMainHandItem()) || mouse.isInterestingFood(player.getOffhandItem());
    }
}
