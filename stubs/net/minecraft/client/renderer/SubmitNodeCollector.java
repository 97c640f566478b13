// Stand-in for Minecraft's render collector: keeps what was submitted.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public record SubmitNodeCollector(List<Identifier> textures, List<SubmittedItem> items) {
    public SubmitNodeCollector() {
        this(new ArrayList<>(), new ArrayList<>());
    }

    public void submitModel(Identifier texture) {
        textures.add(texture);
    }

    /**
     * Records the stack, the bone name and a copy of the matrix instead of queuing a draw.
     */
    public void submitItem(ItemStackRenderState itemState, String bone, PoseStack poseStack) {
        items.add(new SubmittedItem(itemState.stack(), bone, new Matrix4f(poseStack.last())));
    }

    public record SubmittedItem(ItemStack stack, String bone, Matrix4f pose) {
    }
}
