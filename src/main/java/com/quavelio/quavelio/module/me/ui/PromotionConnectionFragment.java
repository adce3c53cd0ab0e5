/*
 * Shows a paged, refreshable list of favourite links from
 * api/outer_favorite/get_favorite_list.html, filtered by a title keyword, and posts a
 * SelectedConnection event when a link is tapped. getData sends the request through the presenter.
 * The reply comes back in showContentView, which hands it to setData to replace the list on page 1
 * or append to it otherwise. type decides when the first load runs: TYPE_LIVE loads in loadData
 * with lazy loading off, and every other type loads in onLazyInitView. The host can push a new
 * keyword through onActivityResult with result code 2.
 */
package com.quavelio.quavelio.module.me.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.PromoteAdapter;
import com.quavelio.quavelio.module.webview.vo.ThirdPartyFavoriteListVo;
import com.quavelio.quavelio.videoplayer.event.SelectedConnection;

import java.util.ArrayList;

import ui.kit.base.style.ThemeColors;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import org.greenrobot.eventbus.EventBus;

public class PromotionConnectionFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, PromoteAdapter.OnPromoteClickListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    public PromoteAdapter adapter;
    /**
     * One-based page to request; refresh and a new keyword reset it to 1.
     */
    public int page = 1;
    /**
     * Server flag copied from each reply; 1 means another page exists.
     */
    public int has_more_data = 0;
    /**
     * Null when the fragment is built through newInstance(int), since no "keyword" argument is
     * set.
     */
    public String keyword;
    public static final int TYPE_LIVE = 1;
    /**
     * 0 when the fragment is built through newInstance(String), because getInt defaults to 0.
     */
    public int type;


    @Override
    public int getViewLayout() {
        return R.layout.fragment_collect;
    }

    /**
     * Reads page and keyword when called, so callers set them first. needDialog chooses whether
     * the presenter shows a loading dialog. Nothing is sent while presenter is null.
     */
    private void getData(boolean needDialog) {
        if (presenter != null) {
            presenter.setNeedDialog(needDialog);
            presenter.postData("api/outer_favorite/get_favorite_list.html",
                    new RequestHeaderBuilder().build(),
                    new FormParams().putValue("page", page).putString("title", keyword).build(),
                    ThirdPartyFavoriteListVo.class);
        }
    }

    public static PromotionConnectionFragment newInstance(String keyword) {
        PromotionConnectionFragment fragment = new PromotionConnectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PromotionConnectionFragment newInstance(int type) {
        PromotionConnectionFragment fragment = new PromotionConnectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showContentView(String tag, BaseVo vo) {
        super.showContentView(tag, vo);
        // Matches on the tag containing the request path, so only replies to getData are handled
        // here.
        if (tag.contains("api/outer_favorite/get_favorite_list.html")) {
            setData((ThirdPartyFavoriteListVo) vo);
        }
    }

    private void setData(ThirdPartyFavoriteListVo vo) {
        // Highlights keyword in the theme colour. When app configs exist, their app_theme_color
        // replaces it on the next call.
        adapter.setkeyword(keyword, ThemeColors.getThemeColor());
        adapter.removeAllFooterView();
        if (WrapperApplication.getConfigs()!=null){
            adapter.setkeyword(keyword, WrapperApplication.getConfigs().app_theme_color);
        }
        has_more_data = vo.has_more_data;
        // A first-page reply ends the refresh animation, shows the empty view if the list has no
        // items, replaces the data, and re-enables the load-more that onRefresh turned off.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (vo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstanceV2(vo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // A later page is appended to a copy of the items already shown.
            adapter.addDataV2(new ArrayList<>(adapter.getData()), vo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both factories set arguments. An instance created without them fails here on a null
        // Bundle.
        keyword = getArguments().getString("keyword");
        type = getArguments().getInt("type");
        adapter = new PromoteAdapter(this);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
            }
        });
        if (type == TYPE_LIVE) {
            mNestedRefreshLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while page is reset to 1, so a load-more callback cannot raise page
        // during the refresh. setData turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // For example, after page 2 returns has_more_data 1, page becomes 3 and is requested. Any
        // other value ends load-more.
        if (has_more_data == 1) {
            page += 1;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Non-live fragments are lazy (see isLazyLoad), so this is their first load; loadData
        // covers TYPE_LIVE.
        if (type != TYPE_LIVE) {
            onRefresh();
        }
    }

    @Override
    public boolean isLazyLoad() {
        return type != TYPE_LIVE;
    }

    @Override
    public void loadData(@Nullable Bundle bundle) {
        if (type == TYPE_LIVE) {
            onRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2 carries a new search keyword, 1 just reloads
        if (resultCode == 2 && data != null) {
            keyword = data.getStringExtra("keyword");
            page = 1;
            // A new keyword restarts from page 1 and shows the loading dialog.
            getData(true);
        } else if (resultCode == 1) {
            // Reloads with the current page and keyword, without resetting page.
            getData(false);
        }
    }

    @Override
    public void onClick(ThirdPartyFavoriteListVo.ListBean fatherData, ThirdPartyFavoriteListVo.ListBean.LinkBean item) {
        // Outside TYPE_LIVE the host activity is closed. The event is still posted afterwards, so
        // subscribers elsewhere receive the chosen link's fid, title and url.
        if (type != TYPE_LIVE) {
            getActivity().finish();
        }
        EventBus.getDefault().post(new SelectedConnection(item.fid,item.title,item.url));
    }
}
