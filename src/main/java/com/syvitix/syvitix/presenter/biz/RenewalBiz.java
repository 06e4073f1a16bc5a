/*
 * Starts a renewal payment for a vehicle, identified by frame number, through either the wechatPay
 * endpoint or the alipay endpoint. Both methods build the same one-entry TreeMap and differ only
 * in path, so the method the caller picks decides the payment channel.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class RenewalBiz extends BaseBiz {

    public static final String wechatPayUrl = "housekeeper/api/wechatPay";
    public static final String alipayUrl = "housekeeper/api/alipay";

    public void sendWechatPayUrl(String frameNo, LifecycleProvider lifecycle, HttpCallback callback) {
        TreeMap<String, Object> params = new TreeMap<>();
        // 完成业务请求逻辑（回调、参数等）
        params.put("frameNo", frameNo);
        sendGetHttp(wechatPayUrl, lifecycle, params, callback);
    }

    public void sendAlipayUrl(String frameNo, LifecycleProvider lifecycle, HttpCallback callback) {
        TreeMap<String, Object> params = new TreeMap<>();
        // 完成业务请求逻辑（回调、参数等）
        params.put("frameNo", frameNo);
        sendGetHttp(alipayUrl, lifecycle, params, callback);
    }
}
