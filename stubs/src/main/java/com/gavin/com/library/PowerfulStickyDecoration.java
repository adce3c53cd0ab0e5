// Stands in for PowerfulStickyDecoration of the sticky item decoration library: draws the
// GroupListener's header view above the first row of each group and keeps the current group's
// header pinned at the top of the list. Builder.init(listener) starts the builder,
// setCacheEnable(cache views), setGroupHeight(header height), setOnClickListener(click listener),
// build() makes the decoration.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.sticky.core.base.listener.GroupClickListener;
import app.sticky.core.base.listener.GroupListener;

public class PowerfulStickyDecoration extends BaseDecoration {

    private final GroupListener listener;
    private boolean cache;
    private final SparseArray<View> views = new SparseArray<>();

    private PowerfulStickyDecoration(GroupListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private final PowerfulStickyDecoration decoration;

        private Builder(GroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        /** Keeps each group's header view once made, instead of asking again on every draw. */
        public Builder setCacheEnable(boolean cache) {
            decoration.cache = cache;
            return this;
        }

        /** Header height in pixels. */
        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setOnClickListener(GroupClickListener listener) {
            decoration.clickListener = listener;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }

    /** Replaces the header of the group that holds position with view and redraws the list. */
    public void notifyRedraw(RecyclerView parent, View view, int position) {
        views.put(firstOfGroup(position), view);
        parent.invalidate();
    }

    private int firstOfGroup(int position) {
        String name = listener.getGroupName(position);
        while (position > 0 && name != null && name.equals(listener.getGroupName(position - 1))) position--;
        return position;
    }

    private boolean isFirst(int position) {
        String name = listener.getGroupName(position);
        return name != null && (position == 0 || !Objects.equals(name, listener.getGroupName(position - 1)));
    }

    private View header(int first, int width) {
        View v = cache ? views.get(first) : null;
        if (v == null) {
            v = listener.getGroupView(first);
            if (v == null) return null;
            views.put(first, v);
        }
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, width, groupHeight);
        return v;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        out.set(0, position != RecyclerView.NO_POSITION && isFirst(position) ? groupHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        headers.clear();
        listen(parent);
        int left = parent.getPaddingLeft(), width = parent.getWidth() - left - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || listener.getGroupName(position) == null) continue;
            int first = firstOfGroup(position);
            if (i != 0 && position != first) continue;
            int top = i == 0 ? Math.max(parent.getPaddingTop(), child.getTop() - groupHeight) : child.getTop() - groupHeight;
            if (i == 0) {
                // The pinned header is pushed up by the next group's header.
                int nextTop = nextGroupTop(parent, first);
                if (nextTop < top + groupHeight * 2) top = Math.min(top, nextTop - groupHeight * 2);
            }
            View v = header(first, width);
            if (v == null) continue;
            c.save();
            c.translate(left, top);
            v.draw(c);
            c.restore();
            headers.put(first, new Rect(left, top, left + width, top + groupHeight));
        }
    }

    private int nextGroupTop(RecyclerView parent, int first) {
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            if (p != RecyclerView.NO_POSITION && p > first && isFirst(p)) return child.getTop();
        }
        return Integer.MAX_VALUE;
    }
}
