/*
 * Handles messages through MessageModel: loading all messages, updating one message's status by
 * id, and marking all of them read. Each call sends its success result to a matching show method
 * on the MessageContract view and every failure to the shared showError. The presenter holds no
 * message list, so it does not reload anything after an update.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.MessageBean;
import com.syvitix.syvitix.presenter.contract.MessageContract;
import com.syvitix.syvitix.presenter.model.MessageModel;

public class MessagePresenter extends MvpPresenter<MessageContract.MessageView> {
    /*获取消息*/

    public void getMessage() {
        ModelFactory.getModel(MessageModel.class).getMessage(getView().getRxLifecycle(), new ModelCallback.Http<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
                getView().showMessageResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code, msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /*更新消息状态*/

    public void updateMessage(String messageId) {
        // The model method is UpdateMessage with a capital U. messageId is passed as given, and
        // the String reply goes to the view unchanged.
        ModelFactory.getModel(MessageModel.class).UpdateMessage(messageId, getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showUpdateMessageResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code, msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /*更新全部消息状态*/

    public void readAll() {
        // readAll takes no ids, so this presenter does not choose which messages it covers.
        ModelFactory.getModel(MessageModel.class).readAll( getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showReadAllMessageResult(data);
            }

            @Override
            public void onError(int code, String msg) {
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
