// Stands in for the chat UI kit's title bar (chat UI kit replacement): a row with the chat's name.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView title;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextSize(17);
        title.setPadding(0, 24, 0, 24);
        addView(title);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
