/*
 * Checks binding a car through the scan screen: by a code the camera sees, by a picture picked
 * from the album, or by a frame number typed in. setUp grants camera and storage permissions and
 * logs in before each test. main() waits until the car tab shows the current car and then clears
 * the started activities, so that later startNext calls see only what the test triggers. answer
 * hands a finished screen's result back to the screen that started it for a result. tab reads
 * views from a tab fragment by its tag.
 */
package com.syvitix.syvitix.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a car by scanning its code, from a picture, or by its frame number. */
public class ScanActivityTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // Granted up front so neither the camera nor saving pictures stops to ask for permission.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("13800000000", "abc123");
    }

    /** Hands the closed screen's answer back to the screen that asked for it, as the system would. */
    static void answer(Activity caller, Activity callee) {
        // Robolectric does not deliver results by itself, so the caller's pending for-result
        // request is paired with the callee's result code and intent.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static View tab(MainActivity main, String tag, int id) {
        // Pending fragment transactions are run first so a tab that was just switched to has its
        // fragment and view.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    /** MainActivity on the car tab once the current car has loaded; what it asked for before (permissions) is left aside. */
    static MainActivity main(String carName) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> carName.equals(((TextView) tab(main, "fg1", R.id.car_name)).getText().toString()));
        // Clearing the queue drops anything started during setup, such as permission requests.
        shadowOf(app()).clearNextStartedActivities();
        return main;
    }

    /** Taps the scan button, points the camera at the code, and returns the answer to the tab. */
    static void scan(MainActivity main, int button, String code) throws Exception {
        main.findViewById(button).performClick();
        ScanActivity scan = startNext();
        ((ZXingView) scan.findViewById(R.id.zxingview)).onCodeSeen(code);
        // The scan screen finishes as soon as a code is seen, and its result is then handed back
        // to the main screen.
        assertTrue(scan.isFinishing());
        answer(main, scan);
    }

    @Test
    public void scanningACarWithNoOwnerOnTheCarTabMakesItTheCurrentCar() throws Exception {
        MainActivity main = main("小白");
        // This frame number belongs to a car with no owner, so it becomes the current car and the
        // car list grows to two.
        scan(main, R.id.sao_code, "SYX2019B000000003");
        waitFor(() -> "iMigo".equals(((TextView) tab(main, "fg1", R.id.car_name)).getText().toString()));
        ListView cars = (ListView) tab(main, "fg1", R.id.lv_view);
        waitFor(() -> cars.getAdapter().getCount() == 2);
    }

    @Test
    public void scanningOnTheMeTabBindsAFreeCarAndAsksTheOwnerOfAnother() throws Exception {
        MainActivity main = main("小白");
        main.findViewById(R.id.button_me).performClick();
        ListView cars = (ListView) tab(main, "fg3", R.id.lv_view);
        // The me tab's list starts with the account's one car.
        waitFor(() -> cars.getAdapter().getCount() == 1);
        scan(main, R.id.right_icon_scan, "SYX2019B000000003");
        waitFor(() -> cars.getAdapter().getCount() == 2);
        waitFor(() -> "iMigo".equals(((TextView) tab(main, "fg1", R.id.car_name)).getText().toString()));

        // This second code belongs to a car that already has an owner, so ApplyBindingActivity is
        // started to ask that owner instead of binding the car.
        scan(main, R.id.right_icon_scan, "SYX2019A000000002");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        ApplyBindingActivity apply = startNext();
        // Confirming sends the request, finishes the screen and shows a success toast.
        apply.findViewById(R.id.ok_but).performClick();
        waitFor(apply::isFinishing);
        assertEquals("发送申请成功", ShadowToast.getTextOfLatestToast());
    }

    private static void save(Bitmap bitmap, String name) throws Exception {
        // Pictures are written to the public Pictures folder as PNG, and the quality value of 100
        // has no effect on PNG.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void pick(ScanActivity scan, int position) throws Exception {
        scan.findViewById(R.id.photo_album).performClick();
        BGAPhotoPickerActivity picker = startNext();
        // The picker's list is the first child of its content view.
        ListView photos = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The item click is sent with a null view, using the position as both position and id.
        photos.performItemClick(null, position, position);
        answer(scan, picker);
    }

    @Test
    public void aPictureOfTheCodeFromTheAlbumBindsTheCarAndOneWithoutACodeSaysSo() throws Exception {
        // The test relies on the album listing a-code.png at position 0 and b-blank.png at
        // position 1.
        save(QRCodeEncoder.syncEncodeQRCode("SYX2019B000000004", 300), "a-code.png");
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        save(blank, "b-blank.png");
        MainActivity main = main("小白");
        main.findViewById(R.id.sao_code).performClick();
        ScanActivity scan = startNext();

        pick(scan, 1);
        // A picture without a code only raises a toast and leaves the scan screen open.
        waitFor(() -> "未发现二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());

        pick(scan, 0);
        waitFor(scan::isFinishing);
        answer(main, scan);
        // The car behind the coded picture becomes the current car on the car tab.
        waitFor(() -> "iDou".equals(((TextView) tab(main, "fg1", R.id.car_name)).getText().toString()));
    }

    private static InputCarNumActivity typeFrameNumber(MainActivity main) throws Exception {
        main.findViewById(R.id.sao_code).performClick();
        ScanActivity scan = startNext();
        // Choosing to type the frame number closes the scan screen and starts the input screen.
        scan.findViewById(R.id.car_num_input).performClick();
        assertTrue(scan.isFinishing());
        return startNext();
    }

    private static void enter(InputCarNumActivity input, String frameNo) {
        ((EditText) input.findViewById(R.id.car_num_fo)).setText(frameNo);
        input.findViewById(R.id.ok_but).performClick();
    }

    @Test
    public void typingTheFrameNumberBindsTheCarAndTheCarTabShowsIt() throws Exception {
        MainActivity main = main("小白");
        InputCarNumActivity input = typeFrameNumber(main);
        enter(input, "SYX2019B000000003");
        waitFor(input::isFinishing);
        // A car with no owner is bound straight away, and the car tab switches to it.
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "iMigo".equals(((TextView) tab(main, "fg1", R.id.car_name)).getText().toString()));
    }

    @Test
    public void aTypedCarThatHasAnOwnerLeadsToTheRequestAndOneAlreadyBoundIsRefused() throws Exception {
        MainActivity main = main("小白");
        InputCarNumActivity input = typeFrameNumber(main);
        enter(input, "SYX2019A000000001");
        // A car this account already has is refused with a toast, and the input screen stays open.
        waitFor(() -> "您已绑定该车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isFinishing());

        // A car owned by someone else closes the input screen and opens ApplyBindingActivity. That
        // activity receives the frame number and goNext set to 1 as intent extras.
        enter(input, "SYX2019A000000002");
        waitFor(input::isFinishing);
        ApplyBindingActivity apply = startNext();
        assertEquals("SYX2019A000000002", apply.getIntent().getStringExtra("frameNo"));
        assertEquals(1, apply.getIntent().getIntExtra("goNext", 0));
    }
}
