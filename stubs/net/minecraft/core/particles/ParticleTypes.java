// Stand-in for Minecraft's particle types, named by id.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final Identifier ITEM = Identifier.withDefaultNamespace("item");
}
