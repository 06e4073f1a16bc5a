/*
 * Sends an SMS for a phone number and checks a code against a phone number, both through SmsBiz,
 * and returns each reply as a CodeResult. The two methods are independent calls. The class keeps
 * no record of what was sent, so checkPhoneSms depends on nothing stored here.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.CodeResult;
import com.syvitix.syvitix.presenter.biz.SmsBiz;
import com.syvitix.syvitix.presenter.contract.SmsContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SmsModel implements SmsContract.SmsModel {

    /**
     * sendType is passed through untouched alongside the phone number.
     */
    @Override
    public void sendSms(String userPhone, String sendType, LifecycleProvider lifecyclePrv, final ModelCallback.Http<CodeResult> modelCallback) {
        BizFactory.getBiz(SmsBiz.class).sendSms(userPhone, sendType, lifecyclePrv, new RHttpCallback<CodeResult>() {
            @Override
            public CodeResult convert(JsonElement jsonElement) {
                // Both methods map their reply onto the same CodeResult type through Gson, so the
                // presenter handles one result shape for both.
                return new Gson().fromJson(jsonElement, CodeResult.class);
            }

            @Override
            public void onSuccess(CodeResult codeResult) {
                modelCallback.onSuccess(codeResult);
            }

            @Override
            public void onError(int errorId, String errorMsg) {
                modelCallback.onError(errorId, errorMsg);
            }

            @Override
            public void onCancel() {
                modelCallback.onCancel();
            }
        });
    }

    /**
     * Checks smsCode for userPhone. Errors arrive through onError with the server's id and
     * message.
     */
    @Override
    public void checkPhoneSms(String smsCode, String userPhone, LifecycleProvider lifecyclePrv, final ModelCallback.Http<CodeResult> modelCallback) {
        // Note the argument order: smsCode comes first and userPhone second, both in checkPhoneSms
        // and in SmsBiz.checkPhone. Swapping them would send the code in the phone number's place.
        BizFactory.getBiz(SmsBiz.class).checkPhone(smsCode, userPhone, lifecyclePrv, new RHttpCallback<CodeResult>() {
            @Override
            public CodeResult convert(JsonElement jsonElement) {
                return new Gson().fromJson(jsonElement, CodeResult.class);
            }

            @Override
            public void onSuccess(CodeResult codeResult) {
                modelCallback.onSuccess(codeResult);
            }

            @Override
            public void onError(int errorId, String errorMsg) {
                modelCallback.onError(errorId, errorMsg);
            }

            @Override
            public void onCancel() {
                modelCallback.onCancel();
            }
        });
    }
}
