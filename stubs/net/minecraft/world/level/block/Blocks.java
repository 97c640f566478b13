// Stand-in for Minecraft's blocks, as states.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Fields are fixed-tag states, unlike Minecraft's Block objects.
 */
public final class Blocks {
    public static final BlockState AIR = new BlockState(true, Set.of());
    public static final BlockState STONE = new BlockState(false, Set.of());
    public static final BlockState GRASS_BLOCK = new BlockState(false, Set.of(BlockTags.ANIMALS_SPAWNABLE_ON));
    public static final BlockState RED_BED = new BlockState(false, Set.of(BlockTags.BEDS));
}
