/*
 * Handles the two SMS steps. sendSms asks the SMS model to send a code to a phone for a given send
 * type, and checkPhoneSms submits a code together with the phone. Both steps return a CodeResult,
 * but each goes to its own view method, showCodeResult or showCheckPhoneResult, so the view can
 * tell which step answered. Errors from either step go to showError.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.CodeResult;
import com.syvitix.syvitix.presenter.contract.SmsContract;
import com.syvitix.syvitix.presenter.model.SmsModel;

public class SmsPresenter extends MvpPresenter<SmsContract.SmsView> {

    public SmsPresenter() {

    }

    @Override
    public void destroy() {
    }

    public void sendSms(String phone, String sendType) {
        // sendType is passed through as a String without checks.
        ModelFactory.getModel(SmsModel.class).sendSms(phone, sendType, getView().getRxLifecycle(), new ModelCallback.Http<CodeResult>() {
            @Override
            public void onSuccess(CodeResult result) {
                getView().showCodeResult(result);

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

    public void checkPhoneSms(String code, String phone) {
        // The arguments go in the order code, then phone, which is the reverse of sendSms.
        // Swapping them would send the phone as the code.
        ModelFactory.getModel(SmsModel.class).checkPhoneSms(code, phone, getView().getRxLifecycle(), new
                ModelCallback.Http<CodeResult>() {
                    @Override
                    public void onSuccess(CodeResult result) {
                        getView().showCheckPhoneResult(result);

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
