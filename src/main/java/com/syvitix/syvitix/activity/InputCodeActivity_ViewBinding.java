/*
 * Connects InputCodeActivity's view fields to the views with matching ids in a root view, which by
 * default is the window's decor view. It also sends clicks on code_ok to onClick through a
 * debouncing listener, and unbind undoes both.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;
import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;

public class InputCodeActivity_ViewBinding implements Unbinder {
    private InputCodeActivity target;

    /**
     * Kept apart from mCodeOk so that unbind can still remove the listener after the activity's
     * fields are cleared.
     */
    private View codeOkView;

    @UiThread
    public InputCodeActivity_ViewBinding(InputCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPhoneNumTx = Utils.findRequiredViewAsType(source, R.id.phone_num_tx, "field 'mPhoneNumTx'", TextView.class);
        target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", VerifyEditText.class);
        // Looked up once as a plain View so that the same view serves both the mCodeOk field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.code_ok, "field 'mCodeOk' and method 'onClick'");
        target.mCodeOk = Utils.castView(view, R.id.code_ok, "field 'mCodeOk'", Button.class);
        codeOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mInputType = Utils.findRequiredViewAsType(source, R.id.input_type, "field 'mInputType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputCodeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mPhoneNumTx = null;
        target.mCodeEdit = null;
        target.mCodeOk = null;
        target.mTitle = null;
        target.mInputType = null;

        // Removing the listener stops clicks from reaching onClick on the unbound activity.
        codeOkView.setOnClickListener(null);
        codeOkView = null;
    }
}
