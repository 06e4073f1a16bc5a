/*
 * Shows the app version and a four-entry about list, then sends each tap either to a square dialog
 * with a bundled image or to AboutUrlActivity. The tapped list position is passed on as the "type"
 * extra, and AboutUrlActivity uses that number to choose the page it loads. Position 2 never
 * leaves this screen and opens the dialog instead. Long-pressing the dialog image writes the
 * bitmap as a JPEG to external storage and asks the media scanner to index it.
 */
package com.syvitix.syvitix.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.utils.ScreenUtils;
import com.syvitix.syvitix.utils.Utils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.code_ban_ben)
    TextView mCodeBanBen;
    @BindView(R.id.about_list_view)
    ListView mAboutListView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Filled in initData with four string resources, so list positions run 0 to 3.
     */
    ArrayList<String> mArrayList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Positions 0, 1 and 3 go out as type values that AboutUrlActivity has branches for;
        // position 2 is handled here because that screen has no page for type 2.
        mAboutListView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 2) {
                showWeChatDialog();
            } else {
                Intent intent = new Intent(AboutActivity.this, AboutUrlActivity.class);
                // The adapter's items are strings, so the cast holds; the same text becomes the
                // next screen's title.
                String itemAtPosition = (String) parent.getItemAtPosition(position);
                intent.putExtra("type", position);
                intent.putExtra("title", itemAtPosition);
                goActivity(intent);
            }
        });

        mToolbar.setNavigationOnClickListener(view -> finish());
        String version = Utils.getVersionName(this);
        // A version name such as 2.1 is shown as "V2.1".
        mCodeBanBen.setText("V" + version);
    }

    @Override
    protected void initData() {
        mArrayList = new ArrayList<>();
        mArrayList.add(getResources().getString(R.string.two_about));
        mArrayList.add(getResources().getString(R.string.three_about));
        mArrayList.add(getResources().getString(R.string.four_about));
        mArrayList.add(getResources().getString(R.string.five_about));
        // The adapter inflates about_listview_item for each row, and convert only copies the row's
        // string into its TextView.
        CommonAdapter commonAdapter = new CommonAdapter<String>(mContext, R.layout.about_listview_item, mArrayList) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                View convertView = holder.getConvertView();
                TextView aboutItem = convertView.findViewById(R.id.about_item);
                aboutItem.setText(item);
            }
        };
        mAboutListView.setAdapter(commonAdapter);
    }

    //Dialog 微信公众号
    public void showWeChatDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.about_dialog, null);
        // The dialog is shown before its window attributes and content view are set, so
        // getWindow() below is called on a dialog that is already showing.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width and height both use the screen width, so the dialog is square; multiplying before
        // the integer division keeps precision, e.g. 1080 * 689 / 720 gives 1033.
        lp.width = ((ScreenUtils.getScreenWidth(this)) * 689) / 720;
        lp.height = ((ScreenUtils.getScreenWidth(this)) * 689) / 720;

        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(view);

        TextView textView = view.findViewById(R.id.about_dialog_name);
        ImageView imageView = view.findViewById(R.id.about_dialog_imageview);
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.wechat);
        imageView.setImageBitmap(bitmap);
        TextView aboutDialogContent = view.findViewById(R.id.about_dialog_content_textview);
        aboutDialogContent.setText(R.string.SavePhoto);
        // Returning false leaves the long press unconsumed, and the toast appears only when the
        // save reports success.
        imageView.setOnLongClickListener(v -> {
            if (saveImageToGallery(AboutActivity.this, bitmap)) {
                showToast("保存成功");
            }
            return false;
        });
        textView.setText(R.string.SyviTixMuqtang);
        // This later call lets a tap outside the window close the dialog, even though back-button
        // cancel was turned off above.
        dialog.setCanceledOnTouchOutside(true);
    }

    private Bitmap drawable2Bitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        if (drawable instanceof NinePatchDrawable) {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    //保存文件到指定路径
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "dearxy";
        // The folder is created only when missing; the file is then written into it whether or not
        // mkdir succeeded.
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds, so a save at 12345 ms becomes 12345.jpg
        // and repeated saves rarely collide.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean success = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG quality 60 of 100; the result is whatever compress reports, which is returned
            // if no IOException follows.
            success = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            //通知相册更新
            // This asks the media scanner to index the new file so it shows up in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (IOException e) {
            e.printStackTrace();
            // Any write or close failure returns false, so the caller shows no toast.
            return false;
        }
        return success;
    }
}
