/*
 * Checks AlertDialog's builder on a plain Robolectric Activity. A dialog is shown with the chosen
 * parts, fetched back with ShadowDialog.getLatestDialog, and its views are found by the android.R
 * ids: button1 for positive, button2 for negative, plus title and message. clicks records the
 * views passed to the positive listener, so a test can tell whether that listener ran and with
 * which view. One test uses OneyAlertDialog's builder to check that dismissing inside its own
 * listener, and again afterwards, leaves the dialog closed without failing.
 */
package com.syvitix.syvitix.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {

    private Activity activity;
    /**
     * Filled by clicks::add, the positive listener set in showTwoButtons.
     */
    private final List<View> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog showTwoButtons() {
        new AlertDialog(activity).builder().setGone().setTitle("Title").setMsg("Message")
                .setNegativeButton("Cancel", null).setPositiveButton("OK", clicks::add).show();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void positiveButtonRunsItsListenerThenCloses() {
        Dialog dialog = showTwoButtons();
        View ok = dialog.findViewById(android.R.id.button1);

        ok.performClick();

        assertEquals(1, clicks.size());
        // The listener receives the clicked button view itself.
        assertEquals(ok, clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void negativeButtonWithoutListenerOnlyCloses() {
        Dialog dialog = showTwoButtons();

        dialog.findViewById(android.R.id.button2).performClick();

        // A null listener is accepted, and the click only closes the dialog.
        assertEquals(0, clicks.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissInsideTheListenerIsHarmless() {
        OneyAlertDialog builder = new OneyAlertDialog(activity).builder();
        builder.setGone().setTitle("Title").setMsg("Message").setNegativeButton("Got it", v -> builder.dismiss()).show();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(android.R.id.button2).performClick();
        // This second dismiss runs on a dialog that is already closed, and the test passes as long
        // as nothing throws.
        builder.dismiss();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlyThePartsThatWereSetShow() {
        new AlertDialog(activity).builder().setGone().setMsg("Message").setNegativeButton("Cancel", null).show();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // No title was set, so the title view stays hidden, as does the positive button.
        assertEquals(View.GONE, dialog.findViewById(android.R.id.title).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(android.R.id.message).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(android.R.id.button2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(android.R.id.button1).getVisibility());
    }
}
