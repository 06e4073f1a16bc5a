/*
 * Connects the forgot-password activity's view fields to views in its layout, and sends clicks on
 * the clear-phone icon and the OK button to the activity's single onClick method. The constructor
 * looks up each required view by id and casts it to the field's type. It also keeps the two
 * clickable views so that unbind can detach their listeners. unbind clears every field and
 * listener, and only works once: a second call throws.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View cleanPhoneView;

  private View okButView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set. Otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'mPhoneText'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    // The view is found and cast in two steps because the uncast View is also kept in
    // cleanPhoneView, which unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.clean_phone, "field 'mCleanPhone' and method 'onClick'");
    target.mCleanPhone = Utils.castView(view, R.id.clean_phone, "field 'mCleanPhone'", ImageView.class);
    cleanPhoneView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // reset has run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.ok_but, "field 'mOkBut' and method 'onClick'");
    target.mOkBut = Utils.castView(view, R.id.ok_but, "field 'mOkBut'", Button.class);
    okButView = view;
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
    ForgetPasswordActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneText = null;
    target.mPhone = null;
    target.mCleanPhone = null;
    target.mLine = null;
    target.mOkBut = null;

    // The listeners hold the final target reference, so they are removed here so the views no
    // longer point back at the activity.
    cleanPhoneView.setOnClickListener(null);
    cleanPhoneView = null;
    okButView.setOnClickListener(null);
    okButView = null;
  }
}
