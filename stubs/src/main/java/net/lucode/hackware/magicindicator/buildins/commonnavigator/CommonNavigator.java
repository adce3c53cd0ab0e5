// Stands in for CommonNavigator (MagicIndicator): a row of the adapter's title views with its
// indicator laid over them. In adjust mode the titles share the width; otherwise they keep their
// own width and the row scrolls to keep the selected title in view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView scroll;
    private final FrameLayout container;
    private final LinearLayout titles;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selected;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setFillViewport(true);
        addView(scroll, new LayoutParams(-1, -1));
        container = new FrameLayout(context);
        scroll.addView(container, new LayoutParams(-2, -1));
        titles = new LinearLayout(context);
        container.addView(titles, new LayoutParams(-1, -1));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        // A null adapter throws here, while the library's CommonNavigator accepts null and empties
        // the strip.
        adapter.registerDataSetObserver(observer);
        // The strip is built at once; the library builds it only once the navigator is attached to
        // a MagicIndicator.
        build();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    private void build() {
        titles.removeAllViews();
        if (indicator != null) container.removeView((View) indicator);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, -1, 1) : new LinearLayout.LayoutParams(-2, -1));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) container.addView((View) indicator, new LayoutParams(-1, -1));
        onPageSelected(Math.max(0, Math.min(selected, count - 1)));
    }

    public void onPageScrolled(int position, float offset) {
        int count = titles.getChildCount();
        if (position < 0 || position >= count) return;
        ((IPagerTitleView) titles.getChildAt(position)).onLeave(position, count, offset);
        if (position + 1 < count) ((IPagerTitleView) titles.getChildAt(position + 1)).onEnter(position + 1, count, offset);
        // The indicator gets the title row itself, not the library's list of title positions or a
        // pixel offset.
        if (indicator != null) indicator.onPageScrolled(titles, position, offset);
    }

    public void onPageSelected(int position) {
        selected = position;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) t.onSelected(i, count);
            else t.onDeselected(i, count);
        }
        if (indicator != null) indicator.onPageScrolled(titles, position, 0);
        post(() -> {
            View t = titles.getChildAt(selected);
            if (t != null) scroll.smoothScrollTo(t.getLeft() + t.getWidth() / 2 - scroll.getWidth() / 2, 0);
        });
    }
}
