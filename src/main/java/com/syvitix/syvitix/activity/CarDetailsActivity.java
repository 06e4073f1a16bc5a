/*
 * Shows the details of one car and lets the user rename it, view its bound users, show its QR
 * code, renew it, open its security settings, unbind it, or start an update. The car id and bind
 * id come from the launching intent, and the details are fetched again through CarDetailsPresenter
 * on every resume. The presenter calls back into showCarDetailsResult, which stores the vehicle
 * data in mVehicleVo. Most click actions return early until that first result has arrived. The QR
 * code is encoded on a background task and placed into a dialog when the task finishes.
 */
package com.syvitix.syvitix.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.CarDetailsBean;
import com.syvitix.syvitix.pojo.MessageWrap;
import com.syvitix.syvitix.presenter.CarDetailsPresenter;
import com.syvitix.syvitix.presenter.contract.CarDetailsContract;
import com.syvitix.syvitix.utils.DensityUtil;
import com.syvitix.syvitix.widget.AlertDialog;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the view side of the car details contract, so the presenter delivers results and
 * errors through the show* methods below.
 */
public class CarDetailsActivity
        extends BaseActivity
        implements CarDetailsContract.CarDetailsView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R.id.car_nick_name_text)
    TextView mCarNickNameText;
    @BindView(R.id.car_nick_name_but)
    LinearLayout mCarNickNameBut;
    @BindView(R.id.car_type_text)
    TextView mCarTypeText;
    @BindView(R.id.car_vcu_text)
    TextView mCarVcuText;
    @BindView(R.id.car_fm_no)
    TextView mCarFmNo;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.car_curr_binding_man)
    TextView mCarCurrBindingMan;
    @BindView(R.id.all_man_text)
    TextView mAllManText;
    @BindView(R.id.all_banding_man_but)
    LinearLayout mAllBandingManBut;
    @BindView(R.id.car_zxing_but)
    LinearLayout mCarZxingBut;
    @BindView(R.id.mode_text)
    TextView mModeText;
    @BindView(R.id.security_and_setting_but)
    LinearLayout mSecurityAndSettingBut;
    @BindView(R.id.car_morey_day_text)
    TextView mCarMoreyDayText;
    @BindView(R.id.recharge_but)
    LinearLayout mRechargeBut;
    @BindView(R.id.gu_ji_num_text)
    TextView mGuJiNumText;
    @BindView(R.id.version_number_but)
    RelativeLayout mVersionNumberBut;
    @BindView(R.id.open_banding_but)
    TextView mOpenBandingBut;
    @BindView(R.id.update_dian) View mUpdateDian;

    /**
     * Created along with the activity and handed to the base class through getPresenterArray, so
     * all calls in this class go to this one instance.
     */
    private CarDetailsPresenter mCarDetailsPresenter = new CarDetailsPresenter();
    /**
     * Null until the first showCarDetailsResult. The rename, bound users, QR, renewal and update
     * actions check it and do nothing while it is null.
     */
    private CarDetailsBean.VehicleVoBean mVehicleVo;
    /**
     * Read from the "carId" extra. It is used to load details, to rename, to open settings and to
     * unbind.
     */
    private String mCarId;
    /**
     * Read from the "bindId" extra and used only for the unbind request.
     */
    private String mBindId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_details;
    }

    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        // A missing extra leaves the field null, and the null is passed on as is.
        mCarId = intent.getStringExtra("carId");
        mBindId = intent.getStringExtra("bindId");

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in initData, means the screen shows current values again when the
        // user comes back from any screen started from it.
        mCarDetailsPresenter.getCarDetails(mCarId);
    }

    @OnClick({R.id.all_banding_man_but, R.id.car_nick_name_but, R.id.car_zxing_but, R.id.recharge_but, R.id.security_and_setting_but, R.id.version_number_but, R.id.open_banding_but})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_banding_man_but:
                if (mVehicleVo != null) {
                    int id = mVehicleVo.getId();
                    // A vehicle id of 0 is treated as having no id, so nothing opens. An id such
                    // as 42 is passed as the string "42".
                    if (id == 0) {
                        return;
                    }
                    Intent intent = new Intent(this, BandingManActivity.class);
                    intent.putExtra("id", id + "");
                    goActivity(intent);
                }
                break;
            case R.id.car_nick_name_but:
                if (mVehicleVo == null) {
                    return;
                }
                Intent nickNameIntent = new Intent(this, ChangeNickNameActivity.class);
                nickNameIntent.putExtra("title", getResources().getString(R.string.change_car_nick_name));
                nickNameIntent.putExtra("type", "car");
                // Passes the car id from the intent, not the numeric vehicle id, together with a
                // "car" type marker.
                nickNameIntent.putExtra("id", mCarId);
                goActivity(nickNameIntent);
                break;
            case R.id.car_zxing_but:
                if (mVehicleVo == null) {
                    return;
                }
                showQRCode();
                break;
            case R.id.recharge_but:
                if (mVehicleVo == null) {
                    return;
                }
                // The stop time arrives as "yyyy-MM-dd HH:mm:ss" and is reformatted to
                // "yyyy-MM-dd", dropping the time of day. If parsing fails, the stack trace is
                // printed and the renewal screen does not open.
                try {
                    String frame_no = mVehicleVo.getFrame_no();
                    Intent renewalIntent = new Intent(this, RenewalActivity.class);
                    renewalIntent.putExtra("frameNo", frame_no);

                    String networking_stop_time = mVehicleVo.getNetworking_stop_time();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date stopTime = format.parse(networking_stop_time);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String stopDate = dateFormat.format(stopTime);
                    renewalIntent.putExtra("networking_stop_time", stopDate);
                    // Remaining days and price are sent as strings built by concatenation.
                    renewalIntent.putExtra("remainingtime", mVehicleVo.getRemainingtime() + "");
                    renewalIntent.putExtra("price", mVehicleVo.getPrice() + "");
                    goActivity(renewalIntent);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.security_and_setting_but:
                // There is no null check, because only mCarId is needed, so this works before the
                // details load.
                Intent settingIntent = new Intent(this, SecurityAndProtectionSettingActivity.class);
                settingIntent.putExtra("carId", mCarId);
                goActivity(settingIntent);
                break;
            case R.id.open_banding_but:
                // Sent with no confirmation dialog. Success arrives in showDelVehicleResult.
                mCarDetailsPresenter.delVehicle(mCarId, mBindId);
                break;
            case R.id.version_number_but:
                if (mVehicleVo == null) {
                    return;
                }
                // The same isCanUpdate flag controls the update dot set in showCarDetailsResult,
                // so this button reacts only when the dot is visible.
                if (!mVehicleVo.isCanUpdate()) {
                    return;
                }
                // Captured in a final local so the button lambda uses the value read at click
                // time.
                final String vcu_no = mVehicleVo.getVcu_no();
                String latestversion = mVehicleVo.getLatestversion();


                // The message ends with the latest version followed by "?". The positive button
                // sends vcu_no to the presenter, and the result arrives in showUpdateResult.
                new AlertDialog(this).builder().setGone()
                        .setTitle("")
                        .setMsg(getResources().getString(R.string.auto_update_message) + latestversion + "?")
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .setPositiveButton(getResources().getString(R.string.update_version),
                                view -> mCarDetailsPresenter.autoUpdateVersion(vcu_no))
                        .show();


                break;
        }
    }


    /**
     * Static, and holds the activity through a WeakReference, so a pending encode does not keep a
     * finished activity reachable.
     */
    static class QrTask extends AsyncTask<Void, Void, Bitmap> {
        private WeakReference<Activity> weakAty;
        private String mFrameNo;
        private ImageView qrCode;

        public QrTask(Activity activity, ImageView qrCodeView, String frameNo) {
            this.qrCode = qrCodeView;
            this.mFrameNo = frameNo;
            weakAty = new WeakReference<Activity>(activity);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Once the activity is gone, null is returned without encoding. onPostExecute then
            // finds both the result and the activity null and does nothing.
            CarDetailsActivity aty = (CarDetailsActivity) weakAty.get();
            if (aty == null) {
                return null;
            }
            // The side length is 150 dp converted to pixels for this display, for example 300 px
            // at density 2.
            return QRCodeEncoder.syncEncodeQRCode(mFrameNo, BGAQRCodeUtil.dp2px(aty, 150));
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null bitmap means encoding failed, and a toast is shown instead of an image while
            // the activity is still there.
            CarDetailsActivity aty = (CarDetailsActivity) weakAty.get();
            if (result != null) {
                qrCode.setImageBitmap(result);
            } else if (aty != null) {
                aty.showToast("生成中文二维码失败");
            }
        }
    }

    /**
     * The text encoded is whatever is passed as frameNo. showQRCode passes the frame number.
     */
    private void createChineseQRCode(ImageView qrCodeView, String frameNo) {
        // Returns at once. The bitmap is set on the view later, on the main thread.
        new QrTask(this, qrCodeView, frameNo).execute();
    }

    private void showQRCode() {
        // Built fresh on each click, so every click opens a new dialog.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_qr_item, null);
        TextView zxingName = contentView.findViewById(R.id.dialog_zxing_name);
        if (mVehicleVo != null) {
            String vehicleName = mVehicleVo.getVehicle_nickname();
            // A null nickname is shown as empty text.
            zxingName.setText(vehicleName == null ? "" : vehicleName);
        }
        dialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The size values are changed on the layout params object, and setting it back on the view
        // below makes the new width and height take effect.
        layoutParams.width = (int) DensityUtil.px2dp(this, 2400);
        layoutParams.height = (int) DensityUtil.px2dp(this, 2800);

        ImageView qrCodeView = contentView.findViewById(R.id.dialog_zxing_imageview);
        // Encoding starts before the dialog is shown, so the image can appear after the dialog is
        // already visible.
        createChineseQRCode(qrCodeView, mVehicleVo.getFrame_no());
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);//可设置dialog的位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        dialog.show();//显示对话框
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // The base class receives the presenter only through this array.
        return new IMvpPresenter[]{mCarDetailsPresenter};
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // The activity itself is the lifecycle provider, so the presenter's Rx work can be bound
        // to this screen's lifecycle.
        return this;
    }

    /**
     * Left empty, so loading and requests show no progress UI here.
     */
    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public void showError(int errCode, String errMessage) {
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        showToast("" + errMessage);
    }

    @Override
    public void showCarDetailsResult(CarDetailsBean carDetailsBean) {
        // Replaces any earlier vehicle data. Each text field below shows an empty string when its
        // value is null.
        mVehicleVo = carDetailsBean.getVehicleVo();
        String vehicle_nickname = mVehicleVo.getVehicle_nickname();
        mCarNickNameText.setText(vehicle_nickname == null ? "" : vehicle_nickname);
        String description = mVehicleVo.getDescription();
        mCarTypeText.setText(description == null ? "" : description);
        String vcu_no = mVehicleVo.getVcu_no();
        mCarVcuText.setText(vcu_no == null ? "" : vcu_no);
        String frame_no = mVehicleVo.getFrame_no();
        mCarFmNo.setText(frame_no == null ? "" : frame_no);
        String nowBinds = mVehicleVo.getNowBinds();
        mCarCurrBindingMan.setText(nowBinds == null ? "" : nowBinds);
        int countBinds = mVehicleVo.getCountBinds();
        // A count of 0 leaves the text unchanged, either the layout's text or a previous count. A
        // count of 3 shows "3" followed by a fixed suffix.
        if (countBinds != 0)
            mAllManText.setText(countBinds + "人");
        String reminderMode = mVehicleVo.getReminderMode();
        mModeText.setText(reminderMode == null ? "" : reminderMode);
        int remainingtime = mVehicleVo.getRemainingtime();
        // The day count is wrapped in fixed text, and 0 is shown as is.
        mCarMoreyDayText.setText("剩余" + remainingtime + "天");
        String version = mVehicleVo.getVersion();
        mGuJiNumText.setText(version == null ? "" : version);
        // Controls the dot that marks an available update. It is shown only when isCanUpdate is
        // true.
        if (mVehicleVo.isCanUpdate()) {
            mUpdateDian.setVisibility(View.VISIBLE);
        } else {
            mUpdateDian.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDelVehicleResult(String successMsg) {
        // successMsg is ignored and a fixed toast is shown instead.
        showToast("解除成功");
        // Sticky, so it also reaches subscribers that register later; the car tab reloads.
        EventBus.getDefault().postSticky(MessageWrap.getInstance("index"));
        finish();
    }

    @Override
    public void showUpdateResult(String successMsg) {
        // successMsg is ignored. The toast confirms only that the update command was sent.
        showToast("升级指令已发送");
    }
}
