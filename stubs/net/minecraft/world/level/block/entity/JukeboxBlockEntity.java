// Stand-in for Minecraft's jukebox block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.JukeboxSongPlayer;

public class JukeboxBlockEntity extends BlockEntity {
    /**
     * Plays nothing; the player only toggles a flag.
     */
    private final JukeboxSongPlayer songPlayer = new JukeboxSongPlayer();

    public JukeboxBlockEntity(BlockPos pos) {
        super(pos);
    }

    public JukeboxSongPlayer getSongPlayer() {
        return songPlayer;
    }
}
