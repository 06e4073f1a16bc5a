/*
 * Looks up orders by sending orderNo to the public getOrders path through sendGetHttp, as the only
 * TreeMap entry.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class OrdersBiz extends BaseBiz {

    public static final String orderUrl = "housekeeper/api/getOrders";

    public void getOrder(String orderNo, LifecycleProvider lifecycle, HttpCallback callback) {
        TreeMap<String, Object> params = new TreeMap<>();
        // A null orderNo is still stored, because TreeMap allows null values.
        params.put("orderNo", orderNo);
        sendGetHttp(orderUrl, lifecycle, params, callback);
    }

}
