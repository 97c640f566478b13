/*
 * Registers the mouse entity type and its attributes, spawn placement rule and biome spawns. The
 * type is registered when the class is initialized, and each register method reads MOUSE, so any
 * of them runs that registration first. Natural spawns need the vanilla animal rules to pass and
 * an air pocket nearby that looks like a hole.
 */
package com.miviro.tinypaws.entity;

import com.miviro.tinypaws.TinyPaws;

import java.lang.reflect.Method;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;

public class ModEntityTypes {
    /**
     * Registered as "tinypaws:mouse" in the creature category, 0.3 wide by 0.25 tall.
     */
    public static final EntityType<MouseEntity> MOUSE = register(
            "mouse",
            EntityType.Builder.of(MouseEntity::new, MobCategory.CREATURE).sized(0.3f, 0.25f)
    );

    /**
     * Biome spawn weights: forests use 15, and the listed open biomes use 10. Each spawn places a
     * group of 4 to 6 mice.
     */
    private static final int FOREST_WEIGHT = 15;
    private static final int VILLAGE_WEIGHT = 10;
    private static final int MIN_GROUP_SIZE = 4;
    private static final int MAX_GROUP_SIZE = 6;
    /**
     * Half-width of the hole search area, in blocks.
     */
    private static final int HOLE_SEARCH_RADIUS = 3;

    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        // One key both names the builder's type and places it in the registry, so the two always
        // agree.
        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE,
                Identifier.fromNamespaceAndPath(TinyPaws.MOD_ID, name)
        );
        return Registry.register(
                BuiltInRegistries.ENTITY_TYPE,
                key,
                builder.build(key)
        );
    }

    public static void registerModEntityTypes() {
        // Only logs, but calling it loads the class, and that runs the static registration of
        // MOUSE.
        TinyPaws.LOGGER.info("Registering entities for " + TinyPaws.MOD_ID);
    }

    public static void registerAttributes() {
        FabricDefaultAttributeRegistry.register(MOUSE, MouseEntity.createAttributes());
    }

    public static void registerSpawns() {
        // SpawnPlacements.register is not public, so it is reached through reflection
        try {
            Method register = SpawnPlacements.class.getDeclaredMethod(
                    "register",
                    EntityType.class,
                    SpawnPlacementType.class,
                    Heightmap.Types.class,
                    SpawnPlacements.SpawnPredicate.class
            );
            register.setAccessible(true);
            // The receiver is null because the method is static. Mice are placed on the ground
            // using the heightmap that ignores leaves.
            register.invoke(null, MOUSE, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (SpawnPlacements.SpawnPredicate<MouseEntity>) ModEntityTypes::canSpawnNearHole);
        } catch (ReflectiveOperationException e) {
            // A reflective failure becomes unchecked, so mod initialization stops rather than
            // going on without a placement rule.
            throw new RuntimeException("Failed to register mouse spawn placement", e);
        }

        BiomeModifications.addSpawn(
                BiomeSelectors.tag(BiomeTags.IS_FOREST),
                MobCategory.CREATURE,
                MOUSE,
                FOREST_WEIGHT,
                MIN_GROUP_SIZE,
                MAX_GROUP_SIZE
        );

        // Open biomes chosen by key rather than by tag.
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(
                        Biomes.PLAINS,
                        Biomes.SNOWY_PLAINS,
                        Biomes.DESERT,
                        Biomes.SAVANNA,
                        Biomes.TAIGA
                ),
                MobCategory.CREATURE,
                MOUSE,
                VILLAGE_WEIGHT,
                MIN_GROUP_SIZE,
                MAX_GROUP_SIZE
        );
    }

    private static boolean canSpawnNearHole(EntityType<MouseEntity> type, ServerLevelAccessor level, EntitySpawnReason spawnReason, BlockPos pos, RandomSource random) {
        // The hole scan runs only when the vanilla animal checks have passed, because && stops at
        // the first false.
        return Animal.checkAnimalSpawnRules(type, level, spawnReason, pos, random) && hasNearbyGroundHole(level, pos);
    }

    // An air block on solid ground with at least two non-air horizontal neighbours counts as a hole
    private static boolean hasNearbyGroundHole(LevelReader level, BlockPos pos) {
        // The box spans 7 by 3 by 7 blocks (x and z from -3 to +3, y from -1 to +1), so at most
        // 147 candidates are checked.
        for (BlockPos candidate : BlockPos.betweenClosed(
                pos.offset(-HOLE_SEARCH_RADIUS, -1, -HOLE_SEARCH_RADIUS),
                pos.offset(HOLE_SEARCH_RADIUS, 1, HOLE_SEARCH_RADIUS)
        )) {
            if (!level.getBlockState(candidate).isAir()) continue;
            // The candidate has to rest on a block that is not air.
            if (level.getBlockState(candidate.below()).isAir()) continue;

            int solidSides = 0;
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                if (!level.getBlockState(candidate.relative(direction)).isAir()) {
                    solidSides += 1;
                }
            }
            // Returns at the first match. For example, an air block with stone below and stone to
            // the north and east counts as a hole, but one with only a single non-air neighbour
            // does not.
            if (solidSides >= 2) return true;
        }
        return false;
    }
}
