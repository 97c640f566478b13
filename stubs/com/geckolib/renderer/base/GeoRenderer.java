// Stand-in for GeckoLib's renderer interface.
package com.geckolib.renderer.base;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.cache.model.GeoBone;

public interface GeoRenderer<T extends GeoEntity, O, R extends GeoRenderState> {
    R createRenderState(T animatable, O relatedObject);

    GeoBone getBone(String name);
}
