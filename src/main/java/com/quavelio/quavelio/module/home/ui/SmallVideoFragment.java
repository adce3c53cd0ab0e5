/*
 * Builds the small-video channel tabs: one child page per category, with a scrolling title bar
 * above a ViewPager. The category list comes from get_category_list.html, or from the
 * "small_video" JSON cached in MMKV when offline. setData merges the server list into the user's
 * saved order, puts three fixed tabs (-1, -2 city, -3 follow) in front, and caches the result.
 * init and initTitleIndicator then build the pages and titles from finallyData, which stays
 * index-aligned with titles and list. Editing channels reloads the cache and the selected page,
 * and resultCode 20 renames the city tab.
 */
package com.quavelio.quavelio.module.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.quavelio.quavelio.videoplayer.vo.VideoVo;

import java.util.ArrayList;
import java.util.List;

import app.config.request.RequestHeaderBuilder;
import app.config.event.model.MemberEvent;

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

import lib.common.base.ui.util.DensityUtil;
import ui.kit.base.style.ThemeColors;

import common.util.base.thread.ThreadUtil;

public class SmallVideoFragment extends WrapperStatusFragment<CommonPresenter> implements EditChannelDialog.EditChannelCallback {

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;

    /**
     * Rebuilt by initTitleIndicator; onActivityResult gives it a new adapter so that a changed
     * title is shown.
     */
    public CommonNavigator titleNavigator;
    public FragmentDreamAdapter tabAdapter;
    public VideoVo videoVo;
    /**
     * Index i matches finallyData.get(i) and list.get(i); initFragment fills it.
     */
    public String[] titles;
    public MMKV mmkv = WrapperApplication.getMMKV();
    public List<VideoVo.DataBean> finallyData;
    /**
     * -1 means that no page has been selected yet. onPageSelected keeps it current so that
     * resetChannel can return to the same category after a rebuild.
     */
    public int viewPageShowCategory_id = -1;
    /**
     * Cleared and refilled on every rebuild, so the pager's fragments always match finallyData.
     */
    public ArrayList<WrapperMvpFragment> list = new ArrayList<>();

    public double Latitude;
    public double Longitude;

    /**
     * Reads titles each time it is asked, so a changed title only shows once the navigator gets a
     * new adapter or is notified.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // In exact mode the line is 30dp wide and sits 8dp off its offset, drawn in the
                // theme color.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(DensityUtil.dp(30));
                linePagerIndicator.setYOffset(DensityUtil.dp(8));
                linePagerIndicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setPadding(20, 0, 20, 0);
                // DensityUtil.sp(34) gives a pixel value, so the size is set in COMPLEX_UNIT_PX.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp(34));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textMinor));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));

                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that index; ViewPagerHelper moves the
                        // indicator back as the page changes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        };
    }

    /**
     * Sends no form parameters and no dialog; the response arrives in showContentView, which calls
     * setData.
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/video/get_category_list.html",
                new RequestHeaderBuilder().build(),
                null, VideoVo.class);
    }

    private void init() {
        // finallyData must be filled before this call, because initFragment builds the pages from
        // it.
        tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(), initFragment());
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(tabAdapter);
        //设置默认页面的数量
        mViewPager.setOffscreenPageLimit(3);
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
     * finallyData must hold at least one entry, because get(0) is read when no page is selected.
     * Category -3 becomes a FocusFragment and -2 a CityFragment with the coordinates from the
     * arguments; any other id becomes a SmallVideoChildFragment.
     */
    private ArrayList<WrapperMvpFragment> initFragment() {
        list.clear();
        titles = new String[finallyData.size()];

        if (viewPageShowCategory_id == -1) {
            viewPageShowCategory_id = finallyData.get(0).category_id;
        }

        for (int i = 0; i < finallyData.size(); i++) {
            if (finallyData.get(i).category_id == -3) {
                list.add(FocusFragment.newInstance(finallyData.get(i).category_id));
            } else if (finallyData.get(i).category_id == -2) {
                // Bundle.getDouble returns 0.0 when the coordinates were not given, which is the
                // case for the newInstance without arguments.
                list.add(CityFragment.newInstance(2, getArguments().getDouble("Latitude"), getArguments().getDouble("Longitude")));
            } else {
                list.add(SmallVideoChildFragment.newInstance(finallyData.get(i).category_id));
            }
            titles[i] = finallyData.get(i).cate_name;
        }
        return list;
    }

    private void initTitleIndicator() {
        titleNavigator = new CommonNavigator(_mActivity);
        // With adjust mode off, titles keep their own widths and the bar scrolls instead of
        // squeezing every tab into the screen width.
        titleNavigator.setAdjustMode(false);
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_small_video;
    }


    public static WrapperMvpFragment newInstance() {
        SmallVideoFragment fragment = new SmallVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void editChannel(boolean isRefresh) {
        if (isRefresh) {
            resetChannel();
        }
    }

    /**
     * Rebuilds everything from the cached list. If the cache does not parse, nothing changes.
     * Afterwards it selects the page whose category matches viewPageShowCategory_id and sends that
     * page resultCode 2, which makes a SmallVideoChildFragment reload. If that category is gone,
     * no page is selected here.
     */
    private void resetChannel() {
        List<VideoVo.DataBean> datas = JSON.parseArray(mmkv.decodeString("small_video", ""), VideoVo.DataBean.class);
        if (datas == null) {
            return;
        }
        if (finallyData == null) {
            finallyData = new ArrayList<>();
        }
        finallyData.clear();
        finallyData.addAll(datas);
        init();
        initTitleIndicator();
        for (int i = 0; i < finallyData.size(); i++) {
            if (finallyData.get(i).category_id == viewPageShowCategory_id) {
                mViewPager.setCurrentItem(i);
                list.get(i).onActivityResult(0, 2, null);
                break;
            }
        }
    }

    /**
     * Cached entries still in the server list are kept in the saved order and take the server's
     * names; the others are dropped. Server entries not in the cache are inserted at their server
     * index. Example: cache [1,2,3] and server [2,4,3] give [2,3], then 4 is inserted at index 1
     * to give [2,4,3]. The fixed entries from the previous cache are dropped here, unless the
     * server has the same ids, and are added again below.
     */
    private void setData() {
        finallyData = new ArrayList<>();
        if (videoVo != null && videoVo.data != null && videoVo.data.size() != 0) {
            String data = mmkv.decodeString("small_video", "");
            // The merge only runs when a cache exists and the modified flag is set; otherwise the
            // server order is used as it is.
            if (!TextUtils.isEmpty(data) && mmkv.decodeBool("modified_small_video_classification")) {
                List<VideoVo.DataBean> oldData = JSON.parseArray(data, VideoVo.DataBean.class);

                if (oldData != null && oldData.size() != 0) {

                    for (int i = 0; i < oldData.size(); i++) {
                        oldData.get(i).isExist = false;
                        for (int j = 0; j < videoVo.data.size(); j++) {
                            if (oldData.get(i).category_id == videoVo.data.get(j).category_id) {
                                oldData.get(i).cate_name = videoVo.data.get(j).cate_name;
                                oldData.get(i).isExist = true;
                            }
                        }
                    }
                    for (int i = 0; i < videoVo.data.size(); i++) {
                        videoVo.data.get(i).isExist = false;
                        // index records the entry's position in the full server list, before
                        // entries are removed, and drives the insert further down.
                        videoVo.data.get(i).index = i;
                        for (int j = 0; j < oldData.size(); j++) {
                            if (videoVo.data.get(i).category_id == oldData.get(j).category_id) {
                                videoVo.data.get(i).isExist = true;
                            }
                        }
                    }
                }

                // Both removal loops run backwards, so removing an entry does not shift the
                // indices still to be visited.
                for (int i = oldData.size() - 1; i >= 0; i--) {
                    if (!oldData.get(i).isExist) {
                        oldData.remove(i);
                    }
                }

                for (int i = videoVo.data.size() - 1; i >= 0; i--) {
                    if (videoVo.data.get(i).isExist) {
                        videoVo.data.remove(i);

                    }
                }
                finallyData.addAll(oldData);
                for (int i = 0; i < videoVo.data.size(); i++) {
                    VideoVo.DataBean data2 = videoVo.data.get(i);
                    // An index past the end of the list, which is possible after cached entries
                    // were dropped, appends the entry instead.
                    if (data2.index <= finallyData.size()) {
                        finallyData.add(data2.index, data2);
                    } else {
                        finallyData.add(data2);
                    }
                }
            } else {
                finallyData.addAll(videoVo.data);
            }

            String thisAddressName = mmkv.decodeString("this_address_name");

            VideoVo.DataBean welfareData = new VideoVo.DataBean();
            welfareData.category_id = -3;
            welfareData.cate_name = "关注";
            finallyData.add(0, welfareData);

            VideoVo.DataBean cityData = new VideoVo.DataBean();
            cityData.category_id = -2;
            // The city title is the saved address name if there is one, otherwise the configured
            // local city, otherwise a fixed text; onActivityResult uses the same order.
            if (TextUtils.isEmpty(thisAddressName)) {
                if (!TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)) {
                    cityData.cate_name = WrapperApplication.getConfigs().local_city;
                } else {
                    cityData.cate_name = "同城";
                }
            } else {
                cityData.cate_name = thisAddressName;
            }

            finallyData.add(0, cityData);

            VideoVo.DataBean recommendData = new VideoVo.DataBean();
            recommendData.category_id = -1;
            recommendData.cate_name = "推荐";
            // Each fixed entry is inserted at 0 in reverse order, which leaves -1, -2 and -3 at
            // indices 0, 1 and 2; onActivityResult relies on the city tab being at index 1.
            finallyData.add(0, recommendData);


            String json = new Gson().toJson(finallyData);
            // The cache includes the fixed entries, so the offline path in loadData gets them back
            // without running setData.
            mmkv.encode("small_video", json);

            // Reached only when the server returned at least one category; otherwise the pager is
            // left as it was.
            init();
            initTitleIndicator();
        }

    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // When offline, the cached list is used if there is one; with no cache the request is
        // still tried.
        if (isNetworkConnected()) {
            getData();
        }else{
            processShowContentView();
            String data = mmkv.decodeString("small_video","");
            if(!TextUtils.isEmpty(data))
            {
                finallyData = JSON.parseArray(data,VideoVo.DataBean.class);
                init();
                initTitleIndicator();
            }else{
                getData();
            }
        }
    }

    @Override
    public void showContentView(String methodName, BaseVo model) {
        // Only the category-list response is handled here.
        if (methodName.contains("api/video/get_category_list.html")) {
            videoVo = (VideoVo) model;
            setData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 20 renames title 1 from the address chain and redraws the bar, then passes
        // the result to page 1 when that page is the city category.
        if(resultCode == 20){
            if(titles != null && titles.length >= 2)
            {
                String address_name = WrapperApplication.getMMKV().decodeString("this_address_name","");
                if (!TextUtils.isEmpty(address_name)){
                    titles[1] = address_name;
                }else {
                    if (!TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)){
                        titles[1] = WrapperApplication.getConfigs().local_city;
                    } else {
                        titles[1] = "同城";
                    }
                }

                titleNavigator.setAdapter(commonNavigatorAdapter());
                titleNavigator.getAdapter().notifyDataSetChanged();
            }

            if(titles!= null && list.size() >= 2 && finallyData.size() >= 2 && finallyData.get(1).category_id == -2)
            {
                list.get(1).onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    public static WrapperMvpFragment newInstance(double latitude, double longitude) {
        SmallVideoFragment fragment = new SmallVideoFragment();
        Bundle args = new Bundle();
        args.putDouble("Latitude", latitude);
        args.putDouble("Longitude", longitude);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onMemberEvent(MemberEvent event) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                resetChannel();
            }
        });
    }

    @OnClick(R.id.iv_screening)
    public void onViewClicked(View view) {
        // iv_screening is the only id bound, so this always opens the channel editor.
        switch (view.getId()) {
            case R.id.iv_screening:
                showVerifyPasswordDialog();
                break;
        }
    }

    private void showVerifyPasswordDialog() {
        // The dialog calls editChannel when it finishes; it is shown with the bottom dialog style
        // under the tag "HomeFragment".
        DialogFragment editVideoDialog = EditVideoDialog.newInstance(this::editChannel);
        editVideoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        editVideoDialog.show(getChildFragmentManager(), "HomeFragment");
    }

    /**
     * Returns false when there is no active network.
     */
    public boolean isNetworkConnected(){
        ConnectivityManager mConnectivityManager = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null){
            return mNetworkInfo.isAvailable();
        }
        return false;
    }
}
