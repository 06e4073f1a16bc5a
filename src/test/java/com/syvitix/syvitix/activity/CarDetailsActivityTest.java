/*
 * Robolectric tests for the car details screen and the screens it opens, driven through the real
 * views against the test server from AppTest. startMain builds MainActivity, waits until the
 * stored experience_mode flag reads false, then empties the started-activity queue, so the next
 * intent taken belongs to a test's own click. openDetails builds on startMain: it opens the Me
 * tab, clicks the first car row and starts the details screen through next(). Every test but the
 * QR code one calls logIn first, because startMain and openDetails rely on a stored session; the
 * QR code test instead starts the screen directly with a carId extra.
 */
package com.syvitix.syvitix.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarDetailsActivityTest extends AppTest {

    /** Starts the activity the app asked for last, keeping its controller. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next() throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from Robolectric's queue and returns null when
        // nothing was started, in which case the next line fails with a NullPointerException.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The class comes from the intent's component name, so the cast to T is unchecked; passing
        // the intent keeps its extras such as carId, and setup() runs the activity through to
        // resumed.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    static String text(Activity a, int id) {
        // Fails with a ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** With a stored session: the car tab with the car loaded, and what it asked for on start put aside. */
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default of true means a missing key keeps the wait going; it ends only once the app
        // has stored false.
        waitFor(() -> !SpUtils.getSpUtils(app()).getSPValue("experience_mode", true));
        // The empty body is intended: each call removes one queued intent, so the loop drops
        // everything the start asked for.
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** The Me tab, then the first car's row, and its details loaded. */
    static ActivityController<CarDetailsActivity> openDetails() throws ClassNotFoundException {
        MainActivity main = startMain();
        main.findViewById(R.id.button_me).performClick();
        waitFor(() -> true);
        // The Me tab's fragment is found by its tag "fg3"; if the tab switch has not added it yet,
        // getView() fails.
        ListView cars = main.getSupportFragmentManager().findFragmentByTag("fg3").getView().findViewById(R.id.lv_view);
        // Row 0 is clicked next, so the wait requires at least one row in the adapter.
        waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() > 0);
        // performItemClick with a null view, position 0 and id 0 runs the list's item listener as
        // if the first row were tapped.
        cars.performItemClick(null, 0, 0);
        ActivityController<CarDetailsActivity> details = next();
        // An empty frame number means the details request has not answered yet; it is the last
        // field this wait relies on.
        waitFor(() -> !text(details.get(), R.id.car_fm_no).isEmpty());
        return details;
    }

    @Test
    public void theMeTabsCarRowShowsTheDetails() throws Exception {
        logIn("13800000000", "abc123");
        CarDetailsActivity details = openDetails().get();
        // The expected texts are the values the test server holds for this user's first car.
        assertEquals("小白", text(details, R.id.car_nick_name_text));
        assertEquals("iDou 城市通勤电动车 48V 20Ah", text(details, R.id.car_type_text));
        assertEquals("VCU86190001", text(details, R.id.car_vcu_text));
        assertEquals("SYX2019A000000001", text(details, R.id.car_fm_no));
        assertEquals("骑行者小王", text(details, R.id.car_curr_binding_man));
        assertEquals("2人", text(details, R.id.all_man_text));
        assertEquals("普通提醒", text(details, R.id.mode_text));
        assertEquals("剩余200天", text(details, R.id.car_morey_day_text));
        assertEquals("V1.2.0", text(details, R.id.gu_ji_num_text));
        // The update dot shows because a newer firmware is on offer; the upgrade test below
        // confirms V1.3.0 as that version.
        assertEquals(View.VISIBLE, details.findViewById(R.id.update_dian).getVisibility());
    }

    @Test
    public void theQrCodeButtonWaitsForTheDetails() throws Exception {
        Intent intent = new Intent(app(), CarDetailsActivity.class).putExtra("carId", "1");
        CarDetailsActivity details = Robolectric.buildActivity(CarDetailsActivity.class, intent).setup().get();
        details.findViewById(R.id.car_zxing_but).performClick();
        // Before the details arrive, tapping the QR code button opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void renamingTheCarSendsTheNameWithoutSpacesForThisCar() throws Exception {
        logIn("13800000000", "abc123");
        ActivityController<CarDetailsActivity> details = openDetails();
        details.get().findViewById(R.id.car_nick_name_but).performClick();
        ChangeNickNameActivity rename = startNext();
        assertEquals("修改车辆昵称", text(rename, R.id.title_name));
        ((EditText) rename.findViewById(R.id.nick_name_edit)).setText("  ");
        rename.findViewById(R.id.save).performClick();
        waitFor(() -> true);
        assertFalse("an empty name sends nothing", rename.isFinishing());
        ((EditText) rename.findViewById(R.id.nick_name_edit)).setText(" 闪 电 ");
        rename.findViewById(R.id.save).performClick();
        waitFor(rename::isFinishing);
        // The details screen shows the new name only after a pause and resume, which makes it
        // fetch the car again.
        details.pause().resume();
        waitFor(() -> text(details.get(), R.id.car_nick_name_text).equals("闪电"));
    }

    @Test
    public void theFirmwareUpdateIsOfferedOnlyWhileOneIsAvailable() throws Exception {
        logIn("13800000000", "abc123");
        ActivityController<CarDetailsActivity> details = openDetails();
        details.get().findViewById(R.id.version_number_but).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation names the version offered, which is newer than the V1.2.0 shown at
        // first.
        assertEquals("是否将车辆固件升级到版本V1.3.0?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button, which sends the upgrade command.
        confirm.findViewById(android.R.id.button1).performClick();
        waitFor(() -> "升级指令已发送".equals(ShadowToast.getTextOfLatestToast()));
        details.pause().resume();
        waitFor(() -> text(details.get(), R.id.gu_ji_num_text).equals("V1.3.0"));
        // After the upgrade the installed version equals the offered one, so the dot is hidden.
        assertEquals(View.GONE, details.get().findViewById(R.id.update_dian).getVisibility());
        details.get().findViewById(R.id.version_number_but).performClick();
        waitFor(() -> true);
        // With nothing left to offer, the second tap opens no new dialog, so the latest dialog is
        // still the old confirmation.
        assertEquals(confirm, ShadowDialog.getLatestDialog());
    }

    @Test
    public void alarmNoticesAndReminderModeAreSavedAndShownAgain() throws Exception {
        logIn("13800000000", "abc123");
        ActivityController<CarDetailsActivity> details = openDetails();
        details.get().findViewById(R.id.security_and_setting_but).performClick();
        ActivityController<SecurityAndProtectionSettingActivity> settings = next();
        Activity s = settings.get();
        CompoundButton app = s.findViewById(R.id.app_check_but), weChat = s.findViewById(R.id.wei_chat_check_but);
        CompoundButton one = s.findViewById(R.id.one), two = s.findViewById(R.id.two), three = s.findViewById(R.id.three);
        // The settings screen starts from the saved state: app notices on, WeChat notices off, and
        // mode two checked.
        waitFor(() -> app.isChecked() && two.isChecked());
        assertFalse(weChat.isChecked());
        // Each change is saved to the server right away, which the success toast confirms.
        weChat.performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing mode three turns off both notice switches and clears the other two modes.
        three.performClick();
        waitFor(() -> !app.isChecked() && !weChat.isChecked());
        assertTrue(three.isChecked() && !one.isChecked() && !two.isChecked());
        // Mode one turns app notices back on but leaves WeChat notices off.
        one.performClick();
        waitFor(() -> app.isChecked() && one.isChecked());
        assertFalse(weChat.isChecked() || three.isChecked());
        // The settings screen is destroyed before the details screen resumes, so the details
        // reload sees the mode already saved; "高级提醒" is the label shown for mode one.
        settings.pause().stop().destroy();
        details.pause().resume();
        waitFor(() -> text(details.get(), R.id.mode_text).equals("高级提醒"));
    }
}
