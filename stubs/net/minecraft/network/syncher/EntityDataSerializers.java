// Stand-in for Minecraft's data serializers: the value classes.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public final class EntityDataSerializers {
    public static final Class<Byte> BYTE = Byte.class;
    public static final Class<Boolean> BOOLEAN = Boolean.class;
    public static final Class<ItemStack> ITEM_STACK = ItemStack.class;
}
