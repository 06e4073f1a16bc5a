/*
 * Reads and writes a vehicle's security and protection settings through
 * SecurityAndProtectionSettingBiz. The read path returns a SecurityAndProtectionBean. The write
 * path sends a TreeMap of setting values and gets back only the reply as JSON text. The two calls
 * share no state here, so a screen that writes and then wants the new values must issue the read
 * again.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.SecurityAndProtectionBean;
import com.syvitix.syvitix.presenter.biz.SecurityAndProtectionSettingBiz;
import com.syvitix.syvitix.presenter.contract.SecurityAndProtectionSettingContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class SecurityAndProtectionSettingModel implements SecurityAndProtectionSettingContract.SecurityAndProtectionSettingModel {
    /**
     * Reads the settings for vehicleId and maps them onto SecurityAndProtectionBean. Errors and
     * cancels reach modelCallback unchanged.
     */
    @Override
    public void getSecurityAndProtectionSetting(String vehicleId, LifecycleProvider lifecyclePrv, final ModelCallback.Http<SecurityAndProtectionBean> modelCallback) {
        BizFactory.getBiz(SecurityAndProtectionSettingBiz.class).getSecurityAndProtectionSetting(vehicleId, lifecyclePrv, new RHttpCallback<SecurityAndProtectionBean>() {
            @Override
            public SecurityAndProtectionBean convert(JsonElement jsonElement) {
                // Gson fills the bean by field name from the reply.
                return new Gson().fromJson(jsonElement, SecurityAndProtectionBean.class);
            }

            @Override
            public void onSuccess(SecurityAndProtectionBean securityAndProtectionBean) {
                modelCallback.onSuccess(securityAndProtectionBean);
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

    /**
     * data is forwarded as the caller built it; no keys are added or checked here.
     */
    @Override
    public void settingSecurityAndProtectionSetting(TreeMap<String, Object> data, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        BizFactory.getBiz(SecurityAndProtectionSettingBiz.class).settingSecurityAndProtectionSetting(data, lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                // The reply is not mapped onto a bean. Gson.toJson turns the element back into
                // text, so for example an element holding true arrives as the string true.
                return new Gson().toJson(jsonElement);
            }

            @Override
            public void onSuccess(String data) {
                // This data parameter is the reply text, not the request map of the same name in
                // the enclosing method, which it shadows inside this callback.
                modelCallback.onSuccess(data);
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
