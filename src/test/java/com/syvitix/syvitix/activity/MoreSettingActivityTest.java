package com.syvitix.syvitix.activity;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.syvitix.syvitix.activity.CarDetailsActivityTest.text;
import static org.junit.Assert.assertEquals;

public class MoreSettingActivityTest extends AppTest {

    private static void choose(MoreSettingActivity screen, int row, int option) {
        waitFor(() -> true);
        screen.findViewById(row).performClick();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) picker.getChildAt(0);
        ((NumberPicker) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).setValue(option);
        root.getChildAt(1).performClick();
    }

    @Test
    public void eachRowShowsTheTimeChosenInItsPicker() {
        MoreSettingActivity screen = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        choose(screen, R.id.ti_shi_time_but, 6);
        choose(screen, R.id.ci_xu_time_but, 7);
        waitFor(() -> true);
        assertEquals("10分钟", text(screen, R.id.time_text));
        assertEquals("很久以后", text(screen, R.id.ci_xu_time_text));
    }
}
