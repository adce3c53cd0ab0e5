// Stands in for BaseView of the me.winds.widget library's auto layouts: a plain View (used as the status bar placeholder).
package me.winds.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseView extends View {

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
