// Stand-in for the AMap SDK's AMapUtils: great-circle distance.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    /** Metres between two points: the chord between their unit vectors, turned into an arc on a sphere of radius 6371000.79 m. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lng1 = Math.toRadians(a.longitude);
        double lat2 = Math.toRadians(b.latitude), lng2 = Math.toRadians(b.longitude);
        double dx = Math.cos(lat1) * Math.cos(lng1) - Math.cos(lat2) * Math.cos(lng2);
        double dy = Math.cos(lat1) * Math.sin(lng1) - Math.cos(lat2) * Math.sin(lng2);
        double dz = Math.sin(lat1) - Math.sin(lat2);
        double chord = Math.sqrt(dx * dx + dy * dy + dz * dz);
        return (float) (Math.asin(chord / 2) * 12742001.579854401);
    }
}
