// Stand-in for the AMap SDK's MyLocationStyle: how the my-location layer follows fixes.
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** Locate once. */
    public static final int LOCATION_TYPE_SHOW = 0;

    // The SDK's default (LOCATION_TYPE_LOCATION_ROTATE) follows every fix.
    private int myLocationType = 4;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
