/*
 * Submits feedback, a type and a content string, through FeedBackModel. It reports the String
 * reply, or the error code and message, to the FeedBackContract view.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.presenter.contract.FeedBackContract;
import com.syvitix.syvitix.presenter.model.FeedBackModel;

public class FeedBackPresenter extends MvpPresenter<FeedBackContract.FeedBackView> {
    /**
     * type is a boxed Integer, unlike the String ids elsewhere. It reaches the model unchanged,
     * null included.
     */
    public void sendFeedBack(Integer type, String content) {
        // content is forwarded as given, with no trimming or length check in this presenter.
        ModelFactory.getModel(FeedBackModel.class).sendFeedBack(type, content, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showFeedBackResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                // Failures go to showError with the model's code and message.
                getView().showError(code, msg);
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
