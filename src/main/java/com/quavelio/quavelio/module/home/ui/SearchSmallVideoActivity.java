/*
 * Runs a search screen for short videos that switches between a panel of saved search history and
 * a tabbed pager of result fragments, one per video category. On load it requests the category
 * list; showContentView passes the reply to setData, which merges it with the tab order saved in
 * MMKV under "small_video", puts a recommended tab first, saves the result back, then builds the
 * pager and its indicator. Searches go through searchResults, which shows the results panel and
 * sends the keyword to every existing result fragment. New keywords are written through the
 * database DAO, while history is read, counted and cleared through BookUserCache. The channel-edit
 * dialog reports back through editChannel, which rebuilds the tabs from the saved order.
 */
package com.quavelio.quavelio.module.home.ui;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.adapter.FragmentDreamAdapter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.SearchHistoryVo;
import com.quavelio.quavelio.module.home.adapter.HistoryAdapter;
import com.quavelio.quavelio.videoplayer.vo.VideoVo;

import java.util.ArrayList;
import java.util.List;

import app.config.data.cache.BookUserCache;
import app.config.request.RequestHeaderBuilder;
import app.cytetra.db.CyteTraDatabase;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.base.view.helper.ViewHelper;
import app.config.event.model.MemberEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Implements EditChannelCallback so that the dialog opened from the screening icon can call
 * editChannel on this activity.
 */
public class SearchSmallVideoActivity extends WrapperMvpActivity<CommonPresenter> implements EditChannelDialog.EditChannelCallback {

    /**
     * 状态栏位置view
     */
    @BindView(R.id.status_bar_view)
    public View statusBarView;

    /**
     * 输入框
     */
    @BindView(R.id.et_input_search)
    public EditText etInputSearch;

    /**
     * 展开历史记录
     */
    @BindView(R.id.iv_open_history)
    public ImageView ivOpenHistory;

    /**
     * 数据展示rv
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Tab bar above the result pager; initTitleIndicator fills it and binds it to mViewPager.
     */
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;    // 头

    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;   // 数据展示

    /**
     * Shown only while the history panel is active; isShowHistorical always sets this and
     * llSearchResults to opposite states.
     */
    @BindView(R.id.ll_historical)
    public LinearLayout llHistorical;    // 是否展开历史记录 ll

    @BindView(R.id.ll_search_results)
    public LinearLayout llSearchResults;   // 是否搜索结果

    @BindView(R.id.iv_del_input_search)
    public ImageView ivDelInputSearch;        // 删除当前输入框记录
    @BindView(R.id.ll_is_are_history)
    public LinearLayout llIsAreHistory;        // 是否展示历史记录
    @BindView(R.id.tv_noe_history)
    public TextView tvNoeHistory;            // 没有历史记录

    /**
     * Fragments backing the pager, rebuilt in place by initFragment. It stays empty until category
     * data arrives, so searches made before then reach no fragment.
     */
    public ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    /**
     * Handed to the history adapter at start-up; later history refreshes give the adapter new
     * lists, and deleting history clears this one.
     */
    public List<SearchHistoryVo> lists = new ArrayList<>();    // 历史记录data
    public HistoryAdapter adapter;            // 历史记录adapter
    public FragmentDreamAdapter tabadapter;
    /**
     * Last searched keyword; initFragment passes it to each new fragment, so tabs rebuilt after a
     * search start with it.
     */
    public String keyword;
    /**
     * Toggled by the "more" controls: false loads only the first pageSize history rows, true loads
     * every row.
     */
    public boolean isQueryAll; // 是否查询所有历史记录

    public String hotSearch;

    /**
     * Tab titles filled by initFragment; index i matches list.get(i) and finallyData.get(i).
     */
    public String[] titles;
    /**
     * Final tab order. After setData its first entry is the recommended tab with category_id -1.
     */
    public List<VideoVo.DataBean> finallyData;
    public VideoVo categoryVo;
    public MMKV mmkv = WrapperApplication.getMMKV();
    /**
     * Category of the page last selected by the user. It stays 0 until onPageSelected runs, and
     * editChannel uses it to return to the same tab after a rebuild.
     */
    public int viewPageShowCategory_id;

    /**
     * The optional hotSearch extra is placed in the search box by initView, but no search is run
     * for it.
     */
    public static Intent getIntent(Context context, String hotSearch) {
        return new Intent(context, SearchSmallVideoActivity.class)
                .putExtra("hotSearch", hotSearch);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_search_v2;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }


    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    private void getData() {
        // The category reply comes back in showContentView, which matches it by this URL.
        presenter.setNeedDialog(false);
        presenter.postData("api/video/get_category_list.html", new RequestHeaderBuilder().build(), null, VideoVo.class);
    }


    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent intent) {
        // The box is filled only when the extra is non-empty. The text watcher is not yet
        // registered at this point because initSearch runs later.
        hotSearch = getIntent().getStringExtra("hotSearch");
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        if (!TextUtils.isEmpty(hotSearch)) {
            etInputSearch.setText(hotSearch);
        }
        adapter = new HistoryAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setAdapter(adapter);
        // The adapter starts on the field list; queryHistory later replaces it through setList.
        adapter.setNewInstance(lists);
        // Tapping a history row runs a search for that name but adds no history row, unlike a
        // search from the keyboard action.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                String historyName = adapter.getItem(position).historyName;
                keyword = historyName;
                etInputSearch.setText(historyName);
                searchResults(historyName);
            }
        });

        // Opens on the history panel, which also runs the first history query.
        isShowHistorical(true);

        initSearch();

        /**延迟 自动点击输入框*/
        new Handler().postDelayed(new Runnable() {
            public void run() {
                etInputSearch.performClick();
            }
        }, 250);
    }

    /**
     * 初始化搜索
     */
    private void initSearch() {
        // 注册监听事件
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus switches back to the history panel and reloads it, so a finished
                // search can be left by tapping the box.
                if (hasFocus) {
                    isShowHistorical(true);

                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE); //显示软键盘
                    imm.showSoftInput(etInputSearch, 0);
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
                String query = s.toString();

                // The clear icon is visible only while the box holds text.
                if (!TextUtils.isEmpty(query)) {
                    ivDelInputSearch.setVisibility(View.VISIBLE);
                } else {
                    ivDelInputSearch.setVisibility(View.GONE);
                }
            }
        });
        // 设置软键盘的搜索按钮
        etInputSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        // actionId is not checked, so any editor action from this box runs the search.
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                keyword = etInputSearch.getText().toString();

                // An empty box shows a toast instead of searching, but the focus drop and keyboard
                // hiding below still run.
                if (TextUtils.isEmpty(keyword)) {
                    showToast(getString(R.string.s_enter_search));
                } else {
                    searchResults(keyword);

                    // A row is inserted only when no stored row has this exact name, so repeated
                    // searches do not add duplicates. The current time in milliseconds is used as
                    // its id.
                    List<SearchHistoryVo> searchHistoryVos = BookUserCache.queryByName(keyword);
                    if (searchHistoryVos == null || searchHistoryVos.size() == 0) {
                        SearchHistoryVo searchHistoryVo = new SearchHistoryVo();
                        searchHistoryVo.historyId = System.currentTimeMillis();
                        searchHistoryVo.historyName = keyword;
                        long insert = CyteTraDatabase.getInstance().getDaoSession().getSearchHistoryVoDao().insert(searchHistoryVo);
                    }
                }
                // With focus turned off, the focus listener cannot fire again until the box is
                // clicked, because onViewClicked turns focus back on.
                etInputSearch.setFocusable(false);  // 禁用外层编辑框
                etInputSearch.setFocusableInTouchMode(false);
                etInputSearch.clearFocus();

                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE); // 软键盘叉掉
                imm.hideSoftInputFromWindow(etInputSearch.getWindowToken(), 0);
                // Returning true marks the action as handled.
                return true;
            }
        });
    }

    @OnClick({R.id.et_input_search, R.id.iv_open_history, R.id.iv_del_input_search, R.id.tv_cancel, R.id.tv_history, R.id.iv_screening, R.id.iv_delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_input_search://输入框
                // Undoes the focus lock set after a search, then requests focus so the focus
                // listener reopens history and the keyboard.
                etInputSearch.setFocusable(true);
                etInputSearch.setFocusableInTouchMode(true);
                etInputSearch.requestFocus();
                break;
            case R.id.iv_del_input_search://清楚搜索
                etInputSearch.setText("");

                break;
            case R.id.iv_screening://筛选
                showVerifyPasswordDialog();

                break;

            case R.id.tv_cancel://取消
                finish();
                break;

            case R.id.iv_open_history://展开更多
            case R.id.tv_history://更多
                // Each tap flips between the collapsed and full history list, and the arrow's
                // selected state follows the flag.
                isQueryAll = !isQueryAll;
                ivOpenHistory.setSelected(isQueryAll);
                queryHistory();
                break;
            case R.id.iv_delete_history://删除搜索历史
                // Clears stored history and the in-memory list, empties the adapter and shows the
                // no-history text; the more arrow is hidden because nothing is left to expand.
                ivOpenHistory.setSelected(false);
                ivOpenHistory.setVisibility(View.GONE);
                BookUserCache.deleteAll();
                lists.clear();
                adapter.setNewInstance(null);
                adapter.setEmptyView(getEmptyView(mRecyclerView));
                llIsAreHistory.setVisibility(View.GONE);
                tvNoeHistory.setVisibility(View.VISIBLE);

                break;


        }
    }

    /**
     * 初始化titleIndicator
     */
    private void initTitleIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // With adjust mode off, titles keep their own widths instead of being spread evenly across
        // the bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Depends on titles, so init (via initFragment) must run before this adapter is
                // used.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Draws an underline of fixed width in the theme color, not one that stretches
                // with the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.toPx(30));
                indicator.setYOffset(DensityUtil.toPx(8));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setPadding(20, 0, 20, 0);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.toTextPx(30));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textMinor));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to its page; ViewPagerHelper.bind below
                        // moves the indicator as the pager changes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * Builds one result fragment per entry of finallyData, each with that entry's category id and
     * the current keyword. Titles are filled in the same order, so fragment i, titles[i] and
     * finallyData.get(i) always belong together.
     */
    private ArrayList<WrapperMvpFragment> initFragment() {
        list.clear();
        titles = new String[finallyData.size()];
        for (int i = 0; i < finallyData.size(); i++) {
            list.add(SearchSmallVideoResultsFragment.newInstance(finallyData.get(i).category_id, keyword));
            titles[i] = finallyData.get(i).cate_name;
        }
        return list;
    }

    /**
     * 是否展示历史记录
     */
    private void isShowHistorical(boolean open) {
        // The history and results panels are never shown together.
        llHistorical.setVisibility(open ? View.VISIBLE : View.GONE);
        llSearchResults.setVisibility(open ? View.GONE : View.VISIBLE);
        if (open) {
            queryHistory();
        }
    }

    /**
     * Size of the collapsed history list, and also the count above which the more arrow appears.
     */
    public int pageSize = 10;

    /**
     * 查询历史记录
     */
    private void queryHistory() {

        List<SearchHistoryVo> queryData;   // 查询的数据

        // Loads rows from offset 0 up to pageSize when collapsed, or every row when expanded.
        if (!isQueryAll) {
            queryData = BookUserCache.queryPage(0, pageSize); // 查询10条

        } else {
            queryData = BookUserCache.queryAll(); // 查询所有
        }

        // A null result leaves the adapter and visibility as they were; an empty list shows the
        // no-history text instead.
        if (queryData != null) {
            adapter.setList(queryData);
            llIsAreHistory.setVisibility(queryData.size() > 0 ? View.VISIBLE : View.GONE);
            tvNoeHistory.setVisibility(queryData.size() > 0 ? View.GONE : View.VISIBLE);
        }

        /**
         * 显示隐藏更多
         */
        long searchHistoryVoAll = BookUserCache.queryCount();
        // Uses the total row count, not the loaded list: with 12 stored rows and pageSize 10 the
        // arrow shows, and with exactly 10 it stays hidden.
        ivOpenHistory.setVisibility(searchHistoryVoAll > pageSize ? View.VISIBLE : View.GONE);
    }

    /**
     * 负责显示fragment列表信息
     */
    private void init() {
        // Builds a new adapter on each call, with the fragments from initFragment, so the pager
        // always matches finallyData.
        tabadapter = new FragmentDreamAdapter(getSupportFragmentManager(), initFragment());
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(tabadapter);

        // Sets the off-screen limit to the tab count, so every result page is kept alive rather
        // than destroyed when off-screen.
        mViewPager.setOffscreenPageLimit(titles.length);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected tab's category so editChannel can find the same tab after
                // reordering.
                viewPageShowCategory_id = finallyData.get(position).category_id;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * @param keyword 搜索关键字
     */
    private void searchResults(String keyword) {
        // Switches to the results panel before the fragments are told about the keyword.
        isShowHistorical(false);
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each fragment receives the keyword through onActivityResult with request code 0
                // and result code 2, inside an Intent extra named "keyword".
                list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword", keyword));
            }
        }
        // Drops focus so the focus listener does not switch straight back to history.
        etInputSearch.setFocusable(false);  // 禁用外层编辑框
        etInputSearch.setFocusableInTouchMode(false);
        etInputSearch.clearFocus();

    }

    public View getEmptyView(RecyclerView recyclerView) {
        // The empty view needs no extra setup, so the helper callback is left empty.
        return getHelperView(recyclerView, R.layout.common_empty_v2, new ViewHelper() {
            @Override
            public void help(final DialogViewHolder holder) {
            }
        });
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        // Only the category-list reply is handled; any other URL is ignored.
        if (url.contains("api/video/get_category_list.html")) {
            categoryVo = (VideoVo) vo;
            setData();
        }

    }

    /**
     * Orders tabs as saved entries first (renamed to the server's names), then server categories
     * not yet saved, then puts the recommended tab at the front. For example, saved [B(5), A(3)]
     * and server [A(3), B(5), C(7)] give [推荐, B, A, C], which is saved again. Note that
     * categoryVo.data is shortened in place.
     */
    private void setData() {
        finallyData = new ArrayList<>();
        // On a null or empty reply finallyData stays empty, nothing is saved and the pager is not
        // built.
        if (categoryVo == null || categoryVo.data == null || categoryVo.data.size() == 0) {
            return;
        }
        String string = mmkv.decodeString("small_video", "");
        String json;
        if (!TextUtils.isEmpty(string)) {

            // Matching is by category_id. A saved entry keeps its place but takes the server's
            // current cate_name, and both sides are flagged isExist for the removals below.
            List<VideoVo.DataBean> dataBeans = JSON.parseArray(string, VideoVo.DataBean.class);
            if (dataBeans != null && dataBeans.size() != 0) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    for (int j = 0; j < categoryVo.data.size(); j++) {
                        if (dataBeans.get(i).category_id == categoryVo.data.get(j).category_id) {
                            dataBeans.get(i).cate_name = categoryVo.data.get(j).cate_name;
                            dataBeans.get(i).isExist = true;
                        }
                    }
                }
                for (int i = 0; i < categoryVo.data.size(); i++) {
                    for (int j = 0; j < dataBeans.size(); j++) {
                        if (categoryVo.data.get(i).category_id == dataBeans.get(j).category_id) {
                            categoryVo.data.get(i).isExist = true;
                        }
                    }
                }
            }


            // Walking backwards keeps indexes valid while removing. Saved entries still unflagged
            // are dropped, as are server entries already present in the saved order, so no
            // category appears twice.
            for (int i = dataBeans.size() - 1; i >= 0; i--) {
                if (!dataBeans.get(i).isExist) {
                    dataBeans.remove(i);
                }
            }
            for (int i = categoryVo.data.size() - 1; i >= 0; i--) {
                if (categoryVo.data.get(i).isExist) {
                    categoryVo.data.remove(i);
                }
            }

            finallyData.addAll(dataBeans);
            finallyData.addAll(categoryVo.data);
        } else {
            finallyData.addAll(categoryVo.data);
        }
        // The recommended tab has no server category, so it gets id -1 and is always put first.
        VideoVo.DataBean dataBean = new VideoVo.DataBean();
        dataBean.category_id = -1;
        dataBean.cate_name = "推荐";
        finallyData.add(0, dataBean);

        // Saved with Gson and read back with fastjson under the same key; editChannel and the next
        // setData read this list.
        json = new Gson().toJson(finallyData);
        mmkv.encode("small_video", json);
        // init must run before initTitleIndicator because it fills titles, which the indicator's
        // adapter reads.
        init();
        initTitleIndicator();
    }

    /**
     * 请求编辑频道
     */
    private void showVerifyPasswordDialog() {
        // Passes this activity as the callback, so the dialog's result comes back through
        // editChannel.
        DialogFragment bottomSheetDialogFragment = EditChannelDialog.newInstance(this);
        bottomSheetDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "HomeFragment");
    }

    @Override
    public void editChannel(boolean b) {
        // Only a true result reloads. The saved list is used as is, with no merge against server
        // data and no recommended tab added here.
        if (b == true) {
            String string = mmkv.decodeString("small_video", "");
            List<VideoVo.DataBean> dataBeans = JSON.parseArray(string, VideoVo.DataBean.class);
            if (dataBeans == null) {
                return;
            }
            if (finallyData == null) {
                finallyData = new ArrayList<>();
            }
            finallyData.clear();
            finallyData.addAll(dataBeans);
            init();
            initTitleIndicator();
            // Returns to the tab that was showing before the rebuild; if that category is gone,
            // the pager stays on the adapter's default page.
            for (int i = 0; i < finallyData.size(); i++) {
                if (finallyData.get(i).category_id == viewPageShowCategory_id) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
            // Posts a MemberEvent on the default EventBus for any subscribers outside this screen.
            EventBus.getDefault().post(new MemberEvent());
        }
    }
}
