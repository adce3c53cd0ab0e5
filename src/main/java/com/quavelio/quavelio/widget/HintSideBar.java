/*
 * Builds both children in code: a 20 dp SideBar on the end edge and a 64 dp rounded, translucent
 * TextView centred over the layout. It registers itself as the SideBar's listener, so each letter
 * event first updates the hint and is then passed on to the outer listener.
 */
package com.quavelio.quavelio.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A SideBar on the right edge with a large hint of the touched letter in the middle; the hint
 * shows while a letter is held and hides when the finger lifts.
 */
public class HintSideBar extends FrameLayout implements SideBar.OnChooseLetterListener {
    public final SideBar sideBar;
    public final TextView hint;
    /**
     * The outer listener; it may be null, and the hint still follows the letters then.
     */
    public SideBar.OnChooseLetterListener listener;

    public HintSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        sideBar = new SideBar(context);
        sideBar.setOnChooseLetterChangedListener(this);
        // The bar is 20 dp wide, which is 40 px at density 2, and spans the full height.
        addView(sideBar, new LayoutParams((int) (20 * dp), LayoutParams.MATCH_PARENT, Gravity.END));
        hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        // TextView.setTextSize(float) takes scaled pixels, so the letter follows the user's font
        // scale.
        hint.setTextSize(30);
        hint.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0x99 is 153 of 255, so the black background is about 60% opaque.
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * dp);
        hint.setBackground(bg);
        hint.setVisibility(GONE);
        // Added after the bar, so it draws above it.
        addView(hint, new LayoutParams((int) (64 * dp), (int) (64 * dp), Gravity.CENTER));
    }

    public void setOnChooseLetterChangedListener(SideBar.OnChooseLetterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChooseLetter(String letter) {
        hint.setText(letter);
        hint.setVisibility(VISIBLE);
        // The hint is updated before the outer listener runs, even when no outer listener is set.
        if (listener != null) listener.onChooseLetter(letter);
    }

    @Override
    public void onNoChooseLetter() {
        hint.setVisibility(GONE);
        // The hint hides on every lift, even if no letter was shown.
        if (listener != null) listener.onNoChooseLetter();
    }
}
