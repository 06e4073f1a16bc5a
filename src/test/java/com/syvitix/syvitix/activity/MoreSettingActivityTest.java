/*
 * Opens the car's security settings from the car details screen, then its more settings screen,
 * and sets two time rows through their picker dialogs. choose walks the latest dialog's views by
 * position: the first child of its root holds the NumberPicker, and the second child is the
 * confirm button. The test then checks the text each row shows for the chosen option.
 */
package com.syvitix.syvitix.activity;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.syvitix.syvitix.activity.CarDetailsActivityTest.openDetails;
import static com.syvitix.syvitix.activity.CarDetailsActivityTest.text;
import static org.junit.Assert.assertEquals;

public class MoreSettingActivityTest extends AppTest {

    private static void choose(MoreSettingActivity screen, int row, int option) {
        waitFor(() -> true);
        screen.findViewById(row).performClick();
        // The positions used here are tied to the dialog's layout, so reordering its views breaks
        // this helper.
        ViewGroup picker = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) picker.getChildAt(0);
        ((NumberPicker) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).setValue(option);
        root.getChildAt(1).performClick();
    }

    @Test
    public void theCarsSecuritySettingsOpenItAndEachRowShowsTheTimeChosenInItsPicker() throws Exception {
        logIn("13800000000", "abc123");
        openDetails().get().findViewById(R.id.security_and_setting_but).performClick();
        SecurityAndProtectionSettingActivity security = startNext();
        assertEquals("更多设置", text(security, R.id.more_setting_but));
        waitFor(() -> true);
        security.findViewById(R.id.more_setting_but).performClick();
        MoreSettingActivity screen = startNext();
        // Option 6 in the first picker should show as "10分钟" in time_text, and option 7 in the
        // second should show as "很久以后" in ci_xu_time_text.
        choose(screen, R.id.ti_shi_time_but, 6);
        choose(screen, R.id.ci_xu_time_but, 7);
        waitFor(() -> true);
        assertEquals("10分钟", text(screen, R.id.time_text));
        assertEquals("很久以后", text(screen, R.id.ci_xu_time_text));
    }
}
