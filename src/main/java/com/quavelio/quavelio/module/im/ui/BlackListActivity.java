/*
 * Shows the user's block list in a sorted list, with a letter side bar for jumping to a letter and
 * a search box that filters by nickname. loadData fetches the block list from the IM friendship
 * manager, turns each entry into a User, sorts the entries and hands them to the adapter. An
 * ImEvent of type 7, 9 or 10 triggers the same fetch again. userList holds the full list and
 * searchUserList holds the current filtered subset, and the adapter is switched between them as
 * the search text changes. The callbacks and listeners all use adapter and the bound views, which
 * initView sets up.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.adapter.BlackListAdapter;
import com.quavelio.quavelio.module.im.vo.User;
import com.quavelio.quavelio.widget.HintSideBar;
import com.quavelio.quavelio.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.event.model.ImEvent;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own side-bar listener, so a letter chosen on hintSideBar scrolls the list through
 * onChooseLetter.
 */
public class BlackListActivity extends WrapperMvpActivity<CommonPresenter> implements SideBar.OnChooseLetterListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;
    @BindView(R.id.et_input_search_black_list)
    public EditText etInputSearchBlackList;
    @BindView(R.id.ll_search_black_list)
    public LinearLayout llSearchBlackList;
    @BindView(R.id.ll_search_black_list_v2)
    public LinearLayout llSearchBlackListV2;
    /**
     * Full block list from the last successful fetch; clearing the search puts this same list
     * instance back into the adapter.
     */
    public List<User> userList = new ArrayList<>();
    /**
     * Reused buffer for search matches; it is cleared before each non-empty search so results from
     * earlier searches never pile up.
     */
    public List<User> searchUserList = new ArrayList<>();
    public BlackListAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Text last submitted from the search box; the delete button resets it to an empty string.
     */
    public String keyWord;

    /**
     * 获取黑名单列表
     */
    private void getBlackList() {
        // On success userList is cleared and rebuilt, so repeated fetches from loadData and from
        // ImEvent never duplicate entries.
        WrapperApplication.getImManager().getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfoList) {// 拉取成功
                userList.clear();
                for (int i = 0; i < v2TIMFriendInfoList.size(); i++) {
                    V2TIMFriendInfo v2TIMFriendInfo = v2TIMFriendInfoList.get(i);
                    // The nickname and avatar URL come from the entry's profile, while the user id
                    // comes from the friend info itself.
                    V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMFriendInfo.getUserProfile();
                    User user = new User(v2TIMFriendInfo.getUserID(), v2TIMUserFullInfo.getNickName(), v2TIMUserFullInfo.getFaceUrl());
                    userList.add(user);
                }
                // Sorts with User's natural ordering; onChooseLetter relies on the adapter's order
                // to find the first row for a letter.
                Collections.sort(userList);
                adapter.setNewInstance(userList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorInfo) {// 拉取失败
                // On failure the list already on screen is left unchanged and only the SDK's error
                // text is shown.
                showToast(errorInfo);
            }
        });
    }

    /**
     * Launch intent for this screen; it carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, BlackListActivity.class);
    }

    private void initSearch() {
        etInputSearchBlackList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Shows the soft keyboard whenever the field gains focus, including when
                    // onViewClicked makes it focusable again.
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etInputSearchBlackList, 0);
                }
            }
        });
        etInputSearchBlackList.setHint(getString(R.string.f_search));
        etInputSearchBlackList.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etInputSearchBlackList.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs on any editor action, not only the search key, and returning true consumes
                // the action.
                keyWord = etInputSearchBlackList.getText().toString();
                // Empty input puts the full list back without hiding the keyboard or changing the
                // field's focusability.
                if (TextUtils.isEmpty(keyWord)) {
                    adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                    adapter.setNewInstance(userList);
                } else {
                    searchUserList.clear();
                    for (int i = 0; i < userList.size(); i++) {
                        // A match is a case-sensitive substring test on the nickname, so the
                        // keyword "an" matches "Diana" but not "ANNA".
                        if (userList.get(i).userName.contains(keyWord)) {
                            searchUserList.add(userList.get(i));
                        }
                    }
                    adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                    adapter.setNewInstance(searchUserList);
                    adapter.notifyDataSetChanged();
                    // After a non-empty search the field is made unfocusable and the keyboard is
                    // hidden, so the next tap has to go through onViewClicked to enable input
                    // again.
                    etInputSearchBlackList.setFocusable(false);
                    etInputSearchBlackList.setFocusableInTouchMode(false);
                    etInputSearchBlackList.clearFocus();
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etInputSearchBlackList.getWindowToken(), 0);//强制隐藏键盘
                }
                return true;
            }
        });
    }

    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Uses the activity's adapter field rather than the callback parameter; position
            // indexes whichever list is showing, so a tap in filtered results opens that user. The
            // constant 2 is passed to AddFriendActivity unchanged.
            startActivity(AddFriendActivity.getIntent(mActivity, 2, BlackListActivity.this.adapter.getItem(position).user_id));
        }
    };

    @Override
    public int getViewLayout() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_blacklist));
        hintSideBar.setOnChooseLetterChangedListener(this);
        adapter = new BlackListAdapter();
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(mOnItemClickListener);
        initSearch();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getBlackList();
    }

    @Override
    public void onChooseLetter(String letter) {
        // Only the first character is looked up; -1 means no row matches it, and the list then
        // stays where it is.
        int position = adapter.getFirstPositionByChar(letter.charAt(0));
        if (position == -1) {
            return;
        }
        // An offset of 0 puts the first matching row at the top edge of the list.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onNoChooseLetter() {
    }

    @Subscribe
    public void onImEvent(ImEvent event) {
        // 事件类型为 7、9、10 时重新拉取黑名单
        if (event.type == 7 ||
                event.type == 9 ||
                event.type == 10) {
            // A refetch puts the full list back in the adapter even while a search filter is
            // showing.
            getBlackList();
        }
    }

    @Override
    public void showContentView(String mainTag, BaseVo content) {

    }

    /**
     * Clicks arrive here through the debounced listeners that the binding class installs.
     */
    @OnClick({R.id.ll_search_black_list, R.id.et_input_search_black_list, R.id.iv_del_input_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_black_list:
                // The first tap swaps the collapsed search bar for the editable one and focuses
                // the field, and the focus listener then opens the keyboard.
                llSearchBlackList.setVisibility(View.GONE);
                llSearchBlackListV2.setVisibility(View.VISIBLE);
                etInputSearchBlackList.setFocusable(true);
                etInputSearchBlackList.setFocusableInTouchMode(true);
                etInputSearchBlackList.requestFocus();
                break;
            case R.id.et_input_search_black_list:
                etInputSearchBlackList.setFocusable(true);
                etInputSearchBlackList.setFocusableInTouchMode(true);
                etInputSearchBlackList.requestFocus();
                break;
            case R.id.iv_del_input_search:
                // Clears both the text and the keyword, shows the full list again and keeps the
                // field focused for new input.
                etInputSearchBlackList.setText("");
                keyWord = "";
                adapter.setKeyWord("", WrapperApplication.getConfigs().app_theme_color);
                adapter.setNewInstance(userList);
                etInputSearchBlackList.setFocusable(true);
                etInputSearchBlackList.setFocusableInTouchMode(true);
                etInputSearchBlackList.requestFocus();
                break;
            default:
                break;
        }
    }
}
