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

/**
 * Binds CarLocationActivity's three view fields. Each lookup throws if the id is absent or the
 * view has a different type.
 */
public class CarLocationActivity_ViewBinding implements Unbinder {
    private CarLocationActivity target;

    @UiThread
    public CarLocationActivity_ViewBinding(CarLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarLocationActivity_ViewBinding(CarLocationActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
        target.mAddressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'mAddressText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mMap = null;
        target.mAddressText = null;
    }
}
