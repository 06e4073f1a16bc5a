// Stand-in for BGAQRCode's ScanBoxView: the framed tip text shown over the scanner.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A padded TextView with a white border stands in for the library's drawn frame, corner marks and
 * moving scan line.
 */
public class ScanBoxView extends TextView {
    public ScanBoxView(Context context) {
        super(context);
        int pad = BGAQRCodeUtil.dp2px(context, 24);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(BGAQRCodeUtil.dp2px(context, 2), Color.WHITE);
        setBackground(frame);
        setText("将二维码/条码放入框内，即可自动扫描");
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
