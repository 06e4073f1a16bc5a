// Stand-in for the AMap SDK's BitmapDescriptor: names a marker icon (a drawable id, 0 for the default pin).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
