/*
 * Lists the videos one user has liked in a three-column grid, paging them from the server and
 * letting the user open, select or delete entries. onRefresh and onLoadMore both call getData. The
 * reply comes back in showContentView and is applied by setData. The shared videoListEncapsulation
 * carries the user id, page number, more-data flag and last vid between these calls. An edit mode
 * set through onActivityResult turns item taps into selection. Deletion, of the selection or of
 * one vid from the status dialog, runs through del and ends in a refresh.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeLikeFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    /**
     * Created in initView; before that it is null, which onActivityResult checks.
     */
    public WorksAdapter adapter;
    /**
     * Set only from the result extra; 1 means edit mode, in which taps select items instead of
     * opening them.
     */
    public int typeEditor;

    public static final int TYPE_WORKS = 0;
    public static final int TYPE_LIKE = 1;

    /**
     * Mirrors setUserVisibleHint so that onGeneralEvent refreshes the list only while the fragment
     * is shown.
     */
    public boolean isVisibleToUser;
    /**
     * Shared paging state (userId, page, next_vid, has_more_data), also handed to the details
     * screen along with the tapped aid.
     */
    public VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();

    /**
     * The id goes in the arguments so initView can read it back after the fragment is recreated.
     */
    public static MeLikeFragment newInstance(String user_id) {
        MeLikeFragment fragment = new MeLikeFragment();
        Bundle args = new Bundle();
        args.putString("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 19 carries the new edit mode; leaving it (typeEditor 0) clears every
        // isSelected flag so old selections don't carry into the next edit session.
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
        } else if (resultCode == 1) {
            //删除选中项
            if (adapter != null) {
                // -1 tells del to send all selected items rather than a single vid.
                del(-1);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Falls back to an empty id if the argument is absent.
        videoListEncapsulation.userId = getArguments().getString("user_id", "");

        adapter = new WorksAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // TYPE_LIKE equals 1, the edit-mode value, so in edit mode a tap toggles
                // selection.
                if (typeEditor == TYPE_LIKE) {
                    MeLikeFragment.this.adapter.setSelected(position);
                } else {
                    VideoListVo.ListBean item = MeLikeFragment.this.adapter.getItem(position);
                    // A video with any status marker shows the status dialog instead of opening
                    // the details screen.
                    if (!TextUtils.isEmpty(item.icon_status)) {
                        showVideoStateDialog(item);
                    } else {
                        videoListEncapsulation.aid = MeLikeFragment.this.adapter.getItem(position).aid;
                        startActivity(
                                VideoDetailsActivityV2.getIntent(_mActivity, 5, videoListEncapsulation)
                        );
                    }
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Any nonzero flag counts as more data; zero ends paging and sends no further request.
        if (videoListEncapsulation.has_more_data != 0) {
            videoListEncapsulation.page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Load-more stays off until setData turns it back on with the page 1 reply, so a scroll
        // can't ask for page 2 in the meantime.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // A next_vid of 0 makes setData treat the next reply as a replacement of the whole list.
        videoListEncapsulation.next_vid = 0;
        videoListEncapsulation.page = 1;
        getData(false);
    }

    @Subscribe
    public void onGeneralEvent(GeneralEvent event) {
        if (isVisibleToUser) {
            if (event.general_status == 2) {
                onRefresh();
            }
        }

    }

    @Subscribe
    public void onMemberEvent(UserEvent memberEvent) {
        onRefresh();
    }

    private void getData(boolean needDialog) {
        // Skips the request without error if no presenter is attached yet.
        if (presenter == null) return;
        presenter.setNeedDialog(needDialog);
        presenter.postData("api/user/get_user_like_video_list.html", new RequestHeaderBuilder().build(), new FormParams()
                .put("index_user_id", videoListEncapsulation.userId)
                .put("page", videoListEncapsulation.page)
                .build(), VideoListVo.class);
    }

    @Override
    public void showContentView(String tag, BaseVo vo) {
        super.showContentView(tag, vo);
        // Replies are routed by the request path in the tag, so each API's result reaches its own
        // branch.
        if (tag.contains("api/user/get_user_like_video_list.html")) {
            setData((VideoListVo) vo);
        } else if (tag.contains("api/video/batch_cancel_video_agree.html")) {
            showToast("删除成功");
            // Other subscribers are told the user's data changed, then this list reloads from page
            // 1.
            EventBus.getDefault().post(new UserEvent());
            onRefresh();
        }

    }

    private void setData(VideoListVo data) {
        videoListEncapsulation.has_more_data = data.has_more_data;
        // Example: after onRefresh sets next_vid to 0, a reply of 12 items with has_more_data 1
        // replaces the list and stores the 12th item's vid. The next reply then finds next_vid
        // nonzero and is appended.
        if (videoListEncapsulation.next_vid == 0) {//刷新数据
            mNestedRefreshLayout.refreshFinish();
            // The empty view is set only when the first page comes back empty.
            if (data.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(data.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {//加载更多数据
            adapter.addData(data.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // next_vid advances only while the server reports more data and the page is non-empty.
        if (videoListEncapsulation.has_more_data == 1) {
            if (data.list != null && data.list.size() >= 1) {
                videoListEncapsulation.next_vid = data.list.get(data.list.size() - 1).vid;
            }
        }
    }

    private void showVideoStateDialog(VideoListVo.ListBean listBean) {
        new VideoStateDialog(this, _mActivity, listBean).show();
    }

    /**
     * 删除
     */
    final void del(int vid) {
        // Shows a progress dialog for the delete, unlike list loading, which passes false.
        presenter.setNeedDialog(true);
        FormParams params = new FormParams();
        //删除选中项
        if (vid == -1) {
            List<VideoListVo.ListBean> selectedList = adapter.getSelectedList();
            for (int i = 0; i < selectedList.size(); i++) {
                params.put(String.format("vid[%1$s]", i), selectedList.get(i).vid);
            }
        } else {
            params.put(String.format("vid[%1$s]", 0), vid);
        }

        // With nothing selected no fields exist, so no request is made.
        if (params.build().size() > 0) {
            presenter.postData("api/video/batch_cancel_video_agree.html", new RequestHeaderBuilder().build(), params.build(), BaseVo.class);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }
}
