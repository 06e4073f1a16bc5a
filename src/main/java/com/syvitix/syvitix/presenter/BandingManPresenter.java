/*
 * Drives the bound-person screen for one vehicle through BandingManModel: it loads the people
 * bound to a vehicle, makes one of them the owner, and removes one. Each method gets the model
 * from ModelFactory and passes the view's lifecycle handle with an anonymous Http callback.
 * Success goes to that method's own show method, and all three share showError for failures. No
 * state is kept between calls, so the presenter never refreshes the list by itself after a change.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.BandingManBean;
import com.syvitix.syvitix.presenter.contract.BandingManContract;
import com.syvitix.syvitix.presenter.model.BandingManModel;

public class BandingManPresenter extends MvpPresenter<BandingManContract.BindingManView> {
    /*绑定人列表*/
    public void bindingManList(String vehicleId) {
        // The whole BandingManBean goes to the view as received. The model method here is spelled
        // BindingMan with a capital B, unlike the other two.
        ModelFactory.getModel(BandingManModel.class).BindingMan(vehicleId, getView().getRxLifecycle(), new ModelCallback.Http<BandingManBean>() {
            @Override
            public void onSuccess(BandingManBean data) {
                getView().showBindingManResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code, msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 设置车主
     */
    public void updateVehicleZhu(String newVehicleBindId,String vehicleId) {
        // The ids are passed as given. The list is not reloaded here after success.
        ModelFactory.getModel(BandingManModel.class).updateVehicleZhu(newVehicleBindId,vehicleId, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showUpdateManResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code, msg);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 删除人员
     */
    public void delVehicle(String vehicleId,String delVehicleBindId) {
        // The argument order differs from updateVehicleZhu: vehicleId comes first and the bind id
        // second. Both are Strings, so a swap would still compile.
        ModelFactory.getModel(BandingManModel.class).delVehicle(vehicleId, delVehicleBindId, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showDelManResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code, msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void destroy() {

    }

}
