/*
 * Links TrackActivity's annotated fields to views in its layout, and clears them again. Each field
 * is looked up by resource id in a required-view call, which fails if the view is missing or of
 * another type. unbind sets every field back to null, and it can run only once.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syvitix.syvitix.R;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  @UiThread
  public TrackActivity_ViewBinding(TrackActivity target) {
    // This takes the window's decor view, so the content view must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackActivity_ViewBinding(TrackActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.trip_start = Utils.findRequiredViewAsType(source, R.id.trip_start, "field 'trip_start'", TextView.class);
    target.trip_end = Utils.findRequiredViewAsType(source, R.id.trip_end, "field 'trip_end'", TextView.class);
    target.km_number = Utils.findRequiredViewAsType(source, R.id.km_number, "field 'km_number'", TextView.class);
    target.time_number = Utils.findRequiredViewAsType(source, R.id.time_number, "field 'time_number'", TextView.class);
    target.time_km__number = Utils.findRequiredViewAsType(source, R.id.time_km__number, "field 'time_km__number'", TextView.class);
    target.trip_time = Utils.findRequiredViewAsType(source, R.id.trip_time, "field 'trip_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackActivity target = this.target;
    // A second unbind finds target already null and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any repeated unbind.
    this.target = null;

    target.mToolbar = null;
    target.mMap = null;
    target.trip_start = null;
    target.trip_end = null;
    target.km_number = null;
    target.time_number = null;
    target.time_km__number = null;
    target.trip_time = null;
  }
}
