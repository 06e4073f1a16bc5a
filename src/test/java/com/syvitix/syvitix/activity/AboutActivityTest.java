/*
 * Opens the about screen from the me tab through fromMeTab and checks its version label, the rows
 * that open an in-app web page, and the row that shows a QR dialog. Rows 0, 1 and 3 each start an
 * AboutUrlActivity, picked up with startNext, whose title bar and loaded address are compared. Row
 * 2 instead shows a dialog whose picture can be saved with a long press.
 */
package com.syvitix.syvitix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.syvitix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends MeTabTest {

    @Test
    public void showsTheAppsVersion() throws Exception {
        AboutActivity about = fromMeTab(R.id.about_me_but);
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.code_ban_ben)).getText().toString());
    }

    @Test
    public void theAgreementTheSiteAndWeiboOpenInTheApp() throws Exception {
        AboutActivity about = fromMeTab(R.id.about_me_but);
        ListView rows = about.findViewById(R.id.about_list_view);
        // Row 0 is checked by title only; the loaded address is compared just for rows 1 and 3.
        shadowOf(rows).performItemClick(0);
        AboutUrlActivity page = startNext();
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("服务协议", pageTitle(page));
        // Each entry holds the row position as text, the expected title and the expected address.
        String[][] sites = {{"1", "官方网站", "http://www.vendor.example"}, {"3", "官方微博", "http://www.weibo.com/sampleaccount"}};
        for (String[] site : sites) {
            shadowOf(rows).performItemClick(Integer.parseInt(site[0]));
            page = startNext();
            assertEquals(site[1], ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
            ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.about_url_webview));
            assertEquals(site[2], web.getLastLoadedUrl());
        }
        // After the loop, page is the screen opened from row 3.
        WebView web = page.findViewById(R.id.about_url_webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // A true return, with the link then loaded into the same WebView, means links followed on
        // the page stay inside the app.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.weibo.com/sampleaccount/1"));
        assertEquals("http://www.weibo.com/sampleaccount/1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aLongPressSavesTheWechatQrPicture() throws Exception {
        AboutActivity about = fromMeTab(R.id.about_me_but);
        shadowOf((ListView) about.findViewById(R.id.about_list_view)).performItemClick(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Syvitix官方公众号", ((TextView) dialog.findViewById(R.id.about_dialog_name)).getText().toString());
        ImageView qr = dialog.findViewById(R.id.about_dialog_imageview);
        qr.performLongClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "dearxy").listFiles();
        // Exactly one file must have been written into that folder.
        assertEquals(1, saved.length);
        Bitmap shown = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Widths are compared because the decoded file and the shown bitmap should have the same
        // size.
        assertEquals(shown.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        // The last broadcast must be a media scan of the saved file, so other apps can see the
        // picture.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }
}
