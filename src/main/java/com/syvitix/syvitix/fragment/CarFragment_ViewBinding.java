/*
 * Binds a CarFragment's view fields and click handlers to the views of a layout, and releases them
 * again in unbind. The constructor looks up each required view by id, casts it to the field's
 * declared type, and on clickable views installs a debouncing listener that forwards to
 * target.onClick. Those clickable views are also kept in this object's own fields so that unbind
 * can remove their listeners later. unbind works once: it nulls target, and a second call throws
 * IllegalStateException.
 */
package com.syvitix.syvitix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.widget.NoScrollListView;

public class CarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CarFragment target;

  /**
   * Each of these nine view fields exists only so unbind can detach the click listener that the
   * constructor set on that view.
   */
  private View cartKuTextView;

  private View messageImgView;

  private View openCloseLockButView;

  private View findCarView;

  private View saoCodeView;

  private View historyTrajectoryView;

  private View cyclingStatisticsView;

  private View carLocationButView;

  private View reproButView;

  @UiThread
  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // description string is what appears in that error.
    view = Utils.findRequiredView(source, R.id.cart_ku_text, "field 'mCartKuText' and method 'onClick'");
    target.mCartKuText = Utils.castView(view, R.id.cart_ku_text, "field 'mCartKuText'", TextView.class);
    cartKuTextView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same target.onClick, which must tell the
        // views apart by p0's id.
        target.onClick(p0);
      }
    });
    // mDian is bound as a plain View with no cast, so any widget type under that id is accepted.
    target.mDian = Utils.findRequiredView(source, R.id.dian, "field 'mDian'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mCarImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'mCarImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message_img, "field 'mMessageImg' and method 'onClick'");
    target.mMessageImg = Utils.castView(view, R.id.message_img, "field 'mMessageImg'", ImageView.class);
    messageImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'mCarName'", TextView.class);
    target.mCarCode = Utils.findRequiredViewAsType(source, R.id.car_code, "field 'mCarCode'", TextView.class);
    target.mSignalImg = Utils.findRequiredViewAsType(source, R.id.signal_img, "field 'mSignalImg'", ImageView.class);
    target.mKmNum = Utils.findRequiredViewAsType(source, R.id.km_num, "field 'mKmNum'", TextView.class);
    target.mKm = Utils.findRequiredViewAsType(source, R.id.km, "field 'mKm'", TextView.class);
    target.mDlNum = Utils.findRequiredViewAsType(source, R.id.dl_num, "field 'mDlNum'", TextView.class);
    target.mDl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'mDl'", TextView.class);
    target.mTimeLast = Utils.findRequiredViewAsType(source, R.id.time_last, "field 'mTimeLast'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // The cast is to the app's NoScrollListView, so the layout must use that class under lv_view
    // or castView throws.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", NoScrollListView.class);
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'mAddressText'", TextView.class);
    target.mSignalText = Utils.findRequiredViewAsType(source, R.id.signal_text, "field 'mSignalText'", TextView.class);
    target.mLockStart = Utils.findRequiredViewAsType(source, R.id.lock_start, "field 'mLockStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_close_lock_but, "field 'mPenCloseLockBut' and method 'onClick'");
    target.mPenCloseLockBut = Utils.castView(view, R.id.open_close_lock_but, "field 'mPenCloseLockBut'", LinearLayout.class);
    openCloseLockButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mDisableImg = Utils.findRequiredViewAsType(source, R.id.disable_img, "field 'mDisableImg'", ImageView.class);
    target.mNetWork = Utils.findRequiredViewAsType(source, R.id.not_work, "field 'mNetWork'", LinearLayout.class);
    target.mFindLoad = Utils.findRequiredViewAsType(source, R.id.find_load, "field 'mFindLoad'", ImageView.class);
    target.mOpenLoad = Utils.findRequiredViewAsType(source, R.id.open_load, "field 'mOpenLoad'", ImageView.class);
    target.mFindCarIoc = Utils.findRequiredViewAsType(source, R.id.find_car_ioc, "field 'mFindCarIoc'", ImageView.class);
    target.mFindCarTx = Utils.findRequiredViewAsType(source, R.id.find_car_tx, "field 'mFindCarTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_car, "field 'mFindCar' and method 'onClick'");
    target.mFindCar = Utils.castView(view, R.id.find_car, "field 'mFindCar'", LinearLayout.class);
    findCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From sao_code through repro_but the fragment keeps no field, only the click handler, which
    // is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.sao_code, "method 'onClick'");
    saoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_trajectory, "method 'onClick'");
    historyTrajectoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cycling_statistics, "method 'onClick'");
    cyclingStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_location_but, "method 'onClick'");
    carLocationButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repro_but, "method 'onClick'");
    reproButView = view;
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
    // Reading target into a local and clearing the field before any other work makes a second call
    // fail at the check above.
    CarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding on to views after they are unbound.
    target.mCartKuText = null;
    target.mDian = null;
    target.mTitleText = null;
    target.mCarImg = null;
    target.mMessageImg = null;
    target.mCarName = null;
    target.mCarCode = null;
    target.mSignalImg = null;
    target.mKmNum = null;
    target.mKm = null;
    target.mDlNum = null;
    target.mDl = null;
    target.mTimeLast = null;
    target.mDrawerLayout = null;
    target.mListView = null;
    target.mAddressText = null;
    target.mSignalText = null;
    target.mLockStart = null;
    target.mPenCloseLockBut = null;
    target.mRefreshLayout = null;
    target.mDisableImg = null;
    target.mNetWork = null;
    target.mFindLoad = null;
    target.mOpenLoad = null;
    target.mFindCarIoc = null;
    target.mFindCarTx = null;
    target.mFindCar = null;

    // Each anonymous listener holds target, so removing it breaks the reference from the view back
    // to the fragment before this object forgets the view.
    cartKuTextView.setOnClickListener(null);
    cartKuTextView = null;
    messageImgView.setOnClickListener(null);
    messageImgView = null;
    openCloseLockButView.setOnClickListener(null);
    openCloseLockButView = null;
    findCarView.setOnClickListener(null);
    findCarView = null;
    saoCodeView.setOnClickListener(null);
    saoCodeView = null;
    historyTrajectoryView.setOnClickListener(null);
    historyTrajectoryView = null;
    cyclingStatisticsView.setOnClickListener(null);
    cyclingStatisticsView = null;
    carLocationButView.setOnClickListener(null);
    carLocationButView = null;
    reproButView.setOnClickListener(null);
    reproButView = null;
  }
}
