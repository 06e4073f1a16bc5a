/*
 * Requests the list of vehicles bound to the current account through one GET call.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

public class VehicleBindListBiz extends BaseBiz {

    private static final String vehicleListUrl = "housekeeper/api/getVehicleBindList";

    public void getVehicleBindList(LifecycleProvider lifecycleProvider, HttpCallback callback) {
        // Uses the sendGetHttp overload that takes no parameter map, so no request fields are
        // built here.
        sendGetHttp(vehicleListUrl, lifecycleProvider, callback);
    }
}
