/*
 * Connects the history activity's toolbar, calendar view, trip list and title fields to views in
 * its layout by id. There are no click bindings, so unbind only has to clear the four fields, and
 * it throws if called a second time.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codbking.calendar.CalendarDateView;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.widget.NoScrollListView;

public class HistoryTrajectoryActivity_ViewBinding implements Unbinder {
  private HistoryTrajectoryActivity target;

  @UiThread
  public HistoryTrajectoryActivity_ViewBinding(HistoryTrajectoryActivity target) {
    // Looks views up under the window's decor view, so the content layout must already be in place
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTrajectoryActivity_ViewBinding(HistoryTrajectoryActivity target, View source) {
    this.target = target;

    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", NoScrollListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTrajectoryActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarDateView = null;
    target.mList = null;
    target.mTitle = null;
    target.mToolbar = null;
  }
}
