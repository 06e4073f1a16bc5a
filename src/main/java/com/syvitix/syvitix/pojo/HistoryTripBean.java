/*
 * Carries a list of past trips. Each trip is a flat record of an id, a creation time, start and
 * end coordinates and three trip figures. The outer class holds only the list, which is null until
 * set, so callers must handle both a null list and an empty one. Nothing is computed here; every
 * getter returns what was stored.
 */
package com.syvitix.syvitix.pojo;

import java.util.List;

public class HistoryTripBean {
    private List<TripRecordListBean> tripRecordList;

    public List<TripRecordListBean> getTripRecordList() {
        return tripRecordList;
    }

    public void setTripRecordList(List<TripRecordListBean> tripRecordList) {
        this.tripRecordList = tripRecordList;
    }

    public static class TripRecordListBean {
        private int id;
        /**
         * Kept as text; nothing here parses it into a date.
         */
        private String createTime;
        /**
         * Start and end points are separate latitude and longitude doubles; an unset pair reads as
         * 0.0, 0.0 rather than as missing.
         */
        private double startLatitude;
        private double startLongitude;
        private double endLatitude;
        private double endLongitude;
        /**
         * Stored as given, with no unit or rounding applied here; like the other doubles, it reads
         * 0.0 when never set.
         */
        private double totalMileage;
        private double tripCycle;
        private double averageSpeed;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getStartLatitude() {
            return startLatitude;
        }

        public void setStartLatitude(double startLatitude) {
            this.startLatitude = startLatitude;
        }

        public double getStartLongitude() {
            return startLongitude;
        }

        public void setStartLongitude(double startLongitude) {
            this.startLongitude = startLongitude;
        }

        public double getEndLatitude() {
            return endLatitude;
        }

        public void setEndLatitude(double endLatitude) {
            this.endLatitude = endLatitude;
        }

        public double getEndLongitude() {
            return endLongitude;
        }

        public void setEndLongitude(double endLongitude) {
            this.endLongitude = endLongitude;
        }

        public double getTotalMileage() {
            return totalMileage;
        }

        public void setTotalMileage(double totalMileage) {
            this.totalMileage = totalMileage;
        }

        public double getTripCycle() {
            return tripCycle;
        }

        public void setTripCycle(double tripCycle) {
            this.tripCycle = tripCycle;
        }

        public double getAverageSpeed() {
            return averageSpeed;
        }

        public void setAverageSpeed(double averageSpeed) {
            this.averageSpeed = averageSpeed;
        }
    }
}
