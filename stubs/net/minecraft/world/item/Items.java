// Stand-in for Minecraft's items.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

/**
 * Only three items; Minecraft has hundreds.
 */
public final class Items {
    public static final Item BREAD = new Item(new Item.Properties().food(new FoodProperties(5)));
    public static final Item APPLE = new Item(new Item.Properties().food(new FoodProperties(4)));
    public static final Item STICK = new Item(new Item.Properties());
}
