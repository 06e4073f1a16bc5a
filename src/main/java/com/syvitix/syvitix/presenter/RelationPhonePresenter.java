/*
 * Sends a phone-linking request built from caller-supplied parameters to the relation-phone model
 * and reports the outcome to the attached view. A success passes the result bean to
 * showRelationPhoneResult, a failure passes the error code and message to showError, and a
 * cancellation is ignored.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.RelationPhoneBean;
import com.syvitix.syvitix.presenter.contract.RelationPhoneContract;
import com.syvitix.syvitix.presenter.model.RelationPhoneModel;

import java.util.TreeMap;

public class RelationPhonePresenter extends MvpPresenter<RelationPhoneContract.RelationPhoneView> {

    public RelationPhonePresenter() {

    }

    @Override
    public void destroy() {
    }

    /**
     * 关联手机号
     *
     * @param parameter 请求参数
     */
    public void relationPhone(TreeMap<String, Object> parameter) {
        // The parameter map is handed to the model without changes; because it is a TreeMap, its
        // keys iterate in sorted order.
        ModelFactory.getModel(RelationPhoneModel.class).relationPhone(parameter, getView().getRxLifecycle(), new ModelCallback.Http<RelationPhoneBean>() {
            @Override
            public void onSuccess(RelationPhoneBean result) {
                getView().showRelationPhoneResult(result);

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
