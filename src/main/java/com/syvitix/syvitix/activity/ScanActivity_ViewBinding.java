/*
 * Binds ScanActivity's views for ButterKnife. The constructor finds the scanner view, flashlight,
 * photo-album link, toolbar and plate-number entry and writes them into the activity's fields. The
 * three tappable views share one route into target.onClick. unbind clears both the fields and the
 * listeners, and it may run once per binding.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.syvitix.syvitix.R;

/**
 * 扫描
 */

public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which is how a second unbind call is detected.
   */
  private ScanActivity target;

  /**
   * The tappable views are kept here only so that unbind can detach their listeners.
   */
  private View flashlightView;

  private View photoAlbumView;

  private View carNumInputView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Using the window's decor view as the search root lets any view in the activity's layout be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.flashlight, "field 'mFlashlight' and method 'onClick'");
    target.mFlashlight = Utils.castView(view, R.id.flashlight, "field 'mFlashlight'", ImageView.class);
    flashlightView = view;
    // A debouncing listener drops a repeated tap that arrives before the previous one is handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_album, "field 'mPhotoAlbum' and method 'onClick'");
    target.mPhotoAlbum = Utils.castView(view, R.id.photo_album, "field 'mPhotoAlbum'", TextView.class);
    photoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.car_num_input, "field 'mCarNumInput' and method 'onClick'");
    target.mCarNumInput = Utils.castView(view, R.id.car_num_input, "field 'mCarNumInput'", TextView.class);
    carNumInputView = view;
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
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
    target.mFlashlight = null;
    target.mPhotoAlbum = null;
    target.mToolbar = null;
    target.mCarNumInput = null;

    // Removing the listeners drops the anonymous callbacks, which keep a reference to the
    // activity.
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    photoAlbumView.setOnClickListener(null);
    photoAlbumView = null;
    carNumInputView.setOnClickListener(null);
    carNumInputView = null;
  }
}
