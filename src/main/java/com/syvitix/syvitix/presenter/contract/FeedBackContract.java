/*
 * Declares the feedback MVP pair: the model submits a feedback type and text and reports a plain
 * String result to the view.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 意见反馈MVPcontract
 */
public interface FeedBackContract {
    interface FeedBackView extends MvpView {
        @UiThread
        void showFeedBackResult(String result);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * type is a boxed Integer, so a caller can pass null; the shown contract puts no range on its
     * values.
     */
    interface FeedBackModel extends IMvpModel {
        //发送意见反馈
        void sendFeedBack(Integer type, String content, LifecycleProvider provider, ModelCallback.Http<String> callback);
    }
}
