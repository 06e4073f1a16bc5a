/*
 * Declares the MVP pair for changing the linked phone number and email, where one map-driven
 * request returns a RelationPhoneBean.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.RelationPhoneBean;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public interface RelationPhoneContract {
    interface RelationPhoneView extends MvpView {
        @UiThread
        void showRelationPhoneResult(RelationPhoneBean relationPhoneBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * Both the phone and the email changes go through this single call, and the caller's map keys
     * decide which one is sent.
     */
    interface RelationPhoneModel extends IMvpModel {
        //此界面可以修改手机号码和邮箱
        void relationPhone(TreeMap<String, Object> treeMap, LifecycleProvider provider, ModelCallback.Http<RelationPhoneBean> callback);
    }
}
