/*
 * Shows the user's joined chat groups in a list, filtered by a name search and by the cached
 * per-group saveBook flag, and opens a group chat when a row is tapped. getJoinedGroupList fills
 * v2TIMGroupInfoList from the IM SDK and hands it to the adapter, along with a footer that shows
 * the count. The search box swaps the adapter onto searchv2TIMGroupInfoList, or back onto the full
 * list when the keyword is empty. tv_group_chat_number is set only once a footer has been built,
 * so every count update checks it for null. A result code of 1 from a launched screen reloads the
 * list, and code 2 renames the row last tapped.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;
import com.quavelio.quavelio.module.greendaos.entity.ImVo;
import com.quavelio.quavelio.module.im.adapter.GroupChatAdapter;

import java.util.ArrayList;
import java.util.List;

import app.config.data.cache.BookUserCache;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

public class GroupChatActivity extends WrapperMvpActivity<CommonPresenter>  {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    public GroupChatAdapter adapter;

    @BindView(R.id.ll_search_group_chat)
    public LinearLayout llSearchGroupChat;
    @BindView(R.id.ll_search_group_chat_v2)
    public LinearLayout llSearchGroupChatV2;
    @BindView(R.id.et_input_search_group_chat)
    public EditText etInputSearchGroupChat;
    @BindView(R.id.iv_del_input_search_group_chat)
    public ImageView ivDelInputSearchGroupChat;
    /**
     * Full list from the last successful load; the adapter is pointed back at this list whenever
     * the search keyword is emptied or cleared.
     */
    public List<GroupInfoVo> v2TIMGroupInfoList = new ArrayList<>();
    /**
     * Hits from the last non-empty search, rebuilt from v2TIMGroupInfoList on each search action,
     * so a search never calls the SDK again.
     */
    public List<GroupInfoVo> searchv2TIMGroupInfoList = new ArrayList<>();
    public String keyWord;
    /**
     * Adapter position of the row last tapped; onActivityResult uses it to find the row to rename,
     * so it indexes whichever list the adapter showed at tap time.
     */
    public int thisSelectedPosition;
    /**
     * Count label inside the footer, null until getFooterView first runs after a non-empty load.
     */
    public TextView tv_group_chat_number;

    /**
     * Builds the plain launch intent; the screen reads no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, GroupChatActivity.class);
    }

    private void getJoinedGroupList() {
        //获取我的群组列表
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                //在这里拿到回调结果
                // Cleared first so a reload replaces the list instead of appending to it.
                v2TIMGroupInfoList.clear();
                // Each fetched group is added and then taken back off the end when a cached ImVo
                // with the same group ID has saveBook false. Example: groups A, B, C with B cached
                // as saveBook false gives [A, C]; a group with no cache entry is kept.
                List<ImVo> imVoList = BookUserCache.getImVoList();
                for (int i = 0; i < v2TIMGroupInfos.size(); i++) {
                    GroupInfoVo groupInfoVo = new GroupInfoVo();
                    groupInfoVo.groupId = v2TIMGroupInfos.get(i).getGroupID();
                    groupInfoVo.groupName = v2TIMGroupInfos.get(i).getGroupName();
                    v2TIMGroupInfoList.add(groupInfoVo);

                    for (int j = 0; j < imVoList.size(); j++) {
                        if (v2TIMGroupInfos.get(i).getGroupID().equals(imVoList.get(j).groupId)) {
                            if (!imVoList.get(j).saveBook) {
                                v2TIMGroupInfoList.remove(v2TIMGroupInfoList.size() - 1);
                            }
                        }
                    }
                }
                if (v2TIMGroupInfoList.size() != 0) {
                    adapter.setNewInstance(v2TIMGroupInfoList);
                    adapter.removeAllFooterView();
                    // The footer is rebuilt on each load so its count matches the new data, e.g.
                    // three kept groups show s_group_chats formatted with "3"; building it also
                    // re-points tv_group_chat_number at the new label.
                    adapter.addFooterView(getFooterView(String.valueOf(adapter.getData().size())));
                    adapter.notifyDataSetChanged();
                } else {
                    // With no groups joined or every group filtered out, the list and footer are
                    // cleared and the placeholder page is shown instead.
                    adapter.setNewInstance(null);
                    adapter.removeAllFooterView();
                    adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
                }
            }

            // On failure a list already shown is kept; with nothing shown the empty view appears.
            @Override
            public void onError(int code, String desc) {
                //获取群组失败
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
                }
            }
        });
    }

    /**
     * Wires the search box: gaining focus pops up the soft keyboard, and the keyboard's action key
     * filters the already loaded list.
     */
    private void initSearch() {
        etInputSearchGroupChat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etInputSearchGroupChat, 0);
                }
            }
        });
        etInputSearchGroupChat.setHint(getString(R.string.f_search));
        etInputSearchGroupChat.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etInputSearchGroupChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs this, not only IME_ACTION_SEARCH, and returning true
                // marks the action as handled.
                keyWord = etInputSearchGroupChat.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {//搜索框为空，则刷新成最初状态
                    adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                    adapter.setNewInstance(v2TIMGroupInfoList);
                    if (null != tv_group_chat_number) {
                        tv_group_chat_number.setText(String.format(getString(R.string.s_group_chats), String.valueOf(v2TIMGroupInfoList.size())));
                    }
                } else {
                    searchv2TIMGroupInfoList.clear();
                    for (int i = 0; i < v2TIMGroupInfoList.size(); i++) {
                        // Case-sensitive substring match on the group name: keyword "ab" finds
                        // "Lab team" but not "AB team".
                        if (v2TIMGroupInfoList.get(i).groupName.contains(keyWord)) {
                            searchv2TIMGroupInfoList.add(v2TIMGroupInfoList.get(i));
                        }
                    }
                    adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                    adapter.setNewInstance(searchv2TIMGroupInfoList);
                    adapter.notifyDataSetChanged();

                    if (null != tv_group_chat_number) {
                        tv_group_chat_number.setText(String.format(getString(R.string.s_group_chats), String.valueOf(searchv2TIMGroupInfoList.size())));
                    }

                    etInputSearchGroupChat.setFocusable(false);//让EditText失去焦点
                    // Focusability is switched off, not just cleared, so the box cannot take focus
                    // again by itself; onViewClicked turns it back on when the box, the clear icon
                    // or the search bar is tapped.
                    etInputSearchGroupChat.setFocusableInTouchMode(false);
                    etInputSearchGroupChat.clearFocus();

                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etInputSearchGroupChat.getWindowToken(), 0);
                }
                return true;
            }
        });
    }

    /**
     * Inflates the count footer and keeps its label in tv_group_chat_number, so later searches can
     * rewrite the count without rebuilding the footer.
     */
    public View getFooterView(String num) {
        return getHelperView(mRecyclerView, R.layout.view_group_chat_text, new ViewHelper() {
            @Override
            public void help(DialogViewHolder helper) {
                tv_group_chat_number = helper.getView(R.id.tv_group_chat_number);
                tv_group_chat_number.setText(String.format(getString(R.string.s_group_chats), num));
            }
        });
    }

    /**
     * Sets the title, the add-group button and the list, then starts the first load; the data
     * arrives later through the SDK callback, so the adapter must exist before getJoinedGroupList
     * is called.
     */
    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent bundle) {
        titleView.setTitle(getString(R.string.s_group_chat));
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.add_group_s));
        adapter = new GroupChatAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                thisSelectedPosition = position;
                // The outer adapter field is used instead of the listener's parameter to get the
                // typed GroupInfoVo at the tapped position.
                GroupInfoVo groupInfoVo = GroupChatActivity.this.adapter.getItem(thisSelectedPosition);
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                chatInfo.setChatName(groupInfoVo.groupName);
                chatInfo.setId(groupInfoVo.groupId);
                // Opened for a result, so a result code from the chat screen reaches
                // onActivityResult.
                startActivityForResult(ChatActivity.getIntent(mActivity, chatInfo, 0), 2);
            }
        });
        getJoinedGroupList();
        initSearch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code alone, whatever the request code: 1 reloads all groups from
        // the SDK, and 2 renames the row at thisSelectedPosition in place to the returned
        // groupName extra, without a reload.
        if (resultCode == 1) {
            getJoinedGroupList();
        } else if (resultCode == 2) {
            if (null != data) {
                String groupName = data.getStringExtra("groupName");
                GroupInfoVo groupInfoVo = adapter.getItem(thisSelectedPosition);
                groupInfoVo.groupName = groupName;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_group_chat;
    }

    @OnClick({R.id.et_input_search_group_chat, R.id.iv_del_input_search_group_chat, R.id.iv_title_right, R.id.ll_search_group_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                //添加群聊
                startActivityForResult(SelectedContactActivity.getIntent(mActivity, null, 0), 1);
                break;
            // Swaps the collapsed search bar for the input bar and gives the box focus, which
            // opens the keyboard through the focus listener.
            case R.id.ll_search_group_chat:
                llSearchGroupChat.setVisibility(View.GONE);
                llSearchGroupChatV2.setVisibility(View.VISIBLE);
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            // Clearing restores the full list and its count, and turns focus back on because a
            // finished search switched it off.
            case R.id.iv_del_input_search_group_chat:
                etInputSearchGroupChat.setText("");
                keyWord = "";
                adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                adapter.setNewInstance(v2TIMGroupInfoList);
                if (null != tv_group_chat_number) {
                    tv_group_chat_number.setText(String.format(getString(R.string.s_group_chats), String.valueOf(v2TIMGroupInfoList.size())));
                }
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            // Tapping the box turns focus back on after a search switched it off.
            case R.id.et_input_search_group_chat:
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
        }
    }

    /**
     * No presenter responses are handled; the list is loaded through the IM SDK instead.
     */
    @Override
    public void showContentView(String api, BaseVo data) {

    }

    /**
     * Loading starts in initView instead.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent bundle) {

    }
}
