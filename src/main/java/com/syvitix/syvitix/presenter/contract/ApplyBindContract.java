package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 授权页面
 */
public interface ApplyBindContract {

    interface ApplyBindView extends MvpView {
        @UiThread
        void showApplyBindResult(String applyBindBean);
        @UiThread
        void showGrantResult(String grantBean);
        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * Both calls report a plain String through ModelCallback.Http.
     */
    interface AppBindModel extends IMvpModel {
        /**
         * 申请绑定车辆 自行车
         *
         * @param frameNo
         * @param content
         * @param provider
         * @param callback
         */
        void applyBindCar(String frameNo, String content, LifecycleProvider provider, ModelCallback.Http<String> callback);
        /**
         * 授权
         * @param messageId
         * @param state
         * @param provider
         * @param callback
         */
        void grantCar(String messageId,String state, LifecycleProvider provider, ModelCallback.Http<String> callback);
    }
}
