/*
 * Queries getLatestVersion with no parameters through the sendGetHttp overload that takes no map.
 * The path constant is public, so other classes can read it.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

public class DownLoadBiz extends BaseBiz {

    public static final String downUrl = "housekeeper/api/getLatestVersion";
    public void getLastVersion(LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        sendGetHttp(downUrl, lifecycle, callback);
    }
}
