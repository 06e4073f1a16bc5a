/*
 * Forwards two binding actions to ApplyBindModel: a request to bind a car by frame number with a
 * message, and a grant answered by message id and state. Each outcome goes back to the
 * ApplyBindContract view. Each call gets the model from ModelFactory and passes it the view's
 * lifecycle handle and an anonymous Http callback. Success goes to a call-specific show method,
 * and every failure goes to showError.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.presenter.contract.ApplyBindContract;
import com.syvitix.syvitix.presenter.model.ApplyBindModel;

public class ApplyBindPresenter extends MvpPresenter<ApplyBindContract.ApplyBindView> {

    /**申请绑定*/
    public void applyBindCar(String frameNo,String content){
        ModelFactory.getModel(ApplyBindModel.class).applyBindCar(frameNo,content, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showApplyBindResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code,msg);
            }

            // Cancellation reaches no view method, so the screen gets neither a result nor an
            // error from this request.
            @Override
            public void onCancel() {

            }
        });
    }
    /** 授权*/
    public void grantCar(String messageId,String state){
        ModelFactory.getModel(ApplyBindModel.class).grantCar(messageId,state, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showGrantResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code,msg);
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
