// Stand-in for Minecraft's synched data accessor.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
