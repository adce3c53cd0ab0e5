/*
 * Builds the news home screen: a pager with one NewsFragmentV2 per category and a scrollable title
 * bar bound to it. Categories come from the category list endpoint, or from the MMKV "channel"
 * cache when offline. setData merges the server list with the cached order the user may have
 * edited, puts a fixed tab with id -1 first, writes the result back to the cache and rebuilds the
 * pager and title bar. The channel dialog and member events call resetChannel, which reloads the
 * order from the cache and goes back to the category that was showing. A red ad button slides out
 * while a child page scrolls and back when scrolling stops.
 */
package com.quavelio.quavelio.module.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easyder.wrapper.base.adapter.FragmentDreamAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.vo.CategoryVo;

import java.util.ArrayList;
import java.util.List;

import app.config.AppHelper;
import app.config.event.model.MemberEvent;
import app.config.request.RequestHeaderBuilder;
import common.util.base.thread.ThreadUtil;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

public class HeadlinesFragment extends WrapperStatusFragment<CommonPresenter> implements EditChannelDialog.EditChannelCallback, NewsFragmentV2.ScrollStateListener {

    /**
     * Ordered tab list; after init, entry i matches fragment list.get(i) and titles[i].
     */
    public List<CategoryVo.DataBean> finallyData = new ArrayList<>();
    public String[] titles;
    public MMKV mmkv = WrapperApplication.getMMKV();
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.iv_red_img)
    public ImageView ivRedImg;
    @BindView(R.id.rl_red)
    public RelativeLayout rlRed;
    public int screen_x;
    public FragmentDreamAdapter tabAdapter;
    public CategoryVo categoryVo;
    //当前显示页的分类id
    public int viewPageShowCategory_id = -1;
    public ArrayList<WrapperMvpFragment> list = new ArrayList<>(); // 存放fragment列表
	/**
	 * Last scroll state reported by a child page; a repeat of the same state is ignored.
	 */
	public boolean thisScrolled;
    /**
     * False while the red button's slide animation runs; animateRedIcon clears it and the slide's
     * end sets it again.
     */
    public boolean openAnimation = true;
    private ViewPager.OnPageChangeListener pageChangeListener;
    @Override
    public void loadData(Bundle savedInstanceState) {
        // Online, the server list is always fetched. Offline, the cached channel list is shown if
        // there is one; with no cache a request is sent anyway.
        if (isNetworkConnected())
            getData();
        else {
            // Ends the loading state here because the cached path gets no server reply.
            processShowContentView();
            String categoryData = mmkv.decodeString("channel", "");
            if (!TextUtils.isEmpty(categoryData)) {
                finallyData = JSON.parseArray(categoryData, CategoryVo.DataBean.class);
                init();
                initTitleIndicator();
            } else {
                getData();
            }

        }
    }

    @Override
    public boolean isLazyLoad() {
        // Not lazy, so loadData runs as soon as the fragment loads instead of waiting to be
        // visible.
        return false;
    }

    /**
     * 调用判断网络情况
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isAvailable();
        }
        return false;
    }

    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/news/get_category_list.html", new RequestHeaderBuilder().build(), null, CategoryVo.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_head_lines;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The red ad button is shown only when ad_app_video_status is 1; its background is an
        // AnimationDrawable, which is started here.
        if (WrapperApplication.getConfigs().ad_app_video_status == 1) {
            rlRed.setVisibility(View.VISIBLE);
            ((AnimationDrawable) ivRedImg.getBackground()).start();
        } else {
            rlRed.setVisibility(View.GONE);
        }
    }

    //初始化adapter
    private void init() {
        // Old page views are removed before the new adapter is set, and the old page listener is
        // removed so that repeated rebuilds keep only one listener updating
        // viewPageShowCategory_id.
        tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(), initFragment());
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(tabAdapter);
        mViewPager.setOffscreenPageLimit(3);
        if (pageChangeListener != null) mViewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // position indexes finallyData, which holds only while the pages were built from
                // that same list.
                viewPageShowCategory_id = finallyData.get(position).category_id;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);

    }

    //初始化fragment
    private ArrayList<WrapperMvpFragment> initFragment() {
        // The shared list is cleared so a rebuild does not append to old fragments; resetChannel
        // looks fragments up in it by tab position.
        list.clear();
        titles = new String[finallyData.size()];
        if(viewPageShowCategory_id == -1) {
            viewPageShowCategory_id = finallyData.get(0).category_id;
        }
        for (int i = 0; i < finallyData.size(); i++) {
            // Each page gets this fragment as its ScrollStateListener, which is how onScrollState
            // is called.
            list.add(NewsFragmentV2.newInstance(finallyData.get(i).category_id, this));
            titles[i] = finallyData.get(i).cate_name;
        }
        return list;
    }

    //初始化顶部indicator
    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // With adjust mode off, titles keep their own widths and the bar scrolls instead of
        // sharing the width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerIndicator getIndicator(Context context) {
                //底部Indicator
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtil.dp(30));
                indicator.setYOffset(DensityUtil.dp(8));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //顶部Tab
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[index]);

                colorTransitionPagerTitleView.setPadding(20, 0, 20, 0);
                // The unit is pixels, so the size is converted from sp first.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp(34));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textMinor));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager, and the ViewPagerHelper binding below
                        // moves the indicator to match.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        //最后通过 ViewPagerHelper 类将 MagicIndicator 和 ViewPager 绑定起来
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    //属性回调监听
    @Override
    public void showContentView(String urlKey, BaseVo source) {
        // Only category list replies are handled; other keys are ignored, and the base
        // showContentView is not called.
        if (urlKey.contains("api/news/get_category_list.html")) {
            categoryVo = (CategoryVo) source;
            setData();
        }
    }

    public static WrapperMvpFragment newInstance() {
        HeadlinesFragment fragment = new HeadlinesFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void showVerifyPasswordDialog() {
        DialogFragment dialogFragment = EditChannelDialog.newInstance(this::editChannel);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getChildFragmentManager(), "HomeFragment");
    }


    private void setData() {
        // An empty or missing response leaves finallyData unchanged and rebuilds nothing.
        if (categoryVo == null || categoryVo.data == null || categoryVo.data.size() == 0) {
            return;
        }
        finallyData = new ArrayList<>();
        //获取本地分类
        String categoryData = mmkv.decodeString("channel", "");
        // With no cache, or while the modified_Classification_consulting flag is false, the server
        // order is used as is.
        if (TextUtils.isEmpty(categoryData) || !mmkv.decodeBool("modified_Classification_consulting")) {
            //本地无修改过的频道时，原接口数据展示
            finallyData.addAll(categoryVo.data);
        } else {
            //比对频道以缓存数据为准，删除后台无此数据的内容
            List<CategoryVo.DataBean> list = JSON.parseArray(categoryData, CategoryVo.DataBean.class);
            if (list != null && list.size() != 0) {
                // First pass: each cached entry is kept only if the server still has its id, and
                // it takes the server's current name.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isExist = false;
                    for (int j = 0; j < categoryVo.data.size(); j++) {
                        if (list.get(i).category_id == categoryVo.data.get(j).category_id) {
                            list.get(i).cate_name = categoryVo.data.get(j).cate_name;
                            list.get(i).isExist = true;
                        }
                    }
                }
                //比对新添加的频道
                for (int i = 0; i < categoryVo.data.size(); i++) {
                    categoryVo.data.get(i).isExist = false;
                    categoryVo.data.get(i).index = i;
                    for (int j = 0; j < list.size(); j++) {
                        if (categoryVo.data.get(i).category_id == list.get(j).category_id) {
                            categoryVo.data.get(i).isExist = true;
                        }
                    }
                }

            }
            //获取删除数据
            for (int i = (list.size() - 1); i >= 0; i--) {
                if (!list.get(i).isExist) {
                    list.remove(i);
                }
            }
            //获取新增数据
            for (int i = (categoryVo.data.size() - 1); i >= 0; i--) {
                if (categoryVo.data.get(i).isExist) {
                    categoryVo.data.remove(i);
                }
            }

            //按照新增添加位置，进行添加
            finallyData.addAll(list);

            // Example: cache [A, C], server [A, B, C]. B is new with index 1, so it goes in at 1,
            // giving [A, B, C]; an index past the end is appended instead.
            for (int i = 0; i < categoryVo.data.size(); i++) {
                CategoryVo.DataBean value = categoryVo.data.get(i);
                if(value.index <= finallyData.size()){
                    finallyData.add(value.index, value);

                }else{
                    finallyData.add(value);
                }
            }
        }

        //自定义添加推荐分类
        CategoryVo.DataBean mCategory_data = new CategoryVo.DataBean();
        mCategory_data.category_id = -1;
        mCategory_data.cate_name = "推荐";
        finallyData.add(0, mCategory_data);
        //将自定义频道缓存
        String strList = new Gson().toJson(finallyData);
        // This cache is what loadData reads offline and what resetChannel reloads.
        mmkv.encode("channel", strList);
        init();
        initTitleIndicator();
    }


    @Subscribe
    public void onMemberEvent(MemberEvent event) {
        // Posted to the main thread because resetChannel rebuilds views.
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                resetChannel();
            }
        });
    }

    @Override
    public void editChannel(boolean flag) {
        // The dialog passes true only when the channels changed, and only then are the tabs
        // rebuilt from the cache.
        if (flag)
            resetChannel();
    }

    @OnClick({R.id.rl_red, R.id.iv_screening})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_screening: //频道排序
                showVerifyPasswordDialog();
                break;
            case R.id.rl_red:
                AppHelper.openWebView(_mActivity, "", WrapperApplication.getConfigs().ad_app_video_url);
                break;
        }
    }

    @Override
    public void onScrollState(boolean state) {
        if(thisScrolled == state){
            return;
        }
        thisScrolled = state;
        if (openAnimation) {
            animateRedIcon(state);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateRedIcon(state);
                }
            },800);
        }
    }

    //频道重置顺序
    private void resetChannel() {
        // Rebuilds from the cache that the dialog or setData wrote; a null parse changes nothing.
        List<CategoryVo.DataBean> newlist = JSON.parseArray(mmkv.decodeString("channel", ""), CategoryVo.DataBean.class);
        if (newlist == null) {
            return;
        }
        finallyData.clear();
        finallyData.addAll(newlist);
        init();
        initTitleIndicator();
        // Returns to the tab of the category shown before, if it still exists, and passes result
        // code 2 to that page's fragment; otherwise no tab is chosen here.
        for(int i = 0 ;i<finallyData.size();i++){
            if(finallyData.get(i).category_id == viewPageShowCategory_id){
                mViewPager.setCurrentItem(i);
                list.get(i).onActivityResult(0,2,null);
                break;
            }
        }
    }

    private void animateRedIcon(boolean state) {
        openAnimation = false;
        rlRed.clearAnimation();
        ivRedImg.clearAnimation();
        TranslateAnimation translateAnimation;
        // Hiding slides the button 100 px right over 500 ms, fades the icon to 0.8, and sets the
        // background alpha to 220 after 690 ms.
        if (state) {//隐藏
            translateAnimation = new TranslateAnimation(0, 100, 0, 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivRedImg.getBackground().setAlpha(220);
                }
            }, 690);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.8f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            ivRedImg.setAnimation(alphaAnimation);
            alphaAnimation.startNow();
        } else {//显示
            // Showing slides back from 100 px, restores full background alpha at once and fades
            // the icon from 0.8 to 1 over 800 ms.
            translateAnimation = new TranslateAnimation(100, 0, 0, 0);
            ivRedImg.getBackground().setAlpha(255);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 790);

            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1f);
            alphaAnimation.setDuration(800);
            animationSet.addAnimation(alphaAnimation);
            ivRedImg.startAnimation(animationSet);


        }
        translateAnimation.setDuration(500);
        rlRed.setAnimation(translateAnimation);
        translateAnimation.setFillEnabled(true);
        // Fill-after keeps the button at the slide's end position instead of jumping back.
        translateAnimation.setFillAfter(true);
        translateAnimation.startNow();
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Allows the next state change in onScrollState to animate without the 800 ms
                // wait.
                openAnimation = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
}
