/*
 * Shows the platforms returned by the liked-platform endpoint in a RecyclerView with
 * pull-to-refresh and load-more. The first request runs in onLazyInitView. Later requests come
 * from a refresh, a login event, or an activity result with code 6. Tapping a row fills the
 * webParameterVo field. If the row's is_cps is 1, the fragment also asks for a token. The list
 * reply and the token reply both arrive through showContentView, which tells them apart by a URL
 * substring. The token is added to the saved URL before the web page opens.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.found.adapter.FocusAdapter;
import com.quavelio.quavelio.module.found.vo.CpsTokenVo;
import com.quavelio.quavelio.module.found.vo.FocusVo;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class FocusFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Page number for the next reply: 1 means the reply replaces the list, and any higher value
     * means it is appended. onRefresh resets it and onLoadMore increments it.
     */
    public int page = 1;
    /**
     * Gates onLoadMore. setData clears it after every reply, so load-more ends once the first
     * reply arrives.
     */
    public boolean isNextPage = true;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    public FocusAdapter adapter;
    /**
     * Written on each row tap and read when the token reply arrives. A second tap before that
     * reply replaces it, so the token goes onto the URL of the latest row tapped.
     */
    public WebParameterVo webParameterVo;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new FocusAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // No child click listener is set in this class, so row taps reach the item listener below.
        adapter.addChildClickViewIds(R.id.ll_recommended_company);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the fragment's adapter field, because the callback parameter of the same
                // name hides it.
                PlatformBaseVo item = FocusFragment.this.adapter.getItem(position);
                webParameterVo = new WebParameterVo();
                webParameterVo.platform_num = item.platform_num;
                webParameterVo.id = item.platform_num;
                webParameterVo.title = item.platform_name;
                webParameterVo.loadUrl = item.web_url;
                webParameterVo.imgUrl = item.platform_picture;
                // When is_cps is 1 and the user is logged out, only the login screen opens and the
                // tap is not replayed. When logged in, getToken runs and the web page opens later,
                // from showContentView.
                if (item.is_cps == 1) {
                    if (!WrapperApplication.isLoggedIn()) {
                        startActivity(LoginActivity.getIntent(_mActivity));
                        return;
                    }
                    getToken();
                } else {
                    startActivity(WebViewActivity.getIntent(_mActivity, webParameterVo, 2));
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

    public static FocusFragment newInstance() {
        return new FocusFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 reloads the list, whatever the request code. page is not reset, so a
        // reply on a later page is appended.
        if (resultCode == 6) {
            getData();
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
        // The first request happens here because isLazyLoad returns true and loadData is empty. No
        // data loads until the fragment is first shown.
        getData();
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        super.showContentView(url, baseVo);
        // Both requests report through this one callback, so the URL substring decides how baseVo
        // is cast.
        if (url.contains("api/message/get_like_platform_list.html")) {
            setData((FocusVo) baseVo);
        } else if (url.contains("api/v161.platform/get_cps_token.html")) {
            CpsTokenVo cpsTokenVo = (CpsTokenVo) baseVo;
            // 将 token 拼接到链接参数中
            if (webParameterVo.loadUrl.indexOf("?") != -1) {
                webParameterVo.loadUrl = String.format("%1$s&token=%2$s", webParameterVo.loadUrl, cpsTokenVo.token);
            } else {
                webParameterVo.loadUrl = String.format("%1$s?token=%2$s", webParameterVo.loadUrl, cpsTokenVo.token);
            }
            // loadUrl was changed in place, so webParameterVo keeps the tokened URL after the page
            // opens.
            startActivity(WebViewActivity.getIntent(_mActivity, webParameterVo, 2));
        }
    }

    private void setData(FocusVo vo) {
        // On page 1 the refresh spinner stops and the list is replaced. On any other page the
        // items are appended and the load-more footer is released.
        if (page==1){
            mNestedRefreshLayout.refreshFinish();
            // An empty first page installs the empty view, which the adapter shows while its list
            // is empty. setNewInstance still installs the empty list.
            if (vo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(vo.list);
            // Turns load-more back on after onRefresh switched it off for the reload.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }else {
            adapter.addData(vo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // The request names no page, so each reply is the whole list and nothing follows it.
        isNextPage = false;
    }

    /**
     * 获取数据
     */
    private void getData() {
        presenter.setNeedDialog(false);
        // The form carries no page number, so incrementing page does not change what the server
        // receives.
        presenter.postData("api/message/get_like_platform_list.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .build(),
                FocusVo.class);
    }

    @Override
    public void onRefresh() {
        // Switching off load-more while the list reloads keeps a load-more request from
        // overlapping the refresh. setData turns it back on when page 1 arrives.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page=1;
        isNextPage=true;
        getData();
    }

    @Override
    public void onLoadMore() {
        // setData clears isNextPage, so after any reply this reaches loadMoreEnd. The fetch branch
        // runs only before the first reply.
        if (isNextPage) {
            page++;
            getData();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
    /**
     * Sends the platform_num saved in webParameterVo, so a row tap must have set the field first.
     */
    private void getToken() {
        presenter.postData("api/v161.platform/get_cps_token.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("platform_num", webParameterVo.platform_num)
                        .build(),
                CpsTokenVo.class);
    }

    @Subscribe
    public void onMemberEvent(LoginSuccessEvent loginSuccessEvent) {
        // Only an event with isLogin true reloads the list from page 1.
        if (loginSuccessEvent.isLogin)
            onRefresh();
    }
}
