// Stands in for the bottom tab bar of the me.winds.widget library: a row of NormalTabItem that
// reports taps to its listener. The code names the members only by their short names:
// h = add an item, i = item at an index, e = the listener (a = selected, b = intercept before
// switching, c = tapped again, d = left).
package me.winds.widget.cluster.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TabBar extends LinearLayout {

    public interface e {
        /** A tap moved the selection from prevIndex to index. */
        void a(int index, int prevIndex);

        /** Asked before a tap switches tabs; true keeps the current tab. */
        boolean b(int index, int prevIndex);

        /** The selected tab was tapped again. */
        void c(int index);

        /** The tab at index lost the selection. */
        void d(int index);
    }

    private e listener;
    private int current = -1;

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds an item; items share the bar's width. */
    public TabBar h(NormalTabItem item) {
        final int index = getChildCount();
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        item.setOnClickListener(v -> onTap(index));
        return this;
    }

    public NormalTabItem i(int index) {
        return (NormalTabItem) getChildAt(index);
    }

    public int getCount() {
        return getChildCount();
    }

    /** Selects the item at index without calling the listener. */
    public void setCurrentItem(int index) {
        current = index;
        for (int k = 0; k < getChildCount(); k++) getChildAt(k).setSelected(k == index);
    }

    public void setOnTabSelectedListener(e listener) {
        this.listener = listener;
    }

    private void onTap(int index) {
        int prev = current;
        if (index == prev) {
            if (listener != null) listener.c(index);
            return;
        }
        if (listener != null && listener.b(index, prev)) return;
        setCurrentItem(index);
        if (listener != null) {
            if (prev >= 0) listener.d(prev);
            listener.a(index, prev);
        }
    }
}
