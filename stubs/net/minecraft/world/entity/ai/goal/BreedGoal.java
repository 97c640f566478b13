// Stand-in for Minecraft's breed goal.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    private static final double SEARCH_RADIUS = 8.0;
    private static final double BREED_DISTANCE_SQR = 9.0;
    private final Animal animal;
    private final double speedModifier;
    private Animal partner;

    public BreedGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!animal.isInLove()) {
            return false;
        }
        partner = animal.level().getEntitiesOfClass(Animal.class, animal.getBoundingBox().inflate(SEARCH_RADIUS), animal::canMate)
                .stream().min(Comparator.comparingDouble(animal::distanceToSqr)).orElse(null);
        return partner != null;
    }

    @Override
    public boolean canContinueToUse() {
        return partner.isAlive() && partner.isInLove() && animal.isInLove();
    }

    @Override
    public void tick() {
        animal.getLookControl().setLookAt(partner);
        animal.getNavigation().moveTo(partner, speedModifier);
        // Breeds on the first tick within three blocks, while Minecraft's goal first waits a few
        // seconds near the partner.
        if (animal.distanceToSqr(partner) < BREED_DISTANCE_SQR && animal.level() instanceof ServerLevel level) {
            animal.spawnChildFromBreeding(level, partner);
        }
    }
}
