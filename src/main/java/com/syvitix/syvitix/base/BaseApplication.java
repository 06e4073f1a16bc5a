package com.syvitix.syvitix.base;

import android.app.Application;

import com.igexin.sdk.PushManager;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.http.RHttp;
import com.syvitix.syvitix.push.PushIntentService;

/**
 * Points the HTTP layer at the server of the base_url setting and starts receiving pushes.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RHttp.init(this, getString(R.string.base_url));
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);
    }
}
