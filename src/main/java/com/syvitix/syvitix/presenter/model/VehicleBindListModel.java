/*
 * Asks VehicleBindListBiz for the bound-car list and hands the presenter a VehicleBindListBean
 * parsed by Gson; errors and cancels pass through with code and message unchanged.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.VehicleBindListBean;
import com.syvitix.syvitix.presenter.biz.VehicleBindListBiz;
import com.syvitix.syvitix.presenter.contract.VehicleBindListContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for the list of cars bound to the user.
 */
public class VehicleBindListModel implements VehicleBindListContract.VehicleBindListModel {
    @Override
    public void getVehicleBindList(LifecycleProvider lifecyclePrv, final ModelCallback.Http<VehicleBindListBean> modelCallback) {
        // The lifecycle goes to the biz untouched; the model adds no filtering or caching of the
        // list.
        BizFactory.getBiz(VehicleBindListBiz.class).getVehicleBindList(lifecyclePrv, new RHttpCallback<VehicleBindListBean>() {
            @Override
            public VehicleBindListBean convert(JsonElement jsonElement) {
                // Gson builds the whole bean from the element at once; fields missing from the
                // JSON keep their Java defaults.
                return new Gson().fromJson(jsonElement, VehicleBindListBean.class);
            }

            @Override
            public void onSuccess(VehicleBindListBean vehicleBindListBean) {
                modelCallback.onSuccess(vehicleBindListBean);
            }

            @Override
            public void onError(int code, String msg) {
                modelCallback.onError(code, msg);
            }

            @Override
            public void onCancel() {
                modelCallback.onCancel();
            }
        });
    }
}
