/*
 * Declares the renewal MVP contract for two payment channels, WeChat and Alipay, each keyed by the
 * vehicle's frame number. The WeChat reply is parsed into WxPlayBean and the Alipay reply into
 * AlibabaAiplayBenan. Each channel has its own success view method.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.AlibabaAiplayBenan;
import com.syvitix.syvitix.pojo.WxPlayBean;
import com.trello.rxlifecycle2.LifecycleProvider;

public interface RenewalContract {
    /**
     * Both channels report failures through the single showError, so the code and message are all
     * that tell the view which request failed.
     */
    interface RenewalView extends MvpView {
        @UiThread
        void showRenewalWxResult(WxPlayBean renewalBean);

        @UiThread
        void showRenewalAlipayResult(AlibabaAiplayBenan renewalBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * The two methods differ only in result type, so an implementation must pair each call with
     * the callback type its response parses to.
     */
    interface RenewalModel extends IMvpModel {
        /**
         * 续费微信
         *
         * @param frameNo
         * @param provider
         * @param callback
         */
        void sendWxRenewal(String frameNo, LifecycleProvider provider, ModelCallback.Http<WxPlayBean> callback);

        /**
         * 续费支付宝
         *
         * @param frameNo
         * @param provider
         * @param callback
         */
        void sendAlipayRenewal(String frameNo, LifecycleProvider provider, ModelCallback.Http<AlibabaAiplayBenan> callback);
    }
}
