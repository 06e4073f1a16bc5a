/*
 * Uploads one file through UpLoadBiz and gives the presenter an UpLoadBean parsed by Gson, or the
 * error or cancel unchanged.
 */
package com.syvitix.syvitix.presenter.model;

import android.content.Context;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RUploadCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.UpLoadBean;
import com.syvitix.syvitix.presenter.biz.UpLoadBiz;
import com.syvitix.syvitix.presenter.contract.UpLoadContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;

/**
 * Model for uploading a file. The context is not needed by the biz.
 */
public class UpLoadModel implements UpLoadContract.UpLoadModel {
    @Override
    public void upload(Context context, File file, LifecycleProvider lifecyclePrv, final ModelCallback.Http<UpLoadBean> modelCallback) {
        // Uses RUploadCallback rather than RHttpCallback, but with the same convert step and the
        // same three outcome methods relayed one-to-one.
        BizFactory.getBiz(UpLoadBiz.class).upload(file, lifecyclePrv, new RUploadCallback<UpLoadBean>() {
            @Override
            public UpLoadBean convert(JsonElement jsonElement) {
                // Fields of UpLoadBean with no match in the response stay at their Java defaults.
                return new Gson().fromJson(jsonElement, UpLoadBean.class);
            }

            @Override
            public void onSuccess(UpLoadBean upLoadBean) {
                modelCallback.onSuccess(upLoadBean);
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
