/*
 * Shows a paged list of gifts for one live session, with pull-to-refresh and load-more. The live
 * id comes from the arguments set by newInstance and is read in initView. onRefresh resets the
 * cursor and asks for the first page. onLoadMore asks for further pages while the server reports
 * more data. Each response comes back through showContentView, which hands it to setData. setData
 * either replaces or appends the adapter's items and stores the next_id cursor and has_more_data
 * flag that the next request uses.
 */
package com.quavelio.quavelio.module.live.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.live.adapter.ReceiveGiftsAdapter;
import com.quavelio.quavelio.module.live.vo.GetGiftListVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class ReceiveGiftsFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    public ReceiveGiftsAdapter adapter;
    /**
     * next_id is the paging cursor sent with every request; onRefresh sets it to "0" to start
     * over, and setData replaces it with the server's value after each response.
     */
    public String live_id, next_id;
    /**
     * page equal to 1 tells setData to replace the list rather than append; has_more_data starts
     * at 1 so the first load-more can issue a request.
     */
    public int page, has_more_data = 1;

    /**
     * needDialog is handed to the presenter before posting; the response is not returned here but
     * arrives later in showContentView, matched by this URL.
     */
    private void getData(boolean needDialog) {
        presenter.setNeedDialog(needDialog);
        presenter.postData("api/live/get_send_gift_list.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("live_id", live_id)
                        .put("next_id", next_id)
                        .build(), GetGiftListVo.class);
    }

    public static ReceiveGiftsFragment newInstance(String live_id) {
        ReceiveGiftsFragment fragment = new ReceiveGiftsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("live_id", live_id);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setData(GetGiftListVo result) {
        has_more_data = result.has_more_data;
        next_id = result.next_id;
        // A first-page result stops the refresh spinner and re-enables load-more, which onRefresh
        // switched off before sending the request.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            // The empty placeholder is only set when the first page has no items; an empty later
            // page just appends nothing.
            if (result.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(result.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // Later pages are appended, and loadMoreComplete lets the load-more module fire again
            // when the user reaches the end.
            adapter.addData(result.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Assumes the fragment was built by newInstance; without those arguments getArguments() is
        // null and this line throws.
        live_id = getArguments().getString("live_id");
        adapter = new ReceiveGiftsAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from a started activity reloads the list from the first page.
        if (resultCode == 1) {
            onRefresh();                           //刷新
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Because isLazyLoad returns true and loadData is empty, the first fetch happens here,
        // when the fragment is first shown.
        onRefresh();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onRefresh() {
        page = 1;
        next_id = "0";
        // Load-more stays off until setData has stored the fresh cursor and turns it back on, so
        // no page request uses the old next_id.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        getData(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        // If the last response set has_more_data to anything other than 1, loadMoreEnd marks the
        // list as finished and no request is sent.
        if (has_more_data == 1) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showContentView(String url, BaseVo result) {
        super.showContentView(url, result);
        // Only the gift-list response is passed on to setData; other URLs reach just the
        // superclass handling.
        if (url.contains("api/live/get_send_gift_list.html")) {
            setData((GetGiftListVo) result);
        }
    }
}
