// Stand-in for GeckoLib's bone.
package com.geckolib.cache.model;

public record GeoBone(String name) {
}
