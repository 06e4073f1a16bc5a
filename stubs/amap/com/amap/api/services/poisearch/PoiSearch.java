// Stand-in for the AMap search SDK's PoiSearch: finds places of places.json by keyword, type and city, nearest
// first, one page at a time, answering on the main thread after the call returns. With no network it answers as the
// SDK does: no result and 1804 (unknown host).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;
        private LatLonPoint location;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        /** Every character of the keyword occurs in the place's name, type or address. */
        boolean matches(PoiItem place) {
            String text = place.getTitle() + place.getTypeDes() + place.getSnippet();
            for (char c : (keyword == null ? "" : keyword).toCharArray()) {
                if (!Character.isWhitespace(c) && text.indexOf(c) < 0) {
                    return false;
                }
            }
            String placeCity = place.getCityName();
            return (ctgr == null || place.getTypeDes().contains(ctgr))
                    && (!cityLimit || city == null || city.isEmpty() || placeCity.startsWith(city) || city.startsWith(placeCity));
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which asks the AMap service, this filters and sorts the local place list in
     * a task posted to the main thread, so a listener set right after this call still receives the
     * answer.
     */
    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!Places.online(context)) {
                if (listener != null) {
                    listener.onPoiSearched(null, 1804);
                }
                return;
            }
            List<PoiItem> found = new ArrayList<>();
            for (PoiItem place : Places.all()) {
                if (query.matches(place)) {
                    found.add(place);
                }
            }
            if (query.location != null) {
                Collections.sort(found, (a, b) -> Float.compare(Places.distance(query.location, a.getLatLonPoint()),
                        Places.distance(query.location, b.getLatLonPoint())));
            }
            int from = Math.min(query.pageNum * query.pageSize, found.size());
            ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(from + query.pageSize, found.size())));
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(page), 1000);
            }
        });
    }
}
