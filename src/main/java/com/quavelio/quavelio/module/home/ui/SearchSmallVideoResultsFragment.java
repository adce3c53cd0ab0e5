/*
 * Shows one category's video search results in a two-column grid and pages them in from the server
 * by keyword and category. The arguments from newInstance are copied in initView into one
 * VideoListEncapsulation. That object also carries page, max_vid and has_more_data from one
 * request to the next. The lazy first load, pull-to-refresh, load-more and a new keyword from
 * onActivityResult all call getData. Its response comes back through showContentView into setData,
 * which replaces the list on page 1 and appends on later pages. Tapping an item hands the loaded
 * list and the tapped position to the video details screen.
 */
package com.quavelio.quavelio.module.home.ui;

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
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.adapter.SmallVideoAdapter;
import com.quavelio.quavelio.videoplayer.activity.VideoDetailsActivityV2;
import com.quavelio.quavelio.videoplayer.vo.VideoListEncapsulation;
import com.quavelio.quavelio.videoplayer.vo.VideoListVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class SearchSmallVideoResultsFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * loadData is empty, so the first request for this page is the one sent from onLazyInitView.
     */
    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /**
     * The two arguments are read back in initView; if category_id is absent there, it falls back
     * to -1.
     */
    public static SearchSmallVideoResultsFragment newInstance(int category_id, String keyword) {

        Bundle args = new Bundle();
        args.putInt("category_id", category_id);
        args.putString("keyword", keyword);
        SearchSmallVideoResultsFragment fragment = new SearchSmallVideoResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    /**
     * Holds the request state shared by every getData call, and is also the object passed to the
     * details screen on item click.
     */
    public VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();
    public SmallVideoAdapter adapter;
    public String maxNewsId;
    /**
     * Mirrors the hint from setUserVisibleHint; onActivityResult reloads at once only while this
     * is true.
     */
    public boolean isVisibleToUser;

    @Override
    public int getViewLayout() {
        return R.layout.fragment_small_video_search;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        videoListEncapsulation.category_id = getArguments().getInt("category_id", -1);
        videoListEncapsulation.keyword = getArguments().getString("keyword");
        adapter = new SmallVideoAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                videoListEncapsulation.position = i;
                // The details screen receives the adapter's current data, so it sees every page
                // loaded so far and not just the tapped item.
                videoListEncapsulation.list = adapter.getData();
                startActivity(VideoDetailsActivityV2.getIntent(getContext(), 3, videoListEncapsulation));
            }
        });
        adapter.setkeyword(videoListEncapsulation.keyword, WrapperApplication.getConfigs().app_theme_color);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode 2 carries a new search keyword
        if (resultCode == 2 && intent != null) {
            videoListEncapsulation.keyword = intent.getStringExtra("keyword");
            // Only the visible page reloads now; a hidden page keeps the new keyword and uses it
            // on its next refresh or lazy load.
            if (isVisibleToUser) {
                showLoadingStatus();
                // Resetting page to 1 makes setData replace the old results instead of appending
                // to them; max_vid goes back to 0 as on a fresh refresh.
                videoListEncapsulation.page = 1;
                videoListEncapsulation.max_vid = 0;
                getData(false);
            }
            // adapter is null until initView has run, so a keyword that arrives earlier is stored
            // without touching the adapter.
            if (WrapperApplication.getConfigs() != null&&adapter!=null) {
                adapter.setkeyword(videoListEncapsulation.keyword, WrapperApplication.getConfigs().app_theme_color);
            }
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getData(false);
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while the first page is refetched, so an append cannot land on the
        // list that is about to be replaced; setData turns it back on for page 1.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        videoListEncapsulation.page = 1;
        videoListEncapsulation.max_vid = 0;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // has_more_data comes from the last response stored by setData; any value other than 1
        // ends paging and shows the end state.
        if (videoListEncapsulation.has_more_data == 1) {
            videoListEncapsulation.page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }


    /**
     * Every call in this class passes false. When the keyword is null or empty, no request is sent
     * at all.
     */
    private void getData(boolean needDialog) {
        if (!TextUtils.isEmpty(videoListEncapsulation.keyword)) {
            presenter.setNeedDialog(needDialog);
            presenter.postData("api/video/get_category_video_list.html", new RequestHeaderBuilder().build(),
                    new FormParams()
                            .put("category_id", videoListEncapsulation.category_id)
                            .put("page", videoListEncapsulation.page)
                            .put("max_vid", videoListEncapsulation.max_vid)
                            .put("keyword", videoListEncapsulation.keyword)
                            .build(), VideoListVo.class);
        }
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // The URL is matched with contains, so only responses from the category video list
        // endpoint reach setData.
        if (url.contains("api/video/get_category_video_list.html")) {
            setData((VideoListVo) vo);
        }
    }

    private void setData(VideoListVo vo) {
        // Example: after a refresh page is 1 and the response replaces the list; the next
        // load-more raises page to 2 and that response is appended.
        if (videoListEncapsulation.page == 1) {
            mNestedRefreshLayout.refreshFinish();
            // The empty view is set only when the first page is empty; an empty later page just
            // appends nothing.
            if (vo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(vo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(vo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Both values are sent back or checked on the next round: max_vid goes into the next
        // request and has_more_data decides the next onLoadMore.
        videoListEncapsulation.max_vid = vo.max_vid;
        videoListEncapsulation.has_more_data = vo.has_more_data;

    }

}
