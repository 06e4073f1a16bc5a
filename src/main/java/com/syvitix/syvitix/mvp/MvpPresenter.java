package com.syvitix.syvitix.mvp;

import android.support.annotation.NonNull;

import com.syvitix.syvitix.mvp.proxy.MvpViewProxy;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;

/**
 * The view is held through MvpViewProxy, so a result that arrives after detachView is dropped.
 */
public abstract class MvpPresenter<V extends MvpView> implements IMvpPresenter<V> {

    private MvpViewProxy<V> mViewProxy;

    private V mView;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(@NonNull V view) {
        mViewProxy = new MvpViewProxy<>();
        mView = (V) mViewProxy.newProxyInstance(view);
    }

    @Override
    public void detachView() {
        if (mViewProxy != null) {
            mViewProxy.detachView();
        }
    }

    public V getView() {
        return mView;
    }
}
