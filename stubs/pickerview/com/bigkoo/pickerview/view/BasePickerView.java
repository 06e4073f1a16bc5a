// Stand-in for Android-PickerView's BasePickerView: a dialog holding the picker and a confirm button.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class BasePickerView {
    protected final Context context;

    BasePickerView(Context context) {
        this.context = context;
    }

    protected abstract View createContent();

    /** Called with the confirm button once the dialog is closed. */
    protected abstract void onConfirm(View v);

    public void show() {
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createContent());
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm(v);
        });
        root.addView(confirm);
        dialog.setContentView(root);
        dialog.show();
    }
}
