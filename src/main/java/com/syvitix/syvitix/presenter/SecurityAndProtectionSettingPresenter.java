/*
 * Reads and writes a car's security and protection settings through one model.
 * getSecurityAndProtectionSetting fetches the current settings for a car id and passes them to
 * showGetDataResult. settingSecurityAndProtectionSetting submits a parameter map and passes the
 * plain string reply to showSettingResult. Both methods send failures to showError. The presenter
 * keeps no state between calls, so a read and a submit can be in flight at the same time.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.SecurityAndProtectionBean;
import com.syvitix.syvitix.presenter.contract.SecurityAndProtectionSettingContract;
import com.syvitix.syvitix.presenter.model.SecurityAndProtectionSettingModel;

import java.util.TreeMap;

public class SecurityAndProtectionSettingPresenter extends MvpPresenter<SecurityAndProtectionSettingContract.SecurityAndProtectionSettingView> {

    public SecurityAndProtectionSettingPresenter() {

    }

    @Override
    public void destroy() {
    }

    /**
     * 获取安防设置数据
     */
    public void getSecurityAndProtectionSetting(String carId) {
        ModelFactory.getModel(SecurityAndProtectionSettingModel.class).getSecurityAndProtectionSetting(carId, getView().getRxLifecycle(), new ModelCallback.Http<SecurityAndProtectionBean>() {
            @Override
            public void onSuccess(SecurityAndProtectionBean result) {
                getView().showGetDataResult(result);

            }

            @Override
            public void onError(int erroCode, String errorMsg) {
                getView().showError(erroCode, errorMsg);

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 提交安防设置
     */
    public void settingSecurityAndProtectionSetting(TreeMap<String, Object> parameter) {
        // The submit result is a raw String, not a bean, so the view gets the text as the model
        // returns it. The TreeMap parameters are passed along with their keys in sorted order.
        ModelFactory.getModel(SecurityAndProtectionSettingModel.class).settingSecurityAndProtectionSetting(parameter, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String result) {
                getView().showSettingResult(result);

            }

            @Override
            public void onError(int erroCode, String errorMsg) {
                getView().showError(erroCode, errorMsg);

            }

            @Override
            public void onCancel() {

            }
        });
    }


}
