/*
 * Geo model that picks each mouse's texture by its colour variant. The variant is copied from the
 * entity into the render state while it is being extracted, and texture lookup later reads it back
 * from there.
 */
package com.miviro.tinypaws.client.entity;

import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.model.DefaultedEntityGeoModel;
import com.geckolib.renderer.base.GeoRenderState;
import com.miviro.tinypaws.TinyPaws;
import com.miviro.tinypaws.entity.ModEntityTypes;
import com.miviro.tinypaws.entity.MouseEntity;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class MouseGeoModel extends DefaultedEntityGeoModel<MouseEntity> {

    /**
     * Ticket key under which the variant travels from the entity to the render state.
     */
    private static final DataTicket<MouseEntity.ColorVariant> COLOR_VARIANT = DataTicket.create(
            "tinypaws_mouse_color_variant", MouseEntity.ColorVariant.class);
    /**
     * One texture per variant, all built in the constructor, so lookups during rendering never
     * build paths.
     */
    private final Map<MouseEntity.ColorVariant, Identifier> textures = new EnumMap<>(MouseEntity.ColorVariant.class);

    public MouseGeoModel() {
        super(ModEntityTypes.MOUSE);
        for (MouseEntity.ColorVariant variant : MouseEntity.ColorVariant.values()) {
            // NORMAL maps to "mouse"; any other variant becomes "mouse_" plus its lowercased name,
            // so a variant X uses "mouse_x".
            String name = variant == MouseEntity.ColorVariant.NORMAL ? "mouse" : "mouse_" + variant.name().toLowerCase(Locale.ROOT);
            textures.put(variant, buildFormattedTexturePath(Identifier.fromNamespaceAndPath(TinyPaws.MOD_ID, name)));
        }
    }

    @Override
    public void addAdditionalStateData(MouseEntity animatable, Object relatedObject, GeoRenderState renderState) {
        super.addAdditionalStateData(animatable, relatedObject, renderState);
        // Texture lookup only sees the render state, so the variant has to be stored here first.
        renderState.addGeckolibData(COLOR_VARIANT, animatable.getColorVariant());
    }

    @Override
    public Identifier getTextureResource(GeoRenderState renderState) {
        // A render state without the ticket falls back to the NORMAL texture.
        return textures.get(renderState.getOrDefaultGeckolibData(COLOR_VARIANT, MouseEntity.ColorVariant.NORMAL));
    }
}
