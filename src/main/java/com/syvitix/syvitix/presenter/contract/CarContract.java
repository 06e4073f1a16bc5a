package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.CarIndexBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:车辆MVP
 */
public interface CarContract {
    interface CarView extends MvpView {
        @UiThread
        void showCarResult(CarIndexBean indexCarBean);

        /**
         * The view has one lock-result method, while the model has two lock calls with identical
         * signatures: openAndCloseLock and openAndCloseBlueLock.
         */
        @UiThread
        void showOpenAndCloseLockResult(String openAndCloseLockBean);

        @UiThread
        void showfindCarResult(String findCarBean);

        @UiThread
        void showChooseVehicleResult(String chooseVehicleBean);

        @UiThread
        void showError(int code, String errorMsg);

    }

    /**
     * getCar and findCar take no vehicleId, unlike chooseVehicle; the lock calls take the lock
     * state. Every call except getCar reports a plain String.
     */
    interface CarModel extends IMvpModel {

        /**
         * 获取车辆首页数据
         */
        void getCar(LifecycleProvider provider, ModelCallback.Http<CarIndexBean> callback);

        /**
         * 开关锁功能
         *
         * @param lockState
         * @param provider
         * @param callback
         */
        void openAndCloseLock(String lockState, LifecycleProvider provider, ModelCallback.Http<String> callback);


        /**
         *开关锁功能
         * @param lockState
         * @param provider
         * @param callback
         */
        void openAndCloseBlueLock(String lockState, LifecycleProvider provider, ModelCallback.Http<String> callback);

        /**
         * 找车功能
         *
         * @param provider
         * @param callback
         */
        void findCar(LifecycleProvider provider, ModelCallback.Http<String> callback);

        /**
         * 切换车辆
         *
         * @param vehicleId
         * @param provider
         * @param callback
         */
        void chooseVehicle(String vehicleId, LifecycleProvider provider, ModelCallback.Http<String> callback);
    }
}
