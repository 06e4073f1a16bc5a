/*
 * Tests for password reset, from the forget-password link on the password login screen to logging
 * in with the new password. codeScreen walks the first two steps: it enters the phone on
 * ForgetPasswordActivity and returns the InputCodeActivity that follows. Codes are read back from
 * the test server with server.lastCode once it has recorded one for the phone. Each screen is
 * taken from the started-activity queue with startNext, so the screens must follow one another in
 * this order.
 */
package com.syvitix.syvitix.activity;

import android.os.Looper;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.syvitix.syvitix.activity.LoginActivityTest.passwordLogin;
import static com.syvitix.syvitix.activity.LoginActivityTest.tap;
import static com.syvitix.syvitix.activity.LoginActivityTest.text;
import static com.syvitix.syvitix.activity.LoginActivityTest.type;
import static com.syvitix.syvitix.activity.LoginActivityTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends AppTest {

    private static final String PHONE = "13800000000";

    /** From the password login screen to the code screen for the phone. */
    private InputCodeActivity codeScreen() throws Exception {
        tap(passwordLogin().findViewById(R.id.forget_password));
        ForgetPasswordActivity forget = startNext();
        type(forget, R.id.phone, PHONE);
        tap(forget.findViewById(R.id.ok_but));
        return startNext();
    }

    @Test
    public void aForgottenPasswordIsResetByCodeAndTheNewOneLogsIn() throws Exception {
        InputCodeActivity input = codeScreen();
        // The phone is shown in 3-4-4 groups with spaces.
        assertEquals("验证码已发送至 138 0000 0000", text(input, R.id.phone_num_tx));
        waitFor(() -> server.lastCode(PHONE) != null);
        typeCode(input, server.lastCode(PHONE));
        waitFor(input::isFinishing);
        FindPasswordActivity find = startNext();
        type(find, R.id.pass_string, "newpass1");
        tap(find.findViewById(R.id.ok_but));
        waitFor(find::isFinishing);
        assertEquals("密码重设置成功", ShadowToast.getTextOfLatestToast());
        // The new password must not appear anywhere in the server's access log.
        assertFalse(server.accessLog().toString().contains("newpass1"));
        LoginActivity login = startNext();
        tap(login.findViewById(R.id.pass_user_login));
        type(login, R.id.phone_string, PHONE);
        type(login, R.id.pass_string, "newpass1");
        tap(login.findViewById(R.id.login_but));
        waitFor(login::isFinishing);
        // Logging in with the new password leads straight on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetNeedsAWholePhoneTheRightCodeAndAGoodPassword() throws Exception {
        tap(passwordLogin().findViewById(R.id.forget_password));
        ForgetPasswordActivity forget = startNext();
        // Ten digits is one short of a whole phone, so nothing is started.
        type(forget, R.id.phone, "1380000000");
        tap(forget.findViewById(R.id.ok_but));
        // peekNextStartedActivity leaves the intent queued, so startNext can still take it later.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        type(forget, R.id.phone, PHONE);
        tap(forget.findViewById(R.id.ok_but));
        // The code screen gets the phone through the "phone" extra.
        assertEquals(PHONE, shadowOf(app()).peekNextStartedActivity().getStringExtra("phone"));
        InputCodeActivity input = startNext();
        waitFor(() -> server.lastCode(PHONE) != null);
        String code = server.lastCode(PHONE);
        // The wrong code is chosen so it always differs from the real one: 000001 when the server
        // sent 000000, otherwise 000000.
        typeCode(input, code.equals("000000") ? "000001" : "000000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isFinishing());
        typeCode(input, code);
        waitFor(input::isFinishing);
        FindPasswordActivity find = startNext();
        tap(find.findViewById(R.id.ok_but));
        // An empty password is rejected at once, before any request is made.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(find, R.id.pass_string, "abc12");
        tap(find.findViewById(R.id.ok_but));
        // "abc12" has only five characters, below the six the rule needs.
        assertEquals("6-20位，数字+字母，区分大小写", ShadowToast.getTextOfLatestToast());
        type(find, R.id.pass_string, "1234567");
        tap(find.findViewById(R.id.ok_but));
        // Seven digits meet the length rule, but a password of digits only is refused; unlike the
        // two checks above, this toast is waited for.
        waitFor(() -> "密码不能为纯数字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(find.isFinishing());
    }

    @Test
    public void theCodeIsSentAgainAfterTheCountdown() throws Exception {
        // The trampoline scheduler runs IO work on the calling thread, so each tap finishes before
        // the next assert without waiting.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            InputCodeActivity input = codeScreen();
            assertFalse(input.findViewById(R.id.code_ok).isClickable());
            // After sixty seconds of looper time the countdown has ended and the button can be
            // tapped again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertEquals("重新获取", text(input, R.id.code_ok));
            assertTrue(input.findViewById(R.id.code_ok).isClickable());
            tap(input.findViewById(R.id.code_ok));
            assertFalse(input.findViewById(R.id.code_ok).isClickable());
            assertEquals("60s", text(input, R.id.code_ok));
            // lastCode now returns the code sent by the second request, which the screen accepts.
            typeCode(input, server.lastCode(PHONE));
            assertTrue(input.isFinishing());
            assertEquals(FindPasswordActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Runs even when an assert fails, so later tests get the normal IO scheduler back.
            RxJavaPlugins.reset();
        }
    }
}
