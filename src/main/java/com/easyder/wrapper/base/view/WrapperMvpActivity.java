package com.easyder.wrapper.base.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.easyder.wrapper.core.model.BaseVo;

import app.videoplayer.base.presenter.Presenter;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.core.http.error.ApiError;
import me.winds.widget.usage.TitleView;

/**
 * A screen with a presenter: the presenter is made from the class's type argument (P) and
 * attached before initView; loadData follows initView. Replies arrive in showContentView, failures
 * in onError (which shows the server's message).
 */
public abstract class WrapperMvpActivity<P extends Presenter> extends WrapperActivity implements Presenter.MvpView {
    public P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = PresenterFactory.create(getClass());
        if (presenter != null) presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        loadData(savedInstanceState, getIntent());
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
    }

    public abstract void loadData(Bundle savedInstanceState, Intent intent);

    /** A view from the layout, inflated against the parent and filled by the helper. */
    public View getHelperView(View parent, int layoutRes, ViewHelper helper) {
        return StatusViews.helperView(parent, layoutRes, helper);
    }

    /** An empty-list view: the image (-1 for none) over the message. */
    public View getEmptyView(RecyclerView parent, int imageRes, CharSequence msg) {
        return StatusViews.emptyView(parent, imageRes, msg);
    }

    public View getFooterView(RecyclerView parent, String text) {
        return StatusViews.footerView(parent, text);
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
    }

    @Override
    public void onError(ApiError error) {
        if (error != null) showToast(error.getMessage());
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
