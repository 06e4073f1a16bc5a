// Stand-in for the AMap SDK's CameraUpdate: a move to a camera position or to fit a box.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The camera after this update; a box keeps the tilt and bearing and takes the zoom (at most 19) at
     * which it fills the view less the padding, or keeps the zoom while the view has no size.
     */
    CameraPosition apply(CameraPosition current, MapView view) {
        if (position != null) {
            return position;
        }
        LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        double size = Math.min((view.getWidth() - 2 * padding) / (MapView.x(bounds.northeast) - MapView.x(bounds.southwest)),
                (view.getHeight() - 2 * padding) / (MapView.y(bounds.southwest) - MapView.y(bounds.northeast)));
        float zoom = view.getWidth() == 0 ? current.zoom : (float) Math.min(19, Math.log(size / view.worldSize(0)) / Math.log(2));
        return new CameraPosition(centre, zoom, current.tilt, current.bearing);
    }
}
