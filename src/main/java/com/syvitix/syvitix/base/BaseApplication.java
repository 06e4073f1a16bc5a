package com.syvitix.syvitix.base;

import android.app.Application;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.http.RHttp;

/**
 * Points the HTTP layer at the server of the base_url setting.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RHttp.init(this, getString(R.string.base_url));
    }
}
