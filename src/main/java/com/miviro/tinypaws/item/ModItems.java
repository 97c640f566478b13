/*
 * Registers the mouse spawn egg in the built-in item registry under the mod's namespace, as the
 * class's static initialisers run.
 */
package com.miviro.tinypaws.item;

import com.miviro.tinypaws.TinyPaws;
import com.miviro.tinypaws.entity.ModEntityTypes;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;

public class ModItems {
    /**
     * Must stay above the item: static fields initialise in order, so registering the item would
     * otherwise read this key as null.
     */
    private static final ResourceKey<Item> MOUSE_SPAWN_EGG_KEY = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath(TinyPaws.MOD_ID, "mouse_spawn_egg")
    );

    /**
     * Spawn egg for {@link ModEntityTypes#MOUSE}, shown in the mod's creative tab.
     */
    public static final Item MOUSE_SPAWN_EGG = Registry.register(
            BuiltInRegistries.ITEM,
            MOUSE_SPAWN_EGG_KEY,
            new SpawnEggItem(new Item.Properties().spawnEgg(ModEntityTypes.MOUSE).setId(MOUSE_SPAWN_EGG_KEY))
    );

    /**
     * Only logs; calling it forces the class to load, which registers the egg.
     */
    public static void registerModItems() {
        TinyPaws.LOGGER.info("Registering items for " + TinyPaws.MOD_ID);
    }
}
