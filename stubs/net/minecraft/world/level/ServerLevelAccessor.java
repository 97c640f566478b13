// Stand-in for Minecraft's server level accessor.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelReader {
}
