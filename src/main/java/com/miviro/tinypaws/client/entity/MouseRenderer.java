/*
 * Entity renderer that joins the variant-aware geo model, the carried-item layer and the mouse
 * render state.
 */
package com.miviro.tinypaws.client.entity;

import com.geckolib.renderer.GeoEntityRenderer;
import com.miviro.tinypaws.entity.MouseEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.jspecify.annotations.Nullable;

public class MouseRenderer extends GeoEntityRenderer<MouseEntity, MouseRenderState> {
    public MouseRenderer(EntityRendererProvider.Context context) {
        super(context, new MouseGeoModel());
        // Adds the layer that draws the item in the mouse's mouth.
        withRenderLayer(new MouseMouthItemGeoLayer(context, this));
    }

    @Override
    public MouseRenderState createRenderState(MouseEntity animatable, @Nullable Void relatedObject) {
        // Each call returns a fresh, empty state.
        return new MouseRenderState();
    }
}
