// Stand-in for Minecraft's biome type.
package net.minecraft.world.level.biome;

public final class Biome {
}
