/*
 * Pages through a list of image URLs with one zoomable PhotoView per page. Each view is built in
 * instantiateItem and removed in destroyItem, and because the view itself is the key object,
 * isViewFromObject only has to compare the two by identity.
 */
package com.quavelio.quavelio.module.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

import app.videoplayer.helper.image.ImageLoadUtil;

public class SamplePagerAdapter extends PagerAdapter {
    public List<String> imageList;
    public Context contexts;


    public SamplePagerAdapter(Context context, List<String> imageList) {
        this.imageList = imageList;
        this.contexts = context;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list is kept as the reference passed in, so a change to it must be followed by
        // notifyDataSetChanged for the pager to see the new count.
        return imageList.size();
    }


    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The view is built with the container's context, while the image is loaded with the
        // context stored by the constructor.
        PhotoView photoView = new PhotoView(container.getContext());
        ImageLoadUtil.loadImage(contexts, photoView, imageList.get(position));
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
