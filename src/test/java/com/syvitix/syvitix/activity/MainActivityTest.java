/*
 * Drives MainActivity end to end under Robolectric, covering the guest-mode tabs, the quick double
 * back, the update download and install flow, recreation after a push dialog, and logging out then
 * logging in as another account. Each test builds the activity itself and uses the test server and
 * helpers inherited from AppTest, plus tap and session from LoginActivityTest. The text and find
 * helpers locate a dialog's widgets by their visible text rather than by id. Before startup,
 * upload posts bytes to the server, and setLatestVersion advertises the URL it returns.
 */
package com.syvitix.syvitix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.fragment.CarFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.syvitix.syvitix.activity.LoginActivityTest.session;
import static com.syvitix.syvitix.activity.LoginActivityTest.tap;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void withNoAccountTheTabsShowTheSampleCarsAndCarActionsAskForLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The car tab's fragment is found by its tag "fg1". The me tab's fragment is found by
        // "fg3" after tapping button_me.
        View car = main.getSupportFragmentManager().findFragmentByTag("fg1").getView();
        assertEquals("体验模式", ((TextView) car.findViewById(R.id.title_text)).getText().toString());
        assertEquals("iDou", ((TextView) car.findViewById(R.id.car_name)).getText().toString());
        assertEquals("绑定车辆", ((TextView) car.findViewById(R.id.lock_start)).getText().toString());
        // With no account the car tab's list is filled with sample rows, three of them.
        assertEquals(3, ((ListView) car.findViewById(R.id.lv_view)).getAdapter().getCount());
        // Without an account the lock button does not act on a car. It starts LoginActivity, which
        // is read back from the application shadow's started activities.
        tap(car.findViewById(R.id.open_close_lock_but));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.button_me));
        ListView me = main.getSupportFragmentManager().findFragmentByTag("fg3").getView().findViewById(R.id.lv_view);
        assertEquals(3, me.getAdapter().getCount());
        // The adapter builds row 1 directly with a null convertView, so the check does not depend
        // on the ListView having laid out its children.
        assertEquals("iLark", ((TextView) me.getAdapter().getView(1, null, me).findViewById(R.id.car_name)).getText().toString());
    }

    @Test
    public void twoBacksWithinTwoSecondsQuit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back only raises the toast and leaves the activity running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second back is sent straight after the first with no time advanced in between, so it
        // counts as the quick second press and finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndOfferedForInstall() throws Exception {
        // The 100000 bytes are all set to 7 so the downloaded file can be compared byte for byte
        // with what was uploaded.
        byte[] apk = new byte[100000];
        Arrays.fill(apk, (byte) 7);
        // The server now advertises version "1.1" at the uploaded file's URL, so the activity
        // starts a download during setup.
        server.setLatestVersion("1.1", upload(apk));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // text returns null until the latest dialog is showing and contains the install button's
        // text, so this polls until the download has finished.
        waitFor(() -> text(ShadowDialog.getLatestDialog(), "确认安装") != null);
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "Download/Syvitix.apk");
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(file.toPath()));
        // The progress dialog's text is no longer in the latest showing dialog, which shows it was
        // replaced or dismissed once the download completed.
        assertNull(text(ShadowDialog.getLatestDialog(), "正在下载..."));
        text(ShadowDialog.getLatestDialog(), "确认安装").performClick();
        // Confirming install asks for the unknown-sources settings screen through
        // startActivityForResult, so it is read from the activity's own for-result queue.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
    }

    @Test
    public void aFailedDownloadClosesTheProgress() {
        // Nothing was uploaded under this path, so the download started at setup fails.
        server.setLatestVersion("1.1", "/files/missing.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The null check covers the time before the progress dialog exists. The condition then
        // holds only once that dialog has been shown and dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecreatedMainScreenKeepsOneOfEachTabAndDoesNotShowAPushAgain() {
        // The controller is kept so that the same activity can be recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.button_me));
        // A push with message code 0011 raises a dialog, and its button dismisses it before
        // recreation.
        PushManager.getInstance().deliver("{\"messageCode\":\"0011\"}");
        text(ShadowDialog.getLatestDialog(), "我知道了").performClick();
        // After recreate, the restored fragments must include only one CarFragment, the me tab
        // fragment must be present but hidden, and the push dialog must not be raised again.
        controller.recreate();
        assertNull(text(ShadowDialog.getLatestDialog(), "我知道了"));
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        assertEquals(1, fragments.getFragments().stream().filter(f -> f instanceof CarFragment).count());
        assertTrue(fragments.findFragmentByTag("fg3").isHidden());
    }

    @Test
    public void theSameVersionDownloadsNothing() {
        // Work subscribed on RxJava's io scheduler runs immediately on the calling thread. Idling
        // the main looper then delivers its results, so no dialog at this point means no download
        // was offered.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            // Restored in finally so that later tests get the normal schedulers even if an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void logOutEndsTheSessionAndTheNextLoginLeavesOneMainScreenOfTheNewAccount() throws Exception {
        logIn("13800000000", "abc123");
        // The old session id is kept so the server can later be asked whether it still accepts it.
        String session = session();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.button_me));
        tap(main.findViewById(R.id.right_icon_setting));
        SettingActivity setting = startNext();
        tap(setting.findViewById(R.id.out_log_but));
        // Logging out finishes the settings screen and the main screen, and session() returns an
        // empty string.
        waitFor(setting::isFinishing);
        assertTrue(main.isFinishing());
        assertEquals("", session());
        LoginActivity login = startNext();
        // getUser is called over HTTP with the old session id, and a body containing code 401
        // shows the server ended that session.
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/housekeeper/api/getUser?sessionId=" + session).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":401"));
        }

        // The second login uses a different phone number. It goes through pass_user_login and the
        // phone and password fields on the LoginActivity started after logout.
        tap(login.findViewById(R.id.pass_user_login));
        LoginActivityTest.type(login, R.id.phone_string, "13900000000");
        LoginActivityTest.type(login, R.id.pass_string, "abc123");
        tap(login.findViewById(R.id.login_but));
        waitFor(login::isFinishing);
        // The login starts a fresh MainActivity that must stay alive, while the old one is already
        // finishing.
        MainActivity next = startNext();
        assertFalse(next.isFinishing());
        // The new account's car name on the car tab and its user name on the me tab arrive
        // asynchronously, so both are polled.
        waitFor(() -> "通勤车".equals(((TextView) ScanActivityTest.tab(next, "fg1", R.id.car_name)).getText().toString()));
        tap(next.findViewById(R.id.button_me));
        waitFor(() -> "李四".equals(LoginActivityTest.text(next, R.id.user_name_text)));
    }

    private String upload(byte[] data) throws Exception {
        // Sends the bytes as the multipart form field "file" with the file name Syvitix.apk and an
        // octet-stream body.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "Syvitix.apk", RequestBody.create(MediaType.get("application/octet-stream"), data)).build();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/housekeeper/api/upload").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns the string at result.url in the JSON reply. Try-with-resources closes the
            // response once the body has been read.
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("result").get("url").getAsString();
        }
    }

    /** The TextView in the dialog that shows the text, or null. */
    static TextView text(Dialog dialog, String text) {
        // Checking isShowing lets callers poll for a dialog to appear or disappear. The search
        // covers the whole decor view, so titles, messages and buttons can all match.
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // Matches only when the full text is equal, not a substring.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            // Children are searched depth first in order, and the first match found is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
