/*
 * Talks to MessageBiz for three requests: the user's messages, an update of one message by
 * messageId, and readAll. getMessage maps its reply onto MessageBean. UpdateMessage and readAll
 * map nothing and forward the reply as JSON text produced by Gson.toJson. Each method gets
 * MessageBiz from BizFactory on its own call and shares no state with the others, so they can be
 * called in any order.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.MessageBean;
import com.syvitix.syvitix.presenter.biz.MessageBiz;
import com.syvitix.syvitix.presenter.contract.MessageContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

public class MessageModel implements MessageContract.MessageModel {
    @Override
    public void getMessage(LifecycleProvider lifecyclePrv, final ModelCallback.Http<MessageBean> modelCallback) {
       BizFactory.getBiz(MessageBiz.class).getUserMessage(lifecyclePrv, new RHttpCallback<MessageBean>() {
           @Override
           public MessageBean convert(JsonElement jsonElement) {
               // Gson maps the whole reply element onto one MessageBean by field name.
               return new Gson().fromJson(jsonElement,MessageBean.class);
           }

           @Override
           public void onSuccess(MessageBean messageBean) {
               modelCallback.onSuccess(messageBean);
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
     * messageId is forwarded unchanged to MessageBiz.updateMessage, and the reply comes back as
     * text, not as a bean.
     */
    @Override
    public void UpdateMessage(String messageId, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        BizFactory.getBiz(MessageBiz.class).updateMessage(messageId, lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                // Gson.toJson turns the reply element back into JSON text. For example, a JSON
                // null element becomes the four-character string null.
                return new Gson().toJson(jsonElement);
            }

            @Override
            public void onSuccess(String data) {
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

    @Override
    public void readAll(LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback){

        // No id is sent here, unlike UpdateMessage, and the result is relayed the same way as
        // text.
        BizFactory.getBiz(MessageBiz.class).readAll(lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                return new Gson().toJson(jsonElement);
            }

            @Override
            public void onSuccess(String data) {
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
