// Stand-in for GeckoLib's animatable entity.
package com.geckolib.animatable;

import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;

public interface GeoEntity {
    AnimatableInstanceCache getAnimatableInstanceCache();

    void registerControllers(AnimatableManager.ControllerRegistrar controllers);
}
