package com.easyder.wrapper.base.view;

import android.view.View;

import com.easyder.wrapper.core.model.BaseVo;

import app.videoplayer.base.presenter.Presenter;
import app.videoplayer.core.http.error.ApiError;

/**
 * A presenter screen with a loading status layer over its content: showLoadingStatus() shows it,
 * processShowContentView() (also run by each reply and failure) shows the content again.
 */
public abstract class WrapperStatusActivity<P extends Presenter> extends WrapperMvpActivity<P> {
    private View statusFrame;

    @Override
    View wrapContent(View content) {
        return statusFrame = StatusViews.withStatusLayer(content);
    }

    public void showLoadingStatus() {
        StatusViews.setLoading(statusFrame, true);
    }

    public void processShowContentView() {
        StatusViews.setLoading(statusFrame, false);
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        processShowContentView();
    }

    @Override
    public void onError(ApiError error) {
        processShowContentView();
        super.onError(error);
    }
}
