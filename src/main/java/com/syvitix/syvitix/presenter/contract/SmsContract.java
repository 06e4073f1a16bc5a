/*
 * Declares the SMS MVP contract: one call requests a code for a phone number and message type, and
 * another checks a received code. Both return a CodeResult to separate view methods.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.CodeResult;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:短信判断和发送mvp
 */
public interface SmsContract {
    interface SmsView extends MvpView {
        @UiThread
        void showCodeResult(CodeResult codeResult);
        @UiThread
        void showCheckPhoneResult(CodeResult codeResult);
        @UiThread
        void showError(int code,String errorMsg);
    }

    /**
     * Argument order differs: sendSms takes phone first, while checkPhoneSms takes code first.
     * Both are Strings, so swapped arguments still compile.
     */
    interface SmsModel extends IMvpModel {
        //发送手机号和短信类型发送网络请求
        void sendSms(String phone, String type, LifecycleProvider provider, ModelCallback.Http<CodeResult> callback);
        //发送手机号和验证码
        void checkPhoneSms(String code,String phone,LifecycleProvider provider,ModelCallback.Http<CodeResult> callback);
    }
}
