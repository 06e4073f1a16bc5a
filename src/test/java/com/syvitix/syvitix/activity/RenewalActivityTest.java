/*
 * Checks the renewal screen opened from the car details, its two ways to pay, and the receipt
 * shown after payment. pay taps renew, picks a way in the sheet and waits until a new orderNo is
 * stored, so every call needs a fresh order from the server. Alipay's outcome comes from the
 * static PayTask.resultStatus, which the tests set and unpaid() restores after each test. WeChat's
 * answer is sent to WXPayEntryActivity through MMessageActV2, and only a paid answer leads to the
 * AliPlayActivity receipt.
 */
package com.syvitix.syvitix.activity;

import android.app.Dialog;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.utils.SpUtils;
import com.syvitix.syvitix.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static com.syvitix.syvitix.activity.CarDetailsActivityTest.openDetails;
import static com.syvitix.syvitix.activity.CarDetailsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RenewalActivityTest extends AppTest {

    @After
    public void unpaid() {
        // Reset after every test so a paid status set in one test cannot carry into the next.
        PayTask.resultStatus = "6001";
    }

    private static RenewalActivity openRenewal() throws Exception {
        openDetails().get().findViewById(R.id.recharge_but).performClick();
        return startNext();
    }

    /** Renew, choose the way to pay, and wait until the server's order number is stored. */
    private static String pay(RenewalActivity renewal, int way) {
        // The previous order number is kept so the wait below can tell when the server's new one
        // has been stored.
        String before = orderNo();
        renewal.findViewById(R.id.xu_fei).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(way).performClick();
        // The payment sheet must close as soon as a way is chosen.
        assertFalse(sheet.isShowing());
        waitFor(() -> !orderNo().equals(before));
        return orderNo();
    }

    private static String orderNo() {
        return SpUtils.getSpUtils(app()).getSPValue("orderNo", "");
    }

    @Test
    public void unpaidAlipayAndWeChatWithoutWeChatOpenNothing() throws Exception {
        logIn("13800000000", "abc123");
        RenewalActivity renewal = openRenewal();
        // The screen shows 200 days, an end date 200 days from today in ISO form, and 120.00 as
        // the amount.
        assertEquals("200", text(renewal, R.id.day_num));
        assertEquals(LocalDate.now().plusDays(200).toString(), text(renewal, R.id.the_date_of));
        assertEquals("120.00", text(renewal, R.id.number));
        String alipay = pay(renewal, R.id.apply_play_but);
        String weChat = pay(renewal, R.id.wei_chat_play_but);
        // Each payment attempt gets its own order number, and neither unpaid Alipay nor WeChat
        // starts any screen here.
        assertNotEquals(alipay, weChat);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void paidAlipayShowsItsReceipt() throws Exception {
        logIn("13800000000", "abc123");
        RenewalActivity renewal = openRenewal();
        // The receipt's end date is expected to be one year after the date the renewal screen
        // shows.
        LocalDate end = LocalDate.parse(text(renewal, R.id.the_date_of)).plusYears(1);
        // A WeChat order is placed first, and the status is then switched to paid so that only the
        // Alipay order that follows succeeds.
        pay(renewal, R.id.wei_chat_play_but);
        PayTask.resultStatus = "9000";
        String order = pay(renewal, R.id.apply_play_but);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        AliPlayActivity receipt = startNext();
        waitFor(() -> !text(receipt, R.id.play_number).isEmpty());
        assertEquals(order, text(receipt, R.id.play_number));
        // The receipt formats the amount as 120.0, unlike the renewal screen's 120.00.
        assertEquals("120.0", text(receipt, R.id.money));
        // The month is shown without zero padding, for example 2025-3 rather than 2025-03.
        assertEquals(end.getYear() + "-" + end.getMonthValue(), text(receipt, R.id.year_moth));
        assertEquals("" + end.getDayOfMonth(), text(receipt, R.id.day));
        assertEquals("支付宝支付", text(receipt, R.id.play_type));
        assertTrue(text(receipt, R.id.play_time).startsWith(LocalDate.now().toString()));
        receipt.findViewById(R.id.ok).performClick();
        waitFor(receipt::isFinishing);
    }

    /** WeChat's answer to the payment, sent to the app's entry screen as WeChat sends it. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        // The response is written into the bundle, and the token key marks the bundle as a
        // message; send must report that it was delivered.
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertTrue(MMessageActV2.send(app(), args));
    }

    @Test
    public void weChatPayShowsItsReceiptOnlyWhenPaid() throws Exception {
        logIn("13800000000", "abc123");
        RenewalActivity renewal = openRenewal();
        String order = pay(renewal, R.id.wei_chat_play_but);
        // With errCode -2 the entry screen finishes without starting a receipt.
        weChatAnswers(-2);
        WXPayEntryActivity cancelled = startNext();
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // With errCode 0 the entry screen finishes and starts the receipt, which shows the WeChat
        // order's number and the WeChat payment type.
        weChatAnswers(0);
        WXPayEntryActivity paid = startNext();
        assertTrue(paid.isFinishing());
        AliPlayActivity receipt = startNext();
        waitFor(() -> !text(receipt, R.id.play_number).isEmpty());
        assertEquals(order, text(receipt, R.id.play_number));
        assertEquals("120.0", text(receipt, R.id.money));
        assertEquals("微信支付", text(receipt, R.id.play_type));
    }
}
