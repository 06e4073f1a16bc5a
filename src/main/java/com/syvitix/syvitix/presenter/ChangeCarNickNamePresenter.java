/*
 * Renames a car by sending a nickname and vehicle id to ChangeCarNickNameModel's chageCarNickName.
 * It then reports the String reply, or the error code and message, to the
 * ChangeCarNickNameContract view.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.presenter.contract.ChangeCarNickNameContract;
import com.syvitix.syvitix.presenter.model.ChangeCarNickNameModel;

public class ChangeCarNickNamePresenter extends MvpPresenter<ChangeCarNickNameContract.ChangeCarNickNameView>{

    /**
     * No check on nickname happens here. Empty or null values go to the model unchanged.
     */
    public void changeCarNickName(String nickname,String vehicleId){
        // Arguments go to the model in nickname-then-vehicleId order, matching this method's own
        // parameters. Both are Strings, so swapping them would still compile.
        ModelFactory.getModel(ChangeCarNickNameModel.class).chageCarNickName(nickname, vehicleId,getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showChangeCarNickNameResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code,msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void destroy() {

    }
}
