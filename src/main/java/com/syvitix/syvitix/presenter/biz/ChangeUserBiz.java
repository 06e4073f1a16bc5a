/*
 * Sends a caller-built map of user fields to updateUser unless the map is empty.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class ChangeUserBiz extends BaseBiz {

    private static final String updateUserUrl = "housekeeper/api/updateUser";

    public void changeUser(TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        if (params.isEmpty()){
            return;
        }
        sendGetHttp(updateUserUrl, lifecycle, params, callback);
    }

}
