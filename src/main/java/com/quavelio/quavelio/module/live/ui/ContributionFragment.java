/*
 * Shows the contribution ranking for one live_id, with the signed-in user's own rank when type is
 * 1, or a login prompt when signed out. The list loads lazily on first display, on
 * pull-to-refresh, and on result code 1 from a started activity; setData sorts rows by ranking and
 * fills the adapter. Tapping a follow button posts a follow request and queues that row's user id.
 * Each reply or failed follow request removes the oldest id, and a reply writes its result onto
 * rows with that id. The gift button dismisses the host Dialog passed to newInstance and posts a
 * GiftEvent on EventBus.
 */
package com.quavelio.quavelio.module.live.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.live.adapter.ContributionAdapter;
import com.quavelio.quavelio.module.live.vo.ContributionVo;
import com.quavelio.quavelio.module.me.ui.UserHomeActivity;
import com.quavelio.quavelio.module.me.vo.FocusUserVo;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import common.app.core.event.live.GiftEvent;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.helper.image.ImageLoadUtil;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

/**
 * 贡献榜
 */
public class ContributionFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener {
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_login)
    public BaseTextView tvLogin;

    @BindView(R.id.tv_ranking)
    public TextView tvRanking;
    @BindView(R.id.iv_contribution)
    public SelectableRoundedImageView ivContribution;
    @BindView(R.id.tv_c_name)
    public TextView tvCName;
    @BindView(R.id.tv_c_num)
    public TextView tvCNum;
    @BindView(R.id.tv_gift_giving)
    public BaseTextView tvGiftGiving;
    @BindView(R.id.ll_my_ranking)
    public LinearLayout llMyRanking;
    @BindView(R.id.ll_login_out)
    public LinearLayout llLoginOut;

    /**
     * Holds ContributionVo.ListDTO rows; setData replaces the whole list.
     */
    public ContributionAdapter adapter;

    /**
     * Set only by newInstance and not stored in the arguments, so it is null in a fragment the
     * system recreates; the gift click checks for this.
     */
    public Dialog dialog;
    public String live_id;
    /**
     * A value of 1 shows the signed-in user's ranking row; any other value hides it.
     */
    public int type;
    /**
     * Index of the row whose follow button was tapped.
     */
    public int selPosition;
    /**
     * User ids of follow requests awaiting a reply, in request order. onFocus writes the server's
     * follow result back to the row with the matching user id.
     */
    private final LinkedList<String> pendingFocusIds = new LinkedList<>();


    @Override
    public int getViewLayout() {
        return R.layout.fragment_contribution;
    }

    /**
     * live_id and type go into the arguments, where initView reads them back.
     */
    public static ContributionFragment newInstance(String live_id, Dialog dialog,int type) {
        ContributionFragment contributionFragment = new ContributionFragment();
        Bundle args = new Bundle();
        args.putString("live_id", live_id);
        args.putInt("type",type);
        contributionFragment.setArguments(args);
        contributionFragment.dialog = dialog;
        return contributionFragment;
    }

    /**
     * 初始化数据适配器
     */
    @Override public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        live_id = getArguments().getString("live_id");
        type = getArguments().getInt("type");
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new ContributionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // Only these three child views report clicks; both follow-state buttons share one branch
        // below.
        adapter.addChildClickViewIds(R.id.tv_c_have_been_added, R.id.tv_c_add_buddy,R.id.iv_contribution);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_c_have_been_added:
                    case R.id.tv_c_add_buddy:
                        selPosition = position;
                        // The user id is taken at tap time, so a refresh that reorders rows before
                        // the reply still updates the right user.
                        pendingFocusIds.add(ContributionFragment.this.adapter.getItem(selPosition).user_id);
                        // peekLast returns the id just added, so the request is for the tapped
                        // row's user.
                        attention(pendingFocusIds.peekLast());
                        break;
                    case R.id.iv_contribution:
                        // The listener's adapter parameter is the untyped base adapter, so the row
                        // is cast to ListDTO here.
                        UserHomeActivity.startIntent(_mActivity,((ContributionVo.ListDTO) adapter.getItem(position)).user_id);
                        break;
                    default:
                        break;
                }
            }
        });
        // Sets the footer rows from the current login state; onMemberEvent updates them later.
        isLogin(WrapperApplication.isLoggedIn());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 triggers a reload, and it runs without the loading dialog.
        if (resultCode == 1) {
            getData(false);
        }
    }


    @Override
    public boolean isLazyLoad() {
        // Lazy loading leaves loadData empty; the first request waits for onLazyInitView.
        return true;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {}

    @Override public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getData(true);
    }

    private void getData(boolean isNeedDialog) {
        // The dialog flag is set on the presenter before posting; it is true only for the first
        // lazy load.
        presenter.setNeedDialog(isNeedDialog);
        presenter.postData("api/live/get_paihanban_list.html", new RequestHeaderBuilder().build(),
                new FormParams().add("live_id", live_id).build(),ContributionVo.class);
    }

    private void attention(String user_id) {
        presenter.postData("api/user/attention_user.html", new RequestHeaderBuilder().build(),
                new FormParams().add("f_user_id", user_id).build(), FocusUserVo.class);
    }

    /**
     * 展示状态页正常内容
     */
    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        if (url.contains("api/live/get_paihanban_list.html")) {
            setData((ContributionVo) vo);
        } else if (url.contains("api/user/attention_user.html")) {
            onFocus(((FocusUserVo) vo).is_attention_user);
        }
    }

    @Override
    public void onError(ApiError error) {
        // A failed follow gets no reply, so its pending id is dropped here.
        if (error != null && error.getUrl() != null && error.getUrl().contains("api/user/attention_user.html")) {
            // poll drops the oldest pending id so later replies stay lined up with their requests;
            // on an empty queue it returns null and nothing changes.
            pendingFocusIds.poll();
        }
        super.onError(error);
    }

    public void onFocus(int is_attention_user) {
        // Ids are used oldest first. For example, tapping A then B queues [A, B]; the first reply
        // updates A's rows and the second updates B's. On an empty queue userId is null, no row
        // changes, and the list still redraws.
        String userId = pendingFocusIds.poll();
        for (int i = 0; i < adapter.getData().size(); i++) {
            ContributionVo.ListDTO item = adapter.getItem(i);
            // Every row carrying that user id is updated, not only the row at selPosition.
            if (userId != null && userId.equals(item.user_id)) {
                item.is_attention = is_attention_user;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_login, R.id.tv_gift_giving})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                startActivity(LoginActivity.getIntent(_mActivity));
                break;
            case R.id.tv_gift_giving:
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The event is posted whether or not a dialog was present to dismiss.
                EventBus.getDefault().post(new GiftEvent());
                break;
            default:
                break;
        }
    }

    /**
     * 赋值
     */
    private void setData(ContributionVo vo) {
        // The refresh indicator stops first, for both empty and non-empty replies.
        mNestedRefreshLayout.refreshFinish();
        if (vo.list.size() == 0) {
            // The empty list is still installed so earlier rows are cleared before the empty view
            // appears.
            adapter.setNewInstance(vo.list);
            adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
        } else {
            // Rows are sorted by ranking, lowest first, before display.
            Collections.sort(vo.list, new RankingComparator());
            adapter.setNewInstance(vo.list);
        }

        if (WrapperApplication.isLoggedIn()) {
            // A ranking of zero or less shows as "-"; for example, 0 gives "-" and 3 gives "3".
            tvRanking.setText(vo.cur_user.ranking <= 0 ? "-" : String.valueOf(vo.cur_user.ranking));
            ImageLoadUtil.display(_mActivity, ivContribution, vo.cur_user.header_image);
            tvCName.setText(vo.cur_user.nick_name);
            // The coin total and the unit are joined with no separator, in that order.
            tvCNum.setText(String.format("%1$s%2$s", vo.cur_user.total_coin, vo.cur_user.util));
        }
    }

    /*
     * 1.从小到大排序
     */
    public static class RankingComparator implements Comparator<ContributionVo.ListDTO> {
        @Override public int compare(ContributionVo.ListDTO o1, ContributionVo.ListDTO o2) {
            // Both rankings are cast to long before Float.compare, so any fractional part is
            // ignored; for example, ranking 1 sorts before ranking 2.
            return Float.compare((long) o1.ranking, (long) o2.ranking);
        }
    }

    /**
     * 刷新回调
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads without the loading dialog, and setData ends the refresh
        // animation.
        getData(false);
    }

    @Subscribe
    public void onMemberEvent(LoginSuccessEvent event) {
        // Login changes delivered over EventBus switch between the ranking row and the login
        // prompt.
        isLogin(event.isLogin);
    }

    private void isLogin(boolean login) {
        if (login) {
          // When signed in, the ranking row shows only for type 1, and the login prompt is always
          // hidden.
          llMyRanking.setVisibility(type==1?View.VISIBLE:View.GONE);
          llLoginOut.setVisibility(View.GONE);
        } else {
          llMyRanking.setVisibility(View.GONE);
          llLoginOut.setVisibility(View.VISIBLE);
        }
    }
}
