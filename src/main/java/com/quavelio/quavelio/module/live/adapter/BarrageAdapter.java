/*
 * Renders live chat messages as one styled line each, colouring the sender's name and body. A
 * message whose userID equals the stored host id gets a host label with a gradient. The
 * setNewInstanceChild methods add messages to the backing list and redraw all rows.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.MessageVo;

import app.main.config.text.GradientTextSpan;

public class BarrageAdapter extends BaseQuickAdapter<MessageVo, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Host's user id; while it is empty, no message is styled as the host's.
     */
    public String user_id;

    public BarrageAdapter() {
        super(R.layout.item_barrage);
    }

    public void setNewInstanceChild(MessageVo messageVo) {
        // Changes the adapter's own list directly and then redraws every row, not just the new
        // one.
        getData().add(messageVo);
        notifyDataSetChanged();
    }

    public void setNewInstanceChild(int position, MessageVo messageVo) {
        getData().add(position, messageVo);
        notifyDataSetChanged();
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public void convert(BaseRecyclerHolder helper, MessageVo item) {
        LinearLayout ll_barage = helper.getView(R.id.ll_barage);
        // 100 of 255 alpha makes the bubble background semi-transparent.
        ll_barage.getBackground().setAlpha(100);

        //主播用户
        if (!TextUtils.isEmpty(user_id) && user_id.equals(item.userID)) {
            // Example: nickName "Amy" and text "hi" give "Amy 主播:  hi". The spans colour "Amy" at
            // [0,3), put the gradient on the two-character label at [4,6), colour the colon at
            // [6,7) and make [7,end) white, so the offsets assume this exact template.
            String info = String.format("%1$s 主播:  %2$s", item.nickName, item.text);
            SpannableString spannableString = new SpannableString(info);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB956")), 0,
                    item.nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new GradientTextSpan(Color.parseColor("#ECA542"), Color.parseColor("#FEFEFE")), item.nickName.length() + 1,
                    item.nickName.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB956")), item.nickName.length() + 3,
                    item.nickName.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), item.nickName.length() + 4,
                    info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.tv_barrage_user_text, spannableString);
        } else if (!TextUtils.isEmpty(item.nickName)) {
            // "Amy:  hi" gets orange-free styling: the name at [0,3) in cyan and [4,end) in white,
            // so the colon at index 3 keeps the default colour.
            String info = String.format("%1$s:  %2$s", item.nickName, item.text);
            SpannableString spannableString = new SpannableString(info);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7FE5FF")), 0,
                    item.nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), item.nickName.length() + 1,
                    info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_barrage_user_text, spannableString);
        } else {
            // Without a nickname only the text is shown, unstyled.
            helper.setText(R.id.tv_barrage_user_text, item.text);
        }
    }
}
