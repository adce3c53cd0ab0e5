/*
 * Shows the home news screen: paged channel tabs, a search hint, a city and weather label and a
 * floating red-packet button. Channels come from the category endpoint or, offline, from the MMKV
 * "channel" cache; setData merges them with the user's saved order and writes them back. init and
 * initTitleIndicator must then run in that order, because the indicator reads the titles array
 * that init fills. finallyData, list and titles stay index-aligned, and viewPageShowCategory_id
 * remembers the selected channel so resetChannel can restore it. A one-shot location fix from the
 * map SDK triggers a weather request, and scroll reports from child pages slide the red-packet
 * button out and back.
 */
package com.quavelio.quavelio.module.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easyder.wrapper.base.adapter.FragmentDreamAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mmkv.MMKV;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.NetBroadcastReceiver;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.ui.EditChannelDialog;
import com.quavelio.quavelio.module.home.ui.NewsFragment;
import com.quavelio.quavelio.module.home.ui.SearchActivity;
import com.quavelio.quavelio.module.home.ui.SelLiveOrVideoDialog;
import com.quavelio.quavelio.module.home.vo.CategoryVo;
import com.quavelio.quavelio.module.home.vo.WeatherVo;
import com.quavelio.quavelio.module.live.LookLiveActivity;

import java.util.ArrayList;
import java.util.List;

import common.util.base.thread.ThreadUtil;
import app.config.AppHelper;
import common.app.core.event.im.ChannelResetEvent;
import app.config.event.model.MemberEvent;
import app.config.request.FormParams;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends WrapperStatusFragment<CommonPresenter> implements EditChannelDialog.EditChannelCallback, NetBroadcastReceiver.NetStateListener, TencentLocationListener, LocationSource, NewsFragment.ScrollStateListener {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.ll_def_head)
    public LinearLayout lldefHead;
    @BindView(R.id.ll_head_v2)
    public LinearLayout llHeadV2;
    @BindView(R.id.ll_search_title)
    public LinearLayout llSearchTitle;
    @BindView(R.id.tv_search_title)
    public TextView tvSearchTitle;
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    @BindView(R.id.iv_red_img)
    public ImageView ivRedImg;
    @BindView(R.id.rl_red)
    public RelativeLayout rlRed;
    /**
     * Ordered channel list backing the pager; entry i is page i and titles[i], so any change must
     * be followed by init to keep them aligned.
     */
    public List<CategoryVo.DataBean> finallyData = new ArrayList<>();
    /**
     * Page fragments built by initFragment in finallyData order; resetChannel indexes it with the
     * same position it finds in finallyData.
     */
    public ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    public String hotSearch;//热搜词
    public MMKV mmkv = WrapperApplication.getMMKV();
    /**
     * Category id of the selected page, updated in onPageSelected and used by resetChannel to
     * reselect the same channel after a rebuild; -1 also equals the id of the prepended
     * recommended entry.
     */
    public int viewPageShowCategory_id = -1;//viewPage 显示的频道id
    /**
     * Tab captions, rebuilt by initFragment and read by the navigator adapter in
     * initTitleIndicator.
     */
    public String[] titles;
    public ConfigsVo configsVo = WrapperApplication.getConfigs();
    public CategoryVo categoryVo;
    public FragmentDreamAdapter tabAdapter;
    /**
     * Kept so init can detach the previous listener before adding a new one on each rebuild.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TencentMap tencentMap;
    public SupportMapFragment supportMapFragment;
    /**
     * Last fix from onLocationChanged, sent as lng/lat by getWeather; stays 0.0 until a fix
     * arrives.
     */
    public double Longitude;
    public double Latitude;
    public TencentLocationManager locationManager;
    public TencentLocationRequest locationRequest;
    public LocationSource.OnLocationChangedListener locationChangedListener;

    public SelLiveOrVideoDialog fragment;

    /**
     * Picks the home screen variant from the app_home_mode config: 1, 2 and 3 delegate to the V1,
     * V2 and V3 factories, while 4 and every other value return a plain HomeFragment.
     */
    public static WrapperStatusFragment newInstance() {
        int app_home_mode = WrapperApplication.getConfigs().app_home_mode;
        if (app_home_mode == 1) {
            return HomeFragmentV1.newInstance();
        } else if (app_home_mode == 2) {
            return HomeFragmentV2.newInstance();
        } else if (app_home_mode == 3) {
            return HomeFragmentV3.newInstance();
        } else if (app_home_mode == 4) {
            return new HomeFragment();
        }
        return new HomeFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // open_live equal to 1 shows the second header and hides the default one; any other value
        // does the reverse.
        if (configsVo.open_live == 1) {
            lldefHead.setVisibility(View.GONE);
            llHeadV2.setVisibility(View.VISIBLE);
        } else {
            lldefHead.setVisibility(View.VISIBLE);
            llHeadV2.setVisibility(View.GONE);
        }

        // Alpha 60 out of 255 makes the search bar background mostly transparent.
        llSearchTitle.getBackground().setAlpha(60);
        initConfigsVo();
        // The receiver is registered on the activity, so onDestroyView must unregister it before
        // the view goes away.
        receiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        _mActivity.registerReceiver(receiver, intentFilter);//注册监听广播
        receiver.setListener(this::netContent);//设置网络回调

        //获取地图
        fm = getChildFragmentManager();
        // The map comes from a child fragment declared in the layout; it must be fetched before
        // initLocation, which calls into tencentMap.
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = supportMapFragment.getMap();

        initLocation();

        // When the video ad is enabled the red-packet frame animation starts and the button
        // becomes visible; otherwise it stays hidden and no animation runs.
        if (WrapperApplication.getConfigs().ad_app_video_status == 1) {
            ((AnimationDrawable) ivRedImg.getBackground()).start();
            rlRed.setVisibility(View.VISIBLE);
        } else {
            rlRed.setVisibility(View.GONE);
        }
    }

    public FragmentManager fm;

    private NetBroadcastReceiver receiver;

    @Override
    public void onDestroyView() {
        // The null check and reset stop a second unregister, which Android rejects with an
        // exception for a receiver that is not registered.
        if (receiver != null) {
            _mActivity.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Online, the category list is always fetched and the result arrives in showContentView.
        // Offline, the cached channel JSON is shown straight away; if there is no cache, the
        // request is still sent.
        if (isNetworkConnected()) {
            getData();
        } else {
            processShowContentView();//先展示缓存数据
            String decodeString = mmkv.decodeString("channel", "");
            if (!TextUtils.isEmpty(decodeString)) {
                finallyData = JSON.parseArray(decodeString, CategoryVo.DataBean.class);
                init();
                initTitleIndicator();
            } else {
                getData();
            }
        }
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_home;
    }

    /**
     * False while a slide animation of the red-packet button runs; it is reset in the animation's
     * end callback, and onScrollState uses it to decide whether to delay the next slide.
     */
    public boolean openAnimation = true;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        try {
            // Reapplied on every return to visibility so the status bar uses light text over this
            // screen; any failure is swallowed and the bar stays as it was.
            ImmersionBar.with(this).statusBarView(statusBarView)
                    .statusBarDarkFont(false).init();
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.iv_screening, R.id.tv_live, R.id.tv_temperature, R.id.iv_release, R.id.ll_search_title, R.id.iv_search, R.id.rl_red})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_live:
                startActivity(LookLiveActivity.getIntent(_mActivity));
                _mActivity.overridePendingTransition(0, 0);
                break;
            // Tapping the city label posts a channel reset event and blanks the cached channel
            // JSON, so the next offline load falls back to a network fetch.
            case R.id.tv_temperature:
                EventBus.getDefault().post(new ChannelResetEvent());
                mmkv.encode("channel", "");
                break;
            case R.id.ll_search_title:
            case R.id.iv_search:
                startActivity(SearchActivity.getIntent(_mActivity, 4));
                break;
            // Despite the helper's name, this opens the channel editing dialog, whose callback is
            // editChannel.
            case R.id.iv_screening:
                showVerifyPasswordDialog();
                break;
            case R.id.rl_red:
                AppHelper.openWebView(_mActivity, "", WrapperApplication.getConfigs().ad_app_video_url);
                break;
            // Publishing needs a signed-in user, so guests are sent to login instead of the live
            // or video chooser.
            case R.id.iv_release:
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                } else {
                    showSelectedLiveOrVideoDialog();
                }
                break;
        }
    }

    /**
     * 初始化TabLayout等
     */
    private void init() {
        // initFragment runs first, inside the adapter argument, and refills list and titles from
        // finallyData before the pager is reset.
        tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(), initFragment());
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(tabAdapter);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        mViewPager.setOffscreenPageLimit(3);//设置预加载的页面数
        // Without removal each rebuild would stack another listener on the pager.
        if (pageChangeListener != null) mViewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position maps straight into finallyData because the adapter pages were built
                // from it in the same order.
                viewPageShowCategory_id = finallyData.get(position).category_id;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void initConfigsVo() {
        // A missing config gives an empty search hint.
        hotSearch = configsVo == null ? "" : configsVo.hot_search;
        tvSearchTitle.setText(hotSearch);
        // Shows the city cached by the last weather response; the temperature is not restored
        // here, only the city.
        String city_name = WrapperApplication.getMMKV().decodeString("city_name");
        tvTemperature.setText(TextUtils.isEmpty(city_name) ? "" : city_name);
    }

    @Override
    public void showContentView(String path, BaseVo baseVo) {
        super.showContentView(path, baseVo);
        // Responses are routed by request path: the category list rebuilds the tabs, and the
        // weather response fills the label and caches city and temperature.
        if (path.contains("api/news/get_category_list.html")) {
            categoryVo = (CategoryVo) baseVo;
            setData();
        } else if (path.contains("api/common/get_weather_info.html")) {
            WeatherVo weatherVo = (WeatherVo) baseVo;
            // Displays the city and temperature on two lines, for example a city name, a newline
            // and then the temperature string.
            tvTemperature.setText(String.format("%1$s\n%2$s", weatherVo.city_name, weatherVo.temperature));
            mmkv.encode("city_name", weatherVo.city_name);
            mmkv.encode("temperature", weatherVo.temperature);
        }
    }

    /**
     * 初始化titles,Fragment
     */
    private ArrayList<WrapperMvpFragment> initFragment() {
        list.clear();
        titles = new String[finallyData.size()];
        // Only the first build picks a default: the id of the first entry. After setData that
        // entry is the recommended one with id -1, so the value stays -1 and still matches index
        // 0.
        if (viewPageShowCategory_id == -1) {
            viewPageShowCategory_id = finallyData.get(0).category_id;
        }
        for (int i = 0; i < finallyData.size(); i++) {
            // This fragment, which implements NewsFragment.ScrollStateListener, is handed to each
            // page along with its category id.
            NewsFragment newsFragment = NewsFragment.newInstance(finallyData.get(i).category_id, this);
            list.add(newsFragment);
            titles[i] = finallyData.get(i).cate_name;
        }
        return list;
    }


    /**
     * 分类频道接口
     */
    private void getData() {
        // Runs without a loading dialog; the result comes back through showContentView.
        presenter.setNeedDialog(false);
        presenter.postData("api/news/get_category_list.html", new RequestHeaderBuilder().build(), null, CategoryVo.class);
    }

    /**
     * 获取天气信息
     */
    private void getWeather() {
        // Uses whatever Latitude and Longitude hold at call time, which onLocationChanged sets
        // just before calling this.
        presenter.setNeedDialog(false);
        presenter.postData("api/common/get_weather_info.html", new RequestHeaderBuilder().build(), new FormParams().put("lat", Latitude).put("lng", Longitude).build(), WeatherVo.class);
    }

    /**
     * 编辑弹框的回调
     *
     * @param isChange
     */
    @Override
    public void editChannel(boolean isChange) {
        // Only a changed channel set triggers a rebuild from the cache; closing the dialog without
        // changes leaves the pager untouched.
        if (isChange) resetChannel();
    }

    /**
     * 生成顶部标题
     */
    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // Non-adjust mode lets tabs keep their own width and scroll, rather than sharing the bar
        // width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads titles as it is at call time, so init must have run first.
                return titles.length;
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed scaled width set next, not at the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.scaleSize(30));
                indicator.setYOffset(DensityUtil.scaleSize(8));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setPadding(20, 0, 20, 0);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.scaleTextSize(34));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textMinor));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures index per title, so tapping a tab jumps the pager to the same
                        // position.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Links scroll and selection between the indicator and the pager so the underline follows
        // swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as disconnected; otherwise the result is the network's
        // availability flag.
        if (activeNetwork != null) {
            return activeNetwork.isAvailable();
        }
        return false;
    }

    @Override
    public void onStatusUpdate(String flag, int networkState, String e) {
    }

    @Override
    public void netContent(boolean isConnected) {

    }

    /**
     * 重置频道布局
     */
    private void resetChannel() {
        // Rebuilds from the cached JSON, not from the last server response, so changes saved by
        // the edit dialog or other writers take effect.
        String channelStr = mmkv.decodeString("channel", "");
        List<CategoryVo.DataBean> finallyDataNew = JSON.parseArray(channelStr, CategoryVo.DataBean.class);
        // If parsing yields null, the current tabs and selection are left as they are.
        if (finallyDataNew == null) {
            return;
        }
        finallyData.clear();
        finallyData.addAll(finallyDataNew);
        init();
        initTitleIndicator();
        // Reselects the previously shown channel by id. If it no longer exists, no page is
        // selected explicitly. On a match, that page's onActivityResult is called with request
        // code 0 and result code 2.
        for (int i = 0; i < finallyData.size(); i++) {
            if (finallyData.get(i).category_id == viewPageShowCategory_id) {
                mViewPager.setCurrentItem(i);
                list.get(i).onActivityResult(0, 2, null);
                break;
            }
        }
    }

    private void setData() {
        // On an empty or missing response this returns without changing finallyData or
        // rebuilding the pager, so the old tabs stay on screen.
        if (categoryVo == null || categoryVo.data == null || categoryVo.data.size() == 0) {
            return;
        }
        // A new list replaces finallyData, so earlier references to the old list no longer see
        // updates.
        finallyData = new ArrayList<>();
        String channelStr = "";
        channelStr = mmkv.decodeString("channel", "");
        List<CategoryVo.DataBean> finallyDataNew;//频道管理
        // The saved order is used only when a cache exists and the
        // modified_Classification_consulting flag is set; otherwise the server order is taken as
        // is.
        if (!TextUtils.isEmpty(channelStr) && mmkv.decodeBool("modified_Classification_consulting")) {//看之前是否对频道做过管理
            finallyDataNew = JSON.parseArray(channelStr, CategoryVo.DataBean.class);
            if (finallyDataNew != null && finallyDataNew.size() != 0) {
                // Marks each saved channel as present if the server still returns its id, copying
                // the server name so renamed channels update. The saved list carries the id -1
                // recommended entry from the last save; it is dropped below unless the server also
                // returns -1.
                for (int i = 0; i < finallyDataNew.size(); i++) {
                    finallyDataNew.get(i).isExist = false;
                    for (int j = 0; j < categoryVo.data.size(); j++) {
                        if (finallyDataNew.get(i).category_id == categoryVo.data.get(j).category_id) {
                            finallyDataNew.get(i).cate_name = categoryVo.data.get(j).cate_name;
                            finallyDataNew.get(i).isExist = true;
                        }
                    }//筛选出在服务器上存在的用户选择频道
                }
                // Marks server channels the user already has and records each one's server
                // position in index, which is used later to insert new channels.
                for (int i = 0; i < categoryVo.data.size(); i++) {
                    categoryVo.data.get(i).isExist = false;
                    categoryVo.data.get(i).index = i;
                    for (int j = 0; j < finallyDataNew.size(); j++) {
                        if (categoryVo.data.get(i).category_id == finallyDataNew.get(j).category_id) {
                            categoryVo.data.get(i).isExist = true;
                        }
                    }//筛选出在服务器上新增的频道
                }//服务上获取的频道
            }
            // Walks backwards so removals do not shift the indices still to be visited.
            for (int i = finallyDataNew.size() - 1; i >= 0; i--) {
                if (!finallyDataNew.get(i).isExist) {
                    finallyDataNew.remove(i);
                }
            }//删除服务器上没的频道

            // After this loop the server list holds only channels that are new to the user.
            for (int i = categoryVo.data.size() - 1; i >= 0; i--) {
                if (categoryVo.data.get(i).isExist) {
                    categoryVo.data.remove(i);
                }
            }//删除用户已有的频道
            finallyData.addAll(finallyDataNew);//添加用户频道
            // Each new channel goes back at its server position, or at the end if that is past the
            // list. Example: saved [1,2,3], server [1,3,4]: 2 is dropped, giving [1,3]; 4 has
            // index 2 and 2 is at most size 2, so the result is [1,3,4].
            for (int i = 0; i < categoryVo.data.size(); i++) {
                CategoryVo.DataBean dataBean = categoryVo.data.get(i);
                if (dataBean.index <= finallyData.size()) {
                    finallyData.add(dataBean.index, dataBean);
                } else {
                    finallyData.add(dataBean);
                }
            }//添加新增频道
        } else {
            finallyData.addAll(categoryVo.data);
        }//没有对频道管理过
        // A synthetic recommended tab with id -1 is always placed first, after merging, so server
        // indices count positions without it.
        CategoryVo.DataBean dataBean = new CategoryVo.DataBean();
        dataBean.category_id = -1;
        dataBean.cate_name = "推荐";
        finallyData.add(0, dataBean);

        // The merged list, including the recommended tab, becomes the new cache that loadData and
        // resetChannel read back with fastjson.
        Gson gson = new Gson();
        String json = gson.toJson(finallyData);
        mmkv.encode("channel", json);
        init();
        initTitleIndicator();
    }

    @Subscribe
    public void onMemberEvent(MemberEvent event) {
        // Event delivery thread is not guaranteed to be the UI thread, and resetChannel rebuilds
        // views, so the work is posted to the main thread.
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                resetChannel();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 refreshes the search hint and the cached city label.
        if (resultCode == 1) {
            initConfigsVo();
        }
    }

    private void showVerifyPasswordDialog() {
        DialogFragment dialogFragment = EditChannelDialog.newInstance(this::editChannel);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getChildFragmentManager(), "HomeFragment");
    }

    private void showSelectedLiveOrVideoDialog() {
        // The chooser dialog is kept in a field; both dialogs share the same fragment tag.
        fragment = SelLiveOrVideoDialog.newInstance();
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getChildFragmentManager(), "HomeFragment");
    }

    private void initLocation() {
        // Coordinates are requested in GCJ-02 with a 3000 ms update interval.
        locationManager = TencentLocationManager.getInstance(_mActivity);
        // 设置坐标系为 gcj-02
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(3000);
        // 将request和locationListener传递给地图SDK实现定位回调
        tencentMap.setLocationSource(this);
        // 打开自身位置可视化
        tencentMap.setMyLocationEnabled(true);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Updates are delivered on the calling thread's looper to onLocationChanged.
        locationChangedListener = listener;
        locationManager.requestLocationUpdates(locationRequest, this,
                Looper.myLooper());
    }

    @Override
    public void deactivate() {
        // Stops updates and drops the manager and request; after this, a later activate has no
        // manager to use.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Coordinates are stored before the weather request, because getWeather reads these
        // fields.
        Latitude = tencentLocation.getLatitude();
        Longitude = tencentLocation.getLongitude();
        String str = "";
        str += Latitude + "//";
        str += Longitude + "";
        str += tencentLocation.getCity() + "";
        str += tencentLocation.getAddress() + "";
        if (isNetworkConnected()) {
            getWeather();
        }
        // Stopping after the first callback makes location a one-shot fetch per screen, so weather
        // is requested at most once per activation.
        deactivate();
    }

    @Override
    public void onScrollState(boolean isMove) {
        // Only changes of scroll state act, so repeated reports of the same state do nothing.
        if (thisScrolled != isMove) {
            thisScrolled = isMove;
            if (openAnimation) {
                translation(isMove);
            } else {
                // While a slide is still running, the next slide waits 800 ms rather than clearing
                // the running one at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        translation(isMove);
                    }
                }, 800);
            }
        }
    }

    /**
     * Last scroll state passed to onScrollState; starts false, meaning the button is in place.
     */
    public boolean thisScrolled;

    private void translation(boolean isOpen) {
        //创建平移动画的对象
        openAnimation = false;
        rlRed.clearAnimation();
        TranslateAnimation animation = null;
        if (isOpen) {
            // Absolute pixel offsets: sliding out moves the button 100 px to the right. The image
            // background drops to alpha 220 after 690 ms, near the end of the 800 ms fade from 1
            // to 0.8.
            animation = new TranslateAnimation(0f, 100f, 0f, 0f);//左-右
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivRedImg.getBackground().setAlpha(220);
                }
            }, 800 - 110);
            //创建一个AlphaAnimation对象，透明度从1到0.8
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.8f);
            alphaAnimation.setDuration(800);
            ivRedImg.startAnimation(alphaAnimation);
        } else {
            // Sliding back moves it from +100 px to 0, restores full background alpha at once and
            // fades the image from 0.8 back to 1.
            animation = new TranslateAnimation(100f, 0f, 0f, 0f);//右-左
            ivRedImg.getBackground().setAlpha(255);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 800 - 10);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1);
            alphaAnimation.setDuration(800);
            ivRedImg.startAnimation(alphaAnimation);
        }
        animation.setDuration(500);//设置动画持续时间
        rlRed.setAnimation(animation);
        // Fill-after keeps the button at its end offset after the 500 ms run, so a slid-out button
        // stays out until the reverse slide.
        animation.setFillEnabled(true);//使其可以填充效果从而不回到原地
        animation.setFillAfter(true);//不回到起始位置
        animation.startNow();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                openAnimation = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
