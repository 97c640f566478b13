// Stand-in for Minecraft's server level; particles do nothing.
package net.minecraft.server.level;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() {
        super(false);
    }

    public void sendParticles(ItemParticleOption particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
    }
}
