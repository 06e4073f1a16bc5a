/*
 * Connects AboutUrlActivity's WebView, title TextView and toolbar fields to views found by id, and
 * clears them on unbind. The one-argument constructor searches the activity's decor view.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class AboutUrlActivity_ViewBinding implements Unbinder {
    private AboutUrlActivity target;

    @UiThread
    public AboutUrlActivity_ViewBinding(AboutUrlActivity target) {
        // The decor view is the root of the activity window, so ids from the whole content layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUrlActivity_ViewBinding(AboutUrlActivity target, View source) {
        this.target = target;

        // A missing id, or a view that is not a WebView, fails here with a message naming
        // mWebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.about_url_webview, "field 'mWebView'", WebView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUrlActivity target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mTitleTv = null;
        target.mToolbar = null;
    }
}
