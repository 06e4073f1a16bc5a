/*
 * Login tests for password, SMS code, WeChat and QQ login, and for setting a password after a code
 * login. The static helpers (tap, type, text, typeCode, session, login and passwordLogin) are
 * shared with the password reset tests. tap and typeCode run the main looper after acting, so what
 * the app posted to the main thread has run before the next check. login() drops the intent queued
 * when the screen starts, so the next intent a test takes comes from its own actions.
 */
package com.syvitix.syvitix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /** A tap, then what the tap queued on the main thread. */
    static void tap(View view) {
        view.performClick();
        // Idling runs work the click posted, such as toasts and view changes, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText runs the field's text watchers, as typing would.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the code into the code boxes, as the user reads it from the SMS. */
    static void typeCode(Activity activity, String code) {
        VerifyEditText boxes = activity.findViewById(R.id.code_edit);
        // Every box is emptied first, last box first, so a new code fully replaces an earlier one.
        for (int i = boxes.getChildCount() - 1; i >= 0; i--) {
            ((EditText) boxes.getChildAt(i)).setText("");
        }
        // Each box takes one character; a code longer than the number of boxes makes getChildAt
        // return null and fails.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String session() {
        // The default "" means a missing session reads as empty, which the tests use as logged
        // out.
        return SpUtils.getSpUtils(app()).getSPValue("sessionId", "");
    }

    /** LoginActivity, past the permission request it starts with. */
    static LoginActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clears what the screen started at launch, so later intents come only from the test's own
        // taps.
        shadowOf(app()).clearNextStartedActivities();
        return login;
    }

    static LoginActivity passwordLogin() {
        LoginActivity login = login();
        // LoginActivity opens on code login; this tap switches it to password login.
        tap(login.findViewById(R.id.pass_user_login));
        return login;
    }

    /** Logs in by SMS code on LoginActivity's first screen and starts the screen that follows. */
    private <T extends Activity> T codeLogin(String phone) throws Exception {
        LoginActivity login = login();
        type(login, R.id.phone_string, phone);
        tap(login.findViewById(R.id.get_code_but));
        // The code is read from the test server once it has recorded one for this phone.
        waitFor(() -> server.lastCode(phone) != null);
        type(login, R.id.code_string, server.lastCode(phone));
        tap(login.findViewById(R.id.login_but));
        waitFor(login::isFinishing);
        // The screen after a code login depends on the account: MainActivity, or
        // SettingPassActivity for a phone with no password.
        return startNext();
    }

    @Test
    public void aPhoneAndItsPasswordLogIn() throws Exception {
        LoginActivity login = passwordLogin();
        type(login, R.id.phone_string, "13800000000");
        // The phone field reformats the digits into 3-4-4 groups as they are typed.
        assertEquals("138 0000 0000", text(login, R.id.phone_string));
        // The spaces are dropped, so " abc 123" logs in as abc123, which the access log must never
        // contain.
        type(login, R.id.pass_string, " abc 123");
        tap(login.findViewById(R.id.login_but));
        waitFor(login::isFinishing);
        assertFalse(server.accessLog().toString().contains("abc123"));
        MainActivity main = startNext();
        tap(main.findViewById(R.id.button_me));
        waitFor(() -> "骑行者小王".equals(text(main, R.id.user_name_text)));
    }

    @Test
    public void passwordLoginNeedsBothFieldsAndShowsTheServersMessage() {
        LoginActivity login = passwordLogin();
        EditText pass = login.findViewById(R.id.pass_string);
        type(login, R.id.phone_string, "13800000000");
        // The first tap, with no password typed, must show no toast, since only one toast is
        // counted below.
        tap(login.findViewById(R.id.login_but));
        type(login, R.id.pass_string, "abc124");
        tap(login.findViewById(R.id.login_but));
        // A wrong password shows the server's message and leaves the screen open.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
        tap(login.findViewById(R.id.show_or_hint_pass));
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login.findViewById(R.id.show_or_hint_pass));
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login.findViewById(R.id.clean_pass));
        assertEquals("", pass.getText().toString());
        // Once its field is empty, the clear button hides itself.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.clean_pass).getVisibility());
        tap(login.findViewById(R.id.clean_phone));
        assertEquals("", text(login, R.id.phone_string));
    }

    @Test
    public void aPhoneAndItsSmsCodeLogIn() throws Exception {
        MainActivity main = codeLogin("13800000000");
        assertFalse(session().isEmpty());
        tap(main.findViewById(R.id.button_me));
        waitFor(() -> "骑行者小王".equals(text(main, R.id.user_name_text)));
    }

    @Test
    public void codeLoginNeedsAWholePhoneAndTheRightCode() {
        LoginActivity login = login();
        type(login, R.id.phone_string, "1380000000");
        tap(login.findViewById(R.id.get_code_but));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_string, "13800000000");
        tap(login.findViewById(R.id.get_code_but));
        // The button stops taking taps when the code has been sent and its countdown begins.
        waitFor(() -> !login.findViewById(R.id.get_code_but).isClickable());
        assertEquals("60s", text(login, R.id.get_code_but));
        String code = server.lastCode("13800000000");
        // Same choice as in the reset test: a code that always differs from the real one.
        type(login, R.id.code_string, code.equals("000000") ? "000001" : "000000");
        tap(login.findViewById(R.id.login_but));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Sixty seconds of looper time end the countdown, so the button offers to send again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        assertEquals("重新获取", text(login, R.id.get_code_but));
        assertTrue(login.findViewById(R.id.get_code_but).isClickable());
    }

    @Test
    public void aPhoneWithNoPasswordSetsOneAfterCodeLogin() throws Exception {
        // This phone has no password on the test server, so a code login leads to
        // SettingPassActivity.
        SettingPassActivity setting = codeLogin("13700000000");
        type(setting, R.id.pass_string, "abc1234");
        tap(setting.findViewById(R.id.ok_but));
        waitFor(setting::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.accessLog().toString().contains("abc1234"));
        // A password login with the new password shows that it was stored.
        logIn("13700000000", "abc1234");
    }

    @Test
    public void theNewPasswordMustBeSixAndNotAllDigitsOrIsSkipped() throws Exception {
        // This phone also has no password, so the rules can be checked on its setup screen.
        SettingPassActivity setting = codeLogin("13600000000");
        type(setting, R.id.pass_string, "ab12");
        tap(setting.findViewById(R.id.ok_but));
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        type(setting, R.id.pass_string, "1234567");
        tap(setting.findViewById(R.id.ok_but));
        // Seven digits pass the length rule but fail the rule against digits only.
        assertEquals("密码不能为纯数字", ShadowToast.getTextOfLatestToast());
        tap(setting.findViewById(R.id.skip));
        assertTrue(setting.isFinishing());
        MainActivity main = startNext();
        assertFalse(session().isEmpty());
        // Only the two rejections showed a toast; skipping shows none, and the session is still
        // kept.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aWeChatIdLinkedToNobodyIsLinkedToAPhoneByCodeThenLogsIn() throws Exception {
        LoginActivity login = login();
        // The WeChat id the app gets here is linked to no user yet, so the app asks for a phone to
        // link it to.
        tap(login.findViewById(R.id.wei_xin_login));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        RelationPhoneActivity relation = startNext();
        type(relation, R.id.phone_string, "13800000000");
        tap(relation.findViewById(R.id.ok_but));
        InputCodeActivity input = startNext();
        assertEquals("验证码已发送至 138 0000 0000", text(input, R.id.phone_num_tx));
        waitFor(() -> server.lastCode("13800000000") != null);
        typeCode(input, server.lastCode("13800000000"));
        waitFor(input::isFinishing);
        MainActivity main = startNext();
        assertFalse(session().isEmpty());
        // Linked now: WeChat logs in straight away.
        SpUtils.getSpUtils(app()).clear();
        LoginActivity again = login();
        tap(again.findViewById(R.id.wei_xin_login));
        waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session().isEmpty());
    }

    @Test
    public void aQqIdLinkedToAUserLogsIn() throws Exception {
        logIn("13900000000", "abc123");
        // The request links a QQ openid to the logged-in user by calling the test server directly
        // with the session; the response is closed at once.
        String url = "http://127.0.0.1:" + server.port() + "/housekeeper/api/updateUser?qqopenid=QQ-TEST-OPENID-0001&sessionId=" + session();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
        // The stored session is cleared, so only the QQ login can bring the user back.
        SpUtils.getSpUtils(app()).clear();
        LoginActivity login = login();
        tap(login.findViewById(R.id.qq_login));
        waitFor(login::isFinishing);
        MainActivity main = startNext();
        tap(main.findViewById(R.id.button_me));
        // The user name shown is the one for 13900000000, so the QQ id logged in the user it was
        // linked to.
        waitFor(() -> "李四".equals(text(main, R.id.user_name_text)));
    }
}
