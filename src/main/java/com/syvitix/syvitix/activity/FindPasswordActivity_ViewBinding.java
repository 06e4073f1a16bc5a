/*
 * Connects FindPasswordActivity's annotated fields to views in its layout, and routes clicks on
 * the clear, show-or-hide and OK views to the activity's onClick. The constructor finds each id in
 * the source view and stores the typed view in the matching field. It keeps the three clickable
 * views and gives each a debouncing click listener. unbind nulls all seven fields, removes those
 * listeners and refuses a second call.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null to mark the binding as released.
     */
    private FindPasswordActivity target;

    private View cleanPassView;
    private View showOrHintPassView;
    private View okButView;

    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        // Searching from the window's decor view covers the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has the wrong type, naming the field
        // in the error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPassText = Utils.findRequiredViewAsType(source, R.id.pass_text, "field 'mPassText'", TextView.class);
        target.mPassString = Utils.findRequiredViewAsType(source, R.id.pass_string, "field 'mPassString'", EditText.class);
        // The view is fetched once as a plain View so it can be cast into the field and also used
        // as the click source.
        view = Utils.findRequiredView(source, R.id.clean_pass, "field 'mCleanPass' and method 'onClick'");
        target.mCleanPass = Utils.castView(view, R.id.clean_pass, "field 'mCleanPass'", ImageView.class);
        cleanPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_or_hint_pass, "field 'mShowOrHintPass' and method 'onClick'");
        target.mShowOrHintPass = Utils.castView(view, R.id.show_or_hint_pass, "field 'mShowOrHintPass'", ImageView.class);
        showOrHintPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mLine is declared as a View, so no cast is needed.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        view = Utils.findRequiredView(source, R.id.ok_but, "field 'mOkBut' and method 'onClick'");
        target.mOkBut = Utils.castView(view, R.id.ok_but, "field 'mOkBut'", Button.class);
        okButView = view;
        // Each listener forwards the clicked view to onClick, which tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPasswordActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mPassText = null;
        target.mPassString = null;
        target.mCleanPass = null;
        target.mShowOrHintPass = null;
        target.mLine = null;
        target.mOkBut = null;

        // The listeners capture the activity, so they are detached to stop these views from
        // keeping it reachable.
        cleanPassView.setOnClickListener(null);
        cleanPassView = null;
        showOrHintPassView.setOnClickListener(null);
        showOrHintPassView = null;
        okButView.setOnClickListener(null);
        okButView = null;
    }
}
