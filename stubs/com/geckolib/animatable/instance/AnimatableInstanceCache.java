// Stand-in for GeckoLib's instance cache.
package com.geckolib.animatable.instance;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimatableInstanceCache {
    private final GeoEntity animatable;
    private final List<AnimationController<?>> controllers = new ArrayList<>();

    protected AnimatableInstanceCache(GeoEntity animatable) {
        this.animatable = animatable;
    }

    public List<AnimationController<?>> getControllers() {
        if (controllers.isEmpty()) {
            animatable.registerControllers(new AnimatableManager.ControllerRegistrar(controllers));
        }
        return controllers;
    }
}
