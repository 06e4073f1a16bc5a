/*
 * Sets an account password by sending it to supplementPwd as the single "pwd" entry, using
 * sendPostHttp instead of sendGetHttp.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class SettingPwdBiz extends BaseBiz {

    private static final String supplementPwdUrl = "housekeeper/api/supplementPwd";

    public void sendSettingPwd(String pwd, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pwd", pwd);
        sendPostHttp(supplementPwdUrl, lifecycle, params, callback);
    }

}
