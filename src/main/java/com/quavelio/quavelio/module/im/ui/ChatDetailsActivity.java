/*
 * Shows the settings for a one-to-one chat: the friend's avatar and display name, three sliding
 * switches (mute, pin to top, blacklist), remark editing, complaints, group invitation, clearing
 * records and deleting the friend. The switch states come from a locally cached ImVo keyed by the
 * friend's id, and every toggle writes back to that cache. Pin and blacklist changes are also
 * broadcast as ImEvents. Startup runs in order: switch widths are measured after layout, then
 * after 200 ms the switches are drawn and the cache is loaded or created. The screen reports to
 * its caller with result 24 (current name) or 3 (friend deleted).
 */
package com.quavelio.quavelio.module.im.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.ImVo;
import com.quavelio.quavelio.module.me.ui.FeedBackActivity;

import app.config.data.cache.BookUserCache;
import app.config.event.model.ImEvent;
import app.config.base.util.RoundImageUtils;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.helper.image.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

import me.winds.widget.autolayout.AutoConstraintLayout;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

import lib.common.base.ui.util.DensityUtil;

public class ChatDetailsActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.iv_head)
    public SelectableRoundedImageView ivHead;
    @BindView(R.id.tv_chat_d)
    public TextView tvChatD;
    @BindView(R.id.tv_delete)
    public TextView tvdelete;
    @BindView(R.id.iv_disturb_messages)
    public ImageView ivDisturbMessages;
    @BindView(R.id.iv_top_chat)
    public ImageView ivTopChat;
    @BindView(R.id.iv_join_blacklist)
    public ImageView ivJoinBlacklist;
    /**
     * Set by the profile lookup in getUsersProfile and null until that callback succeeds; it is
     * passed as-is to the group invitation screen.
     */
    public TIMUserProfile timUserProfile;
    @BindView(R.id.iv_add_group)
    public ImageView ivAddGroup;

    public ChatInfo chatInfo;

    @BindView(R.id.cl_disturb_messages)
    public AutoConstraintLayout clDisturbMessages;
    @BindView(R.id.cl_top_chat)
    public AutoConstraintLayout clTopChat;
    @BindView(R.id.cl_join_blacklist)
    public AutoConstraintLayout clJoinBlacklist;
    @BindView(R.id.ll_disturb_messages)
    public LinearLayout llDisturbMessages;
    @BindView(R.id.ll_complaints)
    public LinearLayout llComplaints;

    public boolean isOpenDisturbMessages;//是否开启了免打扰
    public boolean isOpenTopChat;//是否开启了置顶
    public boolean isOpenJoinBlacklist;//是否加入黑名单
    /**
     * How far a knob moves to reach the on position; it is recomputed before each animation from
     * the two measured widths.
     */
    public int axialMotion = 0;//轴动距离
    /**
     * Widths of clTopChat and of its knob, measured once after layout in isSwitch and reused for
     * all three switches; both stay 0 until the posted measurements run.
     */
    public int selectLayoutWidth;
    public int selectBgWidth;
    /**
     * Cached settings for this friend; null until saveDataBase runs, which is why the toggle cases
     * ignore clicks until then.
     */
    public ImVo imVo;
    /**
     * Created on the first delete request and reused for later ones.
     */
    public BaseDialog showDeleteDialog;

    public static Intent getIntent(Context mContext, ChatInfo chatInfo) {
        return new Intent(mContext, ChatDetailsActivity.class).putExtra("chatInfo",chatInfo);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_chat_details;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_chat_details));
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        isSwitch();
        // The complaints entry is hidden when the chat partner's id equals the logged-in user's
        // id.
        llComplaints.setVisibility(chatInfo.getId().equals(WrapperApplication.getImManager().getLoginUser()) ? View.GONE : View.VISIBLE);
        llDisturbMessages.setVisibility(View.GONE);
        // The 200 ms delay lets the width measurements posted by isSwitch run first, so
        // axialMotion is not computed from zero widths.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initCl();
                saveDataBase();
            }
        },200);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getUsersProfile();
    }

    /**
     * Chains two lookups: the friend's remark from the V2 friendship API, then the profile from
     * the older TIM API for the avatar and nickname. The nickname is shown only when the remark is
     * empty, so a remark always wins. Both error callbacks do nothing, which leaves the views as
     * laid out.
     */
    private void getUsersProfile() {
        List<String> users = new ArrayList();
        users.add(chatInfo.getId());
        WrapperApplication.getImManager();
        V2TIMFriendshipManager friendshipManager = V2TIMManager.getFriendshipManager();
                friendshipManager.getFriendsInfo(users, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                        // An empty result stops here, so the profile lookup, the avatar and the
                        // nickname are skipped as well.
                        if (v2TIMFriendInfoResults == null || v2TIMFriendInfoResults.size() == 0) {
                            return;
                        }
                        // Index 0 is used because exactly one id was requested.
                        String remark = v2TIMFriendInfoResults.get(0).getFriendInfo().getFriendRemark();
                        if (!TextUtils.isEmpty(remark)){
                            tvChatD.setText(remark);
                        }
                        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onError(int code, String desc) {

                            }

                            @Override
                            public void onSuccess(List<TIMUserProfile> timSearchProfiles) {
                                if (timSearchProfiles.size() != 0){
                                    timUserProfile = timSearchProfiles.get(0);
                                    ImageLoadUtil.load(mActivity, ivHead, timUserProfile.getFaceUrl());
                                    // The corner radius of 4 is applied right after the image load
                                    // starts.
                                    RoundImageUtils.setRadius(ivHead,4);
                                    if (TextUtils.isEmpty(remark)){
                                        tvChatD.setText(timUserProfile.getNickName());
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String info) {
                    }
                });
    }

    @OnClick({R.id.iv_add_group, R.id.ll_complaints,R.id.cl_top_chat, R.id.cl_join_blacklist,R.id.cl_disturb_messages,
            R.id.iv_top_chat, R.id.iv_join_blacklist, R.id.iv_disturb_messages,R.id.ll_look_user_details,
            R.id.tv_delete,R.id.ll_clear_records, R.id.ll_setting_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_records://清空聊天记录
                showClearRecords();
                break;
            case R.id.ll_complaints://投诉
                startActivity(FeedBackActivity.getIntent(mActivity,1));
                break;
            case R.id.ll_look_user_details://查看详细资料
                // The details and remark screens both use request 24; their result 24 with a
                // "remark" extra is handled in onActivityResult.
                startActivityForResult(AddFriendActivity.getIntent(mActivity,2,chatInfo.getId()),24);
                break;
            case R.id.ll_setting_remark://设置备注
                // The name currently shown becomes the starting text of the remark editor.
                startActivityForResult(SettingRemarkActivity.getIntent(mActivity,chatInfo.getId(),tvChatD.getText().toString()),24);
                break;
            case R.id.tv_delete://删除好友
                showDelete();
                break;
            case R.id.cl_disturb_messages:
            case R.id.iv_disturb_messages:
                if (imVo == null) break;
                // The flag is flipped before the animation, so the knob moves from the old
                // position to the new one. The cache keeps 1 for on and 0 for off.
                isOpenDisturbMessages = !isOpenDisturbMessages;
                imVo.messageNoDisturb = isOpenDisturbMessages ? 1 : 0;
                BookUserCache.updateImVo(imVo);
                isOpenDisturbMessages();
                break;
            case R.id.cl_top_chat:
            case R.id.iv_top_chat:
                if (imVo == null) break;
                // Same flip, save and animate order as mute, but the flag is stored as a boolean;
                // event 12 is posted only after the cache has been updated.
                isOpenTopChat = !isOpenTopChat;
                imVo.placedTop = isOpenTopChat;
                BookUserCache.updateImVo(imVo);
                isOpenTopChat();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(12));
                break;
            case R.id.cl_join_blacklist:
            case R.id.iv_join_blacklist:
                if (imVo == null) break;
                // Unlike the other two switches, the animation starts before the cache is written;
                // the event type encodes the new state: 9 when blacklisted, 10 when removed.
                isOpenJoinBlacklist = !isOpenJoinBlacklist;
                isOpenJoinBlacklist();
                //拉黑或者取消拉黑
                imVo.blackList = isOpenJoinBlacklist;
                BookUserCache.updateImVo(imVo);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(isOpenJoinBlacklist ? 9 : 10));
                break;
            case R.id.iv_add_group:
                //邀请好友加入群聊
                startActivity(SelectedContactActivity.getIntent(mActivity, timUserProfile,0));
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }

    @Override
    public void onBackPressedSupport() {
        setResult(24,new Intent().putExtra("remark",tvChatD.getText().toString()));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 24 comes back from the remark or details screen; a non-empty remark replaces the
        // shown name.
        if (resultCode == 24){
            if (data != null){
                String remark = data.getStringExtra("remark");
                if (!TextUtils.isEmpty(remark)){
                    tvChatD.setText(remark);
                }
            }
        }
    }

    private void isOpenDisturbMessages() {
        // Knob travel is switch width minus knob width minus 7 dp. With widths of 120 px and 50 px
        // and 7 dp = 14 px, the travel is 56 px. Depending on the flag, which the caller has
        // already flipped, the knob animates over 200 ms from 0 (off) to axialMotion (on) or back.
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.dp(7);
        ObjectAnimator.ofFloat(ivDisturbMessages, "translationX", new float[]{isOpenDisturbMessages ? 0 : axialMotion, isOpenDisturbMessages ? axialMotion : 0}).setDuration(200).start();
        clDisturbMessages.setOpen(isOpenDisturbMessages);
    }

    private void isOpenTopChat() {
        // Same travel and 200 ms animation as the mute switch, driven by isOpenTopChat.
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.dp(7);
        ObjectAnimator.ofFloat(ivTopChat, "translationX", new float[]{isOpenTopChat ? 0 : axialMotion, isOpenTopChat ? axialMotion : 0}).setDuration(200).start();
        clTopChat.setOpen(isOpenTopChat);
    }

    private void isOpenJoinBlacklist() {
        // Same travel and 200 ms animation as the mute switch, driven by isOpenJoinBlacklist.
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.dp(7);
        ObjectAnimator.ofFloat(ivJoinBlacklist, "translationX", new float[]{isOpenJoinBlacklist ? 0 : axialMotion, isOpenJoinBlacklist ? axialMotion : 0}).setDuration(200).start();
        clJoinBlacklist.setOpen(isOpenJoinBlacklist);
    }



    /**
     * 获取控件的宽度
     */
    private void isSwitch() {
        //开关
        clTopChat.post(new Runnable() {
            @Override
            public void run() {
                // Read in a posted runnable so the view has already been laid out; reading the
                // width directly in initView would give 0.
                selectLayoutWidth = clTopChat.getWidth();
            }
        });
        //滑块
        ivTopChat.post(new Runnable() {
            @Override
            public void run() {
                // The knob is measured the same way; both values are used by the delayed initCl.
                selectBgWidth = ivTopChat.getWidth();
            }
        });
    }

    /**
     * 聊天详情设置界面初始化
     */
    private void initCl() {
        // All three flags are still false at this point, so each knob animates from axialMotion to
        // the off position; saveDataBase then animates only the switches that are on.
        isOpenDisturbMessages();
        isOpenTopChat();
        isOpenJoinBlacklist();
    }

    private void saveDataBase() {
       // Mute, placedTop and blackList are restored from the cache into the toggles.
       imVo = BookUserCache.getImVo(chatInfo.getId());
       // Only switches that are on are animated again; switches that are off already sit at 0
       // after initCl.
       if (imVo != null){
           isOpenDisturbMessages = imVo.messageNoDisturb == 1;
           if (isOpenDisturbMessages){
               isOpenDisturbMessages();
           }
           isOpenTopChat = imVo.placedTop;
           if (isOpenTopChat){//如果是置顶的
               isOpenTopChat();
           }
           isOpenJoinBlacklist = imVo.blackList;
           if (isOpenJoinBlacklist){
               isOpenJoinBlacklist();
           }
       }

        // Runs only when nothing was cached. It saves an entry with placedTop and saveBook false,
        // type 1 and the friend's id, so later toggles always have an entry to update.
        if (imVo == null){
            imVo = new ImVo();
            imVo.placedTop = false;
            imVo.saveBook = false;
            imVo.type = 1;
            imVo.userId = chatInfo.getId();
            BookUserCache.saveImVo(imVo);
        }
    }

    //清空记录弹窗
    private void showClearRecords() {
        // A full-width dialog anchored to the bottom; touching outside it does not close it.
        BaseDialog dialog = new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_del_friend,String.format(ChatDetailsActivity.this.getString(R.string.s_del_friend),"你猜猜看"));
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_clear_records:
                                ChatDetailsActivity.this.showToast("清空清空");
                                break;
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_clear_records, R.id.tv_cancel);

            }

            @Override
            public void setDialogParams(Dialog mDialog) {
                mDialog.setCanceledOnTouchOutside(false);
                setDialogParams(mDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_clear_records;
            }
        };
        dialog.show();
    }

    //删除好友(解除好友关系)
    private void deleteFriend() {
        // A list with a single id, so only the chat partner is removed.
        List<String> users = new ArrayList();
        users.add(chatInfo.getId());
        // On success, the local book entry is removed, event 7 closes this screen and the open
        // chat, and result 3 tells the caller the friend is gone. On error, the dialog is
        // dismissed and the error is shown.
        TIMFriendshipManager.getInstance().deleteFriends(users, 1, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                // The dialog is dismissed only inside these callbacks, so it stays visible until
                // the request finishes; when desc is empty, the numeric code is shown instead.
                showDeleteDialog.dismiss();
                ChatDetailsActivity.this.showToast(TextUtils.isEmpty(desc) ? String.valueOf(code) : desc);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                BookUserCache.deleteBookUser(chatInfo.getId());
                org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(7,chatInfo.getId()));
                showDeleteDialog.dismiss();
                // On result 3, ChatActivity closes and reports 1 to its own caller.
                setResult(3);
                finish();
            }
        });
    }

    private void showDelete() {
        if (showDeleteDialog == null){
            showDeleteDialog = new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                // The dialog text uses the name shown in tvChatD at the moment help() fills the
                // dialog.
                holder.setText(R.id.tv_del_friend, String.format(ChatDetailsActivity.this.getString(R.string.s_del_friend), tvChatD.getText().toString()));
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                            case R.id.tv_delete:
                                // This tv_delete is the dialog's button, separate from the
                                // screen's own tv_delete that onViewClicked handles.
                                deleteFriend();
                                break;
                        }
                    }
                }, R.id.tv_delete, R.id.tv_cancel);
            }

            @Override
            public void setDialogParams(Dialog mDialog) {
                mDialog.setCanceledOnTouchOutside(false);
                setDialogParams(mDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_delete_friend;
            }
        };
    }
        showDeleteDialog.show();
    }

    @Subscribe
    public void onImEvent(ImEvent event){
        switch (event.type){
            case 7:
                finish();
                break;
        }
    }

}
