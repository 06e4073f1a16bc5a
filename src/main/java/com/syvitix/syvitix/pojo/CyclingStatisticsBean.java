/*
 * Holds a list of StatisticsBean entries, each a plain record of a group string, summed mileage,
 * average speed, time period and display date. Nothing here computes or checks these values, and
 * the list is null until set.
 */
package com.syvitix.syvitix.pojo;

import java.util.List;

public class CyclingStatisticsBean {

    private List<StatisticsBean> statistics;

    public List<StatisticsBean> getStatistics() {
        return statistics;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getStatistics.
     */
    public void setStatistics(List<StatisticsBean> statistics) {
        this.statistics = statistics;
    }

    public static class StatisticsBean {
        /**
         * groups : 2016-07-26T11:48:22.000+08:00
         * sumMileage : 12.2
         * averageSpeed : 30.0
         * timePeriod : 24.4
         * showDate : 11:48:22
         */

        private String groups;
        /**
         * Doubles read as 0.0 when unset; none of these values is computed from the others here.
         */
        private double sumMileage;
        private double averageSpeed;
        private double timePeriod;
        /**
         * In the sample, showDate 11:48:22 is the time part of the groups timestamp, yet nothing
         * here extracts it; both are set separately.
         */
        private String showDate;

        public String getGroups() {
            return groups;
        }

        public void setGroups(String groups) {
            this.groups = groups;
        }

        public double getSumMileage() {
            return sumMileage;
        }

        public void setSumMileage(double sumMileage) {
            this.sumMileage = sumMileage;
        }

        public double getAverageSpeed() {
            return averageSpeed;
        }

        public void setAverageSpeed(double averageSpeed) {
            this.averageSpeed = averageSpeed;
        }

        public double getTimePeriod() {
            return timePeriod;
        }

        public void setTimePeriod(double timePeriod) {
            this.timePeriod = timePeriod;
        }

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }
    }
}
