/*
 * Shows the user's favorites as a paged, keyword-filtered list with pull-to-refresh and load-more.
 * The first visible load calls onRefresh, which resets page to 1 and posts the list request.
 * showContentView routes the response to setData, which replaces or appends items and decides from
 * the result size whether more pages exist. page, isNextPage and keyword are shared by these
 * steps, and onLoadMore advances page only while isNextPage is true. Tapping an item opens it in
 * WebViewActivity, whose result can change the keyword and reload the list.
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
import com.quavelio.quavelio.module.me.adapter.CollectAdapter;
import com.quavelio.quavelio.module.me.vo.FavoriteVo;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import ui.kit.base.style.ThemeColors;

public class CollectFragment extends WrapperStatusFragment<CommonPresenter>implements
        NestedRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    public CollectAdapter adapter;
    public int page = 1;//当前页
    public boolean isNextPage;//是否有下一页
    /**
     * Search filter sent with every request. It comes from the arguments and is replaced when the
     * web view returns a new one.
     */
    public String keyword;

    @Override
    public int getViewLayout() {
        return R.layout.fragment_collect;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be built by newInstance.
        // Otherwise getArguments returns null and this line throws.
        keyword = getArguments().getString("keyword");
        adapter = new CollectAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Fields of the tapped item are copied into the parameter object that
                // WebViewActivity receives.
                WebParameterVo webParameterVo=new WebParameterVo();
                webParameterVo.platform_num="-1";
                webParameterVo.id=CollectFragment.this.adapter.getItem(position).news_id;
                webParameterVo.title=CollectFragment.this.adapter.getItem(position).title;
                webParameterVo.loadUrl=CollectFragment.this.adapter.getItem(position).detail_url;
                webParameterVo.imgUrl= CollectFragment.this.adapter.getItem(position).create_time;
                startActivityForResult(WebViewActivity.getIntent(_mActivity,webParameterVo,2),1);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 with data brings a new keyword and reloads with a dialog. Result 1 reloads
        // quietly. page is reset to 1, so the list is reloaded from the first page.
        if (resultCode==2&&data!=null){
            keyword=data.getStringExtra("keyword");
            page = 1;
            getData(true);
        }else if (resultCode==1){
            page = 1;
            getData(false);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Example: after a full first page isNextPage is true, so page becomes 2 and the next page
        // is appended. Otherwise the load-more view is marked as finished.
        if (isNextPage) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while the list restarts from page 1. setData turns it back on,
        // or adds the end footer, once the first page arrives.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        getData(false);
    }

    /**
     * 请求收藏列表
     */
    private void getData(boolean isNeedDialog) {
        // With no presenter the call does nothing. The dialog flag is set before each post, so
        // only the keyword reload from onActivityResult shows a dialog.
        if (presenter != null) {
            presenter.setNeedDialog(isNeedDialog);
            presenter.postData("api/user/get_favorite_list.html", new RequestHeaderBuilder().build(),
                    new FormParams()
                            .init()
                            .addInt("page", page)
                            .addString("keyword",keyword)
                            .build(), FavoriteVo.class);
        }
    }

    /**
     * Stores the keyword in the arguments that initView reads.
     */
    public static CollectFragment newInstance(String keyword) {
        CollectFragment userDemandFragment = new CollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        userDemandFragment.setArguments(bundle);
        return userDemandFragment;
    }

    @Override
    public void showContentView(String url, BaseVo object) {
        super.showContentView(url, object);
        // Only responses for the favorites endpoint are handled here. Other URLs go to the base
        // class alone.
        if (url.contains("api/user/get_favorite_list.html")) {
            setData((FavoriteVo) object);
        }
    }
    private void addFooter() {
        // Footers are cleared first so repeated calls leave a single end footer.
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }
    private void setData(FavoriteVo object) {
        // The highlight colour defaults to the theme colour and is replaced by the configured app
        // colour when configs are present.
        adapter.setkeyword(keyword,ThemeColors.getThemeColor());
        adapter.removeAllFooterView();
        if (WrapperApplication.getConfigs()!=null){
            adapter.setkeyword(keyword, WrapperApplication.getConfigs().app_theme_color);
        }
        // Page 1 replaces the list. An empty or missing result shows the empty view, and a result
        // under 20 items means there is no next page. Example: 12 items give isNextPage false and
        // the footer, while 20 items re-enable load-more.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (object.data == null || object.data.size() == 0) {
                isNextPage = false;
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }else {
                isNextPage=true;
            }
            adapter.setNewInstance(object.data);
            //不足一页
            if (object.data !=null&&object.data.size()<20) {
                isNextPage = false;
                addFooter();
            }else {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            }
        } else {
            // Later pages are appended. A result shorter than 20, including an empty one, ends
            // paging with the footer. A null result changes nothing here.
            if (object.data != null && object.data.size() != 0) {
                isNextPage=true;
                adapter.addData(object.data);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            if (object.data !=null&&object.data.size()<20) {
                isNextPage = false;
                addFooter();
            }

        }
    }
}
