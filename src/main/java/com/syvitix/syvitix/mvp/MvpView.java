package com.syvitix.syvitix.mvp;

import android.app.Activity;

import com.syvitix.syvitix.mvp.root.IMvpView;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * What every view gives its presenter: the lifecycle its requests end with, its activity, and the
 * progress display.
 */
public interface MvpView extends IMvpView {

    LifecycleProvider getRxLifecycle();

    Activity getActivity();

    void showProgressView();

    void dismissProgressView();
}
