/*
 * Shows a list of image source strings, loading each into the iv_pd ImageView of
 * item_platform_details through ImageLoadUtil.
 */
package com.quavelio.quavelio.module.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;

import app.videoplayer.helper.image.ImageLoadUtil;

public class PlatformDetailsAdapter extends BaseQuickAdapter<String, BaseRecyclerHolder> {
  public PlatformDetailsAdapter() {
    super(R.layout.item_platform_details);
  }

  @Override
  public void convert(BaseRecyclerHolder helper, String item) {
    ImageView imageView = helper.getView(R.id.iv_pd);
    // The string is passed as-is as the image source, with no null or empty check here.
    ImageLoadUtil.loadImage(getContext(), imageView, item);
  }
}
