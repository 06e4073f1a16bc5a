/*
 * Shows a renewal's stop date, remaining days and price from the launching intent, and lets the
 * user pay through a bottom dialog with Alipay or WeChat. Each dialog button asks RenewalPresenter
 * for an order for the frame number. The presenter answers through showRenewalWxResult or
 * showRenewalAlipayResult. Both answers store the order number in SpUtils under "orderNo" before
 * payment starts. WeChat orders are handed to the WeChat app through IWXAPI. Alipay orders run
 * PayTask on a new thread and open AliPlayActivity only on status "9000".
 */
package com.syvitix.syvitix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.AlibabaAiplayBenan;
import com.syvitix.syvitix.pojo.WxPlayBean;
import com.syvitix.syvitix.presenter.RenewalPresenter;
import com.syvitix.syvitix.presenter.contract.RenewalContract;
import com.syvitix.syvitix.utils.DensityUtil;
import com.syvitix.syvitix.utils.SpUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.Map;

public class RenewalActivity extends BaseActivity implements RenewalContract.RenewalView {

    private String networking_stop_time;
    private String remainingtime;
    private String price;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.the_date_of)
    TextView mTheDateOf;
    @BindView(R.id.day_num)
    TextView mDayNum;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.fu_hao)
    TextView mFuHao;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.dan_wei)
    TextView mDanWei;
    @BindView(R.id.xu_fei)
    TextView mXuFei;
    /**
     * One presenter instance is both returned by getPresenterArray and called by the dialog
     * buttons.
     */
    private RenewalPresenter mPresenter = new RenewalPresenter();
    private SpUtils mSpUtils;
    private String mFrameNo;
    private IWXAPI api;
    /** The app id registered with WeChat; WXPayEntryActivity takes the payment's answer with it. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_renewal;
    }

    @Override
    protected void initBundleData() {
        mSpUtils = SpUtils.getSpUtils(this);
        Intent intent = getIntent();
        mFrameNo = intent.getStringExtra("frameNo");
        networking_stop_time = intent.getStringExtra("networking_stop_time");
        remainingtime = intent.getStringExtra("remainingtime");
        price = intent.getStringExtra("price");

        // The API object is built with WX_APP_ID, while each PayReq takes its appId from the
        // server response.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mToolbar.setNavigationOnClickListener(v -> finish());
        // Remaining days are set only when non-empty, so the layout's text stays otherwise. The
        // next two lines set text unconditionally, and "" + null shows "null".
        if (!TextUtils.isEmpty(remainingtime)) {
            mDayNum.setText("" + remainingtime);
        }
        mTheDateOf.setText("" + networking_stop_time);
        mNumber.setText("" + price);

    }

    @Override
    protected void initData() {

    }

    private void showRenewal() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_content_pay, null);
        dialog.setContentView(dialogView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        // The dialog spans the screen width minus 16dp. For a 1080-pixel screen at density 3, that
        // is 1080 − 48 = 1032 pixels.
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogView.setLayoutParams(params);

        dialogView.findViewById(R.id.apply_play_but)
                .setOnClickListener(v -> {

                    // The dialog closes right after the request. The order arrives later through
                    // one of the result callbacks.
                    mPresenter.sendAlipayRenewal(mFrameNo);
                    dialog.dismiss();
                });

        dialogView.findViewById(R.id.wei_chat_play_but)
                .setOnClickListener(v -> {
                    mPresenter.sendWxRenewal(mFrameNo);
                    dialog.dismiss();
                });

        dialogView.findViewById(R.id.cancel_but)
                .setOnClickListener(v -> dialog.dismiss());

        // Gravity and the animation style are applied to the window before show, so the dialog
        // opens anchored to the bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    @OnClick(R.id.xu_fei)
    public void onClick() {
        showRenewal();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{
                mPresenter
        };
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public void showError(int errorCode, String msg) {
        // Appending "" turns a null message into the text "null" instead of passing null.
        showToast(msg + "");
    }

    @Override
    public void showRenewalWxResult(WxPlayBean bean) {
        String orderNo = bean.getOrderNo();
        // Stored before sendReq, so anything reading "orderNo" afterwards sees this order.
        mSpUtils.putSPValue("orderNo", orderNo);
        WxPlayBean.WxresponseBean wxResponse = bean.getWxresponse();
        final PayReq req = new PayReq();
        req.appId = wxResponse.getAppid();
        req.partnerId = wxResponse.getPartnerid();
        req.prepayId = wxResponse.getPrepayid();
        req.nonceStr = wxResponse.getNoncestr();
        // Timestamp and package come back as other types and are turned into strings by
        // concatenation.
        req.timeStamp = wxResponse.getTimestamp() + "";
        req.packageValue = wxResponse.getPackages()+"";
        req.sign = wxResponse.getSign();
        // The price rides along in extData with the request.
        req.extData = price;
        api.sendReq(req);
    }

    @Override
    public void showRenewalAlipayResult(AlibabaAiplayBenan bean) {
        // Stored as for WeChat, so the receipt shows this order and not an earlier one.
        mSpUtils.putSPValue("orderNo", bean.getOrderNo());
        payV2(bean.getAliresponse());
    }

    /**
     * 支付宝支付业务示例
     */
    public void payV2(final String info) {
        // PayTask.payV2 waits for the Alipay result, so the whole exchange runs in this runnable.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(RenewalActivity.this);
            Map<String, String> result = alipay.payV2(info, true);
            String resultStatus = result.get("resultStatus");
            int code = 0;
            // Each known status string maps to a small code. For example, "6001" becomes 4 and any
            // unlisted status becomes -1. A null status would throw here.
            switch (resultStatus) {
                case "9000"://支付成功
                    code = 0;
                    break;
                case "8000"://支付结果确认中
                    code = 1;

                    break;
                case "4000"://订单支付失败
                    code = 2;

                    break;
                case "5000"://重复请求
                    code = 3;

                    break;
                case "6001"://用户中途取消
                    code = 4;

                    break;
                case "6002"://网络连接出错
                    code = 5;

                    break;
                case "6004"://支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                    code = 6;

                    break;
                default://其他支付错误
                    code = -1;

                    break;
            }
            // Only code 0 acts, opening AliPlayActivity. Every other code, including the pending
            // "8000", leaves the screen as it is.
            switch (code) {
                case 0:
                    goActivity(AliPlayActivity.class);

                    break;

            }


        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // The thread is started and not waited on, so payV2 returns at once.
        payThread.start();
    }

}
