// Stand-in for Minecraft's renderer provider.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /**
     * Holds only an item model resolver, while Minecraft's context carries many more resources.
     */
    class Context {
        private final ItemModelResolver itemModelResolver = new ItemModelResolver();

        public ItemModelResolver getItemModelResolver() {
            return itemModelResolver;
        }
    }
}
