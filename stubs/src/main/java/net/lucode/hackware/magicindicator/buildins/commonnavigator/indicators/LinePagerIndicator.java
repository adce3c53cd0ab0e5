// Stands in for LinePagerIndicator (MagicIndicator): a line under the selected title that slides
// with the pager. In MODE_EXACTLY the line is lineWidth wide, centred under the title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode;
    private float lineWidth, lineHeight, yOffset;
    private Integer[] colors = {0xFFF83737};
    private LinearLayout titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /** Lifts the line this far above the bottom edge. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /** One colour, or one a title: the colour blends from title to title as the pager moves. */
    public void setColors(Integer... colors) {
        if (colors.length > 0) this.colors = colors;
        invalidate();
    }

    @Override
    public void onPageScrolled(LinearLayout titles, int position, float offset) {
        this.titles = titles;
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    private float[] span(View t) {
        float center = (t.getLeft() + t.getRight()) / 2f;
        // Any mode other than MODE_EXACTLY spans the title's full width here. The library's
        // MODE_WRAP_CONTENT spans only the title's content, and that mode has no constant in this
        // stub.
        float half = (mode == MODE_EXACTLY ? lineWidth : t.getWidth()) / 2f;
        return new float[]{center - half, center + half};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.getChildCount()) return;
        float[] a = span(titles.getChildAt(position));
        View next = titles.getChildAt(Math.min(position + 1, titles.getChildCount() - 1));
        float[] b = span(next);
        line.set(a[0] + (b[0] - a[0]) * offset, getHeight() - yOffset - lineHeight,
                a[1] + (b[1] - a[1]) * offset, getHeight() - yOffset);
        int c0 = colors[position % colors.length], c1 = colors[(position + 1) % colors.length];
        paint.setColor((Integer) new ArgbEvaluator().evaluate(offset, c0, c1));
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
