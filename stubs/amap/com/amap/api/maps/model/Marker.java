// Stand-in for the AMap SDK's Marker: a marker on the stand-in map; its position can move.
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;
    private LatLng position;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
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
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
