/*
 * Shows a title-less dialog whose content is a single platform ProgressBar inside a LinearLayout,
 * built in code with no layout resource; the view tree is made in onCreate.
 */
package com.syvitix.syvitix.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Dialog that shows only a spinner. cancelable sets whether it can be cancelled.
 */
public class RLoadingDialog extends Dialog {
    public RLoadingDialog(Context context, boolean cancelable) {
        super(context);
        this.setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView; requesting a window feature after the content is
        // set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置窗口无标题
        LinearLayout layout = new LinearLayout(this.getContext());
        ProgressBar bar = new ProgressBar(this.getContext());
        // The 125 × 125 size and the margins are raw pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(125,125);
        layoutParams.setMargins(100,20,100,20);
        bar.setLayoutParams(layoutParams);
        layout.addView(bar);
        this.setContentView(layout);// 导入布局
    }
}
