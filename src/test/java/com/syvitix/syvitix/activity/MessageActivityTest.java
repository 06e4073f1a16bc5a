/*
 * Checks the message list opened from the car tab for a logged-in account. open() waits for four
 * rows and stores the list in a field that titleColour reads, so every test calls open() first.
 * Read and unread messages are told apart by title colour. Leaving through the toolbar's back
 * arrow must update the unread count that VehiclePlay's singleton holds for the car tab.
 */
package com.syvitix.syvitix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.ble.receiver.VehiclePlay;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.syvitix.syvitix.activity.HistoryTrajectoryActivityTest.openFromCarTab;
import static com.syvitix.syvitix.activity.HistoryTrajectoryActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends AppTest {

    /**
     * Full ARGB values that are compared with getCurrentTextColor. GREY marks a read title and
     * DARK an unread one.
     */
    private static final int GREY = 0xFFAAAAAA, DARK = 0xFF333333;

    private ListView list;

    private MessageActivity open() throws Exception {
        logIn("13800000000", "abc123");
        MessageActivity messages = openFromCarTab(R.id.message_img);
        list = messages.findViewById(R.id.lv_view);
        // Waiting for four child views ensures the rows are laid out, so getChildAt(row) below
        // finds them.
        waitFor(() -> list.getChildCount() == 4);
        return messages;
    }

    private int titleColour(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.message_title)).getCurrentTextColor();
    }

    /** Taps the toolbar's back arrow and waits for the car tab to show the new unread count. */
    private static void backToTheCarTab(MessageActivity messages, int unread) {
        Toolbar toolbar = messages.findViewById(R.id.toolbar);
        // The toolbar's back arrow has no id here, so every ImageButton child of the toolbar is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Both conditions are polled together because the unread count updates asynchronously
        // after the screen finishes.
        waitFor(() -> messages.isFinishing() && VehiclePlay.getInstance().getMessageCount() == unread);
    }

    @Test
    public void listsMessagesNewestFirstWithTheirTypesIconAndReadOnesGrey() throws Exception {
        open();
        // The expected icon resource for each row, newest first, where rows 0 and 2 share the same
        // icon.
        int[] icons = {R.mipmap.battery_prompt, R.mipmap.battery_out, R.mipmap.battery_prompt, R.mipmap.service_message};
        for (int row = 0; row < 4; row++) {
            View icon = list.getChildAt(row).findViewById(R.id.message_image_view);
            assertEquals(icons[row], shadowOf(icon.getBackground()).getCreatedFromResId());
            // Only the first two messages start unread, so they are DARK and the others are GREY.
            assertEquals(row < 2 ? DARK : GREY, titleColour(row));
        }
        assertEquals("电量提醒", text((ViewGroup) list.getChildAt(1), R.id.message_title));
    }

    @Test
    public void aTappedMessageIsMarkedRead() throws Exception {
        MessageActivity messages = open();
        // Passes row 1's view, position 1 and id 0 to the list's item click listener.
        list.performItemClick(list.getChildAt(1), 1, 0);
        waitFor(() -> titleColour(1) == GREY);
        assertEquals("消息读取", ShadowToast.getTextOfLatestToast());
        // Row 0 stays dark, so only the tapped message changed.
        assertEquals(DARK, titleColour(0));
        // Of the two unread messages one is now read, so the car tab should show 1.
        backToTheCarTab(messages, 1);
    }

    @Test
    public void readAllGreysEveryMessageAndBackRefreshesTheCarTab() throws Exception {
        MessageActivity messages = open();
        messages.findViewById(R.id.read_all).performClick();
        waitFor(() -> titleColour(0) == GREY && titleColour(1) == GREY);
        assertEquals("全部已读", ShadowToast.getTextOfLatestToast());
        // After read-all nothing is unread, so the count must drop to 0.
        backToTheCarTab(messages, 0);
    }
}
