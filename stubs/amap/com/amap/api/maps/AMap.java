// Stand-in for the AMap SDK's AMap: keeps the markers, lines, camera and listeners set on the map (its
// view redraws when they change), and reports my-location fixes from the host's LocationManager (last
// known location, then updates).
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView view;
    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    // The SDK opens on Beijing at zoom 10.
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    // The last move, made from cameraPosition when the camera is read, so a box fits the view's size then.
    private CameraUpdate cameraUpdate;
    private OnMyLocationChangeListener myLocationChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private LocationListener locating;

    AMap(MapView view) {
        this.view = view;
        context = view.getContext();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Returns every marker added since the last clear, including any outside the visible area. The
     * SDK's getMapScreenMarkers lists only the markers on screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = getCameraPosition();
        cameraUpdate = update;
        view.invalidate();
    }

    /**
     * durationMs is ignored and onFinish runs at once, before this returns. The SDK animates over
     * that time and calls onFinish when the animation ends.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        animateCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraUpdate == null ? cameraPosition : cameraUpdate.apply(cameraPosition, view);
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    /** With true, fixes arrive later on the main thread: first the host's last known location, then its updates. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        stopLocating();
        if (!enabled) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (locating == this) {
                    onFix(location);
                }
            }
        };
        locating = listener;
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, 1000, 0, listener, Looper.getMainLooper());
            }
        }
        if (last != null) {
            Location fix = last;
            new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(fix));
        }
    }

    private void onFix(Location location) {
        myLocation = location;
        if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_SHOW) {
            stopLocating();
        }
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    private void stopLocating() {
        if (locating != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locating);
            locating = null;
        }
    }
}
