/*
 * Shows the user's withdrawal records as a paged list with sticky headers, one header for each run
 * of rows sharing a create_date, and lets the user filter by a year-month picked in a wheel
 * dialog. loadData, onRefresh and selectedItem reset paging and call getData, which posts next_id
 * and month. The presenter hands the response to showContentView, which passes it to setData.
 * setData replaces the list on page 1 and appends otherwise, and it saves has_more_data and
 * next_id for the next onLoadMore. The sticky decoration is rebuilt or re-added around each load
 * so that at most one stays attached.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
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
import com.quavelio.quavelio.module.me.adapter.WithdrawalDetailsAdapter;
import com.quavelio.quavelio.module.me.vo.VirtualAAWithdrawListVo;
import com.quavelio.quavelio.util.MyRecyclerView;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;
import app.config.util.DateUtils;
import app.sticky.core.base.listener.GroupClickListener;
import app.sticky.core.base.listener.GroupListener;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

import lib.common.base.ui.util.DensityUtil;

/**
 * desc : 提现明细
 */
public class WithdrawalDetailsActivity extends WrapperStatusActivity<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, WheelViewDateDialog.SelectedAreaInterface {
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;
    @BindView(R.id.ll_bill)
    public LinearLayout llBill;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_spending)
    public TextView tvSpending;


    /**
     * next_id is the cursor the server returns and getData sends back; has_more_data is 1 while
     * more rows exist; page is never sent and only chooses between replacing and appending.
     */
    public int next_id, has_more_data;
    public int page = 1;

    public WithdrawalDetailsAdapter adapter;
    /**
     * Set by selectedItem in year-month form and cleared by onRefresh; setData shows the
     * zero-total bill bar only while this is non-empty.
     */
    public String month;
    /**
     * Kept so that reopening the date dialog pre-selects the last chosen year and month.
     */
    public int yearsPosition, monthPosition;
    public VirtualAAWithdrawListVo virtualAAWithdrawListVo;
    public PowerfulStickyDecoration decoration;

    /**
     * dialogStatus sets whether the presenter shows a loading dialog; the reply comes back
     * asynchronously through showContentView.
     */
    private void getData(boolean dialogStatus) {
        presenter.setNeedDialog(dialogStatus);
        presenter.postData("api/small_change/get_virtual_withdraw_list.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("next_id", next_id)
                        .putString("month", month)
                        .build(), VirtualAAWithdrawListVo.class);
    }

    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, WithdrawalDetailsActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_withdrawal_details;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle("提现明细");

        mNestedRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The group listeners read the adapter field each time they run, so they always see the
        // list that setData installed last.
        decoration=getPowerfulStickyDecoration();
        mRecyclerView.addItemDecoration(decoration);

        adapter = new WithdrawalDetailsAdapter();
        //加载更多设置
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
        // Shows the current year-month as text only; the month field is not set from it.
        tvTime.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM"));
        tvSpending.setText("提现金额：￥0.00");
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // First load is made without a loading dialog, using the initial next_id of 0.
        getData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from a screen started by this activity triggers a full reload, which
        // also drops the month filter.
        if (resultCode == 1) {
            //刷新数据
            onRefresh();
        }
    }

    @OnClick({R.id.ll_sel_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_sel_day:
                openDateDialog();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // page++ only switches setData to append mode; the request continues from the next_id that
        // the previous setData stored.
        if (has_more_data == 1) {
            page++;
            //加载更多的时候不加载转圈
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while page 1 reloads so onLoadMore cannot fire in between; the
        // page-1 branch of setData turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        next_id = 0;
        this.month = "";
        getData(false);
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // Every presenter response arrives here, so the URL picks out the withdraw-list reply.
        if (url.contains("api/small_change/get_virtual_withdraw_list.html")) {
            virtualAAWithdrawListVo = (VirtualAAWithdrawListVo) vo;
            setData();
        }
    }

    private void setData() {
        has_more_data = virtualAAWithdrawListVo.has_more_data;

        // Page 1 replaces the adapter's data and finishes the pull-to-refresh; later pages append
        // and finish load-more.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            // With no rows, the bill bar with a zero total appears only under an active month
            // filter, and the decoration is removed so no sticky header is drawn over the empty
            // view.
            if (virtualAAWithdrawListVo.list.size() == 0) {
                if (!TextUtils.isEmpty(month)) {
                    llBill.setVisibility(View.VISIBLE);
                    tvSpending.setText("提现金额：￥0.00");
                }
                if (virtualAAWithdrawListVo.list.size()==0){
                    mRecyclerView.removeItemDecoration(decoration);
                }
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, "暂无提现明细～"));
            }else {
                // A newly built decoration replaces the old one and drops any header views the old
                // one had cached, and it is added only when the list has none left.
                llBill.setVisibility(View.GONE);
                mRecyclerView.removeItemDecoration(decoration);
                decoration=null;
                decoration=getPowerfulStickyDecoration();
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(decoration);
                }
            }

            adapter.setNewInstance(virtualAAWithdrawListVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // Re-adds a decoration only if removing it left the list with none, so the sticky
            // headers survive appends without being attached twice.
            mRecyclerView.removeItemDecoration(decoration);
            if (mRecyclerView.getItemDecorationCount() == 0) {
                decoration=null;
                decoration=getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }

            adapter.addData(virtualAAWithdrawListVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        // Stored after both branches, so the next getData continues from the end of this response.
        next_id = virtualAAWithdrawListVo.next_id;

        adapter.notifyDataSetChanged();
    }

    private PowerfulStickyDecoration getPowerfulStickyDecoration() {
        // Rows with the same create_date form one group; getGroupView inflates a header showing
        // that date and the month_total_withdraw of the group's first row.
        return PowerfulStickyDecoration.Builder.init(new GroupListener() {
            @Override
            public String getGroupName(int position) {
                // Positions past the data, such as a load-more footer, get null; for example, with
                // 10 rows, position 10 has no group.
                return adapter.getData().size() > position ? adapter.getData().get(position).create_date : null;
            }

            @Override
            public View getGroupView(int position) {
                if (adapter.getData().size() > position) {
                    VirtualAAWithdrawListVo.ListDTO listDTO = adapter.getData().get(position);
                    View layout = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    LinearLayout ll_sel_day = layout.findViewById(R.id.ll_sel_day);
                    ImageView iv_sel_day = layout.findViewById(R.id.iv_sel_day);
                    iv_sel_day.setVisibility(View.VISIBLE);
                    TextView tv_time = layout.findViewById(R.id.tv_time);
                    TextView tv_spending = layout.findViewById(R.id.tv_spending);
                    tv_time.setText(listDTO.create_date);
                    tv_spending.setText(listDTO.month_total_withdraw);
                    return layout;
                }
                return null;
            }

        }).setCacheEnable(true).setGroupHeight(DensityUtil.toPixels(88)).setOnClickListener(new GroupClickListener() {
            // A header tap redraws that header from a fresh layout, copies its date into tvTime
            // and opens the date dialog.
            @Override
            public void onClick(int position, int id) {
                if (adapter.getData().size() > position) {
                    VirtualAAWithdrawListVo.ListDTO listDTO = adapter.getData().get(position);
                    View layout = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    ImageView iv_sel_day = layout.findViewById(R.id.iv_sel_day);
                    iv_sel_day.setVisibility(View.VISIBLE);
                    TextView tv_time = layout.findViewById(R.id.tv_time);
                    TextView tv_spending = layout.findViewById(R.id.tv_spending);
                    tv_time.setText(listDTO.create_date);
                    tv_spending.setText(listDTO.month_total_withdraw);
                    // notifyRedraw swaps the drawn header at this position, and
                    // notifyDataSetChanged forces the list to repaint it.
                    decoration.notifyRedraw(mRecyclerView, layout, position);
                    adapter.notifyDataSetChanged();
                    tvTime.setText(listDTO.create_date);
                    openDateDialog();
                }

            }
        }).build();

    }

    private void openDateDialog() {
        // The activity is passed as the selection callback, so selectedItem receives the user's
        // choice.
        DialogFragment fragment = WheelViewDateDialog.newInstance(this, yearsPosition, monthPosition);
        // The style must be set before show, or the dialog would not take the bottom theme.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme); //底部显示
        fragment.show(WithdrawalDetailsActivity.this.getSupportFragmentManager(), "MyIncomeActivity");
    }

    //年月选择
    @Override
    public void selectedItem(String year, String month, int yearsPosition, int monthPosition) {
        // Resets paging like onRefresh but keeps the chosen month and shows a loading dialog; year
        // Y with month M is sent as Y-M.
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
