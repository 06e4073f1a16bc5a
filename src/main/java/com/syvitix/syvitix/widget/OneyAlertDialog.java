/*
 * AlertDialog subclass whose builder() returns the subclass type, so chained calls keep working on
 * it.
 */
package com.syvitix.syvitix.widget;

import android.content.Context;

/**
 * AlertDialog used with a single button.
 */
public class OneyAlertDialog extends AlertDialog {

    public OneyAlertDialog(Context context) {
        super(context);
    }

    @Override
    public OneyAlertDialog builder() {
        super.builder();
        return this;
    }
}
