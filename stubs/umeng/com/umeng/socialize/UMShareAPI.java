// Stand-in for UMeng's UMShareAPI: signs in with the account that umeng-accounts.properties sets for
// the platform (keys PLATFORM.openid, .name, .gender, .profile_image_url), or cancels when it sets none.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UMShareAPI {
    private static final String[] KEYS = {"openid", "name", "gender", "profile_image_url"};
    private static UMShareAPI sInstance;

    private final Properties mAccounts = new Properties();
    private UMShareConfig mConfig;

    private UMShareAPI() {
        try (InputStream in = UMShareAPI.class.getResourceAsStream("/umeng-accounts.properties")) {
            if (in != null) {
                mAccounts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    /**
     * The activity argument is ignored and no QQ or WeChat app or SDK is contacted. UMeng, by
     * contrast, starts the platform's own authorization here.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, 0, listener);
    }

    /**
     * This returns the same properties data as doOauthVerify, differing only in the action code 2.
     * UMeng, by contrast, asks the platform for the signed-in user's profile.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, 2, listener);
    }

    /** The sign-in opens no other app here, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signIn(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        for (String key : KEYS) {
            String value = mAccounts.getProperty(platform.name() + "." + key);
            if (value != null) {
                data.put(key, value);
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(platform));
        main.post(() -> {
            if (data.containsKey("openid")) {
                listener.onComplete(platform, action, data);
            } else {
                listener.onCancel(platform, action);
            }
        });
    }
}
