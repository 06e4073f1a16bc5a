// Stand-in for com.sd.lib's SwitchButton: an on/off switch whose state the app may set without being told.
package com.sd.lib.switchbutton;

public interface SwitchButton {
    /** Returns whether the state changed; notifyCallback false keeps the callback quiet. */
    boolean setChecked(boolean checked, boolean anim, boolean notifyCallback);

    void setOnCheckedChangeCallback(OnCheckedChangeCallback callback);

    interface OnCheckedChangeCallback {
        void onCheckedChanged(boolean checked, SwitchButton switchButton);
    }
}
