/*
 * Fetches the latest version record through DownLoadBiz and gives the presenter a DownBean parsed
 * by Gson, or the error or cancel unchanged.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.DownBean;
import com.syvitix.syvitix.presenter.biz.DownLoadBiz;
import com.syvitix.syvitix.presenter.contract.DownContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for the latest app version.
 */
public class DownModel implements DownContract.DownModel {
    @Override
    public void getLastVersion(LifecycleProvider lifecyclePrv, final ModelCallback.Http<DownBean> modelCallback) {
        // Needs nothing beyond the lifecycle, which the biz receives untouched.
        BizFactory.getBiz(DownLoadBiz.class).getLastVersion(lifecyclePrv, new RHttpCallback<DownBean>() {
            @Override
            public DownBean convert(JsonElement jsonElement) {
                // Missing fields in the response leave DownBean's fields at their Java defaults
                // rather than failing the parse.
                return new Gson().fromJson(jsonElement, DownBean.class);
            }

            @Override
            public void onSuccess(DownBean downBean) {
                modelCallback.onSuccess(downBean);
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
