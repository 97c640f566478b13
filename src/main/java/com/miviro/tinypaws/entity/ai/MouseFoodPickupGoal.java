/*
 * Drives a mouse through taking one food item from a nearby dropped stack, running off with it and
 * eating it. phase holds the current step, which moves through GOTO_ITEM, PICKUP, RUN_AWAY and
 * EAT, and tick dispatches on it. Each step reuses timer as a delay or a counter. A step ends the
 * goal by setting phase to null, which canContinueToUse reads, and stop then resets the carried
 * item, the eating flag and the targets.
 */
package com.miviro.tinypaws.entity.ai;

import com.miviro.tinypaws.entity.MouseEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MouseFoodPickupGoal extends Goal {
    private static final double SEARCH_RADIUS = 8.0D;
    private static final double RUN_DISTANCE = 5.0D;
    private static final int PICKUP_DELAY = 10;
    private static final int EAT_DURATION = 40;
    private static final int MAX_RUN_TICKS = 100;
    private final MouseEntity mouse;
    private ItemEntity targetItem;
    private BlockPos runSpot;
    private Phase phase;
    private int timer;

    public MouseFoodPickupGoal(MouseEntity mouse) {
        this.mouse = mouse;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Runs only on the server, and not while the mouse already carries something.
        if (mouse.level().isClientSide() || !mouse.getCarriedItem().isEmpty()) {
            return false;
        }
        targetItem = findFoodItem();
        return targetItem != null;
    }

    @Override
    public boolean canContinueToUse() {
        return phase != null;
    }

    @Override
    public void start() {
        phase = Phase.GOTO_ITEM;
        timer = 0;
    }

    @Override
    public void stop() {
        // Clears the carried stack whether or not it was eaten, so a run cut short does not put
        // the taken item back as an entity.
        mouse.setCarriedItem(ItemStack.EMPTY);
        mouse.setEating(false);
        targetItem = null;
        runSpot = null;
        phase = null;
    }

    @Override
    public void tick() {
        switch (phase) {
            case GOTO_ITEM -> tickGotoItem();
            case PICKUP -> tickPickup();
            case RUN_AWAY -> tickRunAway();
            case EAT -> tickEat();
        }
    }

    private void tickGotoItem() {
        if (targetItem == null || !targetItem.isAlive()) {
            phase = null;
            return;
        }
        mouse.getNavigation().moveTo(targetItem.getX(), targetItem.getY(), targetItem.getZ(), 1.1D);
        mouse.getLookControl().setLookAt(targetItem);
        if (mouse.distanceToSqr(targetItem) <= 1.5D) {
            mouse.getNavigation().stop();
            phase = Phase.PICKUP;
            timer = PICKUP_DELAY;
        }
    }

    private void tickPickup() {
        // Post-decrement: starting at 10, this returns for 10 ticks and the pickup happens on the
        // 11th.
        if (timer-- > 0) {
            return;
        }
        if (targetItem == null || !targetItem.isAlive()) {
            phase = null;
            return;
        }
        // split(1) takes one item out of the ground stack, and the entity is removed only once its
        // stack is empty.
        ItemStack stolen = targetItem.getItem().split(1);
        if (targetItem.getItem().isEmpty()) {
            targetItem.discard();
        }
        mouse.setCarriedItem(stolen);
        targetItem = null;
        runSpot = findRunSpot();
        phase = Phase.RUN_AWAY;
        timer = 0;
    }

    private void tickRunAway() {
        if (runSpot == null) {
            mouse.setEating(true);
            phase = Phase.EAT;
            timer = EAT_DURATION;
            return;
        }
        mouse.getNavigation().moveTo(runSpot.getX() + 0.5D, runSpot.getY(), runSpot.getZ() + 0.5D, 1.2D);
        // timer counts run ticks from 0. The mouse stops and eats on arrival, or else on the 102nd
        // tick, when the value before the increment first exceeds 100.
        if (mouse.blockPosition().closerThan(runSpot, 1.5D) || timer++ > MAX_RUN_TICKS) {
            mouse.getNavigation().stop();
            mouse.setEating(true);
            phase = Phase.EAT;
            timer = EAT_DURATION;
        }
    }

    private void tickEat() {
        // Starting from EAT_DURATION 40, eating completes on the 41st tick.
        if (timer-- <= 0) {
            // Effects must come before the carried item is cleared, because they read it for the
            // particle type.
            spawnEatingEffects();
            mouse.heal(1.0F);
            mouse.setCarriedItem(ItemStack.EMPTY);
            mouse.setEating(false);
            phase = null;
        }
    }

    private void spawnEatingEffects() {
        ItemStack stack = mouse.getCarriedItem();
        // A null player means every nearby player hears the sound, and its pitch varies between
        // 1.2 and 1.6.
        mouse.level().playSound(
                null,
                mouse.getX(),
                mouse.getY(),
                mouse.getZ(),
                SoundEvents.GENERIC_EAT,
                SoundSource.NEUTRAL,
                0.6F,
                1.2F + mouse.getRandom().nextFloat() * 0.4F
        );
        // Particles are sent from the server to clients, and are skipped when nothing is carried.
        if (mouse.level() instanceof ServerLevel serverLevel && !stack.isEmpty()) {
            ItemParticleOption particle = new ItemParticleOption(ParticleTypes.ITEM, stack.getItem());
            serverLevel.sendParticles(
                    particle,
                    mouse.getX(),
                    mouse.getY() + 0.2D,
                    mouse.getZ(),
                    6,
                    0.08D,
                    0.08D,
                    0.08D,
                    0.05D
            );
        }
    }

    private ItemEntity findFoodItem() {
        // Searches 8 blocks beyond the mouse's bounding box on every side for live items with a
        // FOOD component and keeps the one with the smallest squared distance. On a tie the first
        // one found is kept, and null means none was found.
        AABB area = mouse.getBoundingBox().inflate(SEARCH_RADIUS);
        List<ItemEntity> items = mouse.level().getEntitiesOfClass(
                ItemEntity.class,
                area,
                item -> item.isAlive() && item.getItem().has(DataComponents.FOOD)
        );
        ItemEntity best = null;
        double bestDist = Double.MAX_VALUE;
        for (ItemEntity item : items) {
            double dist = item.distanceToSqr(mouse);
            if (dist < bestDist) {
                bestDist = dist;
                best = item;
            }
        }
        return best;
    }

    private BlockPos findRunSpot() {
        Vec3 randomDirection = new Vec3(mouse.getRandom().nextDouble() - 0.5D, 0.0D, mouse.getRandom().nextDouble() - 0.5D);
        // Each component is random in [-0.5, 0.5), and a vector of near-zero length falls back to
        // +X so that it can be normalized.
        if (randomDirection.lengthSqr() < 1.0E-4D) {
            randomDirection = new Vec3(1.0D, 0.0D, 0.0D);
        }
        // For (0.3, 0, -0.4), with length 0.5, normalizing gives (0.6, 0, -0.8) and scaling by
        // RUN_DISTANCE gives an offset of (3, 0, -4), five blocks away at the same height.
        Vec3 target = mouse.position().add(randomDirection.normalize().scale(RUN_DISTANCE));
        return BlockPos.containing(target);
    }

    private enum Phase {
        GOTO_ITEM,
        PICKUP,
        RUN_AWAY,
        EAT
    }
}
