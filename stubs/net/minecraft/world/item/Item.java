// Stand-in for Minecraft's item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.food.FoodProperties;

public class Item {
    final Map<Class<?>, Object> components;

    public Item(Properties properties) {
        this.components = properties.components;
    }

    public static class Properties {
        private final Map<Class<?>, Object> components = new HashMap<>();
        EntityType<?> spawnEgg;

        public Properties food(FoodProperties food) {
            components.put(DataComponents.FOOD, food);
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            spawnEgg = type;
            return this;
        }

        // Items are known by their registry entries.
        public Properties setId(ResourceKey<Item> id) {
            return this;
        }
    }
}
