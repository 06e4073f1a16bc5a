/*
 * Manages the users bound to one vehicle: listing them, moving the main binding to another bind
 * id, and deleting a binding. Each method copies its arguments into a TreeMap under the key names
 * the request uses and hands it to sendGetHttp. The class holds only endpoint paths.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class BandingManBiz extends BaseBiz {

    private static final String bindManUrl = "housekeeper/api/getVehicleBindingUserList";
    private static final String delVehicleUrl = "housekeeper/api/delVehicleBinding";
    private static final String updateVehicleZhuUrl = "housekeeper/api/updateVehicleBinding";
    public void getBindMan(String vehicleId, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("vehicleId", vehicleId);
        sendGetHttp(bindManUrl, lifecycle, params, callback);
    }

    /**
     * The new bind id is sent under the key "newvehicleBindId", which differs in case from the
     * parameter name; only the key reaches the request.
     */
    public void updateVehicleZhu(String newVehicleBindId, String vehicleId, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("newvehicleBindId", newVehicleBindId);
        params.put("vehicleId", vehicleId);
        sendGetHttp(updateVehicleZhuUrl, lifecycle, params, callback);
    }

    /**
     * Uses the same path and keys as CarDetailsBiz.delVehicle; both name the vehicle and the
     * binding to remove.
     */
    public void delVehicle(String vehicleId, String delVehicleBindId, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("vehicleId", vehicleId);
        params.put("delVehicleBindId", delVehicleBindId);
        sendGetHttp(delVehicleUrl, lifecycle, params, callback);
    }
}
