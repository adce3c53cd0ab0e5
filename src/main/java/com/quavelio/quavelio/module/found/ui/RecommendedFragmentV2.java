/*
 * Shows a given RecommendedVoV2 through RecommendedAdapterV2, which calls onClick with a ready
 * WebParameterVo when an entry is tapped. The data is stored both in a field and as a Serializable
 * argument, so a recreated fragment can still show it in initView. Pull-to-refresh is passed to
 * the FoundRefresh owner. If the tapped entry's is_cps is 1, login is required and a token request
 * runs. showContentView then appends the token to the URL before opening the web view.
 */
package com.quavelio.quavelio.module.found.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.found.adapter.RecommendedAdapterV2;
import com.quavelio.quavelio.module.found.vo.CpsTokenVo;
import com.quavelio.quavelio.module.found.vo.RecommendedVoV2;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;

import app.config.module.found.listener.FoundRefresh;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class RecommendedFragmentV2 extends WrapperStatusFragment<CommonPresenter> implements RecommendedAdapterV2.RecommendedClickListener, NestedRefreshLayout.OnRefreshListener{
    public int page = 1;
    public boolean isNextPage = true;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    public RecommendedAdapterV2 adapter;
    /**
     * Target of onRefresh. initView takes it from the parent fragment when it is null.
     */
    public FoundRefresh foundRefresh;
    public RecommendedVoV2 recommendedVoV2;
    public WebParameterVo webParameterVo;

    @Override
    public void initView(Bundle savedInstanceState) {
        mNestedRefreshLayout.setOnRefreshListener(this);
        // Passes this fragment as the click listener, so adapter taps arrive in onClick.
        adapter = new RecommendedAdapterV2(this,getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // A fragment that the system recreated has lost both fields: the data comes back from the
        // arguments, and the parent fragment is the FoundRefresh.
        if (recommendedVoV2 == null && getArguments() != null) recommendedVoV2 = (RecommendedVoV2) getArguments().getSerializable("recommendedVo");
        if (foundRefresh == null && getParentFragment() instanceof FoundRefresh) foundRefresh = (FoundRefresh) getParentFragment();
        // Data is shown right here, in initView, rather than on lazy load. Null data leads to the
        // empty view.
        setData(recommendedVoV2);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_recommended_v2;
    }

    @Override
    public void loadData(Bundle loadDataBundle) {

    }

    public static RecommendedFragmentV2 newInstance(RecommendedVoV2 recommendedVo, FoundRefresh foundRefresh) {
        RecommendedFragmentV2 fragment = new RecommendedFragmentV2();
        fragment.recommendedVoV2 = recommendedVo;
        fragment.foundRefresh = foundRefresh;
        // The argument copy is what initView reads back after the system recreates the fragment.
        Bundle args = new Bundle();
        args.putSerializable("recommendedVo", recommendedVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 refetches without a dialog. The reply comes back through showContentView.
        if (resultCode == 1) {
            getData(false);
        }
    }



    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        if (url.contains("api/v161.platform/get_platform_list.html")) {
            // Stores the reply in the field first, because setData hands the field, not its
            // parameter, to the adapter.
            setData(recommendedVoV2 = (RecommendedVoV2) baseVo);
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
        try {
            if (page == 1) {
                mNestedRefreshLayout.refreshFinish();
                // The empty view appears only when there is no response or both list and
                // banner_list are null or empty. Either one holding items is enough to show content.
                if (vo == null || (vo.list==null || vo.list.size() == 0) && (vo.banner_list == null ||vo.banner_list.size()==0)) {
                    adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_low_profile)));
                } else {
                    adapter.setData(recommendedVoV2);
                }
            } else {
                adapter.setData(recommendedVoV2);
            }
            // True only when the list size equals page_limi: with page_limi 10, a reply of 10
            // items gives true and a reply of 7 gives false. Nothing in this class reads
            // isNextPage.
            isNextPage = vo != null && vo.list != null && vo.page_limi == vo.list.size();
        }catch (Exception e){

        }

    }

    /**
     * 获取数据
     */
    private void getData(boolean isShow) {
        presenter.setNeedDialog(isShow);
        presenter.postData("api/v161.platform/get_platform_list.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .build(),
                RecommendedVoV2.class);

    }

    @Override
    public void onRefresh() {
        // Passes refresh to the owner and stops the spinner straight away. No request is made from
        // this class.
        foundRefresh.onRefresh();
        mNestedRefreshLayout.refreshFinish();
    }

    @Override
    public void onClick(WebParameterVo webParameterVo) {
        // Saved first because getToken and the token reply both read the field.
        this.webParameterVo = webParameterVo;
        // Here is_cps comes from the WebParameterVo the adapter built. A logged-out user only gets
        // the login screen.
        if (webParameterVo.is_cps == 1) {
            if (!WrapperApplication.isLoggedIn()) {
                startActivity(LoginActivity.getIntent(_mActivity));
                return;
            }
            getToken();
        } else {
            startActivity(WebViewActivity.getIntent(_mActivity, webParameterVo, 2));
        }
    }

    private void getToken() {
        // Sends the platform_num of the entry saved by onClick.
        presenter.postData("api/v161.platform/get_cps_token.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("platform_num", webParameterVo.platform_num)
                        .build(),
                CpsTokenVo.class);
    }

}
