// Stand-in for GeckoLib's cache for one animatable instance.
package com.geckolib.animatable.instance;

import com.geckolib.animatable.GeoEntity;

public class InstancedAnimatableInstanceCache extends AnimatableInstanceCache {
    public InstancedAnimatableInstanceCache(GeoEntity animatable) {
        super(animatable);
    }
}
