package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:忘记密码mvpcontaact
 */
public interface ForgetPasswordContract {
    interface ForgetPasswordView extends MvpView {
        @UiThread
        void showForgetPasswordOneResult(String stringBean);

        void showForgetPasswordTwoResult(String stringBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * Two-step flow: the first request sends mobile with code, and the second sends the same
     * mobile with the new pwd.
     */
    interface ForgetPasswordModel extends IMvpModel {

        //第一次发送忘记密码请求
        void sendFirstforgetPwd(String mobile, String code, LifecycleProvider provider, ModelCallback.Http<String> callback);

        //第二次发送忘记密码请求
        void sendSecondforgetPwd(String mobile, String newPwd, LifecycleProvider provider, ModelCallback.Http<String> callback);
    }
}
