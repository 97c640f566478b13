// Stand-in for Minecraft's item render state.
package net.minecraft.client.renderer.item;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public record ItemStackRenderState(ItemStack stack, ItemDisplayContext displayContext) {
}
