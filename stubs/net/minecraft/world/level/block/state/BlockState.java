// Stand-in for Minecraft's block state.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.tags.TagKey;

/**
 * Tag sets fixed at construction.
 */
public record BlockState(boolean isAir, Set<TagKey<BlockState>> tags) {
    public boolean is(TagKey<BlockState> tag) {
        return tags.contains(tag);
    }
}
