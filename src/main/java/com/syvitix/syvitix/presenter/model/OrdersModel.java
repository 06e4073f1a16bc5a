/*
 * Fetches one order by its order number through OrdersBiz and relays the result to the presenter's
 * modelCallback. The only work done here is the Gson mapping in convert. Errors arrive as an int
 * code plus message and are forwarded, as is cancel, without change.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.OrderBean;
import com.syvitix.syvitix.presenter.biz.OrdersBiz;
import com.syvitix.syvitix.presenter.contract.OrdersContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

public class OrdersModel implements OrdersContract.orderModel {
    @Override
    public void sendOrder(String orderNo, LifecycleProvider lifecyclePrv, final ModelCallback.Http<OrderBean> modelCallback) {
        // The orderNo given to sendOrder is passed to getOrder as is. The reply is mapped onto
        // OrderBean.
        BizFactory.getBiz(OrdersBiz.class).getOrder(orderNo, lifecyclePrv, new RHttpCallback<OrderBean>() {
            @Override
            public OrderBean convert(JsonElement jsonElement) {
                return new Gson().fromJson(jsonElement, OrderBean.class);
            }

            @Override
            public void onSuccess(OrderBean orderBean) {
                // The converted bean is passed straight on; nothing is cached or checked here.
                modelCallback.onSuccess(orderBean);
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
