// Stand-in for Minecraft's entity renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.Entity;

public interface EntityRenderer<T extends Entity> {
    /**
     * Minecraft's renderer submits a render state, not the entity.
     */
    void submit(T entity, PoseStack poseStack, SubmitNodeCollector collector);
}
