/*
 * Shows a paged list of favorites from the outer_favorite endpoint, filtered by a title keyword.
 * Loading is lazy: onLazyInitView calls onRefresh, which resets page to 1 and posts.
 * showContentView hands the response to setData, which either replaces the list (page 1) or
 * appends to it, and records has_more_data. onLoadMore moves to the next page only when the last
 * response set has_more_data to 1. The adapter's onClick opens a web page with request code 1, and
 * onActivityResult reloads from page 1, taking a new keyword when result code 2 carries one.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Intent;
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
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.PromoteAdapter;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.module.webview.vo.ThirdPartyFavoriteListVo;

import java.util.ArrayList;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import ui.kit.base.style.ThemeColors;

/**
 * 第三方点赞文章列表
 */
public class PromoteFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, PromoteAdapter.OnPromoteClickListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    /***第几页*/
    public int page = 1;
    /***是否有更多数据*/
    public int has_more_data = 0;
    /***关键词*/
    public String keyword;

    public PromoteAdapter adapter;

    @Override
    public int getViewLayout() {
        return R.layout.fragment_collect;
    }

    @Override
    public boolean isLazyLoad() {
        // With lazy loading, the first fetch waits for onLazyInitView instead of loadData.
        return true;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Expects the arguments written by newInstance; the keyword read here becomes the title
        // filter.
        keyword = getArguments().getString("keyword");
        adapter = new PromoteAdapter(this);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 with data swaps in the returned keyword and reloads page 1 with the dialog
        // shown. Result code 1 reloads page 1 with the same keyword and no dialog.
        if (resultCode == 2 && data != null) {
            keyword = data.getStringExtra("keyword");
            page = 1;
            getData(true);
        } else if (resultCode == 1) {
            page = 1;
            getData(false);
        }
    }

    @Override
    public void showContentView(String action, BaseVo data) {
        super.showContentView(action, data);
        if (action.contains("api/outer_favorite/get_favorite_list.html")) {
            setData((ThirdPartyFavoriteListVo) data);
        }
    }

    @Override
    public void onRefresh() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        page = 1;
        // Load-more stays off until setData handles the page-1 response and turns it back on.
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // For example, if page 2 reported has_more_data 1, this requests page 3. Otherwise the
        // adapter is told there is nothing more to load.
        if (has_more_data == 1) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 获取收藏列表
     *
     */
    private void getData(boolean needDialog) {
        // While presenter is null no request is made and the page change is not sent.
        if (presenter != null) {
            presenter.setNeedDialog(needDialog);
            // Unlike the profile requests, no common params are added; page and title are the only
            // fields.
            presenter.postData("api/outer_favorite/get_favorite_list.html", new RequestHeaderBuilder().build(), new FormParams().
                    put("page", page).
                    putString("title", keyword).
                    build(), ThirdPartyFavoriteListVo.class);
        }
    }

    @Override
    public void onClick(ThirdPartyFavoriteListVo.ListBean listBean, ThirdPartyFavoriteListVo.ListBean.LinkBean linkBean) {
        WebParameterVo vo = new WebParameterVo();
        // id and platform_num both take the item's platform_num. The title and URL come from the
        // tapped link, and the image comes from the item.
        vo.id = vo.platform_num = listBean.platform_num;
        vo.title = linkBean.title;
        vo.loadUrl = linkBean.url;
        vo.imgUrl = listBean.platform_picture;
        // Request code 1; the result code that comes back decides in onActivityResult how the list
        // reloads.
        startActivityForResult(WebViewActivity.getIntent(_mActivity, vo,2), 1);
    }

    /**
     * 设置数据
     * @param data data
     */
    private void setData(ThirdPartyFavoriteListVo data) {
        // The highlight colour for the keyword defaults to the theme colour and is replaced by
        // app_theme_color when configs are loaded.
        adapter.setkeyword(keyword, ThemeColors.getThemeColor());
        adapter.removeAllFooterView();
        if(WrapperApplication.getConfigs() != null) {
            adapter.setkeyword(keyword, WrapperApplication.getConfigs().app_theme_color);
        }
        has_more_data = data.has_more_data;
        // Page 1 ends the pull-to-refresh, shows the empty view when the list is empty, replaces
        // the data and turns load-more back on.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (data.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page,getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstanceV2(data.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // Later pages pass a copy of the current items together with the new ones.
            // loadMoreComplete then lets the next onLoadMore fire.
            adapter.addDataV2(new ArrayList<>(adapter.getData()), data.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Instantiates a new promote fragment.
     *
     * @param keyword the search keyword
     * @return the promote fragment
     */
    public static PromoteFragment newInstance(String keyword) {
        // The keyword is stored under "keyword", the key initView reads it back from.
        final PromoteFragment fragment = new PromoteFragment();
        final Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }
}
