/*
 * Lists third-party platforms, each with a nested list of its links. Entries are grouped by
 * platform_num: the first entry of each platform becomes the row, and every entry adds a LinkBean
 * built from its fid, title and url to that row's linkList. A tap on a nested link is passed to
 * the OnPromoteClickListener with both the platform row and the link. The platform name can have a
 * keyword highlighted.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.webview.vo.ThirdPartyFavoriteListVo;
import com.quavelio.quavelio.videoplayer.widget.NoScrollRecycler;
import com.quavelio.quavelio.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

public class PromoteAdapter extends BaseQuickAdapter<ThirdPartyFavoriteListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Called on every nested link tap with no null check, so it must be supplied.
     */
    public OnPromoteClickListener promoteOnclick;

    public PromoteAdapter(OnPromoteClickListener controller) {
        super(R.layout.item_promote);
        this.promoteOnclick = controller;
    }


    public String keyword;
    public String color;

    /**
     * Stores the keyword and the color; getTitle uses this color as given.
     */
    public void setkeyword(String page, String color) {
        this.keyword = page;
        this.color = color;
    }

    /**
     * Groups into a fresh list, so the shown rows are replaced.
     */
    public void setNewInstanceV2(List<ThirdPartyFavoriteListVo.ListBean> list) {
        addDataV2(new ArrayList<>(), list);
    }

    /**
     * Groups list as setNewInstanceV2 does, into the rows list2 (a copy of the rows shown, for a
     * later page), and shows the result.
     */
    public void addDataV2(List<ThirdPartyFavoriteListVo.ListBean> list2, List<ThirdPartyFavoriteListVo.ListBean> list) {
        boolean flag = false;
        // For example, entries A1 and A2 on platform p and B1 on platform q, in the order A1, B1,
        // A2, give row A1 with links [A1, A2] and row B1 with [B1]. The input beans' linkList must
        // be non-null and is added to in place.
        for (int i = 0; i < list.size(); i++) {
            if (list2.size() == 0) {
                list.get(i).linkList.add(new ThirdPartyFavoriteListVo.ListBean.LinkBean(list.get(i).fid, list.get(i).title, list.get(i).url));
                list2.add(list.get(i));
                continue;
            } else {
                flag = false;
                for (int f = 0; f < list2.size(); f++) {
                    // A null platform_num throws here. If list2 already holds two rows with the
                    // same platform_num, the link is added to each of them.
                    if (list.get(i).platform_num.equals(list2.get(f).platform_num)) {
                        flag = true;
                    } else {
                        continue;
                    }
                    if (flag) {
                        list2.get(f).linkList.add(new ThirdPartyFavoriteListVo.ListBean.LinkBean(list.get(i).fid, list.get(i).title, list.get(i).url));
                    }
                }
                // No row with this platform_num was found, so the entry starts a new row with its
                // own link first.
                if (!flag) {
                    list.get(i).linkList.add(new ThirdPartyFavoriteListVo.ListBean.LinkBean(list.get(i).fid, list.get(i).title, list.get(i).url));
                    list2.add(list.get(i));
                }
            }
        }
        setNewInstance(list2);
    }

    /**
     * Each occurrence of keyword is wrapped in a font tag with the stored color; a null color is
     * formatted as the text "null".
     */
    private String getTitle(String name) {
        if (!TextUtils.isEmpty(keyword)) {
            name = name.replace(keyword, String.format("<font color='%1$s'>%2$s</font>", color, keyword));
        }
        return name;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void convert(BaseRecyclerHolder helper, ThirdPartyFavoriteListVo.ListBean item) {
        SelectableRoundedImageView iv_promote_img = helper.getView(R.id.iv_promote_img);
        RoundImageUtils.setRadius(iv_promote_img, 4);
        ImageLoadUtil.display(getContext(), iv_promote_img, item.platform_picture);
        helper.setText(R.id.tv_pro_name, Html.fromHtml(getTitle(item.platform_name)));
        SelectableRoundedImageView iv_link = helper.getView(R.id.iv_link);
        RoundImageUtils.setRadius(iv_link, 4);

        //实例化控件
        NoScrollRecycler recyclerView = helper.getView(R.id.m_promote_RecyclerView);
        // A new nested adapter and layout manager are built on every bind, and they show this
        // row's linkList.
        PromoteLinkAdapter mAdapter = new PromoteLinkAdapter();
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewInstance(item.linkList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the nested link list; item is the platform row captured when
                // this row was bound.
                promoteOnclick.onClick(item, mAdapter.getItem(position));
            }
        });
    }


    /**
     * Receives the platform row and the tapped link.
     */
    public interface OnPromoteClickListener {
        void onClick(ThirdPartyFavoriteListVo.ListBean controller, ThirdPartyFavoriteListVo.ListBean.LinkBean item);
    }
}
