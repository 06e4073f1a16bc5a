/*
 * Plays both sides of a car-sharing request in one app by calling logIn again, which replaces the
 * stored session. The applicant scans another car's frame number, writes a note and sends it. The
 * server then pushes a request to the owner's phone. Once the owner answers, either in the push
 * dialog or on BindCarApplyActivity, the server pushes the result back to the applicant. push
 * hands the server's last payload for a phone to the push service and returns the dialog that this
 * brings up.
 */
package com.syvitix.syvitix.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.pojo.DialysisJson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syvitix.syvitix.activity.ScanActivityTest.main;
import static com.syvitix.syvitix.activity.ScanActivityTest.scan;
import static com.syvitix.syvitix.activity.ScanActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking a car's owner to share it, the owner's answer, and the applicant's news. */
public class ApplyBindingActivityTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("13800000000", "abc123");
    }

    /** The server's last push to this phone, delivered by the push service; returns the dialog shown. */
    private Dialog push(String phone) {
        PushManager.getInstance().deliver(server.lastPush(phone));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theOwnerAgreesInTheDialogAndTheApplicantGetsTheCar() throws Exception {
        scan(main("小白"), R.id.sao_code, "SYX2019A000000002");
        // Waits until the scanned frame number has led to a started activity, which startNext then
        // builds.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        ApplyBindingActivity apply = startNext();
        ((EditText) apply.findViewById(R.id.apply_text)).setText("我是家人");
        // This counter counts up: the four characters typed show as 4.
        assertEquals("4", ((TextView) apply.findViewById(R.id.text_number)).getText().toString());
        apply.findViewById(R.id.ok_but).performClick();
        waitFor(apply::isFinishing);
        assertEquals("发送申请成功", ShadowToast.getTextOfLatestToast());

        logIn("13900000000", "abc123");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog ask = push("13900000000");
        assertEquals("绑车申请", text(ask, android.R.id.title));
        // The message ends with a full-width colon followed by the applicant's note.
        assertTrue(text(ask, android.R.id.message).endsWith("：我是家人"));
        // button1 is the dialog's positive button; agreeing makes the server push a reply to the
        // applicant.
        ask.findViewById(android.R.id.button1).performClick();
        waitFor(() -> server.lastPush("13800000000") != null);

        logIn("13800000000", "abc123");
        MainActivity main = main("小白");
        Dialog agreed = push("13800000000");
        assertEquals("绑车申请已通过", text(agreed, android.R.id.title));
        // button2 only closes the dialog.
        agreed.findViewById(android.R.id.button2).performClick();
        assertFalse(agreed.isShowing());
        ListView cars = (ListView) tab(main, "fg1", R.id.lv_view);
        // The car tab's list must grow to two entries, the shared car included.
        waitFor(() -> cars.getAdapter().getCount() == 2);
    }

    @Test
    public void theOwnerRefusesOnTheRequestScreenWhichThenOnlyAnswersOnce() throws Exception {
        scan(main("小白"), R.id.sao_code, "SYX2019A000000002");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        ApplyBindingActivity apply = startNext();
        apply.findViewById(R.id.ok_but).performClick();
        waitFor(apply::isFinishing);

        logIn("13900000000", "abc123");
        // The request's messageId is taken from the owner's push and passed to
        // BindCarApplyActivity as an extra.
        String messageId = new Gson().fromJson(server.lastPush("13900000000"), DialysisJson.class).getMessageId();
        Intent intent = new Intent(app(), BindCarApplyActivity.class).putExtra("messageId", messageId);
        BindCarApplyActivity owner = Robolectric.buildActivity(BindCarApplyActivity.class, intent).setup().get();
        owner.findViewById(R.id.clean_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // After refusing, start_but is visible on the screen.
        assertTrue(owner.findViewById(R.id.start_but).isShown());
        waitFor(() -> server.lastPush("13800000000") != null);

        // A second screen for the same messageId finds the request already answered, so agreeing
        // there only brings up a toast.
        BindCarApplyActivity again = Robolectric.buildActivity(BindCarApplyActivity.class, intent).setup().get();
        again.findViewById(R.id.agreed_apply).performClick();
        waitFor(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));

        logIn("13800000000", "abc123");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog refused = push("13800000000");
        assertEquals("绑车申请被拒绝", text(refused, android.R.id.title));
    }
}
