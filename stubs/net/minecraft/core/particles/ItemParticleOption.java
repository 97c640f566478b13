// Stand-in for Minecraft's item particle.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public record ItemParticleOption(Identifier type, Item item) {
}
