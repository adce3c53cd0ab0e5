/*
 * Search screen that switches between a stored search-history panel and a results panel holding
 * one result fragment at a time. initView reads the launch type and the start tab, builds the
 * history grid and wires the input box, then builds the tab set, the placeholder pager and the
 * indicator. The pager only reports which tab is selected, and showFragment swaps the real result
 * fragment into the results container. A search, made from the keyboard action or by tapping a
 * history item, hides history and passes the keyword to whichever result fragment is current; a
 * keyword typed and submitted from the keyboard is also stored in the local history table if it is
 * new. Tapping the input again makes it focusable, and once it regains focus, history and the
 * keyboard are shown again.
 */
package com.quavelio.quavelio.module.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.SearchHistoryVo;
import com.quavelio.quavelio.module.home.adapter.HistoryAdapter;
import com.quavelio.quavelio.module.live.MoreLiveFragment;

import java.util.ArrayList;
import java.util.List;

import app.cytetra.db.CyteTraDatabase;
import app.config.data.cache.BookUserCache;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.common.util.ResourceUtils;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.component.SolveViewPager;
import me.winds.widget.usage.TitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

/**
 * The view fields below are assigned by SearchActivity_ViewBinding, and clicks on six of them
 * arrive in onViewClicked.
 */
public class SearchActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.mIndicatorTitle)
    public MagicIndicator mIndicator;
    @BindView(R.id.et_input_search)
    public EditText etInputSearch;
    @BindView(R.id.iv_del_input_search)
    public ImageView ivDelInputSearch;
    @BindView(R.id.tv_noe_history)
    public TextView tvNoeHistory;
    @BindView(R.id.tv_history)
    public TextView tvHistory;
    @BindView(R.id.iv_open_history)
    public ImageView ivOpenHistory;
    @BindView(R.id.iv_delete_history)
    public ImageView ivDeleteHistory;
    @BindView(R.id.ll_is_are_history)
    public LinearLayout llIsAreHistory;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_historical)
    public LinearLayout llHistorical;
    @BindView(R.id.ll_search_results)
    public FrameLayout llSearchResults;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.rl_search_title)
    public RelativeLayout rlSearchTitle;
    @BindView(R.id.rl_search_v1)
    public RelativeLayout rlSearchV1;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    /**
     * Feeds the two-column history grid; each item is a SearchHistoryVo whose historyName is the
     * stored keyword.
     */
    public HistoryAdapter adapter;
    public TabAdapter tabadapter;
    /**
     * Launch mode read from the "type" extra, or 0 if absent; initFragment handles the values 1 to
     * 4, and each gives a different tab set.
     */
    public int type;

    /**
     * Tab to open first, read from the "thisSelectedPosition" extra; it is an index into titles.
     */
    public int thisSelectedPosition;

    /**
     * Tab labels for the current type and live setting; they are also the keys that showFragment
     * switches on, so each must match one of its three case strings.
     */
    public String[] titles;

    /**
     * Placeholder pages for the pager, one per title; they carry no results themselves.
     */
    public ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    /**
     * Holds the result fragment now in the results container; showFragment keeps at most one of
     * these three non-null, and searchResults forwards the keyword only to that one.
     */
    public SearchHeadlinesFragment searchHeadlinesFragment;
    public SearchVideoFragment searchVideoFragment;
    public MoreLiveFragment moreLiveFragment;
    /**
     * Initial backing list of the history adapter; queryHistory later replaces the adapter data
     * with lists from BookUserCache, and deleting history clears this one.
     */
    public List<SearchHistoryVo> lists = new ArrayList<>();
    /**
     * Last searched keyword; showFragment creates each new result fragment with it, so switching
     * tabs after a search keeps the query.
     */
    public String keyword;
    public String hotSearch;
    //保存是否请求到所有历史记录
    public boolean isQueryAll;
    //查询历史记录的条数
    public int pageSize = 10;

    /**
     * Builds the launch intent with only the mode, so the first tab defaults to index 0.
     */
    public static Intent getIntent(Context context, int type) {
        return new Intent(context, SearchActivity.class)
                .putExtra("type", type);
    }

    /**
     * Same as above, but also names the starting tab index.
     */
    public static Intent getIntent(Context context, int type,int thisSelectedPosition) {
        return new Intent(context, SearchActivity.class)
                .putExtra("type", type).putExtra("thisSelectedPosition",thisSelectedPosition);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_search_total;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    /**
     * Nothing loads here; history comes from the local cache in initView.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        type = getIntent().getIntExtra("type", 0);
        thisSelectedPosition = getIntent().getIntExtra("thisSelectedPosition", 0);
        //设置状态栏
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(false)
                .init();
        //历史记录
        adapter = new HistoryAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setAdapter(adapter);
        adapter.setNewInstance(lists);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The outer adapter field is used because the listener parameter of the same name
                // hides it; the tapped keyword becomes the current keyword and is searched at
                // once, and searchResults adds no history entry.
                String historyName = SearchActivity.this.adapter.getItem(position).historyName;//点击时返回的搜索记录的文字
                keyword = historyName;
                etInputSearch.setText(historyName);
                searchResults(historyName);
            }
        });

        // History shows first; results stay hidden until a search is made.
        isShowHistorical(true);
        initSearch();
        // The delayed click goes through onViewClicked, which makes the input focusable and
        // requests focus; the focus listener set in initSearch then opens the keyboard, so
        // initSearch must already have run.
        new Handler().postDelayed(new Runnable() { //延迟触发输入框点击
            @Override
            public void run() {
                etInputSearch.performClick();
            }
        }, 250);
        // init must run before initTitleIndicator because it fills titles, which the navigator
        // adapter reads.
        init();
        initTitleIndicator();
        // A non-zero start tab changes the page and fires onPageSelected, which replaces the
        // default fragment chosen in initFragment with that tab's fragment.
        mViewPager.setCurrentItem(thisSelectedPosition);
    }

    /**
     * ViewPager初始化
     */
    private void init() {
        // initFragment also sets titles, so it must run before titles.length is read below.
        tabadapter = new TabAdapter(getSupportFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        // Keeps every placeholder page attached, one per title.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab changes swap the real result fragment into ll_search_results; the
                // placeholder pages themselves show no results.
                showFragment(titles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化Fragment集合
     */
    private List<WrapperMvpFragment> initFragment() {
        // The live tab appears only when open_live is 1; for types 2 to 4, a value of 0 also shows
        // rl_search_v1 instead of rl_search_title, and any other value shows rl_search_title.
        int configLive = WrapperApplication.getConfigs().open_live;//是否开启直播
        // Type 1 offers headlines, short video and, with live on, live; it leaves both header
        // layouts as the XML sets them.
        if (type == 1) {
            if (configLive == 1) {
                titles = new String[]{"头条", "小视频", "直播"};
            } else {
                titles = new String[]{"头条", "小视频"};
            }
            showFragment(titles[0]);
        } else if (type == 2) {
            if (configLive == 1) {
                titles = new String[]{"小视频", "直播"};
            } else {
                titles = new String[]{"小视频"};
            }
            if (configLive == 0) {
                rlSearchTitle.setVisibility(View.GONE);
                rlSearchV1.setVisibility(View.VISIBLE);
                tvCancel.setTextColor(ResourceUtils.getColor(R.color.colorFore));
            } else {
                rlSearchTitle.setVisibility(View.VISIBLE);
                rlSearchV1.setVisibility(View.GONE);
            }
            showFragment("小视频");
        } else if (type == 3) {
            if (configLive == 1) {
                titles = new String[]{"小视频", "直播"};
            } else {
                titles = new String[]{"小视频"};
            }
            if (configLive == 0) {
                rlSearchTitle.setVisibility(View.GONE);
                rlSearchV1.setVisibility(View.VISIBLE);
                tvCancel.setTextColor(ResourceUtils.getColor(R.color.colorFore));
            } else {
                rlSearchTitle.setVisibility(View.VISIBLE);
                rlSearchV1.setVisibility(View.GONE);
            }
            showFragment("小视频");
        } else if (type == 4) {
            if (configLive == 1) {
                titles = new String[]{"头条", "直播"};
            } else {
                titles = new String[]{"头条"};
            }
            if (configLive == 0) {
                rlSearchTitle.setVisibility(View.GONE);
                rlSearchV1.setVisibility(View.VISIBLE);
                tvCancel.setTextColor(ResourceUtils.getColor(R.color.colorFore));
            } else {
                rlSearchTitle.setVisibility(View.VISIBLE);
                rlSearchV1.setVisibility(View.GONE);
            }
            showFragment((titles[0]));
        }

        // One placeholder per title keeps the pager page count equal to the indicator title count.
        list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            list.add(PlaceholderFragment.newInstance());
        }
        return list;
    }

    /**
     * 初始化标题
     */
    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // With adjust mode off, titles keep their own widths instead of being stretched to fill
        // the bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Fixed 30dp underline, offset 8dp from the bottom, in the theme colour.
                indicator.setLineWidth(DensityUtil.dp(30));
                indicator.setYOffset(DensityUtil.dp(8));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setPadding(20, 0, 20, 0);
                // DensityUtil.sp(34) is passed with pixel units, so its result is taken as pixels.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp(34));
                titleView.setNormalColor(getResources().getColor(R.color.textSmall));
                titleView.setSelectedColor(getResources().getColor(R.color.colorFore));
                titleView.setText(titles[index]);
                // Tapping a title moves the pager, which then reaches showFragment through
                // onPageSelected.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection to the indicator so the underline follows swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * 输入框的点击事件
     */
    private void initSearch() {
        // Each time the input gains focus, the history panel is shown and queried again, which
        // hides results, and the keyboard is requested.
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isShowHistorical(true);
                    InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etInputSearch, 0);
                }
            }
        });
        etInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while there is text.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivDelInputSearch.setVisibility(View.VISIBLE);
                } else {
                    ivDelInputSearch.setVisibility(View.GONE);
                }
            }
        });
        etInputSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        // Runs for any editor action id; returning true consumes the action.
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyword = etInputSearch.getText().toString();
                // An empty query only shows a toast; focus and the keyboard are still dropped
                // below.
                if (TextUtils.isEmpty(keyword)) {
                    showToast(getString(R.string.s_enter_search));
                } else {
                    // The keyword is saved only when BookUserCache has no entry with the same
                    // name, so repeat searches add no duplicates; the id is the current time in
                    // milliseconds, and the new entry appears the next time history is queried.
                    searchResults(keyword);
                    List<SearchHistoryVo> historyByName = BookUserCache.getSearchHistoryByName(keyword);
                    if (historyByName == null || historyByName.size() == 0) {
                        SearchHistoryVo historyVo = new SearchHistoryVo();
                        historyVo.historyId = System.currentTimeMillis();
                        historyVo.historyName = keyword;
                        long l = CyteTraDatabase.getInstance().getDaoSession().getSearchHistoryVoDao().insert(historyVo);
                        int i = -1;
                        if (l < 0) {
                            i = -1;
                        } else {
                            i = l == 0 ? 0 : 1;
                        }
                    }
                }
                // With focusability off, the next tap must go through onViewClicked to restore it,
                // and that in turn fires the focus listener.
                etInputSearch.setFocusable(false);
                etInputSearch.setFocusableInTouchMode(false);
                etInputSearch.clearFocus();
                //收起键盘
                InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(etInputSearch.getWindowToken(), 0);
                return true;
            }
        });

    }

    //是否显示历史记录
    private void isShowHistorical(boolean show) {
        // The two panels are exclusive: true shows and refreshes history, false shows results.
        llHistorical.setVisibility(show ? View.VISIBLE : View.GONE);
        llSearchResults.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            queryHistory();
        }
    }

    //查询历史记录
    private void queryHistory() {
        List<SearchHistoryVo> list;
        // Collapsed mode asks for the first pageSize entries from offset 0; expanded mode asks for
        // all entries.
        if (!isQueryAll) {
            list = BookUserCache.getSearchHistoryPage((0), pageSize);
        } else {
            list = BookUserCache.getSearchHistoryList();
        }
        // A null result leaves the grid and labels as they were; an empty list shows the
        // no-history text.
        if (list != null) {
            adapter.setList(list);
            llIsAreHistory.setVisibility((list.size() > 0) ? View.VISIBLE : View.GONE);
            tvNoeHistory.setVisibility((list.size() > 0) ? View.GONE : View.VISIBLE);
        }
        // The expand arrow shows only when more than pageSize entries exist; for example, with 12
        // stored and pageSize 10, 10 are listed, the arrow appears, and tapping it switches to all
        // 12.
        ivOpenHistory.setVisibility(BookUserCache.getSearchHistoryCount() > pageSize ? View.VISIBLE : View.GONE);
    }

    //搜索结果
    private void searchResults(String keyword) {
        isShowHistorical(false);
        // The keyword reaches the result fragment as requestCode 0 and resultCode 2, with a
        // "keyword" extra; only the fragment currently held is non-null.
        if (searchHeadlinesFragment != null) {
            searchHeadlinesFragment.onActivityResult(0, 2, new Intent().putExtra("keyword", keyword));
        }
        if (searchVideoFragment != null) {
            searchVideoFragment.onActivityResult(0, 2, new Intent().putExtra("keyword", keyword));
        }
        if (moreLiveFragment != null) {
            moreLiveFragment.onActivityResult(0, 2, new Intent().putExtra("keyword", keyword));
        }
        etInputSearch.setFocusable(false);
        etInputSearch.setFocusableInTouchMode(false);
        etInputSearch.clearFocus();
    }

    /**
     * 设置显示的Fragment
     */
    private void showFragment(String title) {
        //将所有fragment置空
        moreLiveFragment = null;
        // Clearing all three first leaves only the new fragment referenced, so searchResults
        // cannot reach a replaced one.
        searchHeadlinesFragment = null;
        searchVideoFragment = null;
        //开启fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A title matching no case leaves the container unchanged; commitAllowingStateLoss lets
        // this run even after state is saved, at the cost of the change being lost on restore.
        switch (title) {
            case "头条":
                searchHeadlinesFragment = SearchHeadlinesFragment.newInstance(keyword);
                transaction.replace(R.id.ll_search_results, searchHeadlinesFragment);
                break;
            case "小视频":
                searchVideoFragment = SearchVideoFragment.newInstance(keyword);
                transaction.replace(R.id.ll_search_results, searchVideoFragment);
                break;
            case "直播":
                moreLiveFragment = MoreLiveFragment.newInstance(keyword, 1);
                transaction.replace(R.id.ll_search_results, moreLiveFragment);
                break;
        }
        //提交事务
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds the empty-history view from layout common_empty_v2 through getHelperView, with a
     * helper that changes nothing.
     */
    public View getEmptyView(RecyclerView emptyView) {
        return getHelperView(emptyView, R.layout.common_empty_v2, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {
            }
        });
    }

    /**
     * No presenter response changes this screen.
     */
    @Override
    public void showContentView(String url, BaseVo baseVo) {
    }

    @OnClick({R.id.et_input_search, R.id.iv_del_input_search, R.id.tv_history, R.id.iv_open_history, R.id.iv_delete_history, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Restores the focusability removed after a search; the focus listener then shows
            // history and the keyboard again.
            case R.id.et_input_search://搜索输入框
                etInputSearch.setFocusable(true);
                etInputSearch.setFocusableInTouchMode(true);
                etInputSearch.requestFocus();
                break;
            case R.id.iv_del_input_search://清空输入框
                etInputSearch.setText("");
                break;
            case R.id.tv_history://历史记录
            // Both the label and the arrow toggle between collapsed and full history.
            case R.id.iv_open_history:
                isQueryAll = !isQueryAll;
                ivOpenHistory.setSelected(isQueryAll);//控制切换箭头方向
                queryHistory();
                break;
            case R.id.iv_delete_history://删除历史记录
                // Clears the store and the local list, then shows the empty view and the
                // no-history text, and resets the arrow to unselected and hidden.
                ivOpenHistory.setSelected(false);
                ivOpenHistory.setVisibility(View.GONE);
                BookUserCache.clearSearchHistory();
                lists.clear();
                adapter.setNewInstance(null);
                adapter.setEmptyView(getEmptyView(mRecyclerView));
                llIsAreHistory.setVisibility(View.GONE);
                tvNoeHistory.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel: //取消
                finish();
                break;
        }

    }
}
