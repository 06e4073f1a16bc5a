package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:改变车辆昵称Contract
 */
public interface ChangeCarNickNameContract {
    interface ChangeCarNickNameView extends MvpView {
        @UiThread
        void showChangeCarNickNameResult(String carNickNameBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * The new nickname comes first, and the result is a plain String that matches
     * showChangeCarNickNameResult.
     */
    interface ChangeCarNickNameModel extends IMvpModel {
        /**
         * 修改车辆车辆昵称
         *
         * @param nickname
         * @param vehicleId
         * @param provider
         * @param callback
         */
        void chageCarNickName(String nickname, String vehicleId, LifecycleProvider provider, ModelCallback.Http<String> callback);
    }
}
