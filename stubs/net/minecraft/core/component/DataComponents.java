// Stand-in for Minecraft's data components, keyed by class.
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;

public final class DataComponents {
    public static final Class<FoodProperties> FOOD = FoodProperties.class;
}
