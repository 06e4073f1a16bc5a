/*
 * Both methods follow the same path. Each gets RenewalBiz from BizFactory and sends frameNo with
 * the caller's LifecycleProvider. convert then maps the reply with Gson onto the bean type for
 * that payment channel, and success, error or cancel is forwarded to modelCallback. Neither method
 * starts a payment itself; they only deliver the bean to the presenter.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.AlibabaAiplayBenan;
import com.syvitix.syvitix.pojo.WxPlayBean;
import com.syvitix.syvitix.presenter.biz.RenewalBiz;
import com.syvitix.syvitix.presenter.contract.RenewalContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for renewal payments. There is one request for the WeChat pay parameters and one for the
 * Alipay parameters, both keyed by frame number.
 */
public class RenewalModel implements RenewalContract.RenewalModel {
    /**
     * Sends frameNo to the WeChat pay endpoint and maps the reply onto WxPlayBean.
     */
    @Override
    public void sendWxRenewal(String frameNo, LifecycleProvider lifecyclePrv, final ModelCallback.Http<WxPlayBean> modelCallback) {
        BizFactory.getBiz(RenewalBiz.class).sendWechatPayUrl(frameNo, lifecyclePrv, new RHttpCallback<WxPlayBean>() {
            @Override
            public WxPlayBean convert(JsonElement jsonElement) {
                // Reply field names must match WxPlayBean's fields for Gson to fill them;
                // unmatched bean fields are left unset.
                return new Gson().fromJson(jsonElement, WxPlayBean.class);
            }

            @Override
            public void onSuccess(WxPlayBean wxPlayBean) {
                modelCallback.onSuccess(wxPlayBean);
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

    /**
     * frameNo goes to RenewalBiz.sendAlipayUrl unchanged, mirroring sendWxRenewal but with
     * AlibabaAiplayBenan as the reply type.
     */
    @Override
    public void sendAlipayRenewal(String frameNo, LifecycleProvider lifecyclePrv, final ModelCallback.Http<AlibabaAiplayBenan> modelCallback) {
        BizFactory.getBiz(RenewalBiz.class).sendAlipayUrl(frameNo, lifecyclePrv, new RHttpCallback<AlibabaAiplayBenan>() {
            @Override
            public AlibabaAiplayBenan convert(JsonElement jsonElement) {
                // Gson maps the reply by field name onto AlibabaAiplayBenan. The element is not
                // checked for null first, unlike the convert in HistoryTripModel.
                return new Gson().fromJson(jsonElement, AlibabaAiplayBenan.class);
            }

            @Override
            public void onSuccess(AlibabaAiplayBenan alibabaAiplayBenan) {
                modelCallback.onSuccess(alibabaAiplayBenan);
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
