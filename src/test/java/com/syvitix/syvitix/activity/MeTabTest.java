package com.syvitix.syvitix.activity;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on its main screen, opens the me tab and taps one of its rows, as the user does.
 */
public abstract class MeTabTest extends AppTest {

    protected <T extends Activity> T fromMeTab(int id) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app()).clearNextStartedActivities();
        main.findViewById(R.id.button_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("fg3").getView().findViewById(id).performClick();
        return startNext();
    }

    /** Taps a view and lets the click's follow-ups run (ButterKnife ignores a second tap until then). */
    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title of the page the screen's WebView loaded from the app's assets. */
    protected static String pageTitle(Activity activity) throws Exception {
        String url = shadowOf((WebView) activity.findViewById(R.id.about_url_webview)).getLastLoadedUrl();
        try (InputStream in = app().getAssets().open(url.replace("file:///android_asset/", ""))) {
            Matcher m = Pattern.compile("<title>(.*)</title>").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            return m.find() ? m.group(1) : null;
        }
    }
}
