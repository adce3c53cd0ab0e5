/*
 * Shows one user's videos in a three-column grid that is paged from the server, using a cursor
 * (next_vid) that is reset to 0 on refresh and moved to the last item's vid while more data
 * exists. Server responses come back through showContentView, which routes them by request URL.
 * List results go to setData. Delete and re-audit results post a UserEvent, and onMemberEvent
 * handles that event by refreshing. Tapping an item does one of three things: it marks the item in
 * editing mode, opens VideoStatusDialog when the item has an icon_status, or opens the details
 * screen. The dialog calls back into del and videoReAudit, and onActivityResult switches editing
 * mode or deletes the selected items.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.WorksAdapter;
import com.quavelio.quavelio.module.me.vo.VideoListVo;
import com.quavelio.quavelio.videoplayer.activity.VideoDetailsActivityV2;
import com.quavelio.quavelio.videoplayer.event.GeneralEvent;
import com.quavelio.quavelio.videoplayer.event.UserEvent;
import com.quavelio.quavelio.videoplayer.vo.VideoListEncapsulation;

import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

public class MeWorksFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    /**
     * Created in initView, so it is null before then, which is why onActivityResult checks it.
     */
    public WorksAdapter adapter;
    /**
     * Request state shared by every call: the user id, the paging cursor, the has_more_data flag
     * and the tapped vid. The whole object is also handed to the details screen.
     */
    public VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();
    /**
     * Compared against typeEditor; onActivityResult treats typeEditor 1, the TYPE_LIKE value, as
     * editing mode.
     */
    public static final int TYPE_WORKS = 0;
    public static final int TYPE_LIKE = 1;
    public int typeEditor;
    /**
     * Set in setUserVisibleHint and used only to limit GeneralEvent refreshes to when the fragment
     * is visible.
     */
    public boolean isVisibleToUser;


    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * The user id is stored under "user_id", which initView reads back with an empty-string
     * default.
     */
    public static MeWorksFragment newInstance(String userId) {
        MeWorksFragment fragment = new MeWorksFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Expects the arguments Bundle set by newInstance; a missing key gives an empty user id.
        videoListEncapsulation.userId = getArguments().getString("user_id", "");
        adapter = new WorksAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In editing mode a tap passes the position to setSelected instead of opening
                // anything.
                if (typeEditor == TYPE_LIKE) {
                    MeWorksFragment.this.adapter.setSelected(position);
                } else {
                    VideoListVo.ListBean item = MeWorksFragment.this.adapter.getItem(position);
                    // Items with a non-empty icon_status, such as "audit_reject", show the status
                    // dialog instead of playing.
                    if (!TextUtils.isEmpty(item.icon_status)) {
                        showVideoStateDialog(item);
                    } else {
                        // The vid is stored first so the details screen, opened with mode 4,
                        // receives the user id, cursor and chosen video together.
                        videoListEncapsulation.vid = MeWorksFragment.this.adapter.getItem(position).vid;
                        startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 4, videoListEncapsulation));
                    }
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        onRefresh();
    }

    private void getData(boolean needDialog) {
        // Without a presenter the request is skipped silently. A next_vid of 0 asks for the first
        // page.
        if (presenter != null) {
            presenter.setNeedDialog(needDialog);
            presenter.postData("api/user/get_user_video_list.html", new RequestHeaderBuilder().build(),
                new FormParams().put("index_user_id", videoListEncapsulation.userId).put("next_vid", Integer.valueOf(videoListEncapsulation.next_vid)).build(), VideoListVo.class);
        }

    }

    /**
     * 删除
     */
    final void del(int vid) {
        presenter.setNeedDialog(true);
        FormParams formParams = new FormParams();
        // A vid of -1 means delete every selected item. With two selected items of vids 12 and 30
        // the form is vid[0]=12, vid[1]=30; otherwise only vid[0] is sent.
        if (vid == -1) {
            List<VideoListVo.ListBean> list = adapter.getSelectedList();
            for (int i = 0; i < list.size(); i++) {
                formParams.put(String.format("vid[%1$s]", i), list.get(i).vid);
            }
        } else {
            formParams.put(String.format("vid[%1$s]", 0), vid);
        }
        // An empty selection builds no keys, so no request is sent.
        if (formParams.build().size() > 0) {
            presenter.postData("api/video/batch_delete_video.html", new RequestHeaderBuilder().build(), formParams.build(), BaseVo.class);
        }

    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        if (url.contains("api/user/get_user_video_list.html")) {
            setData((VideoListVo) vo);
        } else if (url.contains("api/video/batch_delete_video.html")) {
            // After a delete, a UserEvent is posted and the list is refreshed from the first page.
            EventBus.getDefault().post(new UserEvent());
            showToast("删除成功");
            onRefresh();
        } else if (url.contains("api/video/post_video_re_audit.html")) {
            showToast("提交成功");
            EventBus.getDefault().post(new UserEvent());
        }
    }

    private void setData(VideoListVo vo) {
        videoListEncapsulation.has_more_data = vo.has_more_data;
        // A cursor of 0 means this response answers a refresh: the refresh indicator is stopped,
        // the list is replaced and load-more is turned back on.
        if (videoListEncapsulation.next_vid == 0) {
            mNestedRefreshLayout.refreshFinish();

            // An empty first page shows the placeholder view.
            if (vo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(vo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // Later pages are appended, and the load-more footer is told the page arrived.
            adapter.addData(vo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // The cursor advances only while has_more_data is 1; a page ending with vid 57 makes the
        // next request send next_vid 57.
        if (videoListEncapsulation.has_more_data == 1) {
            if ((vo.list != null) && (vo.list.size() >= 1)) {
                videoListEncapsulation.next_vid = vo.list.get(vo.list.size() - 1).vid;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until setData has the first page, so a page request cannot overlap
        // the refresh.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        videoListEncapsulation.next_vid = 0;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Any nonzero has_more_data fetches with the cursor setData left; zero ends paging.
        if (videoListEncapsulation.has_more_data != 0) {
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 19 carries typeEditor, where 1 means editing. Leaving editing clears every
        // item's isSelected so a later del(-1) starts empty. Result code 1 deletes the selection.
        if (resultCode == 19 && data != null) {
            typeEditor = data.getIntExtra("typeEditor", 0);
            if (adapter != null) {
                adapter.setTypeEditor(typeEditor == 1);
                if (typeEditor == 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getItem(i).isSelected = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if (resultCode == 1 && adapter != null) {
            del(-1);
        }
    }

    @Subscribe
    public void onMemberEvent(UserEvent userEvent) {
        onRefresh();
    }

    @Subscribe
    public void onGeneralEvent(GeneralEvent generalEvent) {
        if (isVisibleToUser) {
            // Only general_status 2 triggers a refresh, and only while visible.
            if (generalEvent.general_status == 2) {
                onRefresh();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    private void showVideoStateDialog(VideoListVo.ListBean bean) {
        // The dialog gets this fragment so its buttons can call del and videoReAudit.
        final VideoStatusDialog dialog = new VideoStatusDialog(this, _mActivity, bean);
        dialog.show();
    }

    /**
     * 重新审核
     */
    final void videoReAudit(int vid) {
        presenter.setNeedDialog(true);
        // The result is handled in showContentView with a toast and a UserEvent, without a direct
        // refresh.
        presenter.postData("api/video/post_video_re_audit.html", new RequestHeaderBuilder().build(), new FormParams().put("vid", Integer.valueOf(vid)).build(), BaseVo.class);
    }

}
