// Stand-in for Minecraft's item model resolver; there are no models to resolve.
package net.minecraft.client.renderer.item;

public class ItemModelResolver {
}
