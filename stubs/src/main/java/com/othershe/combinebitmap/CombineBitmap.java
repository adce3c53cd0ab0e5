// Stands in for CombineBitmap, which draws a group avatar out of its members' avatars: this one
// shows the first avatar alone in the view (through Glide), and a tap reports index 0.
package com.othershe.combinebitmap;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;

/**
 * The layout manager, size, gap and gap colour setters are ignored here, unlike the library, which
 * uses them to lay out the combined grid. build does nothing without an image view or with no
 * urls.
 */
public class CombineBitmap {

    private final Context context;
    private String[] urls;
    private ImageView imageView;
    private OnSubItemClickListener listener;

    private CombineBitmap(Context context) {
        this.context = context;
    }

    public static CombineBitmap init(Context context) {
        return new CombineBitmap(context);
    }

    public CombineBitmap setLayoutManager(WechatLayoutManager layoutManager) {
        return this;
    }

    public CombineBitmap setSize(int size) {
        return this;
    }

    public CombineBitmap setGap(int gap) {
        return this;
    }

    public CombineBitmap setGapColor(int color) {
        return this;
    }

    public CombineBitmap setUrls(String... urls) {
        this.urls = urls;
        return this;
    }

    public CombineBitmap setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public CombineBitmap setOnSubItemClickListener(OnSubItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void build() {
        if (imageView == null || urls == null || urls.length == 0) return;
        Glide.with(context).load(urls[0]).into(imageView);
        if (listener != null) imageView.setOnClickListener(v -> listener.onSubItemClick(0));
    }
}
