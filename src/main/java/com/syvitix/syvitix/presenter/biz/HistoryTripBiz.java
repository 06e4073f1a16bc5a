/*
 * Lists the trip records for a single day and uses today's date when no date is given.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

public class HistoryTripBiz extends BaseBiz {

    private static final String historyTrajectoryUrl = "housekeeper/api/getTripRecordList";

    public void getHistoryTrip(String date, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        String searchDate;
        // Only null triggers the default; an empty or malformed string is sent as is. The default
        // uses the device's default time zone, formatted as a four-digit year, two-digit month and
        // two-digit day joined by hyphens.
        if (date == null){
            searchDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        } else {
            searchDate = date;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("searchDate", searchDate);
        sendGetHttp(historyTrajectoryUrl, lifecycle, params, callback);
    }

}
