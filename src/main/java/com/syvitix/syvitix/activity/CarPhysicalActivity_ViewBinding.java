/*
 * Binds CarPhysicalActivity's view fields to views inside a given root, finding each one by id and
 * checking its type. It also routes clicks on the ok_read view to target.onClick through a
 * debouncing listener. unbind undoes this, nulling every bound field and detaching the click
 * listener, and throws if called a second time.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.widget.PhysicalProgressBar;

/**
 * Implements Butter Knife's Unbinder, so the holder of this object decides when the activity's
 * views are released.
 */
public class CarPhysicalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private CarPhysicalActivity target;

  /**
   * Kept apart from target.mOkRead so unbind can detach its listener after the field is nulled.
   */
  private View okReadView;

  @UiThread
  public CarPhysicalActivity_ViewBinding(CarPhysicalActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPhysicalActivity_ViewBinding(final CarPhysicalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhybarBattery = Utils.findRequiredViewAsType(source, R.id.phybar_battery, "field 'mPhybarBattery'", PhysicalProgressBar.class);
    target.mFirstBar = Utils.findRequiredViewAsType(source, R.id.firstBar, "field 'mFirstBar'", ProgressBar.class);
    target.mPhysicalFirstImageviewHeadead = Utils.findRequiredViewAsType(source, R.id.physical_first_imageview_head, "field 'mPhysicalFirstImageviewHeadead'", ImageView.class);
    target.mPhysicalFirstImageview = Utils.findRequiredViewAsType(source, R.id.physical_first_imageview, "field 'mPhysicalFirstImageview'", ImageView.class);
    target.mPhysicalFirstAutolinearlayout = Utils.findRequiredViewAsType(source, R.id.physical_first_autolinearlayout, "field 'mPhysicalFirstAutolinearlayout'", LinearLayout.class);
    target.mPhysicalFirstListview = Utils.findRequiredViewAsType(source, R.id.physical_first_listview, "field 'mPhysicalFirstListview'", ListView.class);
    target.mPhysicalSecondImageviewHead = Utils.findRequiredViewAsType(source, R.id.physical_second_imageview_head, "field 'mPhysicalSecondImageviewHead'", ImageView.class);
    target.mPhysicalSecondImageview = Utils.findRequiredViewAsType(source, R.id.physical_second_imageview, "field 'mPhysicalSecondImageview'", ImageView.class);
    target.mPhysicalSecondAutolinearlayout = Utils.findRequiredViewAsType(source, R.id.physical_second_autolinearlayout, "field 'mPhysicalSecondAutolinearlayout'", LinearLayout.class);
    target.mPhysicalSecondListview = Utils.findRequiredViewAsType(source, R.id.physical_second_listview, "field 'mPhysicalSecondListview'", ListView.class);
    target.mPhysicalThirdImageviewHeadead = Utils.findRequiredViewAsType(source, R.id.physical_third_imageview_head, "field 'mPhysicalThirdImageviewHeadead'", ImageView.class);
    target.mPhysicalThirdImageview = Utils.findRequiredViewAsType(source, R.id.physical_third_imageview, "field 'mPhysicalThirdImageview'", ImageView.class);
    target.mPhysicalThirdAutolinearlayout = Utils.findRequiredViewAsType(source, R.id.physical_third_autolinearlayout, "field 'mPhysicalThirdAutolinearlayout'", LinearLayout.class);
    target.mPhysicalThirdListview = Utils.findRequiredViewAsType(source, R.id.physical_third_listview, "field 'mPhysicalThirdListview'", ListView.class);
    target.mPhysicalScrollview = Utils.findRequiredViewAsType(source, R.id.physical_scrollview, "field 'mPhysicalScrollview'", ScrollView.class);
    // The ok_read view is looked up once because it serves both as a field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ok_read, "field 'mOkRead' and method 'onClick'");
    target.mOkRead = Utils.castView(view, R.id.ok_read, "field 'mOkRead'", TextView.class);
    okReadView = view;
    // A debouncing listener filters rapid repeated clicks, so onClick, which finishes the
    // activity, fires once per burst.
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
    CarPhysicalActivity target = this.target;
    // A second unbind is refused rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    // Once these are null, code holding the activity sees no views; mRunnableFirstBar checks
    // mFirstBar for this.
    target.mToolbar = null;
    target.mPhybarBattery = null;
    target.mFirstBar = null;
    target.mPhysicalFirstImageviewHeadead = null;
    target.mPhysicalFirstImageview = null;
    target.mPhysicalFirstAutolinearlayout = null;
    target.mPhysicalFirstListview = null;
    target.mPhysicalSecondImageviewHead = null;
    target.mPhysicalSecondImageview = null;
    target.mPhysicalSecondAutolinearlayout = null;
    target.mPhysicalSecondListview = null;
    target.mPhysicalThirdImageviewHeadead = null;
    target.mPhysicalThirdImageview = null;
    target.mPhysicalThirdAutolinearlayout = null;
    target.mPhysicalThirdListview = null;
    target.mPhysicalScrollview = null;
    target.mOkRead = null;

    // Removing the listener drops the view's reference back to the activity.
    okReadView.setOnClickListener(null);
    okReadView = null;
  }
}
