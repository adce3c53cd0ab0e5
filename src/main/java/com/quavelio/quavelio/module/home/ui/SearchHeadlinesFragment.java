/*
 * Shows search results as category tabs inside a host screen. `loadData` requests the category
 * list, and `showContentView` stores the reply and calls `setData`. `setData` builds one
 * `SearchNewsResultsFragment` per category, puts them in the view pager, and binds a scrolling
 * title strip to that pager. The keyword comes from the arguments set by `newInstance`. Later
 * keywords arrive through `onActivityResult`, which passes them on to every page already built.
 */
package com.quavelio.quavelio.module.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.config.request.RequestHeaderBuilder;
import com.easyder.wrapper.base.adapter.FragmentDreamAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.vo.CategoryVo;

import java.util.ArrayList;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SearchHeadlinesFragment extends WrapperStatusFragment<CommonPresenter> {
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;

    /**
     * Recreated on each `init` call, over the fragment list that `initFragment` returns.
     */
    public FragmentDreamAdapter       tabAdapter;//标签页adapter
    /**
     * Pages in tab order, with index i matching `titles[i]`. The list object is cleared and
     * refilled rather than replaced, and `onActivityResult` forwards new keywords to these pages.
     */
    public ArrayList<WrapperMvpFragment> list       = new ArrayList<>();
    /**
     * Filled by `initFragment` with one name per category; the navigator adapter reads its length
     * and entries, so it must be set before `initTitleIndicator` runs.
     */
    public String[]                    titles;
    public String keyword;
    public CategoryVo categoryVo;



    /**
     * Uses the child fragment manager so the pages are nested in this fragment. Views left by an
     * earlier adapter are removed before the new adapter is attached. Up to three pages on each
     * side of the current one are kept alive.
     */
    private void init() {
        tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(), initFragment());
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(tabAdapter);
        mViewPager.setOffscreenPageLimit(3);


    }

    /**
     * Pairs each category with a page and a title by index. For example, three categories yield
     * three pages searching the current keyword and a three-entry `titles` array; an empty
     * category list yields no tabs.
     */
    private ArrayList<WrapperMvpFragment> initFragment() {
        list.clear();
        titles = new String[categoryVo.data.size()];
        for (int i = 0; i < categoryVo.data.size(); i++) {
            list.add(SearchNewsResultsFragment.newInstance(categoryVo.data.get(i).category_id, keyword));
            titles[i] = categoryVo.data.get(i).cate_name;
        }
        return list;
    }

    /**
     * Adjust mode is off, so titles keep their own widths and the strip scrolls when they
     * overflow. It depends on `titles` already being filled by `initFragment`.
     */
    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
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
                // `MODE_EXACTLY` draws the underline at a fixed 30dp width under the selected
                // title, 8dp from the bottom, in the theme colour.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dpToPx(30));
                indicator.setYOffset(DensityUtil.dpToPx(8));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Title colour fades between `textMinor` and the theme colour as the pager
                // scrolls. Tapping a title jumps the pager to that title's index.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setPadding(20, 0, 20, 0);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.scaleTextSize(34));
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
        // Forwards the pager's scroll and selection events to the indicator so the two stay in
        // step.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * Stores the keyword under "keyword", the key that `initView` reads back.
     */
    public static SearchHeadlinesFragment newInstance(String keyword) {
        SearchHeadlinesFragment fragment = new SearchHeadlinesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * `init` must come first, because it fills `titles`, which the indicator adapter counts.
     */
    private void setData() {
        init();
        initTitleIndicator();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Assumes the fragment was created through `newInstance`, so arguments are present.
        keyword = getArguments().getString("keyword");
    }

    @Override
    public void loadData(Bundle saveInstanceState) {
        presenter.setNeedDialog(false);
        // Requests the category list without a loading dialog and without parameters. The reply
        // arrives in `showContentView`.
        presenter.postData("api/news/get_category_list.html", new RequestHeaderBuilder().build(), null, CategoryVo.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with data is handled. Each built page receives request code 0, result
        // code 2 and the new keyword. If categories have not loaded yet, only the field changes,
        // and pages built later pick it up in `initFragment`.
        if (resultCode == 2 && data != null) {
            keyword = data.getStringExtra("keyword");
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword", keyword));
                }
            }
        }
    }

    @Override
    public void showContentView(String url, BaseVo data) {
        super.showContentView(url, data);
        // Matches the reply by substring of the request URL, then rebuilds pages and tabs from it.
        if (url.contains("api/news/get_category_list.html")) {
            categoryVo = (CategoryVo) data;
            setData();
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.search_fragment;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }
}
