/*
 * Declares the logout MVP pair: one request with no arguments besides the lifecycle provider, and
 * its plain String result goes to showLoginOutResult.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:退出登录MVPcontract
 */
public interface LoginOutContract {
    interface LoginoutView extends MvpView {
        @UiThread
        void showLoginOutResult(String loginOutBean);

        @UiThread
        void showError(int code, String errorMsg);

    }

    /**
     * No user or token is passed here, so the model implementation must supply any identity the
     * request needs.
     */
    interface LoginoutModel extends IMvpModel {
        //发送退出登录请求
        void sendLoginOut(LifecycleProvider provider, ModelCallback.Http<String> callback);
    }
}
