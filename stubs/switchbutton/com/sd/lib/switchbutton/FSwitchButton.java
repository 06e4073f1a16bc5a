// Stand-in for com.sd.lib's FSwitchButton: the platform Switch, reporting the user's toggles to its callback.
package com.sd.lib.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class FSwitchButton extends Switch implements SwitchButton {
    private OnCheckedChangeCallback mCallback;
    private boolean mNotify = true;

    public FSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, checked) -> {
            if (mNotify && mCallback != null) {
                mCallback.onCheckedChanged(checked, this);
            }
        });
    }

    @Override
    public void setOnCheckedChangeCallback(OnCheckedChangeCallback callback) {
        mCallback = callback;
    }

    /** The platform Switch animates on its own, so anim is not needed. */
    @Override
    public boolean setChecked(boolean checked, boolean anim, boolean notifyCallback) {
        if (checked == isChecked()) {
            return false;
        }
        mNotify = notifyCallback;
        setChecked(checked);
        mNotify = true;
        return true;
    }
}
