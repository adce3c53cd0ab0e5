/*
 * Reserves one pixel below a row in getItemOffsets and paints that pixel in onDraw. Both methods
 * skip the row whose adapter position is itemCount - 1, so the two stay in step.
 */
package com.quavelio.quavelio.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1 px light grey line under every row of a vertical list but the last.
 */
public class MyDividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();

    public MyDividerDecoration() {
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a 1 px bottom offset and position 4 gets none.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? 1 : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) continue;
            // Adds translationY so the line moves with a row while it animates.
            float y = child.getBottom() + child.getTranslationY();
            // Fills the reserved pixel row, from y to y + 1, between the list's left and right
            // padding.
            c.drawRect(parent.getPaddingLeft(), y, parent.getWidth() - parent.getPaddingRight(), y + 1, paint);
        }
    }
}
