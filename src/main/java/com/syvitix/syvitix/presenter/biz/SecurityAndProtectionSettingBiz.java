/*
 * Reads and writes the security settings. The getter keys the request by vehicleId, while the
 * setter forwards whatever map the caller built to updUserConfigByUserId.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class SecurityAndProtectionSettingBiz extends BaseBiz {

    private static final String SecurityAndProtectionSettingUrl = "housekeeper/api/getUserConfigByUserId";
    private static final String updUserConfigByUserIdUrl = "housekeeper/api/updUserConfigByUserId";

    public void getSecurityAndProtectionSetting(String vehicleId, LifecycleProvider lifecycle, HttpCallback callback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("vehicleId", vehicleId);
        sendGetHttp(SecurityAndProtectionSettingUrl, lifecycle, params, callback);
    }

    /**
     * The map is passed on without checks, so its keys must already carry the request's names, and
     * an empty map still triggers a request.
     */
    public void settingSecurityAndProtectionSetting(TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        sendGetHttp(updUserConfigByUserIdUrl, lifecycle, params, callback);
    }
}
