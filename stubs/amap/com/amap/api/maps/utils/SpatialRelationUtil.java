// Stand-in for the AMap SDK's SpatialRelationUtil: the point of a line nearest to a given point.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /**
     * Projects the point onto each segment of the line (locally flat, longitude scaled by cos latitude) and
     * returns the index of the nearest segment's first point with the projected point.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        double scale = Math.cos(Math.toRadians(point.latitude));
        int best = 0;
        LatLng nearest = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < Math.max(points.size() - 1, 1); i++) {
            LatLng a = points.get(i), b = points.get(Math.min(i + 1, points.size() - 1));
            double dx = (b.longitude - a.longitude) * scale, dy = b.latitude - a.latitude;
            double px = (point.longitude - a.longitude) * scale, py = point.latitude - a.latitude;
            double length = dx * dx + dy * dy;
            double t = length == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / length));
            double ex = px - t * dx, ey = py - t * dy;
            if (ex * ex + ey * ey < bestDistance) {
                bestDistance = ex * ex + ey * ey;
                best = i;
                nearest = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            }
        }
        return new Pair<>(best, nearest);
    }
}
