package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.OrderBean;
import com.trello.rxlifecycle2.LifecycleProvider;

public interface OrdersContract  {
    interface OrderView extends MvpView {
        @UiThread
        void showOrderResult(OrderBean orderCarBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * The interface name starts lowercase, orderModel, so implementers must use exactly that name.
     * sendOrder is keyed by the order number.
     */
    interface orderModel extends IMvpModel {
        //订单信息
        void sendOrder(String orderNo, LifecycleProvider provider, ModelCallback.Http<OrderBean> callback);
    }

}
