package com.syvitix.syvitix.mvp.root;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

/**
 * Title: 所有接口必须指示MVP身份，只用于指示，不处理业务逻辑。
 */
public interface IMvpPresenter<V extends IMvpView> {

    /**
     * 绑定View
     * @param view View
     */
    @UiThread
    void attachView(@NonNull V view);

    /***
     * 解绑View
     */
    @UiThread
    void detachView();

    /**
     * 销毁操作
     */
    @UiThread
    void destroy();

}
