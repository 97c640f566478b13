// Stand-in for Minecraft's animal.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class Animal extends AgeableMob {
    private static final int LOVE_TICKS = 600;
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> type, LevelReader level,
            EntitySpawnReason spawnReason, BlockPos pos, RandomSource random) {
        // Light is not checked here, while Minecraft also requires the spot to be bright enough.
        return level.getBlockState(pos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON);
    }

    @Override
    public void tick() {
        super.tick();
        if (inLove > 0) {
            inLove--;
        }
    }

    public boolean canFallInLove() {
        return inLove <= 0;
    }

    public boolean isInLove() {
        return inLove > 0;
    }

    public void setInLove(Player player) {
        inLove = LOVE_TICKS;
    }

    public boolean canMate(Animal other) {
        return other != this && other.getClass() == getClass() && isInLove() && other.isInLove();
    }

    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
        stack.shrink(1);
    }

    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = getBreedOffspring(level, partner);
        // The parents get no breeding cooldown and the child is not made a baby here, unlike
        // Minecraft.
        inLove = 0;
        partner.inLove = 0;
        if (child != null) {
            child.setPos(getX(), getY(), getZ());
            level.addFreshEntity(child);
        }
    }
}
