/*
 * Submits feedback from the me tab's feedback screen and checks what the server records: the
 * chosen type, the trimmed text, and a user id that is sent only after logIn.
 */
package com.syvitix.syvitix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitix.syvitix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class AppFeedBackActivityTest extends MeTabTest {

    @Test
    public void sendsTheTypeAndTheTextAndTheCounterFollowsTheText() throws Exception {
        logIn("13800000000", "abc123");
        AppFeedBackActivity screen = fromMeTab(R.id.app_but);
        ((EditText) screen.findViewById(R.id.other_the_problem_edit)).setText("  车锁有时反应慢  ");
        // The counter shows how much of 240 is left for the trimmed text: the seven characters
        // inside the spaces leave 233.
        assertEquals("233", ((TextView) screen.findViewById(R.id.number)).getText().toString());
        tap(screen, R.id.use_advice_but);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.select_two_img).getVisibility());
        tap(screen, R.id.submit_but);
        waitFor(() -> "意见反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sent = server.feedback().get(0);
        // The use-advice button maps to type 1.
        assertEquals(1, sent.get("type"));
        assertEquals("车锁有时反应慢", sent.get("content"));
        assertNotNull(sent.get("userId"));
        // A successful send leaves the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aTypeAndATextAreNeededAndTheTextStopsAt240() throws Exception {
        AppFeedBackActivity screen = fromMeTab(R.id.app_but);
        EditText text = screen.findViewById(R.id.other_the_problem_edit);
        tap(screen, R.id.submit_but);
        assertEquals("请选则问题类型", ShadowToast.getTextOfLatestToast());
        tap(screen, R.id.other_but);
        text.setText("   ");
        tap(screen, R.id.submit_but);
        // Blank text counts as empty once it is trimmed.
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        // Typing 300 characters cuts the text to 240, shows a toast and drops the counter to 0.
        text.setText(new String(new char[300]).replace('\0', '字'));
        assertEquals("最多240个字", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ((TextView) screen.findViewById(R.id.number)).getText().toString());
        tap(screen, R.id.submit_but);
        waitFor(() -> "意见反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // A single record means the two refused taps sent nothing. other_but maps to type 3, and
        // without a login no user id is sent.
        assertEquals(1, server.feedback().size());
        assertEquals(3, server.feedback().get(0).get("type"));
        assertEquals(240, server.feedback().get(0).get("content").toString().length());
        assertNull(server.feedback().get(0).get("userId"));
    }
}
