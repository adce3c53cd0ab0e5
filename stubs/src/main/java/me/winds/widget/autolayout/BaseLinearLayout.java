// Stands in for BaseLinearLayout of the me.winds.widget library's auto layouts: a LinearLayout.
package me.winds.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseLinearLayout extends LinearLayout {

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
