// Stand-in for Fabric's biome selectors.
package net.fabricmc.fabric.api.biome.v1;

import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public final class BiomeSelectors {
    public static BiPredicate<ResourceKey<Biome>, Set<TagKey<Biome>>> tag(TagKey<Biome> tag) {
        // Checks only the tag set passed in, not the biome's tag data.
        return (biome, tags) -> tags.contains(tag);
    }

    @SafeVarargs
    public static BiPredicate<ResourceKey<Biome>, Set<TagKey<Biome>>> includeByKey(ResourceKey<Biome>... keys) {
        List<ResourceKey<Biome>> included = List.of(keys);
        return (biome, tags) -> included.contains(biome);
    }
}
