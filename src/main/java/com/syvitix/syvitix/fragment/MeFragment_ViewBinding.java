/*
 * Connects MeFragment's layout to the fragment. The constructor fills six view fields and puts a
 * debounced click listener on six views, each passing the tapped view to target.onClick. The
 * binding keeps its own references to the clicked views, so unbind can take their listeners off
 * after the fragment's fields are nulled. Build it on the UI thread with the inflated root as
 * source, then call unbind at most once, since a second call throws.
 */
package com.syvitix.syvitix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.widget.NoScrollListView;
import com.syvitix.syvitix.widget.TranslucentActionBar;
import com.syvitix.syvitix.widget.TranslucentScrollView;
import com.syvitix.syvitix.widget.photo.CircleImageView;

/**
 * Looks up each required view in source, stores it in the target's fields and routes the listed
 * clicks to target.onClick. unbind undoes all of this, once.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MeFragment target;
  /**
   * Kept only so unbind can remove the listener; five of these six views have no fragment field to
   * reach them by.
   */
  private View viewHeadIoc;
  private View viewAboutMeBut;
  private View viewAppBut;
  private View viewKeFuBut;
  private View viewSafetyKnowledgeGoBut;
  private View viewSafetyKnowledgeDayBut;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is missing from source, so a
    // layout without one of these views breaks at bind time rather than later.
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'mActionbar'", TranslucentActionBar.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'mUserName'", TextView.class);
    // head_ioc is both a field and a click target, so one lookup serves both and castView checks
    // its type afterwards.
    view = Utils.findRequiredView(source, R.id.head_ioc, "field 'mHeadIoc' and method 'onClick'");
    target.mHeadIoc = Utils.castView(view, R.id.head_ioc, "field 'mHeadIoc'", CircleImageView.class);
    viewHeadIoc = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'mLayHeader'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", NoScrollListView.class);
    target.mTranslucentScrollView = Utils.findRequiredViewAsType(source, R.id.pull_zoom_scrollview, "field 'mTranslucentScrollView'", TranslucentScrollView.class);
    // These five views are only click targets: no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.about_me_but, "method 'onClick'");
    viewAboutMeBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_but, "method 'onClick'");
    viewAppBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ke_fu_but, "method 'onClick'");
    viewKeFuBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.safety_knowledge_go_but, "method 'onClick'");
    viewSafetyKnowledgeGoBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.safety_knowledge_day_but, "method 'onClick'");
    viewSafetyKnowledgeDayBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // target doubles as the bound flag; clearing it first means a repeat call throws before
    // touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds the destroyed view tree.
    target.mActionbar = null;
    target.mUserName = null;
    target.mHeadIoc = null;
    target.mLayHeader = null;
    target.mListView = null;
    target.mTranslucentScrollView = null;

    // Listeners are removed through the binding's own references, the only path to the views
    // without fragment fields.
    viewHeadIoc.setOnClickListener(null);
    viewHeadIoc = null;
    viewAboutMeBut.setOnClickListener(null);
    viewAboutMeBut = null;
    viewAppBut.setOnClickListener(null);
    viewAppBut = null;
    viewKeFuBut.setOnClickListener(null);
    viewKeFuBut = null;
    viewSafetyKnowledgeGoBut.setOnClickListener(null);
    viewSafetyKnowledgeGoBut = null;
    viewSafetyKnowledgeDayBut.setOnClickListener(null);
    viewSafetyKnowledgeDayBut = null;
  }
}
