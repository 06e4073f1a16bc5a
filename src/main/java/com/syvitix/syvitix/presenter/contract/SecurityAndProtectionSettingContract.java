/*
 * Declares the security-settings MVP contract with a read and a write. The read fetches settings
 * for a vehicleId into a SecurityAndProtectionBean. The write sends a caller-built TreeMap and
 * returns a plain String.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.SecurityAndProtectionBean;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

/**
 * class description:安防设置MVpContract
 */
public interface SecurityAndProtectionSettingContract {
    interface SecurityAndProtectionSettingView extends MvpView {

        /**
         * Read and write results arrive on separate view methods, so the view can refresh its
         * state after a write by calling the read again.
         */
        @UiThread
        void showGetDataResult(SecurityAndProtectionBean securityAndProtectionBean);

        @UiThread
        void showSettingResult(String securityAndProtectionSetting);

        @UiThread
        void showError(int code, String errorMsg);

    }

    /**
     * The write call has no vehicleId parameter, so any vehicle identification must travel inside
     * the map; keys iterate in String order.
     */
    interface SecurityAndProtectionSettingModel extends IMvpModel {
        /**
         * 获取安防设置数据
         *
         * @param vehicleId
         * @param provider
         * @param callback
         */
        void getSecurityAndProtectionSetting(String vehicleId, LifecycleProvider provider, ModelCallback.Http<SecurityAndProtectionBean> callback);

        /**
         * 设置安防调整
         *
         * @param treeMap
         * @param provider
         * @param callback
         */
        void settingSecurityAndProtectionSetting(TreeMap<String, Object> treeMap, LifecycleProvider provider, ModelCallback.Http<String> callback);
    }

}
