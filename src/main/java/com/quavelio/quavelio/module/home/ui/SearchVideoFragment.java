/*
 * Builds a tabbed search screen with one tab per video category, each tab a
 * SearchSmallVideoResultsFragment for the same keyword. loadData requests the category list.
 * showContentView stores it in videoVo and calls setData, which builds the pages and titles before
 * it sets up the tab indicator. A new keyword from onActivityResult is kept for later pages and
 * forwarded to each child page already in list.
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

import com.easyder.wrapper.base.adapter.FragmentDreamAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.videoplayer.vo.VideoVo;

import java.util.ArrayList;

import app.config.request.RequestHeaderBuilder;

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

public class SearchVideoFragment extends WrapperStatusFragment<CommonPresenter> {

    /**
     * With lazy loading off, the category list is requested from loadData rather than on first
     * visibility.
     */
    @Override
    public boolean isLazyLoad() {
        return false;
    }

    public static SearchVideoFragment newInstance(String keyword) {

        Bundle args = new Bundle();
        args.putString("keyword",keyword);
        SearchVideoFragment fragment = new SearchVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    public String[] titles;

    public FragmentDreamAdapter tabAdapter;
    public ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    public VideoVo videoVo;
    public String keyword;
    @Override
    public int getViewLayout() {
        return R.layout.search_fragment;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        presenter.setNeedDialog(false);
        // The category list request sends no form parameters.
        presenter.postData("api/video/get_category_list.html", new RequestHeaderBuilder().build(), null, VideoVo.class);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        keyword=getArguments().getString("keyword");
        super.initView(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2 carries a new search keyword, passed on to every child page
        if (resultCode == 2 && data != null) {
            keyword=data.getStringExtra("keyword");
            // list is empty until the category list has arrived, so nothing is forwarded then; the
            // stored keyword is used when initFragment builds the pages.
            if (this.list != null && this.list.size() != 0) {
                for (int i = 0; i < this.list.size(); i++) {
                    // resultCode 2 with a non-null intent holding "keyword" is exactly what the
                    // child's onActivityResult checks; the request code is not read there.
                    this.list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword",keyword));
                }
            }
        }
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        if (url.contains("api/video/get_category_list.html")){
            videoVo= (VideoVo) vo;
            setData();
        }
    }

    private void setData(){
        // init must come first: initFragment fills titles, which the navigator adapter's getCount
        // and getTitleView read.
        init();
        initTitleIndicator();
    }
    private void init() {
        tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(), initFragment());
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(tabAdapter);
        // Keeps up to three pages on each side of the current one alive instead of destroying them
        // when off screen.
        mViewPager.setOffscreenPageLimit(3);
    }
    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // With adjust mode off, titles keep their own widths and the tab strip scrolls instead of
        // dividing the width evenly.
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
                // MODE_EXACTLY draws the underline at the fixed width given to setLineWidth rather
                // than matching each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.toPx(30));
                indicator.setYOffset(DensityUtil.toPx(8));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[position]);
                colorTransitionPagerTitleView.setPadding(20, 0, 20, 0);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.toTextPx(34));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textMinor));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                colorTransitionPagerTitleView.setText(titles[position]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager; ViewPagerHelper.bind below moves the
                        // indicator when the user swipes.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * Rebuilds list and titles so that list.get(i) and titles[i] both come from
     * videoVo.data.get(i). For example, three categories give three pages and three titles, and
     * each page gets the current keyword. Clearing list first keeps a repeated response from
     * adding duplicate pages.
     */
    private ArrayList<WrapperMvpFragment> initFragment() {
        list.clear();
        titles =new String[videoVo.data.size()];
        for (int i = 0; i < videoVo.data.size(); i++) {
            list.add(SearchSmallVideoResultsFragment.newInstance(videoVo.data.get(i).category_id, keyword));
            titles[i]=videoVo.data.get(i).cate_name;
        }
        return list;

    }

}
