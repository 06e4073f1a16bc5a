/*
 * Renames a bound vehicle by sending the nickname and the vehicle id to updateVehicleBindNickName
 * through sendGetHttp.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class ChangeCarNickNameBiz extends BaseBiz {

    private static final String changeCarNickNameUrl = "housekeeper/api/updateVehicleBindNickName";

    public void changeCarNickName(String nickname, String vehicleId, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        // The nickname goes under the snake_case key "vehicle_nickname", unlike the camelCase
        // "vehicleId" key next to it.
        params.put("vehicle_nickname", nickname);
        params.put("vehicleId", vehicleId);
        sendGetHttp(changeCarNickNameUrl, lifecycle, params, callback);
    }

}
