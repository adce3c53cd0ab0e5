/*
 * Shows a two-column grid of live rooms from a paged server list, either as a keyword search
 * screen or as a list handed over by a host through LiveInterface. Data flows from getData through
 * the presenter's post to showContentView and then setData. setData fills the adapter, stores the
 * paging cursor and reports the merged list back to the host. It also asks the IM group manager
 * for each room's member count, which overwrites user_count asynchronously. page, max_rid and
 * has_more_data are shared between refresh, load-more and result handling, so each request depends
 * on what the previous response stored.
 */
package com.quavelio.quavelio.module.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.live.adapter.MoreLiveAdapter;
import com.quavelio.quavelio.module.live.vo.PlayInfoListVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.main.config.callback.live.LiveInterface;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class MoreLiveFragment extends WrapperMvpFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Built in initView with the screen type, so cells can render differently in search mode.
     */
    public MoreLiveAdapter adapter;
    /**
     * Only the argument-restore branch of initView assigns this field.
     */
    public List<PlayInfoListVo.ListDTO> data;
    public String keyword;
    /**
     * One-based page index; 1 marks a fresh list in setData, and any larger value appends.
     */
    public int page = 1;
    public int has_more_data = 1;//是否有更多数据
    /**
     * Cursor sent with every request and replaced from each response; refresh resets it to "0".
     */
    public String max_rid;
    /**
     * Last response, kept so the asynchronous member-count callback can patch its rows.
     */
    public PlayInfoListVo playInfoListVo;
    /**
     * Host callback, set only by the paging factory; it receives item clicks and every list
     * update.
     */
    public LiveInterface liveInterface;
    @BindView(R.id.mNestedRefresh)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.ll_more_live)
    public LinearLayout llMoreLive;
    /**
     * Compared against the "type" argument; every other value uses the v2 layout and the
     * host-callback behaviour.
     */
    public static final int TYPE_SEARCH = 1;
    public int type;


    @Override
    public int getViewLayout() {
        // Runs before initView, so type is known when the layout and the adapter are chosen; the
        // paging factory stores no "type", so Bundle.getInt yields 0 there.
        type = getArguments().getInt("type");
        return type == TYPE_SEARCH ? R.layout.fragment_more_live : R.layout.fragment_more_live_v2;
    }

    public static MoreLiveFragment newInstance(String keyword, int type) {
        MoreLiveFragment fragment = new MoreLiveFragment();
        Bundle params = new Bundle();
        params.putString("keyword", keyword);
        params.putInt("type", type);
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Restores a list another screen already loaded, with its cursor, so paging can continue from
     * where it stopped; the list must be Serializable or the cast fails.
     */
    public static MoreLiveFragment newInstance(int page, int has_more_data, String max_rid, List<PlayInfoListVo.ListDTO> data, LiveInterface liveInterface) {
        MoreLiveFragment fragment = new MoreLiveFragment();
        Bundle params = new Bundle();
        params.putInt("page", page);
        params.putInt("has_more_data", has_more_data);
        params.putString("max_rid", max_rid);
        params.putSerializable("data", (Serializable) data);
        fragment.liveInterface = liveInterface;
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void initView(Bundle state) {

        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new MoreLiveAdapter(type);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mRecyclerView.setAdapter(adapter);

        // Search instances, and any instance whose data field is still null at this point, only
        // read the keyword and wait for loadData; the other branch shows the passed list at once
        // without a request.
        if (type == TYPE_SEARCH || data == null) {
            keyword = getArguments().getString("keyword");
        } else {
            page = getArguments().getInt("page");
            has_more_data = getArguments().getInt("has_more_data");
            max_rid = getArguments().getString("max_rid");
            data = (List<PlayInfoListVo.ListDTO>) getArguments().getSerializable("data");

            llMoreLive.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
            mRecyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
            adapter.setNewInstance(data);
        }


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In search mode a click opens the viewer with the row's position; otherwise the
                // host decides what the position means.
                if (type == TYPE_SEARCH) {
                    startActivity(LookLiveActivity.getIntent(_mActivity, position));
                } else if (liveInterface != null) {
                    liveInterface.selLive(position);
                }


            }
        });

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off until setData re-enables it for page 1, so a scroll can't
        // request page 2 while page 1 is reloading.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        max_rid = "0";
        getData();
    }

    @Override
    public void loadData(Bundle state) {
        getData();
    }

    private void getData() {
        presenter.setNeedDialog(true);
        // keyword is added only when present, so the paging mode sends just max_rid and page.
        presenter.postData("api/v160.live/get_play_list.html", new RequestHeaderBuilder().build(), new FormParams()
                .put("max_rid", max_rid)
                .put("page", page)
                .putOptional("keyword", keyword)
                .build(), PlayInfoListVo.class);
    }

    @Override
    public void showContentView(String uri, BaseVo baseVo) {
        // Responses are matched by URI, and any other request made through the presenter is
        // ignored here.
        if (uri.contains("api/v160.live/get_play_list.html")) {
            playInfoListVo = (PlayInfoListVo) baseVo;
            setData();
        }
    }

    private void setData() {
        List<String> groupList = new ArrayList<>();
        // Collects room ids in list order; a room's id is also its IM group id when counts are
        // matched.
        for (int i = 0; i < playInfoListVo.list.size(); i++) {
            groupList.add(playInfoListVo.list.get(i).room_id);
        }
        // Started before the adapter is filled; its callback runs later and patches rows in place.
        getGroupFriendList(groupList);
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            // The empty view is only set on page 1, so an empty later page just ends with
            // loadMoreComplete.
            if (playInfoListVo.list.size() == 0) {
                if (type == TYPE_SEARCH) {
                    adapter.setEmptyView(getEmptyView(mRecyclerView,R.mipmap.default_page, "暂无直播内容"));
                } else {
                    adapter.setEmptyView(getEmptyView(mRecyclerView,""));
                }

            }
            adapter.setNewInstance(playInfoListVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(playInfoListVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // The cursor and flag are stored after the adapter update, so onLoadMore sees the values
        // from this response.
        max_rid = playInfoListVo.max_rid;
        has_more_data = playInfoListVo.has_more_data;
        if (liveInterface != null) {
            // Passes adapter.getData(), the whole accumulated list, not just this page.
            liveInterface.onLiveList(max_rid, page, has_more_data, adapter.getData());
        }
    }

    private void getGroupFriendList(List<String> groupList) {
        V2TIMManager imManager = WrapperApplication.getImManager();
        V2TIMGroupManager groupManager = imManager.getGroupManager();

        // On success each group's member count is copied into the rows whose room_id equals the
        // group id; for example a group "r7" with 12 members sets that row's user_count to "12".
        // On error nothing changes and the server's counts stay.
        groupManager.getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                String log = "获取群成员成功+群数量" + v2TIMGroupInfoResults.size();
                for (int i = 0; i < v2TIMGroupInfoResults.size(); i++) {
                    V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(i);
                    int v2TIMGroupInfo = v2TIMGroupInfoResult.getGroupInfo().getMemberCount();
                    log = "获取群成员数量第" + i + "个=" + v2TIMGroupInfoResult.getGroupInfo().getMemberCount();
                    // Matches against whatever playInfoListVo holds when the callback runs, which
                    // may already be a newer page.
                    for (int x = 0; x < playInfoListVo.list.size(); x++) {
                        if (v2TIMGroupInfoResults.get(i).getGroupInfo().getGroupID().equals(playInfoListVo.list.get(x).room_id)) {
                            playInfoListVo.list.get(x).user_count = String.valueOf(v2TIMGroupInfoResult.getGroupInfo().getMemberCount());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    public void onLoadMore() {
        // has_more_data comes from the last response; any value other than 1 ends paging.
        if (has_more_data == 1) {
            page++;
            getData();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 with an Intent carries a new search keyword; the list restarts from page 1
        // through onRefresh.
        if (resultCode == 2 && data != null) {
            page = 1;
            max_rid = "0";
            keyword = data.getStringExtra("keyword");
            onRefresh();
        }
    }

    /**
     * The string argument has no effect; this overload always inflates the plain no-live layout
     * with no changes.
     */
    public View getEmptyView(RecyclerView mRecyclerView, String s) {
        return getHelperView(mRecyclerView, R.layout.view_no_live, new ViewHelper() {
            @Override
            public void help(DialogViewHolder vh) {

            }
        });
    }
}
