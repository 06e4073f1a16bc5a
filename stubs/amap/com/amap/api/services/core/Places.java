// Stand-in data of the AMap search services: the places in places.json (next to this class), GCJ-02.
package com.amap.api.services.core;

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

    /**
     * The code the search services answer with: 1000 (success) unless a test sets another, e.g. 1802 for a
     * network timeout, which they then report with a null result, as the SDK does.
     */
    public static int rCode = 1000;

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
