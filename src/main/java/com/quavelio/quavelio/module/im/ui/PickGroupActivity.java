/*
 * Lets the user pick group chats from a cached list and sends each chosen group either an image
 * from a file path or a custom message carrying a Gson-serialized ShareFriendVo. initView reads
 * the launch extras, fills the adapter from BookUserCache, and wires item taps and the search box.
 * sendType picks the path: 0 sends the image at once through setImageMeg. Any other value loads
 * the chosen groups into `list` and opens SendFriendDialog, whose onSend callback sends to each of
 * them through setCustom. The `type` field switches between single and multi-select mode; the
 * title button, item taps and the search handler all read it.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;
import com.quavelio.quavelio.module.im.adapter.GroupChatAdapter;

import java.util.ArrayList;
import java.util.List;

import app.config.event.model.ImEvent;
import app.config.data.cache.BookUserCache;

import me.winds.widget.usage.TitleView;

/**
 * Implements SendFriendDialog.ActionListener so the dialog opened by showFriend can report cancel
 * and send back through onCancel and onSend.
 */
public class PickGroupActivity extends WrapperStatusActivity<CommonPresenter> implements SendFriendDialog.ActionListener {


    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ll_multi_select)
    public LinearLayout llMultiSelect;
    @BindView(R.id.iv_all_selected)
    public ImageView ivAllSelected;

    /**
     * Local image path handed to createImageMessage; it is only read when sendType is 0.
     */
    public String path;
    /**
     * Read back with getSerializableExtra. It is the custom-message payload in setCustom, and its
     * title is shown by showFriend, so it must be present whenever sendType is not 0.
     */
    public ShareFriendVo shareFriendVo;
    public GroupChatAdapter adapter;
    /**
     * 0 means send the image directly; any other value goes through the share dialog.
     */
    public int sendType = 0;
    /**
     * Target groups for the dialog and for onSend: replaced by the adapter's selection in
     * multi-select, or cleared and refilled with the single tapped group.
     */
    public List<GroupInfoVo> list = new ArrayList<>();
    public static final int TYPE_RADIO = 0;
    public static final int TYPE_MULTI_SELECT = 1;

    /**
     * mineType is stored under the "sendType" key that initView reads, and the ShareFriendVo goes
     * in as a Serializable extra.
     */
    public static Intent getIntent(Context context, String path, ShareFriendVo shareFriendVo, int mineType) {
        return new Intent(context, PickGroupActivity.class)
                .putExtra("path", path)
                .putExtra("shareFriendVo", shareFriendVo)
                .putExtra("sendType", mineType);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_pick_group;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent data) {

    }

    /**
     * Full cached group list assigned in initView; search filters from it without changing it.
     */
    public List<GroupInfoVo> friendVoList = new ArrayList<>();

    /**
     * Reused result buffer for search, cleared on every search before refilling.
     */
    public List<GroupInfoVo> friendVoListSearch = new ArrayList<>();

    private void initSearch() {
        // The keyboard opens only when the field gains focus, which becomes possible again after
        // the et_search click restores focusability.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etSearch, 0);
                }
            }
        });
        etSearch.setHint(getString(R.string.f_search));
        etSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        // Runs on the keyboard action: it leaves multi-select first so old selections don't carry
        // into a filtered list, then filters, then drops focus and the keyboard.
        etSearch.setOnEditorActionListener((arg0, actionId, arg2) -> {
            if (type == TYPE_MULTI_SELECT) {
                llMultiSelect.setVisibility(View.GONE);
                ivAllSelected.setSelected(false);
                tvTitleRight.setText("多选");
                type = TYPE_RADIO;
                adapter.setOpenMultiSelect(false);
            }
            keyWord = etSearch.getText().toString();
            // With no cached groups nothing is filtered, and the empty view set in initView stays.
            if (friendVoList.size() != 0) {
                friendVoListSearch.clear();
                if (TextUtils.isEmpty(keyWord)) {
                    friendVoListSearch.addAll(friendVoList);
                } else {
                    for (int i = 0; i < friendVoList.size(); i++) {
                        GroupInfoVo mineFriendVo = friendVoList.get(i);
                        String str = mineFriendVo.groupName;
                        // Case-sensitive substring match: keyword "ab" keeps "abc" and "xab" but
                        // not "ABc"; an empty keyword restores the whole list instead.
                        if (str.contains(keyWord)) {
                            friendVoListSearch.add(mineFriendVo);
                        }
                    }
                }
                if (friendVoListSearch.size() != 0) {
                    adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                    adapter.setNewInstance(friendVoListSearch);
                    adapter.notifyDataSetChanged();
                } else {
                    // No match clears the rows and shows the same empty view used when there are
                    // no groups at all.
                    adapter.setNewInstance(null);
                    adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.tianjiahaoyou_g, getString(R.string.s_go_join_group)));
                }
            }
            // Focus is disabled after every search, so the next tap must go through the et_search
            // click case to make the field editable again.
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
            etSearch.clearFocus();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); //强制隐藏键盘
            return true;
        });
    }

    public String keyWord;

    @OnClick({R.id.tv_title_right, R.id.et_search, R.id.iv_all_selected, R.id.tv_selected_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                break;
            case R.id.tv_title_right:
                // Entering multi-select also resets the select-all icon, so it never starts out
                // selected on a fresh selection.
                if (type == TYPE_RADIO) {
                    tvTitleRight.setText("取消");
                    type = TYPE_MULTI_SELECT;
                    adapter.setOpenMultiSelect(true);
                    llMultiSelect.setVisibility(View.VISIBLE);
                    ivAllSelected.setSelected(false);
                } else {
                    tvTitleRight.setText("多选");
                    type = TYPE_RADIO;
                    adapter.setOpenMultiSelect(false);
                    llMultiSelect.setVisibility(View.GONE);
                }


                break;
            case R.id.iv_all_selected:
                // The adapter gets the opposite of the icon's current state, then the icon is
                // flipped, keeping both in step.
                adapter.setMultiSelect(!ivAllSelected.isSelected());
                ivAllSelected.setSelected(!ivAllSelected.isSelected());
                break;
            case R.id.tv_selected_number:
                // The adapter's selected groups replace `list`, so the dialog path and onSend both
                // act on exactly this selection.
                list = adapter.getSelectedPosition(-1);
                if (sendType == 0) {
                    // Image mode sends one image message per selected group, each with its own
                    // callback.
                    for (int i = 0; i < list.size(); i++) {
                        setImageMeg(list.get(i).groupId);
                    }

                } else {
                    showFriend();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Current selection mode; it starts as TYPE_RADIO to match the label set in initView.
     */
    public int type = TYPE_RADIO;

    @Override
    public void showContentView(String action, BaseVo data) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent data) {
        titleView.setTitle(getString(R.string.s_select_group_chat));
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("多选");
        path = getIntent().getStringExtra("path");
        shareFriendVo = (ShareFriendVo) getIntent().getSerializableExtra("shareFriendVo");
        // A missing extra defaults to 0, the direct image-send mode.
        sendType = getIntent().getIntExtra("sendType", 0);
        adapter = new GroupChatAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In multi-select a tap only toggles that row, and the boolean returned by
                // setSelected drives the select-all icon; nothing is sent.
                if (type == TYPE_MULTI_SELECT) {
                    // PickGroupActivity.this.adapter is the GroupChatAdapter field, not the
                    // lambda's BaseQuickAdapter parameter of the same name.
                    ivAllSelected.setSelected(PickGroupActivity.this.adapter.setSelected(position));
                    return;
                }
                if (sendType == 0) {
                    setImageMeg(((GroupInfoVo) adapter.getItem(position)).groupId);
                } else {
                    // The list is reset to just the tapped group, so the dialog and onSend see one
                    // target.
                    list.clear();
                    list.add(((GroupInfoVo) adapter.getItem(position)));
                    showFriend();
                }
            }
        });
        // size() is called straight away, so the cache must return a non-null list.
        friendVoList = BookUserCache.getGroupList();
        if (friendVoList.size() != 0) {
            adapter.setNewInstance(friendVoList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setNewInstance(null);
            adapter.removeAllFooterView();
            adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.tianjiahaoyou_g, getString(R.string.s_go_join_group)));
        }
        // Called last because the search handler uses the adapter created above.
        initSearch();
    }

    /**
     * Opens a bottom-styled dialog with the target groups, the share title and mode 2; this
     * activity receives its callbacks.
     */
    private void showFriend() {
        DialogFragment home = SendFriendDialog.newInstanceV3(PickGroupActivity.this, list, shareFriendVo.title, 2);
        home.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        home.show(getSupportFragmentManager(), "HomeFragment");
    }


    /**
     * Dialog dismissed without sending: only the loading indicator is stopped.
     */
    @Override
    public void onCancel() {
        onStopLoading();
    }

    /**
     * Sends one custom message per group in list.
     */
    @Override
    public void onSend() {
        for (int i = 0; i < list.size(); i++) {
            setCustom(list.get(i));
        }

    }

    public void setCustom(GroupInfoVo mineFriendVo) {
        String groupId = mineFriendVo.groupId;
        // The whole ShareFriendVo is serialized to JSON, and the bytes of that string become the
        // custom message body.
        String strPhoto = new Gson().toJson(shareFriendVo);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(strPhoto.getBytes());
        // An empty receiver with groupId in the group slot makes this a group message.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", groupId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int code, String desc) {
                // On failure only a toast is shown and the activity stays open, so the user can
                // retry.
                showToast("发送失败");
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The first successful send sets result 23, finishes the activity, and posts
                // ImEvent(17) on the default EventBus.
                showToast(getString(R.string.s_send_success_), R.mipmap.chenggon);
                setResult(23);
                finish();
                onStopLoading();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(17));
            }
        });

    }


    /**
     * Despite the parameter name, the id goes in the group slot of sendMessage with a null
     * receiver, so it is sent as a group message.
     */
    public void setImageMeg(String userId) {
        // The loading view is shown before the send and hidden in both callbacks.
        showLoadingView();
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, userId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int code, String desc) {
                // Failure and success both set result 1 and finish, so the caller cannot tell them
                // apart by result code.
                showToast("发送失败");
                onStopLoading();
                setResult(1);
                finish();
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                showToast(getString(R.string.s_send_success_), R.mipmap.chenggon);
                onStopLoading();
                setResult(1);
                finish();
            }
        });


    }
}
