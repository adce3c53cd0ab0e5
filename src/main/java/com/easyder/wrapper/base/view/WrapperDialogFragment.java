/*
 * Ties a DialogFragment to a presenter built by PresenterFactory from its P type argument: the
 * presenter is attached in onCreate and detached in onDestroy, so it outlives view recreation.
 * Views are bound in onViewCreated, then initView and loadData run in that order, and EventBus
 * registration follows the view's lifetime. Loading indicators are delegated to the host activity
 * when it is a WrapperActivity.
 */
package com.easyder.wrapper.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.easyder.wrapper.core.model.BaseVo;

import app.videoplayer.base.presenter.Presenter;
import app.videoplayer.core.http.error.ApiError;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog fragment with a presenter made from its type argument (P): the view comes from
 * getViewLayout() and is bound with ButterKnife, then initView and loadData run.
 */
public abstract class WrapperDialogFragment<P extends Presenter> extends DialogFragment implements Presenter.MvpView {
    public P presenter;
    private Unbinder unbinder;

    public abstract int getViewLayout();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void loadData(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Null when the class chain names no Presenter type; every later presenter use checks for
        // that.
        presenter = PresenterFactory.create(getClass());
        if (presenter != null) presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getViewLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        loadData(savedInstanceState);
        // Registered last, after data loading starts; onDestroyView undoes it, so each new view
        // registers again.
        WrapperActivity.registerEvents(this);
    }

    public void showToast(String msg) {
        showToast(getContext(), msg);
    }

    public void showToast(android.content.Context context, String msg) {
        if (!android.text.TextUtils.isEmpty(msg) && context != null) {
            android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
    }

    @Override
    public void onError(ApiError error) {
        // Shows the message the error carries; an empty message shows nothing.
        if (error != null) showToast(error.getMessage());
    }

    @Override
    public void showLoadingView() {
        // With any other host activity the call does nothing.
        if (getActivity() instanceof WrapperActivity) ((WrapperActivity) getActivity()).showLoadingView();
    }

    @Override
    public void onStopLoading() {
        if (getActivity() instanceof WrapperActivity) ((WrapperActivity) getActivity()).onStopLoading();
    }

    @Override
    public void onDestroyView() {
        WrapperActivity.unregisterEvents(this);
        if (unbinder != null) unbinder.unbind();
        // Cleared so a later onDestroyView without a new binding does not unbind twice.
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in onCreate.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
