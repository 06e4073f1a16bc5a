/*
 * Drives a car's detail screens as its owner. details opens the me tab, waits for its one car,
 * opens it and waits until the frame number loads. bandingMan goes on to the bound-users screen
 * and waits for one listed user, while the owner's name and phone sit in the header. The tests
 * decode the car's QR picture, remove that user, hand the car over and unbind it, each time
 * waiting for the server's answer to reach the screen.
 */
package com.syvitix.syvitix.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syvitix.syvitix.activity.ScanActivityTest.main;
import static com.syvitix.syvitix.activity.ScanActivityTest.tab;
import static org.junit.Assert.assertEquals;

/** A car's QR code, its bound users, handing it over, removing a user, unbinding. */
public class BandingManActivityTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        logIn("13800000000", "abc123");
    }

    /** The car tab, then the first car on the me tab. */
    private static CarDetailsActivity details(MainActivity main) throws Exception {
        main.findViewById(R.id.button_me).performClick();
        ListView cars = (ListView) tab(main, "fg3", R.id.lv_view);
        // The account logged in by setUp holds exactly one car, so the wait ends once the list has
        // loaded it.
        waitFor(() -> cars.getAdapter().getCount() == 1);
        cars.performItemClick(null, 0, 0);
        CarDetailsActivity details = startNext();
        // The frame number arrives from the server after the screen opens, so later clicks wait
        // for it.
        waitFor(() -> "SYX2019A000000001".equals(((TextView) details.findViewById(R.id.car_fm_no)).getText().toString()));
        return details;
    }

    private static BandingManActivity bandingMan() throws Exception {
        CarDetailsActivity details = details(main("小白"));
        details.findViewById(R.id.all_banding_man_but).performClick();
        BandingManActivity men = startNext();
        waitFor(() -> ((ListView) men.findViewById(R.id.binding_car_man_lv)).getChildCount() == 1);
        return men;
    }

    private static String text(BandingManActivity men, int id) {
        return ((TextView) men.findViewById(id)).getText().toString();
    }

    @Test
    public void theQrCodeOfMyCarReadsAsItsFrameNumber() throws Exception {
        CarDetailsActivity details = details(main("小白"));
        details.findViewById(R.id.car_zxing_but).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("小白", ((TextView) dialog.findViewById(R.id.dialog_zxing_name)).getText().toString());
        ImageView image = dialog.findViewById(R.id.dialog_zxing_imageview);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Through ZXing, the QR must decode to the same frame number that the details screen
        // shows.
        assertEquals("SYX2019A000000001", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void theOwnerComesFirstAndRemovesAnotherUser() throws Exception {
        BandingManActivity men = bandingMan();
        assertEquals("骑行者小王", text(men, R.id.car_zhu_name_text));
        assertEquals("13800000000", text(men, R.id.user_phone));
        ListView list = men.findViewById(R.id.binding_car_man_lv);
        // Row 0 is the other user, not the owner.
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.car_zhu_name_text)).getText().toString());
        list.getChildAt(0).findViewById(R.id.delete_car_man_but).performClick();
        // button1 confirms the removal.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> "该绑定人已删除!".equals(ShadowToast.getTextOfLatestToast()));
        // Once the server confirms, the list has no rows left.
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void theOwnerHandsTheCarOverAndThenCanNoLongerActOnUsers() throws Exception {
        BandingManActivity men = bandingMan();
        ListView list = men.findViewById(R.id.binding_car_man_lv);
        // Hands the car to that row's user, then confirms.
        list.getChildAt(0).findViewById(R.id.get_car_man_but).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The header switches to the new owner's name.
        waitFor(() -> "李四".equals(text(men, R.id.car_zhu_name_text)));
        // The list still has one row after the swap.
        waitFor(() -> list.getChildCount() == 1);
        Dialog before = ShadowDialog.getLatestDialog();
        list.getChildAt(0).findViewById(R.id.delete_car_man_but).performClick();
        // No new confirmation dialog appears, so the former owner can no longer remove users.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void unbindingMyCarLeavesTheCarTabInExperienceMode() throws Exception {
        MainActivity main = main("小白");
        CarDetailsActivity details = details(main);
        // Unbinding needs no confirmation here: the details screen closes once the server answers.
        details.findViewById(R.id.open_banding_but).performClick();
        waitFor(details::isFinishing);
        assertEquals("解除成功", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.button_car).performClick();
        // With no car left, the car tab's title shows the test_model string.
        waitFor(() -> main.getString(R.string.test_model).equals(((TextView) tab(main, "fg1", R.id.title_text)).getText().toString()));
    }
}
