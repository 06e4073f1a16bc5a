/*
 * Shows one web page in a WebView, picked by the integer "type" extra, under a title taken from
 * the "title" extra. Types 0 and 4 to 9 load bundled HTML assets, and types 1 and 3 load remote
 * sites. Any other number leaves the WebView empty. Every link followed inside the page loads in
 * the same WebView.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;

public class AboutUrlActivity extends BaseActivity {
    @BindView(R.id.about_url_webview)
    WebView mWebView;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Set from the intent in initBundleData and read in initData to choose the page.
     */
    private int mType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_url;
    }

    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, which loads the service agreement asset.
        mType = intent.getIntExtra("type", 0);
        String title = intent.getStringExtra("title");
        // Setting the title here needs mTitleTv to be bound before initBundleData runs.
        mTitleTv.setText(title);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWebView.setWebViewClient(new webViewClient());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true);

        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        // No case exists for 2, so type 2 and anything outside 0 to 9 leave the page blank.
        switch (mType) {
            case 0:
                mWebView.loadUrl("file:///android_asset/service_agreement.html");
                break;
            case 1:
                mWebView.loadUrl("http://www.vendor.example");
                break;
            case 3:
                mWebView.loadUrl("http://www.weibo.com/sampleaccount");
                break;
            case 4:
                mWebView.loadUrl("file:///android_asset/d_d_c_d.html");
                break;
            case 5:
                mWebView.loadUrl("file:///android_asset/go_car_an_quan.html");
                break;
            case 6:
                mWebView.loadUrl("file:///android_asset/one.html");
                break;
            case 7:
                mWebView.loadUrl("file:///android_asset/two.html");
                break;
            case 8:
                mWebView.loadUrl("file:///android_asset/three.html");
                break;
            case 9:
                mWebView.loadUrl("file:///android_asset/four.html");
                break;
        }
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Returning true after loading the URL ourselves keeps navigation in this WebView
            // rather than passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
