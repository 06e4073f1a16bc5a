/*
 * Opens the customer service screen through the me tab with MeTabTest.fromMeTab and checks its
 * phone button and its question rows. The phone button raises a confirm dialog. Cancelling it
 * starts nothing, and confirming it starts a dial intent for the number shown in the message. Each
 * question row opens AboutUrlActivity, whose loaded asset page must carry the row's own label as
 * its title.
 */
package com.syvitix.syvitix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitix.syvitix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MeCustormerServiceActivityTest extends MeTabTest {

    @Test
    public void theDialerOpensWithTheNumberOnlyAfterConfirming() throws Exception {
        MeCustormerServiceActivity screen = fromMeTab(R.id.ke_fu_but);
        tap(screen, R.id.ke_fu_phone_but);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("拨打客服电话 400-000-0000", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // button2 is the dialog's negative button, and after it no activity is started.
        dialog.findViewById(android.R.id.button2).performClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
        tap(screen, R.id.ke_fu_phone_but);
        // button1 is the positive button, and only it starts the dialer with the number as a tel:
        // URI.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void eachQuestionOpensItsAnswer() throws Exception {
        MeCustormerServiceActivity screen = fromMeTab(R.id.ke_fu_but);
        for (int row : new int[]{R.id.the_problem_one_but, R.id.the_problem_two_but, R.id.the_problem_three_but, R.id.the_problem_four_but}) {
            // The question's label is read from the row's first child before tapping, so the
            // opened page's title can be compared with it.
            String question = ((TextView) ((ViewGroup) screen.findViewById(row)).getChildAt(0)).getText().toString();
            tap(screen, row);
            AboutUrlActivity page = startNext();
            assertEquals("在线客服", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
            assertEquals(question, pageTitle(page));
        }
    }
}
