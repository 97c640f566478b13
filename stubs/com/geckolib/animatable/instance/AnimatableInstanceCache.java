// Stand-in for GeckoLib's instance cache.
package com.geckolib.animatable.instance;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimatableInstanceCache {
    private final List<AnimationController<?>> controllers = new ArrayList<>();

    protected AnimatableInstanceCache(GeoEntity animatable) {
        animatable.registerControllers(new AnimatableManager.ControllerRegistrar(controllers));
    }

    public List<AnimationController<?>> getControllers() {
        return controllers;
    }
}
