// Stand-in for the BGAQRCode library's scan box: its tip text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.widget.TextView;

/**
 * A TextView holding only the tip text; the library's view draws the scan box.
 */
public class ScanBoxView extends TextView {

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
