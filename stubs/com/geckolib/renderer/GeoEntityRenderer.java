// Stand-in for GeckoLib's entity renderer; nothing is drawn.
package com.geckolib.renderer;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animation.AnimationController;
import com.geckolib.cache.model.GeoBone;
import com.geckolib.model.DefaultedEntityGeoModel;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.GeoRenderer;
import com.geckolib.renderer.layer.builtin.BlockAndItemGeoLayer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class GeoEntityRenderer<T extends Entity & GeoEntity, R extends GeoRenderState>
        implements EntityRenderer<T>, GeoRenderer<T, Void, R> {
    private static final Logger LOGGER = LoggerFactory.getLogger("geckolib");
    private final DefaultedEntityGeoModel<T> model;
    private final Map<String, GeoBone> bones = new HashMap<>();
    private final Set<String> clips;
    private final List<BlockAndItemGeoLayer<T, Void, R>> layers = new ArrayList<>();

    protected GeoEntityRenderer(EntityRendererProvider.Context context, DefaultedEntityGeoModel<T> model) {
        this.model = model;
        // Reads both files when constructed and throws if either is absent; GeckoLib instead loads
        // models and animations into its cache on resource reload.
        JsonObject geometry = readJson(model.getModelResource()).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        for (JsonElement bone : geometry.getAsJsonArray("bones")) {
            String name = bone.getAsJsonObject().get("name").getAsString();
            bones.put(name, new GeoBone(name));
        }
        this.clips = readJson(model.getAnimationResource()).getAsJsonObject("animations").keySet();
    }

    public void withRenderLayer(BlockAndItemGeoLayer<T, Void, R> layer) {
        layers.add(layer);
    }

    @Override
    public GeoBone getBone(String name) {
        return bones.get(name);
    }

    @Override
    public void submit(T entity, PoseStack poseStack, SubmitNodeCollector collector) {
        R renderState = createRenderState(entity, null);
        model.addAdditionalStateData(entity, null, renderState);
        for (BlockAndItemGeoLayer<T, Void, R> layer : layers) {
            // Partial tick is fixed at 1 here; GeckoLib passes the frame's partial tick.
            layer.addRenderData(entity, null, renderState, 1.0f);
        }
        boolean moving = entity.getX() != entity.xo || entity.getY() != entity.yo || entity.getZ() != entity.zo;
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getControllers()) {
            for (String clip : controller.process(entity, moving).clips()) {
                if (!clips.contains(clip)) {
                    LOGGER.warn("Clip {} is missing from {}", clip, model.getAnimationResource());
                }
            }
        }
        Identifier texture = model.getTextureResource(renderState);
        // Only checks that the texture exists and throws if not; Minecraft instead draws its
        // missing-texture pattern.
        resource(texture);
        collector.submitModel(texture);
        for (BlockAndItemGeoLayer<T, Void, R> layer : layers) {
            layer.submitItems(poseStack, renderState, collector);
        }
    }

    private static URL resource(Identifier id) {
        String path = "assets/" + id.namespace() + "/" + id.path();
        URL url = GeoEntityRenderer.class.getClassLoader().getResource(path);
        if (url == null) {
            throw new IllegalStateException("Missing resource " + path);
        }
        return url;
    }

    private static JsonObject readJson(Identifier id) {
        try (Reader reader = new InputStreamReader(resource(id).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
