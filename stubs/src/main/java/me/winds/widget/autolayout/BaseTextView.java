// Stands in for BaseTextView of the me.winds.widget library's auto layouts: a TextView.
package me.winds.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BaseTextView extends TextView {

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
