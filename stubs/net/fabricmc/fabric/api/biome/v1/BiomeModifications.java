// Stand-in for Fabric's biome modifications.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;

public final class BiomeModifications {
    private static final List<Spawn> SPAWNS = new ArrayList<>();

    /**
     * Selectors see only a biome key and a tag set, not Fabric's BiomeSelectionContext, and spawns
     * are only recorded.
     */
    public static void addSpawn(BiPredicate<ResourceKey<Biome>, Set<TagKey<Biome>>> selector, MobCategory category,
            EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new Spawn(selector, category, type, weight, minGroupSize, maxGroupSize));
    }

    public static List<Spawn> spawnsFor(ResourceKey<Biome> biome, Set<TagKey<Biome>> tags) {
        return SPAWNS.stream().filter(spawn -> spawn.selector().test(biome, tags)).toList();
    }

    public record Spawn(BiPredicate<ResourceKey<Biome>, Set<TagKey<Biome>>> selector, MobCategory category,
                        EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
    }
}
