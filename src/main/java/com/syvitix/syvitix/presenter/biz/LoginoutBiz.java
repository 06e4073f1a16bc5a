/*
 * Calls the loginout endpoint with no parameters through the sendGetHttp overload that takes no
 * map, and keeps no state of its own.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

public class LoginoutBiz extends BaseBiz {

    private static final String loginoutUrl = "housekeeper/api/loginout";

    public void loginout(LifecycleProvider lifecycle, HttpCallback callback){
        // 完成业务请求逻辑（回调、参数等）
        sendGetHttp(loginoutUrl, lifecycle, callback);
    }
}
