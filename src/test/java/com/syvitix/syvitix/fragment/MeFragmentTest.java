/*
 * Robolectric tests of the me tab of MainActivity, run against the local API server that AppTest
 * exposes as server. Each test logs in or signs up, opens the tab through openMeTab, and waits for
 * the tab's views to fill from server answers. It then checks the profile name, the car list rows
 * and which activity a tap starts. openMeTab keeps the activity controller in main, so later steps
 * can pause, resume or restart that same activity to make the tab load again. get calls the same
 * server directly over HTTP to change account state behind the app's back (send an SMS code, bind
 * or unbind a car), and the tests then check that the tab picks the change up.
 */
package com.syvitix.syvitix.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.activity.CarDetailsActivity;
import com.syvitix.syvitix.activity.ClipImageActivity;
import com.syvitix.syvitix.activity.MainActivity;
import com.syvitix.syvitix.activity.SettingActivity;
import com.syvitix.syvitix.activity.UserMessageActivity;
import com.syvitix.syvitix.utils.SpUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTest {

    /**
     * Controller of the MainActivity built by the last openMeTab call. Tests drive its lifecycle
     * (pause, resume, stop, restart) to make the me tab refresh, so it is null until openMeTab has
     * run.
     */
    private ActivityController<MainActivity> main;

    /** Opens the app on the car tab, waits until it knows whether I have a car, then taps the me tab. */
    private View openMeTab(boolean experience) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Blocks until the stored experience_mode flag equals the expected mode. The tests pass
        // false for an account that has a car and true for a new account with none.
        waitFor(() -> SpUtils.getSpUtils(app()).getSPValue("experience_mode", true) == experience);
        main.get().findViewById(R.id.button_me).performClick();
        // Runs the main looper's queued tasks so the fragment change started by the click has been
        // applied before the fragment is looked up by its tag below.
        shadowOf(Looper.getMainLooper()).idle();
        // fg3 is the tag the tests rely on for the me fragment; its root view is where they search
        // for the name, list and icons.
        return main.get().getSupportFragmentManager().findFragmentByTag("fg3").getView();
    }

    /**
     * Builds a fresh row through the adapter (no convertView) and reads one TextView from it, so
     * the check goes by the adapter's data, not by what the ListView has laid out. The id must
     * name a TextView in the row layout or the cast fails.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void theMeTabShowsMyProfileAndMyCarsAndOpensACar() throws Exception {
        logIn("13800000000", "abc123");
        View me = openMeTab(false);
        TextView name = me.findViewById(R.id.user_name_text);
        // The name and the list are filled from server answers that arrive later, so the test
        // waits on the name and relies on the list being filled by then.
        waitFor(() -> name.getText().toString().equals("骑行者小王"));
        ListView list = me.findViewById(R.id.lv_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("小白", row(list, 0, R.id.car_name));
        assertEquals("iDouV1.2.0", row(list, 0, R.id.car_code_text));

        // performItemClick needs a view for the position, so it is given a row built by the
        // adapter, since the ListView may have no laid-out children here. The started intent
        // carries the car id as the string extra carId.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent details = shadowOf(app()).getNextStartedActivity();
        assertEquals(CarDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("carId"));
        // getNextStartedActivity removes what it returns, so this read sees only the intent
        // started by the settings icon and not the details one above.
        me.findViewById(R.id.right_icon_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoCarTheMeTabShowsTheSampleCars() throws Exception {
        // A new account with no car, signed up by SMS code.
        String phone = "13700000000";
        get("sendSms?sendType=0&mobile=" + phone);
        // server.lastCode gives the code the server made for that phone on the sendSms call just
        // before. The one-key login then answers with the new account's sessionId under result.
        JsonObject login = JsonParser.parseString(get("phoneonekeylogin?userName=" + phone + "&code=" + server.lastCode(phone))).getAsJsonObject();
        String session = login.getAsJsonObject("result").get("sessionId").getAsString();
        // Putting the session in the app's preferences makes the app act as this account without
        // the login screen, so openMeTab loads it.
        SpUtils.getSpUtils(app()).putSPValue("sessionId", session);
        // true, as this new account has no car yet.
        View me = openMeTab(true);
        TextView name = me.findViewById(R.id.user_name_text);
        waitFor(() -> name.getText().toString().equals("用户0000"));
        ListView list = me.findViewById(R.id.lv_view);
        // With no car the list holds three sample cars instead of the user's own.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("iLark", row(list, 1, R.id.car_name));
        // Drops intents queued during launch, so the null below can only mean that the tap on a
        // sample car started no activity.
        shadowOf(app()).clearNextStartedActivities();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertNull(shadowOf(app()).getNextStartedActivity());

        // A car bound on another phone is shown as mine when I come back, and opens; once it is
        // unbound there, the samples are back and a tap opens nothing.
        get("addVehicleBinding?frameNo=SYX2019B000000004&sessionId=" + session);
        // Pausing and resuming the same activity makes the tab load again and pick up the binding
        // made directly on the server. The wait ends when the list holds just the bound car.
        main.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("iDouV1.1.0", row(list, 0, R.id.car_code_text));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent details = shadowOf(app()).getNextStartedActivity();
        assertEquals("4", details.getStringExtra("carId"));
        get("delVehicleBinding?vehicleId=4&delVehicleBindId=" + details.getStringExtra("bindId") + "&sessionId=" + session);
        main.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("iDou旗舰版黑红", row(list, 0, R.id.car_code_text));
        // No clear is needed here, because the details intent was already taken by
        // getNextStartedActivity above.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aPickedAndCroppedPictureBecomesMyAvatar() throws Exception {
        logIn("13800000000", "abc123");
        View me = openMeTab(false);
        // Tapping the avatar starts UserMessageActivity. Stopping main puts it in the background,
        // so the restart at the end triggers the reload that is checked there.
        me.findViewById(R.id.head_ioc).performClick();
        main.pause().stop();
        // startNext is used to get the UserMessageActivity that the avatar tap started.
        UserMessageActivity user = startNext();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        user.findViewById(R.id.head_ioc_but).performClick();
        // photo_ben_but is the dialog button that leads to the picker. The started intent wraps
        // the ACTION_PICK intent under EXTRA_INTENT, the way a chooser intent carries its target.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_ben_but).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // A solid red 800x600 PNG in the cache dir serves as the picked file. Its colour lets the
        // end of the test recognise the avatar after crop, upload and reload.
        File picture = new File(app().getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's Uri as the picker's result, and the activity answers by starting the
        // crop activity for a result.
        shadowOf(user).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(user).getNextStartedActivityForResult();
        // The crop intent is used to build a real ClipImageActivity. Idling lets its queued layout
        // and image work run before the OK click.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        clip.findViewById(R.id.bt_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // Hands the crop result back to UserMessageActivity, and the test then waits for the
        // success toast of the upload.
        shadowOf(user).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        user.onBackPressed();
        assertTrue(user.isFinishing());
        // Brings main back to the foreground so the me tab loads the profile again, new avatar
        // included.
        main.restart().start().resume();
        ImageView head = me.findViewById(R.id.head_ioc);
        // Passes once the avatar is a BitmapDrawable whose centre pixel is red, however the
        // picture was scaled along the way.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable && isRed(((BitmapDrawable) head.getDrawable()).getBitmap()));
    }

    /**
     * Samples only the centre pixel, with a margin for small colour shifts from cropping, encoding
     * and scaling. For example, 255,0,0 or 245,10,5 passes, but 230,0,0 fails.
     */
    private static boolean isRed(Bitmap bitmap) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16;
    }

    /** Calls the server's API by GET and returns the answer's body. */
    private String get(String path) throws IOException {
        // Uses the same /housekeeper/api/ prefix the app calls, on the port of the local server.
        // The path already carries its query string.
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/housekeeper/api/" + path).build();
        // A new OkHttpClient is made for each call. body().string() reads the whole answer before
        // try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
