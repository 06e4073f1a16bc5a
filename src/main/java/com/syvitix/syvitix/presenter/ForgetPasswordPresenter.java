/*
 * Runs a two-step password reset through ForgetPasswordModel. sendFirstforgetPwd submits a phone
 * number with a code, and sendSecondforgetPwd submits the phone number with a password. Each step
 * reports success to its own view method, showForgetPasswordOneResult or
 * showForgetPasswordTwoResult, and failure to the shared showError. The presenter does not enforce
 * the order of the two steps; the view decides when to call each.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.presenter.contract.ForgetPasswordContract;
import com.syvitix.syvitix.presenter.model.ForgetPasswordModel;

public class ForgetPasswordPresenter extends MvpPresenter<ForgetPasswordContract.ForgetPasswordView> {

    /**
     * Inside onError, the int error code of the same name shadows the String code parameter, so
     * that callback cannot reach the submitted code.
     */
    public void sendFirstforgetPwd(String phone, String code) {
        ModelFactory.getModel(ForgetPasswordModel.class).sendFirstforgetPwd(phone, code, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showForgetPasswordOneResult(data);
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
     * The second step is keyed by phone too. This presenter does not carry anything over from the
     * first step, so the caller must supply it.
     */
    public void sendSecondforgetPwd(String phone, String password) {
        ModelFactory.getModel(ForgetPasswordModel.class).sendSecondforgetPwd(phone, password, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showForgetPasswordTwoResult(data);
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
