/*
 * Shows a user's following and fans lists as two swipeable tabs. The UserIndexVo extra supplies
 * the user id for both FansFocusFragment pages and the counts shown in the tab titles. initView
 * builds the titles first, then the pager adapter, then the indicator, and finally selects the
 * starting tab from the "type" extra. The titles array is shared state: the navigator adapter
 * reads it for the tab count and text, and init reads it for the offscreen limit. The indicator
 * and the pager are linked so that swiping and tapping titles stay in sync.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.ui.wallet.FansFocusFragment;
import com.quavelio.quavelio.module.me.vo.UserIndexVo;

import java.util.ArrayList;
import java.util.List;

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

public class FansFocusOnActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.mIndicator)
    public net.lucode.hackware.magicindicator.MagicIndicator mIndicator;

    public CommonNavigator titleNavigator;
    public TabAdapter tabadapter;
    public List<WrapperMvpFragment> list;
    public String[] titles;
    /**
     * Used directly as the starting page index, so the TYPE_ constants must match the page order
     * in initFragment.
     */
    public int type;

    /**
     * Following is page 0 and fans is page 1, matching the order of titles and fragments.
     */
    public static final int TYPE_FOCUS = 0;
    public static final int TYPE_FANS= 1;

    public UserIndexVo userIndexVo;

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent intent) {
        // Defaults to the fans tab when the extra is absent.
        type = getIntent().getIntExtra("type",TYPE_FANS);
        // This extra must be present; the next line dereferences it to fill in the counts.
        userIndexVo = (UserIndexVo) getIntent().getSerializableExtra("userIndexVo");
        // Title order must match fragment order: index 0 formats attention_count, index 1 formats
        // fans_count.
        titles = new String[]{String.format(getString(R.string.s_focus_on_s),userIndexVo.attention_count), String.format(getString(R.string.s_fans_s),userIndexVo.fans_count)};
        // The adapter has to be set before setCurrentItem below; the indicator is built after
        // titles exist because its adapter reads them.
        init();
        initTitleIndicator();
        mViewPager.setCurrentItem(type);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_fans_focus_on;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo data) {

    }

    /**
     * Launch intent; type chooses the opening tab and userIndexVo supplies the user id and the
     * title counts.
     */
    public static Intent getIntent(Context context,int type , UserIndexVo userIndexVo) {
        return new Intent(context, FansFocusOnActivity.class).putExtra("type",type).putExtra("userIndexVo",userIndexVo);
    }

    private void init() {
        tabadapter = new TabAdapter(getSupportFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not recreate either list.
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        // The fragment is passed 1 for the following page and 2 for the fans page; these codes are
        // separate from the TYPE_ constants 0 and 1.
        list.add(FansFocusFragment.newInstance(1,userIndexVo.user_id));
        list.add(FansFocusFragment.newInstance(2,userIndexVo.user_id));
        return list;
    }

    private void initTitleIndicator() {
        titleNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        titleNavigator.setAdjustMode(true);
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        // Links the indicator to the pager so the underline and the title colours follow swipes
        // and page changes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private CommonNavigatorAdapter commonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // MODE_EXACTLY draws the underline at the fixed width set below, not at the width
                // of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineWidth(DensityUtil.dp(30));

                // Color.parseColor throws IllegalArgumentException if the theme colour string is
                // not a valid colour.
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);

                titleView.setPadding(20, 0, 20, 0);
                // The size is already converted to pixels by DensityUtil.sp, so COMPLEX_UNIT_PX
                // stops Android from scaling it a second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp(30));

                titleView.setNormalColor(getResources().getColor(R.color.textLesser));
                // Unselected titles use textLesser and the selected title uses the theme colour;
                // ColorTransitionPagerTitleView blends between the two while swiping.
                titleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping tab 1 always moves to page 1.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        };
    }
}
