// Stand-in for the AlphaTabs library's tab: a text tab whose selected state shows in its colour.
package com.yinglan.alphatabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AlphaTabView extends TextView {

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The colours are fixed here; the library reads them from the view's attributes.
        setTextColor(selected ? Color.rgb(0x1e, 0x88, 0xe5) : Color.rgb(0x61, 0x61, 0x61));
    }
}
