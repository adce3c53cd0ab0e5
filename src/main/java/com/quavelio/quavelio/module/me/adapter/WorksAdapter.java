/*
 * Shows video works, each with a cover, a like count and an overlay for its review or shelf
 * status, and supports a selection mode. convert rebuilds a row's overlays from the item's
 * isSelected and icon_status. setSelected toggles one item and records in MMKV under edit_number
 * whether any item is selected. getSelectedList collects the flagged items.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.me.vo.VideoListVo;

import java.util.ArrayList;
import java.util.List;

import app.videoplayer.helper.image.ImageLoadUtil;

import ui.kit.base.style.ThemeColors;

public class WorksAdapter extends BaseQuickAdapter<VideoListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule{

    public WorksAdapter() {
        super(R.layout.item_works);
    }

    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, VideoListVo.ListBean vo) {
        ImageLoadUtil.loadImage(getContext(),baseRecyclerHolder.getView(R.id.iv_head), vo.cover_image);
        baseRecyclerHolder.setText(R.id.tv_icon_like, vo.agree_count);

        LinearLayout like = baseRecyclerHolder.getView(R.id.ll_like);    //点赞数view
        LinearLayout disabled = baseRecyclerHolder.getView(R.id.ll_disabled);    //disabled
        LinearLayout error = baseRecyclerHolder.getView(R.id.ll_error);    //audit_reject
        LinearLayout offShelf = baseRecyclerHolder.getView(R.id.ll_yixiajia);    //yixiajia
        LinearLayout waiting_audit = baseRecyclerHolder.getView(R.id.ll_waiting_audit);    //waiting_audit

        LinearLayout selectedMask = baseRecyclerHolder.getView(R.id.ll_xuanzhe);    //选中遮罩

        //状态view初始化
        like.setVisibility(View.VISIBLE);
        disabled.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        offShelf.setVisibility(View.GONE);
        waiting_audit.setVisibility(View.GONE);
        // An alpha of 150 out of 255 makes the status backgrounds about 59% opaque.
        disabled.getBackground().setAlpha(150);    //背景透明度控制
        error.getBackground().setAlpha(150);    //背景透明度控制
        offShelf.getBackground().setAlpha(150);    //背景透明度控制
        waiting_audit.getBackground().setAlpha(150);    //背景透明度控制

        /*选择 编辑 状态*/
        if (vo.isSelected){
            selectedMask.setVisibility(View.VISIBLE);
            selectedMask.getBackground().setAlpha(100);
        }else {
            selectedMask.setVisibility(View.GONE);

            /*状态view状态控制（状态返回字段）---仅在未选中时显示*/
            if (!TextUtils.isEmpty(vo.icon_status)){
                like.setVisibility(View.GONE);    //有状态时隐藏点赞数
                switch (vo.icon_status) {
                    case "disabled":
                        disabled.setVisibility(View.VISIBLE);
                        break;
                    case "audit_reject":
                        error.setVisibility(View.VISIBLE);
                        break;
                    case "yixiajia":
                        offShelf.setVisibility(View.VISIBLE);
                        break;
                    case "waiting_audit":
                        waiting_audit.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }


        ImageView selectIcon = baseRecyclerHolder.getView(R.id.iv_xuan_zhe);
        // The check icon is tinted with the current theme colour string, which Color.parseColor
        // must be able to parse.
        selectIcon.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));    //适配主题
    }


    // 编辑，选择
    public boolean isEditor;
    public void setTypeEditor(boolean isEditor){
        this.isEditor = isEditor;
    }

    /**
     * Flips the item's isSelected and redraws all rows. It then scans for any selected item,
     * writing true to edit_number at the first match or false if none is found; e.g. with item 0
     * selected, deselecting item 2 still writes true.
     */
    public void setSelected(int position) {
        VideoListVo.ListBean vo = getItem(position);
        vo.isSelected = !vo.isSelected;
        notifyDataSetChanged();
        //是否有选中项
        for (int i = 0; i < getData().size(); i++) {
            VideoListVo.ListBean vo2 = getItem(i);
            if (vo2.isSelected){
                WrapperApplication.getMMKV().encode("edit_number",true);
                return;
            }
        }
        WrapperApplication.getMMKV().encode("edit_number",false);
    }

    /**
     * Returns a new list of the selected items in adapter order; the list is empty when none are
     * selected.
     */
    public List<VideoListVo.ListBean> getSelectedList() {
        List<VideoListVo.ListBean> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            VideoListVo.ListBean vo = getItem(i);
            if (vo.isSelected){
                list.add(vo);
            }
        }
        return list;
    }
}
