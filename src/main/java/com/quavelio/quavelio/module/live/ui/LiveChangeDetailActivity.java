/*
 * Shows a paged list of balance-change records grouped under sticky date headers, and offers a
 * top-up action. Each server response arrives in showContentView, and setData either replaces the
 * list (first page) or appends to it (later pages). The next_id cursor from each response is kept
 * and sent with the next request. has_more_data decides whether onLoadMore fetches again or ends
 * paging. Tapping top-up may require real-name authentication, depending on an app-wide config
 * flag and the cached user's auth_status.
 */
package com.quavelio.quavelio.module.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.easyder.wrapper.vo.UserInfoVo;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.dialog.RealNameAuthenticationDialog;
import com.quavelio.quavelio.module.live.vo.LiveChangeDetailsVo;
import com.quavelio.quavelio.util.MyRecyclerView;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.sticky.core.base.listener.GroupClickListener;
import app.sticky.core.base.listener.GroupListener;

import me.winds.widget.usage.TitleView;

public class LiveChangeDetailActivity extends WrapperStatusActivity<CommonPresenter> implements OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    public MyRecyclerView mRecyclerView;
    /**
     * Sticky-header decoration on the list; setData replaces it with a new instance whenever data
     * arrives, so this field always points at the current one.
     */
    public PowerfulStickyDecoration decoration;
    public LiveChangeAdapter adapter;
    /**
     * Copied from each response; onLoadMore only fetches more when it equals 1.
     */
    public int has_more_data;
    /**
     * Only tells a first load (1, replace the list) from a later one (above 1, append); it is
     * never sent to the server.
     */
    public int page = 1;
    /**
     * Paging cursor sent as the "next_id" form field; it starts at 0 and is overwritten from every
     * successful response.
     */
    public int next_id;
    public LiveChangeDetailsVo liveChangeDetailsVo;

    /**
     * Filled from WrapperApplication the first time it is needed and then reused.
     */
    public UserInfoVo memberVo;

    public static Intent getIntent(Context context) {
        return new Intent(context, LiveChangeDetailActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_live_cha;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent bundle) {
        super.initView(savedInstanceState, titleView, bundle);
        titleView.setTitle(getString(R.string.s_change_detail));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter field is still null here, but the decoration's listeners read it only when
        // headers are drawn, and the adapter is assigned two lines below, before the list is laid
        // out.
        decoration = getPowerfulStickyDecoration();
        mRecyclerView.addItemDecoration(decoration);
        adapter = new LiveChangeAdapter();
        // Scrolling to the end of the list calls back into onLoadMore on this activity.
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
        // Consecutive rows with equal create_date share one group, so each distinct date gets a
        // single sticky header.
        return PowerfulStickyDecoration.Builder.init(new GroupListener() {
            @Override
            public String getGroupName(int position) {
                // A position past the end of the adapter data yields no group and no header view.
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
                    // The header shows the row's date and its month income and spending totals,
                    // each filled into a string-resource format.
                    tvIncome.setText(String.format(getString(R.string.s_income), bean.month_total_inner));
                    tvSpending.setText(String.format(getString(R.string.s_spending), bean.month_total_out));
                    return itemVIew;
                }
                return null;
            }
        }).setCacheEnable(true).setGroupHeight(lib.common.base.ui.util.DensityUtil.scaleHeight(88)).setOnClickListener(new GroupClickListener() {
            @Override
            public void onClick(int headerPos, int layoutPos) {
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
        // First load has no loading dialog and sends next_id 0, because the field has not been set
        // yet.
        getData(false);

    }

    /**
     * Both the first and later fetches come through here; the page number is not sent, only the
     * current next_id cursor.
     */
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
        // Other requests handled by the base class are ignored here; only the list endpoint feeds
        // setData.
        if (url.contains("api/small_change/get_virtual_list.html")) {
            liveChangeDetailsVo = (LiveChangeDetailsVo) baseVo;
            setData();
        }
    }


    /**
     * Applies the latest response to the list. Example: the first response returns 10 rows and
     * next_id 15, so page 1 replaces the data. A later load with page 2 sends 15 and appends the
     * rows it gets back.
     */
    private void setData() {

        has_more_data = liveChangeDetailsVo.has_more_data;
        if (page == 1) {
            if (liveChangeDetailsVo.list.size() == 0) {
                if (liveChangeDetailsVo.list.size() == 0) {
                    // With no rows there is nothing to group, so the sticky headers are taken off
                    // and only the empty view remains.
                    mRecyclerView.removeItemDecoration(decoration);
                }
                adapter.setEmptyView(getEmptyView());
            } else {
                // A brand-new decoration starts without the header views cached for earlier data.
                mRecyclerView.removeItemDecoration(decoration);
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                // The new decoration is added only if the list has no other decoration left, so
                // two sticky decorations never stack.
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(decoration);
                }
            }
            // Replaces the whole adapter data, including when the list is empty, and turns
            // load-more back on, which onRefresh turns off.
            adapter.setNewInstance(liveChangeDetailsVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // On appended pages the decoration is rebuilt the same way; this also puts headers
            // back if an empty first page had removed them.
            mRecyclerView.removeItemDecoration(decoration);

            if (mRecyclerView.getItemDecorationCount() == 0) {
                decoration = null;
                decoration = getPowerfulStickyDecoration();
                mRecyclerView.addItemDecoration(decoration);
            }
            adapter.addData(liveChangeDetailsVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // The cursor is advanced only after a successful response, so a failed request retries
        // with the same next_id.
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

    @OnClick(R.id.tv_top_up)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_up://充值

                // Whether the top-up goes ahead depends on the real-name check in
                // getWhetherRealName.
                getWhetherRealName();
                break;
        }
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        // Error code 30007 opens the real-name authentication dialog, in addition to the base
        // class's error handling.
        if (error != null && error.getCode() == 30007) {
            showRealDialog();
        }
        // A failed first load leaves load-more alone; only a failed later page marks the load-more
        // footer as failed.
        if (page > 1) {
            adapter.getLoadMoreModule().loadMoreFail();
        }


    }

    @Override
    public void onLoadMore() {
        // Loads the next page only while the last response reported has_more_data 1; otherwise the
        // footer shows that paging has ended.
        if (has_more_data == 1) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();

        }
    }

    /**
     * Resets paging to its starting state (page 1, cursor 0) and reloads with a loading dialog;
     * load-more stays off until setData turns it back on.
     */
    public void onRefresh() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        next_id = 0;
        getData(true);
    }

    private void getWhetherRealName() {

        // When the config flag system_auth_must is 1, only a user with auth_status 1 gets result
        // code 22 and the activity closes; otherwise the authentication dialog opens. With the
        // flag off, result 22 is returned at once.
        if (WrapperApplication.getConfigs().system_auth_must == 1) {
            if (memberVo == null)
                memberVo = WrapperApplication.getUserInfo();
            if (memberVo.auth_status == 1) {
                setResult(22);
                finish();
            } else {
                showRealDialog();

            }
        } else {
            setResult(22);
            finish();
        }
    }

    public void showRealDialog() {
        // The dialog message comes from the s_for_prepaid_phone string resource, and the dialog is
        // shown without a title in the bottom-dialog style.
        DialogFragment dialog = RealNameAuthenticationDialog.newInstance(getString(R.string.s_for_prepaid_phone));
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialog.show(getSupportFragmentManager(), "RewardDialog");
    }
}
