/*
 * Runs the home screen: a one-tab pager holding a small-video list, a header chosen by the live
 * and video-posting flags in the app configs, and a location flow that feeds a weather label.
 * initView builds the tabs and indicator, registers a connectivity receiver that onDestroyView
 * removes, finds the map fragment and asks for fine location under request code 36. Once
 * permission is granted, initLocation makes this fragment the map's location source, so updates
 * reach onLocationChanged. A good fix is saved as the local city in the configs and MMKV, triggers
 * a weather request and is passed to the child list as result code 20. Denials are remembered in
 * MMKV so repeated prompts are throttled.
 */
package com.quavelio.quavelio.module.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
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
import com.quavelio.quavelio.module.home.ui.SearchActivity;
import com.quavelio.quavelio.module.home.ui.SelLiveOrVideoDialog;
import com.quavelio.quavelio.module.home.ui.SmallVideoFragment;
import com.quavelio.quavelio.module.home.vo.WeatherVo;
import com.quavelio.quavelio.module.live.LookLiveActivity;
import com.quavelio.quavelio.videoplayer.vo.VideoConfigVo;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConstants;
import common.app.core.event.im.ChannelResetEvent;
import app.config.event.ReleasedVideoEvent;
import app.config.request.FormParams;
import app.config.common.util.PermissionHelper;
import app.config.request.RequestHeaderBuilder;
import app.config.common.util.PermissionHelper;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.util.LocationUtils;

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

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

public class HomeFragmentV2 extends WrapperStatusFragment<CommonPresenter> implements NetBroadcastReceiver.NetStateListener, TencentLocationListener, LocationSource, PermissionHelper.PermissionCallback {

    /**
     * Holds the pager's pages; initFragment replaces it with the same list the TabAdapter gets, so
     * index 0 is always the small-video fragment that onActivityResult and onLocationChanged
     * forward to.
     */
    public ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.ll_head_v2)
    public LinearLayout llHeadV2;
    @BindView(R.id.ll_def_head)
    public LinearLayout lldefHead;

    @BindView(R.id.ll_search_title)
    public LinearLayout llSearchTitle;
    @BindView(R.id.tv_search_title)
    public TextView tvSearchTitle;
    @BindView(R.id.rl_release)
    public RelativeLayout rlRelease;
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    /**
     * Tab labels; must be set before init and initTitleIndicator, which both read its length.
     */
    public String[] titles;
    public TabAdapter tabAdapter;
    public String hotSearch;
    public VideoConfigVo videoConfigVo;
    public MMKV mmkv;
    /**
     * Index of the current page, updated by the pager listener in init.
     */
    public int thisSelectedPosition;
    public ConfigsVo configsVo;
    public TencentMap tencentMap;
    public FragmentManager fm;
    public SupportMapFragment supportMapFragment;
    public TencentLocationManager locationManager;
    public TencentLocationRequest locationRequest;
    /**
     * Last fix coordinates, written in onLocationChanged before getWeather sends them.
     */
    public double Latitude, Longitude;
    /**
     * Built once on first use and reused; onLocationChanged dismisses it when a good fix arrives.
     */
    public BaseDialog positioningDialog;
    public LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Static, so a single permission dialog is shared by all instances; onDestroy clears it so it
     * does not keep the activity's dialog alive.
     */
    public static AlertDialog mPermissionDialog;
    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * Configs are read once here; onReleasedVideoEvent and the location callback later refresh or
     * modify this copy.
     */
    public HomeFragmentV2() {
        mmkv = WrapperApplication.getMMKV();
        configsVo = WrapperApplication.getConfigs();
    }

    public static HomeFragmentV2 newInstance() {
        return new HomeFragmentV2();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_home_v2;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (configsVo.open_submit_video == 0 && configsVo.open_live == 0)
            rlRelease.setVisibility(View.GONE);
        else
            rlRelease.setVisibility(View.VISIBLE);

        // When live is on, the v2 header replaces the default header and the release layout is
        // hidden; otherwise the default header and release layout are shown, so this branch sets
        // the final release visibility.
        if (configsVo.open_live == 1) {
            lldefHead.setVisibility(View.GONE);
            llHeadV2.setVisibility(View.VISIBLE);
            rlRelease.setVisibility(View.GONE);
        } else {
            lldefHead.setVisibility(View.VISIBLE);
            llHeadV2.setVisibility(View.GONE);
            rlRelease.setVisibility(View.VISIBLE);
        }
        // Only one tab, so the pager and indicator each hold a single page.
        titles = new String[]{"小视频"};
        init();
        initTitleIndicator();
        // Alpha 60 out of 255 makes the search bar background mostly transparent.
        llSearchTitle.getBackground().setAlpha(60);//0~255透明度值
        initConfigsVo();
        netBroadcastReceiver = new NetBroadcastReceiver();
        //注册广播接收者netBroadcastReceiver能接收的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the host activity, so it must be unregistered there too, which
        // onDestroyView does.
        _mActivity.registerReceiver(netBroadcastReceiver, filter);
        netBroadcastReceiver.setListener(this);

        fm = getChildFragmentManager();
        // The map fragment is a child of this fragment, so it is found through the child manager;
        // the cast assumes the layout declares map_frag as a SupportMapFragment.
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = supportMapFragment.getMap();
        // Passes this fragment as the callback with request code 36, the same code
        // onRequestPermissionsResult checks for location.
        PermissionHelper.requestPermission(getActivity().getPackageManager(), 36, this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        // Nulled after unregistering so a repeated call does not unregister a receiver that is no
        // longer registered, which Android rejects with an exception.
        if (netBroadcastReceiver != null) {
            _mActivity.unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void netContent(boolean isCanNet) {
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取ConnectivityManager对象对应的NetworkInfo对象
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network counts as disconnected.
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }

    private void initTitleIndicator() {
        CommonNavigator mCommonNavigator = new CommonNavigator(_mActivity);
        // Adjust mode off, so titles keep their own width instead of being spread to fill the bar.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode draws the line at a fixed 30 scaled units wide, 8 units above the
                // bottom, in the theme color.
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
                // Padding is in raw pixels while the text size is scaled; the text is set twice
                // with the same value.
                colorTransitionPagerTitleView.setPadding(20, 0, 20, 0);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.scaleTextSize(35));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorBack));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorFore));
                colorTransitionPagerTitleView.setText(titles[index]);
                // Tapping a title switches the pager to that index.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        mIndicator.setNavigator(mCommonNavigator);
        // Binds the indicator to pager scroll and selection so both stay in sync.
        ViewPagerHelper.bind(mIndicator, mViewPager);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 reloads the search hint and city label from configs and MMKV.
        if (resultCode == 1) {
            initConfigsVo();
        }
        // Result code 20 goes to the small-video fragment, the same code onLocationChanged sends
        // after a good fix.
        if (resultCode == 20) {
            list.get(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 初始化参数
     */
    private void initConfigsVo() {
        ConfigsVo configs = WrapperApplication.getConfigs();
        // Null configs leave the search hint empty rather than failing.
        hotSearch = configs == null ? "" : configs.hot_search;
        tvSearchTitle.setText(hotSearch);
        // city_name is written by showContentView after a weather reply, so this shows the last
        // known weather city, or nothing before the first reply.
        String cityName = WrapperApplication.getMMKV().decodeString("city_name");
        tvTemperature.setText(TextUtils.isEmpty(cityName) ? "" : cityName);
    }

    private void init() {
        tabAdapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabAdapter);
        // The limit equals the tab count, so with one tab every page stays in memory.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                thisSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private List<WrapperMvpFragment> initFragment() {
        // Replaces the field, so the list and the adapter built from it refer to the same pages.
        list = new ArrayList<>();
        list.add(SmallVideoFragment.newInstance());
        return list;
    }

    @OnClick({R.id.iv_release_v2, R.id.rl_release, R.id.tv_live, R.id.iv_search, R.id.ll_search_title, R.id.tv_temperature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_live:
                startActivity(LookLiveActivity.getIntent(_mActivity));
                // Passing 0 for both animations opens the live screen with no transition.
                _mActivity.overridePendingTransition(0, 0);
                break;
            case R.id.rl_release:
            case R.id.iv_release_v2:
                // Posting is open only to logged-in users; others are sent to login first.
                if (WrapperApplication.isLoggedIn())
                    showSelectedLiveOrVideoDialog();
                else
                    startActivity(LoginActivity.getIntent(_mActivity));
                break;
            case R.id.iv_search:
            case R.id.ll_search_title:
                startActivity(SearchActivity.getIntent(_mActivity, 2));
                break;
            case R.id.tv_temperature:
                //发送重置分类
                EventBus.getDefault().post(new ChannelResetEvent());
                // Together with the event above, an empty channel value in MMKV resets the
                // selected category.
                mmkv.encode("channel", "");
                break;
        }
    }

    @Subscribe
    public void onReleasedVideoEvent(ReleasedVideoEvent event) {
        configsVo = WrapperApplication.getConfigs();
        // Only the video-posting flag is checked here, unlike initView, which also checks the live
        // flag.
        rlRelease.setVisibility(configsVo.open_submit_video == 0 ? View.GONE : View.VISIBLE);
    }

    private void showSelectedLiveOrVideoDialog() {
        DialogFragment selLiveOrVideoDialog = SelLiveOrVideoDialog.newInstance();
        selLiveOrVideoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        selLiveOrVideoDialog.show(getChildFragmentManager(), "HomeFragmentV3");
    }

    @Override
    public void showContentView(String url, BaseVo data) {
        // Only the weather reply is handled; replies for other urls are ignored.
        if (url.contains("api/common/get_weather_info.html")) {
            WeatherVo vo = (WeatherVo) data;
            // Shows city and temperature on two lines, for example city A and temperature 20 give
            // "A" then "20", and saves both so initConfigsVo can show the city later.
            tvTemperature.setText(String.format("%1$s\n%2$s", vo.city_name, vo.temperature));
            mmkv.encode("city_name", vo.city_name);
            mmkv.encode("temperature", vo.temperature);
        }
    }

    /**
     * 获取视频配置参数
     */
    private void getVideoData() {
        // Unlike getWeather, this request shows a loading dialog.
        presenter.setNeedDialog(true);
        presenter.postData("api/video/get_post_config.html", new RequestHeaderBuilder().build(), null, VideoConfigVo.class);
    }

    /**
     * 获取天气情况
     */
    private void getWeather() {
        presenter.setNeedDialog(false);
        // Sends the coordinates saved by onLocationChanged as lat and lng, without a loading
        // dialog, and expects a WeatherVo back.
        presenter.postData("api/common/get_weather_info.html", new RequestHeaderBuilder().build(), new FormParams().add("lat", Latitude).add("lng", Longitude).build(), WeatherVo.class);
    }

    @Override
    public void onStatusUpdate(String provider, int status, String extras) {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int code, String reason) {
        // Coordinates are stored before the check below, so they change even when the fix is then
        // rejected.
        Latitude = tencentLocation.getLatitude();
        Longitude = tencentLocation.getLongitude();
        String code1 = tencentLocation.getCityCode();
        String province = tencentLocation.getProvince();
        String city = tencentLocation.getCity();
        // The positioning dialog appears on an error, or when one of city code, province or city is
        // empty and the GPS provider is also off. In every other case, including empty fields with
        // GPS on, the fix is saved as the local city.
        if (code != TencentLocation.ERROR_OK || !(!TextUtils.isEmpty(code1) && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) && !LocationUtils.isProviderEnabled(_mActivity, LocationManager.GPS_PROVIDER)) {
            showPositioningDialog();
        } else {
            configsVo.local_city = city;
            configsVo.local_city_code = code1;
            configsVo.local_province = province;
            // The province code is always cleared, since the fix supplies only province and city
            // names plus a city code.
            configsVo.local_province_code = "";
            WrapperApplication.saveConfigs(configsVo);
            WrapperApplication.getMMKV().encode("this_address_name", city);
            WrapperApplication.getMMKV().encode("this_address_code", code1);
            // The weather request runs only after the coordinates above are set.
            getWeather();
            // Result code 20 lets the small-video fragment react to the new location through its
            // onActivityResult.
            list.get(0).onActivityResult(0, 20, null);
            // Stops updates after the first saved fix, so the city is saved and weather fetched
            // once per activation.
            deactivate();
            if (positioningDialog != null)
                positioningDialog.dismiss();
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

        // Uses the manager and request built by initLocation; after deactivate both are null, so
        // initLocation must run again before another activation.
        this.locationChangedListener = onLocationChangedListener;
        // Updates are delivered on the looper of the calling thread.
        locationManager.requestLocationUpdates(
                locationRequest, this, Looper.myLooper());
    }

    @Override
    public void deactivate() {
        // Null-safe, so the cancel button, onLocationChanged and the map may all call this; a
        // second call does nothing.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Applied on every visibility change so the status bar uses light text over this screen;
        // any exception here is ignored.
        try {
            com.gyf.immersionbar.ImmersionBar.with(this)
                    .statusBarView(statusBarView)
                    .statusBarDarkFont(false)
                    .init();
        } catch (Exception e) {
        }
    }

    @Override
    public void applyPermission(String[] allPermissions, int requestCode) {
        // With app_verify at 0 the permission is always requested; otherwise earlier denials are
        // taken into account.
        if (WrapperApplication.getConfigs().app_verify == 0) {
            PermissionHelper permissionRequester = new PermissionHelper();
            permissionRequester.requestPermissions(getActivity(), allPermissions, requestCode);
        } else {
            // Both values are written by onRequestPermissionsResult: the flag marks a recorded
            // denial and the time is when it happened.
            boolean isThisData = mmkv.decodeBool("LOCATION_STR", false);
            long thisLongData = mmkv.decodeLong("LOCATION_STR_TIME", 0);
            if (isThisData) {
                // After a denial the prompt returns only once more than DEFAULT_DELAY_MS has
                // passed; for example a call soon after a denial gets only the toast.
                if (System.currentTimeMillis() - thisLongData > AppConstants.DEFAULT_DELAY_MS) {
                    PermissionHelper permissionRequester = new PermissionHelper();
                    permissionRequester.requestPermissions(getActivity(), allPermissions, requestCode);
                } else {
                    showToast(getString(R.string.s_location_permissions));
                }
            } else {
                PermissionHelper permissionRequester = new PermissionHelper();
                permissionRequester.requestPermissions(getActivity(), allPermissions, requestCode);
            }
        }
    }

    @Override
    public void havePermission(int requestCode) {
        // Starts location setup one second later on the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLocation();
            }
        }, 1000);
    }

    private void initLocation() {
        // The manager and request must exist before the map is told to enable my-location, since
        // that leads to activate, which uses both.
        locationManager = TencentLocationManager.getInstance(_mActivity);
        locationManager.setCoordinateType(1);
        // 创建定位请求
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(4);
        locationRequest.setAllowGPS(true);
        // Asks for an update every 3000 ms, with GPS allowed.
        locationRequest.setInterval(3000);

        // Makes this fragment the map's location source, so enabling my-location on the next line
        // makes the map call activate.
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, such as from an interrupted request, is ignored.
        if (grantResults.length == 0) {
            return;
        }
        // Any single denied result clears the flag.
        boolean AllPermissions = true;
        for (int result : grantResults)
            if (result == PackageManager.PERMISSION_DENIED)
                AllPermissions = false;
        if (requestCode == 36) {//定位权限请求
            // A grant clears the stored denial so later prompts are not throttled, then starts
            // location through havePermission.
            if (AllPermissions) {
                mmkv.encode("LOCATION_STR", false);
                mmkv.encode("LOCATION_STR_TIME", 0);
                havePermission(36);
            } else {
                if (WrapperApplication.getConfigs().app_verify == 0) {
                    showPermissionDialog("您已禁止定位权限,请开启定位功能!否则部分功能无法正常显示");
                } else {
                    // LOCATION_STR_TIME defaults to 0, so the first denial always shows the
                    // dialog; a second denial within DEFAULT_DELAY_MS shows only the toast.
                    if (System.currentTimeMillis() - mmkv.decodeLong("LOCATION_STR_TIME", 0) > AppConstants.DEFAULT_DELAY_MS) {
                        showPermissionDialog("您已禁止定位权限,请开启定位功能!否则部分功能无法正常显示");
                    } else {
                        showToast(getString(R.string.s_location_permissions));
                    }
                    // Each denial under app verification records the flag and the current time
                    // that applyPermission and the check above compare against.
                    mmkv.encode("LOCATION_STR", true);
                    mmkv.encode("LOCATION_STR_TIME", System.currentTimeMillis());
                }

            }
        }
    }

    /**
     * 自定义提示定位框
     */
    public void showPositioningDialog() {
        // Returns early if the one dialog instance is already showing, so repeated bad fixes do
        // not stack dialogs.
        if (positioningDialog != null) {
            if (positioningDialog.isShowing()) return;
        }
        if (positioningDialog == null)
            positioningDialog = new BaseDialog(_mActivity) {
                @Override
                public void help(DialogViewHolder dialogViewHolder) {
                    dialogViewHolder.setOnClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Cancel stops location updates for good in this session, since
                                // deactivate clears the manager that activate needs.
                                case R.id.tv_cancel:
                                    HomeFragmentV2.this.deactivate();
                                    dismiss();
                                    break;
                                // Confirm opens this app's system settings page and leaves the
                                // dialog open; a later good fix dismisses it.
                                case R.id.tv_confirm:
                                    Uri uri = Uri.parse("package:" + _mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                    HomeFragmentV2.this.startActivity(intent);
                                    break;
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Touching outside closes it; the width is 620 scaled units, centered, with
                    // height fitted to content.
                    dialog.setCanceledOnTouchOutside(true);
                    setDialogParams(dialog, DensityUtil.scaleSize(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_show_positioning;
                }
            };
        positioningDialog.show();
    }

    private void showPermissionDialog(String message) {
        // Any dialog already open is cancelled so only one permission dialog exists at a time.
        if (mPermissionDialog != null) {
            mPermissionDialog.cancel();
        }

        mPermissionDialog = new AlertDialog.Builder(_mActivity)
                .setMessage(message)
                .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);

                        mPermissionDialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPermissionDialog.cancel();
                            }
                        }).create();
        // The dialog is shown only while the activity is not finishing, as showing it on a closing
        // activity can fail.
        if (!getActivity().isFinishing())
            mPermissionDialog.show();
    }
}
