/*
 * Sends a frame number to BindCarModel's BindCar request and hands the resulting AddCarBean, or
 * the error code and message, to the BindCarContract view.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.AddCarBean;
import com.syvitix.syvitix.presenter.contract.BindCarContract;
import com.syvitix.syvitix.presenter.model.BindCarModel;

public class BindCarPresenter extends MvpPresenter<BindCarContract.BindCarView> {

    /**
     * Binds using frameNo only. The AddCarBean result goes to the view unchanged.
     */
    public void bindCar(String frameNo){
        ModelFactory.getModel(BindCarModel.class).BindCar(frameNo, getView().getRxLifecycle(), new ModelCallback.Http<AddCarBean>() {
            @Override
            public void onSuccess(AddCarBean data) {
                getView().showBindResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                // Failures carry the model's numeric code and message unchanged into showError.
                getView().showError(code,msg);
            }

            // A cancelled request reaches no view method at all.
            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void destroy() {

    }
}
