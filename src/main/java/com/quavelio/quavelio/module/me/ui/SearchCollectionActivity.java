/*
 * Runs a search screen whose results appear in a CollectFragment placed in the fl_map container.
 * On start it styles the status bar, sets up the search field's editor action and, after 250 ms,
 * clicks the field so it becomes focusable and the keyboard opens. The editor action runs
 * searchKeyword. The first accepted search creates the fragment; later keywords are sent to it
 * through onActivityResult with result code 2. The article and news entries change which controls
 * show and the hint, and cancel closes the screen.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

public class SearchCollectionActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.iv_title_lefts)
    public ImageView ivTitleLeft;
    @BindView(R.id.et_input_search)
    public EditText etInputSearch;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_details)
    public TextView tvSearchDetails;
    @BindView(R.id.ll_search_type)
    public LinearLayout llSearchType;
    @BindView(R.id.fl_map)
    public FrameLayout flMap;

    /**
     * Stays null until the first accepted search; both searchKeyword's else branch and
     * onActivityResult call it.
     */
    public CollectFragment fragment;  //搜索结果（显示在fl_map中）
    public String keyword;//搜索关键字


    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, SearchCollectionActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        ImmersionBar config = ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(false);
        config.init();
        initSearch();
        // The delayed performClick reaches onViewClicked's et_input_search case, which makes the
        // field focusable and requests focus; the focus listener then shows the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etInputSearch.performClick();
            }
        }, 250);
    }

    private void initSearch() {
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE))
                            .showSoftInput(etInputSearch, 0);
                }
            }
        });
        etInputSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        // actionId is never checked, so any editor action from this field starts a search, not
        // only IME_ACTION_SEARCH.
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //在这里执行搜索操作
                searchKeyword();
                ((InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(etInputSearch.getWindowToken(), 0);
                // Turning focus off after a search means the field needs another tap, handled in
                // onViewClicked, before it can be edited again.
                etInputSearch.setFocusable(false);
                etInputSearch.setFocusableInTouchMode(false);
                etInputSearch.clearFocus();
                return true;
            }
        });
    }

    private void searchKeyword() {
        keyword=etInputSearch.getText().toString();
        // An empty keyword is refused only while fl_map is hidden. Once results are showing,
        // clearing the field and searching again sends "" on to the fragment.
        if(TextUtils.isEmpty(keyword)&&flMap.getVisibility()==View.GONE){
            showToast(getString(R.string.s_enter_search));
        }else{
            // On the first search this shows the container and adds a fragment built with the
            // keyword. commitAllowingStateLoss lets the commit go ahead even after state was
            // saved, but then the fragment may not be restored.
            if(flMap.getVisibility()==View.GONE&&fragment==null){
                flMap.setVisibility(View.VISIBLE);
                fragment= CollectFragment.newInstance(keyword);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.fl_map,fragment);
                transaction.commitAllowingStateLoss();
            }else{
                // Later searches reuse the same fragment, passing the new text as requestCode 0,
                // resultCode 2 and a "keyword" extra.
                fragment.onActivityResult(0,2,new Intent().putExtra("keyword",keyword));
            }

        }

    }

    @Override
    public void showContentView(String type, BaseVo contentVo) {

    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result that comes back to this activity reaches the fragment as requestCode 0,
        // resultCode 1 and no data, whatever codes arrived.
        fragment.onActivityResult(0,1,null);
    }

    @OnClick({R.id.iv_title_lefts, R.id.et_input_search, R.id.tv_article,R.id.tv_newss,R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_lefts:
                // The back arrow returns to the first state: the type row and details text show,
                // the list hides, and the general hint comes back.
                ivTitleLeft.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                tvSearchDetails.setVisibility(View.VISIBLE);
                llSearchType.setVisibility(View.VISIBLE);
                etInputSearch.setHint(getString(R.string.s_enter_search));
                break;
            case R.id.et_input_search:
                // Turns focus back on after the editor action turned it off, then requests focus,
                // which opens the keyboard through the focus listener.
                etInputSearch.setFocusable(true);
                etInputSearch.setFocusableInTouchMode(true);
                etInputSearch.requestFocus();
                break;
            case R.id.tv_article:
                ivTitleLeft.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                tvSearchDetails.setVisibility(View.GONE);
                llSearchType.setVisibility(View.GONE);
                etInputSearch.setHint(getString(R.string.s_search_article));
                break;
            case R.id.tv_newss:
                ivTitleLeft.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                tvSearchDetails.setVisibility(View.GONE);
                llSearchType.setVisibility(View.GONE);
                etInputSearch.setHint(getString(R.string.s_search_newss));
                break;
            case R.id.tv_cancel:
              finish();
                break;
        }
    }
}
