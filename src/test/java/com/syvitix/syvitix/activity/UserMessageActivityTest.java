/*
 * Tests the profile screen after @Before logs in a fixed account and waits for its region text as
 * the sign that its details arrived. Each edit goes through a dialog or child screen. profile()
 * then fetches getUser from the test server with the stored session id, to check that the change
 * was saved there as well as shown. The controller field lets a test pause, resume or recreate the
 * screen, and each open() replaces it.
 */
package com.syvitix.syvitix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UserMessageActivityTest extends AppTest {

    private ActivityController<UserMessageActivity> controller;
    private UserMessageActivity user;

    @Before
    public void openMyProfile() throws Exception {
        logIn("13800000000", "abc123");
        user = open();
    }

    /** Opens the profile screen as the me tab does and waits for my details. */
    private UserMessageActivity open() {
        controller = Robolectric.buildActivity(UserMessageActivity.class).setup();
        // The region text is the detail the test waits on before treating the screen as loaded.
        waitFor(() -> text(controller.get(), R.id.region_text).equals("广东省深圳市福田区"));
        return controller.get();
    }

    private static String text(UserMessageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The picker's content: its columns or date picker, then the confirm button. */
    private static ViewGroup picker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child 0 of the dialog's content holds the picker columns or the DatePicker, and child 1
        // is the confirm button.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void myNewNicknameIsSavedAndAnEmptyOneSendsNothing() throws Exception {
        user.findViewById(R.id.nick_name_but).performClick();
        ChangeNickNameActivity nick = startNext();
        EditText edit = nick.findViewById(R.id.nick_name_edit);
        edit.setText("   ");
        nick.findViewById(R.id.save).performClick();
        // A condition that is true at once lets waitFor pass straight away. The screen must then
        // still be open with no toast, since a blank nickname is not sent.
        waitFor(() -> true);
        assertFalse(nick.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // All spaces are stripped before saving, so " 小 王 " becomes "小王".
        edit.setText(" 小 王 ");
        nick.findViewById(R.id.save).performClick();
        waitFor(nick::isFinishing);
        controller.pause().resume();
        waitFor(() -> text(user, R.id.nick_name).equals("小王"));
    }

    @Test
    public void myGenderIsSaved() {
        user.findViewById(R.id.sex_but).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wo_man_but).performClick();
        assertEquals("女", text(user, R.id.sex_text));
        // Choosing the woman button shows the text at once and later gives "sex":1 in the server's
        // copy.
        waitFor(() -> profile().contains("\"sex\":1"));
    }

    @Test
    public void myBirthdayIsPickedAndSavedButNotOneInTheFuture() {
        user.findViewById(R.id.birthday_but).performClick();
        ((DatePicker) picker().getChildAt(0)).updateDate(1995, 2, 8);
        picker().getChildAt(1).performClick();
        assertEquals("1995-03-08", text(user, R.id.birthday_text));
        waitFor(() -> profile().contains("1995-03-08"));

        user.findViewById(R.id.birthday_but).performClick();
        ((DatePicker) picker().getChildAt(0)).updateDate(2299, 0, 1);
        picker().getChildAt(1).performClick();
        waitFor(() -> "出生日期不能晚于今天".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened profile still shows 1995-03-08, which proves the rejected date never
        // reached the server.
        assertEquals("1995-03-08", text(open(), R.id.birthday_text));
    }

    @Test
    public void myRegionIsPickedFromTheThreeLevelList() {
        NumberPicker[] columns = new NumberPicker[3];
        // The list is read on a thread as the screen opens; the picker shows it once it is read.
        waitFor(() -> {
            user.findViewById(R.id.region_but).performClick();
            ViewGroup row = (ViewGroup) picker().getChildAt(0);
            for (int i = 0; i < 3; i++) columns[i] = (NumberPicker) row.getChildAt(i);
            return columns[0].getDisplayedValues().length == 5;
        });
        // Indexes 4, 1 and 2 pick a province, a city and an area, which the text and server checks
        // below match.
        choose(columns[0], 4);
        choose(columns[1], 1);
        choose(columns[2], 2);
        picker().getChildAt(1).performClick();
        assertEquals("浙江省宁波市鄞州区", text(user, R.id.region_text));
        waitFor(() -> profile().contains("\"province\":\"浙江省\",\"city\":\"宁波市\",\"area\":\"鄞州区\""));
    }

    @Test
    public void aPhotoITakeIsCroppedAndUploadedAsMyAvatar() throws Exception {
        // The camera choice needs this storage permission granted first.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        user.findViewById(R.id.head_ioc_but).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.can_photo_but).performClick();
        // The camera intent's EXTRA_OUTPUT names where the screen expects the photo, so a 600x800
        // blue JPEG is written there in place of a real camera.
        ShadowActivity.IntentForResult camera = shadowOf(user).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = app().getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The profile screen is recreated while the camera is in front.
        user = controller.recreate().get();
        shadowOf(user).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(user).getNextStartedActivityForResult();
        // The crop screen is built from the intent the profile screen sent, and the looper is
        // idled so it can load the photo before confirming.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        clip.findViewById(R.id.bt_ok).performClick();
        // The crop screen's own result intent is handed back as the data of the crop request.
        shadowOf(user).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's copy of the details contains "/files/" once the upload is recorded.
        waitFor(() -> profile().contains("/files/"));
    }

    /** My details as the server keeps them. */
    private String profile() {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/housekeeper/api/getUser?sessionId="
                + SpUtils.getSpUtils(app()).getSPValue("sessionId", "")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // The IOException becomes an AssertionError so that profile() can be called inside the
            // waitFor lambdas, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static void choose(NumberPicker column, int value) {
        column.setValue(value);
        // The listener is called by hand with the new value so that the screen reacts to the
        // choice, as it would to a scroll.
        shadowOf(column).getOnValueChangeListener().onValueChange(column, 0, value);
    }
}
