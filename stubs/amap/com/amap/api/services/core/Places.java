// Stand-in data of the AMap search services: the places in places.json (next to this class), GCJ-02, and the
// network state they answer by.
package com.amap.api.services.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public final class Places {
    private static List<PoiItem> all;

    /** Whether the device has a connected network; without one the search services answer 1804 and no result, as the SDK does. */
    public static boolean online(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static synchronized List<PoiItem> all() {
        if (all == null) {
            try (InputStream in = Places.class.getResourceAsStream("places.json")) {
                JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                all = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    all.add(new PoiItem(new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")), o.getString("name"),
                            o.getString("address"), o.getString("tel"), o.getString("type"), o.getString("city"),
                            o.getString("province")));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return all;
    }

    /** Metres between two points. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
