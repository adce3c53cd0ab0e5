/*
 * News search screen that switches between two panes: search history, and category-tabbed results.
 * History is read from and written to a local database through `BookUserCache` and the DAO.
 * Submitting a keyword, either from the keyboard action or by tapping a history entry, hides the
 * history pane and pushes the keyword to every result page. When the category list arrives from
 * the server, `setData` merges it with the channel order saved in MMKV, saves the merged list, and
 * builds the pager and indicator. After the channel-edit dialog reports a change, `editChannel`
 * rebuilds the tabs from MMKV.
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
import app.config.data.cache.BookUserCache;
import app.cytetra.db.CyteTraDatabase;
import app.config.event.model.MemberEvent;
import app.config.request.RequestHeaderBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.adapter.FragmentDreamAdapter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.holder.DialogViewHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.SearchHistoryVo;
import com.quavelio.quavelio.module.home.adapter.HistoryAdapter;
import com.quavelio.quavelio.module.home.vo.CategoryVo;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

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

import org.greenrobot.eventbus.EventBus;

public class SearchNewsActivity extends WrapperMvpActivity<CommonPresenter> implements EditChannelDialog.EditChannelCallback {

    @BindView(R.id.et_input_search)
    public EditText etInputSearch;
    @BindView(R.id.iv_del_input_search)
    public ImageView ivDelInputSearch;
    @BindView(R.id.ll_historical)
    public LinearLayout llHistorical;
    @BindView(R.id.iv_open_history)
    public ImageView ivOpenHistory;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.ll_search_results)
    public LinearLayout llSearchResults;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.ll_is_are_history)
    public LinearLayout llIsAreHistory;
    @BindView(R.id.tv_noe_history)
    public TextView tvNoeHistory;

    /**
     * Recreated by each `init` call over the pages from `initFragment`.
     */
    public FragmentDreamAdapter tabadapter;//标签页adapter
    /**
     * Result pages, index-aligned with `titles` and `finallyData`. `searchResults` sends keywords
     * to them.
     */
    public ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    public String[] titles;
    public String keyword;
    //历史adapter
    public HistoryAdapter adapter;
    //历史数据
    public List<SearchHistoryVo> lists = new ArrayList<>();
    /**
     * Toggled by the expand control. False limits history to the first `pageSize` records; true
     * shows all of them.
     */
    public boolean isQueryAll;
    /**
     * Holds the "channel" JSON list and the "modified_Classification_consulting" flag that
     * `setData` and `editChannel` read.
     */
    public MMKV mmkv;
    public CategoryVo categoryVo;
    /**
     * The tab order actually shown. Index i matches `list` and `titles`.
     */
    public List<CategoryVo.DataBean> finallyData;
    /**
     * Category id of the last selected page, set by the page listener in `init`. It stays 0 until
     * a page is selected, and `editChannel` uses it to restore the selection.
     */
    public int viewPageShowCategory_id;
    //搜索热词
    public String hotSearch;
    //历史记录分页
    public int pageSize = 10;

    public SearchNewsActivity() {
        mmkv = WrapperApplication.getMMKV();
    }

    //跳转
    public static Intent getIntent(Context context, String hotSearch) {
        // Static launcher. The extra it sets is read in `initView` through the instance
        // `getIntent()` inherited from the activity.
        return new Intent(context, SearchNewsActivity.class).putExtra("hotSearch", hotSearch);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_search_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitle, Intent intent) {
        hotSearch = getIntent().getStringExtra("hotSearch");

        //设置状态栏背景
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();

        // Only prefills the box; no search runs until the user submits.
        if (!TextUtils.isEmpty(hotSearch)) {
            etInputSearch.setText(hotSearch);
        }

        //-------------------------------历史记录-----------------------------------------------//
        adapter = new HistoryAdapter();
        // History entries are laid out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewInstance(lists);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A history tap searches directly and does not add a new history record.
                SearchHistoryVo searchHistoryVo = SearchNewsActivity.this.adapter.getItem(position);
                String keyword = searchHistoryVo.historyName;
                SearchNewsActivity.this.keyword = keyword;
                etInputSearch.setText(keyword);
                searchResults(keyword);
            }
        });


        // Starts on the history pane, which also loads history from the database.
        isShowHistorical(true);

        //------------------------输入框------------------------------------------------------------//
        initSearch();
        // Clicks the input after 250ms, which runs the `et_input_search` branch of
        // `onViewClicked`. That makes the box focusable and focuses it, and the focus listener
        // then opens the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etInputSearch.performClick();
            }
        }, 250L);

    }

    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/news/get_category_list.html", new RequestHeaderBuilder().build(), null, CategoryVo.class);
    }

    @Override
    public void loadData(Bundle saveInstanceState, Intent intent) {
        getData();
    }

    /**
     * Keeps as many offscreen pages as there are tabs, so every page fragment stays alive. The
     * page listener records the selected category id from `finallyData`.
     */
    private void init() {

        tabadapter = new FragmentDreamAdapter(getSupportFragmentManager(), initFragment());
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(tabadapter);
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPageShowCategory_id = finallyData.get(position).category_id;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds pages with the keyword current at that moment. For example, `finallyData` [-1, 3, 2]
     * gives three pages with those ids and three titles in the same order.
     */
    private ArrayList<WrapperMvpFragment> initFragment() {
        list.clear();
        titles = new String[finallyData.size()];
        for (int i = 0; i < finallyData.size(); i++) {
            list.add(SearchNewsResultsFragment.newInstance(finallyData.get(i).category_id, keyword));
            titles[i] = finallyData.get(i).cate_name;
        }
        return list;
    }

    /**
     * Same strip set-up as in `SearchHeadlinesFragment`, with smaller title text (30 instead of
     * 34). It must run after `initFragment` fills `titles`.
     */
    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dpToPx(30));
                indicator.setYOffset(DensityUtil.dpToPx(8));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setPadding(20, 0, 20, 0);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.scaleTextSize(30));
                titleView.setNormalColor(getResources().getColor(R.color.textMinor));
                titleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                titleView.setText(titles[index]);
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
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    //输入框
    private void initSearch() {
        //输入框焦点更改监听器
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //如果输入框获取焦点，打开键盘
                if (hasFocus) {
                    // Gaining focus brings the history pane back and reloads it before the
                    // keyboard is shown.
                    isShowHistorical(true);
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etInputSearch, 0);
                }
            }
        });
        //输入框文字更改监听器
        etInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果内容为空，清除按钮不显示
                if (!TextUtils.isEmpty(s.toString())) {
                    ivDelInputSearch.setVisibility(View.VISIBLE);
                } else {
                    ivDelInputSearch.setVisibility(View.GONE);
                }
            }
        });

        //1.设置键盘action的标签
        etInputSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        //2.设置键盘ActionListener
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any editor action, not only search. An empty box shows a toast, and the
                // input is collapsed afterwards in either case.
                keyword = etInputSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    showToast(getString(R.string.s_enter_search));
                } else {
                    searchResults(keyword);

                    //插入数据
                    List<SearchHistoryVo> historyByKey = BookUserCache.queryByKeyword(keyword);
                    // An entry is added only when no record with this keyword exists, so repeats
                    // do not create duplicates. The new record's id is the current time in
                    // milliseconds.
                    if (historyByKey == null || historyByKey.size() == 0) {
                        SearchHistoryVo searchHistoryVo = new SearchHistoryVo();
                        searchHistoryVo.historyId = System.currentTimeMillis();
                        searchHistoryVo.historyName = keyword;
                        long insertResult = CyteTraDatabase.getInstance().getDaoSession().
                                getSearchHistoryVoDao().insert(searchHistoryVo);

                        if (insertResult < 0) {

                        } else if (insertResult == 0) {

                        } else {

                        }
                    }
                }
                // Makes the input unfocusable and hides the keyboard. Tapping the box again, in
                // `onViewClicked`, restores focusability. Returning true consumes the action.
                etInputSearch.setFocusable(false);
                etInputSearch.setFocusableInTouchMode(false);
                etInputSearch.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etInputSearch.getWindowToken(), 0);
                return true;
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.iv_del_input_search, R.id.iv_delete_history, R.id.iv_open_history, R.id.tv_history, R.id.iv_screening, R.id.et_input_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.et_input_search:
                // Undoes the unfocusable state set after a search. `requestFocus` then triggers
                // the focus listener, which shows history and the keyboard.
                etInputSearch.setFocusable(true);
                etInputSearch.setFocusableInTouchMode(true);
                etInputSearch.requestFocus();
                break;
            case R.id.iv_del_input_search:
                // Clearing the text hides the delete icon through `afterTextChanged`; the results
                // already shown are left unchanged.
                etInputSearch.setText("");
                break;
            case R.id.iv_open_history:
            case R.id.tv_history:
                // Both the arrow and its label toggle between the first `pageSize` entries and all
                // entries. The arrow's selected state mirrors the mode.
                isQueryAll = !isQueryAll;
                ivOpenHistory.setSelected(isQueryAll);
                queryHistory();
                break;
            case R.id.iv_delete_history:
                //删除数据库历史记录
                ivOpenHistory.setSelected(false);
                ivOpenHistory.setVisibility(View.GONE);
                BookUserCache.deleteAll();
                lists.clear();
                adapter.setNewInstance(null);
                adapter.setEmptyView(getEmptyView(mRecyclerView));
                llIsAreHistory.setVisibility(View.GONE);
                tvNoeHistory.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_screening:
                showVerifyPasswordDialog();
                break;
        }
    }

    public View getEmptyView(RecyclerView view) {
        // Inflates `common_empty_v2` through the helper; the customisation callback does nothing.
        return getHelperView(view, R.layout.common_empty_v2, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {

            }
        });
    }


    //切换历史和结果
    private void isShowHistorical(boolean is) {
        //历史
        llHistorical.setVisibility(is ? View.VISIBLE : View.GONE);
        //结果
        llSearchResults.setVisibility(is ? View.GONE : View.VISIBLE);
        if (is) {
            queryHistory();
        }
    }

    /**
     * The expand control is shown only when the stored total exceeds `pageSize`. For example, 15
     * records show 10 collapsed with the control visible, while 8 records hide the control. A null
     * query result leaves the list and its labels untouched.
     */
    private void queryHistory() {
        //显示隐藏历史记录
        List<SearchHistoryVo> searchHistoryVos;
        //查询对应的数据进行显示
        if (!isQueryAll) {
            searchHistoryVos = BookUserCache.queryPage(0, pageSize);
        } else {
            searchHistoryVos = BookUserCache.queryAll();
        }
        if (searchHistoryVos != null) {
            adapter.setList(searchHistoryVos);
            llIsAreHistory.setVisibility(searchHistoryVos.size() > 0 ? View.VISIBLE : View.GONE);
            tvNoeHistory.setVisibility(searchHistoryVos.size() > 0 ? View.GONE : View.VISIBLE);
        }
        if (BookUserCache.count() <= pageSize) {
            ivOpenHistory.setVisibility(View.GONE);
        } else {
            ivOpenHistory.setVisibility(View.VISIBLE);
        }
    }

    //显示查询结果
    private void searchResults(String keyword) {
        // Callers set the `keyword` field before calling this. If categories have not loaded,
        // `list` is empty and the pages built later read the field in `initFragment`.
        isShowHistorical(false);
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword", keyword));
            }
        }
        etInputSearch.setFocusable(false);
        etInputSearch.setFocusableInTouchMode(false);
        etInputSearch.clearFocus();
    }

    @Override
    public void showContentView(String url, BaseVo data) {
        // The category reply is the only response this screen handles.
        if (url.contains("api/news/get_category_list.html")) {
            categoryVo = (CategoryVo) data;
            setData();
        }
    }


    /**
     * With no saved channel, or the modified flag false, the server order is used. Otherwise the
     * saved entries found on the server take the server's names and keep the saved order. Saved
     * entries unknown to the server are dropped, and new server categories are appended after
     * them. For example, saved [3, 1, 9] and server [1, 2, 3] give [3, 1, 2]. The id -1 tab is
     * then put first. Both the server list and its entries' `isExist` flags are changed in place.
     */
    private void setData() {
        finallyData = new ArrayList<>();
        if (categoryVo != null && categoryVo.data != null && categoryVo.data.size() != 0) {
            String channel = mmkv.decodeString("channel", "");
            boolean modified_classification_consulting = mmkv.decodeBool("modified_Classification_consulting");
            if (TextUtils.isEmpty(channel) || !modified_classification_consulting) {
                finallyData.addAll(categoryVo.data);
            } else {
                List<CategoryVo.DataBean> mindedXX = JSON.parseArray(channel, CategoryVo.DataBean.class);
                if (mindedXX != null && mindedXX.size() != 0) {
                    for (int i = 0; i < mindedXX.size(); i++) {
                        for (int j = 0; j < categoryVo.data.size(); j++) {
                            if (mindedXX.get(i).category_id == categoryVo.data.get(j).category_id) {
                                mindedXX.get(i).cate_name = categoryVo.data.get(j).cate_name;
                                mindedXX.get(i).isExist = true;
                            }
                        }
                    }

                    for (int i = 0; i < categoryVo.data.size(); i++) {
                        for (int j = 0; j < mindedXX.size(); j++) {
                            if (categoryVo.data.get(i).category_id == mindedXX.get(j).category_id) {
                                categoryVo.data.get(i).isExist = true;
                            }
                        }
                    }
                }

                //移出不存在的
                for (int i = mindedXX.size() - 1; i >= 0; i--) {
                    if (!mindedXX.get(i).isExist) {
                        mindedXX.remove(i);
                    }
                }

                for (int i = categoryVo.data.size() - 1; i >= 0; i--) {
                    if (categoryVo.data.get(i).isExist) {
                        categoryVo.data.remove(i);
                    }
                }


                finallyData.addAll(mindedXX);
                finallyData.addAll(categoryVo.data);
            }
            // A fixed leading tab with id -1, inserted ahead of all server categories and saved
            // along with them.
            CategoryVo.DataBean dataBean = new CategoryVo.DataBean();
            dataBean.category_id = -1;
            dataBean.cate_name = "推荐";
            finallyData.add(0, dataBean);

            Gson gson = new Gson();
            // Saved with Gson and read back with fastjson, so `setData` and `editChannel` see this
            // order next time.
            String finallyDataJson = gson.toJson(finallyData);
            //缓存进MMKV
            mmkv.encode("channel", finallyDataJson);
            init();
            initTitleIndicator();
        }
    }

    //筛选
    private void showVerifyPasswordDialog() {
        // Opens the channel editor as a bottom dialog with this activity as its callback.
        DialogFragment dialogFragment = EditChannelDialog.newInstance(this);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getSupportFragmentManager(), "HomeFragment");
    }

    @Override
    public void editChannel(boolean isUpdate) {
        if (isUpdate) {
            List<CategoryVo.DataBean> mindedXX = JSON.parseArray(mmkv.decodeString("channel", ""), CategoryVo.DataBean.class);
            if (mindedXX == null) {
                return;
            }
            if (finallyData == null) {
                finallyData = new ArrayList<>();
            }
            finallyData.clear();
            finallyData.addAll(mindedXX);
            init();
            initTitleIndicator();
            // Reselects the page whose category was showing. If that id no longer exists, the
            // pager keeps the page the new adapter starts on.
            for (int i = 0; i < finallyData.size(); i++) {
                if (finallyData.get(i).category_id == viewPageShowCategory_id) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
            // Notifies EventBus subscribers that the channel list has changed.
            EventBus.getDefault().post(new MemberEvent());
        }
    }
}
