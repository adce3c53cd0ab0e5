/*
 * Shows search results for one keyword as swipeable tabs. loadData posts a request for the news
 * category list. When the CategoryVo reply reaches showContentView, one SearchNewsResultsFragment
 * is built for each category, plus a leading one with id -1. These fragments go into the ViewPager
 * through a TabAdapter, and a MagicIndicator tab strip is built over the same titles array.
 * initFragment fills titles and list, so init must run before initTitleIndicator, which reads
 * titles.length.
 */
package com.quavelio.quavelio.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.vo.CategoryVo;

import java.util.ArrayList;
import java.util.List;

import app.config.request.RequestHeaderBuilder;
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

import lib.common.base.ui.util.DensityUtil;

public class SearchNewsResultsActivity extends WrapperMvpActivity<CommonPresenter> {

  /**
   * Puts the keyword under the "keyword" extra that initView reads back; this static overload sits
   * beside Activity's own no-argument getIntent.
   */
  public static Intent getIntent(Context context, String keyword) {
    return new Intent(context, SearchNewsResultsActivity.class).putExtra("keyword", keyword);
  }

  @BindView(R.id.status_bar_view)
  public View statusBarView;

  @BindView(R.id.mIndicator)
  public MagicIndicator mIndicator;
  @BindView(R.id.iv_screening)
  public ImageView ivScreening;
  @BindView(R.id.s_view_pager)
  public SolveViewPager mViewPager;

  public TabAdapter tabadapter;
  public List<WrapperMvpFragment> list;
  public String[] titles;

  public CategoryVo categoryVo;

  public String keyword;

  @Override
  public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
    // Reads from the launching intent through Activity.getIntent(), not from the intent parameter.
    keyword = getIntent().getStringExtra("keyword");

    // Sizes statusBarView to the status bar and keeps light status-bar icons.
    ImmersionBar.with(this)
        .statusBarView(statusBarView)
        .statusBarDarkFont(false)
        .init();
  }

  @Override
  public void loadData(Bundle savedInstanceState, Intent intent) {
    getData();
  }

  private void getData() {
    presenter.setNeedDialog(false);
    // Sends no form parameters; the reply is parsed as CategoryVo and delivered to showContentView
    // under this url.
    presenter.postData("api/news/get_category_list.html", new RequestHeaderBuilder()
        .build(), null, CategoryVo.class);
  }

  @Override
  public int getViewLayout() {
    return R.layout.activity_search_nes_results;
  }

  @Override
  public void showContentView(String url, BaseVo vo) {
    // Replies are matched by a substring of the request url.
    if (url.contains("api/news/get_category_list.html")) {
      categoryVo = (CategoryVo) vo;
      setData();
    }
  }

  private void setData() {
    init();
    initTitleIndicator();
  }

  private void init() {
    tabadapter = new TabAdapter(getSupportFragmentManager(), initFragment());
    mViewPager.setAdapter(tabadapter);
    // A limit equal to the tab count keeps every created page alive instead of dropping pages more
    // than one swipe away; with 3 categories the limit is 4.
    mViewPager.setOffscreenPageLimit(titles.length);
  }

  private List<WrapperMvpFragment> initFragment() {
    list = new ArrayList<>();
    // One slot more than the category count for the fixed leading tab: 3 categories give titles of
    // length 4, with category i at index i + 1.
    titles = new String[categoryVo.data.size() + 1];
    titles[0] = "推荐";
    // The leading tab passes -1 as its category id, which the fragment sends as category_id.
    list.add(SearchNewsResultsFragment.newInstance(-1, keyword));
    for (int i = 0; i < categoryVo.data.size(); i++) {
      list.add(SearchNewsResultsFragment.newInstance(categoryVo.data.get(i).category_id, keyword));
      titles[i + 1] = categoryVo.data.get(i).cate_name;
    }

    return list;
  }

  private void initTitleIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(mActivity);
    // With adjust mode off, each title keeps its own width and the strip scrolls, instead of the
    // screen width being split evenly.
    commonNavigator.setAdjustMode(false);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return titles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(titles[index]);
        titleView.setPadding(20, 0, 20, 0);
        // The size is given in raw pixels, so the scaled value is applied as it is.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.scaleHeight(30));
        titleView.setNormalColor(getResources().getColor(R.color.textMinor));
        titleView.setSelectedColor(getResources().getColor(R.color.colorRedF8));
        titleView.setText(titles[index]);
        titleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // index is captured per title, so tapping a title selects its own page; the indicator
            // then follows through the pager binding.
            mViewPager.setCurrentItem(index);
          }
        });
        return titleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below, not at the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(DensityUtil.scaleWidth(30));
        indicator.setYOffset(DensityUtil.scaleWidth(8));
        indicator.setColors(ContextCompat.getColor(mActivity, R.color.colorRedF8));
        return indicator;
      }
    });
    mIndicator.setNavigator(commonNavigator);
    // Forwards the pager's scroll and selection events to the indicator so the strip follows
    // swipes.
    ViewPagerHelper.bind(mIndicator, mViewPager);
  }
}
