/*
 * Shows one platform's profile header, follow controls and a paged message list. Loading starts
 * with the base-info request. Its response fills the header and follow buttons and only then sends
 * the first list request, so the list never loads before base info arrives. showContentView routes
 * each response by its request path; pull-to-refresh resets page to 0 and load-more increments it,
 * while setPlatformMeg decides from the batch size whether more pages exist. Follow taps post
 * like_platform and flip is_like locally on response, and the details screen can hand back a new
 * is_like through onActivityResult.
 */
package com.quavelio.quavelio.module.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.news.adapter.PlatformMessageAdapter;
import com.quavelio.quavelio.module.news.vo.PlatformVo;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.helper.image.ImageLoadUtil;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

import ui.kit.base.style.ThemeColors;

/**
 * Acts as its own refresh, load-more and message-click listener, so the refresh layout and adapter
 * call straight back into this activity.
 */
public class PlatformActivity extends WrapperStatusActivity<CommonPresenter>
        implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, PlatformMessageAdapter.PlatformClickListener {
    /**
     * The follow button and the followed label are exclusive: isLike shows exactly one of them.
     */
    @BindView(R.id.ll_add_focused)
    public LinearLayout llAddFocused;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_focused)
    public TextView tvFocused;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.iv_pb)
    public ImageView iv_pb;
    /**
     * Bottom bar, hidden by setData unless base info reports is_system_platform as "0".
     */
    @BindView(R.id.ll_p_bottom)
    public LinearLayout llPBottom;
    /**
     * Read from the launching intent in initView; platform_num keys every request sent from this
     * screen.
     */
    public String platform_name, platform_num;
    /**
     * Filled by the base-info response and null until then; the follow handlers and
     * onActivityResult change its is_like in place.
     */
    public PlatformBaseVo platformBaseVo;
    public PlatformMessageAdapter adapter;
    public int page = 0;//page为零是刷新，有数据就Lloadmore
    /**
     * Set to the pid of the last item in each non-empty batch and reset to "0" on refresh.
     */
    public String last_pid = "0";
    /**
     * Gates onLoadMore; setPlatformMeg sets it from the size of each batch.
     */
    public boolean isNextPage;
    /**
     * 1 marks the system platform; it is 0 when launched through the two-extra getIntent.
     */
    public int is_system_platform;

    /**
     * Sends no is_system_platform extra, so initView falls back to 0.
     */
    public static Intent getIntent(Context mActivity, String platform_name, String platform_num) {
        return new Intent(mActivity, PlatformActivity.class)
                .putExtra("platform_name", platform_name)
                .putExtra("platform_num", platform_num);
    }

    /**
     * Also passes is_system_platform; a value of 1 makes the base-info request send "-1" as the
     * platform number.
     */
    public static Intent getIntent(Context mActivity, String platform_name, String platform_num, int is_system_platform) {
        return new Intent(mActivity, PlatformActivity.class)
                .putExtra("platform_name", platform_name)
                .putExtra("platform_num", platform_num)
                .putExtra("is_system_platform", is_system_platform);

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_platform;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent mIntent) {
        super.initView(savedInstanceState, mTitleView, mIntent);
        platform_name = getIntent().getStringExtra("platform_name");
        platform_num = getIntent().getStringExtra("platform_num");
        is_system_platform = getIntent().getIntExtra("is_system_platform", 0);
        mTitleView.setTitle(platform_name);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new PlatformMessageAdapter(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setType(adapter.TYPE_PLATFORM);
        iv_pb.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
    }


    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();

    }

    /**
     * Fetches base info without a progress dialog; for the system platform the number is replaced
     * by "-1".
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/message/get_platform_base_info.html",
                new RequestHeaderBuilder().build(),
                new FormParams().init()
                        .put("platform_num", is_system_platform == 1 ? "-1" : platform_num)
                        .build(),
                PlatformBaseVo.class);
    }

    /**
     * Requests one page of messages, with need choosing whether a progress dialog shows; every
     * caller here passes false. The page counter is posted as the paging parameter, so 0 asks for
     * the first page.
     */
    private void getPlatformMeg(boolean need) {
        presenter.setNeedDialog(need);
        presenter.postData("api/message/get_platform_index_list.html",
                new RequestHeaderBuilder().build(),
                new FormParams().init()
                        .put("platform_num", platform_num)
                        .put("last_pid", page)
                        .build(),
                PlatformVo.class);
    }

    /**
     * The same request serves both follow and unfollow; showContentView decides which it was from
     * the current is_like.
     */
    private void setLike() {
        presenter.setNeedDialog(true);
        presenter.postData("api/message/like_platform.html",
                new RequestHeaderBuilder().build(),
                new FormParams().init()
                        .put("platform_num", platform_num)
                        .build(),
                BaseVo.class);
    }

    /**
     * Runs once base info has arrived: it hides the bottom bar for an empty or non-"0"
     * is_system_platform, rebuilds the header, syncs the follow controls and then requests the
     * first page.
     */
    private void setData() {
        if (TextUtils.isEmpty(platformBaseVo.is_system_platform)) {
            llPBottom.setVisibility(View.GONE);
        } else {
            if (!platformBaseVo.is_system_platform.equals("0")) {
                llPBottom.setVisibility(View.GONE);
            }
        }
        if (platformBaseVo != null) {
            // Removing first keeps a single header if base info is loaded again.
            adapter.removeAllHeaderView();
            adapter.addHeaderView(getHeaderView(platformBaseVo));
        }
        isLike();
        getPlatformMeg(false);
    }

    /**
     * Shows the followed label when is_like is 1 and the follow button for any other value.
     */
    private void isLike() {
        if (platformBaseVo.is_like == 1) {
            llAddFocused.setVisibility(View.GONE);
            tvFocused.setVisibility(View.VISIBLE);
        } else {
            llAddFocused.setVisibility(View.VISIBLE);
            tvFocused.setVisibility(View.GONE);
        }
    }

    /**
     * Handles one page of results. On page 0 it finishes the refresh spinner and replaces the
     * list; later pages are appended. A batch of fewer than 20 ends paging: for example 15 items
     * on page 0 set isNextPage false, add the end footer and turn load-more off, while exactly 20
     * keep load-more on.
     */
    private void setPlatformMeg(PlatformVo platformVo) {
        if (platformVo.data != null && platformVo.data.size() != 0) {
            last_pid = platformVo.data.get(platformVo.data.size() - 1).pid;
        }
        if (page == 0) {
            mNestedRefreshLayout.refreshFinish();
            // An empty first page shows the no-data view and, being under 20, also gets the end
            // footer. A null list skips the size check and takes the else branch, which enables
            // load-more; onLoadMore then ends it because isNextPage is false.
            if (platformVo.data == null || platformVo.data.size() == 0) {
                isNextPage = false;
                adapter.setEmptyView(getEmptyView(mRecyclerView, -1, getString(R.string.s_temporarily_data)));
            } else {
                isNextPage = true;
            }
            adapter.setNewInstance(platformVo.data);
            if (platformVo.data != null && platformVo.data.size() < 20) {
                isNextPage = false;
                addFooter();
            } else {
                adapter.removeAllFooterView();
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            }


        } else {
            // A non-empty later batch is appended and the load-more spinner released. An empty one
            // adds nothing, and its size of 0 then ends paging through addFooter.
            if (platformVo.data != null && platformVo.data.size() != 0) {
                isNextPage = true;
                adapter.addData(platformVo.data);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            if (platformVo.data != null && platformVo.data.size() < 20) {
                isNextPage = false;
                addFooter();
            }
        }

    }

    /**
     * Swaps any footer for the end footer and turns load-more off, so onLoadMore stays quiet until
     * a full first page turns it back on.
     */
    private void addFooter() {
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }


    @Override
    public void showContentView(String action, BaseVo data) {
        super.showContentView(action, data);
        if (action.contains("api/message/get_platform_base_info.html")) {
            platformBaseVo = (PlatformBaseVo) data;
            setData();
        } else if (action.contains("api/message/get_platform_index_list.html")) {
            PlatformVo vo = (PlatformVo) data;
            setPlatformMeg(vo);
        } else if (action.contains("api/message/like_platform.html")) {
            if (platformBaseVo.is_like == 0) {
                platformBaseVo.is_like = 1;
                showToast(getString(R.string.s_focus_success));
            } else {
                platformBaseVo.is_like = 0;
                showToast(getString(R.string.s_cancel_success));
            }
            isLike();
            setResult(6);
        }
    }

    @OnClick({R.id.ll_add_focused, R.id.tv_enter, R.id.tv_focused})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_focused:
            case R.id.tv_focused:
                setLike();
                break;
            case R.id.tv_enter:
                WebParameterVo webParameterVo = new WebParameterVo();
                // The platform number fills both id and platform_num. 2 is passed as the third
                // argument, where a message click passes that item's isLike.
                webParameterVo.id = webParameterVo.platform_num = platformBaseVo.platform_num;
                webParameterVo.title = platformBaseVo.platform_name;
                webParameterVo.loadUrl = platformBaseVo.web_url;
                webParameterVo.imgUrl = platformBaseVo.platform_picture;
                startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 2));
                break;
        }
    }

    /**
     * Builds the list header from base info. Clicking the company row opens
     * PlatformDetailsActivity with request code 2, and onActivityResult reads its result.
     */
    private View getHeaderView(PlatformBaseVo platformVo) {
        return getHelperView(mRecyclerView, R.layout.view_platform_title, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {
                ImageLoadUtil.loadImage(mActivity, (ImageView) holder.getView(R.id.iv_platform_img), platformVo.platform_picture);
                holder.setText(R.id.tv_p_name, platformVo.platform_name);
                holder.setText(R.id.tv_p_details, platformVo.description);
                holder.setText(R.id.tv_p_focus_on, String.format(getString(R.string.s_friends_attention), platformVo.like_the_platform_friends));
                holder.setText(R.id.tv_p_company, platformVo.enterprise_name);
                holder.setOnClick(R.id.ll_p_company, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // platformVo is the same object as platformBaseVo, so for the system
                        // platform this overwrite to "-1" also changes the number that tv_enter
                        // later reads.
                        if (is_system_platform == 1) {
                            platformVo.platform_num = "-1";
                        }
                        startActivityForResult(PlatformDetailsActivity.getIntent(mActivity, platformVo), 2);
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 0;
        last_pid = "0";
        getPlatformMeg(false);
    }

    @Override
    public void onLoadMore() {
        if (isNextPage) {
            page++;
            getPlatformMeg(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void click(String platform_num, String id, String title, String loadUrl, String imgUrl, int isLike) {
        WebParameterVo webParameterVo = new WebParameterVo();
        webParameterVo.platform_num = platform_num;
        webParameterVo.id = id;
        webParameterVo.title = title;
        webParameterVo.loadUrl = loadUrl;
        webParameterVo.imgUrl = imgUrl;
        startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, isLike));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && data != null) {
            if (platformBaseVo != null) {
                platformBaseVo.is_like = data.getIntExtra("is_like", 0);
                isLike();
            }
        }
    }
}
