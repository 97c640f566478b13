// Stand-in for Minecraft's sound events, named by id.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final Identifier GENERIC_EAT = Identifier.withDefaultNamespace("entity.generic.eat");
}
