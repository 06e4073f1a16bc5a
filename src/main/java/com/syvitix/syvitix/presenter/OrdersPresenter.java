/*
 * Fetches one order by its order number through the orders model and passes the outcome to the
 * attached order view. The callback sends a successful order bean to showOrderResult and an error
 * code and message to showError, while a cancellation changes nothing on the view.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.OrderBean;
import com.syvitix.syvitix.presenter.contract.OrdersContract;
import com.syvitix.syvitix.presenter.model.OrdersModel;

public class OrdersPresenter extends MvpPresenter<OrdersContract.OrderView> {

    public OrdersPresenter() {

    }

    @Override
    public void destroy() {
    }

    /**
     * 获取订单信息
     *
     * @param orderNo 订单ID
     */
    public void getOrder(String orderNo) {
        // The model is taken from ModelFactory on every call rather than stored in a field, and
        // getView() is called again inside each callback rather than captured here.
        ModelFactory.getModel(OrdersModel.class).sendOrder(orderNo, getView().getRxLifecycle(), new ModelCallback.Http<OrderBean>() {
            @Override
            public void onSuccess(OrderBean result) {
                getView().showOrderResult(result);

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
