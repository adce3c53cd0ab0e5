/*
 * One tab of search results: a paged list of news matching a keyword, limited to one category id,
 * where -1 is used for the leading tab. Loading is lazy, so page 1 is requested in onLazyInitView
 * when the tab is first shown. Pull-to-refresh resets page to 1. Load-more raises page only while
 * the last reply reported more data. Every reply goes through showContentView to setData, which
 * replaces the list for page 1 and appends for later pages. A new keyword can arrive in
 * onActivityResult with result code 2, and tapping an item opens it in WebViewActivity.
 */
package com.quavelio.quavelio.module.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.quavelio.quavelio.module.greendaos.entity.NewsListBean;
import com.quavelio.quavelio.module.home.vo.NewsVo;
import com.quavelio.quavelio.module.me.adapter.NewsAdapter;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;

import java.util.List;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class SearchNewsResultsFragment extends WrapperStatusFragment<CommonPresenter>
    implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.mRecyclerView)
  public RecyclerView mRecyclerView;
  @BindView(R.id.mNestedRefreshLayout)
  public NestedRefreshLayout mNestedRefreshLayout;
  /**
   * 1-based page number sent with each request; only onRefresh and onActivityResult reset it.
   */
  public int page = 1;

  public int category_id;
  /**
   * Set from has_more_data in each reply and checked by onLoadMore.
   */
  public boolean isNextPage;
  public String maxNewsId;

  public NewsAdapter adapter;
  /**
   * Mirrors setUserVisibleHint, so onActivityResult re-queries only the page being shown.
   */
  public boolean isVisibleToUser;

  public String keyword;

  @Override
  public int getViewLayout() {
    return R.layout.fragment_news;
  }

  @Override
  public boolean isLazyLoad() {
    // Returning true defers the first request to onLazyInitView.
    return true;
  }

  @Override
  public void loadData(Bundle savedInstanceState) {

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);

    // Falls back to -1 when the arguments carry no category id.
    category_id = getArguments().getInt("category_id", -1);
    // A keyword searched before this page had a view (onActivityResult) is newer than the arguments.
    if (keyword == null) keyword = getArguments().getString("keyword");

    adapter = new NewsAdapter();
    mNestedRefreshLayout.setOnRefreshListener(this);
    adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        WebParameterVo webParameterVo = new WebParameterVo();
        // Sends an empty platform number when no app configs are loaded.
        webParameterVo.platform_num = WrapperApplication.getConfigs() != null ? WrapperApplication.getConfigs().platform_data.platform_num : "";
        // The item at the clicked position must be a NewsListBean, or reading it as one throws.
        webParameterVo.id = SearchNewsResultsFragment.this.adapter.getItem(position).news_id;
        webParameterVo.title = SearchNewsResultsFragment.this.adapter.getItem(position).title;
        webParameterVo.loadUrl = SearchNewsResultsFragment.this.adapter.getItem(position).detail_url;
        List<String> cover_image = SearchNewsResultsFragment.this.adapter.getItem(position).cover_image;
        // Uses the first cover image, or an empty string when there is none.
        if (cover_image != null && cover_image.size() != 0) {
          webParameterVo.imgUrl = cover_image.get(0);
        } else {
          webParameterVo.imgUrl = "";
        }
        startActivity(WebViewActivity.getIntent(_mActivity, webParameterVo, 1));
      }
    });
    // Gives the adapter the keyword and theme colour before any data arrives.
    adapter.setkeyword(keyword, WrapperApplication.getConfigs().app_theme_color);
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    getData(false);
  }

  private void getData(boolean isShow) {
    // With a null or empty keyword no request is sent, and the list stays as it is.
    if (!TextUtils.isEmpty(keyword)) {
      presenter.setNeedDialog(isShow);
      presenter.postData("api/news/get_nws_search_list.html", new RequestHeaderBuilder()
          .build(), new FormParams()
          .put("category_id", category_id)
          .put("page", page)
          .put("max_news_id", maxNewsId)
          .put("keyword", keyword)
          .build(), NewsVo.class);
    }
  }

  @Override
  public void onRefresh() {
    // Turns load-more off while page is reset, so a load-more cannot run against the reset page;
    // setData turns it back on for page 1.
    adapter.getLoadMoreModule().setEnableLoadMore(false);
    page = 1;
    getData(false);
  }

  @Override
  public void onLoadMore() {
    if (isNextPage) {
      page++;
      getData(false);
    } else {
      // Shows the end state instead of requesting a page the server said does not exist.
      adapter.getLoadMoreModule().loadMoreEnd();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 2 with an intent carries a new keyword; all other results are ignored.
    if (resultCode == 2 && data != null) {
      keyword = data.getStringExtra("keyword");
      // A page that is not visible only records the new keyword here.
      if (isVisibleToUser) {
        showLoadingStatus();
        page = 1;
        getData(false);
      }
      // adapter is null until initView has run, and a result can arrive before that.
      if (WrapperApplication.getConfigs() != null && adapter != null) {
        adapter.setkeyword(keyword, WrapperApplication.getConfigs().app_theme_color);
      }
    }
  }

  @Override
  public void showContentView(@Nullable String url, BaseVo vo) {
    super.showContentView(url, vo);
    if (url.contains("api/news/get_nws_search_list.html")) {
      setData((NewsVo) vo);
    }
  }

  private void setData(NewsVo vo) {

    // Clears any end footer first, so a newly added page does not leave the footer mid-list.
    adapter.removeAllFooterView();
    if (page == 1) {
      mNestedRefreshLayout.refreshFinish();
      if (vo.list.size() == 0) {
        adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
      }
      // Page 1 replaces the list and turns load-more back on; later pages append and end the
      // loading state.
      adapter.setNewInstance(vo.list);
      adapter.getLoadMoreModule().setEnableLoadMore(true);
    } else {
      adapter.addData(vo.list);
      adapter.getLoadMoreModule().loadMoreComplete();
    }
    // has_more_data must be exactly 1; a reply of 0 makes isNextPage false, which adds the footer
    // and stops load-more.
    isNextPage = vo.has_more_data == 1;
    if (!isNextPage) {
      addFooter();
    }
  }

  private void addFooter() {
    adapter.removeAllFooterView();
    adapter.addFooterView(getFooterView(mRecyclerView, ""));
    adapter.getLoadMoreModule().setEnableLoadMore(false);
  }

  /**
   * The bundle keys here are the ones initView reads back.
   */
  public static SearchNewsResultsFragment newInstance(int id, String keyword) {
    SearchNewsResultsFragment searchNewsResultsFragment = new SearchNewsResultsFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("category_id", id);
    bundle.putString("keyword", keyword);
    searchNewsResultsFragment.setArguments(bundle);
    return searchNewsResultsFragment;
  }
}
