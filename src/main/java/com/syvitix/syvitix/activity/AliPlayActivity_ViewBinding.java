/*
 * Wires the views of an AliPlayActivity into its fields using ButterKnife lookups under a root
 * view, and later detaches them. Construction finds the toolbar and six text views by id and
 * stores them in the activity. It then attaches a debounced click listener to the ok view that
 * calls the activity's no-argument onClick. unbind may run only once; afterwards the activity's
 * view fields are null and the ok view no longer holds a listener that points back at the
 * activity.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class AliPlayActivity_ViewBinding implements Unbinder {
  private AliPlayActivity target;

  private View okView;

  @UiThread
  public AliPlayActivity_ViewBinding(AliPlayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliPlayActivity_ViewBinding(final AliPlayActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mYearMoth = Utils.findRequiredViewAsType(source, R.id.year_moth, "field 'mYearMoth'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mPlayType = Utils.findRequiredViewAsType(source, R.id.play_type, "field 'mPlayType'", TextView.class);
    target.mPlayTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'mPlayTime'", TextView.class);
    target.mPlayNumber = Utils.findRequiredViewAsType(source, R.id.play_number, "field 'mPlayNumber'", TextView.class);
    // The ok view is kept in a field only so unbind can remove its listener, because the activity
    // has no field for it.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    okView = view;
    // Debouncing drops a second click that arrives before the first has been dispatched, so a
    // double tap does not run onClick twice.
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
    AliPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with the exception above instead of
    // nulling the fields again.
    this.target = null;

    target.mToolbar = null;
    target.mMoney = null;
    target.mYearMoth = null;
    target.mDay = null;
    target.mPlayType = null;
    target.mPlayTime = null;
    target.mPlayNumber = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity alive.
    okView.setOnClickListener(null);
    okView = null;
  }
}
