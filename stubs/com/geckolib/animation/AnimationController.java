// Stand-in for GeckoLib's animation controller.
package com.geckolib.animation;

import com.geckolib.animatable.GeoEntity;

import java.util.function.Function;

public class AnimationController<T extends GeoEntity> {
    private final Function<State<T>, RawAnimation> handler;

    /**
     * Ignores name and transitionTicks, which GeckoLib uses as controller key and blend time.
     */
    public AnimationController(String name, int transitionTicks, Function<State<T>, RawAnimation> handler) {
        this.handler = handler;
    }

    @SuppressWarnings("unchecked")
    public RawAnimation process(GeoEntity animatable, boolean moving) {
        return handler.apply(new State<>((T) animatable, moving));
    }

    public record State<T>(T animatable, boolean isMoving) {
        // No timeline plays, so speed does nothing.
        public void setControllerSpeed(float speed) {
        }

        public RawAnimation setAndContinue(RawAnimation animation) {
            return animation;
        }
    }
}
