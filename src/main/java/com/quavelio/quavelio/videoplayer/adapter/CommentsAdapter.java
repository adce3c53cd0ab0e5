/*
 * Shows a list of top-level comments, and each row holds its own nested list of replies. convert
 * fills the avatar, name, author badge, text and time, then gives the row a fresh
 * CommentsChildAdapter loaded with that comment's children. setSubMitComments merges a newly
 * submitted comment into the loaded data and refreshes the whole list.
 */
package com.quavelio.quavelio.videoplayer.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.vo.CommentsVo;
import com.quavelio.quavelio.videoplayer.vo.SubmitCommentsVo;

import app.videoplayer.helper.image.ImageLoadUtil;

public class CommentsAdapter extends BaseQuickAdapter<CommentsVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public CommentsAdapter() {
        super(R.layout.vp_item_comments);
    }

    /**
     * The entry whose cid matches the submitted row is swapped for it at the same index, so it
     * keeps its place. Only the first match is replaced. With no match, the row is prepended at
     * index 0.
     */
    public void setSubMitComments(SubmitCommentsVo vo) {
        boolean isFind = false;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).cid == vo.row.cid) {
                getData().remove(i);
                getData().add(i, vo.row);
                isFind = true;
                break;
            }
        }
        if (!isFind) {
            getData().add(0, vo.row);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder helper, CommentsVo.ListBean listBean) {
        ImageLoadUtil.load(getContext(), (ImageView) helper.getView(R.id.vp_iv_comments), listBean.header_image);
        helper.setText(R.id.vp_tv_com_name, listBean.nick_name);
        helper.setVisible(R.id.vp_tv_is_author, listBean.is_owner == 1);
        helper.setText(R.id.vp_tv_com_des, listBean.reply_content);
        helper.setText(R.id.vp_tv_com_time, listBean.create_time);
        // A new child adapter and layout manager are built on every bind, so a recycled row never
        // keeps the replies of the comment it showed before.
        CommentsChildAdapter adapter = new CommentsChildAdapter();
        RecyclerView recyclerView = helper.getView(R.id.vp_mrl_item_com);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(listBean.childrens);
    }
}
