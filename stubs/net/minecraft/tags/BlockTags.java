// Stand-in for Minecraft's block tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockTags {
    /**
     * Typed by BlockState, while Minecraft's block tags use Block.
     */
    public static final TagKey<BlockState> BEDS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("beds"));
    public static final TagKey<BlockState> ANIMALS_SPAWNABLE_ON =
            TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("animals_spawnable_on"));
}
