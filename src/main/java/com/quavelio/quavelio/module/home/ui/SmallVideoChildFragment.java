/*
 * Shows a two-column, paged grid of videos for one category and opens the video detail screen when
 * a video is tapped. A category id of -1 requests get_recommend_video_list.html, and any other id
 * requests get_category_video_list.html with that category_id. The paging state lives in
 * videoListEncapsulation: onRefresh resets it to page 1, onLoadMore moves to the next page while
 * the server reports more data, and showContentView hands each response to setData, which replaces
 * or appends rows. A connectivity receiver lives from initView to onDestroyView, and when the
 * network comes back after the lazy first load it refreshes an empty list.
 */
package com.quavelio.quavelio.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
import com.quavelio.quavelio.NetBroadcastReceiver;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.adapter.SmallVideoAdapter;
import com.quavelio.quavelio.videoplayer.activity.VideoDetailsActivityV2;
import com.quavelio.quavelio.videoplayer.vo.VideoListEncapsulation;
import com.quavelio.quavelio.videoplayer.vo.VideoListVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class SmallVideoChildFragment extends WrapperStatusFragment<CommonPresenter> implements
    NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, NetBroadcastReceiver.NetStateListener
{
    /**
     * Filled by SmallVideoChildFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    /**
     * Stays null until initView runs, which is why onResume checks it before refreshing.
     */
    public SmallVideoAdapter adapter;
    /**
     * Holds the request state (category_id, page, max_vid, has_more_data) and is also passed whole
     * to the detail screen, along with the tapped position and the current list.
     */
    public VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();
    public boolean isVisibleToUser;
    /**
     * Stays false until onLazyInitView runs, so netContent does not start a load before the first
     * lazy load.
     */
    public boolean isInit;
    /**
     * Registered on the host activity in initView; onDestroyView unregisters it and sets it to
     * null, and the null check stops a second unregister.
     */
    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * Removing all footers first means that repeated calls leave a single footer; load-more is
     * turned off so the footer marks the end of the list.
     */
    private void addFooter() {
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    /**
     * Nothing is sent when there is no presenter. The response arrives later through
     * showContentView, so the page and max_vid must be set before this call.
     */
    private void getData(boolean needDialog) {
        //拉取数据
        if (presenter != null) {
            presenter.setNeedDialog(needDialog);
            // The recommend request sends no category_id, only page and max_vid.
            if(videoListEncapsulation.category_id == -1){
                presenter.postData("api/video/get_recommend_video_list.html",
                        new RequestHeaderBuilder().build(),
                        new FormParams()
                                .put("page", videoListEncapsulation.page)
                                .put("max_vid", videoListEncapsulation.max_vid)
                                .build(), VideoListVo.class);
            }else {
                presenter.postData("api/video/get_category_video_list.html",
                        new RequestHeaderBuilder().build(),
                        new FormParams()
                                .put("category_id", videoListEncapsulation.category_id)
                                .put("page", videoListEncapsulation.page)
                                .put("max_vid", videoListEncapsulation.max_vid)
                                .build(), VideoListVo.class);
            }
        }
    }

    /**
     * initView reads category_id back from the arguments, so instances must come from here; a
     * missing key would read as 0.
     */
    public static SmallVideoChildFragment newInstance(int category_id) {
        SmallVideoChildFragment fragment = new SmallVideoChildFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", category_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On page 1 this stops the refresh spinner, shows the empty view when the list is empty,
     * replaces the rows and turns load-more back on after onRefresh turned it off. Later pages are
     * appended and the load-more spinner is closed.
     */
    private void setData(VideoListVo vo) {
        if (this.videoListEncapsulation.page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (vo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page,
                        getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(vo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(vo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // The next request sends these values, so a response with has_more_data 1 lets onLoadMore
        // fetch page 2.
        videoListEncapsulation.max_vid = vo.max_vid;
        videoListEncapsulation.has_more_data = vo.has_more_data;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_small_video_child;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Bundle.getInt returns 0 when the key is missing, which would select the category request
        // with id 0.
        videoListEncapsulation.category_id = getArguments().getInt("category_id");

        adapter = new SmallVideoAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mRecyclerView.setAdapter(adapter);
        // Passes the adapter's current data and the tapped index. Category -1 opens the detail
        // screen with mode 6 and every other category uses mode 0.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                videoListEncapsulation.position = position;
                videoListEncapsulation.list = SmallVideoChildFragment.this.adapter.getData();
                if(videoListEncapsulation.category_id == -1){
                    startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 6, videoListEncapsulation));
                }else {
                    startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 0, videoListEncapsulation));
                }
            }
        });
        netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity rather than the fragment, so it must be unregistered in
        // onDestroyView or it would outlive the view.
        getActivity().registerReceiver(netBroadcastReceiver, filter);
        netBroadcastReceiver.setListener(this::netContent);
    }

    /**
     * Returns false when there is no active network.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * Left empty because the first load comes from onLazyInitView and later loads come from
     * onResume.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        if (netBroadcastReceiver != null) {
            getActivity().unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void netContent(boolean isConnection) {

        // Only reconnection is acted on. Load-more is turned back on, after onLoadMore turned it
        // off while offline, and a refresh runs only when no rows are shown.
        if (isConnection) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);

            if(adapter.getData()!=null && adapter.getData().size() == 0 && isInit)
            {
                onRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SmallVideoFragment.resetChannel sends resultCode 2. This re-requests the current page
        // and max_vid without resetting them, and shows no dialog.
        if(resultCode == 2){
            getData(false);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // isInit is set before the first request so that netContent may refresh from now on. The
        // load starts from page 1 with no max_vid: onResume may have loaded a page already.
        isInit = true;
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // When offline, load-more is turned off until netContent turns it on again on
        // reconnection.
        if (isNetworkConnected()){
            if(videoListEncapsulation.has_more_data == 1){
                videoListEncapsulation.page++;
                getData(false);
            }else {
                // has_more_data is anything other than 1, so the adapter shows its end state and
                // the page number does not change.
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefresh() {
        if (isNetworkConnected()){
            // Load-more is turned off while page 1 loads so that a scroll cannot request page 2 at
            // the same time; setData turns it back on. When offline, the spinner is only stopped.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            videoListEncapsulation.page = 1;
            videoListEncapsulation.max_vid = 0;
            getData(false);
        }else {
            mNestedRefreshLayout.refreshFinish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume after initView, for example when coming back from
        // the detail screen.
        if (adapter != null) {
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void showContentView(String methodName, BaseVo model) {
        super.showContentView(methodName, model);

        // Responses are matched by a substring of the request path, and both video endpoints are
        // cast to VideoListVo.
        if (methodName.contains("api/video/get_category_video_list.html")) {
            setData((VideoListVo)  model);

        } else if(methodName.contains("api/video/get_recommend_video_list.html")){
            setData((VideoListVo)  model);
        }
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }
}
