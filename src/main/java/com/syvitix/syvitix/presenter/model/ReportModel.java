/*
 * Fetches a report for one vcuNo through ReportBiz and returns it to the presenter as a
 * ReportBean. The Gson mapping in convert is the only transformation. Success, the error code with
 * its message, and cancel pass to modelCallback one for one.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.ReportBean;
import com.syvitix.syvitix.presenter.biz.ReportBiz;
import com.syvitix.syvitix.presenter.contract.ReportContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

public class ReportModel implements ReportContract.ReportModel{
    @Override
    public void getReport(String vcuNo, LifecycleProvider lifecyclePrv, final ModelCallback.Http<ReportBean> modelCallback) {
        // vcuNo is passed through as a string with no parsing here. Its format is whatever
        // ReportBiz expects.
        BizFactory.getBiz(ReportBiz.class).getReport(vcuNo, lifecyclePrv, new RHttpCallback<ReportBean>() {
            @Override
            public ReportBean convert(JsonElement jsonElement) {
                // A fresh default Gson instance is used per conversion, so no Gson configuration
                // is shared between requests.
                return new Gson().fromJson(jsonElement,ReportBean.class);
            }

            @Override
            public void onSuccess(ReportBean reportBean) {
                modelCallback.onSuccess(reportBean);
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
