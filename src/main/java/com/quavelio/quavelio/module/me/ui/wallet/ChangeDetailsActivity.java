/*
 * Displays the account's change records fetched from the small_change list endpoint, grouped under
 * sticky headers that show each group's income and spending totals. Two filters drive the query: a
 * type picked from a bottom-sheet grid, and a year-month picked from a wheel dialog. Either choice
 * resets paging through onRefresh. Requests go through getData to the presenter, and the reply
 * arrives in showContentView and is merged by setData. setData also keeps the cursor next_id and
 * the isNextPage flag that onLoadMore reads. Tapping a record opens its billing details by cid.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.quavelio.quavelio.module.me.adapter.ChangeAdapter;
import com.quavelio.quavelio.module.me.adapter.ScreeningTypeAdapter;
import com.quavelio.quavelio.module.me.vo.ChangeListVo;
import com.quavelio.quavelio.module.me.vo.City;
import com.quavelio.quavelio.module.me.vo.CityUtil;
import com.quavelio.quavelio.module.me.vo.ScreeningTypeVo;
import com.quavelio.quavelio.util.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.sticky.core.base.listener.GroupClickListener;
import app.sticky.core.base.listener.GroupListener;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.common.util.ResourceUtils;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.usage.TitleView;

/**
 * @ClassName ChangeDetailsActivity.java
 * @Description 零钱明细
 */
public class ChangeDetailsActivity extends WrapperStatusActivity<CommonPresenter> implements WheelViewDateDialog.SelectedAreaInterface, OnLoadMoreListener {
    @BindView(R.id.tv_screening_type)
    public TextView tvScreeningType;
    @BindView(R.id.tv_screening_time)
    public TextView tvScreeningTime;
    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;

    public String[] trading_type;
    /**
     * Backing list handed to the type dialog's adapter when that dialog builds its content.
     */
    public List<ScreeningTypeVo> tradingType = new ArrayList<>();
    public BaseDialog wrapperDialog;
    public PowerfulStickyDecoration decoration;
    public ChangeListVo changeListVo;
    /**
     * Province and city entries loaded in initView and walked by changeExpandedState.
     */
    public List<City> dataList = new ArrayList<>();
    /**
     * Only tells the first page (1) from later ones in setData; the request itself pages by
     * next_id.
     */
    public int page = 1;
    public boolean isNextPage;
    public ChangeAdapter adapter;
    /**
     * Cursor sent to the server: 0 on refresh, otherwise the cid of the last record of the
     * previous full page.
     */
    public int next_id;
    /**
     * Index of the chosen entry in trading_type; 0 matches the entry marked selected at start.
     */
    public int category; //明细筛选类别
    /**
     * Year-month filter text built in selectedItem; null until a month is picked.
     */
    public String month; //时间
    /**
     * Wheel indexes of the last pick, passed back so the date dialog reopens there.
     */
    public int yearsPosition;//选中年份
    public int monthPosition;//选中月份

    public static Intent getIntent(Context context) {
        return new Intent(context, ChangeDetailsActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_change_detail));
        // Builds one entry per string in the array, with id equal to its index and only the first
        // entry marked selected.
        trading_type = ResourceUtils.getStringArray(R.array.s_arr_trading_type_v2);
        for (int i = 0; i < trading_type.length; i++) {
            ScreeningTypeVo screeningTypeVo = new ScreeningTypeVo();
            screeningTypeVo.id = i;
            screeningTypeVo.name = trading_type[i];
            screeningTypeVo.isSelected = i == 0;
            tradingType.add(screeningTypeVo);
        }
        //省市区列表
        dataList.addAll(CityUtil.getCityList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Sticky headers are attached before any data exists; the group listener returns null
        // until the adapter holds items.
        decoration = getPowerfulStickyDecoration();
        mRecyclerView.addItemDecoration(decoration);
        adapter = new ChangeAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens details for the tapped record, looked up by position in this activity's
                // adapter rather than the callback parameter of the same name.
                startActivity(BillingDetailsActivity.getIntent(mActivity, ChangeDetailsActivity.this.adapter.getItem(position).cid));
            }
        });

    }


    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // First load without a blocking dialog; page is 1 and next_id 0 from the field defaults.
        getData(false);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_change_details;
    }

    @OnClick({R.id.ll_screening_type, R.id.ll_screening_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_screening_type:
                showScreeningTypeDialog();
                break;
            case R.id.ll_screening_time:
                // Passes the last wheel indexes so the picker reopens on the current filter; the
                // choice comes back through selectedItem.
                DialogFragment fragment = WheelViewDateDialog.newInstance(this::selectedItem, yearsPosition, monthPosition);
                fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
                fragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
                break;
        }
    }

    /**
     * 类型选择弹窗
     */
    private void showScreeningTypeDialog() {
        // Built once and reused on later taps.
        if (wrapperDialog == null) {
            wrapperDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHolder holder) {
                    ScreeningTypeAdapter typeAdapter = new ScreeningTypeAdapter();
                    RecyclerView roomList = holder.getView(R.id.mRecyclerView);
                    roomList.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    roomList.setAdapter(typeAdapter);
                    typeAdapter.setNewInstance(tradingType);
                    typeAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Marks the tapped type, shows its name, stores its id as category,
                            // then reloads from the first page before closing.
                            typeAdapter.setSelected(position);
                            tvScreeningType.setText(typeAdapter.getItem(position).name);
                            category = typeAdapter.getItem(position).id;
                            onRefresh();
                            dismiss();
                        }
                    });
                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.tv_cancel) {
                                dismiss();
                            }
                        }
                    }, R.id.tv_cancel);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    // Full-width sheet pinned to the bottom that closes on an outside touch.
                    setDialogParams(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_screening_type;
                }
            };
        }
        wrapperDialog.show();
    }

    /**
     * Builds the sticky-header decoration. Records with the same create_date form one group, and
     * each group's header is inflated from view_head_bill with that record's month income and
     * spending totals. Positions past the adapter's data yield no group and no header.
     */
    private PowerfulStickyDecoration getPowerfulStickyDecoration() {
        return PowerfulStickyDecoration.Builder.init(new GroupListener() {
            @Override
            public String getGroupName(int position) {
                //1.获取当前列表项的分组名（创建日期）
                if (adapter.getData().size() > position)
                    return adapter.getData().get(position).create_date;
                else
                    return null;
            }

            @Override
            public View getGroupView(int position) {
                if (adapter.getData().size() > position) {
                    //2.获取分组对应的悬浮头部view，加载布局后设置数据
                    ChangeListVo.ListBean stockSortBeen = adapter.getData().get(position);
                    View titleView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    TextView tvTime = titleView.findViewById(R.id.tv_time);
                    TextView tvIncome = titleView.findViewById(R.id.tv_income);
                    TextView tvSpending = titleView.findViewById(R.id.tv_spending);
                    tvTime.setText(stockSortBeen.create_date);
                    tvIncome.setText(String.format(getString(R.string.s_income), stockSortBeen.month_total_inner));
                    tvSpending.setText(String.format(getString(R.string.s_spending), stockSortBeen.month_total_out));
                    return titleView;
                } else {
                    return null;
                }
            }
        }).setCacheEnable(true).setGroupHeight(DensityUtil.scaleHeight(88)).setOnClickListener(new GroupClickListener() {
            @Override
            public void onClick(int position, int renderTimes) {
                // On a header tap, re-inflates that position's header with current values and asks
                // the decoration to redraw it in place of the cached view.
                if (adapter.getData().size() > position) {
                    ChangeListVo.ListBean stockSortBeen = adapter.getData().get(position);
                    View titleView = getLayoutInflater().inflate(R.layout.view_head_bill, null, false);
                    TextView tvTime = titleView.findViewById(R.id.tv_time);
                    TextView tvIncome = titleView.findViewById(R.id.tv_income);
                    TextView tvSpending = titleView.findViewById(R.id.tv_spending);
                    tvTime.setText(stockSortBeen.create_date);
                    tvIncome.setText(String.format(getString(R.string.s_income), stockSortBeen.month_total_inner));
                    tvSpending.setText(String.format(getString(R.string.s_spending), stockSortBeen.month_total_out));
                    decoration.notifyRedraw(mRecyclerView, titleView, position);
                    adapter.notifyDataSetChanged();
                }
            }
        }).build();
    }

    /**
     * 数据初始化
     */
    private void setData() {
        //首次加载
        if (page == 1) {
            // An empty first page drops the sticky headers and shows the empty view instead.
            if (changeListVo.list.size() == 0) {
                if (changeListVo.list.size() == 0) {
                    mRecyclerView.removeItemDecoration(decoration);
                }
                adapter.setEmptyView(getEmptyView());
            } else {
                // A non-empty first page swaps in a new decoration so no header cached for a
                // previous filter is reused; the count check stops a second copy being added.
                mRecyclerView.removeItemDecoration(decoration);
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                if (mRecyclerView.getItemDecorationCount() == 0)
                    mRecyclerView.addItemDecoration(decoration);
            }
            // Replaces the list, then re-enables load more, which onRefresh turned off while the
            // reload was in flight.
            adapter.setNewInstance(changeListVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {//第2页开始加载
            // Later pages also rebuild the decoration before appending; if it was removed after an
            // empty first page, this puts it back.
            mRecyclerView.removeItemDecoration(decoration);
            if (mRecyclerView.getItemDecorationCount() == 0) {
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }
            adapter.addData(changeListVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // A full page means more may follow. With page_size 20, a reply of 20 records sets
        // isNextPage and sets next_id to the 20th record's cid. A reply of 7 ends paging, so
        // onLoadMore calls loadMoreEnd.
        isNextPage = changeListVo.list.size() == changeListVo.page_size;
        //最后一条的id发送给服务器
        if (isNextPage)
            next_id = changeListVo.list.get(changeListVo.list.size() - 1).cid;
        adapter.notifyDataSetChanged();
    }

    /**
     * 空页面布局
     */
    private View getEmptyView() {
        View emptyView = getHelperView(mRecyclerView, R.layout.common_empty_v3, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {

            }
        });
        return emptyView;
    }

    @Override
    public void showContentView(String url, BaseVo result) {
        super.showContentView(url, result);
        // Only replies from the change-list endpoint are handled here.
        if (url.contains("api/small_change/get_list.html")) {
            changeListVo = (ChangeListVo) result;
            setData();
        }
    }

    @Override
    public void onLoadMore() {
        // page++ only switches setData into append mode; the next request is keyed by the next_id
        // set in the previous setData.
        if (isNextPage) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public void onRefresh() {
        // Load more stays off while the first page reloads, and resetting page and next_id makes
        // setData replace rather than append.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        next_id = 0;
        getData(true);
    }

    private void getData(boolean needDialog) {
        // needDialog is true for filter-driven reloads and false for the initial load and load
        // more.
        presenter.setNeedDialog(needDialog);
        presenter.
                postData("api/small_change/get_list.html",
                        new RequestHeaderBuilder().build(),
                        new FormParams().putString("month", month)
                                .put("category", category)
                                .put("next_id", next_id)
                                .build(), ChangeListVo.class);
    }

    @Override
    public void selectedItem(String s, String e, int yearsPosition, int monthPosition) {
        this.yearsPosition = yearsPosition;
        this.monthPosition = monthPosition;
        // Label and filter share the form s-e, so s "A" and e "B" give "A-B"; the stored positions
        // reopen the wheel on this pick.
        tvScreeningTime.setText(String.format("%1$s-%2$s", s, e));
        month = String.format("%1$s-%2$s", s, e);
        onRefresh();
    }

    /**
     * 切换指定位置的展开状态，并依次切换其后同一省份的项目
     */
    private void changeExpandedState(int index) {
        // Flips expanded for the entry at index, then recurses into the next entry while it has
        // the same province, so a run of consecutive same-province entries toggles together. It
        // stops at the first different province or at the list end, and an out-of-range index does
        // nothing. For example, with provinces P, P, Q and index 0, entries 0 and 1 flip.
        if (dataList.size() > index) {
            City currentCity = dataList.get(index);
            currentCity.expanded = !currentCity.expanded;
            int nextPosition = index + 1;
            if (dataList.size() > nextPosition) {
                City nextCity = dataList.get(nextPosition);
                // 是否同一省份
                if (TextUtils.equals(currentCity.province, nextCity.province)) {
                    changeExpandedState(nextPosition);
                }
            }
        }
    }
}
