/*
 * Holds an ordered list of location points, each just a latitude and longitude double; list order
 * is the only ordering kept, and the list is null until set.
 */
package com.syvitix.syvitix.pojo;

import java.util.List;

public class TrackBean {
    private List<DeviceLocationListBean> deviceLocationList;

    public List<DeviceLocationListBean> getDeviceLocationList() {
        return deviceLocationList;
    }

    public void setDeviceLocationList(List<DeviceLocationListBean> deviceLocationList) {
        this.deviceLocationList = deviceLocationList;
    }

    public static class DeviceLocationListBean {
        /**
         * Both read 0.0 when never set, which is a real point on the map.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
