/*
 * Fetches user information from getUser with no parameters, using the sendGetHttp overload that
 * takes no map.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

public class UserInfoBiz extends BaseBiz {

    private static final String userInfoUrl = "housekeeper/api/getUser";

    public void sentUserInfo(LifecycleProvider lifecycle, HttpCallback callback){
        sendGetHttp(userInfoUrl, lifecycle, callback);
    }

}
