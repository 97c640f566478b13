// Stand-in for Minecraft's level, in memory; sounds do nothing.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level implements LevelReader {
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public Entity getEntity(UUID uuid) {
        return entities.stream().filter(entity -> entity.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.isAlive() && entity.getBoundingBox().intersects(area) && predicate.test(entity))
                .toList();
    }

    /**
     * A negative maxDistance matches no player here, whereas Minecraft treats it as no limit.
     */
    public Player getNearestPlayer(double x, double y, double z, double maxDistance, Predicate<Entity> predicate) {
        Vec3 from = new Vec3(x, y, z);
        return entities.stream().filter(entity -> entity instanceof Player && predicate.test(entity))
                .map(Player.class::cast).filter(player -> player.position().subtract(from).length() <= maxDistance)
                .min(Comparator.comparingDouble(player -> player.position().subtract(from).length())).orElse(null);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR);
    }

    /**
     * Only stores the state; Minecraft also notifies neighbours and clients.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    /**
     * Calls the entity's handler directly; Minecraft's server instead sends the event to clients.
     */
    public void broadcastEntityEvent(Entity entity, byte event) {
        entity.handleEntityEvent(event);
    }

    /**
     * Does nothing; Minecraft plays or sends the sound.
     */
    public void playSound(Player player, double x, double y, double z, Identifier sound, SoundSource source,
                          float volume, float pitch) {
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
