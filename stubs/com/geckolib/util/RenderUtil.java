// Stand-in for GeckoLib's render helpers.
package com.geckolib.util;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class RenderUtil {
    /**
     * Ignores the resolver and entity and keeps only the stack and context, while Minecraft's
     * resolver fills the render state with the item's model.
     */
    public static ItemStackRenderState createRenderStateForItem(ItemStack stack, ItemModelResolver resolver,
            ItemDisplayContext displayContext, Entity entity) {
        return new ItemStackRenderState(stack, displayContext);
    }
}
