/*
 * Shows the people bound to one car. The first entry returned by the presenter fills a header with
 * a name and phone, and every other entry becomes a row in a list. The car id comes from the
 * launching intent and is sent with every list request. If the header entry reports ownership,
 * each row gets two buttons: one opens a dialog that transfers ownership, the other a dialog that
 * removes the person. Either success reloads the whole list, so the header, the rows and the
 * ownership flag are all rebuilt from fresh data.
 */
package com.syvitix.syvitix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.BandingManBean;
import com.syvitix.syvitix.presenter.BandingManPresenter;
import com.syvitix.syvitix.presenter.contract.BandingManContract;
import com.syvitix.syvitix.widget.AlertDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BandingManActivity extends BaseActivity implements BandingManContract.BindingManView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.car_zhu_red)
    TextView mCarZhuRed;
    @BindView(R.id.car_zhu_name_text)
    TextView mCarZhuNameText;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.binding_car_man_lv)
    ListView mBindingCarManLv;
    /**
     * Holds whichever confirmation dialog was opened last. Both row buttons overwrite it, each
     * positive button dismisses it, and onDestroy closes it.
     */
    AlertDialog mBuilder;
    private String mCarId;
    private BandingManPresenter mBandingManPresenter = new BandingManPresenter();
    /**
     * Copied from the header entry in showBindingManResult and read by convert when rows are
     * bound. It stays false until the first result arrives, so rows bound before then get no click
     * handlers.
     */
    private boolean mIs_owner = false;

    @Override
    protected void initBundleData() {
        mCarId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_banding_man;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });

    }

    private List<BandingManBean.ItemsBean> mItems;
    private CommonAdapter<BandingManBean.ItemsBean> mCommonAdapter;

    /**
     * Sends the list request, then wraps mItems in the adapter. The adapter keeps this same list
     * object, so showBindingManResult refreshes the rows by refilling it in place rather than
     * replacing it.
     */
    @Override
    protected void initData() {
        mBandingManPresenter.bindingManList(mCarId);
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mCommonAdapter = new CommonAdapter<BandingManBean.ItemsBean>(mContext, R.layout.binding_car_man_item, mItems) {
            @Override
            protected void convert(ViewHolder holder, BandingManBean.ItemsBean item, int position) {
                View convertView = holder.getConvertView();
                /*车主姓名*/
                TextView carZhuNameText = convertView.findViewById(R.id.car_zhu_name_text);
                /*车主电话*/
                TextView carShiPhone = convertView.findViewById(R.id.car_shi_phone);
                // Null fields become empty strings before they are shown and before the name is
                // put into the dialog titles.
                String nickName = item.getNickName();
                String mobile_phone = item.getMobile_phone();
                if (nickName == null) {
                    nickName = "";
                }
                if (mobile_phone == null) {
                    mobile_phone = "";
                }
                carZhuNameText.setText(nickName);
                carShiPhone.setText(mobile_phone);
                /*给人*/
                ImageView getCarManBut = holder.getConvertView().findViewById(R.id.get_car_man_but);
                /*删除*/
                ImageView deleteCarManBut = holder.getConvertView().findViewById(R.id.delete_car_man_but);
                if (mIs_owner) {
                    // The lambdas below need an effectively final copy, because nickName may have
                    // been reassigned above.
                    String finalNickName = nickName;
                    getCarManBut.setOnClickListener(v -> {
                        mBuilder = new AlertDialog(BandingManActivity.this).builder();
                        mBuilder.setGone()
                                .setTitle("确认设置" + finalNickName + "为车主?")
                                .setMsg(getResources().getString(R.string.give_car))
                                .setNegativeButton(getResources().getString(R.string.cancel), null)
                                .setPositiveButton(getResources().getString(R.string.affirm), v1 -> {
                                    // Ids are read from the row's item only when the user
                                    // confirms. They are turned into strings by concatenation, so
                                    // id 7 becomes "7".
                                    int id = item.getId();
                                    int vehicle_id = item.getVehicle_id();
                                    mBandingManPresenter.updateVehicleZhu(id + "", vehicle_id + "");
                                    mBuilder.dismiss();
                                })
                                .show();
                    });
                    deleteCarManBut.setOnClickListener(v -> {
                        mBuilder = new AlertDialog(BandingManActivity.this).builder();
                        mBuilder.setGone()
                                .setTitle("确认将" + finalNickName + "从绑定人中移除?")
                                .setMsg(getResources().getString(R.string.delete_car_num))
                                .setNegativeButton(getResources().getString(R.string.cancel), null)
                                .setPositiveButton(getResources().getString(R.string.affirm), v1 -> {
                                    int id = item.getId();
                                    int vehicle_id = item.getVehicle_id();
                                    // Unlike updateVehicleZhu, delVehicle takes the vehicle id
                                    // first and the person's id second.
                                    mBandingManPresenter.delVehicle(vehicle_id + "", id + "");
                                    mBuilder.dismiss();
                                })
                                .show();
                    });
                } else {
                    // A recycled row may still carry an owner's handlers.
                    getCarManBut.setOnClickListener(null);
                    deleteCarManBut.setOnClickListener(null);
                }
            }
        };
        mBindingCarManLv.setAdapter(mCommonAdapter);
    }

    /**
     * If the list is null or empty, nothing changes and the previous header and rows stay on
     * screen. Otherwise, with three entries, entry 0 fills the header and sets mIs_owner, it is
     * then removed, and the remaining two replace the contents of mItems.
     */
    @Override
    public void showBindingManResult(BandingManBean data) {
        List<BandingManBean.ItemsBean> items = data.getItems();
        if (items == null || items.isEmpty() || mItems == null) {
            return;
        }
        // the first item is the car owner
        BandingManBean.ItemsBean itemsBean = items.get(0);
        mCarZhuRed.setVisibility(View.VISIBLE);
        mCarZhuNameText.setText(itemsBean.getNickName() == null ? "" : itemsBean.getNickName());
        mUserPhone.setText(itemsBean.getMobile_phone() == null ? "" : itemsBean.getMobile_phone());
        // Set before notifyDataSetChanged, so the rows rebound below already use the new ownership
        // flag.
        mIs_owner = itemsBean.isIs_owner();
        // Removes the header entry from the list held by the result object itself, so data no
        // longer contains it after this call.
        items.remove(itemsBean);
        mItems.clear();
        mItems.addAll(items);
        mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads after a transfer, because the header person and the ownership flag may both have
     * changed.
     */
    @Override
    public void showUpdateManResult(String data) {
        showToast("修改成功");
        mBandingManPresenter.bindingManList(mCarId);
    }

    /**
     * Reloads after a removal, so the deleted person's row disappears once the fresh list arrives.
     */
    @Override
    public void showDelManResult(String data) {
        showToast("该绑定人已删除!");
        mBandingManPresenter.bindingManList(mCarId);
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg + "");
    }

    /**
     * Hands the activity itself to the presenter as the lifecycle provider for its Rx calls.
     */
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

    /**
     * Lists the presenters handed to the base class; mBandingManPresenter is the only one.
     */
    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mBandingManPresenter};
    }

    /**
     * Closes any dialog still showing, so it is not left attached to the window of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBuilder != null) {
            mBuilder.dismiss();
            mBuilder = null;
        }
    }
}
