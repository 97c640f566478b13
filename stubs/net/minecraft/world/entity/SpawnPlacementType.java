// Stand-in for Minecraft's spawn placement type.
package net.minecraft.world.entity;

public interface SpawnPlacementType {
}
