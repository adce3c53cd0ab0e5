/*
 * Binds each MsgListBean into an item_platform_message row and picks one of two layouts by
 * bean.type. Type 1 shows a cover card built from the first news push body, with a nested,
 * non-scrolling list of the remaining bodies below it. Any other type shows a platform image and
 * an HTML description whose links are made clickable. The adapter-wide type field decides how the
 * time label is filled, and every tap on a cover, nested row or link goes to the
 * PlatformClickListener given to the constructor with a final argument of 2.
 */
package com.quavelio.quavelio.module.news.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.greendaos.entity.MsgListBean;
import com.quavelio.quavelio.module.greendaos.entity.NewsPushBodyBean;
import com.quavelio.quavelio.module.news.vo.PushVo;
import com.quavelio.quavelio.widget.MyLinearLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.config.util.DateUtils;
import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.common.util.ResourceUtils;
import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

public class PlatformMessageAdapter extends BaseQuickAdapter<MsgListBean, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Values for the type field: the message-fragment mode reformats the time and can hide it,
     * while the platform mode shows create_time as it is.
     */
    public static int TYPE_MESSAGE_FRAGMENT = 0;
    public static int TYPE_PLATFORM = 1;

    /**
     * Applies to every row; setType does not refresh rows already bound, so they keep the old time
     * format until they are bound again.
     */
    public int type = TYPE_MESSAGE_FRAGMENT;
    public PlatformClickListener onClick;

    public PlatformMessageAdapter(PlatformClickListener onClick) {
        super(R.layout.item_platform_message);
        this.onClick = onClick;
    }


    public void setType(int type) {
        this.type = type;
    }

    /**
     * The time label is filled first, then bean.type picks the card or platform layout, and
     * finally the view_pm view is set for the row.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void convert(@NonNull BaseRecyclerHolder holder, MsgListBean bean) {
        LinearLayout layoutNon = holder.getView(R.id.ll_pm_type_non);
        LinearLayout layoutTwo = holder.getView(R.id.ll_pm_type_two);
        // show_create_time is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and then reformatted
        // by DateUtils.formatDate.
        if (type == TYPE_MESSAGE_FRAGMENT) {
            //消息列表
            holder.setText(R.id.tv_pmc_time, DateUtils.formatDate(DateUtils.parseDate(bean.show_create_time, "yyyy-MM-dd HH:mm:ss")));
            // The label is hidden when show_create_time is empty or contains the marker text "显示".
            holder.setGone(R.id.tv_pmc_time, TextUtils.isEmpty(bean.show_create_time) || bean.show_create_time.contains("显示"));
        } else {
            holder.setText(R.id.tv_pmc_time, bean.create_time);
        }

        SelectableRoundedImageView topImage = holder.getView(R.id.iv_platform_msg);
        // Only type 1 uses the card layout; every other value falls through to the platform
        // layout.
        if (bean.type == 1) {
            layoutNon.setVisibility(View.VISIBLE);
            layoutTwo.setVisibility(View.GONE);
            List<NewsPushBodyBean> news_push_body = bean.news_push_body;
            TextView tvTitle = holder.getView(R.id.tv_platform_m);
            // A card needs at least one body; a null or empty list goes to the else branch, which
            // clears the image, click listener and title and hides the nested list so a recycled
            // row shows nothing stale.
            if (news_push_body != null && news_push_body.size() >= 1) {
                if (news_push_body.size() >= 1) {
                    NewsPushBodyBean pushBody = news_push_body.get(0);
                    ImageLoadUtil.loadImage(getContext(), topImage, pushBody.cover_image);
                    tvTitle.setText(bean.title);
                    // A single body gets all four corners rounded at 8dp and the v2 gradient
                    // behind the title.
                    topImage.setCornerRadiiDP(8, 8, 8, 8);
                    tvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.shape_gradient_black_v2));
                    topImage.setOnClickListener(view -> onClick.click(bean.platform_num, pushBody.news_id, pushBody.title, pushBody.detail_url, pushBody.cover_image, 2));
                }
                // With more than one body this overrides the previous step: only the top corners
                // are rounded, at 4dp, so the cover joins the list below it, and the other
                // gradient is used.
                if (news_push_body.size() > 1) {
                    topImage.setCornerRadiiDP(4, 4, 0.0F, 0.0F);
                    tvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.shape_gradient_black));
                }
                // Alpha 50 of 255 is applied to whichever gradient was chosen above.
                tvTitle.getBackground().setAlpha(50);

                RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
                // Example: with 3 bodies, subList(1, 3) gives the nested adapter bodies 2 and 3,
                // while body 1 is already the cover. A new adapter and layout manager are built on
                // every bind, and scrolling is turned off so the nested list does not scroll
                // inside the outer list.
                if (news_push_body.size() >= 2) {
                    PlatformMessageInternalAdapter internalAdapter = new PlatformMessageInternalAdapter();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    linearLayoutManager.setScrollEnabled(false);
                    mRecyclerView.setLayoutManager(linearLayoutManager);
                    mRecyclerView.setAdapter(internalAdapter);
                    internalAdapter.setNewInstance(news_push_body.subList(1, news_push_body.size()));
                    // The tapped row is looked up in the nested adapter by its position, so the
                    // callback gets that body's fields rather than the cover's.
                    internalAdapter.setOnItemClickListener((adapter, view, position) -> onClick.click(bean.platform_num,
                            internalAdapter.getItem(position).news_id,
                            internalAdapter.getItem(position).title,
                            internalAdapter.getItem(position).detail_url,
                            internalAdapter.getItem(position).cover_image, 2));
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
            } else {
                ImageLoadUtil.loadImage(getContext(), topImage, "");
                topImage.setOnClickListener(null);
                tvTitle.setText("");
                holder.setGone(R.id.mRecyclerView, true);
            }
        } else {
            // The cover image is cleared because a recycled row may still hold one from an earlier
            // type 1 item.
            ImageLoadUtil.loadImage(getContext(), topImage, "");
            layoutNon.setVisibility(View.GONE);
            layoutTwo.setVisibility(View.VISIBLE);
            SelectableRoundedImageView ivPm = holder.getView(R.id.iv_pm);
            RoundImageUtils.setRadius(ivPm, 4);
            // When platform_image is empty, the URL is built as a fixed prefix followed by
            // platform_picture.
            String imgUrl = !TextUtils.isEmpty(bean.platform_image) ? bean.platform_image : String.format("%1$s%2$s", "https://images.example/", bean.platform_picture);
            ImageLoadUtil.loadImage(getContext(), ivPm, imgUrl);
            TextView tvTitle = holder.getView(R.id.tv_pm_title);
            // Turns plain line breaks into HTML before parsing. It drops a stray '<' after a
            // full-width colon and '>' before a line break, turns the first break into two <br>
            // tags and later breaks into one, and removes backslashes. Example: "A\r\nB\r\nC"
            // becomes "A<br><br>B<br>C". The result is stored back on the bean.
            bean.brief_descriptionV2 = bean.brief_description.replace("：<", "：")
                    .replace(">\r", "\r")
                    .replaceFirst("\r\n", "<br><br>")
                    .replace("\r\n", "<br>")
                    .replace(">\n", "\n")
                    .replaceFirst("\n", "<br><br>")
                    .replace("\n", "<br>")
                    .replace("\\", "");
            // The adapter position is passed on so a link tap can later look up this row's bean.
            tvTitle.setText(getClickableHtml(bean.brief_descriptionV2, holder.getAdapterPosition()));
            // LinkMovementMethod is needed for the ClickableSpan regions to receive taps at all.
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // view_pm is visible only on the last row of the list and gone on every other row.
        holder.setGone(R.id.view_pm, !(holder.getAdapterPosition() == getData().size() - 1));
    }

    /**
     * Html.fromHtml parses the text and the result is copied into a mutable builder, so each
     * URLSpan found can get a ClickableSpan over the same range.
     */
    private CharSequence getClickableHtml(String html, int position) {
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            setLinkClickable(spannableStringBuilder, span, position);
        }
        return spannableStringBuilder;
    }

    /**
     * The new span reuses the URLSpan's start, end and flags, so it covers exactly the same
     * characters.
     */
    private void setLinkClickable(final SpannableStringBuilder stringBuilder, final URLSpan urlSpan, int position) {
        int start = stringBuilder.getSpanStart(urlSpan);
        int end = stringBuilder.getSpanEnd(urlSpan);
        int flags = stringBuilder.getSpanFlags(urlSpan);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // position was captured at bind time, so the bean is read from the adapter data at
                // the moment of the tap.
                MsgListBean item = getItem(position);
                String url = urlSpan.getURL();
                // The link's URL is forwarded together with the row's platform number and title.
                onClick.click(item.platform_num, item.platform_num, item.title, url, "a", 2);
            }

            // The link is drawn in the theme color with no underline. Color.parseColor throws
            // IllegalArgumentException if ThemeColors returns a string it cannot parse.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文字颜色
                ds.setColor(Color.parseColor(ThemeColors.getThemeColor()));
                //设置下划线
                ds.setUnderlineText(false);
            }
        }, start, end, flags);
    }


    private List<PushVo> replaceList(Object object) {
        List<PushVo> list = new ArrayList<>();
        //得到类对象
        Class userCla = object.getClass();
        //得到类中的所有属性集合
        Field[] fs = userCla.getDeclaredFields();

        for (int i = 0; i < fs.length; i++) {
            try {
                //获取字段名字
                String name = fs[i].getName();
                fs[i].setAccessible(true);//设置些属性是可以访问的
                Object val = fs[i].get(object);//得到此属性的值
                PushVo pushVo = new PushVo();
                pushVo.key = name;
                if (val == null) {
                    pushVo.value = "";
                } else {
                    pushVo.value = (String) val;
                }
                list.add(pushVo);
            } catch (Exception ignored) {
            }
        }
        return list;
    }

    /**
     * Callers in this adapter fill the slots by position: platform number, news id, title, detail
     * URL, cover image and a type of 2.
     */
    public interface PlatformClickListener {
        void click(String platformNo, String shareLink, String title, String imageLink, String lang, int type);
    }
}
