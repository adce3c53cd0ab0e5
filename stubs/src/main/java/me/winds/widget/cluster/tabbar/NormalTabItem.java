// Stands in for the tab item of the me.winds.widget library: an icon (a selector drawable that
// follows the selected state), a name and an unread-count badge. setData(id, icon, name) fills it.
package me.winds.widget.cluster.tabbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalTabItem extends LinearLayout {

    private final ImageView icon;
    private final TextView name, badge;
    private int tabId;

    public NormalTabItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float dp = getResources().getDisplayMetrics().density;
        FrameLayout box = new FrameLayout(context);
        icon = new ImageView(context);
        box.addView(icon, new FrameLayout.LayoutParams((int) (24 * dp), (int) (24 * dp), Gravity.CENTER));
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (16 * dp));
        badge.setPadding((int) (3 * dp), 0, (int) (3 * dp), 0);
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(0xFFF83737);
        dot.setCornerRadius(8 * dp);
        badge.setBackground(dot);
        badge.setVisibility(View.GONE);
        box.addView(badge, new FrameLayout.LayoutParams(-2, (int) (16 * dp), Gravity.TOP | Gravity.END));
        addView(box, new LayoutParams((int) (40 * dp), (int) (28 * dp)));
        name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        name.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF333333, 0xFF999999}));
        addView(name, new LayoutParams(-2, -2));
    }

    /** Fills the item: its id, icon drawable (a selector) and name. */
    public NormalTabItem setData(int id, int iconRes, String text) {
        tabId = id;
        icon.setImageResource(iconRes);
        name.setText(text);
        return this;
    }

    public int getTabId() {
        return tabId;
    }

    /** Shows count on the badge (99+ above 99); 0 or less hides it. */
    public void setMessage(int count) {
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
