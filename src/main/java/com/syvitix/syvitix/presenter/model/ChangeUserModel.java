/*
 * Sends the profile fields in the TreeMap through ChangeUserBiz and hands the presenter a
 * ChangeUserBean parsed by Gson, with errors and cancels relayed unchanged.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.ChangeUserBean;
import com.syvitix.syvitix.presenter.biz.ChangeUserBiz;
import com.syvitix.syvitix.presenter.contract.ChangeUserContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

/**
 * Model for updating the user's profile fields given in the map.
 */
public class ChangeUserModel implements ChangeUserContract.ChangeUserModel {
    @Override
    public void changeUser(TreeMap<String, Object> treeMap, LifecycleProvider lifecyclePrv, final ModelCallback.Http<ChangeUserBean> modelCallback) {
        // The map goes to the biz as given, iterated in the TreeMap's sorted key order; an empty
        // map is not rejected here.
        BizFactory.getBiz(ChangeUserBiz.class).changeUser(treeMap, lifecyclePrv, new RHttpCallback<ChangeUserBean>() {
            @Override
            public ChangeUserBean convert(JsonElement jsonElement) {
                // Fields of ChangeUserBean with no matching JSON name keep their Java defaults
                // instead of causing an error.
                return new Gson().fromJson(jsonElement, ChangeUserBean.class);
            }

            @Override
            public void onSuccess(ChangeUserBean changeUserBean) {
                modelCallback.onSuccess(changeUserBean);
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
