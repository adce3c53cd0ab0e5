/*
 * Search screen with two modes, chosen by the intent extra "type". In TYPE_NEWS the keyword is
 * posted to api/im/search_im_user.html, and the result opens AddFriendActivity. In TYPE_LOCAL the
 * user's Tencent IM friends and joined groups are filtered by the keyword. Friends are fetched on
 * loadData and cached in allFriendList, and groups are fetched on the first local search and
 * cached in allGroupInfoList. setFriend and setJoinedGroupList each build a filtered list and show
 * at most three rows plus an expand row, then call setSearchResults. Tapping a row opens
 * ChatActivity.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;
import com.quavelio.quavelio.module.im.adapter.SearchFriendAdapter;
import com.quavelio.quavelio.module.im.adapter.SearchGroupAdapter;
import com.quavelio.quavelio.module.im.vo.FriendVo;
import com.quavelio.quavelio.module.im.vo.SearchImUserVo;
import com.quavelio.quavelio.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.gyf.immersionbar.ImmersionBar;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.config.util.HeadLetterUtils;

import me.winds.widget.usage.TitleView;

public class SearchFriendActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.iv_title_lefts)
    public ImageView ivTitleLefts;
    @BindView(R.id.et_input_search)
    public EditText etInputSearch;
    @BindView(R.id.ll_search_history_friend)
    public LinearLayout llSearchHistoryFriend;
    @BindView(R.id.tv_no_search_results)
    public TextView tvNoSearchResults;
    @BindView(R.id.ll_search_contact)
    public LinearLayout llSearchContact;
    @BindView(R.id.mRecyclerView_contact)
    public RecyclerView mRecyclerViewContact;
    @BindView(R.id.ll_all_contact)
    public LinearLayout llAllContact;
    @BindView(R.id.ll_search_group_chat)
    public LinearLayout llSearchGroupChat;
    @BindView(R.id.mRecyclerView_group_chat)
    public RecyclerView mRecyclerViewGroupChat;
    @BindView(R.id.ll_all_group_chat)
    public LinearLayout llAllGroupChat;

    //查询类型，0：查询新朋友，1：查询本地
    public int type;
    /**
     * Mode constants matched against type; TYPE_NEWS is also the default when the extra is
     * missing.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_LOCAL = 1;
    /**
     * Stays false until the first editor action, so setSearchResults ignores refreshes that happen
     * before any search, such as the friend fetch from loadData.
     */
    public boolean isSearch;

    public SearchFriendAdapter friendAdapter;
    public SearchGroupAdapter groupChatAdapter;

    /**
     * Full friend cache, refilled on each successful fetch. It is filtered for TYPE_LOCAL and
     * scanned in showContentView to see whether a found user is already a friend.
     */
    public List<FriendVo> allFriendList = new ArrayList<>();
    /**
     * Current filtered friends. The friend adapter is given this list or its first three elements
     * through subList.
     */
    public List<FriendVo> searchKeyWordFriendList = new ArrayList<>();
    public List<GroupInfoVo> allGroupInfoList = new ArrayList<>();
    public List<GroupInfoVo> searchKeyWordGroupInfoList = new ArrayList<>();
    public String keyWord;

    /**
     * Stores the mode under "type", which initView reads back with a default of 0.
     */
    public static Intent getIntent(Context context, int type) {
        return new Intent(context, SearchFriendActivity.class).putExtra("type", type);
    }

    /**
     * 获取好友列表
     */
    private void getFriendList() {
        // Each TIMFriend becomes a FriendVo. An empty remark is stored as "" so that contains() in
        // setFriend has a string to test, and missing appNo or Location custom fields become "".
        // headLetter is derived from the nickname. setFriend then refreshes the list with the
        // current keyword.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onSuccess(List<TIMFriend> friends) {
                allFriendList.clear();
                for (TIMFriend friend : friends) {
                    TIMUserProfile timUserProfile = friend.getTimUserProfile();
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = timUserProfile.getIdentifier();
                    friendVo.nickName = timUserProfile.getNickName();
                    friendVo.remark = TextUtils.isEmpty(friend.getRemark()) ? "" : friend.getRemark();
                    friendVo.faceUrl = timUserProfile.getFaceUrl();
                    friendVo.gender = timUserProfile.getGender();
                    friendVo.selfSignature = timUserProfile.getSelfSignature();
                    Map<String, byte[]> map = timUserProfile.getCustomInfo();
                    // The custom fields arrive as byte arrays and are turned into strings with the
                    // platform default charset.
                    friendVo.appNo = map.get("appNo") == null ? "" : new String(map.get("appNo"));
                    friendVo.Location = map.get("Location") == null ? "" : new String(map.get("Location"));
                    friendVo.headLetter = HeadLetterUtils.getHeadLetter(friendVo.nickName);
                    friendVo.headLetterStr = String.valueOf(friendVo.headLetter);
                    allFriendList.add(friendVo);
                }
                setFriend();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On failure the cache keeps its earlier contents and only a toast is shown.
                showToast(errMsg);
            }
        });
    }

    private void getJoinedGroupList() {
        WrapperApplication.getImManager();
        // Only the group ID and name are kept per joined group, which is all that filtering and
        // opening a chat need.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfoList) {
                allGroupInfoList.clear();
                for (int i = 0; i < v2TIMGroupInfoList.size(); i++) {
                    GroupInfoVo groupInfoVo = new GroupInfoVo();
                    groupInfoVo.groupId = v2TIMGroupInfoList.get(i).getGroupID();
                    groupInfoVo.groupName = v2TIMGroupInfoList.get(i).getGroupName();
                    allGroupInfoList.add(groupInfoVo);
                }
                setJoinedGroupList();
            }
            @Override
            public void onError(int code, String error) {
                showToast(error);
            }
        });
    }

    /**
     * 实现搜索：回车或输入法搜索按钮
     */
    private void initSearch() {
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etInputSearch, 0);
                }
            }
        });
        etInputSearch.setHint(getString(R.string.f_search));
        etInputSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);

        /*搜索框回车、点击搜索*/
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action is treated as a submit here, without checking actionId.
                // isSearch is set first so that the refreshes below may show the no-results text.
                isSearch = true;
                keyWord = etInputSearch.getText().toString();
                // Focus is taken off the box. Tapping it again runs the et_input_search branch of
                // onViewClicked, which makes it focusable and requests focus.
                etInputSearch.setFocusable(false);
                etInputSearch.setFocusableInTouchMode(false);
                etInputSearch.clearFocus();
                switch (type) {
                    case TYPE_NEWS:
                        // In TYPE_NEWS an empty keyword only shows a toast, and the early return
                        // skips hiding the keyboard.
                        if (TextUtils.isEmpty(keyWord)) {
                            showToast(getString(R.string.s_please_enter_their));
                            return true;
                        }
                        searchFriend();
                        break;
                    case TYPE_LOCAL:
                        // In TYPE_LOCAL an empty keyword is allowed. Each cache is fetched only
                        // while it is empty, otherwise it is refiltered at once, so a user with no
                        // friends or no groups refetches on every search.
                        llSearchHistoryFriend.setVisibility(View.VISIBLE);
                        if (allFriendList.size() == 0) {
                            getFriendList();
                        } else {
                            setFriend();
                        }
                        if (allGroupInfoList.size() == 0) {
                           getJoinedGroupList();
                        } else {
                            setJoinedGroupList();
                        }
                        break;
                }
                ((InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etInputSearch.getWindowToken(), 0);
                return true;
            }
        });
    }

    /**
     * 搜索朋友网络请求
     */
    private void searchFriend() {
        // The response comes back through showContentView, which matches it by this URL.
        presenter.postData("api/im/search_im_user.html", new RequestHeaderBuilder().build(), new FormParams()
                .put("keyword", keyWord)
                .build(), SearchImUserVo.class);
    }

    /**
     * 好友列表
     */
    private void setFriend() {
        searchKeyWordFriendList.clear();
        // An empty or null keyword lists every friend. Otherwise a row matches when the nickname
        // or remark contains the keyword as a case-sensitive substring; for example "an" matches
        // "Dan" but not "DAN".
        if (TextUtils.isEmpty(keyWord)) {
            searchKeyWordFriendList.addAll(allFriendList);
        } else {
            for (int i = 0; i < allFriendList.size(); i++) {
                if (allFriendList.get(i).nickName.contains(keyWord) || allFriendList.get(i).remark.contains(keyWord)) {
                    searchKeyWordFriendList.add(allFriendList.get(i));
                }
            }
        }
        // The block is shown first and hidden again below when nothing matched.
        llSearchContact.setVisibility(View.VISIBLE);
        friendAdapter.setKeyWord(keyWord);
        int size = searchKeyWordFriendList.size();
        // For example, with 5 matches the first 3 are shown and the "all" row appears, and tapping
        // it hands all 5 to the adapter. With 1 to 3 matches all are shown and the "all" row is
        // hidden.
        if (size == 0) {
            llSearchContact.setVisibility(View.GONE);
        } else if (size > 0 && size <= 3) {
            friendAdapter.setNewInstance(searchKeyWordFriendList);
            llAllContact.setVisibility(View.GONE);
        } else if (size > 3) {
            friendAdapter.setNewInstance(searchKeyWordFriendList.subList(0, 3));
            llAllContact.setVisibility(View.VISIBLE);
        }
        // Runs after either branch so that the highlight from the new keyword is redrawn even when
        // the list reference is unchanged.
        friendAdapter.notifyDataSetChanged();
        setSearchResults();
    }

    private void setJoinedGroupList() {
        searchKeyWordGroupInfoList.clear();
        for (int i = 0; i < allGroupInfoList.size(); i++) {
            // There is no empty-keyword branch, but String.contains("") is true, so an empty
            // keyword still matches every group.
            if (allGroupInfoList.get(i).groupName.contains(keyWord)) {
                searchKeyWordGroupInfoList.add(allGroupInfoList.get(i));
            }
        }
        llSearchGroupChat.setVisibility(View.VISIBLE);
        groupChatAdapter.setKeyWord(keyWord);
        int size = searchKeyWordGroupInfoList.size();
        // Uses the same three-row rule as setFriend, with llAllGroupChat as the expand row.
        if (size == 0) {
            llSearchGroupChat.setVisibility(View.GONE);
        } else if (size > 0 && size <= 3) {
            groupChatAdapter.setNewInstance(searchKeyWordGroupInfoList);
            llAllGroupChat.setVisibility(View.GONE);
        } else if (size > 3) {
            groupChatAdapter.setNewInstance(searchKeyWordGroupInfoList.subList(0, 3));
            llAllGroupChat.setVisibility(View.VISIBLE);
        }
        groupChatAdapter.notifyDataSetChanged();
        setSearchResults();
    }

    /**
     * The no-results text appears only after a search, and only when both filtered lists are
     * empty. Either list refreshing alone re-evaluates it.
     */
    private void setSearchResults() {
        if (isSearch) {
            if (searchKeyWordFriendList.size() == 0 && searchKeyWordGroupInfoList.size() == 0) {
                tvNoSearchResults.setVisibility(View.VISIBLE);
            } else {
                tvNoSearchResults.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.et_input_search, R.id.iv_del_input_search, R.id.ll_all_contact, R.id.ll_all_group_chat, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_input_search:
                // Restores the focusability removed on submit, and requestFocus triggers the focus
                // listener that shows the keyboard.
                etInputSearch.setFocusable(true);
                etInputSearch.setFocusableInTouchMode(true);
                etInputSearch.requestFocus();
                break;
            case R.id.iv_del_input_search:
                // Empties the text, hides the result block and clears both filtered lists.
                // keyWord, isSearch and the caches are kept.
                etInputSearch.setText("");
                llSearchHistoryFriend.setVisibility(View.GONE);
                searchKeyWordFriendList.clear();
                searchKeyWordGroupInfoList.clear();
                friendAdapter.notifyDataSetChanged();
                groupChatAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_all_contact:
                // Expands the section to every match, which setFriend had cut to three rows.
                friendAdapter.setNewInstance(searchKeyWordFriendList);
                llAllContact.setVisibility(View.GONE);
                break;
            case R.id.ll_all_group_chat:
                groupChatAdapter.setNewInstance(searchKeyWordGroupInfoList);
                llAllGroupChat.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 绘制页面
     */
    @Override
    public void initView(Bundle savedInstance, TitleView titleView, Intent intent) {
        /*设置查询类型*/
        type = getIntent().getIntExtra("type", 0);
        // Chooses the no-results message for the mode, because TYPE_NEWS looks up one user and
        // TYPE_LOCAL filters lists.
        if (type == TYPE_NEWS) {
            tvNoSearchResults.setText(getString(R.string.s_does_not_exist));
        } else {
            tvNoSearchResults.setText(getString(R.string.s_no_search_results));
        }
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        initSearch();
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Scrolling is turned off on both lists through MyLinearLayoutManager.setScrollEnabled.
        linearLayoutManager.setScrollEnabled(false); //禁止滑动
        mRecyclerViewContact.setLayoutManager(linearLayoutManager);
        friendAdapter = new SearchFriendAdapter();
        mRecyclerViewContact.setAdapter(friendAdapter);
        friendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Friend rows open ChatActivity with chat type V2TIM_C2C and flag 1, using the
                // friend's identifier and nickname.
                FriendVo friendVo = friendAdapter.getItem(position);
                ChatInfo info = new ChatInfo();
                info.setType(V2TIMConversation.V2TIM_C2C);
                info.setId(friendVo.identifier);
                info.setChatName(friendVo.nickName);
                startActivity(ChatActivity.getIntent(mActivity, info, 1));
            }
        });
        MyLinearLayoutManager linearLayoutManager2 = new MyLinearLayoutManager(mActivity);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager2.setScrollEnabled(false); //禁止滑动
        mRecyclerViewGroupChat.setLayoutManager(linearLayoutManager2);
        groupChatAdapter = new SearchGroupAdapter();
        mRecyclerViewGroupChat.setAdapter(groupChatAdapter);
        groupChatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Group rows open ChatActivity with chat type V2TIM_GROUP and flag 0, using the
                // group's ID and name.
                GroupInfoVo groupInfoVo = groupChatAdapter.getItem(position);
                ChatInfo info = new ChatInfo();
                info.setType(V2TIMConversation.V2TIM_GROUP);
                info.setChatName(groupInfoVo.groupName);
                info.setId(groupInfoVo.groupId);
                startActivity(ChatActivity.getIntent(mActivity, info,0));
            }
        });
        // 获得焦点可以弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etInputSearch.performClick();
            }
        }, 250);
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(Bundle savedInstance, Intent intent) {
        // Friends are fetched in both modes. TYPE_NEWS needs allFriendList in showContentView to
        // recognise an existing friend.
        getFriendList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 clears the keyword and the box. That code is checked for any request,
        // including request 1 from showContentView.
        if (resultCode == 1) {
            keyWord = "";
            etInputSearch.setText("");
        }
    }

    @Override
    public void showContentView(String what, BaseVo vo) {
        // Responses are routed by checking whether the request URL is contained in what.
        if (what.contains("api/im/search_im_user.html")) {
            SearchImUserVo searchImUserVo = (SearchImUserVo) vo;
            // An empty user_id means no user was found, so the no-results text is shown.
            if (TextUtils.isEmpty(searchImUserVo.user_id)) {
                tvNoSearchResults.setVisibility(View.VISIBLE);
            } else {
                // A linear scan over the cached friends. If the found user is already a friend,
                // AddFriendActivity opens with mode 2 and this screen finishes.
                for (int i = 0; i < allFriendList.size(); i++) {
                    if (allFriendList.get(i).identifier.equals(searchImUserVo.user_id)) {
                        startActivity(AddFriendActivity.getIntent(mActivity, 2, allFriendList.get(i).identifier));
                        finish();
                        return;
                    }
                }
                // A user who is not yet a friend opens AddFriendActivity with mode 0 and request
                // code 1, so that onActivityResult can clear the search.
                tvNoSearchResults.setVisibility(View.GONE);
                /*跳转到添加好友界面 添加好友*/
                startActivityForResult(AddFriendActivity.getIntent(mActivity, 0, searchImUserVo.user_id), 1);
            }
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_search_friend;
    }

    @Override
    public boolean isUseTitle() {
        // The layout supplies its own header, so the base title view is not used.
        return false;
    }
}
