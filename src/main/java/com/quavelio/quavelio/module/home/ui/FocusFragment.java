/*
 * Shows a paged two-column grid of videos from followed accounts, loaded from the attention video
 * list endpoint. getData sends the request through the presenter, the reply comes back in
 * showContentView, and setData either replaces the list (page 1) or appends to it (later pages).
 * The shared VideoListEncapsulation carries page, max_vid and has_more_data between requests, and
 * on tap it also carries the tapped position and the list to the detail screen. A connectivity
 * receiver is registered in initView and removed in onDestroyView; when the network returns it
 * re-enables paging and reloads an empty list. A failed list request shows a login prompt as the
 * empty view.
 */
package com.quavelio.quavelio.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.NetBroadcastReceiver;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.adapter.SmallVideoAdapter;
import com.quavelio.quavelio.videoplayer.activity.VideoDetailsActivityV2;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;
import com.quavelio.quavelio.videoplayer.vo.VideoListEncapsulation;
import com.quavelio.quavelio.videoplayer.vo.VideoListVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.core.http.error.ApiError;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class FocusFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener,NetBroadcastReceiver.NetStateListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public SmallVideoAdapter adapter;
    public boolean isVisibleToUser;
    /**
     * Set only in onLazyInitView, so a reconnect cannot start a load before the first lazy load
     * has run.
     */
    public boolean isInit;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;


    /**
     * Paging state shared by every request and reply: page and max_vid go out with each request,
     * and setData stores max_vid and has_more_data from each reply.
     */
    public VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();
    private NetBroadcastReceiver receiver;
    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    //添加默认的footer布局
    private void addFooter() {
        // Old footers are removed first so repeated calls never stack footers, and load-more is
        // switched off while this footer is shown.
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView,""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    /**
     * hideDialog goes straight into setNeedDialog, and every caller here passes false; the reply
     * is typed as VideoListVo so showContentView can cast it.
     */
    private void getData(boolean hideDialog) {
        if (presenter != null) {
            presenter.setNeedDialog(hideDialog);
            presenter.postData("api/video/get_attention_video_list.html", new RequestHeaderBuilder().build(), new FormParams()
                    .put("page", videoListEncapsulation.page)
                    .put("max_vid", videoListEncapsulation.max_vid)
                    .build(), VideoListVo.class);
        }
    }

    /**
     * initView reads category_id back from these arguments, so the fragment needs to be created
     * here or getArguments() is null there.
     */
    public static FocusFragment newInstance(int category_id) {
        FocusFragment fragment = new FocusFragment();
        final Bundle args = new Bundle();
        args.putInt("category_id", category_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page 1 stops the pull-to-refresh spinner, sets the empty view when no items came back, and
     * re-enables the load-more that onRefresh turned off; later pages append and end the load-more
     * spinner.
     */
    private void setData(VideoListVo data) {
        if (videoListEncapsulation.page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if(data.list.size() == 0){
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(data.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(data.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        // onLoadMore asks for another page only while has_more_data is 1, and max_vid is sent with
        // the next request.
        videoListEncapsulation.max_vid = data.max_vid;
        videoListEncapsulation.has_more_data = data.has_more_data;
    }
    @Override
    public int getViewLayout() {
        return R.layout.fragment_small_video_child;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /**
     * This overload builds the login prompt used by onError, where tapping vp_tv_login opens the
     * login screen; the three-argument base overload used in setData shows the plain no-data
     * image.
     */
    public View getEmptyView(RecyclerView recyclerView) {
        return getHelperView(recyclerView, R.layout.view_no_login, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setVisible(R.id.vp_ll_no_login, true);
                holder.setImageResource(R.id.iv_not_login, R.mipmap.no_logins);
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.vp_tv_login:
                                //跳转登陆页面
                                LoginActivity.startIntent(_mActivity);
                                break;

                        }
                    }
                }, R.id.vp_tv_login);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        videoListEncapsulation.category_id = getArguments().getInt("category_id");
        adapter = new SmallVideoAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity,2));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                videoListEncapsulation.position = position;
                // FocusFragment.this is needed because the listener's adapter parameter shadows
                // the field; the detail screen receives the whole current list and the tapped
                // index.
                videoListEncapsulation.list = FocusFragment.this.adapter.getData();
                startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 2,videoListEncapsulation));
            }
        });
        // 注册网络变化广播
        receiver=new NetBroadcastReceiver();
        IntentFilter filter=new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the host activity rather than the fragment, so
        // onDestroyView has to unregister it or it outlives this view.
        getActivity().registerReceiver(receiver,filter);
        receiver.setListener(this::netContent);
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Returns false when there is no active network at all, for example in airplane mode, and
     * otherwise the active network's availability.
     */
    public boolean isNetworkConnected(){
        ConnectivityManager cm = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isAvailable();
        }
        return false;
    }
    @Override
    public void netContent(boolean b) {
        // On reconnect, turns load-more back on (onLoadMore turned it off while offline) and
        // refreshes only when the list is still empty after the first lazy load, for example when
        // that load was made offline.
        if(b){
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            if(adapter.getData() != null && adapter.getData().size() == 0 && isInit){
                onRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 refetches using the current page and max_vid, without resetting to
        // page 1.
        if(resultCode == 2){
           getData(false);
        }
    }

    @Override
    public void onError(ApiError error) {
        processShowContentView();
        // Only failures of the list request change the list; other failures just leave the loading
        // state.
        if(error != null && !TextUtils.isEmpty(error.getUrl()) && error.getUrl().contains("api/video/get_attention_video_list.html")){
            if(adapter != null){
                adapter.setList(null);
            }
            // The login prompt is set as the empty view before the data is cleared, so it is what
            // the empty grid shows.
            adapter.setEmptyView(getEmptyView(mRecyclerView));
            adapter.setNewInstance(null);
        }
    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        isInit = true;
        // The first request is made here because isLazyLoad returns true and loadData is empty.
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // While offline, load-more is switched off until netContent turns it back on; when online,
        // page is increased before the request, so setData sees a page above 1 and appends.
        if(isNetworkConnected()){
            if (videoListEncapsulation.has_more_data == 1) {
                videoListEncapsulation.page++;
                getData(false);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }else{
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    @Subscribe
    public void onMemberEvent(LoginSuccessEvent event){
        boolean isLogin = event.isLogin;
        // Any login success event refetches with the current page and max_vid.
        getData(false);
    }
    @Override
    public void onRefresh() {
        if(isNetworkConnected()){
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            videoListEncapsulation.page = 1;
            videoListEncapsulation.max_vid = 0;
            getData(false);
        }else{
            mNestedRefreshLayout.refreshFinish();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // adapter is null until initView, so visibility changes before then only store the flag.
        if(isVisibleToUser && adapter != null){
            onRefresh();
        }
    }

    @Override
    public void showContentView(String key, BaseVo baseVo) {
        super.showContentView(key, baseVo);
        // key is the request URL, so only list replies reach setData.
        if (key.contains("api/video/get_attention_video_list.html")) {
            VideoListVo data = (VideoListVo) baseVo;
            setData(data);
        }
    }
}
