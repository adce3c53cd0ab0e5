package com.easyder.wrapper.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every fragment: the view comes from getViewLayout() and is bound with ButterKnife, then
 * initView runs, and loadData unless isLazyLoad() (lazy fragments load in onLazyInitView, the
 * first time they are shown).
 */
public abstract class WrapperFragment extends SupportFragment {
    private Unbinder unbinder;

    public abstract int getViewLayout();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void loadData(Bundle savedInstanceState);

    public boolean isLazyLoad() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return wrapContent(inflater.inflate(getViewLayout(), container, false));
    }

    /** Lets a base put layers around the inflated content. */
    View wrapContent(View content) {
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        if (!isLazyLoad()) loadData(savedInstanceState);
        WrapperActivity.registerEvents(this);
    }

    public void showToast(String msg) {
        if (!android.text.TextUtils.isEmpty(msg) && getContext() != null) {
            android.widget.Toast.makeText(getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        WrapperActivity.unregisterEvents(this);
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }
}
