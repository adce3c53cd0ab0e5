/*
 * Shows the original wallet's balance and a paged bill list grouped by month under sticky headers,
 * which can be filtered by trade type and by month. initView reads the UserWalletVo extra, seeds
 * the three type options and wires the list. The first load, every filter change and each
 * load-more all go through getOriginalDetails, which posts the current type, month, page and
 * last_month; each reply comes back through showContentView into setOriginalDetails. dataDealWith
 * turns a reply into list rows: rows with record_type 1 get a millisecond time and a yyyy-MM group
 * key, and take income and payout from another row whose month matches that key. Paging goes on
 * only while last_month is non-empty, and setOriginalDetails keeps it only when a page held at
 * least ten raw rows.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.quavelio.quavelio.module.me.adapter.OriginalAdapter;
import com.quavelio.quavelio.module.me.adapter.ScreeningTypeAdapter;
import com.quavelio.quavelio.module.me.vo.OriginVo;
import com.quavelio.quavelio.module.me.vo.ScreeningTypeVo;
import com.quavelio.quavelio.module.me.vo.UserWalletVo;
import com.quavelio.quavelio.util.MyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.config.util.DateUtils;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.sticky.core.base.listener.GroupClickListener;
import app.sticky.core.base.listener.GroupListener;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.common.util.DecimalUtils;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

import lib.common.base.ui.util.DensityUtil;

/**
 * 通证钱包-原始钱包
 */
public class OriginalActivity extends WrapperStatusActivity<CommonPresenter> implements WheelViewDateDialog.SelectedAreaInterface, OnLoadMoreListener {
    @BindView(R.id.tv_original_amount)
    public TextView tvOriginalAmount;//原始钱包的金额
    @BindView(R.id.tv_screening_type)
    public TextView tvScreeningType;//筛选类型
    @BindView(R.id.tv_screening_time)
    public TextView tvScreeningTime;//筛选时间
    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;//账单列表

    /**
     * Filled from a string array resource in initView.
     */
    public String[] trading_type;//交易类型

    /**
     * The three type choices shown in the filter dialog, with "all" selected at first; the
     * dialog's adapter is given this list and its selection is what getOriginalDetails sends as
     * type.
     */
    public List<ScreeningTypeVo> tradingType = new ArrayList<>();

    /**
     * Sticky month-header decoration; setOriginalDetails removes it and builds a new one on each
     * reply so headers cached from earlier data are not drawn again.
     */
    public PowerfulStickyDecoration decoration;
    /**
     * Built on the first tap on the type filter and reused after that.
     */
    public BaseDialog wrapperDialog;
    public OriginalAdapter adapter;
    public ScreeningTypeAdapter screeningTypeAdapter;
    /**
     * 1-based page number; every filter change resets it to 1 and onLoadMore raises it.
     */
    public int page = 1;
    /**
     * Read from the intent in initView and dereferenced at once, so the activity must be started
     * with the extra that getIntent(Context, UserWalletVo) puts.
     */
    public UserWalletVo userWalletVo;
    /**
     * Cursor returned by the server and sent back with the next page; empty on a first-page
     * request and after a short page, which ends paging.
     */
    public String last_month = "";
    /**
     * Formatted as year-month by selectedItem; until a month is picked it stays empty and is sent
     * as an empty month.
     */
    public String screeningTime = "";//筛选时间
    /**
     * Wheel positions are kept so the date dialog reopens on the last choice.
     */
    public int yearsPosition;//年份的下标
    public int monthPosition;//月份的下标

    @Override
    public int getViewLayout() {
        return R.layout.activity_original;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_original_wallet));
        trading_type = ResourceUtils.getStringArray(R.array.s_arr_trading_type);
        // A missing extra gives null here and the next line then throws a NullPointerException.
        userWalletVo = (UserWalletVo) getIntent().getSerializableExtra("userWalletVo");
        tvOriginalAmount.setText(DecimalUtils.formatAmount(userWalletVo.origin_wallet));

        // The "all" option starts out selected.
        tradingType.add(new ScreeningTypeVo(getString(R.string.s_all), true));
        tradingType.add(new ScreeningTypeVo(getString(R.string.s_incomes), false));
        tradingType.add(new ScreeningTypeVo(getString(R.string.s_spendings), false));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The first decoration; setOriginalDetails may replace it, so the field must always point
        // to the one attached to the list.
        decoration = getPowerfulStickyDecoration();
        mRecyclerView.addItemDecoration(decoration);//分组吸顶
        adapter = new OriginalAdapter();
        // Scrolling near the end calls onLoadMore.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setNewInstance(adapter.getData());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                //点击列表的某一条账单
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // The first load posts without the progress dialog.
        adapter.getData().clear();
        getOriginalDetails(false);
    }

    @Override
    public void showContentView(String requestCode, BaseVo vo) {
        super.showContentView(requestCode, vo);
        OriginVo originVo = (OriginVo) vo;
        setOriginalDetails(originVo);
    }

    public void onRefresh() {
        // Load-more stays off while page 1 reloads; setOriginalDetails turns it back on when that
        // page arrives.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        last_month = "";
        adapter.getData().clear();
        getOriginalDetails(true);
    }

    /**
     * Rows whose createtimeV2 match fall under one header, and a header shows the month and the
     * income and payout carried by the row it is drawn for.
     */
    private PowerfulStickyDecoration getPowerfulStickyDecoration() {
        return PowerfulStickyDecoration.Builder
                .init(new GroupListener() {
                    @Override
                    public String getGroupName(int itemPosition) {

                        // A position at or beyond the data size has no group, so null is returned.
                        if (adapter.getData().size() > itemPosition) {

                            return adapter.getData().get(itemPosition).createtimeV2;
                        }

                        return null;
                    }

                    @Override
                    public View getGroupView(int itemPosition) {
                        if (adapter.getData().size() > itemPosition) {
                            OriginVo.ListBean item = adapter.getData().get(itemPosition);
                            View view = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                            TextView tvTime = view.findViewById(R.id.tv_time);
                            TextView tvIncome = view.findViewById(R.id.tv_income);
                            TextView tvSpending = view.findViewById(R.id.tv_spending);
                            tvTime.setText(item.createtimeV2);
                            tvIncome.setText(String.format(getString(R.string.s_income), DecimalUtils.formatAmount(item.income)));
                            tvSpending.setText(String.format(getString(R.string.s_spending), DecimalUtils.formatAmount(item.payout)));
                            return view;
                        }

                        return null;
                    }
                })
                .setCacheEnable(true)
                .setGroupHeight(DensityUtil.dp2px(88))
                // 设置分组点击监听
                .setOnClickListener(new GroupClickListener() {
                    @Override
                    public void onClick(int itemPosition, int groupPosition) {
                        // A tap flips the expanded flag for the whole month, then builds a header
                        // with the same values, asks the decoration to redraw it at that position
                        // and refreshes the list.
                        if (adapter.getData().size() > itemPosition) {
                            changeExpandedState(itemPosition);
                            OriginVo.ListBean item = adapter.getData().get(itemPosition);
                            View view = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                            TextView tvTime = view.findViewById(R.id.tv_time);
                            TextView tvIncome = view.findViewById(R.id.tv_income);
                            TextView tvSpending = view.findViewById(R.id.tv_spending);
                            tvTime.setText(item.createtimeV2);
                            tvIncome.setText(String.format(getString(R.string.s_income), DecimalUtils.formatAmount(item.income)));
                            tvSpending.setText(String.format(getString(R.string.s_spending), DecimalUtils.formatAmount(item.payout)));
                            decoration.notifyRedraw(mRecyclerView, view, itemPosition);
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .build();
    }

    /**
     * Flips one row and then recurses forward while the next row has the same month key. For
     * example, if rows 3 to 5 share a key and row 6 does not, a tap at 3 flips rows 3, 4 and 5.
     * Earlier rows are not visited, and the recursion is as deep as the rest of the group.
     */
    private void changeExpandedState(int position) {
        List<OriginVo.ListBean> arrayList = adapter.getData();
        if (arrayList.size() > position) {
            OriginVo.ListBean listBean = arrayList.get(position);
            listBean.expanded = !(listBean.expanded);
            if (arrayList.size() > position + 1) {
                OriginVo.ListBean listBean1 = arrayList.get(position + 1);
                if (TextUtils.equals(listBean.createtimeV2, listBean1.createtimeV2)) {
                    changeExpandedState(position + 1);
                }
            }
        }
    }

    //账单数据排序
    public static class BillTimeComparator implements Comparator<OriginVo.ListBean> {
        public BillTimeComparator() {
        }

        @Override
        public int compare(OriginVo.ListBean lhs, OriginVo.ListBean rhs) {

            // Sorts newest first: for times 100 and 200, compare(row100, row200) returns
            // Double.compare(200, 100) = 1, so the row with time 200 sorts ahead.
            return Double.compare(rhs.time, lhs.time);
        }
    }

    @Override
    public void onLoadMore() {
        // A non-empty cursor means more pages may exist, so the next page is posted with the
        // dialog; otherwise loadMoreEnd stops further load-more calls.
        if (!TextUtils.isEmpty(last_month)) {
            page++;
            getOriginalDetails(true);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @OnClick({R.id.ll_screening_type, R.id.ll_screening_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_screening_type://筛选类型
                showScreeningTypeDialog();
                break;
            case R.id.ll_screening_time://筛选时间
                //选择时间的弹窗
                DialogFragment dialogFragment = WheelViewDateDialog.newInstance(this, yearsPosition, monthPosition);
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
                dialogFragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
                break;
        }
    }

    /**
     * 交易类型的选择
     */
    private void showScreeningTypeDialog() {
        if (wrapperDialog == null) {
            // help runs when the dialog builds its view; it creates screeningTypeAdapter, so
            // getOriginalDetails sends type 0 until the dialog has opened at least once.
            wrapperDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHolder viewHolder) {
                    screeningTypeAdapter = new ScreeningTypeAdapter();
                    RecyclerView mRecyclerView = viewHolder.getView(R.id.mRecyclerView);
                    // Three columns fit the three type options on one row.
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    mRecyclerView.setAdapter(screeningTypeAdapter);
                    screeningTypeAdapter.setNewInstance(tradingType);
                    screeningTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                            // After marking the tapped choice and updating the label, paging is
                            // reset (page 1, empty cursor, cleared list) before reloading with the
                            // dialog.
                            screeningTypeAdapter.setSelected(i);
                            tvScreeningType.setText(screeningTypeAdapter.getItem(i).name);

                            dismiss();
                            page = 1;
                            last_month = "";
                            adapter.getData().clear();
                            getOriginalDetails(true);
                        }
                    });
                    viewHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    dismiss();
                                    break;
                            }
                        }
                    }, R.id.tv_cancel);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    // Full width, wrapped height, placed at the bottom of the screen.
                    setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_screening_type;
                }
            };
        }
        wrapperDialog.show();
    }

    private void setOriginalDetails(OriginVo originVo) {
        // The size check runs on the raw list before dataDealWith removes rows from it. For
        // example, 10 raw rows keep last_month for page 2, while 7 rows clear it and the next
        // onLoadMore ends paging.
        last_month = originVo.list.size() >= 10 ? originVo.last_month : "";
        if (page == 1) {
            if (originVo.list.size() == 0) {
                if (originVo.list.size() == 0) {
                    // With no rows the month headers are removed and the empty layout is shown.
                    mRecyclerView.removeItemDecoration(decoration);
                }
                adapter.setEmptyView(getEmptyView());//传一个空布局
            } else {
                //情况之前的缓存
                mRecyclerView.removeItemDecoration(decoration);
                // The count check ensures only one decoration is attached before a new one is
                // built.
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    decoration = null;
                    decoration = getPowerfulStickyDecoration();
                    mRecyclerView.addItemDecoration(decoration);
                }
            }

            // Page 1 replaces the list, and load-more is enabled again after onRefresh turned it
            // off.
            adapter.setNewInstance(dataDealWith(originVo.list));
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // Later pages also get a new decoration, so headers are worked out again over the
            // combined list.
            mRecyclerView.removeItemDecoration(decoration);
            if (mRecyclerView.getItemDecorationCount() == 0) {
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }

            // Appends the new rows and tells the load-more module that this page finished.
            adapter.addData(dataDealWith(originVo.list));
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    private View getEmptyView() {
        return getHelperView(mRecyclerView, R.layout.common_empty_v3, new ViewHelper() {
            @Override
            public void help(DialogViewHolder viewHolder) {

            }
        });
    }

    private void getOriginalDetails(boolean isNeedDialog) {
        presenter.setNeedDialog(isNeedDialog);
        // type falls back to 0 when the type dialog has never been built; isNeedDialog only
        // decides whether the presenter shows its progress dialog.
        presenter.postData("api/blockchain/bc_getuser_origin_wallet_list", new RequestHeaderBuilder().build(),
                new FormParams().add("type", screeningTypeAdapter != null ? screeningTypeAdapter.getSelected() : 0).add("month", screeningTime).add("page", page).addString("last_month", last_month).build(), OriginVo.class);
    }

    /**
     * 数据处理
     */
    private List<OriginVo.ListBean> dataDealWith(List<OriginVo.ListBean> list) {
        // Changes the given list: rows with record_type 1 are moved out and the rest stay.
        List<OriginVo.ListBean> listAll = new ArrayList<>();

        // Walks backward so that remove(i) only shifts rows already visited; the kept rows collect
        // in reverse order, which the final sort fixes.
        for (int i = list.size() - 1; i >= 0; i--) {
            OriginVo.ListBean listBean = list.get(i);
            if (listBean.record_type == 1) {
                listBean.time = DateUtils.getMillis(listBean.createtime);
                listBean.createtimeV2 = DateUtils.format(listBean.time, "yyyy-MM");
                listAll.add(listBean);
                list.remove(i);
            }
        }

        // Each kept row takes income and payout from the first remaining row whose month equals
        // its createtimeV2, and keeps its own values if none matches. For example, input [A type 1
        // key M, S month M income 5 payout 2] gives A income 5 and payout 2.
        for (int i = 0; i < listAll.size(); i++) {
            OriginVo.ListBean billVo = listAll.get(i);
            for (int j = 0; j < list.size(); j++) {
                OriginVo.ListBean billVoVo = list.get(j);
                if (billVo.createtimeV2.equals(billVoVo.month)) {
                    billVo.payout = billVoVo.payout;
                    billVo.income = billVoVo.income;
                    break;
                }
            }
        }
        //数据排序
        Collections.sort(listAll, new BillTimeComparator());
        return listAll;
    }

    public static Intent getIntent(Context context, UserWalletVo userWalletVo) {
        // The extra key must match the one initView reads.
        return new Intent(context, OriginalActivity.class).putExtra("userWalletVo", userWalletVo);
    }

    @Override
    public void selectedItem(String year, String month, int yearsPosition, int monthPosition) {
        // Keeps the wheel positions so the date dialog reopens on them.
        this.yearsPosition = yearsPosition;
        this.monthPosition = monthPosition;
        // Joins the strings as given, so year Y and month M become "Y-M" with no padding added
        // here.
        screeningTime = String.format("%1$s-%2$s", year, month);
        tvScreeningTime.setText(screeningTime);//筛选时间

        // Resets paging to the first page, then reloads with the dialog, as the type filter does.
        page = 1;
        last_month = "";
        adapter.getData().clear();
        getOriginalDetails(true);
    }
}
