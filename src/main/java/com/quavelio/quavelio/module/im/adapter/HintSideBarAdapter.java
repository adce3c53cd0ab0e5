/*
 * Binds friend rows for a letter-indexed contact picker. Each row shows a rounded avatar, the
 * nickname and a selection mark, and in default mode a letter header where a new run of
 * headLetterStr values begins. Selection state lives on the FriendVo items, so setSelected,
 * selectedAll and getSelectedAll all read and write the same list. Items flagged isNoCanSelected
 * are left out of bulk selection and reads. getFirstPositionByChar maps a side-bar letter to the
 * row to scroll to.
 */
package com.quavelio.quavelio.module.im.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import java.util.ArrayList;
import java.util.List;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

public class HintSideBarAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {
    public static final int TYPE_DEF = 0;
    public static final int TYPE_SEARCH = 1;
    /**
     * TYPE_DEF shows letter headers, and any other value, such as TYPE_SEARCH, hides them.
     * Changing it does not redraw rows by itself.
     */
    public int type;


    public HintSideBarAdapter() {
        super(R.layout.item_hint_sinde_bar);
    }

    public int getType() {
        return type;
    }
    /**
     * A linear scan returns the first index whose head letter equals word, or -1 when none does.
     * '↑' returns 0 at once. Example: with head letters A, A, B, asking for 'B' returns 2.
     */
    public int getFirstPositionByChar(char word) {
        if (word == '↑') {
            //"↑" 为置顶
            return 0;
        }
        for(int i=0;i<getData().size();i++){
            if(getData().get(i).getHeadLetter() == word){
                return i;
            }
        }
        return -1;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean setSelected(int position) {
        // Flips the flag without checking isNoCanSelected, redraws every row and returns the new
        // state.
        getItem(position).isSelected = !getItem(position).isSelected;
        notifyDataSetChanged();
        return getItem(position).isSelected;
    }

    public void selectedAll(boolean selected) {
        for (int i= 0; i < getData().size(); i++) {
            // Locked items keep whatever flag they already had.
            if (!getItem(i).isNoCanSelected) {
                getItem(i).isSelected = selected;
            }
        }
        notifyDataSetChanged();
    }

    public List<FriendVo> getSelectedAll() {
        List<FriendVo> list = new ArrayList<>();
        for (int i= 0; i < getData().size(); i++) {
            if (!getData().get(i).isNoCanSelected && getData().get(i).isSelected) {
                list.add(getItem(i));
            }
        }
        return list;
    }


    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo bookVo) {
        ImageLoadUtil.load(getContext(), (ImageView) holder.getView(R.id.iv_book_img), bookVo.faceUrl);
        RoundImageUtils.setRadius((SelectableRoundedImageView) holder.getView(R.id.iv_book_img), 4);
        ImageView imageView = holder.getView(R.id.iv_selected_book);
        TextView textView_selected = holder.getView(R.id.tv_selected_book);
        imageView.setVisibility(View.VISIBLE);
        imageView.setSelected(bookVo.isSelected);
        if (bookVo.isNoCanSelected) {
            textView_selected.setVisibility(View.VISIBLE);
            textView_selected.getBackground().setAlpha(60);
        } else  textView_selected.setVisibility(View.GONE);
        TextView textView = holder.getView(R.id.tv_eg);
        if (type == TYPE_DEF) {
            int position = holder.getAdapterPosition();
            String headLetter = bookVo.headLetterStr;
            // The first row always gets a header, even when its letter is empty. Later rows get
            // one only when their letter differs from the row above, so equal letters must sit
            // next to each other to get one header per group.
            if (position == 0){
                textView.setVisibility(View.VISIBLE);
                textView.setText(headLetter);
            } else if(TextUtils.isEmpty(headLetter)) {
                textView.setVisibility(View.GONE);
            } else {
                String lastHeadLetter = getItem(position-1).headLetterStr;
                if (headLetter.equals(lastHeadLetter)){
                    textView.setVisibility(View.GONE);
                }else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(headLetter);
                }
            }
        } else {
            textView.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_book_name, bookVo.getNickName());
    }


}
