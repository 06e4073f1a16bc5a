/*
 * Sends an SMS code to a mobile number and checks a received code against that number. sendType is
 * passed through unchanged, and neither method validates its input before calling sendGetHttp.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class SmsBiz extends BaseBiz {

    private static final String smsUrl = "housekeeper/api/sendSms";

    private static final String checkPhoneUrl = "housekeeper/api/checkPhone";

    public void sendSms(String mobile, String sendType, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("sendType", sendType);
        sendGetHttp(smsUrl, lifecycle, params, callback);
    }

    public void checkPhone(String code, String mobile, LifecycleProvider lifecycle, HttpCallback callback){
        TreeMap<String, Object> params = new TreeMap<>();
        // TreeMap sorts its keys, so "code" comes before "mobile" whatever the argument order,
        // both here and for the (mobile, sendType) pair in sendSms.
        params.put("code", code);
        params.put("mobile", mobile);
        sendGetHttp(checkPhoneUrl, lifecycle, params, callback);
    }

}
