package app.config.common.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lib.common.base.ui.util.DensityUtil;

/** Lays out a horizontal card gallery: each card is narrower than the list so its neighbours peek in. */
public class CardAdapterHelper {
    private static final int PEEK = 60, GAP = 15;

    /** Makes a new card the list's width less the peeking margins. */
    public void onCreateItem(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.width = parent.getWidth() - 2 * DensityUtil.scaleWidth(PEEK + GAP);
        itemView.setLayoutParams(lp);
    }

    /** Gives the first and last card the extra margin that centres them. */
    public void onBindItem(View itemView, int position, int itemCount) {
        int gap = DensityUtil.scaleWidth(GAP), edge = DensityUtil.scaleWidth(PEEK + GAP);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.setMargins(position == 0 ? edge : gap, 0, position == itemCount - 1 ? edge : gap, 0);
        itemView.setLayoutParams(lp);
    }
}
