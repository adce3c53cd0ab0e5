/*
 * Lists the members of an IM group with each one's follow state, and lets a signed-in user follow
 * them or open their profile. onLazyInitView calls onRefresh, which resets paging and asks the IM
 * SDK for members starting at NextSeq. The member ids are then sent in one comma-joined request to
 * the follow-status endpoint, and its reply, arriving through showContentView, fills in the rows
 * through setData. A follow click queues the user id and posts a follow request; onFocus or
 * onError removes the id when the reply or the failure comes back. page and NextSeq are shared by
 * refresh, load-more and setData to tell a first page from an appended one.
 */
package com.quavelio.quavelio.module.live.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.vo.FriendVo;
import com.quavelio.quavelio.module.live.adapter.OnlineAdapter;
import com.quavelio.quavelio.module.live.vo.AttentionVo;
import com.quavelio.quavelio.module.me.ui.UserHomeActivity;
import com.quavelio.quavelio.module.me.vo.FocusUserVo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;
import app.videoplayer.core.http.error.ApiError;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

/**
 * 本类说明:在线人员列表
 */
public class OnlineFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Cursor into the group member list. 0 requests the first batch, and after each fetch it holds
     * the value the SDK returned.
     */
    public long NextSeq = 0;
    /**
     * Members of the latest batch only: cleared on every successful fetch, then enriched by
     * setData before being shown.
     */
    public List<FriendVo> friendVoList = new ArrayList<>();

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    public OnlineAdapter adapter;
    /**
     * Set to 1 by a refresh and incremented by each load-more; setData and the IM error path use
     * it to choose between replacing and appending, and to decide whether to report a load-more
     * failure.
     */
    public int page;
    public String groupId;

    public static OnlineFragment newInstance(String groupId) {
        OnlineFragment onlineFragment = new OnlineFragment();

        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        onlineFragment.setArguments(args);
        return onlineFragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        groupId = getArguments().getString("groupId");
        adapter = new OnlineAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        //只添加需要点击的View的ID
        adapter.addChildClickViewIds(R.id.tv_c_have_been_added, R.id.tv_c_add_buddy, R.id.iv_onlin_img);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Guests are sent to login before any follow or profile action.
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_c_add_buddy://关注
                    case R.id.tv_c_have_been_added:
                        // The user id is queued so that the follow reply, which arrives later
                        // through showContentView, updates the right row in onFocus.
                        selPosition = position;
                        pendingFocusIds.add(OnlineFragment.this.adapter.getItem(selPosition).identifier);
                        // peekLast returns the id just added, so the request and the queue entry
                        // refer to the same user.
                        attention(pendingFocusIds.peekLast());
                        break;
                    case R.id.iv_onlin_img:
                        // An avatar tap opens that member's home page, using the row's user id.
                        UserHomeActivity.startIntent(_mActivity, OnlineFragment.this.adapter.getItem(position).identifier);
                        break;
                }

            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    private void getGroupFriendList() {
        WrapperApplication.getImManager();
        // Both callbacks stop the refresh spinner.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, NextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                NextSeq = v2TIMGroupMemberInfoResult.getNextSeq();
                List<V2TIMGroupMemberFullInfo> groupMemberFullInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();


                // Clearing before filling means friendVoList only ever holds this batch, which
                // setData then either shows alone or appends.
                friendVoList.clear();
                mNestedRefreshLayout.refreshFinish();
                //把群成员的identifier拼到一起方便后续调用查询是否已关注接口
                StringBuffer stringBuffer = null;
                for (int i = 0; i < groupMemberFullInfoList.size(); i++) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = groupMemberFullInfoList.get(i);
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = v2TIMGroupMemberFullInfo.getUserID();
                    friendVo.nickName = v2TIMGroupMemberFullInfo.getNickName();
                    friendVo.faceUrl = v2TIMGroupMemberFullInfo.getFaceUrl();
                    friendVo.role = v2TIMGroupMemberFullInfo.getRole();
                    friendVo.JoinTime = v2TIMGroupMemberFullInfo.getJoinTime();
                    friendVoList.add(friendVo);
                    // Commas go only between ids: members u1, u2 and u3 give u1,u2,u3. The buffer
                    // stays null when the batch is empty.
                    if (stringBuffer == null) {
                        stringBuffer = new StringBuffer();
                    } else {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(friendVo.identifier);
                }
                // Rows are not shown yet; they appear only after the follow-status reply reaches
                // setData.
                getData(stringBuffer == null ? "" : stringBuffer.toString());
            }

            @Override
            public void onError(int code, String desc) {
                String msg = "获取群成员失败" + code + desc;
                mNestedRefreshLayout.refreshFinish();
                // A load-more failure is reported to the adapter only when this was a page after
                // the first; a failed refresh just stops the spinner and shows the SDK code and
                // description.
                if (page > 1) {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                showToast(msg);
            }
        });
    }

    /**
     * The reply arrives later through showContentView as an AttentionVo, matched by URL.
     */
    private void getData(String identifiers) {//判断是否已经关注
        presenter.postData("api/user/check_user_attention_status.html", new RequestHeaderBuilder().build(),
                new FormParams().put("user_id", identifiers).build(),
                AttentionVo.class);
    }

    /**
     * Position of the last follow tap. The reply handler finds its row by user id instead.
     */
    public int selPosition;
    /**
     * User ids of follow requests awaiting a reply, in request order. onFocus writes the server's
     * follow result back to the row with the matching user id.
     */
    private final LinkedList<String> pendingFocusIds = new LinkedList<>();

    /**
     * The reply comes back through showContentView as a FocusUserVo and is passed to onFocus.
     */
    private void attention(String identifiers) {
        presenter.postData("api/user/attention_user.html", new RequestHeaderBuilder().build(),
                new FormParams().put("f_user_id", identifiers).build(),
                FocusUserVo.class);
    }

    @Override
    public void onError(ApiError error) {
        // A failed follow gets no reply, so its pending id is dropped here.
        if (error != null && error.getUrl() != null && error.getUrl().contains("api/user/attention_user.html")) {
            // poll removes the oldest id, matching the order in which requests were queued.
            pendingFocusIds.poll();
        }
        super.onError(error);
    }

    /**
     * Applies the follow state to the row of the oldest pending user id and redraws the whole
     * list.
     */
    public void onFocus(int focus) {
        // poll returns null when no request is pending; then no row changes, but the list is still
        // redrawn. Every row with the matching id is updated.
        String userId = pendingFocusIds.poll();
        for (int i = 0; i < adapter.getData().size(); i++) {
            FriendVo item = adapter.getItem(i);
            if (userId != null && userId.equals(item.identifier)) {
                item.is_attention = focus;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // Replies are told apart by URL substring; any other URL gets only the base class
        // handling.
        if (url.contains("api/user/check_user_attention_status.html")) {
            AttentionVo attentionVo = (AttentionVo) vo;
            setData(attentionVo);
        } else if (url.contains("api/user/attention_user.html"))//关注用户
            onFocus(((FocusUserVo) vo).is_attention_user);
    }

    private void setData(AttentionVo attentionVo) {
        // For each member, every status entry with the same user id overwrites follow state,
        // avatar, nickname and button flag, so server data replaces the IM profile values. Members
        // without an entry keep what the IM SDK gave.
        for (int i = 0; i < friendVoList.size(); i++) {
            for (int j = 0; j < attentionVo.list.size(); j++) {
                if (friendVoList.get(i).identifier.equals(attentionVo.list.get(j).user_id)) {
                    friendVoList.get(i).is_attention = attentionVo.list.get(j).is_attention;
                    friendVoList.get(i).faceUrl = attentionVo.list.get(j).header_image;
                    friendVoList.get(i).nickName = attentionVo.list.get(j).nick_name;
                    friendVoList.get(i).show_btn = attentionVo.list.get(j).show_btn;
                }
            }
        }
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (friendVoList.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            // The adapter gets a copy because friendVoList is cleared on the next fetch. Load-more
            // is turned back on here after onRefresh turned it off.
            adapter.setNewInstance(new ArrayList<>(friendVoList));
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.notifyDataSetChanged();
        } else {
            // Later batches are appended, and the load-more footer is reset for the next request.
            adapter.addData(friendVoList);
            adapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void onRefresh() {
        // Resetting NextSeq to 0 restarts the member list from the beginning. Load-more stays
        // disabled until the first batch is shown, so it cannot fire while this fetch runs.
        page = 1;
        NextSeq = 0;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        getGroupFriendList();
    }

    @Override
    public void onLoadMore() {

        // A nonzero NextSeq means the last fetch returned a further cursor; 0 ends paging with the
        // end-of-list footer.
        if (NextSeq != 0) {
            page++;
            getGroupFriendList();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load runs here rather than in loadData, which is empty.
        onRefresh();
    }
}
