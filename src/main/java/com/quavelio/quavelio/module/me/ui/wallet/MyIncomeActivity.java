/*
 * Shows the streamer's income balance and a paged list of income entries with sticky group
 * headers, and can filter the list by a chosen year and month. Each request goes through getData
 * to the presenter, and the response comes back in showContentView, which hands it to setData to
 * fill the balance and to replace or extend the list. The fields page, next_id and has_more_data
 * carry the paging state between responses, and month carries the active filter. Pull-to-refresh,
 * picking a month and returning from the screen opened by tv_save with result code 1 each reset
 * paging before fetching again.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.MyIncomeAdapter;
import com.quavelio.quavelio.module.me.vo.MyIncomeVo;
import com.quavelio.quavelio.util.MyRecyclerView;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.sticky.core.base.listener.GroupClickListener;
import app.sticky.core.base.listener.GroupListener;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

/**
 * The activity is itself the listener for pull-to-refresh, the adapter's load-more and the date
 * dialog's selection, so each of those callbacks lands in a method below.
 */
public class MyIncomeActivity extends WrapperStatusActivity<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, WheelViewDateDialog.SelectedAreaInterface {
    @BindView(R.id.tv_remaining_unit)
    public TextView tvRemainingUnit;
    @BindView(R.id.tv_remaining)
    public TextView tvRemaining;
    @BindView(R.id.iv_income_mg)
    public ImageView ivIncomeMg;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;
    @BindView(R.id.ll_bill)
    public LinearLayout llBill;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_income)
    public TextView tvIncome;
    @BindView(R.id.tv_spending)
    public TextView tvSpending;
    /**
     * Only compared with 1 to choose between replacing and appending the list; reset to 1 whenever
     * the list restarts.
     */
    public int page = 1;
    /**
     * Copied from every response; 1 lets onLoadMore fetch another page, any other value ends
     * loading.
     */
    public int has_more_data;
    /**
     * Holds the decoration currently attached so setData can remove it and the group click can ask
     * it to redraw.
     */
    public PowerfulStickyDecoration decoration;
    public MyIncomeAdapter adapter;
    /**
     * Paging cursor sent with each request: 0 for a first page, then the value returned by the
     * previous response.
     */
    public int next_id;
    /**
     * Built in selectedItem as year and month joined by a hyphen; it stays null until a month is
     * picked, and setData uses its emptiness to pick the empty message and to decide whether to
     * show the bill bar.
     */
    public String month;
    /**
     * These wheel positions are passed back to the date dialog so it reopens on the last choice.
     */
    public int yearsPosition;
    public int monthPosition;
    public MyIncomeVo myIncomeVo;
    public String unit;

    public static Intent getIntent(Context context) {
        return new Intent(context, MyIncomeActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_my_income;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle("主播收益");
        titleView.setRightText(R.id.tv_title_right, "提现明细");
        mNestedRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The group callbacks read the adapter field only when the list draws, so the adapter must
        // be assigned, as it is just below, before the first layout.
        decoration = getPowerfulStickyDecoration();
        mRecyclerView.addItemDecoration(decoration);
        adapter = new MyIncomeAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
        ivIncomeMg.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // The first load shows no progress dialog; only a month pick asks for one.
        getData(false);
    }

    /**
     * The dialog flag controls whether the presenter shows its loading dialog; the reply is
     * delivered later to showContentView, matched by the same path.
     */
    private void getData(boolean dialog) {
        presenter.setNeedDialog(dialog);
        presenter.postData("api/small_change/get_live_income.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("next_id", next_id)
                        .putString("month", month)
                        .build(), MyIncomeVo.class);
    }

    @OnClick({R.id.ll_sel_day, R.id.tv_save, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                startActivity(WithdrawalDetailsActivity.getIntent(mActivity));
                break;
            case R.id.tv_save:
                // Request code 1; onActivityResult checks only the result code, refreshing when it
                // is 1.
                startActivityForResult(WithdrawalActivityV2.getIntent(mActivity), 1);
                break;
            case R.id.ll_sel_day:
                openDateDialog();
                break;
        }
    }

    /**
     * The dialog starts on the stored wheel positions and reports the pick to selectedItem on this
     * activity.
     */
    private void openDateDialog() {
        //时间选择
        DialogFragment yearMouthDayTimeDialog = WheelViewDateDialog.newInstance(this, yearsPosition, monthPosition);
        yearMouthDayTimeDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        yearMouthDayTimeDialog.show(getSupportFragmentManager(), "MyIncomeActivity");
    }

    @Override
    public void showContentView(String transNo, BaseVo vo) {
        super.showContentView(transNo, vo);
        // Matching on the request path lets other responses pass to the base class untouched.
        if (transNo.contains("api/small_change/get_live_income.html")) {
            myIncomeVo = (MyIncomeVo) vo;
            setData();
        }
    }

    /**
     * Applies the latest response: the balance and unit always, then either a first-page replace
     * or a later-page append, and finally stores the new cursor.
     */
    private void setData() {
        tvRemainingUnit.setText(String.format("剩余%1$s", myIncomeVo.util));
        tvRemaining.setText(myIncomeVo.balance_gift);
        has_more_data = myIncomeVo.has_more_data;
        // A first page comes from the initial load, a refresh or a month pick.
        if (page == 1) {
            //结束刷新
            mNestedRefreshLayout.refreshFinish();
            // With no entries the sticky decoration is removed so no header is drawn over the
            // empty view; when a month filter is active the bill bar appears with zero totals.
            if (myIncomeVo.list.size() == 0) {
                if (!TextUtils.isEmpty(month)) {
                    llBill.setVisibility(View.VISIBLE);
                    tvIncome.setText("打赏：" + "0.00" + myIncomeVo.util);
                    tvSpending.setText("实际收入：" + "0.00" + myIncomeVo.util);
                }
                if (myIncomeVo.list.size() == 0) {
                    mRecyclerView.removeItemDecoration(decoration);
                }

                if (!TextUtils.isEmpty(month))
                    adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, "当前月份暂未获得收益～"));
                else
                    adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, "暂未获得任何收益,发起直播即可获得收益哦"));
            } else {
                // With entries the bill bar hides and a new decoration instance replaces the old
                // one, so no header state from the previous list carries over.
                llBill.setVisibility(View.GONE);
                // 先移除旧的分组装饰，再重新创建
                mRecyclerView.removeItemDecoration(decoration);
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                // The count check keeps a second decoration from being stacked if another one is
                // still attached.
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(decoration);
                }
            }
            adapter.setNewInstance(myIncomeVo.list);
            // Refresh and month pick disable load-more before fetching, so it is turned back on
            // only once the first page has arrived.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // A later page re-adds the decoration only when none is attached, for example after an
            // empty first page removed it.
            mRecyclerView.removeItemDecoration(decoration);
            if (mRecyclerView.getItemDecorationCount() == 0) {
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }
            adapter.addData(myIncomeVo.list);
            // Ends the adapter's loading state so it can ask for the next page.
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        next_id = myIncomeVo.next_id;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Load-more is off while the first page is refetched, so a page request cannot run
        // alongside it; setData enables it again.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        next_id = 0;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Only has_more_data equal to 1 fetches again, using the next_id kept from the last
        // response; otherwise the adapter is told there is no more data.
        if (has_more_data == 1) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Builds the sticky header decoration: entries whose group name, their create_date, is equal
     * fall under one header, and the size checks return null for any position past the loaded
     * data.
     */
    private PowerfulStickyDecoration getPowerfulStickyDecoration() {
        // 设置分组效果
        // 根据position获取View(决定它是否是吸顶的那个View)
        return PowerfulStickyDecoration.Builder.init(new GroupListener() {
            @Override
            public String getGroupName(int position) {
                if (adapter.getData().size() > position) {
                    return adapter.getData().get(position).create_date;
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (adapter.getData().size() > position) {
                    MyIncomeVo.ListDTO detailsBean = adapter.getData().get(position);
                    // A new header view is inflated and filled for the group's first entry each
                    // time the decoration asks for it.
                    View headView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    ImageView iv_sel_day = headView.findViewById(R.id.iv_sel_day);
                    iv_sel_day.setVisibility(View.VISIBLE);
                    TextView tv_time = headView.findViewById(R.id.tv_time);
                    TextView tv_income = headView.findViewById(R.id.tv_income);
                    TextView tv_spending = headView.findViewById(R.id.tv_spending);
                    tv_time.setText(detailsBean.create_date);
                    tv_income.setText(String.format("%1$s%2$s", "打赏：", detailsBean.month_total_inner));
                    tv_spending.setText(String.format("%1$s%2$s", "实际收入：", detailsBean.month_total_inner));
                    return headView;
                }
                return null;
            }
        })
                .setCacheEnable(true)
                .setGroupHeight(DensityUtil.dp2px(88))
                .setOnClickListener(new GroupClickListener() {
                    @Override
                    public void onClick(int position, int viewType) {
                        if (adapter.getData().size() > position) {
                            MyIncomeVo.ListDTO detailsBean = adapter.getData().get(position);
                            View headView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                            ImageView iv_sel_day = headView.findViewById(R.id.iv_sel_day);
                            iv_sel_day.setVisibility(View.VISIBLE);
                            TextView tv_time = headView.findViewById(R.id.tv_time);
                            TextView tv_income = headView.findViewById(R.id.tv_income);
                            TextView tv_spending = headView.findViewById(R.id.tv_spending);
                            tv_time.setText(detailsBean.create_date);
                            tv_income.setText(String.format("%1$s%2$s", "打赏：", detailsBean.month_total_inner));
                            tv_spending.setText(String.format("%1$s%2$s", "实际收入：", detailsBean.month_total_inner));
                            decoration.notifyRedraw(mRecyclerView, headView, position);
                            adapter.notifyDataSetChanged();
                            tvTime.setText(detailsBean.create_date);
                            tvIncome.setText(tv_income.getText().toString());
                            tvSpending.setText(tv_spending.getText().toString());
                            openDateDialog();
                        }
                    }

                }).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1)
            onRefresh();
    }

    @Override
    public void selectedItem(String year, String month, int yearsPosition, int monthPosition) {
        this.yearsPosition = yearsPosition;
        this.monthPosition = monthPosition;
        this.month = String.format("%1$s-%2$s", year, month);
        tvTime.setText(this.month);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        next_id = 0;
        getData(true);
    }
}
