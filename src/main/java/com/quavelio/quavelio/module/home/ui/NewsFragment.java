/*
 * Shows one category's news list with pull-to-refresh and paged load-more, fetched from the news
 * list endpoint, and falls back to a locally cached list when offline. newInstance puts the
 * category in the arguments, initView reads it and builds the adapter, and onLazyInitView does the
 * first load. getData sends the current page, and the presenter's reply returns through
 * showContentView to setData. setData replaces the list on page 1 and appends on later pages. The
 * page, isNextPage and isInit fields and a connectivity receiver tie refresh, load-more and
 * reconnection together.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.NetBroadcastReceiver;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.NewsListBean;
import com.quavelio.quavelio.module.home.vo.NewsVo;
import com.quavelio.quavelio.module.me.adapter.NewsAdapter;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.widget.CustomScrollListener;

import java.util.List;

import app.config.data.cache.BookUserCache;
import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class NewsFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, NetBroadcastReceiver.NetStateListener, CustomScrollListener.ScrollListener {
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;


    /**
     * One-based page sent with each request; onRefresh resets it to 1, and onLoadMore increments
     * it before fetching.
     */
    public int page = 1;

    public NewsAdapter adapter;

    /**
     * Set once onLazyInitView has run, so a reconnect before the first load does not trigger a
     * refresh.
     */
    public boolean isInit;
    public int category_id;
    /**
     * True when the last reply had has_more_data equal to 1, or after a non-empty offline cache is
     * shown.
     */
    public boolean isNextPage;
    /**
     * Sent as max_news_id; within this class it is assigned only from the first cached item when
     * offline.
     */
    public String maxNewsId;
    public boolean isVisibleToUser;

    public static NewsFragment newInstance(int category_id, ScrollStateListener scrollStateListener) {
        NewsFragment newsFragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", category_id);
        newsFragment.setArguments(args);
        newsFragment.recyclerViewScrollState = scrollStateListener;
        return newsFragment;
    }

    /**
     * Marks the end of the list: any old footer is replaced by one footer view, and load-more is
     * switched off.
     */
    private void addFooter() {
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    public ScrollStateListener recyclerViewScrollState;

    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * Does nothing while presenter is null; otherwise posts category, page and maxNewsId, and the
     * reply reaches showContentView under the same URL.
     */
    private void getData(boolean needDialog) {
        if (presenter != null) {
            presenter.setNeedDialog(needDialog);
            presenter.postData("api/news/get_nws_list.html", new RequestHeaderBuilder().build(), new FormParams().put("category_id", category_id)
                    .put("page", page)
                    .put("max_news_id", maxNewsId).build(), NewsVo.class);
        }
    }


    @Override
    public int getViewLayout() {
        return R.layout.fragment_news;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /**
     * Footers are cleared first, so the end footer stays only when this reply again reports no
     * more data. Example: page 1 with 20 items and has_more_data 1 replaces the list, caches it
     * and enables load-more. A page 2 with has_more_data 0 then appends its items and adds the
     * footer.
     */
    private void setData(NewsVo newsVo) {
        adapter.removeAllFooterView();
        if (page == 1) {
            BookUserCache.saveNewsList(String.valueOf(category_id), newsVo.list, newsVo.max_news_id);

            mNestedRefreshLayout.refreshFinish();
            // An empty first page gets the empty-state view before the empty list is set.
            if (newsVo.list.size() == 0)
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));

            adapter.setNewInstance(newsVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(newsVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Any value other than 1 counts as no further pages.
        isNextPage = newsVo.has_more_data == 1;
        if (!isNextPage) {
            addFooter();
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Relies on the arguments set by newInstance, since getArguments returns null when none
        // were set.
        category_id = getArguments().getInt("category_id");

        adapter = new NewsAdapter(getActivity(), WrapperApplication.getConfigs().ad_app_news_key);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // Lets view type 10001 keep up to 20 recycled holders instead of the pool default of 5.
        RecyclerView.RecycledViewPool pool = mRecyclerView.getRecycledViewPool();
        pool.setMaxRecycledViews(10001, 20);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WebParameterVo webParameterVo = new WebParameterVo();
                webParameterVo.platform_num = WrapperApplication.getConfigs() != null ? WrapperApplication.getConfigs().platform_data.platform_num : "";

                webParameterVo.id = NewsFragment.this.adapter.getItem(position).news_id;
                webParameterVo.title = NewsFragment.this.adapter.getItem(position).title;
                webParameterVo.loadUrl = NewsFragment.this.adapter.getItem(position).detail_url;
                List<String> res = NewsFragment.this.adapter.getItem(position).cover_image;
                if (res != null && res.size() != 0) {
                    webParameterVo.imgUrl = res.get(0);
                } else {
                    webParameterVo.imgUrl = "";
                }
                startActivity(WebViewActivity.getIntent(_mActivity, webParameterVo, 1));
            }
        });

        netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity and unregistered in onDestroyView, so each initView must be
        // matched by an onDestroyView.
        getActivity().registerReceiver(netBroadcastReceiver, filter);
        netBroadcastReceiver.setListener(this::netContent);
        mRecyclerView.addOnScrollListener(new CustomScrollListener(this));

    }

    /**
     * Returns false when there is no active network; otherwise returns whether the active network
     * is available.
     */
    public boolean isNetworkConnected() {
        //得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            //去进行判断网络是否连接
            return activeNetworkInfo.isAvailable();
        }
        return false;
    }

    @Override
    public void netContent(boolean networkConnected) {
        if (networkConnected) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            if (adapter.getData() != null && adapter.getData().size() == 0) {
                if (isInit) {
                    onRefresh();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 re-requests the current page without resetting it, so when page is above
        // 1, setData appends the reply.
        if (resultCode == 2) {
            getData(false);
        }
    }

    @Override
    public void onBack(boolean state) {

        if (recyclerViewScrollState != null) {
            recyclerViewScrollState.onScrollState(state);
        }
    }

    @Override
    public void onDestroyView() {
        if (netBroadcastReceiver != null) {
            // Clearing the field after unregistering keeps a later call from unregistering the
            // same receiver twice.
            getActivity().unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        isInit = true;
        if (isNetworkConnected()) {
            getData(false);
        } else {
            processShowContentView();
            List<NewsListBean> newsCache = BookUserCache.getNewsList(String.valueOf(category_id));
            if (newsCache.size() != 0) {
                maxNewsId = newsCache.get(0).max_news_id;
                adapter.setNewInstance(newsCache);
                isNextPage = true;
            } else {
                //先刷新一次数据
                getData(false);
            }
        }


    }

    @Override
    public void onLoadMore() {
        if (isNetworkConnected()) {
            if (isNextPage) {
                page++;
                getData(false);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefresh() {
        if (isNetworkConnected()) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            page = 1;
            getData(false);
        } else {
            mNestedRefreshLayout.refreshFinish();
        }
    }


    @Override
    public void showContentView(String url, BaseVo data) {
        super.showContentView(url, data);
        // Only replies whose URL contains the news list path reach setData.
        if (url.contains("api/news/get_nws_list.html")) {
            setData((NewsVo) data);
        }

    }

    public interface ScrollStateListener {
        void onScrollState(boolean state);
    }
}
