/*
 * Search screen that shows results when a keyword is submitted with Enter or the keyboard's search
 * action. The keyword is passed to SearchBackAdapter for display, the adapter's list is replaced
 * with TextData.getTextData(5), and the ll_search_back block is made visible. initView installs
 * the search listeners through initSearch and then creates the adapter. The listeners read the
 * adapter field only when they fire, so that order works as long as no search runs before initView
 * returns. There is no base title bar, and the status bar is tinted onto statusBarView.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.vo.TextData;
import com.quavelio.quavelio.module.im.adapter.SearchBackAdapter;

import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

public class SearchBackListActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.et_input_search)
    public EditText etInputSearch;
    @BindView(R.id.tv_no_search_results)
    public TextView tvNoSearchResults;
    @BindView(R.id.mRecyclerView_contact)
    public RecyclerView mRecyclerViewContact;
    @BindView(R.id.ll_search_back)
    public LinearLayout llSearchBack;

    /**
     * Holds the last non-empty submitted text, and is written only by the editor-action listener.
     */
    public String keyWord;

    /**
     * Created in initView after initSearch, and read by the editor listener only when a search is
     * submitted.
     */
    public SearchBackAdapter adapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, SearchBackListActivity.class);
    }

    /**
     * 实现搜索：回车或输入法搜索按钮
     */
    private void initSearch() {
        // Whenever the box gains focus, the soft keyboard is shown; the flag 0 requests no
        // forcing.
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etInputSearch, 0);
                }
            }
        });
        etInputSearch.setHint(getString(R.string.f_search));
        // Labels the keyboard's action key with the f_search string and ties it to
        // IME_ACTION_SEARCH, the action id the listener below accepts.
        etInputSearch.setImeActionLabel(getString(R.string.f_search),EditorInfo.IME_ACTION_SEARCH);

        /*搜索框回车、点击搜索*/
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either a hardware Enter key event or the search action. The null check
                // is needed because IME actions can arrive with no KeyEvent. Any other action
                // returns false and is left to the default handling.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = etInputSearch.getText().toString();
                    // An empty box consumes the action but changes nothing: the earlier results
                    // and the keyboard stay as they were.
                    if (TextUtils.isEmpty(keyWord)) {
                        return true;
                    }
                    adapter.setKeyWord(keyWord);
                    // setNewInstance replaces the adapter's whole data set rather than appending
                    // to it.
                    adapter.setNewInstance(TextData.getTextData(5));
                    llSearchBack.setVisibility(View.VISIBLE);
                    ((InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etInputSearch.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 绘制页面
     */
    @Override
    public void initView(Bundle savedInstance, TitleView titleView, Intent intent) {
        // statusBarDarkFont(false) keeps light status bar icons over the statusBarView
        // placeholder.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        initSearch();
        adapter = new SearchBackAdapter();
        mRecyclerViewContact.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewContact.setAdapter(adapter);
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(Bundle savedInstance, Intent intent) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_search_back_list;
    }

    @Override
    public boolean isUseTitle() {
        // Returning false tells the base class not to use its title view; the layout supplies its
        // own search header.
        return false;
    }

    @OnClick({R.id.iv_del_input_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the box leaves keyWord, the adapter data and the result block as they were;
            // only the text is emptied.
            case R.id.iv_del_input_search:
                etInputSearch.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showContentView(String what, BaseVo vo) {
    }
}
