/*
 * Lists users for a profile in one of two modes, TYPE_FANS or TYPE_FOCUS, sent as mode to the
 * attention-list endpoint along with the profile's user_id. Paging is cursor based: next_aid is 0
 * for a refresh and otherwise the aid of the last row received. The has_more_data value from the
 * reply decides whether load more fetches again. Each row's follow buttons send a follow request,
 * whose reply updates that row and posts a UserEvent. The isThis flag lets this fragment skip the
 * refresh its own event would cause.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.FansFocusAdapter;
import com.quavelio.quavelio.module.me.ui.UserHomeActivity;
import com.quavelio.quavelio.module.me.vo.FocusUserVo;
import com.quavelio.quavelio.module.me.vo.UserListVo;
import com.quavelio.quavelio.videoplayer.event.UserEvent;

import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName FansFocusFragment.java
 * @Description 关注用户列表|粉丝用户列表
 */
public class FansFocusFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public static final int TYPE_FANS = 1;
    public static final int TYPE_FOCUS = 2;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * 1 when the server reports more rows after the last reply; any other value ends paging.
     */
    public int has_more_data;
    public int type;
    public String user_id;
    public FansFocusAdapter adapter;
    /**
     * 0 means the next reply is a fresh first page; otherwise it holds the aid of the last row
     * loaded.
     */
    public int next_aid;
    /**
     * Set just before this fragment's own follow request and cleared by the next UserEvent.
     */
    public boolean isThis;
    /**
     * Row whose follow state the follow reply updates.
     */
    public int thisPosition;

    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

    /**
     * Packs mode and profile id into arguments, which initView reads back.
     */
    public static FansFocusFragment newInstance(int type, String user_id) {
        FansFocusFragment fragment = new FansFocusFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getInt("type");
        user_id = getArguments().getString("user_id");
        adapter = new FansFocusAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // Only these child views report clicks to the listener below.
        adapter.addChildClickViewIds(R.id.iv_ff_user_head, R.id.tv_add_buddy, R.id.tv_have_been_added);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                switch (view.getId()) {
                    //添加好友
                    case R.id.tv_add_buddy:
                    // Both follow buttons send the same request, and the reply's is_attention_user
                    // sets the row's new state.
                    case R.id.tv_have_been_added:
                        isThis = true;
                        thisPosition = position;
                        focus(FansFocusFragment.this.adapter.getItem(position).user_id);
                        break;
                    //进入用户信息界面
                    case R.id.iv_ff_user_head:
                        UserHomeActivity.startIntent(_mActivity, FansFocusFragment.this.adapter.getItem(position).user_id);
                        break;
                }
            }
        });
    }

    /**
     * 视频下架对话框
     */
    private void showVideoStateDialog(int position) {
        // Centered dialog 620 scaled units wide whose two buttons each just dismiss it.
        BaseDialog baseDialog = new BaseDialog(_mActivity) {
            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_failure;
            }

            @Override
            public void help(DialogViewHolder holder) {
                TextView tvPromptTitle = holder.getView(R.id.tv_prompt_title);
                TextView tvPromptName = holder.getView(R.id.tv_prompt_name);
                TextView tvForgetPasswords = holder.getView(R.id.tv_forget_passwords);
                TextView tvDetermine = holder.getView(R.id.tv_determine);
                tvPromptTitle.setText("视频已下架");
                tvPromptName.setText("视频已被后台管理人员下架");
                tvForgetPasswords.setText("删除");
                tvPromptTitle.setText("审核被驳回");
                tvPromptName.setText("驳回原因：视频涉及政治言论");
                tvForgetPasswords.setText("删除");
                tvDetermine.setText("重新提交");
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                            case R.id.tv_determine:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_determine);
            }
        };
        baseDialog.show();
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The initial load goes through the same refresh path.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load more stays off during the reload, and next_aid 0 makes setData treat the reply as a
        // new first page.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        next_aid = 0;
        getData(false);
    }

    @Override
    public void showContentView(String url, BaseVo result) {
        super.showContentView(url, result);
        if (url.contains("api/user/get_my_attention_user_list.html")) {
            setData((UserListVo) result);
        }
        //关注用户
        if (url.contains("api/user/attention_user.html")) {
            setFocus((FocusUserVo) result);
        }
    }

    private void setData(UserListVo vo) {
        has_more_data = vo.has_more_data;
        // next_aid still being 0 marks a refresh: stop the pull indicator, show the empty view if
        // there are no rows, and replace the list.
        if (next_aid == 0) {
            mNestedRefreshLayout.refreshFinish();
            if (vo.list.size() == 0)
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            adapter.setNewInstance(vo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(vo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // The cursor advances only when more data exists and the reply has rows. For example,
        // has_more_data 1 with rows ending at aid 57 sends next_aid 57 on the next load.
        if (has_more_data == 1 && vo.list != null && vo.list.size() >= 1)
            next_aid = vo.list.get(vo.list.size() - 1).aid;
    }

    private void getData(boolean needDialog) {
        // Skips the request while no presenter is attached.
        if (presenter != null) {
            presenter.setNeedDialog(needDialog);
            presenter.
                    postData("api/user/get_my_attention_user_list.html",
                            new RequestHeaderBuilder().build(),
                            new FormParams().put("index_user_id", user_id)
                                    .put("next_aid", next_aid)
                                    .put("mode", type)
                                    .build(), UserListVo.class);
        }
    }


    @Override
    public void onLoadMore() {
        if (has_more_data == 1) {
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 关注我的用户事件监听
     */
    @Subscribe
    public void onMemberEvent(UserEvent userEvent) {
        // Skips one refresh after this fragment's own follow, then clears the flag so later events
        // reload the list.
        if (!isThis) {
            onRefresh();
        }
        isThis = false;
    }

    /**
     * 添加好友
     */
    private void focus(String user_id) {
        presenter.setNeedDialog(true);
        presenter.
                postData("api/user/attention_user.html",
                        new RequestHeaderBuilder().build(),
                        new FormParams().put("f_user_id", user_id)
                                .build(), FocusUserVo.class);
    }

    /**
     * 设置关注状态
     */
    private void setFocus(FocusUserVo vo) {
        // Writes the server's follow state into the row saved at click time, then posts the event
        // that other listeners use to reload.
        adapter.getItem(thisPosition).is_attention = vo.is_attention_user;
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new UserEvent(1));  //添加自己关注用户后进行一次更新数据
    }

    /**
     * 添加尾部视图
     */
    private void addFooter() {
        // Replaces any footer with one built from empty text and turns load more off.
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }
}
