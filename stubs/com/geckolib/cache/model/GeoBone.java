// Stand-in for GeckoLib's bone: its name from the geo file.
package com.geckolib.cache.model;

public record GeoBone(String name) {
}
