// Stand-in for GeckoLib's render state.
package com.geckolib.renderer.base;

import com.geckolib.constant.dataticket.DataTicket;

import java.util.Map;

public interface GeoRenderState {
    Map<DataTicket<?>, Object> getDataMap();

    <D> void addGeckolibData(DataTicket<D> dataTicket, D data);

    boolean hasGeckolibData(DataTicket<?> dataTicket);

    @SuppressWarnings("unchecked")
    default <D> D getOrDefaultGeckolibData(DataTicket<D> dataTicket, D defaultValue) {
        return hasGeckolibData(dataTicket) ? (D) getDataMap().get(dataTicket) : defaultValue;
    }
}
