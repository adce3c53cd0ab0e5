/*
 * Lists collected items in three layouts chosen by the number of cover images, and can highlight a
 * search keyword in each title. setkeyword stores the keyword and color, getTitle wraps every
 * match in a font tag, and convert renders the result through Html.fromHtml. setkeyword does not
 * redraw rows, so call it before the list is drawn or call notifyDataSetChanged afterwards.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.FavoriteVo;

import java.util.ArrayList;
import java.util.List;

import app.videoplayer.helper.image.ImageLoadUtil;

public class CollectAdapter extends BaseQuickAdapter<FavoriteVo.DataBean, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * This is the highlight target, and a null or empty keyword turns highlighting off.
     */
    public String keyword;
    public String color;

    public CollectAdapter() {
        super(R.layout.item_collect);
    }
    private String getTitle(String str){
        // String.replace swaps every literal, case-sensitive match. For example, keyword "tea"
        // with color "#FF0000" turns "green tea" into "green <font color='#FF0000'>tea</font>".
        if (!TextUtils.isEmpty(keyword)){
            str=str.replace(keyword,String.format("<font color='%1$s'>%2$s</font>",color,keyword));
        }
        return str;
    }
    public void setkeyword(String keyword,String color){
        this.keyword=keyword;
        this.color=color;
    }

    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, FavoriteVo.DataBean bean) {
        // A missing image list is replaced by an empty one, so the layout choice below treats the
        // item as text only.
        if (bean.cover_image==null){
            bean.cover_image = new ArrayList<>();
        }
        // Joins the author name, reply count and create time, leaving out each one that is empty
        // or zero. The count and time get a leading space, so author "Ann" with 3 replies and no
        // time reads "Ann 3评".
        baseRecyclerHolder.setText(R.id.tv_author, String.format("%1$s%2$s%3$s", !TextUtils.isEmpty(bean.author_name) ? bean.author_name : "", bean.reply_count != 0 ? String.format(" %1$s评", bean.reply_count) : "", !TextUtils.isEmpty(bean.create_time) ? String.format(" %1$s", bean.create_time) : ""));

        if (bean.cover_image == null) {
            bean.cover_image = new ArrayList<>();
        }
        //文字
        if (bean.cover_image.size() == 0) {
            //单张图片加的
            baseRecyclerHolder.setGone(R.id.ll_one_picture, true);
            //多张图片加的
            baseRecyclerHolder.setGone(R.id.ll_multiple_picture, false);
            // With no images, the single-picture layout is hidden and ll_news_one_imge is hidden
            // too, so only the title and author line show.
            baseRecyclerHolder.setText(R.id.tv_news_name,  Html.fromHtml(getTitle(bean.title)));
            baseRecyclerHolder.setGone(R.id.ll_news_one_imge, true);
        } else if (bean.cover_image.size() == 1) {
            //单张
            baseRecyclerHolder.setGone(R.id.ll_one_picture, false);
            //多张图片加的
            baseRecyclerHolder.setGone(R.id.ll_multiple_picture, true);
            baseRecyclerHolder.setText(R.id.tv_article_details,  Html.fromHtml(getTitle(bean.title)));
            // With one image, only the single-picture layout shows, with the title in
            // tv_article_details and the image in iv_news_four.
            ImageLoadUtil.loadImage(getContext(), (ImageView) baseRecyclerHolder.getView(R.id.iv_news_four), bean.cover_image.get(0), R.mipmap.curency_home_page_default_image);
        } else {
            baseRecyclerHolder.setText(R.id.tv_news_name,  Html.fromHtml(getTitle(bean.title)));
            //单张图片加的
            baseRecyclerHolder.setGone(R.id.ll_one_picture, true);
            //多张图片加的
            baseRecyclerHolder.setGone(R.id.ll_multiple_picture, false);
            baseRecyclerHolder.setGone(R.id.ll_news_one_imge, false);
            // With two or more images, up to three load into the three slots, and any later images
            // are ignored.
            List<ImageView> list = new ArrayList<>();
            list.add(baseRecyclerHolder.getView(R.id.iv_news_one));
            list.add(baseRecyclerHolder.getView(R.id.iv_news_two));
            list.add(baseRecyclerHolder.getView(R.id.iv_news_three));
            for (int i = 0; i < bean.cover_image.size() && i < list.size(); i++) {
                ImageLoadUtil.loadImage(getContext(), list.get(i), bean.cover_image.get(i), R.mipmap.curency_home_page_default_image);
            }
            // Slots past the image count are cleared, because a reused row could still show an
            // earlier item's pictures. With two images, only the third slot is emptied.
            for (int i = bean.cover_image.size(); i < list.size(); i++) {
                list.get(i).setImageDrawable(null);
            }
        }

    }
}
