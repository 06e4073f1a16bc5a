/*
 * Declares the set-password MVP pair: the model sends a new password and returns a SettingPwdBean
 * to the view.
 */
package com.syvitix.syvitix.presenter.contract;

import android.content.Context;
import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.SettingPwdBean;
import com.trello.rxlifecycle2.LifecycleProvider;

public interface SettingPwdContract {
    interface SettingPwdView extends MvpView {
        @UiThread
        void showSettingResult(SettingPwdBean settingPwdBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * sendSettingPwd also takes a Context, unlike most models here, so an implementation may reach
     * Android resources or storage while sending.
     */
    interface SettingPwdModel extends IMvpModel {
        /**
         * 设置密码
         *
         * @param context
         * @param password
         * @param provider
         * @param callback
         */
        void sendSettingPwd(Context context, String password, LifecycleProvider provider, ModelCallback.Http<SettingPwdBean> callback);
    }
}
