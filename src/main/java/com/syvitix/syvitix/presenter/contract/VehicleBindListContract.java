/*
 * Pairs a view that shows a VehicleBindListBean or an error code and message with a model that
 * loads the bound-vehicle list, taking only a lifecycle provider and a callback.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.VehicleBindListBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:绑车列表mvpContract
 */
public interface VehicleBindListContract {
    interface VehicleBindListView extends MvpView {
        @UiThread
        void showVehicleBindListResult(VehicleBindListBean vehicleBindListBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    interface VehicleBindListModel extends IMvpModel {
        //获取绑车列表
        void getVehicleBindList(LifecycleProvider provider, ModelCallback.Http<VehicleBindListBean> callback);
    }
}
