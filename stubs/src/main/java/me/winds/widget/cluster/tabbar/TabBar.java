// Stands in for the bottom tab bar of the me.winds.widget library: a row of NormalTabItem that
// reports taps to its OnTabSelectedListener (selected, intercepted before switching, tapped
// again, unselected).
package me.winds.widget.cluster.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TabBar extends LinearLayout {

    public interface OnTabSelectedListener {
        /** A tap moved the selection from prevIndex to index. */
        void onTabSelected(int index, int prevIndex);

        /** Asked before a tap switches tabs; true keeps the current tab. */
        boolean onInterceptTabSelect(int index, int prevIndex);

        /** The selected tab was tapped again. */
        void onTabReselected(int index);

        /** The tab at index lost the selection. */
        void onTabUnselected(int index);
    }

    private OnTabSelectedListener listener;
    private int current = -1;

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds an item; items share the bar's width. */
    public TabBar addItem(NormalTabItem item) {
        final int index = getChildCount();
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        item.setOnClickListener(v -> onTap(index));
        return this;
    }

    public NormalTabItem getItem(int index) {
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

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void onTap(int index) {
        int prev = current;
        if (index == prev) {
            if (listener != null) listener.onTabReselected(index);
            return;
        }
        if (listener != null && listener.onInterceptTabSelect(index, prev)) return;
        setCurrentItem(index);
        if (listener != null) {
            if (prev >= 0) listener.onTabUnselected(prev);
            listener.onTabSelected(index, prev);
        }
    }
}
