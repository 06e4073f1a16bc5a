/*
 * Carries the two steps of a password reset. The first sends the mobile number and verification
 * code by GET, and the second sends the mobile number and new password by POST. The class has no
 * fields and enforces no order, so the caller is responsible for running the steps in sequence.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class ForgetPasswordBiz extends BaseBiz {

    private static final String firstforgetPwd = "housekeeper/api/firstforgetPwd";
    private static final String secondforgetPwd = "housekeeper/api/secondforgetPwd";

    public void sendFirstforgetPwd(String mobile, String code, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        sendGetHttp(firstforgetPwd, lifecycle, params, callback);
    }

    public void sendSecondforgetPwd(String mobile, String newPwd, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("newPwd", newPwd);
        // This step uses sendPostHttp, unlike the sendGetHttp call in the first step.
        sendPostHttp(secondforgetPwd, lifecycle, params, callback);
    }

}
