package com.syvitix.syvitix.widget;

/**
 * Clicks on TranslucentActionBar's avatar and its two right icons.
 */
public interface ActionBarClickListener {

    void onUser();

    void onSetting();

    void onScanCode();
}
