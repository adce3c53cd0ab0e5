package com.easyder.wrapper.base.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.easyder.wrapper.core.model.BaseVo;

import app.videoplayer.base.presenter.Presenter;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.core.http.error.ApiError;

/**
 * A fragment with a presenter made from its type argument (P), attached while the fragment exists.
 * The loading dialog is the activity's.
 */
public abstract class WrapperMvpFragment<P extends Presenter> extends WrapperFragment implements Presenter.MvpView {
    public P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = PresenterFactory.create(getClass());
        if (presenter != null) presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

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
    public void showLoadingView() {
        if (getActivity() instanceof WrapperActivity) ((WrapperActivity) getActivity()).showLoadingView();
    }

    public void onLoading() {
        showLoadingView();
    }

    @Override
    public void onStopLoading() {
        if (getActivity() instanceof WrapperActivity) ((WrapperActivity) getActivity()).onStopLoading();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
