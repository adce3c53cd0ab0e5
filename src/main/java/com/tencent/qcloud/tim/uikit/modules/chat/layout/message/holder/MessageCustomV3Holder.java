/*
 * Renders a custom chat message that carries a shared platform card. layoutViews saves the message
 * and position. initVariableViews looks up all three card layouts, and layoutVariableViews decodes
 * the message's custom bytes as ShareFriendVo JSON and fills only the v2 card. Tapping that card
 * builds a WebParameterVo and starts the web page screen by intent action. addMessageContentView
 * and addMessageItemView hide every root child before inserting a caller's view.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import app.videoplayer.helper.image.ImageLoadUtil;

/**
 * 自定义分享消息
 */
public class MessageCustomV3Holder extends MessageContentHolder implements ICustomMessageViewGroup {

    public TextView tv_title_v3;
    public RelativeLayout rl_imge_v3;
    public ImageView iv_imge_v3;
    public TextView tv_describe_v3;
    public LinearLayout ll_custom_v3;

    public ImageView iv_imge_v2;
    public LinearLayout ll_custom_v2;
    public SelectableRoundedImageView iv_author_img_v2;
    public TextView tv_author_v2;
    public TextView tv_title_v2;

    public TextView tv_describe_v1;
    public ImageView iv_imge_v1;
    public LinearLayout ll_custom_v1;
    public TextView tv_title_v1;
    public TextView tv_author_v1;

    public MessageCustomV3Holder(View itemView) {
        super(itemView);
    }


    /**
     * Hides every direct child of rootView; rootView must be a RelativeLayout or the cast throws.
     */
    private void hideAll() {
        for (int i = 0; i < ((RelativeLayout) rootView).getChildCount(); i++) {
            View view = ((RelativeLayout) rootView).getChildAt(i);
            view.setVisibility(View.GONE);
        }
    }



    @Override
    public void addMessageContentView(View view) {
        hideAll();
        // Re-runs the base layout with the values saved by layoutViews, so layoutViews must have
        // been called first.
        super.layoutViews(mMessageInfo, mPosition);
        // 如果消息体中还有其他的内容，比如文件，语音可以通过在这个函数中添加 View 的方法进行添加
        if (view != null) {
            // Hides the frame's existing children so that only the added view shows.
            for (int i = 0; i < msgContentFrame.getChildCount(); i++) {
                View child = msgContentFrame.getChildAt(i);
                child.setVisibility(View.GONE);
            }
            // Removing first means that adding the same view again moves it to the end instead of
            // failing because this frame is already its parent.
            msgContentFrame.removeView(view);
            msgContentFrame.addView(view);
        }
    }

    @Override
    public void addMessageItemView(View view) {
        hideAll();
        if (view != null) {
            ((RelativeLayout) rootView).removeView(view);
            ((RelativeLayout) rootView).addView(view);
        }
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_custom_text_v3;
    }

    /**
     * Saved by layoutViews so that addMessageContentView can lay the message out again.
     */
    public MessageInfo mMessageInfo ;

    public int mPosition;
    @Override
    public void layoutViews(MessageInfo msg, int position) {
        mMessageInfo = msg ;
        mPosition = position;
        super.layoutViews(msg,position);
    }
    @Override
    public void initVariableViews() {

        // All three card layouts are looked up, but layoutVariableViews fills only the v2 views.
        ll_custom_v1 = rootView.findViewById(R.id.ll_custom_v1);
        tv_title_v1 = rootView.findViewById(R.id.tv_title_v1);
        tv_describe_v1 = rootView.findViewById(R.id.tv_describe_v1);
        iv_imge_v1 = rootView.findViewById(R.id.iv_imge_v1);
        tv_author_v1 = rootView.findViewById(R.id.tv_author_v1);

        ll_custom_v2 = rootView.findViewById(R.id.ll_custom_v2);
        tv_title_v2 = rootView.findViewById(R.id.tv_title_v2);
        iv_imge_v2 = rootView.findViewById(R.id.iv_imge_v2);
        iv_author_img_v2 = rootView.findViewById(R.id.iv_author_img_v2);
        tv_author_v2 = rootView.findViewById(R.id.tv_author_v2);

        ll_custom_v3 = rootView.findViewById(R.id.ll_custom_v3);
        tv_title_v3 = rootView.findViewById(R.id.tv_title_v3);
        tv_describe_v3 = rootView.findViewById(R.id.tv_describe_v3);
        rl_imge_v3 = rootView.findViewById(R.id.rl_imge_v3);
        iv_imge_v3 = rootView.findViewById(R.id.iv_imge_v3);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, final int position) {
        // 处理自定义消息，属于可变部分
        ShareFriendVo shareFriendVo = null ;
        // Decodes the payload bytes with the platform default charset; a message without custom
        // data leaves shareFriendVo null.
        if(msg.getTimMessage().getCustomElem()!=null&& msg.getTimMessage().getCustomElem().getData()!=null) {
            String customStr = new String(msg.getTimMessage().getCustomElem().getData());
            try {
                // Malformed JSON is caught and treated like a missing payload.
                shareFriendVo =  new Gson().fromJson(customStr,ShareFriendVo.class);
            } catch (JsonParseException e) {
                shareFriendVo = null;
            }
        }
        // With no payload, returns without touching any view.
        if(shareFriendVo==null){
            return;
        }
        // An empty or absent messageType fills the card as sharePlatform does; any other non-empty
        // type, such as "video", sets nothing.
        if(!TextUtils.isEmpty(shareFriendVo.messageType)){
            if(shareFriendVo.messageType.equals("sharePlatform")){
                tv_title_v2.setText(shareFriendVo.title);
                ImageLoadUtil.loadImage(TUIKit.getAppContext(),iv_imge_v2,shareFriendVo.imgUrl);
                ImageLoadUtil.loadImage(TUIKit.getAppContext(),iv_author_img_v2,shareFriendVo.platform_img);
                tv_author_v2.setText(shareFriendVo.platform_name);
                // shareFriendVo is reassigned above, so the listener needs this final copy to
                // capture it.
                final ShareFriendVo finalShareFriendVo = shareFriendVo;
                ll_custom_v2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebParameterVo webParameterVo = new WebParameterVo();
                        webParameterVo.id = finalShareFriendVo.platform_number;
                        webParameterVo.platform_num = finalShareFriendVo.platform_number;
                        // The title comes from platform_name, not from the shared title, and
                        // platform_name then copies it, so both carry the platform name.
                        webParameterVo.title = finalShareFriendVo.platform_name;
                        webParameterVo.loadUrl = finalShareFriendVo.url;
                        webParameterVo.imgUrl = finalShareFriendVo.imgUrl;
                        webParameterVo.is_cps = finalShareFriendVo.is_cps;
                        webParameterVo.platform_name = webParameterVo.title;
                        webParameterVo.platform_picture = finalShareFriendVo.platform_img;
                        // The screen is started by action string, not by class; if no activity
                        // handles the action, startActivity throws ActivityNotFoundException.
                        Intent intent = new Intent("quavelio.WebViewActivity.action.ENTER");
                        intent.putExtra("webParameterVo", webParameterVo);
                        intent.putExtra("type",2);
                        // Needed because the start comes from the application context rather than
                        // from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TUIKit.getAppContext().startActivity(intent);
                    }
                });
            }
        }else{
            // Same filling and click handling as the sharePlatform branch.
            tv_title_v2.setText(shareFriendVo.title);
            ImageLoadUtil.loadImage(TUIKit.getAppContext(),iv_imge_v2,shareFriendVo.imgUrl);
            ImageLoadUtil.loadImage(TUIKit.getAppContext(),iv_author_img_v2,shareFriendVo.platform_img);
            tv_author_v2.setText(shareFriendVo.platform_name);
            final ShareFriendVo finalShareFriendVo = shareFriendVo;
            ll_custom_v2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebParameterVo webParameterVo = new WebParameterVo();
                    webParameterVo.id = finalShareFriendVo.platform_number;
                    webParameterVo.platform_num = finalShareFriendVo.platform_number;
                    webParameterVo.title = finalShareFriendVo.platform_name;
                    webParameterVo.loadUrl = finalShareFriendVo.url;
                    webParameterVo.imgUrl = finalShareFriendVo.imgUrl;
                    webParameterVo.is_cps = finalShareFriendVo.is_cps;
                    webParameterVo.platform_name = webParameterVo.title;
                    webParameterVo.platform_picture = finalShareFriendVo.platform_img;
                    Intent intent = new Intent("quavelio.WebViewActivity.action.ENTER");
                    intent.putExtra("webParameterVo", webParameterVo);
                    intent.putExtra("type",2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                }
            });
        }
    }
}
