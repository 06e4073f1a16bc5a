/*
 * Drives the settings screen under Robolectric against the base class's test server. Each test
 * logs a phone number in, builds SettingActivity and waits for the masked number before tapping
 * anything. A tap that leads to a code check opens InputCodeActivity. typeCode reads the last code
 * the server recorded for that phone and types it, and startNext hands over each following screen.
 * The shared controller lets a test pause and resume the settings screen so that it reloads a
 * changed number.
 */
package com.syvitix.syvitix.activity;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    /**
     * Set by open so that a test can pause and resume the same settings screen after a child
     * screen changes the account.
     */
    private ActivityController<SettingActivity> controller;

    /** Logs in and opens the settings as the me tab does; waits for my masked number. */
    private SettingActivity open(String phone, String masked) throws Exception {
        // Every account here starts with the password "abc123", so the later logIn calls show
        // whether a password or number change reached the server.
        logIn(phone, "abc123");
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // setup() runs create, start and resume, but the masked number fills in later, so the test
        // waits for it rather than reading it at once.
        waitFor(() -> text(controller.get(), R.id.phone_text).equals(masked));
        return controller.get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the SMS to the phone and types its code, with the first digit raised by wrong. */
    private void typeCode(InputCodeActivity input, String phone, int wrong) {
        waitFor(() -> server.lastCode(phone) != null);
        String code = server.lastCode(phone);
        // Only the first digit is shifted, modulo 10. Code 482913 with wrong 1 gives 582913, and a
        // leading 9 wraps to 0. With wrong 0 the real code is typed.
        String digits = (code.charAt(0) - '0' + wrong) % 10 + code.substring(1);
        VerifyEditText boxes = input.findViewById(R.id.code_edit);
        // Every box is emptied, last first, before typing, so that a second attempt replaces the
        // digits the first one left.
        for (int i = 5; i >= 0; i--) ((EditText) boxes.getChildAt(i)).setText("");
        // Box i gets digit i of the six.
        for (int i = 0; i < 6; i++) ((EditText) boxes.getChildAt(i)).setText(digits.substring(i, i + 1));
    }

    /** Taps a button; ButterKnife takes the next tap only once the main looper has run. */
    private static void tap(View view) {
        view.performClick();
        // Running the main looper's pending tasks lets the click handling finish before the test's
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // button1 is the dialog's positive button, so this accepts whichever dialog was shown
        // last.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void showsMyMaskedNumberAndWhichAccountsAreLinked() throws Exception {
        SettingActivity setting = open("13900000000", "139 **** 0000");
        // This account starts with WeChat linked and QQ not, which linksQqAndUnlinksWeChat relies
        // on.
        assertEquals("已绑定", text(setting, R.id.wei_xin_banding_text));
        assertEquals("未绑定", text(setting, R.id.qq_banding_text));
    }

    @Test
    public void changesMyPasswordAfterTheSmsCheckThenILogInWithIt() throws Exception {
        SettingActivity setting = open("13800000000", "138 **** 0000");
        tap(setting.findViewById(R.id.change_pass_but));
        InputCodeActivity input = startNext();
        assertEquals("修改密码", text(input, R.id.title));
        assertEquals("验证码已发送至 138 0000 0000", text(input, R.id.phone_num_tx));
        // A code one off in its first digit must bring the wrong-code toast and leave the code
        // screen open, so the correct code can follow.
        typeCode(input, "13800000000", 1);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        typeCode(input, "13800000000", 0);
        waitFor(input::isFinishing);
        ChangePassWordActivity change = startNext();
        EditText pass = change.findViewById(R.id.pass_edit);
        // Three passwords are tried. Five characters is too short, six digits is rejected for
        // being only digits, and "new123" is accepted.
        pass.setText("12345");
        tap(change.findViewById(R.id.ok_but));
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        pass.setText("123456");
        tap(change.findViewById(R.id.ok_but));
        assertEquals("密码不能为纯数字", ShadowToast.getTextOfLatestToast());
        pass.setText("new123");
        tap(change.findViewById(R.id.ok_but));
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows that the server stored it.
        logIn("13800000000", "new123");
    }

    @Test
    public void changesMyNumberAfterCheckingTheOldAndTheNewOne() throws Exception {
        SettingActivity setting = open("13800000000", "138 **** 0000");
        tap(setting.findViewById(R.id.change_phone_banding_but));
        InputCodeActivity input = startNext();
        typeCode(input, "13800000000", 0);
        waitFor(input::isFinishing);
        BandingPhoneActivity banding = startNext();
        EditText phone = banding.findViewById(R.id.phone_edit);
        // Seven digits are refused. The eleven digits on the next line are shown grouped 3-4-4, as
        // the assertion after it checks.
        phone.setText("1370000");
        tap(banding.findViewById(R.id.ok_but));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13700000001");
        assertEquals("137 0000 0001", phone.getText().toString());
        tap(banding.findViewById(R.id.ok_but));
        InputCodeActivity second = startNext();
        assertEquals("验证码已发送至 137 0000 0001", text(second, R.id.phone_num_tx));
        typeCode(second, "13700000001", 0);
        waitFor(second::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming makes the settings screen show the new number, which arrives later.
        controller.pause().resume();
        waitFor(() -> text(setting, R.id.phone_text).equals("137 **** 0001"));
        // The new number logs in with the account's old password, so only the number changed.
        logIn("13700000001", "abc123");
    }

    @Test
    public void linksQqAndUnlinksWeChat() throws Exception {
        SettingActivity setting = open("13900000000", "139 **** 0000");
        tap(setting.findViewById(R.id.qq_banding_but));
        confirm();
        waitFor(() -> text(setting, R.id.qq_banding_text).equals("已绑定"));
        tap(setting.findViewById(R.id.wei_xin_banding_but));
        confirm();
        waitFor(() -> text(setting, R.id.wei_xin_banding_text).equals("未绑定"));
        // QQ is still linked after WeChat is unlinked, so each confirm changes only its own row.
        assertEquals("已绑定", text(setting, R.id.qq_banding_text));
    }

    @Test
    public void theLinkRowsWaitForMyDetails() throws Exception {
        // No session: my details are refused, so the screen does not know which accounts are linked.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Without a session the screen only gets the login-needed toast, so the link rows have no
        // state.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        tap(setting.findViewById(R.id.wei_xin_banding_but));
        tap(setting.findViewById(R.id.qq_banding_but));
        // Neither link tap opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The code screen opens with no number to send a code to; a code typed there checks nothing.
        tap(setting.findViewById(R.id.change_pass_but));
        VerifyEditText boxes = ((InputCodeActivity) startNext()).findViewById(R.id.code_edit);
        // Nothing is asserted here; the test passes as long as typing a full code on this screen
        // throws nothing.
        for (int i = 0; i < 6; i++) ((EditText) boxes.getChildAt(i)).setText("1");
    }

    @Test
    public void clearsTheCacheOnlyAfterConfirming() throws Exception {
        // A cropped head picture and one to upload, where the crop and profile screens put them.
        File crop = new File(app().getCacheDir(), "cropped_1.jpg"), upload = new File(app().getExternalCacheDir(), "stscname.jpg");
        Files.write(crop.toPath(), new byte[1500]);
        Files.write(upload.toPath(), new byte[500]);
        SettingActivity setting = open("13800000000", "138 **** 0000");
        // 1500 + 500 = 2000 bytes shows as "2.00 kB", so the size is counted in units of 1000
        // bytes, not 1024.
        assertEquals("2.00 kB", text(setting, R.id.data_num_text));
        tap(setting.findViewById(R.id.clear_date_but));
        // button2 is the negative button. Cancelling shows no toast and deletes neither file.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(crop.exists() && upload.exists());
        tap(setting.findViewById(R.id.clear_date_but));
        confirm();
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        // After confirming, the size reads "0 B" and both files are deleted.
        assertEquals("0 B", text(setting, R.id.data_num_text));
        assertFalse(crop.exists() || upload.exists());
    }
}
