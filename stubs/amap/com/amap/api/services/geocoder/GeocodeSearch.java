// Stand-in for the AMap search SDK's GeocodeSearch: reverse-geocodes a point to the address of the nearest
// place in places.json, answering on the main thread after the call returns; with no network, 1804 and no result.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!Places.online(context)) {
                listener.onRegeocodeSearched(null, 1804);
                return;
            }
            PoiItem nearest = null;
            for (PoiItem place : Places.all()) {
                if (nearest == null || Places.distance(query.point, place.getLatLonPoint())
                        < Places.distance(query.point, nearest.getLatLonPoint())) {
                    nearest = place;
                }
            }
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(
                        nearest.getProvinceName() + nearest.getCityName() + nearest.getSnippet(), nearest.getCityName())), 1000);
            }
        });
    }
}
