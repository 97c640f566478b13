// Stand-in for GeckoLib's item layer.
package com.geckolib.renderer.layer.builtin;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.cache.model.GeoBone;
import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.GeoRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.item.ItemDisplayContext;

public abstract class BlockAndItemGeoLayer<T extends GeoEntity, O, R extends GeoRenderState> {
    @SuppressWarnings("unchecked")
    protected static final DataTicket<List<RenderData>> CONTENTS =
            DataTicket.create("block_and_item_contents", (Class<List<RenderData>>) (Class<?>) List.class);
    private static final int FULL_BRIGHT = 0xF000F0;
    protected final ItemModelResolver itemModelResolver;
    private final GeoRenderer<T, O, R> renderer;

    protected BlockAndItemGeoLayer(EntityRendererProvider.Context context, GeoRenderer<T, O, R> renderer) {
        this.itemModelResolver = context.getItemModelResolver();
        this.renderer = renderer;
    }

    protected abstract List<RenderData> getRelevantBones(T animatable, O relatedObject, R renderState, float partialTick);

    public abstract void addRenderData(T animatable, O relatedObject, R renderState, float partialTick);

    public void submitItems(PoseStack poseStack, R renderState, SubmitNodeCollector collector) {
        for (RenderData data : renderState.getOrDefaultGeckolibData(CONTENTS, List.of())) {
            GeoBone bone = renderer.getBone(data.boneName());
            if (bone != null) {
                submitItemStackRender(poseStack, bone, data.itemState(), data.displayContext(), renderState, collector, FULL_BRIGHT);
            }
        }
    }

    /**
     * Ignores the display context, render state and light, and submits at the current pose;
     * GeckoLib's layer first moves the pose to the bone before rendering the item.
     */
    protected void submitItemStackRender(PoseStack poseStack, GeoBone bone, ItemStackRenderState stackState,
            ItemDisplayContext displayContext, R renderState, SubmitNodeCollector renderTasks,
                    int packedLight) {
        renderTasks.submitItem(stackState, bone.name(), poseStack);
    }

    public record RenderData(String boneName, ItemDisplayContext displayContext, ItemStackRenderState itemState) {
        public static RenderData item(String boneName, ItemDisplayContext displayContext, ItemStackRenderState itemState) {
            return new RenderData(boneName, displayContext, itemState);
        }
    }
}
