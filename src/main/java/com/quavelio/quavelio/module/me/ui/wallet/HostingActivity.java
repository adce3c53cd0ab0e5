/*
 * Shows the hosting wallet balance and a paged list of its records, grouped by month, with type
 * and month filters. loadData fetches the wallet, and that response sets the balance and calls
 * onRefresh, which requests page 1 of the list. Each list response passes through setHostingList,
 * where dataDealWith keeps the record_type 1 rows, copies month totals onto them and sorts them
 * newest first. A sticky decoration then draws one header per yyyy-MM group. The page and
 * last_month fields form the paging cursor shared by load-more, the filters and transfer results,
 * and each of those resets them to 1 and empty.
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
import androidx.annotation.Nullable;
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
import com.quavelio.quavelio.module.me.adapter.HostingAdapter;
import com.quavelio.quavelio.module.me.adapter.ScreeningTypeAdapter;
import com.quavelio.quavelio.module.me.vo.HostingVo;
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
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.common.util.DecimalUtils;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

import lib.common.base.ui.util.DensityUtil;

/**
 * 资产托管
 * 托管钱包
 */

public class HostingActivity extends WrapperStatusActivity<CommonPresenter> implements WheelViewDateDialog.SelectedAreaInterface, OnLoadMoreListener {
    @BindView(R.id.tv_hosting_amount)
    public TextView tvHostingAmount;
    @BindView(R.id.tv_screening_type)
    public TextView tvScreeningType;
    @BindView(R.id.tv_screening_time)
    public TextView tvScreeningTime;
    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;

    /**
     * Stays null until the wallet request answers, and until then the transfer buttons do nothing.
     */
    public UserWalletVo userWalletVo;
    /**
     * Created only when the type dialog first opens, so list requests send type 0 before that.
     */
    public ScreeningTypeAdapter screeningTypeAdapter;
    public BaseDialog wrapperDialog;
    public PowerfulStickyDecoration decoration;
    public HostingAdapter adapter;
    /**
     * The three filter choices shown in the type dialog, with the first one marked selected.
     */
    public List<ScreeningTypeVo> tradingType = new ArrayList<>();
    public String[] trading_type;
    public String wallet_unit;
    /**
     * Page 1 replaces the list content, while higher pages append to it.
     */
    public int page = 1;
    /**
     * Cursor taken from the last full page. When it is empty, onLoadMore ends loading instead of
     * requesting more.
     */
    public String last_month = "";
    /**
     * Year-month text chosen in the date picker, sent as the month filter and empty until a month
     * is picked.
     */
    public String screeningTime = "";
    /**
     * Wheel positions saved so the date dialog reopens on the last chosen year and month.
     */
    public int yearsPosition;
    public int monthPosition;


    public static Intent getIntent(Context context, String wallet_unit) {
        return new Intent(context, HostingActivity.class).putExtra("wallet_unit",wallet_unit);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_hosting;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitle, Intent intent) {
        super.initView(savedInstanceState, mTitle, intent);
        mTitle.setTitle(getString(R.string.s_hosting_purse));
        trading_type = ResourceUtils.getStringArray(R.array.s_arr_trading_type);
        wallet_unit = getIntent().getStringExtra("wallet_unit");

        tradingType.add(new ScreeningTypeVo(getString(R.string.s_all),true));
        tradingType.add(new ScreeningTypeVo(getString(R.string.s_incomes),false));
        tradingType.add(new ScreeningTypeVo(getString(R.string.s_spendings),false));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The group callbacks read the adapter field only when they are called, so assigning
        // adapter a few lines later is enough.
        decoration = getPowerfulStickyDecoration();
        mRecyclerView.addItemDecoration(decoration);
        adapter = new HostingAdapter();
        // Scrolling to the end calls onLoadMore on this activity.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
    }
    /**
     * Sends the dialog's selected type, or 0 before the dialog exists, together with the month
     * filter and the page/last_month cursor.
     */
    private void getHostingList(boolean needDialog) {
        presenter.setNeedDialog(needDialog);
        presenter.postData("api/blockchain/bc_getuser_sys_wallet_list", new RequestHeaderBuilder().build(), new FormParams()
                .put("type", screeningTypeAdapter != null ? screeningTypeAdapter.getSelected() : 0)
                .putString("month",screeningTime)
                .put("page",page)
                .put("last_month", last_month)
                .build(), HostingVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo model) {
        super.showContentView(url, model);
        // The list URL does not contain this string, so a response matches at most one branch.
        if (url.contains("api/blockchain/bc_getuser_wallet")) {
            userWalletVo =(UserWalletVo) model;
            tvHostingAmount.setText(DecimalUtils.format(userWalletVo.sys_wallet));
            // With the balance loaded, the list reloads from page 1.
            onRefresh();
        }else if (url.contains("api/blockchain/bc_getuser_sys_wallet_list")) {
            HostingVo resultInfoVo = (HostingVo) model;
            setHostingList(resultInfoVo);
        }
    }

    private void setHostingList(HostingVo resultInfoVo) {
        // A page with 10 or more raw rows counts as full, and its last_month becomes the next
        // cursor. For example, 12 rows keep the cursor, while 7 rows clear it so onLoadMore will
        // end. The count is taken before dataDealWith removes rows.
        last_month = resultInfoVo.list.size() >= 10 ? resultInfoVo.last_month : "";
        if (page == 1) {
            if (resultInfoVo.list.size() == 0){
                if (resultInfoVo.list.size() == 0){
                    // With no rows, the sticky headers are removed and the empty layout is shown.
                    mRecyclerView.removeItemDecoration(decoration);
                }
                adapter.setEmptyView(getEmptyView());

            }else {
                // Swaps in a fresh decoration so headers are not reused from the old decoration's
                // cache, which was built for the previous data.
                mRecyclerView.removeItemDecoration(decoration);
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(decoration);
                }
            }
            // Replacing the data also re-enables load-more, which loadMoreEnd may have switched
            // off.
            adapter.setNewInstance(dataDealWith(resultInfoVo.list));
            adapter.getLoadMoreModule().setEnableLoadMore(true);//重新设置上拉加载
        }else {
            // Later pages also replace the decoration before appending, adding a new one only when
            // none is left attached.
            mRecyclerView.removeItemDecoration(decoration);
            if (mRecyclerView.getItemDecorationCount() == 0) {
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }
            adapter.addData(dataDealWith(resultInfoVo.list));
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        adapter.notifyDataSetChanged();
    }

    // 获取空图
    private View getEmptyView() {
        return getHelperView(mRecyclerView, R.layout.common_empty_v3, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {
            }
        });
    }

    /**
     * 数据处理
     * 把数据集合中的 record_type=1 的进行赋值
     * 并把record_type=1的在集合中进行移除 形成两个集合
     * 然后循环记录去赋值相同月份的收入和支出，最后按时间降序排序
     */
    private List<HostingVo.ListBean> dataDealWith(List<HostingVo.ListBean> list) {
        // Walks backwards so that removing index i does not shift rows not yet visited. Each
        // record_type 1 row gets time parsed from createtime and a yyyy-MM key, then moves from
        // the passed list into the result. The rows that remain in list act as month summaries.
        // The caller's list is changed in place.
        List<HostingVo.ListBean> plemented = new ArrayList<>();
        int size = list.size();
        for (int i = size - 1; i >= 0; i--) {
            HostingVo.ListBean model = list.get(i);
            if (model.record_type == 1) {
                model.time = DateUtils.parse(model.createtime);
                model.createtimeV2 = DateUtils.format(model.time, "yyyy-MM");
                plemented.add(model);
                list.remove(i);
            }
        }
        // Each kept record copies income and payout from the first remaining row whose month
        // equals its yyyy-MM key. A record with no match keeps its own values. For example, a
        // record keyed to month M takes income 8 from a summary row for M with income 8.
        for (int i = 0; i < plemented.size(); i++) {
            HostingVo.ListBean temp = plemented.get(i);
            for (int j = 0;j<list.size();j++){
                HostingVo.ListBean temp2 = list.get(j);
                if (temp.createtimeV2.equals(temp2.month)){
                    temp.payout = temp2.payout;
                    temp.income = temp2.income;
                    break;
                }
            }
        }
        Collections.sort(plemented,new TimeDescComparator());//时间降序处理
        return plemented;
    }

    // 时间降序排序，按 time 属性由大到小进行排列
    public static class TimeDescComparator implements Comparator<HostingVo.ListBean> {
        @Override
        public int compare(HostingVo.ListBean b1, HostingVo.ListBean b2) {
            // Swapping b1 and b2 gives descending order, so the largest time comes first.
            return Double.compare(b2.time, b1.time);
        }
    }


    /**
     * Toggles expanded on the row at pos, then recurses while the next row has the same yyyy-MM
     * key, so the whole month group flips. For example, with rows 3, 4 and 5 in one month and row
     * 6 in another, a call with 3 toggles 3, 4 and 5. A pos outside the data does nothing.
     */
    private void changeExpandedState(int pos) {
        List<HostingVo.ListBean> data = adapter.getData();
        if (data.size() > pos) {
            HostingVo.ListBean group = data.get(pos);
            group.expanded = !group.expanded;

            int nextPos = pos + 1;
            if (data.size() > nextPos) {
                HostingVo.ListBean nextGroup = data.get(nextPos);
                if (TextUtils.equals(group.createtimeV2, nextGroup.createtimeV2)) {
                    changeExpandedState(nextPos);
                }
            }
        }
    }

    /**
     * Rows that share createtimeV2 form one group, and each group gets an 88dp header. The header
     * shows the month and the income and payout of its row, and header views are cached.
     */
    private PowerfulStickyDecoration getPowerfulStickyDecoration() {
        return PowerfulStickyDecoration.Builder.init(new
                app.sticky.core.base.listener.GroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // Positions beyond the data size get a null group name instead of an index
                        // error.
                        if (adapter.getData().size() > position) {
                            HostingVo.ListBean bean = adapter.getData().get(position);
                            return bean.createtimeV2;
                        } else return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        if (adapter.getData().size() > position) {
                            HostingVo.ListBean bean = adapter.getData().get(position);
                            View headView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);

                            TextView  tvTime= headView.findViewById(R.id.tv_time);
                            TextView  tvIncome= headView.findViewById(R.id.tv_income);
                            TextView  tvSpending= headView.findViewById(R.id.tv_spending);
                            tvTime.setText(bean.createtimeV2);
                            tvIncome.setText(String.format(getString(R.string.s_income),DecimalUtils.format(bean.income)));
                            tvSpending.setText(String.format(getString(R.string.s_spending),DecimalUtils.format(bean.payout)));
                            return headView;
                        } else return null;
                    }
                })
                .setCacheEnable(true)
                .setGroupHeight(DensityUtil.dip2px(88)).setOnClickListener(new app.sticky.core.base.listener.GroupClickListener() {
                    @Override
                    public void onClick(int index, int id) {
                        // A header tap toggles the month group, rebuilds that header's view and
                        // asks the decoration to redraw it at index before refreshing the list.
                        if (adapter.getData().size() > index) {
                            changeExpandedState(index);

                            HostingVo.ListBean bean = adapter.getData().get(index);
                            View headView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);

                            TextView  tvTime= headView.findViewById(R.id.tv_time);
                            TextView  tvIncome= headView.findViewById(R.id.tv_income);
                            TextView  tvSpending= headView.findViewById(R.id.tv_spending);

                            tvTime.setText(bean.createtimeV2);
                            tvIncome.setText(String.format(getString(R.string.s_income),DecimalUtils.format(bean.income)));
                            tvSpending.setText(String.format(getString(R.string.s_spending),DecimalUtils.format(bean.payout)));
                            decoration.notifyRedraw(mRecyclerView, headView, index);
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .build();
    }

    /**
     * The transfer buttons open their screens with request code 1 and do nothing until the wallet
     * has loaded. The filter rows open the type dialog or the month picker.
     */
    @OnClick({R.id.tv_into, R.id.tv_roll_out,R.id.ll_screening_type,R.id.ll_screening_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_into:
                //转入
                if (userWalletVo == null) break;
                startActivityForResult(HostingIntoActivity.getIntent(mActivity,userWalletVo.origin_wallet,wallet_unit),1);
                break;
            case R.id.tv_roll_out:
                //转出
                if (userWalletVo == null) break;
                startActivityForResult(HostingRollOutActivity.getIntent(mActivity,userWalletVo.sys_wallet,wallet_unit),1);
                break;
            case R.id.ll_screening_type:
                //筛选类型
                showScreeningTypeDialog();
                break;
            case R.id.ll_screening_time:
                //筛选时间
                DialogFragment newFragment = WheelViewDateDialog.newInstance(this, yearsPosition, monthPosition);
                newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
                newFragment.show(getSupportFragmentManager(), "PersonalInformationActivity");

                break;
        }
    }

    /**
     * Its response goes to showContentView, which shows the balance and reloads the list.
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestHeaderBuilder().build(), new FormParams().build(), UserWalletVo.class);

    }

    /**
     * 筛选类型
     */
    private void showScreeningTypeDialog() {
        // The dialog is built only on the first tap, and later taps show the same instance.
        if (wrapperDialog == null) {
            wrapperDialog = new BaseDialog(mActivity) {
                @Override
                public void help(final DialogViewHolder holder) {
                    screeningTypeAdapter = new ScreeningTypeAdapter();
                    RecyclerView recyclerView = holder.getView(R.id.mRecyclerView);
                    recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    recyclerView.setAdapter(screeningTypeAdapter);
                    screeningTypeAdapter.setNewInstance(tradingType);
                    screeningTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Picking a type updates the label, resets the cursor and reloads page
                            // 1 with a dialog.
                            screeningTypeAdapter.setSelected(position);
                            tvScreeningType.setText(screeningTypeAdapter.getItem(position).name);
                            dismiss();

                            page = 1;//重置为第一页，重新加载数据
                            last_month = "";
                            getHostingList(true);//查结果列表

                        }
                    });
                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    dismiss();
                                    break;
                            }
                        }
                    }, R.id.tv_cancel);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Lets a tap outside close the sheet, which is full width and pinned to the
                    // bottom.
                    dialog.setCanceledOnTouchOutside(true);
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

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }


    @Override
    public void onLoadMore() {
        // An empty last_month means the last page was short, so the footer shows the end instead
        // of requesting another page.
        if(!TextUtils.isEmpty(last_month)){
            page++;
            getHostingList(false);
        }else{
            adapter.getLoadMoreModule().loadMoreEnd();//显示没有更多数据
        }
    }

    /**
     * Clears the cursor and requests page 1 without a dialog.
     */
    public void onRefresh() {
        page = 1;//重置为第一页，重新加载数据
        last_month = "";

        last_month = "";
        getHostingList(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from a transfer screen is passed on to this screen's caller, and then the
        // balance and page 1 of the list are reloaded.
        if (resultCode == 1){
            setResult(1);
            getData();
            page = 1;
            last_month = "";
            getHostingList(true);//查结果列表
        }
    }

    @Override
    public void selectedItem(String year, String month, int yearsPosition, int monthPosition) {
        this.yearsPosition = yearsPosition;
        this.monthPosition = monthPosition;
        // Joins the year and the month with a hyphen, year first, adding no padding of its own.
        screeningTime = String.format("%1$s-%2$s", year, month);
        tvScreeningTime.setText(screeningTime);
        page = 1;//重置为第一页，重新加载数据
        last_month = "";
        getHostingList(true);//查结果列表
    }
}
