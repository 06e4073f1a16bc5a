/*
 * Sends a password through SettingPwdBiz and returns the reply to the presenter as a
 * SettingPwdBean. The path is the same as in the other models: a biz call with the caller's
 * LifecycleProvider, a Gson mapping in convert, and one-for-one forwarding of success, error and
 * cancel.
 */
package com.syvitix.syvitix.presenter.model;

import android.content.Context;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.SettingPwdBean;
import com.syvitix.syvitix.presenter.biz.SettingPwdBiz;
import com.syvitix.syvitix.presenter.contract.SettingPwdContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SettingPwdModel implements SettingPwdContract.SettingPwdModel {
    @Override
    public void sendSettingPwd(Context context, String password, LifecycleProvider lifecyclePrv, final ModelCallback.Http<SettingPwdBean> modelCallback) {
        // Only password goes to the biz call. The reply is mapped onto SettingPwdBean.
        BizFactory.getBiz(SettingPwdBiz.class).sendSettingPwd(password, lifecyclePrv, new RHttpCallback<SettingPwdBean>() {
            @Override
            public SettingPwdBean convert(JsonElement jsonElement) {
                // Gson fills SettingPwdBean by field name. The password is not stored or kept by
                // this class.
                return new Gson().fromJson(jsonElement, SettingPwdBean.class);
            }

            @Override
            public void onSuccess(SettingPwdBean settingPwdBean) {
                modelCallback.onSuccess(settingPwdBean);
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
