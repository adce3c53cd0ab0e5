/*
 * A contact picker that serves three group tasks, chosen by the "type" extra: creating a group,
 * inviting contacts into a group, or removing members. A HintSideBarFragment shows the contacts
 * and reports each change of selection through selectedFriend. The activity mirrors that selection
 * as a horizontal row of chips, and tapping a chip removes it from both the fragment and the row.
 * The count button runs the task for the current type through the IM group manager, and a
 * successful task ends the screen with result TYPE_CONTACT. The search box passes keywords to the
 * fragment, and hintSideBarType decides whether the select-all controls are visible.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;
import com.quavelio.quavelio.module.im.adapter.SelectedContactAdapter;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import app.config.data.cache.BookUserCache;
import app.config.event.model.ImEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

public class SelectedContactActivity extends WrapperMvpActivity<CommonPresenter> implements HintSideBarFragment.FriendSelectionListener {

    /**
     * The values of the "type" extra; TYPE_CONTACT is also the result code that every success path
     * passes to setResult.
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CONTACT = 1;
    public static final int TYPE_REMOVE = 2;

    @BindView(R.id.iv_sc_search)
    public ImageView ivScSearch;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_input_sc_search)
    public EditText etInputScSearch;
    @BindView(R.id.iv_all_selected)
    public ImageView ivAllSelected;
    @BindView(R.id.tv_all_se)
    public TextView tvAllSe;
    @BindView(R.id.tv_selected_number)
    public BaseTextView tvSelectedNumber;
    //页面类型：建群、邀请联系人或移除成员
    public int type;
    /**
     * The chip row of selected friends; its data is the member source that all three group tasks
     * read.
     */
    public SelectedContactAdapter adapter;
    /**
     * Created in initView; every selection change and search goes through it.
     */
    public HintSideBarFragment fragment;
    /**
     * A value of 0 shows the select-all controls and clears the search box; any other value hides
     * those controls. A search sets it to 1, and otherwise it is copied from the fragment's
     * callback.
     */
    public int hintSideBarType;
    public String keyWord;
    public String groupID;
    /**
     * Both buffers are built in createGroupFace from the same nicknames joined by "、".
     * stringBuffer feeds the invitation text, and stringBufferGroupName feeds the group name. They
     * stay null until the first name is appended.
     */
    public StringBuffer stringBuffer = null;
    public StringBuffer stringBufferGroupName = null;
    /**
     * Only the creation intent carries this; when present, that user becomes an extra member and
     * is named first.
     */
    public TIMUserProfile timUserProfile;

    /**
     * Supplied for the invite and remove types and handed to the fragment.
     */
    public List<FriendVo> friendVoList;
    /**
     * Rebuilt on every createGroupFace call and read by createGroup.
     */
    public List<V2TIMCreateGroupMemberInfo> memberInfoList;

    @Override
    public int getViewLayout() {
        return R.layout.activity_selected_contact;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        timUserProfile = (TIMUserProfile) getIntent().getSerializableExtra("timUserProfile");
        // A missing extra defaults to 0, which is TYPE_GROUP.
        type = getIntent().getIntExtra("type", 0);
        adapter = new SelectedContactAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The id is read before adapter.delete, because deleting shifts the positions. The
                // search icon returns once the last chip is gone.
                fragment.delete(SelectedContactActivity.this.adapter.getItem(position).identifier);
                SelectedContactActivity.this.adapter.delete(position);
                setShowScSearch(SelectedContactActivity.this.adapter.getData().size() == 0);
            }
        });
        // A type outside 0 to 2 sets no title and falls through to the fragment built without a
        // list.
        switch (type) {
            case TYPE_GROUP:
                titleView.setTitle(getString(R.string.s_create_group_chat));
                break;
            case TYPE_REMOVE:
                titleView.setTitle(getString(R.string.s_remove_members));
                groupID = getIntent().getStringExtra("groupID");
                friendVoList = (List<FriendVo>) getIntent().getSerializableExtra("friendVoList");
                break;
            case TYPE_CONTACT:
                titleView.setTitle(getString(R.string.s_select_contacts));
                groupID = getIntent().getStringExtra("groupID");
                friendVoList = (List<FriendVo>) getIntent().getSerializableExtra("friendVoList");
                break;
        }
        // Remove and invite hand the given friend list to the fragment; creating a group builds
        // the fragment without one.
        if (type == TYPE_REMOVE || type == TYPE_CONTACT) {
            fragment = HintSideBarFragment.newInstance(this, type, friendVoList);
        } else {
            fragment = HintSideBarFragment.newInstance(this, type);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_hint_side_bar, fragment);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // fragment may then be missing after a restore.
        fragmentTransaction.commitAllowingStateLoss();

        initSearch();
    }

    @Override
    public void showContentView(String info, BaseVo baseVo) {

    }

    private void initSearch() {
        etInputScSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etInputScSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyWord = etInputScSearch.getText().toString();
                // An empty keyword consumes the action without searching and leaves the select-all
                // state unchanged.
                if (TextUtils.isEmpty(keyWord)) {
                    return true;
                }
                fragment.searchKeyWord(keyWord);
                // Switching to 1 hides select-all while search results are shown.
                hintSideBarType = 1;
                isShowSelectedAll();
                return true;
            }
        });
    }

    private void setShowScSearch(boolean showScSearch) {
        if (showScSearch) {
            ivScSearch.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the icon takes no space while chips are present.
            ivScSearch.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_all_selected, R.id.tv_selected_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_all_selected:
                // This passes the opposite of the icon's current state. The icon itself changes
                // only when the fragment calls selectedFriend back.
                fragment.selectedAll(!ivAllSelected.isSelected());
                break;
            case R.id.tv_selected_number:
                // The count button starts the task for this screen's type; an unknown type does
                // nothing.
                switch (type) {
                    case TYPE_GROUP:
                        createGroupFace();
                        break;
                    case TYPE_CONTACT:
                        inviteUserToGroup();
                        break;
                    case TYPE_REMOVE:
                        kickGroupMember();
                        break;
                }
                break;
        }
    }

    @Override
    public void selectedFriend(List<FriendVo> friendVoList, boolean isSelected, int type) {
        setShowScSearch(friendVoList.size() == 0);
        adapter.setNewInstance(friendVoList);
        adapter.notifyDataSetChanged();
        ivAllSelected.setSelected(isSelected);
        tvSelectedNumber.setText(String.format(getString(R.string.s_complete), String.valueOf(friendVoList.size())));
        this.hintSideBarType = type;
        isShowSelectedAll();
    }

    private void isShowSelectedAll() {
        // Clearing the text on a return to mode 0 drops the keyword of the finished search.
        if (hintSideBarType == 0) {
            ivAllSelected.setVisibility(View.VISIBLE);
            tvAllSe.setVisibility(View.VISIBLE);
            etInputScSearch.setText("");
        } else {
            ivAllSelected.setVisibility(View.GONE);
            tvAllSe.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The intent for the create-group type; the profile is later read with getSerializableExtra.
     */
    public static Intent getIntent(Context context, TIMUserProfile timUserProfile, int type) {
        return new Intent(context, SelectedContactActivity.class)
                .putExtra("timUserProfile", timUserProfile)
                .putExtra("type", type);
    }

    /**
     * The cast throws ClassCastException if the list's class does not implement Serializable.
     */
    public static Intent getIntent(Context context, List<FriendVo> friendVoList, String groupId, int type) {
        return new Intent(context, SelectedContactActivity.class)
                .putExtra("friendVoList", (Serializable) friendVoList)
                .putExtra("groupID", groupId)
                .putExtra("type", type);
    }

    /**
     * Builds the member list and the name text. With profile user A and chips B and C, the members
     * are [A, B, C] and both buffers read "A、B、C". Without a profile, the first chip starts the
     * buffers.
     */
    private void createGroupFace() {

        String[] urls = new String[adapter.getData().size()];
        memberInfoList = new ArrayList<>();
        // Resetting these on each tap keeps names from a previous attempt out of the text.
        stringBuffer = null;
        stringBufferGroupName = null;

        if (timUserProfile != null) {
            V2TIMCreateGroupMemberInfo v2TIMCreateGroupMemberInfo = new V2TIMCreateGroupMemberInfo();
            v2TIMCreateGroupMemberInfo.setUserID(timUserProfile.getIdentifier());
            memberInfoList.add(v2TIMCreateGroupMemberInfo);
            stringBuffer = new StringBuffer();
            stringBufferGroupName = new StringBuffer();
            stringBuffer.append(timUserProfile.getNickName());
            stringBufferGroupName.append(timUserProfile.getNickName());
        }

        for (int i = 0; i < adapter.getData().size(); i++) {
            V2TIMCreateGroupMemberInfo v2TIMCreateGroupMemberInfo = new V2TIMCreateGroupMemberInfo();
            v2TIMCreateGroupMemberInfo.setUserID(adapter.getData().get(i).identifier);
            memberInfoList.add(v2TIMCreateGroupMemberInfo);

            if (stringBuffer == null) {
                stringBuffer = new StringBuffer();
                stringBufferGroupName = new StringBuffer();
                stringBuffer.append(adapter.getData().get(i).nickName);
                stringBufferGroupName.append(adapter.getData().get(i).nickName);

            } else {
                stringBuffer.append("、").append(adapter.getData().get(i).nickName);
                stringBufferGroupName.append("、").append(adapter.getData().get(i).nickName);
            }
            urls[i] = adapter.getData().get(i).getFaceUrl();
        }
        // With a profile, a size of 1 means only that user and no chips. Without one, no chips
        // gives 0. Either way a toast is shown and no group is created.
        if (timUserProfile != null) {
            if (memberInfoList.size() == 1) {
                showToast(getString(R.string.s_select_one_friend));
                return;
            }
        } else {
            if (memberInfoList.size() == 0) {
                showToast(getString(R.string.s_select_one_friend));
                return;
            }
        }
        createGroup();
    }

    private void createGroup() {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        // The size check above means at least one name was appended, so the buffer is not null
        // here.
        String groupName = stringBufferGroupName.toString();
        // The name is cut to 10 chars: "Alice、Bob、Carol" (15) becomes "Alice、Bob、".
        if (groupName.length() > 10) {
            groupName = groupName.substring(0, 10);
        }
        info.setGroupName(groupName);
        info.setGroupType("Work");
        info.setIntroduction("这是一个群聊Android");
        info.setNotification("");
        List<V2TIMCreateGroupMemberInfo> memberInfos = memberInfoList;
        // The invitation uses stringBuffer, the full name list, so it is not shortened like the
        // group name.
        StringBuffer inviteMessage = new StringBuffer().append("邀请").append(stringBuffer).append("加入群聊");

        V2TIMManager timManager = WrapperApplication.getImManager();
        timManager.getGroupManager().createGroup(info, memberInfos, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(final String groupID) {

                // On success the group is cached locally and an ImEvent with code 16 and the new
                // id is posted before the creation message is built.
                GroupInfoVo groupInfoVo = new GroupInfoVo();
                groupInfoVo.groupId = groupID;
                groupInfoVo.groupName = info.getGroupName();
                BookUserCache.insertGroupInfo(groupInfoVo);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(16, groupID));
                Gson gson = new Gson();
                MessageCustom messageCustom = new MessageCustom();
                messageCustom.version = TUIKitConstants.version;
                // The custom message is MessageCustom as JSON, tagged "group_create", with the
                // current member's nickname as opUser and the invitation as content.
                messageCustom.businessID = "group_create";
                messageCustom.opUser = WrapperApplication.getMember().nick_name;
                messageCustom.content = inviteMessage.toString();
                V2TIMMessage v2TIMMessage = MessageInfoUtil.buildGroupCustomMessage(gson.toJson(messageCustom));
                //稍等片刻再发送建群消息
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interruption is only printed, and the message is still sent.
                    e.printStackTrace();
                }

                // The chat opens and this screen finishes once the creation message is sent. If
                // sending fails, a toast says so and the group's chat opens all the same.
                V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        setResult(TYPE_CONTACT);
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                        chatInfo.setChatName(info.getGroupName());
                        chatInfo.setId(groupID);
                        startActivity(ChatActivity.getIntent(mActivity, chatInfo, 0));
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        showToast(getString(R.string.s_send_failure));
                        onSuccess(null);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });

            }

            @Override
            public void onError(int code, String msg) {
                // The code and message are appended with no separator, and the screen stays open
                // after the toast.
                String toastMsg = "创建群聊失败" + code + msg;
                // Code 10037 shows the group limit message; other errors show the code and message.
                if (code == 10037) {
                    toastMsg = "您当前达到创建群上限,请解散不需要的群再创建";
                }
                showToast(toastMsg);
            }
        });
    }

    /**
     * 邀请选中的联系人入群
     */
    private void inviteUserToGroup() {
        // Only chips that are selected and not flagged isNoCanSelected are invited.
        List<String> identifiers = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            FriendVo friendVo = adapter.getItem(i);
            if (!friendVo.isNoCanSelected && friendVo.isSelected)
                identifiers.add(adapter.getItem(i).identifier);
        }
        // With nobody to invite, the screen closes with the success result and no SDK call.
        if (identifiers.size() == 0) {
            setResult(TYPE_CONTACT);
            finish();
            return;
        }

        V2TIMManager timManager = WrapperApplication.getImManager();
        timManager.getGroupManager().inviteUserToGroup(groupID, identifiers, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                setResult(TYPE_CONTACT);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only a toast is shown, so the selection stays for another try.
                String toastMsg = "邀请失败" + code + msg;
                showToast(toastMsg);
            }
        });

    }


    private void kickGroupMember() {
        // Every chip is removed, with no flag check, and the kick carries a fixed reason string.
        List<String> identifiers = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            identifiers.add(adapter.getItem(i).identifier);
        }
        V2TIMManager timManager = WrapperApplication.getImManager();
        timManager.getGroupManager().kickGroupMember(groupID, identifiers, "没有原因", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                setResult(TYPE_CONTACT);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // As with invite, failure leaves the screen and its selection in place.
                String toastMsg = "踢人失败" + code + msg;
                showToast(toastMsg);
            }
        });
    }

}
