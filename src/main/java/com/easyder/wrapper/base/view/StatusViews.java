package com.easyder.wrapper.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.holder.DialogViewHolder;

/**
 * The list helper views the screen bases hand out (empty, footer and layout-based views) and the
 * loading status layer that the status bases put over their content.
 */
final class StatusViews {
    private StatusViews() {
    }

    /** Inflates the layout against the parent (not attached) and lets the helper fill it. */
    static View helperView(View parent, int layoutRes, ViewHelper helper) {
        // A list without its layout manager yet (a header made first) cannot make layout params.
        boolean bare = parent instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) parent).getLayoutManager() == null;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes,
                parent instanceof ViewGroup && !bare ? (ViewGroup) parent : null, false);
        if (helper != null) helper.help(new DialogViewHolder(view));
        return view;
    }

    /** A centred image (none when imageRes is -1 or 0) over a message. */
    static View emptyView(View parent, int imageRes, CharSequence msg) {
        Context c = parent.getContext();
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (40 * c.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (imageRes > 0) {
            ImageView image = new ImageView(c);
            image.setImageResource(imageRes);
            box.addView(image);
        }
        box.addView(text(c, msg));
        return box;
    }

    /** A full-width line of text under a list (blank text gives a plain bottom space). */
    static View footerView(View parent, String text) {
        Context c = parent.getContext();
        TextView tv = text(c, text);
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private static TextView text(Context c, CharSequence s) {
        TextView tv = new TextView(c);
        tv.setGravity(Gravity.CENTER);
        tv.setText(s);
        return tv;
    }

    /** Wraps the content in a frame that can show a loading layer over it (hidden at first). */
    static FrameLayout withStatusLayer(View content) {
        FrameLayout frame = new FrameLayout(content.getContext());
        frame.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout layer = new FrameLayout(content.getContext());
        layer.setClickable(true);
        layer.addView(new ProgressBar(content.getContext()), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layer.setVisibility(View.GONE);
        frame.addView(layer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return frame;
    }

    static void setLoading(View statusFrame, boolean loading) {
        if (statusFrame instanceof FrameLayout && ((FrameLayout) statusFrame).getChildCount() > 1) {
            ((FrameLayout) statusFrame).getChildAt(1).setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
