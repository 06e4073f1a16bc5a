package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.CarDetailsBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:车辆详情MVP
 */
public interface CarDetailsContract {
    interface CarDetailsView extends MvpView {
        @UiThread
        void showCarDetailsResult(CarDetailsBean carDetailsBean);

        /**
         * The update and delete results are plain Strings; only the details call yields a
         * CarDetailsBean.
         */
        @UiThread
        void showUpdateResult(String updateBean);

        @UiThread
        void showDelVehicleResult(String delVehicleBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * delVehicle here takes the same ids as the delVehicle in BandingManContract.
     */
    interface CarDetailsModel extends IMvpModel {
        /**
         * 获取车辆详情
         */
        void getCarDetails(String vehicleId, LifecycleProvider provider, ModelCallback.Http<CarDetailsBean> callback);

        /**
         * 是否自动更新
         *
         * @param vcuNo
         * @param provider
         * @param callback
         */
        void autoUpdate(String vcuNo, LifecycleProvider provider, ModelCallback.Http<String> callback);

        /**
         * 删除车辆
         *
         * @param vehicleId
         * @param delVehicleBindId
         * @param provider
         * @param callback
         */
        void delVehicle(String vehicleId, String delVehicleBindId, LifecycleProvider provider, ModelCallback.Http<String> callback);
    }
}
