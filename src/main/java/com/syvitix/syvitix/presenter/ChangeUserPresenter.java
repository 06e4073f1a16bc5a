/*
 * Updates a person's details by handing a caller-built TreeMap of fields to ChangeUserModel. It
 * returns the ChangeUserBean, or the error code and message, to the ChangeUserContract view.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.ChangeUserBean;
import com.syvitix.syvitix.presenter.contract.ChangeUserContract;
import com.syvitix.syvitix.presenter.model.ChangeUserModel;

import java.util.TreeMap;

public class ChangeUserPresenter extends MvpPresenter<ChangeUserContract.ChangeUserView> {
   /*修改人员信息接口*/

   public void changeUser(TreeMap<String,Object> params){
       // The params map goes to the model as given, so the caller supplies every key and value. A
       // TreeMap keeps the entries sorted by key.
       ModelFactory.getModel(ChangeUserModel.class).changeUser(params, getView().getRxLifecycle(), new ModelCallback.Http<ChangeUserBean>() {
           @Override
           public void onSuccess(ChangeUserBean data) {
            getView().showChangeUserResult(data);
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
