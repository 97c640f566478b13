/*
 * Client entry point that binds the mouse entity type to its renderer, so mice placed by the
 * common initializer can be drawn on the client.
 */
package com.miviro.tinypaws.client;

import com.miviro.tinypaws.client.entity.MouseRenderer;
import com.miviro.tinypaws.entity.ModEntityTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/**
 * Client-only initializer for renderer/layer wiring.
 */
public class TinyPawsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntityTypes.MOUSE, MouseRenderer::new);
    }
}
