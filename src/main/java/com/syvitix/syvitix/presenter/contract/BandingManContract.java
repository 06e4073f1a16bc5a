package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.BandingManBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 车辆绑定车辆联系人MVP
 */
public interface BandingManContract {
    interface BindingManView extends MvpView {
        /**
         * Only the contact list comes back as a parsed BandingManBean; the update and delete
         * results arrive as plain Strings.
         */
        @UiThread
        void showBindingManResult(BandingManBean bandingManBean);

        @UiThread
        void showUpdateManResult(String updateManBean);

        @UiThread
        void showDelManResult(String delManBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * updateVehicleZhu and delVehicle each take a binding id next to vehicleId, while BindingMan
     * takes only vehicleId.
     */
    interface BindingManModel extends IMvpModel {
        /**
         * 设置车辆联系人
         *
         * @param vehicleId
         * @param provider
         * @param callback
         */
        void BindingMan(String vehicleId, LifecycleProvider provider, ModelCallback.Http<BandingManBean> callback);

        /**
         * 设置车辆主联系人
         *
         * @param newVehicleBindId
         * @param vehicleId
         * @param provider
         * @param callback
         */
        void updateVehicleZhu(String newVehicleBindId, String vehicleId, LifecycleProvider provider, ModelCallback.Http<String> callback);

        /**
         * 删除车辆联系人
         *
         * @param vehicleId
         * @param delVehicleBindId
         * @param provider
         * @param callback
         */
        void delVehicle(String vehicleId, String delVehicleBindId, LifecycleProvider provider, ModelCallback.Http<String> callback);
    }

}
