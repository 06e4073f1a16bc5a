/*
 * Shows a paid order's details: amount, stop date, payment method, payment time and order number.
 * initData reads the order number that was stored under "orderNo" in SpUtils and asks
 * OrdersPresenter for that order. The presenter reports back through the OrderView callbacks, so
 * showOrderResult fills the fields and showError shows a toast. The presenter is handed to the
 * base class through getPresenterArray, and the activity itself is returned as the Rx lifecycle
 * provider.
 */
package com.syvitix.syvitix.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.OrderBean;
import com.syvitix.syvitix.presenter.OrdersPresenter;
import com.syvitix.syvitix.presenter.contract.OrdersContract;
import com.syvitix.syvitix.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class AliPlayActivity extends BaseActivity implements OrdersContract.OrderView {
    @BindView(R.id.year_moth)
    TextView mYearMoth;
    @BindView(R.id.day)
    TextView mDay;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.play_type)
    TextView mPlayType;
    @BindView(R.id.play_time)
    TextView mPlayTime;
    @BindView(R.id.play_number)
    TextView mPlayNumber;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created with the activity, so getPresenterArray returns the same instance that initData
     * uses.
     */
    private OrdersPresenter mPresenter = new OrdersPresenter();
    private SpUtils mSpUtils;

    @Override
    protected int getContentViewId() {
        return R.layout.pay_result;
    }

    @Override
    protected void initBundleData() {
        mSpUtils = SpUtils.getSpUtils(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        // If nothing was stored, an empty order number is passed to the presenter.
        String orderNo = mSpUtils.getSPValue("orderNo", "");
        mPresenter.getOrder(orderNo);
    }

    /**
     * java.time needs API level 26, which is why this method requires Android O.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void showOrderResult(OrderBean bean) {
        OrderBean.OrdervoBean ordervo = bean.getOrdervo();
        double price = ordervo.getPrice();
        // Concatenating a double gives its Java string form, e.g. 12 becomes "12.0" and 12.5 stays
        // "12.5".
        mMoney.setText(price + "");

        String stoptime = ordervo.getStoptime();
        if (!TextUtils.isEmpty(stoptime)) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // A stop time that does not match the pattern exactly makes parse throw a
            // DateTimeParseException, which is not caught here.
            LocalDateTime date = LocalDateTime.parse(stoptime, formatter);
            int year = date.getYear();
            int monthValue = date.getMonthValue();
            int dayOfMonth = date.getDayOfMonth();
            // Month values are not zero-padded, so March shows as "-3" after the year.
            mYearMoth.setText(year + "-" + monthValue);
            mDay.setText(dayOfMonth + "");
        }

        String payway = ordervo.getPayway();
        if (!TextUtils.isEmpty(payway)) {
            // Only "2" maps to the WeChat label; any other non-empty value, including unknown
            // codes, shows the Alipay label, and an empty value leaves the field unchanged.
            if (payway.equals("2")) {
                mPlayType.setText("微信支付");
            } else {
                mPlayType.setText("支付宝支付");
            }
        }

        String paytime = ordervo.getPaytime();
        if (!TextUtils.isEmpty(paytime)) {
            mPlayTime.setText(paytime);
        }
        String orderNo = ordervo.getOrderNo();
        if (!TextUtils.isEmpty(orderNo)) {
            mPlayNumber.setText(orderNo);
        }
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mPresenter};
    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // Only the message is shown; errorCode is ignored.
        showToast(errorMsg);
    }

    @OnClick(R.id.ok)
    public void onClick() {
        finish();
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // The activity is returned as its own lifecycle provider, so Rx subscriptions tied to it
        // follow this activity's lifecycle.
        return this;
    }
}
