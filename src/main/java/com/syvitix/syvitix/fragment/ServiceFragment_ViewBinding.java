/*
 * Connects ServiceFragment's Butter Knife fields and click handler to its inflated views. The
 * constructor finds the map, the query button and the banner by id, failing if any is absent, and
 * routes debounced query-button clicks to onClick. unbind reverses this once, clearing the fields
 * and the listener; a second call throws.
 */
package com.syvitix.syvitix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.donkingliang.banner.CustomBanner;
import com.syvitix.syvitix.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  private View queryButView;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // One lookup serves both the field and the listener, and the description names both in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.query_but, "field 'mQueryBut' and method 'onClick'");
    target.mQueryBut = Utils.castView(view, R.id.query_but, "field 'mQueryBut'", TextView.class);
    queryButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mCustomBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mCustomBanner'", CustomBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.mMapView = null;
    target.mQueryBut = null;
    target.mCustomBanner = null;

    // queryButView is kept only so its listener can be removed here.
    queryButView.setOnClickListener(null);
    queryButView = null;
  }
}
