// Stand-in for the AMap SDK's Marker: a marker on the stand-in map; its position can move, and the map
// redraws when it does.
package com.amap.api.maps.model;

import android.view.View;

public class Marker {
    private final MarkerOptions options;
    private final View map;
    private LatLng position;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, View map) {
        this.options = options;
        this.map = map;
        position = options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
