/*
 * Declares the version-upgrade MVP pair: the model fetches the latest version info as a DownBean,
 * and the view shows it or an error code and message.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.DownBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:版本升级mvpContract
 */
public interface DownContract {
    interface DownView extends MvpView {
        @UiThread
        void showDownResult(DownBean downBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * getLastVersion takes no current-version argument, only the lifecycle provider and callback.
     */
    interface DownModel extends IMvpModel {
        //获取数据
        void getLastVersion(LifecycleProvider provider, ModelCallback.Http<DownBean> callback);
    }
}
