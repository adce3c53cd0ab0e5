/*
 * Lists, in a three-column grid, the videos a user has liked, fetched page by page from the
 * liked-video endpoint. initView reads the user id and sets up the adapter before loadData starts
 * the first request through onRefresh. Responses come back through showContentView, and setData
 * either replaces the list (page 1) or appends to it. The page number, the has_more_data flag and
 * the clicked item all live in the shared videoListEncapsulation, which is also handed to the
 * video details screen. Pull-to-refresh, a general event while visible and any user event reset to
 * page 1.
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

public class UserLikeFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public final static int TYPE_WORKS = 0;  // 作品
    public final static int TYPE_LIKE = 1;  //  喜欢
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    /**
     * Created in initView; onRefresh and setData use it, so neither may run before initView.
     */
    public UserHomeAdapter adapter;
    /**
     * Holds the paging state (userId, page, has_more_data) and the aid of the last clicked item;
     * the same object goes into the details intent.
     */
    public VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();
    /**
     * Tracks setUserVisibleHint so onGeneralEvent reloads only while the fragment is shown.
     */
    public boolean isVisibleToUser;

    /**
     * Replaces any footers with one built for an empty message and switches off load-more.
     */
    private void addFooter() {
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    private void getData(boolean isDialog) {
        // Sends nothing while no presenter is attached; the request carries the user id and
        // current page, and the reply reaches setData through showContentView.
        if (presenter != null) {
            presenter.setNeedDialog(isDialog);
            presenter.postData("api/user/get_user_like_video_list.html", new RequestHeaderBuilder().build(),
                    new FormParams()
                            .put("index_user_id", videoListEncapsulation.userId)
                            .put("page", videoListEncapsulation.page)
                            .build(), VideoListVo.class);
        }
    }

    public static UserLikeFragment newInstance(String userId) {
        UserLikeFragment fragment = new UserLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setData(VideoListVo vo) {
        // Saved before the branch so the next onLoadMore sees this page's flag.
        videoListEncapsulation.has_more_data = vo.has_more_data;
        // Page 1 means onRefresh started this request: stop the pull indicator, show the empty
        // view when nothing came back, replace the list, and turn load-more back on after
        // onRefresh switched it off. Any later page is appended, and the load-more spinner is told
        // it finished.
        if (videoListEncapsulation.page == 1) {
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
        // The id comes from the arguments set in newInstance; getArguments is non-null only for
        // fragments made that way.
        videoListEncapsulation.userId = getArguments().getString("userId");
        adapter = new UserHomeAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the fragment's adapter, not the callback's parameter, to get the typed
                // item; its aid is stored in the shared state before the details screen is opened
                // with the value 5.
                videoListEncapsulation.aid = UserLikeFragment.this.adapter.getItem(position).aid;
                startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 5,  videoListEncapsulation));
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        onRefresh();
    }

    @Subscribe
    public void onGeneralEvent(GeneralEvent event) {
        // Only status 2 triggers a reload, and only while the fragment is visible.
        if (isVisibleToUser)
            switch (event.general_status) {
                case 2:
                    onRefresh();
                    break;
            }
    }

    @Override
    public void onLoadMore() {
        // The page advances only when more data was reported. Example: page 1 answered
        // has_more_data=1, so page becomes 2 and page 2 is requested; if that answers 0, the next
        // call leaves page at 2 and ends load-more without a request.
        if (videoListEncapsulation.has_more_data != 0)
            videoListEncapsulation.page++;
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
        // Load-more stays off until setData handles page 1, so a scroll cannot ask for page 2
        // while the reset is still in flight.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        videoListEncapsulation.page = 1;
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
        // All responses share this callback; the URL selects the liked-video list before the cast.
        if (url.contains("api/user/get_user_like_video_list.html")) {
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
