/*
 * Butter Knife binder for RelationPhoneActivity. It looks up each annotated view by id, stores it
 * in the matching field, and routes clicks on the OK button and the clear icon to onClick. unbind
 * reverses this once, nulling the fields and removing the listeners.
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

public class RelationPhoneActivity_ViewBinding implements Unbinder {
  private RelationPhoneActivity target;

  private View okButView;

  private View cleanPhoneView;

  @UiThread
  public RelationPhoneActivity_ViewBinding(RelationPhoneActivity target) {
    // With only the activity given, the window's decor view is the root, so ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationPhoneActivity_ViewBinding(final RelationPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails at once, and the quoted string names the field in the
    // error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'mPhoneText'", TextView.class);
    target.mPhoneString = Utils.findRequiredViewAsType(source, R.id.phone_string, "field 'mPhoneString'", EditText.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.ok_but, "field 'mOkBut' and method 'onClick'");
    target.mOkBut = Utils.castView(view, R.id.ok_but, "field 'mOkBut'", Button.class);
    // The clickable view is kept so unbind can detach its listener later.
    okButView = view;
    // The debouncing listener drops a rapid repeat click before forwarding the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_phone, "field 'mCleanPhone' and method 'onClick'");
    target.mCleanPhone = Utils.castView(view, R.id.clean_phone, "field 'mCleanPhone'", ImageView.class);
    cleanPhoneView = view;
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
    RelationPhoneActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneText = null;
    target.mPhoneString = null;
    target.mLine = null;
    target.mOkBut = null;
    target.mCleanPhone = null;

    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    okButView.setOnClickListener(null);
    okButView = null;
    cleanPhoneView.setOnClickListener(null);
    cleanPhoneView = null;
  }
}
