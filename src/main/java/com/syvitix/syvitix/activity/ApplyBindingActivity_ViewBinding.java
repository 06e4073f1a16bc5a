/*
 * Binds ApplyBindingActivity's toolbar, edit box, counter, underline and ok button to views found
 * by id under a root view, and routes the ok button's clicks to the activity's onClick. unbind
 * nulls those fields and detaches the listener, and it may be called only once.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class ApplyBindingActivity_ViewBinding implements Unbinder {
  private ApplyBindingActivity target;

  private View okButView;

  @UiThread
  public ApplyBindingActivity_ViewBinding(ApplyBindingActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyBindingActivity_ViewBinding(final ApplyBindingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mApplyText = Utils.findRequiredViewAsType(source, R.id.apply_text, "field 'mApplyText'", EditText.class);
    target.mTextNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'mTextNumber'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    // The ok button is both a field and a click target, so one lookup serves both, and castView
    // checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.ok_but, "field 'mOkBut' and method 'onClick'");
    target.mOkBut = Utils.castView(view, R.id.ok_but, "field 'mOkBut'", Button.class);
    okButView = view;
    // Debounced, so a second tap that arrives before the first is dispatched is ignored and does
    // not start a second apply request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of running again.
    this.target = null;

    target.mToolbar = null;
    target.mApplyText = null;
    target.mTextNumber = null;
    target.mLine = null;
    target.mOkBut = null;

    okButView.setOnClickListener(null);
    okButView = null;
  }
}
