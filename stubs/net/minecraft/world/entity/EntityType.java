// Stand-in for Minecraft's entity type.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(EntityFactory<T> factory, float width, float height, ResourceKey<EntityType<?>> key) {
    public static final EntityType<Player> PLAYER = new EntityType<>((type, level) -> new Player(level), 0.6f, 1.8f,
            ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("player")));
    public static final EntityType<ItemEntity> ITEM = new EntityType<>((type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY),
            0.25f, 0.25f, ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("item")));

    public T create(Level level, EntitySpawnReason reason) {
        // The spawn reason is ignored here, and this stub never returns null, while Minecraft's
        // create can return null when the entity type is not enabled.
        return factory.create(this, level);
    }

    public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        T entity = create(level, reason);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(level, new DifficultyInstance(), reason, null);
        }
        level.addFreshEntity(entity);
        return entity;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public record Builder<T extends Entity>(EntityFactory<T> factory, float width, float height) {
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped here, while Minecraft's builder keeps it on the type it
            // builds.
            return new Builder<>(factory, 0, 0);
        }

        public Builder<T> sized(float width, float height) {
            return new Builder<>(factory, width, height);
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, width, height, key);
        }
    }
}
