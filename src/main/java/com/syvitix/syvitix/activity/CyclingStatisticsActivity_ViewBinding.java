/*
 * Connects CyclingStatisticsActivity's annotated fields to views in its layout, and routes clicks
 * on the three radio buttons to the activity's onClick. The constructor looks up each id in the
 * source view, stores the typed view into the matching field, and attaches a click listener to the
 * three radio buttons. It keeps those three views so unbind can detach their listeners. unbind
 * nulls every field and listener, and it can succeed only once per binding.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;
import com.dravonex.flamebarchart.TravelChart;

public class CyclingStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private CyclingStatisticsActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners even after the
     * activity's fields are nulled.
     */
    private View oneView;
    private View twoView;
    private View threeView;

    @UiThread
    public CyclingStatisticsActivity_ViewBinding(CyclingStatisticsActivity target) {
        // The window's decor view is used as the search root, so lookups cover the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CyclingStatisticsActivity_ViewBinding(final CyclingStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted description names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTravelChart = Utils.findRequiredViewAsType(source, R.id.chart_travel, "field 'mTravelChart'", TravelChart.class);
        target.mKmNum = Utils.findRequiredViewAsType(source, R.id.km_num, "field 'mKmNum'", TextView.class);
        target.mKmTime = Utils.findRequiredViewAsType(source, R.id.km_time, "field 'mKmTime'", TextView.class);
        target.mDlNum = Utils.findRequiredViewAsType(source, R.id.dl_num, "field 'mDlNum'", TextView.class);
        // Looked up once as a plain View, so the same object serves both as the cast field and as
        // the click source.
        view = Utils.findRequiredView(source, R.id.one, "field 'mOne' and method 'onClick'");
        target.mOne = Utils.castView(view, R.id.one, "field 'mOne'", RadioButton.class);
        oneView = view;
        // The debouncing listener filters rapid repeated clicks and forwards the rest to the
        // activity's onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.two, "field 'mTwo' and method 'onClick'");
        target.mTwo = Utils.castView(view, R.id.two, "field 'mTwo'", RadioButton.class);
        twoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.three, "field 'mThree' and method 'onClick'");
        target.mThree = Utils.castView(view, R.id.three, "field 'mThree'", RadioButton.class);
        threeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mKm = Utils.findRequiredViewAsType(source, R.id.km, "field 'mKm'", TextView.class);
        target.mDl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'mDl'", TextView.class);
        target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
        target.mTimeDay = Utils.findRequiredViewAsType(source, R.id.time_day, "field 'mTimeDay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the field be cleared first, so a second unbind call fails with
        // the exception instead of running twice.
        CyclingStatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mToolbar = null;
        target.mTravelChart = null;
        target.mKmNum = null;
        target.mKmTime = null;
        target.mDlNum = null;
        target.mOne = null;
        target.mTwo = null;
        target.mThree = null;
        target.mKm = null;
        target.mDl = null;
        target.mActivityMain = null;
        target.mTimeDay = null;

        // The anonymous listeners capture the activity, so detaching them stops these views from
        // keeping it reachable.
        oneView.setOnClickListener(null);
        oneView = null;
        twoView.setOnClickListener(null);
        twoView = null;
        threeView.setOnClickListener(null);
        threeView = null;
    }
}
