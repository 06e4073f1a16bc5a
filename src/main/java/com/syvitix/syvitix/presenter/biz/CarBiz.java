/*
 * Issues the vehicle requests for the index screen: fetching the index, switching the lock through
 * two different endpoints, choosing a vehicle and calling findCar. Methods without arguments use
 * the sendGetHttp overload that takes no parameter map, and the rest build a one-entry TreeMap. No
 * state is kept, so the calls can be made in any order.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class CarBiz extends BaseBiz {

    private static final String carUrl = "housekeeper/api/index";


    private static final String openAndCloseLockUrl = "housekeeper/api/lockSwitch";


    private static final String buleOpenAndCloseLockUrl = "housekeeper/api/addTripRecord";

    private static final String chooseVehicleUrl = "housekeeper/api/chooseVechile";

    private static final String findCarUrl = "housekeeper/api/findCar";

    public void getMainCar(LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        sendGetHttp(carUrl, lifecycle, callback);
    }

    /**
     * openAndCloseLock and openAndCloseBlueLock send the same "lockState" key. Only the path
     * differs, lockSwitch here and addTripRecord for the blue variant, so swapping the two calls
     * changes which server action runs.
     */
    public void openAndCloseLock(String lockState, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("lockState", lockState);
        sendGetHttp(openAndCloseLockUrl, lifecycle, params, callback);
    }


    public void openAndCloseBlueLock(String lockState, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("lockState", lockState);
        sendGetHttp(buleOpenAndCloseLockUrl, lifecycle, params, callback);
    }

    public void chooseVehicle(String vehicleId, LifecycleProvider lifecycle, HttpCallback callback){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("vehicleId", vehicleId);
        sendGetHttp(chooseVehicleUrl, lifecycle, params, callback);
    }

    public void sendFindCar(LifecycleProvider lifecycle, HttpCallback callback){
        sendGetHttp(findCarUrl, lifecycle, callback);
    }


}
