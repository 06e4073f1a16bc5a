/*
 * Connects AboutActivity's three annotated view fields to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searching from the decor view covers every view in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has another type, and the quoted
        // field name is used in that error message.
        target.mCodeBanBen = Utils.findRequiredViewAsType(source, R.id.code_ban_ben, "field 'mCodeBanBen'", TextView.class);
        target.mAboutListView = Utils.findRequiredViewAsType(source, R.id.about_list_view, "field 'mAboutListView'", ListView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so this binding no longer refers to the
        // activity.
        this.target = null;

        target.mCodeBanBen = null;
        target.mAboutListView = null;
        target.mToolbar = null;
    }
}
