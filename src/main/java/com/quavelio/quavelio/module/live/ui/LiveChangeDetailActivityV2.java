/*
 * Shows the same balance-change list as LiveChangeDetailActivity, with a different layout, a fixed
 * title and no top-up or error handling. Each response reaches setData through showContentView.
 * The first page replaces the adapter data, and later pages are appended. The sticky date-header
 * decoration is rebuilt each time data arrives, and the next_id cursor and has_more_data drive
 * further loads from onLoadMore. changeExpandedState flips the expanded flag on a run of rows that
 * share a date.
 */
package com.quavelio.quavelio.module.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.live.vo.LiveChangeDetailsVo;
import com.quavelio.quavelio.util.MyRecyclerView;

import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.sticky.core.base.listener.GroupClickListener;
import app.sticky.core.base.listener.GroupListener;

import me.winds.widget.usage.TitleView;

public class LiveChangeDetailActivityV2 extends WrapperStatusActivity<CommonPresenter> implements OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;
    public PowerfulStickyDecoration decoration;
    /**
     * Shared with the header listeners, which read its data lazily at draw and click time.
     */
    public LiveChangeAdapter adapter;
    public int has_more_data;
    /**
     * Separates the replacing first load from appending later loads; the request itself carries
     * only next_id.
     */
    public int page = 1;
    public int next_id;
    public LiveChangeDetailsVo liveChangeDetailsVo;


    public static Intent getIntent(Context context) {
        return new Intent(context, LiveChangeDetailActivityV2.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_live_change_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent bundle) {
        super.initView(savedInstanceState, titleView, bundle);
        // The title is a fixed literal here, not a string resource.
        titleView.setTitle("余额明细");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Built before the adapter field is set; this is safe because its listeners read the
        // adapter only when headers are drawn or clicked.
        decoration = getPowerfulStickyDecoration();
        mRecyclerView.addItemDecoration(decoration);
        adapter = new LiveChangeAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view
                    , int position) {
            }
        });
    }

    private PowerfulStickyDecoration getPowerfulStickyDecoration() {
        return PowerfulStickyDecoration.Builder.init(new GroupListener() {
            @Override
            public String getGroupName(int position) {
                // Rows with equal create_date fall under one sticky header; a position past the
                // data end gives null.
                if (adapter.getData().size() > position) {
                    return adapter.getData().get(position).create_date;
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (adapter.getData().size() > position) {
                    LiveChangeDetailsVo.ListDTO bean = adapter.getData().get(position);
                    View itemVIew = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    TextView tvTime = itemVIew.findViewById(R.id.tv_time);
                    TextView tvIncome = itemVIew.findViewById(R.id.tv_income);
                    TextView tvSpending = itemVIew.findViewById(R.id.tv_spending);

                    tvTime.setText(bean.create_date);
                    tvIncome.setText(String.format(getString(R.string.s_income), bean.month_total_inner));
                    tvSpending.setText(String.format(getString(R.string.s_spending), bean.month_total_out));
                    return itemVIew;
                }
                return null;
            }
        }).setCacheEnable(true).setGroupHeight(lib.common.base.ui.util.DensityUtil.scaleHeight(88)).setOnClickListener(new GroupClickListener() {
            @Override
            public void onClick(int headerPos, int layoutPos) {
                // Clicking a header rebuilds its view from the row at headerPos and asks the
                // decoration to redraw just that header.
                if (adapter.getData().size() > headerPos) {
                    LiveChangeDetailsVo.ListDTO bean = adapter.getData().get(headerPos);
                    View itemVIew = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    TextView tvTime = itemVIew.findViewById(R.id.tv_time);
                    TextView tvIncome = itemVIew.findViewById(R.id.tv_income);
                    TextView tvSpending = itemVIew.findViewById(R.id.tv_spending);

                    tvTime.setText(bean.create_date);
                    tvIncome.setText(String.format(getString(R.string.s_income), bean.month_total_inner));
                    tvSpending.setText(String.format(getString(R.string.s_spending), bean.month_total_out));

                    decoration.notifyRedraw(mRecyclerView, itemVIew, headerPos);
                    adapter.notifyDataSetChanged();
                }
            }
        }).build();
    }


    @Override
    public void loadData(Bundle savedInstanceState, Intent bundle) {
        // The first request is sent with next_id 0 and no loading dialog.
        getData(false);
    }

    private void getData(boolean showLoading) {
        presenter.setNeedDialog(showLoading);
        presenter.postData("api/small_change/get_virtual_list.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("next_id", next_id)
                        .build(), LiveChangeDetailsVo.class);

    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        super.showContentView(url, baseVo);
        if (url.contains("api/small_change/get_virtual_list.html")) {
            liveChangeDetailsVo = (LiveChangeDetailsVo) baseVo;
            setData();
        }
    }


    /**
     * Example: the first response has 5 rows, has_more_data 1 and next_id 40. Page 1 replaces the
     * data. The next onLoadMore sets page 2, sends 40 and appends the result.
     */
    private void setData() {

        has_more_data = liveChangeDetailsVo.has_more_data;
        if (page == 1) {
            if (liveChangeDetailsVo.list.size() == 0) {
                if (liveChangeDetailsVo.list.size() == 0) {
                    // An empty first page removes the headers and shows the empty layout instead.
                    mRecyclerView.removeItemDecoration(decoration);
                }
                adapter.setEmptyView(getEmptyView());
            } else {
                // Swapping in a new decoration discards the header views cached for the previous
                // data.
                mRecyclerView.removeItemDecoration(decoration);
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(decoration);
                }
            }
            adapter.setNewInstance(liveChangeDetailsVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // After an empty first page the removal does nothing, and the check below re-adds a
            // decoration for the appended rows.
            mRecyclerView.removeItemDecoration(decoration);

            if (mRecyclerView.getItemDecorationCount() == 0) {
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }
            adapter.addData(liveChangeDetailsVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Updated only on success, so the following request continues from this point.
        next_id = liveChangeDetailsVo.next_id;
        adapter.notifyDataSetChanged();


    }

    private View getEmptyView() {
        return getHelperView(mRecyclerView, R.layout.common_empty_v3, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {

            }
        });
    }


    @Override
    public void onLoadMore() {
        // Fetching stops once a response reports has_more_data other than 1.
        if (has_more_data == 1) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();

        }
    }

    /*toggles the expanded state of the item and of the following items with the same date*/
    private void changeExpandedState(int headerPos) {
        // Example: with dates [A, A, B] and headerPos 0, row 0 flips, the call recurses to row 1
        // (same A) and flips it, then stops because row 2 has date B.
        List<LiveChangeDetailsVo.ListDTO> data = adapter.getData();
        if (data.size() > headerPos) {
            LiveChangeDetailsVo.ListDTO entity = data.get(headerPos);
            // Each row is flipped on its own, so rows in one run that started in different states
            // stay different.
            entity.expanded = entity.expanded ? false : true;
            int currentPos = headerPos + 1;
            // Recursion goes one level deeper for each further row with the same date and ends at
            // the list end or the first different date.
            if (data.size() > currentPos) {
                LiveChangeDetailsVo.ListDTO currentBean = data.get(currentPos);
                if (TextUtils.equals(entity.create_date, currentBean.create_date)) {
                    changeExpandedState(currentPos);
                }
            }
        }
    }

}
