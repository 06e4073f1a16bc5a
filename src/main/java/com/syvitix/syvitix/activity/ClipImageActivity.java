/*
 * Crops an image passed as the intent's data Uri and returns the result to the caller.
 * ClipViewLayout shows the source. When OK is tapped, the clipped bitmap is written as a JPEG into
 * the app's cache directory. The file's Uri goes back as the result data with RESULT_OK, and the
 * screen closes. If the crop is null or the file can't be opened, the screen stays open with no
 * result.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.widget.photo.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.clipViewLayout)
    ClipViewLayout mClipViewLayout;
    @BindView(R.id.bt_ok)
    TextView mBtOk;

    @Override
    protected void initBundleData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the layout is shown and loaded from the intent's Uri again each
        // time the screen returns to the foreground.
        mClipViewLayout.setVisibility(View.VISIBLE);
        mClipViewLayout.setImageSrc(getIntent().getData());
    }

    private void generateUriAndReturn() {
        Bitmap cropped = mClipViewLayout.clip();
        // When clip returns null, nothing is saved and the screen stays open.
        if (cropped == null)
            return;
        // The current time in milliseconds goes into the name so successive crops don't overwrite
        // each other in the cache directory.
        Uri uri = Uri.fromFile(new File(getCacheDir(), "cropped" + "_" + System.currentTimeMillis() + ".jpg"));
        if (uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(uri);
                // Compresses at JPEG quality 90 straight into the opened stream.
                if (outputStream != null)
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

            } catch (IOException ioe) {
                // A failure to open the stream is logged and the screen stays open with no result.
                Log.e("android", "Cannot open file: " + uri, ioe);
                return;
            } finally {
                // The stream is closed on both the success and failure paths. A failure while
                // closing is only printed, and the result is still returned.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The caller reads the cropped file's Uri from getData on the returned intent.
            Intent intent = new Intent();
            intent.setData(uri);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @OnClick(R.id.bt_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.bt_ok:
                generateUriAndReturn();
                break;
        }
    }
}
