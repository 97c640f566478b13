/*
 * Render layer that draws whatever item a mouse carries, attached to its head bone. Each frame,
 * addRenderData asks getRelevantBones for the item to draw, stores it in the render state, and the
 * base layer later calls submitItemStackRender to place and scale it.
 */
package com.miviro.tinypaws.client.entity;

import com.geckolib.cache.model.GeoBone;
import com.geckolib.renderer.base.GeoRenderer;
import com.geckolib.renderer.layer.builtin.BlockAndItemGeoLayer;
import com.geckolib.util.RenderUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.miviro.tinypaws.entity.MouseEntity;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public class MouseMouthItemGeoLayer extends BlockAndItemGeoLayer<MouseEntity, Void, MouseRenderState> {
    /**
     * Bone the carried item follows; it has to match a bone name in the mouse model.
     */
    private static final String MOUTH_BONE = "Head";

    public MouseMouthItemGeoLayer(EntityRendererProvider.Context context, GeoRenderer<MouseEntity, Void, MouseRenderState> renderer) {
        super(context, renderer);
    }

    @Override
    protected List<RenderData> getRelevantBones(MouseEntity animatable, @Nullable Void relatedObject, MouseRenderState renderState, float partialTick) {
        ItemStack stack = animatable.getCarriedItem();
        // An empty hand yields no render entries, so nothing is drawn.
        if (stack.isEmpty()) return List.of();
        // Exactly one entry: the carried stack, resolved in FIXED display context and bound to the
        // head bone.
        return List.of(RenderData.item(MOUTH_BONE, ItemDisplayContext.FIXED, RenderUtil.createRenderStateForItem(stack, itemModelResolver, ItemDisplayContext.FIXED, animatable)));
    }

    @Override
    public void addRenderData(MouseEntity animatable, @Nullable Void relatedObject, MouseRenderState renderState, float partialTick) {
        List<RenderData> contents = getRelevantBones(animatable, relatedObject, renderState, partialTick);
        // The CONTENTS ticket is only set when there is an item, so a mouse carrying nothing adds
        // no layer data.
        if (!contents.isEmpty()) renderState.addGeckolibData(CONTENTS, contents);
    }

    @Override
    protected void submitItemStackRender(PoseStack poseStack, GeoBone bone, ItemStackRenderState stackState, ItemDisplayContext displayContext, MouseRenderState renderState, SubmitNodeCollector renderTasks, int packedLight) {
        // Push and pop keep these transforms local to the item, so the bone's pose stays unchanged
        // for later drawing.
        poseStack.pushPose();
        // Offsets the item by -0.02 on y and -0.12 on z, then tilts it 90 degrees about X and
        // shrinks it to a fifth of its size.
        poseStack.translate(0.0, -0.02, -0.12);
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0f));
        poseStack.scale(0.2f, 0.2f, 0.2f);
        super.submitItemStackRender(poseStack, bone, stackState, displayContext, renderState, renderTasks, packedLight);
        poseStack.popPose();
    }
}
