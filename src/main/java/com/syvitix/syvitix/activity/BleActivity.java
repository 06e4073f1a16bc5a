/*
 * Shows the activity_ble layout and nothing else; no views are bound and no listeners are set.
 */
package com.syvitix.syvitix.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvitix.syvitix.R;

public class BleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble);
    }
}
