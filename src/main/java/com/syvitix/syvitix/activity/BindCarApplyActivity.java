/*
 * Answers one bind-car request, identified by the messageId extra. Refusing asks for confirmation
 * and then sends "1" through grantCar, while agreeing sends "2" at once. Either way, the two
 * choice buttons are replaced by the start_but view straight away. Only showError puts them back,
 * so a successful answer leaves the screen in that state.
 */
package com.syvitix.syvitix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.presenter.ApplyBindPresenter;
import com.syvitix.syvitix.presenter.contract.ApplyBindContract;
import com.syvitix.syvitix.widget.AlertDialog;
import com.trello.rxlifecycle2.LifecycleProvider;

public class BindCarApplyActivity extends BaseActivity implements ApplyBindContract.ApplyBindView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.clean_apply)
    TextView mCleanApply;
    @BindView(R.id.agreed_apply)
    TextView mAgreedApply;
    @BindView(R.id.start_but)
    TextView mStartBut;
    @BindView(R.id.select_but)
    LinearLayout mLineLayoutSelectBut;
    /**
     * Holds the refusal confirmation dialog; only the refuse path creates one.
     */
    private AlertDialog mBuilder;


    private String mMessageId;
    private ApplyBindPresenter mApplyBindPresenter = new ApplyBindPresenter();

    @Override
    protected void initBundleData() {
        mMessageId = getIntent().getStringExtra("messageId");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_car_apply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.clean_apply, R.id.agreed_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean_apply:
                mBuilder = new AlertDialog(BindCarApplyActivity.this).builder();
                mBuilder.setGone()
                        .setTitle(getResources().getString(R.string.no_agreed))
                        .setMsg("确定拒绝该绑车申请")
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .setPositiveButton(getResources().getString(R.string.refuse), v -> {
                            mApplyBindPresenter.grantCar(mMessageId, "1");
                            // The choice buttons are hidden right after sending, before any result
                            // arrives. showError brings them back.
                            mLineLayoutSelectBut.setVisibility(View.GONE);
                            mStartBut.setVisibility(View.VISIBLE);
                        })
                        .show();
                break;
            // There is no confirmation step here, unlike refusal.
            case R.id.agreed_apply:
                mApplyBindPresenter.grantCar(mMessageId, "2");
                mLineLayoutSelectBut.setVisibility(View.GONE);
                mStartBut.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Both success callbacks do nothing, so the button state set in onClick stays as it is.
     */
    @Override
    public void showApplyBindResult(String data) {

    }

    @Override
    public void showGrantResult(String data) {
    }

    /**
     * Shows the message and restores the choice buttons so the user can answer again.
     * Concatenation turns a null msg into the text "null".
     */
    @Override
    public void showError(int code, String msg) {
        showToast(msg + "");
        mLineLayoutSelectBut.setVisibility(View.VISIBLE);
        mStartBut.setVisibility(View.GONE);
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return null;
    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    /**
     * The apply presenter is the only one handed to the base class.
     */
    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mApplyBindPresenter};
    }
}
