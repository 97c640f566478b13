/*
 * Render state for mice that joins the vanilla living-entity state with GeckoLib's ticket-keyed
 * extra data.
 */
package com.miviro.tinypaws.client.entity;

import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.renderer.base.GeoRenderState;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class MouseRenderState extends LivingEntityRenderState implements GeoRenderState {
    /**
     * Holds one value per ticket; adding the same ticket again replaces its value.
     */
    private final Map<DataTicket<?>, Object> dataMap = new HashMap<>();

    /**
     * Exposes the backing map, which GeckoLib's render-state interface uses to read values back.
     */
    public Map<DataTicket<?>, Object> getDataMap() {
        return dataMap;
    }

    @Override
    public <D> void addGeckolibData(DataTicket<D> dataTicket, D data) {
        this.dataMap.put(dataTicket, data);
    }

    @Override
    public boolean hasGeckolibData(DataTicket<?> dataTicket) {
        return this.dataMap.containsKey(dataTicket);
    }
}
