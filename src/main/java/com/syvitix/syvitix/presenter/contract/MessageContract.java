/*
 * Declares the message-center MVP contract with three model operations: fetch messages as a
 * MessageBean, mark one message read by its id, and mark all as read. Each operation has its own
 * view method, and all three share showError.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.MessageBean;
import com.trello.rxlifecycle2.LifecycleProvider;

public interface MessageContract {

    /**
     * Only showMessageResult gets a parsed bean; the two update results arrive as raw Strings.
     */
    interface MessageView extends MvpView {
        @UiThread
        void showMessageResult(MessageBean messageBean);

        @UiThread
        void showUpdateMessageResult(String messageUpdate);

        @UiThread
        void showReadAllMessageResult(String messageUpdateAll);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * UpdateMessage begins with a capital letter, unlike its siblings, so implementers must match
     * that exact spelling.
     */
    interface MessageModel extends IMvpModel {
        /**
         * 获取消息数据
         *
         * @param lifecycleProvider
         * @param callback
         */
        void getMessage(LifecycleProvider lifecycleProvider, ModelCallback.Http<MessageBean> callback);

        /**
         * 更新消息状态为已读
         *
         * @param messageId
         * @param provider
         * @param callback
         */
        void UpdateMessage(String messageId, LifecycleProvider provider, ModelCallback.Http<String> callback);

        /**
         * 全部已读
         *
         * @param provider
         * @param callback
         */
        void readAll(LifecycleProvider provider, ModelCallback.Http<String> callback);
    }
}
