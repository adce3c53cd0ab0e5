/*
 * Hosts a two-tab discovery screen: a recommended tab whose fragment class depends on the server's
 * show_type, and a focus tab that requires login. loadData, onRefresh and visibility changes post
 * the platform-list request. showContentView builds the pager and title indicator only on the
 * first response or when show_type changes; otherwise it signals the existing recommended tab to
 * refresh. The fields list, titles and show_type are shared by these steps, and both swiping and
 * tapping a title pass through the same login check for tab 1.
 */
package com.quavelio.quavelio.module.found;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.adapter.FragmentDreamAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.found.ui.FocusFragment;
import com.quavelio.quavelio.module.found.ui.RecommendedFragment;
import com.quavelio.quavelio.module.found.ui.RecommendedFragmentV2;
import com.quavelio.quavelio.module.found.vo.RecommendedVoV2;

import java.util.ArrayList;

import app.config.module.found.listener.FoundRefresh;
import app.config.request.RequestHeaderBuilder;
import com.gyf.immersionbar.ImmersionBar;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.autolayout.BaseView;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FoundFragment extends WrapperStatusFragment<CommonPresenter> implements FoundRefresh {
    @BindView(R.id.status_bar_view)
    public BaseView statusBarView;

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.iv_title_left_found)
    public ImageView iv_title_left_found;

    public FragmentDreamAdapter tabAdapter;
    public String[] titles;
    /**
     * After initFragment, index 0 holds the recommended tab and index 1 the focus tab. Several
     * methods rely on these positions when they forward results.
     */
    public ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    public int type;
    public RecommendedVoV2 recommendedVoV2;
    /**
     * Stays empty until the first response arrives. It then serves both as the "already loaded"
     * flag and as the layout key compared against later responses.
     */
    public String show_type;
    /**
     * Kept so init can remove the previous listener before adding a new one. Without this, each
     * rebuild would stack another listener, and a single swipe would open the login screen several
     * times.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static FoundFragment newInstance(int i) {
        FoundFragment fragment = new FoundFragment();
        Bundle bundle = new Bundle();
        // The value is stored as a boxed Integer and read back with getInt, which returns it
        // because the stored object is an Integer. A missing key defaults to 0.
        bundle.putSerializable("type", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_found;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        type = getArguments().getInt("type", 0);
        // Only type 1 shows the back icon, whose click finishes the host activity.
        iv_title_left_found.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData(Bundle bundle) {
        getData(true);
    }

    /**
     * 获取平台列表
     */
    private void getData(boolean needDialog) {
        // The first load and onRefresh pass true, while the silent refresh on becoming visible
        // passes false.
        presenter.setNeedDialog(needDialog);
        // The response comes back through showContentView, which recognises it by this URL.
        presenter.postData("api/v161.platform/get_platform_list.html", new RequestHeaderBuilder().build(), null, RecommendedVoV2.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 6 is forwarded to the focus tab at index 1 with the data dropped. Checking
        // that the list is not empty avoids an index error before the first response has built the
        // tabs.
        if (resultCode == 6 && list.size() != 0) {
            list.get(1).onActivityResult(requestCode, 6, null);
        }
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        if (url.contains("api/v161.platform/get_platform_list.html")) {
            recommendedVoV2 = (RecommendedVoV2) vo;
            // Example: the stored value is "list" and the response says "square", so the second
            // branch rebuilds the pager with RecommendedFragmentV2. If both are "list", the third
            // branch keeps the fragments and only signals a refresh.
            if (TextUtils.isEmpty(show_type)) {
                init();
                initTitleIndicator();
            } else if (!TextUtils.isEmpty(show_type) && !show_type.equals(recommendedVoV2.show_type)) {
                init();
                initTitleIndicator();
            } else if (!TextUtils.isEmpty(show_type) && show_type.equals(recommendedVoV2.show_type)) {
                // Calls onActivityResult with request code 0 and result code 1 to refresh the
                // existing recommended tab in place. It does this only when both tabs are present.
                if (list.size() != 0 && list.size() == 2) list.get(0).onActivityResult(0, 1, null);
            }
        }

    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        try {
            // Any exception from the status-bar styling is swallowed, so it cannot abort the
            // visibility callback.
            ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        } catch (Exception ignored) {
        }
    }

    /**
     * 页面可见且已加载过数据时，静默刷新数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-empty show_type means the first response has already arrived, so this refresh runs
        // without a loading dialog. Before that, loadData covers the initial request.
        if (isVisibleToUser && !TextUtils.isEmpty(show_type))
            getData(false);
    }

    /**
     * viewpager初始化
     */
    private void init() {
        // initFragment refills the shared list, and a new adapter wraps it on every rebuild, so
        // the pager drops the old tab fragments.
        tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabAdapter);
        if (pageChangeListener != null) mViewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the focus tab. A logged-out user is sent to the login screen and
                // the pager snaps back to the recommended tab.
                if (position == 1 && !WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    mViewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 初始化title
     */
    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // With adjust mode off, the titles keep their natural width instead of splitting the bar
        // evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is filled by initFragment, which init calls before this method, so it is
                // never null here.
                return titles.length;
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed scaled width of 30, whatever the
                // title text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.scaleWidth(30));
                indicator.setYOffset(DensityUtil.scaleWidth(8));
                // parseColor throws IllegalArgumentException if the theme colour string is not in
                // a recognised format.
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[i]);
                titleView.setPadding(30, 0, 30, 0);
                // The size is given in pixels because scaleHeight already returns a value scaled
                // to the screen.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.scaleHeight(34));
                titleView.setNormalColor(getResources().getColor(R.color.colorBack));
                titleView.setSelectedColor(getResources().getColor(R.color.colorFore));
                titleView.setText(titles[i]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title goes through the same login check as swiping, so a
                        // logged-out tap on index 1 never selects the focus tab.
                        if (i == 1 && !WrapperApplication.isLoggedIn()) {
                            startActivity(LoginActivity.getIntent(_mActivity));
                            mViewPager.setCurrentItem(0);
                        } else {
                            mViewPager.setCurrentItem(i);
                        }
                    }
                });
                return titleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding lets the indicator follow pager scrolls and page selection.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }


    /**
     * 标题名字
     */
    private ArrayList<WrapperMvpFragment> initFragment() {
        // The list is cleared first because the same object is reused on every rebuild. Otherwise
        // it would grow to four entries and indices 0 and 1 would point at stale fragments.
        list.clear();
        titles = new String[]{_mActivity.getString(R.string.s_recommended), _mActivity.getString(R.string.s_focus_on)};
        // Recorded here, so the comparison in showContentView always uses the value of the last
        // build. Any value other than "list" or "square" falls back to RecommendedFragment.
        show_type = recommendedVoV2.show_type;
        if (show_type.equals("list")) {
            list.add(RecommendedFragment.newInstance(recommendedVoV2, this));
        } else if (show_type.equals("square")) {
            list.add(RecommendedFragmentV2.newInstance(recommendedVoV2, this));
        } else {
            list.add(RecommendedFragment.newInstance(recommendedVoV2, this));
        }
        list.add(FocusFragment.newInstance());
        return list;
    }

    @OnClick(R.id.iv_title_left_found)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_title_left_found) {
            getActivity().finish();
        }
    }
}
