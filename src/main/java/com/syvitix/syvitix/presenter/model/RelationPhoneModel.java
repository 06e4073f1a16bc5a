/*
 * Submits the caller's TreeMap of request fields to RelationPhoneBiz.checkPhone and maps the reply
 * onto RelationPhoneBean for modelCallback. Because the map is a TreeMap, iterating it yields keys
 * in sorted order. Errors and cancels are forwarded without change.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.RelationPhoneBean;
import com.syvitix.syvitix.presenter.biz.RelationPhoneBiz;
import com.syvitix.syvitix.presenter.contract.RelationPhoneContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class RelationPhoneModel implements RelationPhoneContract.RelationPhoneModel {
    @Override
    public void relationPhone(TreeMap<String, Object> data, LifecycleProvider lifecyclePrv, final ModelCallback.Http<RelationPhoneBean> modelCallback) {
        // The map is passed on without being read or altered here, so its key set is whatever the
        // caller built.
        BizFactory.getBiz(RelationPhoneBiz.class).checkPhone(data, lifecyclePrv, new RHttpCallback<RelationPhoneBean>() {
            @Override
            public RelationPhoneBean convert(JsonElement jsonElement) {
                // Gson fills RelationPhoneBean from the reply by field name.
                return new Gson().fromJson(jsonElement, RelationPhoneBean.class);
            }

            @Override
            public void onSuccess(RelationPhoneBean relationPhoneBean) {
                modelCallback.onSuccess(relationPhoneBean);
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
