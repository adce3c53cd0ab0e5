/*
 * Shows and edits the settings of one IM group chat: its member grid, name, announcement, and the
 * switches for pinning, do-not-disturb and the saved-contacts flag. initView reads the ChatInfo
 * extra and builds the grid. About 200 ms later saveDataBase loads or creates the local ImVo
 * record, then calls getGroupDetails, which in turn calls getGroupFriendList to fill the adapter.
 * Switch taps flip a boolean field, persist it through BookUserCache or the IM SDK, and replay the
 * knob animation. Child screens report back through onActivityResult, and leaving the group
 * finishes with result code 3.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.ImVo;
import com.quavelio.quavelio.module.im.adapter.ChatGroupDetailsAdapter;
import com.quavelio.quavelio.module.im.vo.FriendVo;
import com.quavelio.quavelio.module.me.ui.FeedBackActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.config.FriendManager;
import lib.core.common.widget.PromptDialog;
import app.config.util.HeadLetterUtils;
import app.config.data.cache.BookUserCache;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.config.event.model.ImEvent;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import org.greenrobot.eventbus.EventBus;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.autolayout.AutoConstraintLayout;
import me.winds.widget.usage.TitleView;

/**
 * Also acts as the FriendManager listener, so setFriendList receives the user's own friend list.
 * The grid uses that list to decide whether tapping a member opens a chat or an add-friend screen.
 */
public class ChatGroupDetailsActivity extends WrapperStatusActivity<CommonPresenter> implements FriendManager.FriendListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_join_blacklist)
    public ImageView ivJoinBlacklist;
    @BindView(R.id.cl_join_blacklist)
    public AutoConstraintLayout clJoinBlacklist;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_group_chat_name)
    public TextView tvGroupChatName;
    @BindView(R.id.tv_group_announcement)
    public TextView tvGroupAnnouncement;
    @BindView(R.id.cl_disturb_messages)
    public AutoConstraintLayout clDisturbMessages;
    @BindView(R.id.cl_top_chat)
    public AutoConstraintLayout clTopChat;
    @BindView(R.id.iv_top_chat)
    public ImageView ivTopChat;
    @BindView(R.id.iv_disturb_messages)
    public ImageView ivDisturbMessages;
    @BindView(R.id.ll_complaints)
    public LinearLayout llComplaints;
    @BindView(R.id.tv_view_all_members)
    public TextView tvViewAllMembers;
    @BindView(R.id.iv_asdfsdf)
    public ImageView ivViewAllMembers;
    /**
     * Holds groupFriendVoList once getGroupFriendList has run. Child clicks are routed through the
     * listener set in initView.
     */
    public ChatGroupDetailsAdapter adapter;
    /**
     * 加入黑名单
     */
    public boolean isOpenJoinBlacklist;
    /**
     * 顶置聊天
     */
    public boolean isOpenTopChat;
    /**
     * 消息免打扰
     */
    public boolean isOpenDisturbMessages;
    /**
     * Comes from the "chatInfo" intent extra. Its id is the group id for every SDK and cache call,
     * including when groupID has not been filled yet.
     */
    public ChatInfo chatInfo;
    /**
     * 群id
     */
    public String groupID;
    /**
     * 群类型
     */
    public String groupType;
    /**
     * 群名称
     */
    public String groupName;
    /**
     * 群主id
     */
    public String groupMinId;
    /**
     * 更换群公告
     */
    public String etInputAnnouncementStr;
    /**
     * The user's friends as delivered by FriendManager. It stays null until setFriendList runs,
     * and member taps do nothing while it is null.
     */
    public List<FriendVo> friendVoList;
    /**
     * Backs the member grid. It holds real members plus the marker entries "-1" and, for the
     * owner, "-2", which every loop that needs real members filters out by identifier.
     */
    public List<FriendVo> groupFriendVoList = new ArrayList<>();
    //开关的宽度和小圆的宽度，用于计算小圆移动的距离
    public int selectLayoutWidth;
    public int selectBgWidth;
    /**
     * Knob travel in pixels, recomputed by each of the three animate methods before it is used.
     */
    public int axialMotion;
    /**
     * Up to nine member face URLs, passed to the group QR screen.
     */
    public String[] friendUrl;
    /**
     * Local cache row for this group. It stays null until saveDataBase runs, and the pin and
     * saved-contacts taps are ignored until then.
     */
    public ImVo imVo;

    @Override
    public int getViewLayout() {
        return R.layout.activity_chat_group_details;
    }

    /**
     * The extra is read back in initView with getSerializableExtra under the same "chatInfo" key.
     */
    public static Intent getIntent(Context context, ChatInfo chatInfo) {
        return new Intent(context, ChatGroupDetailsActivity.class)
                .putExtra("chatInfo", chatInfo);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent intent) {
        super.initView(savedInstanceState, mTitleView, intent);
        // The listener is registered before loadFriends so the loaded list reaches setFriendList.
        FriendManager.setListener(this);
        FriendManager.loadFriends();
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        // Queues the width measurements before the switches are animated. Until those posted
        // runnables run, both widths are zero.
        isSwitch();

        adapter = new ChatGroupDetailsAdapter();
        // Five columns, so the grid wraps every five entries, markers included.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.iv_cgd_img, R.id.iv_cgd_add_group);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_cgd_img: {
                        FriendVo friendVo = ChatGroupDetailsActivity.this.adapter.getItem(position);
                        // Without the friend list the code cannot tell friend from stranger, so
                        // the tap is ignored.
                        if (friendVoList == null) {
                            break;
                        }
                        // A member who is already a friend opens a one-to-one chat. Otherwise the
                        // loop ends without returning and the add-friend screen is opened with
                        // request code 9.
                        for (int i = 0; i < friendVoList.size(); i++) {
                            if (friendVo.identifier.equals(friendVoList.get(i).identifier)) {
                                ChatInfo chatInfo = new ChatInfo();
                                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                                chatInfo.setChatName(friendVo.nickName);
                                chatInfo.setId(friendVo.identifier);
                                startActivity(ChatActivity.getIntent(mActivity, chatInfo, 1));
                                return;
                            }
                        }
                        startActivityForResult(AddFriendActivity.getIntent(mActivity, 0,
                                        friendVo.identifier),
                                9);
                        break;
                    }
                    case R.id.iv_cgd_add_group: {
                        List<FriendVo> vos = new ArrayList<>();
                        // Copies every real member into fresh FriendVo objects for the contact
                        // picker, skipping both markers and computing the head letter from the
                        // nickname.
                        for (int i = 0; i < ChatGroupDetailsActivity.this.adapter.getData().size(); i++) {
                            FriendVo item = ChatGroupDetailsActivity.this.adapter.getItem(i);
                            if (item.identifier.equals("-1") || item.identifier.equals("-2")) {
                                continue;
                            }
                            //如果是群主  就不能把自己传到选择人页面
                            if (!WrapperApplication.getMember().user_id.equals(groupMinId) || !item.identifier.equals(groupMinId)) {
                                FriendVo friendVo = new FriendVo();
                                friendVo.identifier = item.identifier;
                                friendVo.nickName = item.getNickName();
                                friendVo.faceUrl = item.getFaceUrl();
                                friendVo.headLetter = HeadLetterUtils.getHeadLetter(friendVo.nickName);
                                friendVo.headLetterStr = String.valueOf(friendVo.headLetter);
                                vos.add(friendVo);
                            }
                        }
                        FriendVo item = ChatGroupDetailsActivity.this.adapter.getItem(position);
                        // The "-1" marker opens the picker in mode 1, and any other entry carrying
                        // this child view opens it in mode 2. Both use request code 1, whose
                        // result is handled in onActivityResult.
                        if (item.identifier.equals("-1")) {
                            startActivityForResult(SelectedContactActivity.getIntent(mActivity, vos, groupID, 1), 1);
                        } else { //删除群好友
                            startActivityForResult(SelectedContactActivity.getIntent(mActivity, vos, groupID, 2), 1);
                        }
                        break;
                    }
                }
            }
        });
        // Draws all three switches in their initial off state before the cached values are known.
        initCl();
        // After 200 ms the cache row is loaded and the group details chain starts. By then the
        // posted width measurements have normally run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveDataBase();
            }
        }, 200);

    }

    /**
     * Records the full switch width and the knob width once each view has been laid out. One pair
     * of widths is shared by all three switches.
     */
    private void isSwitch() {
        clDisturbMessages.post(new Runnable() {
            @Override
            public void run() {
                selectLayoutWidth = clDisturbMessages.getWidth();
            }
        });
        ivDisturbMessages.post(new Runnable() {
            @Override
            public void run() {
                selectBgWidth = ivDisturbMessages.getWidth();
            }
        });
    }

    /**
     * Animates each switch to match its current boolean field.
     */
    private void initCl() {
        isOpenDisturbMessages();
        isOpenTopChat();
        isOpenJoinBlacklist();
    }

    @OnClick({R.id.cl_disturb_messages, R.id.ll_complaints, R.id.tv_clear_records, R.id.ll_group_qr, R.id.iv_join_blacklist, R.id.cl_join_blacklist,
            R.id.ll_group_chat_name, R.id.ll_group_announcement, R.id.cl_top_chat, R.id.iv_top_chat, R.id.tv_view_all_members, R.id.iv_disturb_messages, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Several cases list both the row and its icon, so a tap on either does the same thing.
        switch (view.getId()) {
            case R.id.cl_top_chat:
            case R.id.iv_top_chat: {//置顶聊天
                if (imVo == null) {
                    break;
                }
                // Pinning is kept only in the local cache, never in the IM SDK. Result 1 and
                // ImEvent(12) tell other screens to refresh.
                isOpenTopChat = !isOpenTopChat;
                imVo.placedTop = isOpenTopChat;
                BookUserCache.updateTop(imVo);
                isOpenTopChat();
                setResult(1);
                EventBus.getDefault().post(new ImEvent(12));
                break;
            }
            case R.id.cl_disturb_messages:
            case R.id.iv_disturb_messages: {//消息免打扰
                // Do-not-disturb changes only after the SDK confirms, unlike the two local-only
                // switches.
                setReceiveMessageOpt();
                break;
            }
            case R.id.cl_join_blacklist:
            case R.id.iv_join_blacklist: {//移入黑名单
                if (imVo == null) {
                    break;
                }
                // The saved-contacts flag is stored as imVo.saveBook, followed by ImEvent(13).
                isOpenJoinBlacklist = !isOpenJoinBlacklist;
                imVo.saveBook = isOpenJoinBlacklist;
                BookUserCache.update(imVo);
                isOpenJoinBlacklist();
                setResult(1);
                EventBus.getDefault().post(new ImEvent(13));
                break;
            }
            case R.id.ll_group_qr:
                startActivity(QrGroupActivity.getIntent(mActivity, groupID, groupName, friendUrl));
                break;
            case R.id.ll_group_chat_name: {    //修改群名称
                // Passes the text currently shown so the child screen can prefill it. Its reply,
                // result code 2, arrives in onActivityResult.
                groupName = tvGroupChatName.getText().toString();
                startActivityForResult(ModifyGroupChatNameActivity.getIntent(mActivity, groupName), 2);
                break;
            }
            case R.id.ll_group_announcement: {    //修改群公告
                etInputAnnouncementStr = tvGroupAnnouncement.getText().toString();
                // The last argument is true only when the current user is the group owner, as
                // known from groupMinId.
                startActivityForResult(GroupAnnouncementActivity.getIntent(mActivity, etInputAnnouncementStr, WrapperApplication.getMember().user_id.equals(groupMinId)), 2);
                break;
            }
            case R.id.tv_delete: {    //退出群聊
                buildAlertDialog();
                break;
            }
            case R.id.tv_clear_records:
                showClearRecords();
                break;
            case R.id.tv_view_all_members: {
                // Passes the user's friend list, which may still be null, along with the group id.
                startActivity(GroupMembersActivity.getIntent(mActivity, groupID, friendVoList));
                break;
            }
            case R.id.ll_complaints:   //投诉
                startActivity(FeedBackActivity.getIntent(mActivity, 1));
                break;
            default:
                break;
        }
    }

    /**
     * Removes the group through the app server rather than the IM SDK. The reply arrives in
     * showContentView, which matches it by this same URL.
     */
    private void quitGroup(String groupId) {
        presenter.postData("api/im/delete_group.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("group_id", groupId)
                        .build(), BaseVo.class);
    }

    private void buildAlertDialog() {
        PromptDialog exitGroupDialog = new PromptDialog(mActivity);
        exitGroupDialog.setHelperCallback(new BaseDialog.HelperCallback() {
            @Override
            public void help(Dialog dialog, DialogViewHolder dialogViewHolder) {
                dialogViewHolder.setText(R.id.tv_dialog_title, getString(R.string.s_exit_group));
                dialogViewHolder.setOnClickListener(R.id.tv_commit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares the user's id with groupMinId, which is only set once
                        // getGroupDetails has succeeded.
                        if (WrapperApplication.getMember().user_id.equals(groupMinId)) { //群主先转让再退群
                            transferGroupOwner();
                        } else {
                            quitGroup();
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * 解散群
     */
    private void dismissGroup() {
        // Dismisses the group through the SDK. On success it toasts, returns result 3 and
        // finishes. Errors are ignored.
        WrapperApplication.getImManager().dismissGroup(chatInfo.getId(), new V2TIMCallback() {
            @Override
            public void onError(int code, final String desc) {
            }

            @Override
            public void onSuccess() {
                showToast(getString(R.string.s_group_dissolved));
                setResult(3);
                finish();
            }
        });
    }

    /**
     * 群主转让
     */
    private void transferGroupOwner() {
        // Works on a copy, so removing entries does not change the grid's data.
        List<FriendVo> infos = new ArrayList<>();
        infos.addAll(this.groupFriendVoList);
        // Walks backwards so removals do not shift the indexes still to be visited. It drops the
        // current user and both markers.
        for (int i = infos.size() - 1; i >= 0; i--) {
            FriendVo group = infos.get(i);
            if (group.identifier.equals(WrapperApplication.getMember().user_id)) {
                infos.remove(i);
                continue;
            }
            if (group.identifier.equals("-1")
                    || group.identifier.equals("-2")) {
                infos.remove(i);
                continue;
            }
        }
        // With no other member left, the group is deleted through the server request instead of
        // being transferred.
        if (infos.size() != 0) {
            // Defaults to the first remaining member. The loop below replaces it with any
            // remaining member who joined earlier, so the earliest joiner is chosen.
            String identifier = infos.get(0).identifier;
            String nickName = infos.get(0).nickName;
            FriendVo earliest = infos.get(0);
            // Example: remaining join times 300, 120, 200 start with 300, switch to 120 at the
            // second entry, then keep 120. The member who joined at 120 becomes owner, and equal
            // times keep the earlier list entry.
            for (int i = 0; i < infos.size(); i++) {
                FriendVo group = infos.get(i);
                if (group.JoinTime < earliest.JoinTime) {
                    earliest = group;
                    identifier = group.identifier;
                    nickName = group.nickName;
                }
            }
            // Captured in an effectively final local so the callback below can read it.
            String finalNickName = nickName;
            WrapperApplication.getImManager().getGroupManager().transferGroupOwner(chatInfo.getId(), identifier, new V2TIMCallback() {
                @Override
                public void onError(int code, final String desc) {
                    // A failed transfer shows the SDK's message and the user stays in the group.
                    showToast(desc);
                }

                @Override
                public void onSuccess() {
                    MessageCustom messageCustom = new MessageCustom();
                    messageCustom.version = TUIKitConstants.version;
                    messageCustom.businessID = "group_create";
                    messageCustom.opUser = WrapperApplication.getMember().nick_name;
                    // The custom group message announces the transfer. Once the send completes,
                    // whether or not it succeeds, the former owner leaves.
                    messageCustom.content = "转让群主给\"" + finalNickName + "\"";
                    String data = new Gson().toJson(messageCustom);
                    V2TIMMessage v2TIMMessage = MessageInfoUtil.buildGroupCustomMessage(data);
                    // Sent to groupID, the id copied from the group info, with default priority
                    // and no push settings.
                    V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                            false, null, new V2TIMSendCallback<V2TIMMessage>() {
                                @Override
                                public void onSuccess(V2TIMMessage v2TIMMessage) {
                                    quitGroup();
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    quitGroup();
                                }

                                @Override
                                public void onProgress(int progress) {

                                }
                            });
                }
            });
        } else {
            quitGroup(chatInfo.getId());
        }
    }

    /**
     * 退群
     */
    private void quitGroup() {
        // Uses groupID, which getGroupDetails sets on both its success and error paths.
        WrapperApplication.getImManager().quitGroup(groupID, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // Only this one error code produces a toast. Every other failure is silent.
                if (code == 10009) {
                    showToast("请联系客服解散该群");
                }
            }

            @Override
            public void onSuccess() {
                //退群成功
                showToast(getString(R.string.refund_success));
                // Result 3 tells the caller the user has left. The event and the cache delete let
                // the group be removed from other lists and from local storage.
                setResult(3);
                finish();
                EventBus.getDefault().post(new ImGroupEvent(groupID, 6));
                BookUserCache.delete(chatInfo.getId());
            }
        });
    }

    /**
     * 获取群资料
     */
    private void getGroupDetails() {
        List<String> groupIDList = new ArrayList<>();
        // Asks for one group only, so at most one result is read.
        groupIDList.add(chatInfo.getId());
        WrapperApplication.getImManager().getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int code, final String desc) {
                // Even on failure, groupID is taken from chatInfo so that leaving the group and
                // listing members can still proceed.
                groupID = chatInfo.getId();
                getGroupFriendList();
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result stops the chain here, so the member grid is never filled.
                if (v2TIMGroupInfoResults.size() == 0) {
                    return;
                }
                V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                groupID = v2TIMGroupInfo.getGroupID();
                groupType = v2TIMGroupInfo.getGroupType();
                groupName = v2TIMGroupInfo.getGroupName();
                etInputAnnouncementStr = v2TIMGroupInfo.getNotification();

                // Empty name or announcement values leave the layout's default text in place.
                if (!TextUtils.isEmpty(groupName)) {
                    tvGroupChatName.setText(groupName);
                }
                if (!TextUtils.isEmpty(etInputAnnouncementStr)) {
                    tvGroupAnnouncement.setText(v2TIMGroupInfo.getNotification());
                }
                // The owner id decides the owner-only paths: the "-2" marker, the transfer before
                // leaving, and the editable announcement.
                groupMinId = v2TIMGroupInfo.getOwner();
                // Receive option 2 is the value setReceiveMessageOpt writes to turn do-not-disturb
                // on, so the switch is turned on to match the server.
                if (v2TIMGroupInfo.getRecvOpt() == 2) {
                    isOpenDisturbMessages = true;
                    isOpenDisturbMessages();
                }
                getGroupFriendList();
            }
        });
    }


    /**
     * Sorts by join time, latest first, by reversing the arguments to Double.compare.
     */
    public static class JoinTimeComparator implements Comparator<FriendVo> {
        @Override
        public int compare(FriendVo a, FriendVo b) {
            return Double.compare(b.JoinTime, a.JoinTime);
        }
    }

    /**
     * Sorts by role, highest value first.
     */
    public static class RoleComparator implements Comparator<FriendVo> {
        @Override
        public int compare(FriendVo a, FriendVo b) {
            return Float.compare(b.role, a.role);
        }
    }


    /**
     * 获取群好友列表
     */
    private void getGroupFriendList() {
        // Requests all member kinds starting at sequence 0. Only this first page is shown, and the
        // returned next sequence decides whether "view all" appears.
        WrapperApplication.getImManager().getGroupManager().getGroupMemberList(chatInfo.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // The list is cleared and refilled on each call, so reloading after the picker
                // returns does not duplicate entries.
                groupFriendVoList.clear();
                List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                for (int i = 0; i < memberInfoList.size(); i++) {
                    V2TIMGroupMemberFullInfo item = memberInfoList.get(i);
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = item.getUserID();
                    // A friend remark, when set, is shown instead of the member's own nickname.
                    friendVo.nickName = TextUtils.isEmpty(item.getFriendRemark()) ? item.getNickName() : item.getFriendRemark();
                    friendVo.faceUrl = item.getFaceUrl();
                    friendVo.role = item.getRole();
                    friendVo.JoinTime = item.getJoinTime();
                    groupFriendVoList.add(friendVo);
                }
                int groupUserSize = groupFriendVoList.size();
                // Caps the face list at nine. Example: 12 members give 9 URLs and 4 members give
                // 4. They are taken in SDK order, before markers are added or the list is sorted.
                groupUserSize = groupUserSize > 9 ? 9 : groupUserSize;
                friendUrl = new String[groupUserSize];
                for (int i = 0; i < friendUrl.length; i++) {
                    friendUrl[i] = groupFriendVoList.get(i).getFaceUrl();
                }
                FriendVo groupFriendVo = new FriendVo();
                groupFriendVo.identifier = "-1";
                groupFriendVoList.add(groupFriendVo);
                if (WrapperApplication.getMember().user_id.equals(groupMinId)) { //群主
                    groupFriendVo = new FriendVo();
                    groupFriendVo.identifier = "-2";
                    groupFriendVoList.add(groupFriendVo);
                }
                // Collections.sort is stable, so sorting by join time and then by role leaves the
                // list ordered by role descending, with equal roles keeping latest-joined first.
                // The markers are sorted together with the members.
                Collections.sort(groupFriendVoList, new JoinTimeComparator());
                Collections.sort(groupFriendVoList, new RoleComparator());
                // Only a list of exactly 51 entries is trimmed, by removing index 49. Example: 49
                // members seen by the owner, plus 2 markers, gives 51, which drops to 50.
                if (groupFriendVoList.size() == 51) {
                    groupFriendVoList.remove(49);
                }
                adapter.setNewInstance(groupFriendVoList);
                adapter.notifyDataSetChanged();
                processShowContentView();
                // A positive next sequence means the SDK has more members than this page, so the
                // "view all" link is shown.
                if (v2TIMGroupMemberInfoResult.getNextSeq() > 0) {
                    tvViewAllMembers.setVisibility(View.VISIBLE);
                } else {
                    tvViewAllMembers.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Loads the saved switch states for this group, and only animates switches that are on,
     * because initCl already drew them all off.
     */
    private void saveDataBase() {
        imVo = BookUserCache.query(chatInfo.getId());

        if (imVo != null) {
            isOpenDisturbMessages = imVo.messageNoDisturb == 1;
            if (isOpenDisturbMessages) {
                isOpenDisturbMessages();
            }
            isOpenTopChat = imVo.placedTop;
            if (isOpenTopChat) {
                isOpenTopChat();
            }
            isOpenJoinBlacklist = imVo.saveBook;
            if (isOpenJoinBlacklist) {
                isOpenJoinBlacklist();
            }
        }
        // When no row exists, a default one is stored: do-not-disturb -1 (read as off, since only
        // 1 means on), not pinned, saved-contacts on, type 2. That saved-contacts switch is then
        // animated on.
        if (imVo == null) {
            imVo = new ImVo();
            imVo.messageNoDisturb = -1;
            imVo.placedTop = false;
            imVo.saveBook = true;
            imVo.type = 2;
            imVo.groupId = chatInfo.getId();
            BookUserCache.insert(imVo);
            isOpenJoinBlacklist = true;
            isOpenJoinBlacklist();
        }
        // Starts the network chain only after imVo exists, so later toggles have a row to update.
        getGroupDetails();
    }


    //移动的距离
    private void isOpenJoinBlacklist() {
        //小圆 移动的距离=整个选择的宽度-选择中小圆的宽度-7
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.scaleSize(7);

        // Turning on animates from 0 to the full travel, and turning off animates back to 0.
        // Example: a switch 120 px wide with a 50 px knob and 7 scaled to 7 px gives 63 px of
        // travel.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivJoinBlacklist, "translationX", isOpenJoinBlacklist ? 0 : axialMotion, isOpenJoinBlacklist ? axialMotion : 0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        // setOpen updates the switch container's own open state alongside the knob position.
        clJoinBlacklist.setOpen(isOpenJoinBlacklist);
    }

    //移动的距离
    private void isOpenTopChat() {
        //小圆 移动的距离=整个选择的宽度-选择中小圆的宽度-7
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.scaleSize(7);
        // Same travel and direction rule as the saved-contacts switch, applied to the pin knob.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivTopChat, "translationX", isOpenTopChat ? 0 : axialMotion, isOpenTopChat ? axialMotion : 0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        clTopChat.setOpen(isOpenTopChat);
    }

    //移动的距离
    private void isOpenDisturbMessages() {
        //小圆 移动的距离=整个选择的宽度-选择中小圆的宽度-7
        axialMotion = selectLayoutWidth - selectBgWidth - DensityUtil.scaleSize(7);
        // Same rule for the do-not-disturb knob. It is called both from the cache, the server
        // option and a confirmed toggle.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivDisturbMessages, "translationX", isOpenDisturbMessages ? 0 : axialMotion, isOpenDisturbMessages ? axialMotion : 0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        clDisturbMessages.setOpen(isOpenDisturbMessages);
    }


    //提示弹窗
    private void showAcDialog(String content) {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder viewHolder) {
                viewHolder.setText(R.id.dialog_prompt, content);
                viewHolder.setText(R.id.tv_determine, ChatGroupDetailsActivity.this.getString(R.string.s_i_know));
                viewHolder.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_determine) {
                            dismiss();
                        }
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, DensityUtil.scaleSize(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v2;
            }
        }.show();
    }


    //删除聊天记录
    private void showClearRecords() {
        // A bottom sheet with cancel and clear buttons. Cancel dismisses it, while clear only
        // shows a toast and leaves the sheet open.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder viewHolder) {
                viewHolder.setOnClickListeners(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       switch (v.getId()) {
                                                           case R.id.tv_cancel:
                                                               dismiss();
                                                               break;
                                                           case R.id.tv_clear_records: {//清空聊天记录
                                                               showToast("清空清空");
                                                               break;
                                                           }
                                                           default:
                                                               break;
                                                       }
                                                   }
                                               }
                        , R.id.tv_clear_records, R.id.tv_cancel);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_clear_records;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
        }.show();
    }

    /**
     * Dispatches on result code alone, not on request code. Code 2 carries a new name or
     * announcement, and code 1 means members changed in the picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            if (data != null) {
                // Blanks both fields first, so a missing extra leaves an empty value that
                // setNotification then skips rather than reusing old text.
                groupName = "";
                etInputAnnouncementStr = "";
                groupName = data.getStringExtra("groupName");
                etInputAnnouncementStr = data.getStringExtra("announcement");
                setNotification(groupName, etInputAnnouncementStr, null);
            }

        } else if (resultCode == 1) {//群成员变化后刷新
            getGroupFriendList();
            // Result 1 tells the caller the group changed.
            setResult(1);
        }
    }


    //设置群资料
    private void setNotification(String groupName, String etInputAnnouncementStr, String groupFace) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(chatInfo.getId());
        // Only non-empty values are put into the info, so a blank name or announcement leaves that
        // server field unchanged.
        if (!TextUtils.isEmpty(etInputAnnouncementStr)) {
            info.setNotification(etInputAnnouncementStr);
        }
        if (!TextUtils.isEmpty(groupName)) {
            info.setGroupName(groupName);
        }
        if (!TextUtils.isEmpty(groupFace)) {
            info.setFaceUrl(groupFace);
        }

        WrapperApplication.getImManager().getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, final String desc) {
            }

            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                // When both values changed, the same intent gains both extras and setResult runs
                // twice with it, so the caller receives both keys.
                if (!TextUtils.isEmpty(etInputAnnouncementStr)) {
                    tvGroupAnnouncement.setText(etInputAnnouncementStr);
                    showToast(getString(R.string.s_set_group_bulletin_successful));
                    intent.putExtra("GroupAnnouncement", etInputAnnouncementStr);
                    setResult(2, intent);
                }

                if (!TextUtils.isEmpty(groupName)) {
                    tvGroupChatName.setText(groupName);
                    showToast(getString(R.string.s_modified_group_ame_successfully));
                    intent.putExtra("groupName", groupName);
                    setResult(2, intent);
                }
            }
        });
    }

    /**
     * 设置免打扰
     */
    private void setReceiveMessageOpt() {
        int type;
        // 0 turns do-not-disturb off and 2 turns it on, matching the value read in
        // getGroupDetails.
        if (isOpenDisturbMessages) {
            type = 0;
        } else {
            type = 2;
        }
        WrapperApplication.getImManager().getGroupManager().setReceiveMessageOpt(chatInfo.getId(), type, new V2TIMCallback() {
            @Override
            public void onError(int code, final String desc) {
            }

            @Override
            public void onSuccess() {
                // The flag flips only in the success callback, so a failed request leaves the
                // switch as it was. The cache stores 1 for on and 0 for off, followed by
                // ImEvent(15).
                isOpenDisturbMessages = !isOpenDisturbMessages;
                isOpenDisturbMessages();
                imVo.messageNoDisturb = isOpenDisturbMessages ? 1 : 0;
                BookUserCache.update(imVo);
                EventBus.getDefault().post(new ImEvent(15));
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void setFriendList(List<FriendVo> list) {
        // Replaces the friend list used by member taps and by the members screen.
        this.friendVoList = list;
    }

    @Override
    public void showContentView(String urlFlag, BaseVo vo) {
        super.showContentView(urlFlag, vo);
        // Matches the server delete request from quitGroup(String) and then runs the same exit
        // steps as a successful SDK quit.
        if (urlFlag.contains("api/im/delete_group.html")) {
            showToast(getString(R.string.refund_success));
            setResult(3);
            finish();
            EventBus.getDefault().post(new ImGroupEvent(groupID, 6));
            BookUserCache.delete(chatInfo.getId());
        }
    }
}
