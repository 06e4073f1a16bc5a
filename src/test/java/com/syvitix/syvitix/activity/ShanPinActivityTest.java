/*
 * Checks the two routes out of the ShanPinActivity splash screen, advancing simulated time with
 * the main looper. Without a session, one second later the three-page guide opens, and only a tap
 * on its last page starts MainActivity on the car tab. With a stored session id the splash starts
 * nothing at first, and after one second MainActivity opens directly.
 */
package com.syvitix.syvitix.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.fragment.CarFragment;
import com.syvitix.syvitix.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShanPinActivityTest extends AppTest {

    @Test
    public void withNoSessionTheGuidePagesLeadToTheCarTab() throws Exception {
        Robolectric.buildActivity(ShanPinActivity.class).setup();
        // idleFor moves the main looper's clock one second ahead and runs the delayed posts that
        // fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SplashPageActivity guide = startNext();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(0).findViewById(R.id.splash_image).performClick();
        // A tap on the first page must start nothing; only the last page leads on.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        pager.setCurrentItem(2);
        // After moving to the last page, this taps every page view the pager currently holds, one
        // of them being the last.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.splash_image).performClick();
        }
        MainActivity main = startNext();
        assertTrue(guide.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.button_car)).isChecked());
        // The fragment tagged "fg1" is the CarFragment shown on the car tab.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fg1") instanceof CarFragment);
    }

    @Test
    public void withASessionTheAppOpensMainActivityAfterShowingTheSplashForASecond() throws Exception {
        // Any stored session id leads to the direct route here; the test never contacts the
        // server.
        SpUtils.getSpUtils(app()).putSPValue("sessionId", "stale");
        ShanPinActivity splash = Robolectric.buildActivity(ShanPinActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // Before the second passes, the splash is still open and nothing has been started.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = startNext();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fg1") instanceof CarFragment);
    }
}
