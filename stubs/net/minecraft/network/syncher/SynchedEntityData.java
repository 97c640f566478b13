// Stand-in for Minecraft's synched entity data.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public record SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) {
    private static int nextId;

    /**
     * Ids come from one counter shared by all classes and the owner is ignored, while Minecraft
     * numbers them per entity class.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, Class<T> type) {
        return new EntityDataAccessor<>(nextId++);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor)) {
            throw new IllegalStateException("Undefined entity data " + accessor.id());
        }
        return (T) values.get(accessor);
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        values.put(accessor, value);
    }

    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

        public <T> void define(EntityDataAccessor<T> accessor, T value) {
            values.put(accessor, value);
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
