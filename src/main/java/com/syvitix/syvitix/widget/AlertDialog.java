/*
 * Builds the dialog entirely in code: builder makes a rounded white column of title, message, a
 * divider and a row of two equal-width buttons, wraps it in a title-less Dialog and hides every
 * part. The setters fill in and reveal parts, and show settles the divider between buttons just
 * before displaying. All view fields and mDialog stay null until builder runs, so every setter and
 * show rely on it; only dismiss checks for null.
 */
package com.syvitix.syvitix.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog with an optional title, a message and up to two buttons, set up as a chain:
 * {@code new AlertDialog(ctx).builder().setGone().setTitle(..).setMsg(..).setNegativeButton(..)
 * .setPositiveButton(..).show()}. Only the parts that were set are shown. Either button runs its
 * listener, if any, and then closes the dialog.
 */
public class AlertDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTitle, mMsg, mNegButton, mPosButton;
    private View mButtonLine;

    public AlertDialog(Context context) {
        mContext = context;
    }

    /**
     * Builds the dialog's views; call it before any setter.
     */
    public AlertDialog builder() {
        // density turns dp into px below: at density 3, the 10 dp corners become 30 px and the 46
        // dp button row 138 px.
        float dp = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        root.setBackground(bg);

        mTitle = text(android.R.id.title, 18, 0xFF333333);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setPadding((int) (16 * dp), (int) (20 * dp), (int) (16 * dp), 0);
        mMsg = text(android.R.id.message, 16, 0xFF333333);
        mMsg.setPadding((int) (16 * dp), (int) (20 * dp), (int) (16 * dp), (int) (20 * dp));
        View line = new View(mContext);
        line.setBackgroundColor(0xFFE5E5E5);
        root.addView(mTitle);
        root.addView(mMsg);
        // The divider is at least 1 px tall, since (int) dp is 0 when density is below 1.
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp));

        LinearLayout buttons = new LinearLayout(mContext);
        mNegButton = text(android.R.id.button2, 17, 0xFF999999);
        mPosButton = text(android.R.id.button1, 17, 0xFFD7193C);
        mButtonLine = new View(mContext);
        mButtonLine.setBackgroundColor(0xFFE5E5E5);
        int height = (int) (46 * dp);
        // Width 0 with weight 1 splits the row evenly; a GONE button takes no share, so the other
        // one fills the row.
        buttons.addView(mNegButton, new LinearLayout.LayoutParams(0, height, 1));
        buttons.addView(mButtonLine, Math.max(1, (int) dp), height);
        buttons.addView(mPosButton, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(buttons);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Content width is 80% of the screen: on a 1080 px wide screen, (int) (1080 * 0.8) = 864
        // px.
        mDialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent window background lets the root's rounded corners show instead of the
        // default dialog frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return setGone();
    }

    /**
     * Makes a centred TextView with the given id, size in sp (setTextSize's default unit) and ARGB
     * colour.
     */
    private TextView text(int id, int sp, int color) {
        TextView view = new TextView(mContext);
        view.setId(id);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Hides the title, the message and both buttons; each setter shows its part again.
     */
    public AlertDialog setGone() {
        mTitle.setVisibility(View.GONE);
        mMsg.setVisibility(View.GONE);
        mNegButton.setVisibility(View.GONE);
        mPosButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * A null or empty title leaves the title hidden.
     */
    public AlertDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mMsg.setText(msg);
        // Same rule as the title: null or empty text keeps the message hidden.
        mMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(mNegButton, text, listener);
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(mPosButton, text, listener);
    }

    private AlertDialog setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        // A button is shown even with null or empty text, unlike the title and message.
        button.setVisibility(View.VISIBLE);
        // Each call replaces the earlier click listener, so setting a button twice keeps only the
        // last one.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // dismiss comes after the listener, so the listener runs while the dialog is still
            // open; a null listener just closes it.
            mDialog.dismiss();
        });
        return this;
    }

    public void show() {
        // The line between the buttons only shows when both do.
        mButtonLine.setVisibility(mNegButton.getVisibility() == View.VISIBLE
                && mPosButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        mDialog.show();
    }

    /**
     * Safe to call again, and when the dialog is not showing.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
