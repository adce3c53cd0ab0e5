/*
 * Lists a group's members in a five-column grid, loading them page by page from the IM SDK, and
 * shows the member count in the title. loadData fetches the first page with nextSeq 0. While the
 * cursor returned by the SDK is non-zero, onLoadMore fetches each later page after a two-second
 * delay, and every page is sorted and appended to the adapter. Tapping a member's avatar opens a
 * one-to-one chat if the member is in the friend list passed in the intent, or the add-friend
 * screen if not.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.adapter.ChatGroupMembersDetailsAdapter;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.winds.widget.usage.TitleView;

public class GroupMembersActivity extends WrapperStatusActivity<CommonPresenter> implements OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public ChatGroupMembersDetailsAdapter adapter;
    public String groupID;
    public long nextSeq = 0;//用于分页拉取
    /**
     * Posts the delayed page loads; onDestroy empties it so that no fetch runs after the screen is
     * gone.
     */
    private final Handler loadMoreHandler = new Handler();
    @BindView(R.id.tv_title_center)
    public TextView tvTitleCenter;

    @BindView(R.id.et_input_gm_search)
    public EditText etInputGmSearch;
    /**
     * Holds the page just received and is cleared at the start of each successful callback.
     */
    public List<FriendVo> groupFriendVoList = new ArrayList<>();
    public List<FriendVo> groupFriendVoListAll = new ArrayList<>();
    /**
     * Friends passed in through getIntent, used only to choose between chat and add-friend on
     * avatar taps; null if the extra is absent.
     */
    public List<FriendVo> friendVoList;

    private void getGroupFriendList() {
        //分页拉取
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupMemberList(groupID,              //群id
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL,   //拉取全部群成员
                nextSeq,                                   //分页拉取的游标，第一次默认取传 0
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {  //回调内部带的数据 nextSeq 是下一页的游标

                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        // Clearing keeps only the current page here, because addData appends it to
                        // what the adapter already shows.
                        groupFriendVoList.clear();
                        List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                        for (int i = 0; i < v2TIMGroupMemberFullInfoList.size(); i++) {
                            V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberFullInfoList.get(i);
                            FriendVo friendVo = new FriendVo();
                            //用户ID
                            friendVo.identifier = v2TIMGroupMemberFullInfo.getUserID();
                            //用户姓名
                            friendVo.nickName = v2TIMGroupMemberFullInfo.getNickName();
                            //头像
                            friendVo.faceUrl = v2TIMGroupMemberFullInfo.getFaceUrl();
                            friendVo.role = v2TIMGroupMemberFullInfo.getRole();             //群成员角色
                            //入群时间
                            friendVo.JoinTime = v2TIMGroupMemberFullInfo.getJoinTime();
                            groupFriendVoList.add(friendVo);
                        }
                        // Collections.sort is stable, so sorting by JoinTimeComparator and then by
                        // RoleComparator makes role the main order, with join-time order kept
                        // among members of the same role.
                        Collections.sort(groupFriendVoList, new ChatGroupDetailsActivity.JoinTimeComparator());
                        Collections.sort(groupFriendVoList, new ChatGroupDetailsActivity.RoleComparator());

                        // Stored before the page is appended, so the next onLoadMore call sees the
                        // new cursor.
                        nextSeq = v2TIMGroupMemberInfoResult.getNextSeq();//下一页的游标，0：没有下一页的成员了
                        adapter.addData(groupFriendVoList);
                        processShowContentView();
                        // Marks this page as done so the load-more module can ask for the next one
                        // when the list end is reached.
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        //获取群成员失败
                        processShowContentView();
                        // The page is marked as failed while nextSeq stays unchanged, so a retry
                        // asks for the same page.
                        adapter.getLoadMoreModule().loadMoreFail();
                    }

                });

    }

    /**
     * Requests info for this one group and writes its member count into the centre title, reading
     * index 0 because only one ID was asked for; on error the title is left unchanged.
     */
    private void getGroupInfo() {
        List<String> list=new ArrayList<>();
        list.add(groupID);
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                V2TIMGroupInfo  v2TIMGroupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                int MemberCount = v2TIMGroupInfo.getMemberCount();                //成员数量
                tvTitleCenter.setText(String.format(getString(R.string.s_members_chat), String.valueOf(MemberCount)));
            }
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * The list is cast to Serializable for the extra, so it must be a Serializable implementation
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static Intent getIntent(Context context, String groupID, List<FriendVo> friendVoList) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("groupID", groupID);
        intent.putExtra("friendVoList", (Serializable) friendVoList);
        return intent;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent bundle) {
        super.initView(savedInstanceState, titleView, bundle);
        // Both fetches use groupID, so it is read from the intent before getGroupInfo runs below.
        groupID = getIntent().getStringExtra("groupID");
        friendVoList = (List<FriendVo>) getIntent().getSerializableExtra("friendVoList");

        adapter = new ChatGroupMembersDetailsAdapter();
        //创建一个RecyclerAdapter
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        // Five member cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        //设置适配器
        mRecyclerView.setAdapter(adapter);

        adapter.addChildClickViewIds(R.id.iv_cgd_img);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i)
            {
                if(view.getId() == R.id.iv_cgd_img) {
                    //点击成员头像：好友进入聊天，否则添加好友
                    FriendVo friendVo = GroupMembersActivity.this.adapter.getItem(i);
                    boolean OK = true;
                    // A null friend list skips the loop, so any tapped member goes to the
                    // add-friend screen, opened with request code 9. Matching is by identifier,
                    // and the first match opens a C2C chat and stops the loop.
                    for (int j = 0; friendVoList != null && j < friendVoList.size(); j++) {
                        if (friendVo.identifier.equals(friendVoList.get(j).identifier)) {
                            OK = false;
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                            chatInfo.setChatName(friendVo.nickName);
                            chatInfo.setId(friendVo.identifier);
                            startActivity(ChatActivity.getIntent(mActivity, chatInfo, 1));
                            break;
                        }
                    }
                    if (OK) {
                        startActivityForResult(AddFriendActivity.getIntent(mActivity, 0, friendVo.identifier), 9);
                    }
                }
            }
        });


        etInputGmSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())){


                }else {


                }
            }
        });
        // The title count comes from the group info, separately from the paged member list loaded
        // in loadData.
        getGroupInfo();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent bundle) {
        //获取成员
        getGroupFriendList();
    }

    @Override
    public void showContentView(String api, BaseVo data) {
        super.showContentView(api, data);

    }

    @Override
    public void onLoadMore() {
        // A nextSeq of 0 means no further pages, so the module is told the list has ended;
        // otherwise the next page is fetched after 2000 ms.
        if (nextSeq != 0) {
            loadMoreHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //获取更多成员
                    getGroupFriendList();
                }
            }, 2000);

        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable, including a queued page fetch.
        loadMoreHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
