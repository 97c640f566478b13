// Stand-in for Minecraft's jukebox song player; no audio.
package net.minecraft.world.item;

public class JukeboxSongPlayer {
    private boolean playing;

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
