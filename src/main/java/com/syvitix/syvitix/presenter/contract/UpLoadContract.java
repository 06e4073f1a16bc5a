/*
 * Pairs view callbacks with a model call that sends one File and reports an UpLoadBean, or an
 * error code and message, through ModelCallback.Http.
 */
package com.syvitix.syvitix.presenter.contract;

import android.content.Context;
import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.UpLoadBean;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;

/**
 * class description:上传文件mvpContract
 */
public interface UpLoadContract {
    interface upLoadView extends MvpView {
        @UiThread
        void showUpLoadResult(UpLoadBean upLoadBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    interface UpLoadModel extends IMvpModel {
        //上传文件
        void upload(Context context, File file, LifecycleProvider provider, ModelCallback.Http<UpLoadBean> callback);
    }
}
