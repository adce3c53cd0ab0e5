/*
 * Runs the countdown inside CountdownDialog, where the what field of each message is the number to
 * show. A positive value is displayed and the next lower value is posted one second later through
 * activity.handler. Zero or less finishes the countdown. From the start value 3, the numbers 3, 2
 * and 1 show one second apart, and the finish runs about three seconds after the start.
 */
package com.quavelio.quavelio.module.live;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavelio.quavelio.R;

/**
 * 开始播放倒计时
 */
public class CountdownHandler extends Handler {

    private final CountdownDialog dialog;
    private final TextView countdownView;

    public CountdownHandler(CountdownDialog dialog, TextView tvCountdown) {
        this.dialog = dialog;
        this.countdownView = tvCountdown;
    }

    @Override
    public void handleMessage(Message msg) {
        // At the finish, pending messages are cleared and the live controls are shown. The room
        // number and promotion link are written, the IM group is joined and the member count is
        // loaded. The welcome text is added as a local barrage line, and then the dialog is
        // dismissed.
        if (msg.what <= 0) {
            dialog.activity.handler.removeCallbacksAndMessages(null);
            dialog.activity.llAttribute.setVisibility(View.VISIBLE);
            dialog.activity.llLiveBottom.setVisibility(View.VISIBLE);
            dialog.activity.llLeftCorner.setVisibility(View.VISIBLE);
            dialog.activity.llShowGift.setVisibility(View.VISIBLE);
            dialog.activity.llBarrage.setVisibility(View.VISIBLE);
            dialog.activity.ivSelPay.setVisibility(View.VISIBLE);
            dialog.activity.llOnlineBox.setVisibility(View.VISIBLE);
            dialog.activity.ivSelAn.setVisibility(View.VISIBLE);
            dialog.activity.tvRoomId.setText(String.format(dialog.activity.getString(R.string.s_room_id), dialog.dto.room_num));
            // The link row is shown only when there is a URL, a title and a non-zero icon. Icon 0
            // hides it. Icons 1 to 3 choose the image, and any other value leaves the image
            // unchanged.
            if (!TextUtils.isEmpty(dialog.dto.extend_url) && !TextUtils.isEmpty(dialog.dto.extend_title) && dialog.dto.extend_icon != 0) {
                dialog.activity.llLiveLink.setVisibility(View.VISIBLE);
                dialog.activity.tvLiveLinkName.setText(dialog.dto.extend_title);
            }
            switch (dialog.dto.extend_icon) {
                case 3://店铺
                    dialog.activity.ivLiveSvLink.setImageResource(R.mipmap.dianpu);
                    break;
                case 2://车行
                    dialog.activity.ivLiveSvLink.setImageResource(R.mipmap.cheche);
                    break;
                case 1://链接
                    dialog.activity.ivLiveSvLink.setImageResource(R.mipmap.links);
                    break;
                case 0:
                    dialog.activity.llLiveLink.setVisibility(View.GONE);
                    break;
            }
            // joinGroup sets groupId before it returns, and the next two calls read that value.
            dialog.activity.joinGroup(dialog.dto.room_id);
            //获取群成员数量
            dialog.activity.getGroupFriendList();
            //发送群消息
            dialog.activity.sendMeg(dialog.dto.welcom_info, true);
            dialog.dismiss();
        } else {
            countdownView.setText(String.valueOf(msg.what));
            // Pre-decrementing msg.what posts the next lower number, so each tick carries its own
            // count.
            dialog.activity.handler.sendEmptyMessageDelayed(--msg.what, 1000);
        }
    }
}
