/*
 * Reads a QR code from the camera or from a gallery image and returns its text to the caller as
 * "frameNo" with result code 2. The scanner view starts previewing and recognizing in onStart and
 * stops in onStop. It reports decoded text, brightness changes and camera errors through the
 * Delegate callbacks. Picking from the gallery goes through the photo picker, then
 * onActivityResult, then MyTask. MyTask decodes off the main thread and returns the result the
 * same way as a camera scan.
 */
package com.syvitix.syvitix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.widget.ycstatusbarlib.bar.StateAppBar;

import java.lang.ref.WeakReference;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanActivity.class.getSimpleName();

    /**
     * Ties the photo-picker launch to its answer in onActivityResult, and any other request code
     * is ignored there.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    @BindView(R.id.car_num_input)
    TextView mCarNumInput;
    @BindView(R.id.flashlight)
    ImageView mFlashlight;
    @BindView(R.id.photo_album)
    TextView mPhotoAlbum;

    /**
     * Tracks whether the flashlight is on, so each tap toggles it.
     */
    private Boolean isOpen = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StateAppBar.setStatusBarLightMode(this, getResources().getColor(R.color.color_tr));

        // Set before onStart starts the camera, so the first results already reach this activity.
        mZXingView.setDelegate(this);

        mToolbar.setNavigationOnClickListener(v -> finish());


    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        // Stopping the camera turns the flashlight off, so the next tap turns it on again.
        isOpen = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();  //销毁二维码扫描控件
        super.onDestroy();
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();
        mZXingView.startSpot(); // 开始识别
        Intent intent = new Intent();
        intent.putExtra("frameNo", result);
        // Result code 2, not RESULT_OK, so the caller must check for 2. The gallery path below
        // uses the same code.
        setResult(2, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The darkness note is appended once when dark. When light returns, the tip is cut at the
        // note's start, removing it and anything after it.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Recognition restarts on every return from another activity, whether or not a photo was
        // picked.
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            // Only the first selected path is used, which matches the picker's limit of one.
            final String picturePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            new MyTask(this, picturePath).execute();

        }
    }

    @OnClick({R.id.car_num_input, R.id.flashlight, R.id.photo_album})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_num_input:
                // Finishing without setResult leaves the caller with the default cancelled result.
                goActivity(InputCarNumActivity.class);
                finish();
                break;
            case R.id.flashlight:
                if (!isOpen) {
                    mZXingView.openFlashlight();
                    isOpen = true;
                } else {
                    mZXingView.closeFlashlight();
                    isOpen = false;
                }
                break;
            case R.id.photo_album:
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                        .cameraFileDir(null) // 不传拍照目录，则没有拍照功能
                        .maxChooseCount(1) // 图片选择张数的最大值
                        .selectedPhotos(null) // 当前已选中的图片路径集合
                        .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                        .build();
                startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                break;
        }
    }


    /**
     * Static, so the task has no hidden link to the activity and only reaches it through the weak
     * reference.
     */
    static class MyTask extends AsyncTask<Void, Void, String> {

        private WeakReference<Activity> weakAty;
        private String picturePath;

        public MyTask(Activity activity, String picturePath) {
            this.picturePath = picturePath;
            this.weakAty = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Decoding the image file runs on the background thread.
            return QRCodeDecoder.syncDecodeQRCode(picturePath);
        }

        @Override
        protected void onPostExecute(String result) {
            // The cast holds because the task is only created with a ScanActivity.
            ScanActivity aty = (ScanActivity) weakAty.get();
            // If the activity has already been collected, the decoded text is dropped.
            if (aty == null) {
                return;
            }

            // Both null and empty decode results count as no code found, so the user gets a toast
            // and stays on the scanner.
            if (TextUtils.isEmpty(result)) {
                aty.showToast("未发现二维码");
            } else {
                Intent intent = new Intent();
                intent.putExtra("frameNo", result);
                aty.setResult(2, intent);
                aty.finish();
            }
        }
    }
}
