/*
 * Shows a friend list with a letter side bar and tracks which friends the user has picked. It
 * reports item taps and select-all to a FriendSelectionListener. Depending on the type argument,
 * friends arrive through the FriendManager callback setFriendList or come directly from a list
 * passed to newInstance. Items flagged isNoCanSelected are locked: they can't be toggled, and they
 * are left out of both the reported selection and the selectable count behind the isAll flag.
 * searchKeyWord switches the adapter to type 1 with a filtered list and hides the side bar. A tap
 * for which setSelected returns true brings back the full list.
 */
package com.quavelio.quavelio.module.im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.adapter.HintSideBarAdapter;
import com.quavelio.quavelio.module.im.vo.FriendVo;
import com.quavelio.quavelio.widget.HintSideBar;
import com.quavelio.quavelio.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.FriendManager;

/**
 * 提示专用
 */
public class HintSideBarFragment extends WrapperMvpFragment<CommonPresenter> implements FriendManager.FriendListener, SideBar.OnChooseLetterListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;

    /**
     * 好友
     */
    public List<FriendVo> userList = new ArrayList<>();
    /**
     * 选中的
     */
    public List<FriendVo> selectedUserList = new ArrayList<>();
    /**
     * 传入的好友列表
     */
    public List<FriendVo> friendVoSelectedList;
    public HintSideBarAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Receives selection changes. newInstance sets it as a field, not in the arguments Bundle.
     */
    public FriendSelectionListener selectedFriend;
    /**
     * Types 0 and 1 load friends from FriendManager, and type 1 also locks the passed-in friends.
     * Any other value shows only the passed-in list.
     */
    public int type;

    public static HintSideBarFragment newInstance(FriendSelectionListener selectedFriend, int type) {
        HintSideBarFragment fragment = new HintSideBarFragment();
        fragment.selectedFriend = selectedFriend;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public static HintSideBarFragment newInstance(FriendSelectionListener selectedFriend, int type, List<FriendVo> friendVoSelectedList) {
        HintSideBarFragment fragment = new HintSideBarFragment();
        fragment.selectedFriend = selectedFriend;
        Bundle args = new Bundle();
        args.putInt("type", type);
        // The list is stored as Serializable, so the List passed in must be serializable or this
        // cast fails.
        args.putSerializable("friendVoList" , (Serializable) friendVoSelectedList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_hint_side_bar;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The fragment registers before initData calls loadFriends, so setFriendList has a
        // receiver for the result.
        FriendManager.setListener(this);
        type = getArguments().getInt("type");
        // This is null when the two-argument newInstance was used, and every type except 0 needs
        // it to be non-null.
        friendVoSelectedList = (List<FriendVo>) getArguments().getSerializable("friendVoList");

        hintSideBar.setOnChooseLetterChangedListener(this);
        adapter = new HintSideBarAdapter();
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.ll_item_book);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_item_book) {
                    // A tap on a locked friend only shows a toast; its selection never changes.
                    if(!HintSideBarFragment.this.adapter.getItem(position).isNoCanSelected){
                        boolean isSearch = HintSideBarFragment.this.adapter.setSelected(position);
                        // The field is rebuilt from userList after each toggle and leaves out
                        // locked friends.
                        selectedUserList.clear();
                        selectedUserList.addAll(getAllSelectedFriend());
                        // When setSelected returns true, the list goes from search results back to
                        // the full friend list and the side bar reappears.
                        if (isSearch) {
                            HintSideBarFragment.this.adapter.setType(0);
                            HintSideBarFragment.this.adapter.setNewInstance(userList);
                            isShowHintSideBar();
                        }
                        // isAll counts selectable friends only. With 5 friends of which 2 are
                        // locked, selecting the other 3 gives 3 == 3, which is true.
                        selectedFriend.selectedFriend(selectedUserList, selectedUserList.size() == getSelectableCount(),HintSideBarFragment.this.adapter.getType());
                    } else{
                        showToast("不可选");
                    }
                }
            }
        });

        if (type == 0) {
            initData();
        } else if (type == 1){
            initData();
        } else {
            // Types other than 0 and 1 sort the passed-in list and skip FriendManager.
            userList.clear();
            userList.addAll(friendVoSelectedList);
            Collections.sort(userList);
            adapter.setNewInstance(userList);
        }

    }

    public void initData() {
        FriendManager.loadFriends();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo mApp) {

    }

    @Override
    public void setFriendList(List<FriendVo> allFriend) {
        userList.clear();
        userList.addAll(allFriend);
        // Type 1 compares every pair and marks each friend whose identifier is in the passed list
        // as selected and locked.
        if (type == 1) {
            /** 传入列表中的好友设为已选且不可选 */
            for (int i = 0; i < userList.size(); i++) {
                for (int j = 0; j < friendVoSelectedList.size() ; j++) {
                    if(userList.get(i).identifier.equals(friendVoSelectedList.get(j).identifier)){
                        userList.get(i).isSelected = true;
                        userList.get(i).isNoCanSelected = true;
                    }
                }
            }
        }
        adapter.setNewInstance(userList);
    }


    /**
     * 获取选中好友
     */
    public List<FriendVo> getAllSelectedFriend() {
        List<FriendVo> selectedUserList = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            FriendVo vo = userList.get(i);
            // Locked friends are left out even though type 1 marks them as selected.
            if (!vo.isNoCanSelected && vo.isSelected) {
                selectedUserList.add(vo);
            }
        }
        return selectedUserList;
    }

    /**
     * Counts the friends that are not locked; this is the total that the isAll check compares
     * against.
     */
    private int getSelectableCount() {
        int count = 0;
        for (FriendVo vo : userList) {
            if (!vo.isNoCanSelected) {
                count++;
            }
        }
        return count;
    }

    /**
     * 全选
     */
    public void selectedAll(boolean isAll) {
        adapter.selectedAll(isAll);
        selectedUserList.clear();
        if (isAll) {
            // Select-all reports the adapter's selected items with isAll true; clearing reports an
            // empty list with false.
            selectedUserList.addAll(adapter.getSelectedAll());
            selectedFriend.selectedFriend(selectedUserList, true,adapter.getType());
        } else {
            selectedFriend.selectedFriend(selectedUserList, false,adapter.getType());
        }
    }

    /**
     * 删除
     */
    public void delete(String identifier) {
        // Clears only the first item with a matching identifier in the adapter's current data,
        // which may be search results, then redraws the whole list.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).identifier.equals(identifier)) {
                adapter.getData().get(i).isSelected = false;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * key_word:关键字
     */
    public void searchKeyWord(String keyword) {
        // Type 1 marks search results. The local list below shadows the field of the same name and
        // leaves the field unchanged.
        adapter.setType(1);
        List<FriendVo> selectedUserList = new ArrayList<>();
        // 筛选出与搜索条件相关的数据
        for (int i = 0; i < userList.size(); i++) {
            // String.contains is case-sensitive, and an empty keyword matches every friend.
            if (userList.get(i).nickName.contains(keyword)) {
                selectedUserList.add(userList.get(i));
            }
        }
        adapter.setNewInstance(selectedUserList);
        isShowHintSideBar();
    }

    /**
     * 是否显示右侧列表，搜索时不显示
     */
    public void isShowHintSideBar() {
        // The side bar shows only for type 0, the full list.
        hintSideBar.setVisibility(adapter.getType() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNoChooseLetter() {

    }

    @Override
    public void onChooseLetter(String letter) {
        // Only the first character of the letter is used. A result of -1 means no item starts with
        // it, so the list stays where it is.
        int position = adapter.getFirstPositionByChar(letter.charAt(0));
        if (position == -1) return;
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * 选中好友回调
     */
    public interface FriendSelectionListener {
        /**
         * 选中列表监听
         *
         * @param selectedList 选中的好友
         * @param isAll        是否全部；true：是；false 否
         * @param type         列表类型；0：全部好友；1：搜索结果
         */
        void selectedFriend(List<FriendVo> selectedList, boolean isAll, int type);
    }
}
