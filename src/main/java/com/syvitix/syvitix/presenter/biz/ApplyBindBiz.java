/*
 * Sends binding requests: applyBindBind asks to bind a vehicle by frame number with a message, and
 * grantBind answers a request by id and state. Both put their arguments into a TreeMap and pass it
 * to the inherited sendGetHttp, and no state is kept between calls.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class ApplyBindBiz extends BaseBiz {

    private static final String applyBindUrl = "housekeeper/api/applyBind";
    private static final String granttUrl = "housekeeper/api/grantBind";

    public void grantBind(String id, String state, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("state", state);
        sendGetHttp(granttUrl, lifecycle, params, callback);
    }


    public void applyBindBind(String frameNo, String content, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("frameNo", frameNo);
        params.put("content", content);
        sendGetHttp(applyBindUrl, lifecycle, params, callback);
    }

}
