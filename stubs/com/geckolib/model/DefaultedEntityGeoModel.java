// Stand-in for GeckoLib's defaulted entity model.
package com.geckolib.model;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public abstract class DefaultedEntityGeoModel<T extends GeoEntity> {
    private final Identifier modelResource;
    private final Identifier animationResource;

    protected DefaultedEntityGeoModel(EntityType<?> type) {
        Identifier id = type.key().identifier();
        this.modelResource = Identifier.fromNamespaceAndPath(id.namespace(), "geckolib/models/entity/" + id.path() + ".geo.json");
        this.animationResource = Identifier.fromNamespaceAndPath(id.namespace(),
                "geckolib/animations/entity/" + id.path() + ".animation.json");
    }

    public Identifier getModelResource() {
        return modelResource;
    }

    public Identifier getAnimationResource() {
        return animationResource;
    }

    protected Identifier buildFormattedTexturePath(Identifier base) {
        return Identifier.fromNamespaceAndPath(base.namespace(), "textures/entity/" + base.path() + ".png");
    }

    public void addAdditionalStateData(T animatable, Object relatedObject, GeoRenderState renderState) {
    }

    public abstract Identifier getTextureResource(GeoRenderState renderState);
}
