/*
 * Binds BandingPhoneActivity's view fields and routes clicks on the clear icon and the confirm
 * button to its onClick. Both clickable views are kept in fields so unbind can detach their
 * listeners. Each lookup is required and fails at bind time if the id is missing or the view has
 * another type.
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

public class BandingPhoneActivity_ViewBinding implements Unbinder {
  private BandingPhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View cleanPhoneView;

  private View okButView;

  @UiThread
  public BandingPhoneActivity_ViewBinding(BandingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandingPhoneActivity_ViewBinding(final BandingPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'mPhoneText'", TextView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    // The description names both the field and the method, so a failure message says which binding
    // needed this view.
    view = Utils.findRequiredView(source, R.id.clean_phone, "field 'mCleanPhone' and method 'onClick'");
    target.mCleanPhone = Utils.castView(view, R.id.clean_phone, "field 'mCleanPhone'", ImageView.class);
    cleanPhoneView = view;
    // Debounced: a second tap that arrives before the first has been handled is dropped, so
    // onClick does not run twice for one double tap.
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

  /**
   * Clears fields and listeners exactly once. The target is nulled first, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BandingPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToolbar = null;
    target.mPhoneText = null;
    target.mPhoneEdit = null;
    target.mCleanPhone = null;
    target.mLine = null;
    target.mOkBut = null;

    // Listeners are detached too, otherwise these views would keep calling onClick on an unbound
    // activity.
    cleanPhoneView.setOnClickListener(null);
    cleanPhoneView = null;
    okButView.setOnClickListener(null);
    okButView = null;
  }
}
