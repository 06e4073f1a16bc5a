/*
 * Sends the requests for one vehicle's detail page: loading its details by vehicle id, removing a
 * binding, and calling the autoUpdate endpoint for the unit identified by vcuNo. Each method
 * builds a TreeMap of its string arguments and passes it to sendGetHttp, and nothing is cached
 * between calls.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class CarDetailsBiz extends BaseBiz {

    private static final String carDetailsUrl = "housekeeper/api/getVehicleDetail";
    private static final String delVehicleUrl = "housekeeper/api/delVehicleBinding";
    private static final String autoUpdateUrl = "housekeeper/api/autoUpdate";
    public void getCarDetails(String vehicleId, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("vehicleId", vehicleId);
        sendGetHttp(carDetailsUrl, lifecycle, params, callback);
    }

    /**
     * Matches BandingManBiz.delVehicle in path and keys, so a change to this request has to be
     * made in both places.
     */
    public void delVehicle(String vehicleId, String delVehicleBindId, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("vehicleId", vehicleId);
        params.put("delVehicleBindId", delVehicleBindId);
        sendGetHttp(delVehicleUrl, lifecycle, params, callback);
    }

    public void updateVersion(String vcuNo, LifecycleProvider lifecycle, HttpCallback callback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("vcuNo", vcuNo);
        sendGetHttp(autoUpdateUrl, lifecycle, params, callback);
    }
}
