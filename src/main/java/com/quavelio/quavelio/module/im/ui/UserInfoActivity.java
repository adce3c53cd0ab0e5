/*
 * Shows the settings for one chat contact, identified by the user_id extra: a remark entry, three
 * animated on/off switches (mute, pin to top, blacklist), clear-records and complaint entries, and
 * friend deletion. Switch state lives in three boolean fields that are mirrored into an ImVo
 * record in BookUserCache. Mute and pin change only locally, while blacklist changes go through
 * the V2TIM friendship manager first and touch the flag and cache only on success. initView reads
 * the extras, queues the switch width reads, draws the switches, and 200 ms later loads or creates
 * the cached record. Changes are announced through EventBus ImEvent codes, and remark or deletion
 * outcomes are returned with setResult.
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
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.ImVo;

import java.util.ArrayList;
import java.util.List;

import app.config.event.model.ImEvent;
import app.config.data.cache.BookUserCache;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;

import me.winds.widget.autolayout.AutoConstraintLayout;
import me.winds.widget.usage.TitleView;
import lib.common.base.ui.util.DensityUtil;

public class UserInfoActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.ll_setting_remark)
    public LinearLayout llSettingRemark;
    @BindView(R.id.tv_friend_remark)
    public TextView tvFriendRemark;
    @BindView(R.id.iv_disturb_messages)
    public ImageView ivDisturbMessages;
    @BindView(R.id.cl_disturb_messages)
    public AutoConstraintLayout clDisturbMessages;
    @BindView(R.id.iv_top_chat)
    public ImageView ivTopChat;
    @BindView(R.id.cl_top_chat)
    public AutoConstraintLayout clTopChat;
    @BindView(R.id.iv_join_blacklist)
    public ImageView ivJoinBlacklist;
    @BindView(R.id.cl_join_blacklist)
    public AutoConstraintLayout clJoinBlacklist;
    /**
     * Contact id from the "user_id" extra; initView calls equals on it, so the extra must be
     * present.
     */
    public String user_id;
    /**
     * Current switch states; each drives its thumb's position and is copied into imVo when it
     * changes.
     */
    public boolean isOpenDisturbMessages, isOpenTopChat, isOpenJoinBlacklist;
    /**
     * Width of clTopChat, set by isSwitch's posted runnable and 0 until it runs; all three
     * switches use this value and selectBgWidth.
     */
    public int selectLayoutWidth;
    public int selectBgWidth;
    public String userName;
    /**
     * Built on the first delete request and reused afterwards.
     */
    public BaseDialog showDeleteDialog;
    /**
     * Distance the switch thumb travels, recomputed before every animation.
     */
    public int axialMotion;
    /**
     * Cached record for user_id; it stays null until saveDataBase runs, so the toggles call
     * saveDataBase first when it is still null.
     */
    public ImVo imVo;


    /**
     * The two extra keys match the ones initView reads back.
     */
    public static Intent getIntent(Context context, String user_id, String name) {
        return new Intent(context, UserInfoActivity.class)
                .putExtra("user_id", user_id)
                .putExtra("userName", name);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // getIntent() here is the activity's own intent, not the static factory above.
        user_id = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("userName");
        titleView.setTitle(getString(R.string.s_user_details));
        // The remark entry is hidden when the shown user is the logged-in user.
        llSettingRemark.setVisibility(user_id.equals(WrapperApplication.getImManager().getLoginUser()) ? View.GONE : View.VISIBLE);
        tvFriendRemark.setText(userName);
        isSwitch();
        // All three flags are still false here, so initCl draws every switch in its off state.
        initCl();

        /**延迟保存数据*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay leaves time for the width reads queued by isSwitch, so a switch turned
                // on from the cache usually animates over measured widths.
                saveDataBase();
            }
        }, 200);
    }

    /**
     * Loads the cached record for user_id and applies its mute, pin and blacklist flags. On a miss
     * it inserts a new record with pin off. The mute and pin toggles in onViewClicked and the
     * blacklist callbacks use imVo, so they depend on this having run.
     */
    private void saveDataBase() {
        imVo = BookUserCache.getByUserId(user_id);
        if (imVo != null) {
            // The cache stores mute as an int with 1 meaning on; any other value reads as off.
            isOpenDisturbMessages = imVo.messageNoDisturb == 1;
            // Only switches that are on are redrawn, since initCl has already drawn all three off.
            if (isOpenDisturbMessages) {
                isOpenDisturbMessages();
            }
            isOpenTopChat = imVo.placedTop;
            if (isOpenTopChat) {
                isOpenTopChat();
            }
            isOpenJoinBlacklist = imVo.blackList;
            if (isOpenJoinBlacklist) {
                isOpenJoinBlacklist();
            }
        }
        if (imVo == null) {
            // A fresh record starts with pin off, type 1 and saveBook false; the mute and
            // blacklist fields keep ImVo's defaults, and no switch is redrawn.
            imVo = new ImVo();
            imVo.placedTop = false;
            imVo.saveBook = false;
            imVo.type = 1;
            imVo.userId = user_id;
            BookUserCache.insert(imVo);
        }

    }


    /**
     * 黑名单拉取
     */
    private void searchIsBackList() {
        V2TIMValueCallback<List<V2TIMFriendInfo>> callback = new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                for (int i = 0; i < v2TIMFriendInfos.size(); i++) {
                    if (user_id.equals(v2TIMFriendInfos.get(i).getUserID())) {
                        isOpenJoinBlacklist = true;
                        break;
                    }
                }
                if(isOpenJoinBlacklist){
                    isOpenJoinBlacklist();
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        WrapperApplication.getImManager();
        V2TIMManager.getFriendshipManager().getBlackList(callback);

    }

    /**
     * 初始化开关
     */
    private void initCl() {
        // Each call animates its thumb toward the end given by its flag and passes the same flag
        // to the container's setOpen.
        isOpenDisturbMessages();
        isOpenTopChat();
        isOpenJoinBlacklist();
    }


    @OnClick({R.id.tv_delete, R.id.ll_clear_records, R.id.ll_complaints, R.id.iv_disturb_messages,
            R.id.cl_disturb_messages, R.id.iv_top_chat, R.id.cl_top_chat, R.id.ll_setting_remark,
            R.id.iv_join_blacklist, R.id.cl_join_blacklist
    })
    public void onViewClicked(View view) {
        // Each switch has two ids, its thumb image and its container, and both reach the same
        // case.
        switch (view.getId()) {
            case R.id.ll_setting_remark:/*设置备注和标签*/
                // Sent with request code 24; onActivityResult checks the result code, not this
                // request code.
                startActivityForResult(SettingRemarkActivity.getIntent(mActivity, user_id, userName), 24);
                break;
            case R.id.iv_disturb_messages:/*消息免打扰*/
            case R.id.cl_disturb_messages:
                // Makes sure imVo exists before it is written; saveDataBase either loads the
                // record or inserts a new one.
                if (imVo == null) {
                    saveDataBase();
                }
                // Kept in the local cache as 1 for on and 0 for off, as the group details keep it.
                isOpenDisturbMessages = !isOpenDisturbMessages;
                imVo.messageNoDisturb = isOpenDisturbMessages ? 1 : 0;
                // Mute is stored only in the local cache; no IM call is made.
                BookUserCache.update(imVo);
                isOpenDisturbMessages();
                break;
            case R.id.cl_top_chat:/*置顶聊天*/
            case R.id.iv_top_chat:
                if (imVo == null) {
                    saveDataBase();
                }
                // Pin is flipped and saved locally, then ImEvent(12) is posted to EventBus
                // subscribers.
                isOpenTopChat = !isOpenTopChat;
                imVo.placedTop = isOpenTopChat;
                BookUserCache.update(imVo);
                isOpenTopChat();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(12));
                break;
            case R.id.iv_join_blacklist:/*加入黑名单*/
            case R.id.cl_join_blacklist:
                // The blacklist flag is not flipped here; addOrDeleteBlackList changes it only
                // after the IM call succeeds.
                addOrDeleteBlackList();
                break;
            case R.id.ll_clear_records:/*清空聊天记录*/
                showClearRecords();
                break;
            case R.id.ll_complaints:/*投诉*/
                startActivity(ComplaintsFriendActivity.getIntent(mActivity));
                break;
            case R.id.tv_delete:/*删除*/
                showDelete();
                break;
        }
    }

    /**
     * 添加或者移除黑名单
     */
    private void addOrDeleteBlackList() {

        if (imVo == null) {
            saveDataBase();
        }
        List<String> users = new ArrayList<>();
        users.add(user_id);
        // The current flag selects the call: remove from the blacklist when on, add when off; the
        // list holds only this contact.
        if (isOpenJoinBlacklist) {
            WrapperApplication.getImManager();
            V2TIMManager.getFriendshipManager().deleteFromBlackList(users, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                    // Flag, switch and cache change only on success, followed by ImEvent(10); a
                    // failure leaves them as they were and shows a toast with the code and
                    // description.
                    isOpenJoinBlacklist = false;
                    isOpenJoinBlacklist();
                    imVo.blackList = isOpenJoinBlacklist;
                    BookUserCache.update(imVo);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(10));
                }

                @Override
                public void onError(int code, String desc) {
                    String codeStr = "移出黑名单失败" + code + desc;
                    showToast(codeStr);
                }
            });

        } else {
            WrapperApplication.getImManager();
            V2TIMManager.getFriendshipManager().addToBlackList(users, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                    // Mirrors the removal path, with the flag set true and ImEvent(9) posted.
                    isOpenJoinBlacklist = true;
                    isOpenJoinBlacklist();
                    imVo.blackList = isOpenJoinBlacklist;
                    BookUserCache.update(imVo);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(9));
                }

                @Override
                public void onError(int code, String desc) {
                    String codeStr = "加入黑名单失败" + code + desc;
                    showToast(codeStr);
                }
            });
        }


    }

    /**
     * 消息免打扰
     */
    private void isOpenDisturbMessages() {
        // Example: if clTopChat is 150 wide, ivTopChat is 60 and DensityUtil.dp(7) returns 14,
        // axialMotion is 76, so turning on slides the thumb from 0 to 76 and turning off slides it
        // from 76 back to 0, both over 200 ms.
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.dp(7);
        ObjectAnimator.ofFloat(ivDisturbMessages, "translationX",
                isOpenDisturbMessages ? 0 : axialMotion,
                isOpenDisturbMessages ? axialMotion : 0).setDuration(200).start();
        clDisturbMessages.setOpen(isOpenDisturbMessages);
    }

    /**
     * 置顶开关
     */
    private void isOpenTopChat() {
        // Uses the same geometry as the mute switch, since both widths are read from the top chat
        // switch.
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.dp(7);
        ObjectAnimator.ofFloat(ivTopChat, "translationX",
                isOpenTopChat ? 0 : axialMotion,
                isOpenTopChat ? axialMotion : 0).setDuration(200).start();
        clTopChat.setOpen(isOpenTopChat);
    }

    /**
     * 加入黑名单开关
     */
    private void isOpenJoinBlacklist() {
        // All three switch methods share axialMotion, so each recomputes it before animating.
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.dp(7);
        ObjectAnimator.ofFloat(ivJoinBlacklist, "translationX",
                isOpenJoinBlacklist ? 0 : axialMotion,
                isOpenJoinBlacklist ? axialMotion : 0).setDuration(200).start();
        clJoinBlacklist.setOpen(isOpenJoinBlacklist);
    }

    /**
     * 开关宽高判断
     */
    private void isSwitch() {
        // View.post defers each read until the view is attached and laid out, so getWidth returns
        // the measured width instead of 0.
        clTopChat.post(new Runnable() {
            @Override
            public void run() {
                selectLayoutWidth = clTopChat.getWidth();
            }
        });
        ivTopChat.post(new Runnable() {
            @Override
            public void run() {
                selectBgWidth = ivTopChat.getWidth();
            }
        });
    }


    /**
     * 清空聊天记录
     */
    private void showClearRecords() {

        // A new dialog is built on every call; it spans the full width at the bottom of the screen
        // and cannot be dismissed by touching outside it.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                            case R.id.tv_clear_records:

                                /*清空*/
                                showToast("清空清空");
                                break;
                        }
                    }
                }, R.id.tv_clear_records, R.id.tv_cancel);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_clear_records;
            }
        }.show();

    }


    /**
     * 删除好友
     */
    private void showDelete() {
        // The dialog is built only once; later calls show the same instance.
        if (showDeleteDialog == null) {
            showDeleteDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHolder holder) {
                    // The confirmation text inserts userName into the s_del_friend format string.
                    holder.setText(R.id.tv_del_friend, String.format(getString(R.string.s_del_friend), userName));
                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    dismiss();
                                    break;
                                case R.id.tv_delete:
                                    deleteFriend();
                                    break;
                            }
                        }
                    }, R.id.tv_delete, R.id.tv_cancel);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_delete_friend;
                }
            };
        }
        showDeleteDialog.show();
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        List<String> del_users = new ArrayList<>();
        del_users.add(user_id);
        // Uses TIMFriendshipManager with delete type 1, not the V2TIM manager used for the
        // blacklist.
        TIMFriendshipManager.getInstance().deleteFriends(del_users, 1, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                // On success the cached record is dropped, ImEvent(7) carries the user id to
                // EventBus subscribers, and result code 3 goes back to the caller before the
                // activity closes.
                BookUserCache.deleteByUserId(user_id);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(7, user_id));
                showDeleteDialog.dismiss();
                setResult(3);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the dialog closes and a toast shows the code and description, while
                // the activity stays open.
                String err_code = "UserInfoActivity deleteFriends err code = " + code + ", desc = " + desc;
                showToast(err_code);
                showDeleteDialog.dismiss();
            }
        });
    }

    @Override
    public void showContentView(String msg, BaseVo vo) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 24 with a non-empty "remark" extra updates the shown name; the
        // same intent is then passed back to this activity's caller with result code 24.
        if (resultCode == 24 && data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra("remark"))) {
                userName = data.getStringExtra("remark");
                tvFriendRemark.setText(userName);
                setResult(24, data);
            }
        }
    }
}
