/*
 * Each playAnimation call adds a four-float heart to the shared hearts list and starts its own
 * two-second ValueAnimator. Every frame writes the animated fraction into that heart, drops the
 * heart from the list once the fraction reaches 1, and invalidates the view. onDraw then turns
 * each listed heart's progress into a position, a size and an alpha.
 */
package com.quavelio.quavelio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The like animation of a live room: each playAnimation() sends one heart of a random colour up
 * from the bottom centre along a gentle curve, fading out as it rises.
 */
public class ChristmasView extends View {
    public static final int[] COLORS = {0xFFFF4D6D, 0xFFFF9F1C, 0xFF2EC4B6, 0xFF9B5DE5, 0xFFF15BB5, 0xFF00BBF9};
    public final List<float[]> hearts = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final Random random = new Random();

    public ChristmasView(Context context) {
        this(context, null);
    }

    public ChristmasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        // {progress, colour index, sway to the side (-1..1), size factor}
        final float[] heart = {0, random.nextInt(COLORS.length), random.nextFloat() * 2 - 1, 0.8f + random.nextFloat() * 0.4f};
        hearts.add(heart);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(2000);
        animator.addUpdateListener(a -> {
            heart[0] = (float) a.getAnimatedValue();
            // Removal is by identity, because arrays keep Object's equals, so only this heart is
            // removed even if another holds equal values.
            if (heart[0] >= 1) hearts.remove(heart);
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = 14 * getResources().getDisplayMetrics().density;
        // Loops over a copy, so the list can change without breaking the iteration.
        for (float[] heart : new ArrayList<>(hearts)) {
            // Size starts at 40% and is full once p passes 0.2; at p = 0.1 the factor is 0.4 + 0.3
            // = 0.7 of size times the heart's own factor.
            float p = heart[0], s = size * heart[3] * Math.min(1, 0.4f + p * 3);
            // The sway follows sin(p·π), which is zero at the start and end and widest at p = 0.5;
            // with sway 1 on a 300 px wide view, the heart is 100 px right of centre there.
            float x = getWidth() / 2f + heart[2] * getWidth() / 3f * (float) Math.sin(p * Math.PI);
            // y runs from height - s at p = 0 to s at p = 1, so the heart rises the whole height
            // without leaving the view.
            float y = getHeight() - s - p * (getHeight() - 2 * s);
            paint.setColor(COLORS[(int) heart[1]]);
            // Fades linearly with progress; at p = 0.5 the alpha is 127.
            paint.setAlpha((int) (255 * (1 - p)));
            path.reset();
            // Two mirrored cubic curves, from the bottom tip at y + 0.9s up to the dip at y -
            // 0.35s and back, make the heart shape.
            path.moveTo(x, y + s * 0.9f);
            path.cubicTo(x - s * 1.4f, y, x - s * 0.6f, y - s, x, y - s * 0.35f);
            path.cubicTo(x + s * 0.6f, y - s, x + s * 1.4f, y, x, y + s * 0.9f);
            canvas.drawPath(path, paint);
        }
    }
}
