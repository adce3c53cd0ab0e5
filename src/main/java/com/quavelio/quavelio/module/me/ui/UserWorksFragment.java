/*
 * Lists, in a three-column grid, the videos a user has published, fetched in batches from the user
 * video endpoint with the last seen video id as a cursor. initView reads the user id and builds
 * the adapter before loadData starts the first request through onRefresh. Each response comes back
 * through showContentView, and setData either replaces or extends the list and moves the cursor.
 * Paging state and the clicked video id live in videoListEncapsulation, which the details screen
 * also receives. Pull-to-refresh, a general event while visible and any user event restart from
 * the beginning.
 */
package com.quavelio.quavelio.module.me.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.UserHomeAdapter;
import com.quavelio.quavelio.module.me.vo.VideoListVo;
import com.quavelio.quavelio.videoplayer.activity.VideoDetailsActivityV2;
import com.quavelio.quavelio.videoplayer.event.GeneralEvent;
import com.quavelio.quavelio.videoplayer.event.UserEvent;
import com.quavelio.quavelio.videoplayer.vo.VideoListEncapsulation;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import lib.common.base.ui.util.DensityUtil;

/**
 * 作品
 */
public class UserWorksFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public final static int TYPE_WORKS = 0;  //  作品
    public final static int TYPE_LIKE = 1;  //  喜欢
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    /**
     * Built in initView; onRefresh and setData depend on it, so they must not run earlier.
     */
    public UserHomeAdapter adapter;
    /**
     * Holds userId, the next_vid cursor, has_more_data and the clicked vid; a next_vid of 0 marks
     * a first request.
     */
    public VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();
    /**
     * Set from setUserVisibleHint; onGeneralEvent reloads only while it is true.
     */
    public boolean isVisibleToUser;
    private void getData(boolean isDialog) {
        // With no presenter attached nothing is sent; the request carries the user id and the
        // cursor, which is 0 on a refresh.
        if (presenter != null) {
            presenter.setNeedDialog(isDialog);
            presenter.postData("api/user/get_user_video_list.html", new RequestHeaderBuilder().build(),
                    new FormParams()
                            .put("index_user_id", videoListEncapsulation.userId)
                            .put("next_vid", videoListEncapsulation.next_vid)
                            .build(), VideoListVo.class);
        }
    }

    public static UserWorksFragment newInstance(String userId) {
        UserWorksFragment fragment = new UserWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setData(VideoListVo vo) {
        videoListEncapsulation.has_more_data = vo.has_more_data;
        // A cursor of 0 means onRefresh sent this request: stop the pull indicator, show the empty
        // view if nothing came back, replace the list and turn load-more back on. Otherwise the
        // batch is appended and the spinner is told it finished.
        if (videoListEncapsulation.next_vid == 0) {
            mNestedRefreshLayout.refreshFinish();
            if (vo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(vo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(vo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // The cursor moves to the vid of the last item received, but only while more data is
        // reported and the batch has items. Example: a refresh returns vids 90, 85, 80 with
        // has_more_data 1, so next_vid becomes 80 and the next onLoadMore sends next_vid 80.
        // Because next_vid is no longer 0, that batch is appended.
        if(this.videoListEncapsulation.has_more_data == 1){
            if(vo.list==null||vo.list.size()<1){
                return;
            }
            videoListEncapsulation.next_vid = vo.list.get(vo.list.size()-1).vid;
        }
    }

    /**
     * 显示视屏状态
     */
    private void showVideoStateDialog(int status) {
        new BaseDialog(_mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                TextView tv_prompt_title = holder.findViewById(R.id.tv_prompt_title);
                TextView tv_prompt_name = holder.findViewById(R.id.tv_prompt_name);
                TextView tv_forget_passwords = holder.findViewById(R.id.tv_forget_passwords);
                TextView tv_determine = holder.findViewById(R.id.tv_determine);
                tv_prompt_title.setText("视频已下架");
                tv_prompt_name.setText("视频已被后台管理人员下架");
                tv_forget_passwords.setText("删除");
                tv_prompt_title.setText("审核被驳回");
                tv_prompt_name.setText("驳回原因：视频涉及政治言论");
                tv_forget_passwords.setText("删除");
                tv_determine.setText("重新提交");
                holder.setOnClickListeners(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   switch (view.getId()) {
                                                       case R.id.tv_determine:
                                                           dismiss();
                                                           break;
                                                       case R.id.tv_forget_passwords:
                                                           dismiss();
                                                           break;
                                                   }
                                               }
                                           }
                        , R.id.tv_forget_passwords
                        , R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog mdialog) {
                mdialog.setCanceledOnTouchOutside(true);
                // The width is 620 converted to pixels.
                setDialogParams(mdialog, DensityUtil.toPx(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_failure;
            }
        }.show();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Reads the id put in the arguments by newInstance.
        videoListEncapsulation.userId = getArguments().getString("userId");
        adapter = new UserHomeAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The fragment's adapter gives the typed item; its vid is stored and the shared
                // list cleared before the details screen is opened with the value 4.
                videoListEncapsulation.vid = UserWorksFragment.this.adapter.getItem(position).vid;
                videoListEncapsulation.list = null;
                startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 4, videoListEncapsulation));
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        onRefresh();
    }

    @Subscribe
    public void onGeneralEvent(GeneralEvent event) {
        // Reloads only for status 2, and only while this fragment is visible.
        if (isVisibleToUser)
            switch (event.general_status) {
                case 2:
                    onRefresh();
                    break;
            }
    }

    @Override
    public void onLoadMore() {
        // Unlike the liked list, nothing is incremented here: setData already advanced next_vid,
        // so a request just resends the stored cursor.
        if (videoListEncapsulation.has_more_data == 0) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            getData(false);
        }
    }

    @Subscribe
    public void onMemberEvent(UserEvent event) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until setData handles the first batch, and resetting next_vid to 0
        // is what makes setData replace rather than append.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        videoListEncapsulation.next_vid = 0;
        getData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // The URL picks out the user video list among all responses before the cast.
        if (url.contains("api/user/get_user_video_list.html")) {
            setData((VideoListVo) vo);
        }
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

}
