// Stand-in for GeckoLib's raw animation: clip names; no timeline plays.
package com.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public record RawAnimation(List<String> clips) {
    public static RawAnimation begin() {
        return new RawAnimation(new ArrayList<>());
    }

    /**
     * Records no looping, unlike GeckoLib.
     */
    public RawAnimation thenLoop(String clip) {
        clips.add(clip);
        return this;
    }

    public RawAnimation thenPlay(String clip) {
        clips.add(clip);
        return this;
    }
}
