// Stands in for the title bar of the me.winds.widget library: a back button (iv_title_left /
// tv_title_left), a centred title (tv_title_center) and a right text or image action
// (tv_title_right / iv_title_right). Screens find these children by id.
package me.winds.widget.usage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.quavelio.quavelio.R;

public class TitleView extends FrameLayout {

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * dp));
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * dp);
        LinearLayout left = row(Gravity.START | Gravity.CENTER_VERTICAL);
        ImageView back = image(R.id.iv_title_left, pad);
        back.setImageDrawable(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        left.addView(back);
        left.addView(text(R.id.tv_title_left, 15, pad, View.GONE));
        TextView center = text(R.id.tv_title_center, 17, pad, View.VISIBLE);
        center.setSingleLine(true);
        center.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        addView(center, new LayoutParams(-2, -1, Gravity.CENTER));
        LinearLayout right = row(Gravity.END | Gravity.CENTER_VERTICAL);
        right.addView(text(R.id.tv_title_right, 15, pad, View.GONE));
        ImageView action = image(R.id.iv_title_right, pad);
        action.setVisibility(View.GONE);
        right.addView(action);
        OnClickListener goBack = v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        };
        back.setOnClickListener(goBack);
        findViewById(R.id.tv_title_left).setOnClickListener(goBack);
    }

    private LinearLayout row(int gravity) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(-2, -1, gravity));
        return row;
    }

    private ImageView image(int id, int pad) {
        ImageView v = new ImageView(getContext());
        v.setId(id);
        v.setPadding(pad, 0, pad, 0);
        v.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        return v;
    }

    private TextView text(int id, int sp, int pad, int visibility) {
        TextView v = new TextView(getContext());
        v.setId(id);
        v.setTextColor(0xFF333333);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        v.setGravity(Gravity.CENTER);
        v.setPadding(pad, 0, pad, 0);
        v.setVisibility(visibility);
        v.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        return v;
    }

    public void setTitle(CharSequence title) {
        setViewText(R.id.tv_title_center, title);
    }

    /** Shows or hides the child with this id (View.GONE when hidden). */
    public void setViewVisible(int id, boolean visible) {
        View v = findViewById(id);
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the text of the child TextView with this id and shows it. */
    public void setViewText(int id, CharSequence text) {
        View v = findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
            v.setVisibility(View.VISIBLE);
        }
    }

    /** The right action as text; the right image gives way to it. */
    public void setRightText(int id, CharSequence text) {
        setViewVisible(R.id.iv_title_right, false);
        setViewText(id, text);
    }
}
