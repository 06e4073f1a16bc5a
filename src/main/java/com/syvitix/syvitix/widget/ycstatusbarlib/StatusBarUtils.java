package com.syvitix.syvitix.widget.ycstatusbarlib;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar text and icons.
 */
public class StatusBarUtils {

    /**
     * Turns the status bar's text and icons dark, for a light background (Android 6.0 and up).
     * Other system UI flags are kept.
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
