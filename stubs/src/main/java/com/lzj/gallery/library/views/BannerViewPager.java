// Stands in for BannerViewPager (com.lzj.gallery.library.views): a pager of pictures loaded from
// urls, optionally in gallery style (neighbours peek in at the sides), each page carrying the
// given QR code in its lower right corner. Its OnBannerListener hears onPageShown(index) = page
// shown, onBannerClick(index) = page tapped.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a ViewPager whose adapter, set only by finishConfig, builds each page as a Glide picture
 * of the url at that position, rounded when addRoundCorners gave a positive radius, with the QR
 * bitmap at the bottom end in a 64 dp square and a quarter-size margin. Gallery mode turns off
 * padding clipping, so neighbours show in the side padding that addPageMargin sets. Page
 * selections and taps reach the single listener by position.
 */
public class BannerViewPager extends FrameLayout {

    public interface OnBannerListener {
        void onPageShown(int viewIndex);

        void onBannerClick(int viewIndex);
    }

    private final ViewPager pager;
    private List<String> urls = new ArrayList<>();
    private Bitmap qr;
    private int corners;
    private OnBannerListener listener;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(-1, -1));
        setClipChildren(false);
        pager.setClipChildren(false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) listener.onPageShown(position);
            }
        });
    }

    public BannerViewPager initBanner(List<String> urls, boolean gallery, Bitmap qr) {
        this.urls = urls;
        this.qr = qr;
        pager.setClipToPadding(!gallery);
        return this;
    }

    /** Space between pages, and how far the neighbours show at each side (pixels). */
    public BannerViewPager addPageMargin(int pageMargin, int sidePadding) {
        pager.setPageMargin(pageMargin);
        pager.setPadding(sidePadding, 0, sidePadding, 0);
        return this;
    }

    public BannerViewPager addRoundCorners(int radius) {
        corners = radius;
        return this;
    }

    public BannerViewPager finishConfig() {
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                FrameLayout page = new FrameLayout(getContext());
                ImageView picture = new ImageView(getContext());
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.addView(picture, new LayoutParams(-1, -1));
                if (corners > 0) {
                    Glide.with(getContext()).load(urls.get(position)).transform(new CenterCrop(), new RoundedCorners(corners)).into(picture);
                } else {
                    Glide.with(getContext()).load(urls.get(position)).into(picture);
                }
                if (qr != null) {
                    ImageView code = new ImageView(getContext());
                    code.setImageBitmap(qr);
                    int size = (int) (64 * getResources().getDisplayMetrics().density);
                    LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
                    lp.setMargins(size / 4, size / 4, size / 4, size / 4);
                    page.addView(code, lp);
                }
                page.setOnClickListener(v -> {
                    if (listener != null) listener.onBannerClick(position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public BannerViewPager addBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }
}
