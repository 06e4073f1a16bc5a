/*
 * Connects the car-number activity's view fields to views in its layout, and sends clicks on the
 * clear icon and the OK button to the activity's onClick. The constructor finds each required view
 * by id, casts it to the field's type, and keeps the two clickable views. unbind then nulls every
 * field, detaches those listeners, and throws if called twice.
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

public class InputCarNumActivity_ViewBinding implements Unbinder {
  private InputCarNumActivity target;

  private View cleanCarNumView;

  private View okButView;

  @UiThread
  public InputCarNumActivity_ViewBinding(InputCarNumActivity target) {
    // Lookups start from the decor view, so the activity's content must be set first or each
    // required view fails to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCarNumActivity_ViewBinding(final InputCarNumActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCarText = Utils.findRequiredViewAsType(source, R.id.car_text, "field 'mCarText'", TextView.class);
    target.mCarNumFo = Utils.findRequiredViewAsType(source, R.id.car_num_fo, "field 'mCarNumFo'", EditText.class);
    // The found view is kept uncast in cleanCarNumView so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.clean_car_num, "field 'mCleanCarNum' and method 'onClick'");
    target.mCleanCarNum = Utils.castView(view, R.id.clean_car_num, "field 'mCleanCarNum'", ImageView.class);
    cleanCarNumView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one's
    // reset runs, so a rapid double tap calls onClick once.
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
    InputCarNumActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCarText = null;
    target.mCarNumFo = null;
    target.mCleanCarNum = null;
    target.mLine = null;
    target.mOkBut = null;

    // The listeners hold the final target, so removing them lets the views stop referring to the
    // activity.
    cleanCarNumView.setOnClickListener(null);
    cleanCarNumView = null;
    okButView.setOnClickListener(null);
    okButView = null;
  }
}
