// Stand-in for Minecraft's registry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        if (registry.entries.putIfAbsent(key, value) != null) {
            throw new IllegalStateException("Duplicate registration for " + key.identifier());
        }
        return value;
    }

    public Map<ResourceKey<T>, T> entries() {
        return entries;
    }
}
