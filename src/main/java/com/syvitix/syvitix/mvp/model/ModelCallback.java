/*
 * Callback contracts: Http reports success, an error code with message, or cancellation; Data
 * reports only success.
 */
package com.syvitix.syvitix.mvp.model;

/**
 * Title:  全局接口回调，只用Mvp数据层依赖。
 */
public interface ModelCallback {

    interface Http<T> {
        void onSuccess(T data);

        void onError(int code, String msg);

        void onCancel();
    }

    interface Data<T> {

        void onSuccess(T data);

    }

}
