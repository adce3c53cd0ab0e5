/*
 * Shows the platform list from the platform-list endpoint. It uses a RecommendedVoV2 handed over
 * by newInstance when there is one, and requests the list otherwise. Each row has two tap targets.
 * The main area opens the platform's web page, fetching a token first when is_cps is 1. The
 * company area opens a details screen. Pull-to-refresh and login events are passed to the
 * FoundRefresh owner and do not reload this list, while an activity result with code 1 does. The
 * list reply and the token reply share showContentView and are told apart by URL substring.
 */
package com.quavelio.quavelio.module.found.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.found.adapter.RecommendedAdapter;
import com.quavelio.quavelio.module.found.vo.CpsTokenVo;
import com.quavelio.quavelio.module.found.vo.RecommendedVoV2;
import com.quavelio.quavelio.module.news.ui.PlatformDetailsActivity;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;

import app.config.module.found.listener.FoundRefresh;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class RecommendedFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public int page = 1;
    public boolean isNextPage = true;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    public RecommendedAdapter adapter;
    /**
     * Receives pull-to-refresh and login-event refreshes. onRefresh uses it without a null check.
     */
    public FoundRefresh foundRefresh;
    /**
     * Data handed over by the owner. When it is set, onLazyInitView shows it and no request is
     * made.
     */
    public RecommendedVoV2 recommendedVoV2;
    /**
     * Set by the main-area tap and read by getToken and the token reply. A later tap overwrites
     * it.
     */
    public WebParameterVo webParameterVo;

    @Override
    public void initView(Bundle savedInstanceState) {
        mNestedRefreshLayout.setOnRefreshListener(this);
        // A fragment that the system recreated has lost the field: the parent fragment is the
        // FoundRefresh.
        if (foundRefresh == null && getParentFragment() instanceof FoundRefresh) foundRefresh = (FoundRefresh) getParentFragment();
        adapter = new RecommendedAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // Only these two child ids send clicks to the listener below. Each one has its own case in
        // the switch.
        adapter.addChildClickViewIds(R.id.ll_recommended, R.id.ll_recommended_company);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_recommended:
                        PlatformBaseVo item = RecommendedFragment.this.adapter.getItem(position);
                        webParameterVo = new WebParameterVo();
                        webParameterVo.platform_num = item.platform_num;
                        webParameterVo.id = item.platform_num;
                        webParameterVo.title = item.platform_name;
                        webParameterVo.loadUrl = item.web_url;
                        webParameterVo.imgUrl = item.platform_picture;
                        // A logged-out user only sees the login screen, and the tap is not
                        // replayed. A logged-in user's page opens once the token reply arrives in
                        // showContentView.
                        if (item.is_cps == 1) {
                            if (!WrapperApplication.isLoggedIn()) {
                                startActivity(LoginActivity.getIntent(_mActivity));
                                return;
                            }
                            getToken();
                        } else {
                            startActivity(WebViewActivity.getIntent(_mActivity, webParameterVo, 2));
                        }
                        break;
                    case R.id.ll_recommended_company:
                        // The company area needs no login and passes the whole row item to the
                        // details screen.
                        startActivity(PlatformDetailsActivity.getIntent(_mActivity, RecommendedFragment.this.adapter.getItem(position)));
                        break;
                }
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_recommended;
    }

    @Override
    public void loadData(Bundle loadDataBundle) {

    }

    /**
     * The values go into plain fields, not arguments, so a recreated fragment loses them. initView
     * then takes foundRefresh from the parent fragment, and onLazyInitView fetches the list
     * because recommendedVoV2 is null.
     */
    public static RecommendedFragment newInstance(RecommendedVoV2 recommendedVo, FoundRefresh foundRefresh) {
        RecommendedFragment fragment = new RecommendedFragment();
        fragment.recommendedVoV2 = recommendedVo;
        fragment.foundRefresh = foundRefresh;
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 reloads without a dialog. page is not reset, so if it is above 1 the reply
        // is appended.
        if (resultCode == 1) {
            getData(false);
        }
    }

    /**
     * 是否需要懒加载
     */
    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // A null hand-over triggers a request with the loading dialog. Otherwise the given data is
        // shown at once.
        if (recommendedVoV2 == null) {
            getData(true);
        } else {
            setData(recommendedVoV2);
        }
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        if (url.contains("api/v161.platform/get_platform_list.html")) {
            setData((RecommendedVoV2) baseVo);
        } else if (url.contains("api/v161.platform/get_cps_token.html")) {
            CpsTokenVo cpsTokenVo = (CpsTokenVo) baseVo;
            // 将 token 拼接到链接参数中
            if (webParameterVo.loadUrl.indexOf("?") != -1) {
                webParameterVo.loadUrl = String.format("%1$s&token=%2$s", webParameterVo.loadUrl, cpsTokenVo.token);
            } else {
                webParameterVo.loadUrl = String.format("%1$s?token=%2$s", webParameterVo.loadUrl, cpsTokenVo.token);
            }
            startActivity(WebViewActivity.getIntent(_mActivity, webParameterVo, 2));
        }
    }

    private void setData(RecommendedVoV2 vo) {
        if (page == 1) {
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
        // Cleared after every reply, so the next load-more scroll reaches loadMoreEnd.
        isNextPage= false;
    }

    /**
     * 获取数据
     */
    private void getData(boolean isShow) {
        // isShow decides whether the presenter shows a loading dialog. The request sends no page
        // number.
        presenter.setNeedDialog(isShow);
        presenter.postData("api/v161.platform/get_platform_list.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .build(),
                RecommendedVoV2.class);

    }

    @Override
    public void onRefresh() {
        // Refresh is passed to the owner and the spinner stops straight away, without waiting for
        // a reply. page and the list stay as they are.
        foundRefresh.onRefresh();
        mNestedRefreshLayout.refreshFinish();
    }

    @Override
    public void onLoadMore() {
        if (isNextPage) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Subscribe
    public void onMemberEvent(LoginSuccessEvent loginSuccessEvent) {
        // A login event with isLogin true goes to the owner's refresh, the same as a
        // pull-to-refresh.
        if (loginSuccessEvent.isLogin)
            onRefresh();
    }

    private void getToken() {
        presenter.postData("api/v161.platform/get_cps_token.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("platform_num", webParameterVo.platform_num)
                        .build(),
                CpsTokenVo.class);
    }

}
