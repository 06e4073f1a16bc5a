/*
 * Requests the vehicle bind list from its model with no parameters. The resulting bean goes to
 * showVehicleBindListResult, or the error code and message go to showError.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.VehicleBindListBean;
import com.syvitix.syvitix.presenter.contract.VehicleBindListContract;
import com.syvitix.syvitix.presenter.model.VehicleBindListModel;

public class VehicleBindListPresenter extends MvpPresenter<VehicleBindListContract.VehicleBindListView> {

    public VehicleBindListPresenter() {

    }

    @Override
    public void destroy() {
    }

    public void getVehicleBindList() {
        // The model is looked up from ModelFactory on every call, and getView() is called again
        // when a callback runs rather than captured up front.
        ModelFactory.getModel(VehicleBindListModel.class).getVehicleBindList(getView().getRxLifecycle(), new ModelCallback.Http<VehicleBindListBean>() {
            @Override
            public void onSuccess(VehicleBindListBean result) {
                getView().showVehicleBindListResult(result);

            }

            @Override
            public void onError(int erroCode, String errorMsg) {
                getView().showError(erroCode, errorMsg);

            }

            @Override
            public void onCancel() {

            }
        });
    }


}
