package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

/**
 * Binds SplashPageActivity's pager. The lookup throws if the id is absent or the view has a
 * different type.
 */
public class SplashPageActivity_ViewBinding implements Unbinder {
    private SplashPageActivity target;

    @UiThread
    public SplashPageActivity_ViewBinding(SplashPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashPageActivity_ViewBinding(SplashPageActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
