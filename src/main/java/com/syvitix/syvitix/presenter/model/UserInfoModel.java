/*
 * Asks UserInfoBiz for the user record and hands the presenter a UserInfoBean parsed by Gson;
 * errors and cancels pass through with code and message unchanged.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.UserInfoBean;
import com.syvitix.syvitix.presenter.biz.UserInfoBiz;
import com.syvitix.syvitix.presenter.contract.UserInfoContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for the signed-in user's profile and bound cars.
 */
public class UserInfoModel implements UserInfoContract.UserInfoModel {
    @Override
    public void getUserInfo(LifecycleProvider lifecyclePrv, final ModelCallback.Http<UserInfoBean> modelCallback) {
        // The biz method is sentUserInfo; only the lifecycle goes with it.
        BizFactory.getBiz(UserInfoBiz.class).sentUserInfo(lifecyclePrv, new RHttpCallback<UserInfoBean>() {
            @Override
            public UserInfoBean convert(JsonElement jsonElement) {
                // JSON names with no UserInfoBean field are skipped and absent ones leave Java
                // defaults.
                return new Gson().fromJson(jsonElement, UserInfoBean.class);
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                modelCallback.onSuccess(userInfoBean);
            }

            @Override
            public void onError(int code, String msg) {
                modelCallback.onError(code, msg);
            }

            @Override
            public void onCancel() {
                modelCallback.onCancel();
            }
        });
    }
}
