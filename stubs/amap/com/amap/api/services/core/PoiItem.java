// Stand-in for the AMap search SDK's PoiItem: one place of places.json.
package com.amap.api.services.core;

import com.amap.api.services.poisearch.Photo;

import java.util.Collections;
import java.util.List;

public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String tel;
    private final String typeDes;
    private final String cityName;
    private final String provinceName;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String tel, String typeDes,
                   String cityName, String provinceName) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.tel = tel;
        this.typeDes = typeDes;
        this.cityName = cityName;
        this.provinceName = provinceName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }

    public String getTel() {
        return tel;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /** The places file has no photos. */
    public List<Photo> getPhotos() {
        return Collections.emptyList();
    }
}
