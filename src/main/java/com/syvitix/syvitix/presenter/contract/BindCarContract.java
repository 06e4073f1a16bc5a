/*
 * Declares the bind-car MVP pair: the model binds a vehicle by its frame number and delivers an
 * AddCarBean, and the view exposes one success method and one error method.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.AddCarBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:绑定车辆MVPcontract
 */
public interface BindCarContract {
    interface BindCarView extends MvpView {
        @UiThread
        void showBindResult(AddCarBean addCarBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * The method is named BindCar with a capital B, and implementers must match that exact name.
     */
    interface BindCarModel extends IMvpModel {
        /**
         * 绑定车辆
         *
         * @param frameNo
         * @param provider
         * @param callback
         */
        void BindCar(String frameNo, LifecycleProvider provider, ModelCallback.Http<AddCarBean> callback);
    }
}
