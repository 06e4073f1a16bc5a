/*
 * Starts a renewal for a frame number through one of two payment routes, WeChat or Alipay, and
 * each route has its own method on the renewal model. Both methods work the same way: the model
 * call gets the view's lifecycle handle and a callback. On success the callback calls a view
 * method for that route, and on error it calls the shared showError.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.AlibabaAiplayBenan;
import com.syvitix.syvitix.pojo.WxPlayBean;
import com.syvitix.syvitix.presenter.contract.RenewalContract;
import com.syvitix.syvitix.presenter.model.RenewalModel;

public class RenewalPresenter extends MvpPresenter<RenewalContract.RenewalView> {

    public RenewalPresenter() {

    }

    @Override
    public void destroy() {
    }

    /**
     * 续费微信
     */
    public void sendWxRenewal(String frameNo) {
        // The frame number is passed to the model as is, with no checks here.
        ModelFactory.getModel(RenewalModel.class).sendWxRenewal(frameNo, getView().getRxLifecycle(), new ModelCallback.Http<WxPlayBean>() {
            @Override
            public void onSuccess(WxPlayBean result) {
                getView().showRenewalWxResult(result);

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

    /**
     * 续费支付宝
     */
    public void sendAlipayRenewal(String frameNo) {
        // Only the result type and the view method differ from the WeChat path. The caller picks
        // the route by choosing the method, and nothing here stops both routes from running at the
        // same time.
        ModelFactory.getModel(RenewalModel.class).sendAlipayRenewal(frameNo, getView().getRxLifecycle(), new ModelCallback.Http<AlibabaAiplayBenan>() {
            @Override
            public void onSuccess(AlibabaAiplayBenan result) {
                getView().showRenewalAlipayResult(result);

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
