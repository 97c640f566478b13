// Stand-in for GeckoLib's data ticket.
package com.geckolib.constant.dataticket;

public record DataTicket<D>(String id, Class<? extends D> objectType) {
    public static <D> DataTicket<D> create(String id, Class<? extends D> objectType) {
        return new DataTicket<>(id, objectType);
    }
}
