/*
 * Hosts the home screen: a two-page pager with a tab indicator, a search bar, a release button, a
 * live entry and a city/temperature label, plus a hidden map used only as a location source.
 * initView builds the pages and indicator, registers a connectivity receiver and checks location
 * permission. Permission flows through applyPermission, onRequestPermissionsResult and
 * havePermission, which calls initLocation. The map then calls activate, and the first accepted
 * fix in onLocationChanged saves the city to the configs and MMKV, requests the weather, notifies
 * the second page and stops updates. The weather reply arrives in showContentView, which fills the
 * label and stores city and temperature.
 */
package com.quavelio.quavelio.module.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quavelio.quavelio.module.home.ui.HeadlinesFragment;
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
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.util.LocationUtils;
import app.config.common.util.PermissionHelper;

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

/**
 * Acts as its own network listener, location listener, map location source and permission
 * callback, so those callbacks all share this instance's fields.
 */
public class HomeFragmentV1 extends WrapperStatusFragment<CommonPresenter> implements NetBroadcastReceiver.NetStateListener, TencentLocationListener, LocationSource, PermissionHelper.PermissionCallback {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    @BindView(R.id.tv_search_title)
    public TextView tvSearchTitle;
    @BindView(R.id.ll_search_title)
    public LinearLayout llSearchTitle;
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.iv_release_v1)
    public ImageView ivReleaseV1;
    @BindView(R.id.tv_live)
    public TextView tvLice;
    /**
     * Static, so it is shared by every instance and must be cleared in onDestroy to drop the
     * activity it was built with.
     */
    public static AlertDialog mPermissionDialog;
    public TabAdapter tabAdapter;
    public String[] titles;
    /**
     * Same MMKV store the application hands out; keys used here are city_name, temperature,
     * channel, this_address_name, this_address_code, LOCATION_STR and LOCATION_STR_TIME.
     */
    public MMKV mmkv = WrapperApplication.getMMKV();
    public String hotSearch;
    public VideoConfigVo videoConfigVo;
    /**
     * Taken once at construction; onLocationChanged writes into this object and
     * onReleasedVideoEvent replaces it.
     */
    public ConfigsVo configsVo = WrapperApplication.getConfigs();
    /**
     * Filled by onLocationChanged and sent by getWeather as lat and lng.
     */
    public double Latitude;
    public double Longitude;
    /**
     * Last page picked in the pager, passed to SearchActivity.
     */
    public int thisSelectedPosition;
    public FragmentManager fm;
    public SupportMapFragment supportMapFragment;
    public BaseDialog positioningDialog;
    public TencentMap tencentMap;
    public OnLocationChangedListener locationChangedListener;
    public TencentLocationManager locationManager ;
    public TencentLocationRequest locationRequest ;
    private NetBroadcastReceiver netBroadcastReceiver;

    public static HomeFragmentV1 newInstance() {
        return new HomeFragmentV1();
    }

    /**
     * Index 1 holds the SmallVideoFragment; onActivityResult and onLocationChanged reach it by
     * that index.
     */
    public ArrayList<WrapperMvpFragment> list = new ArrayList<>();

    @Override
    public int getViewLayout() {
        return R.layout.fragment_home_v1;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Hidden only when both submission and live are off; for example open_submit_video 0 with
        // open_live 1 leaves it visible.
        ivReleaseV1.setVisibility(configsVo.open_submit_video == 0 && configsVo.open_live == 0 ? View.GONE : View.VISIBLE);
        // Titles must be set before init and initTitleIndicator, which both read titles.length.
        titles = new String[]{"头条", "小视频"};
        init();
        initTitleIndicator();
        llSearchTitle.getBackground().setAlpha(60); //0~255透明度值
        initConfigsVo();
        // Registered on the host activity, so onDestroyView must unregister it; its listener
        // netContent does nothing.
        netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        _mActivity.registerReceiver(netBroadcastReceiver, intentFilter);
        netBroadcastReceiver.setListener(this::netContent);
        fm = getChildFragmentManager();
        // The map fragment is a child of this fragment's layout; its map is needed later by
        // initLocation.
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = supportMapFragment.getMap();
        // Request code 36 is matched again in onRequestPermissionsResult; the helper answers
        // through havePermission or applyPermission.
        PermissionHelper.checkPermission(this.getActivity().getPackageManager(), 36, this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Unlike the release button, the live entry shows only when open_live is exactly 1.
        tvLice.setVisibility(WrapperApplication.getConfigs().open_live == 1 ? View.VISIBLE : View.GONE);
    }

    private void init() {
        tabAdapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabAdapter);
        // A limit equal to the title count, 2, keeps both pages alive while the other is shown.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected index is tracked; scroll callbacks are left empty.
                thisSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void initConfigsVo() {
        ConfigsVo configsVo = WrapperApplication.getConfigs();
        // Null configs give an empty hot-search text rather than a crash.
        hotSearch = configsVo == null ? "" : configsVo.hot_search;
        tvSearchTitle.setText(hotSearch);
        // Reads the city cached by showContentView, so a cold start shows the last known city
        // before a new fix arrives.
        String city_name = WrapperApplication.getMMKV().decodeString("city_name");
        tvTemperature.setText(TextUtils.isEmpty(city_name) ? "" : city_name);
    }


    /**
     * Page order must match titles: headlines first, small videos second.
     */
    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        list.add(HeadlinesFragment.newInstance());
        list.add(SmallVideoFragment.newInstance());
        return list;
    }


    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // With adjust mode off, titles keep their own width instead of being stretched across the
        // bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width below, not at the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.scaleSize(30));
                indicator.setYOffset(DensityUtil.scaleSize(8));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setPadding(20, 0, 20, 0);
                titleView.setTextAppearance(_mActivity, R.style.text);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.scaleTextSize(35));
                titleView.setNormalColor(getResources().getColor(R.color.colorBack));
                titleView.setSelectedColor(getResources().getColor(R.color.colorFore));
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the bind call below moves the indicator
                        // back in step with pager scrolls.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Links indicator and pager so swipes update the selected title.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }


    @Override
    public void netContent(boolean logicAction) {

    }


    /**
     * Returns false when there is no active network, otherwise whether the active one is
     * available.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) _mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 reloads hot search and city; result 20 is handed to the small-video page; other
        // results only reach super.
        if (resultCode == 1) {
            initConfigsVo();
        } else if (resultCode == 20) {
            list.get(1).onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * ll_search_title is listed but has no case below, so its taps end in the default branch.
     */
    @OnClick({R.id.iv_search, R.id.tv_temperature, R.id.iv_release_v1, R.id.ll_search_title, R.id.tv_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(SearchActivity.getIntent(_mActivity, 1, thisSelectedPosition));
                break;
            case R.id.iv_release_v1:
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                } else {
                    showSelectedLiveOrVideoDialog();
                }
                break;
            case R.id.tv_temperature:
                // Posts a channel reset and clears the stored channel key so the choice is
                // forgotten.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChannelResetEvent());
                mmkv.encode("channel", "");
                break;
            case R.id.tv_live:
                startActivity(LookLiveActivity.getIntent(_mActivity));
                // Passing 0, 0 opens the live screen with no transition animation.
                _mActivity.overridePendingTransition(0,0);
                break;
            default:
                break;
        }
    }

    public SelLiveOrVideoDialog fragment;

    private void showSelectedLiveOrVideoDialog() {
        // A new dialog instance is made on each tap and shown under a fixed tag in the child
        // manager.
        fragment = SelLiveOrVideoDialog.newInstance();
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getChildFragmentManager(), "HomeFragmentV3");
    }


    @Subscribe
    public void onReleasedVideoEvent(ReleasedVideoEvent event) {
        configsVo = WrapperApplication.getConfigs();
        // Here visibility depends only on open_submit_video, not on open_live as in initView.
        ivReleaseV1.setVisibility(configsVo.open_submit_video == 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void showContentView(String url, BaseVo data) {
        // Responses are matched by URL substring; any other response is ignored.
        if (url.contains("api/common/get_weather_info.html")) {
            WeatherVo weatherVo = (WeatherVo) data;
            // City and temperature go on two lines, for example city X with temperature 20 gives
            // X, a line break, then 20.
            tvTemperature.setText(String.format("%1$s\n%2$s", weatherVo.city_name, weatherVo.temperature));
            mmkv.encode("city_name", weatherVo.city_name);
            mmkv.encode("temperature", weatherVo.temperature);
        }
    }


    private void getWeather() {
        // No loading dialog is shown for this background request.
        presenter.setNeedDialog(false);
        presenter.postData("api/common/get_weather_info.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("lat", Latitude)
                        .put("lng", Longitude)
                        .build(), WeatherVo.class);
    }


    @Override
    public void onStatusUpdate(String key, int status, String extra) {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Coordinates are stored before the error check, so a rejected fix still updates them.
        Latitude = tencentLocation.getLatitude();
        Longitude = tencentLocation.getLongitude();
        String cityCode = tencentLocation.getCityCode();
        String province = tencentLocation.getProvince();
        String city = tencentLocation.getCity();
        // && binds tighter than ||. A fix without an error is accepted when cityCode, province and
        // city are all non-empty, or whenever the "gps" provider is on, even with empty fields.
        if (error == TencentLocation.ERROR_OK && (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) || LocationUtils.isProviderEnabled(_mActivity, "gps"))) {
            // vo is the same object as the configsVo field, so the field changes too; the province
            // code is blanked.
            ConfigsVo vo = configsVo;
            vo.local_city = city;
            vo.local_city_code = cityCode;
            vo.local_province = province;
            vo.local_province_code = "";
            WrapperApplication.saveConfigs(vo);
            WrapperApplication.getMMKV().encode("this_address_name", city);
            WrapperApplication.getMMKV().encode("this_address_code",cityCode);
            // Weather is requested with the fresh coordinates, then the small-video page gets the
            // same result 20 that onActivityResult forwards.
            getWeather();
            list.get(1).onActivityResult(0,20,null);
            // Stops updates after one accepted fix; a new fix needs initLocation again.
            deactivate();
            if (positioningDialog != null) {
                positioningDialog.dismiss();
            }
        } else {
            // A rejected fix opens the prompt, while updates keep coming until cancel or a later
            // accepted fix.
            showPositioningDialog();
        }
    }

    public void showPositioningDialog() {
        // Avoids stacking a second copy while one is visible; the dialog is built once and reused.
        if (positioningDialog != null && positioningDialog.isShowing()) return;
        if (positioningDialog == null) {
            positioningDialog = new BaseDialog(_mActivity) {
                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_show_positioning;
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    // Width is 620 scaled units.
                    setDialogParams(dialog, DensityUtil.scaleSize(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public void help(DialogViewHolder h) {
                    h.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    // Cancel stops location updates as well as closing the dialog.
                                    deactivate();
                                    dismiss();
                                    break;
                                case R.id.tv_confirm:
                                    // Confirm opens this app's system details page and leaves the
                                    // dialog open.
                                    Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);
                }
            };
        }
        positioningDialog.show();
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // Updates arrive on the calling thread's looper; locationManager and locationRequest must
        // already be set by initLocation.
        locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
    }

    @Override
    public void deactivate() {
        // The manager is nulled after removal so repeated calls skip it.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        locationRequest = null;
        locationChangedListener = null;
    }

    private void initLocation(){
        locationManager = TencentLocationManager.getInstance(_mActivity);
        locationManager.setCoordinateType(1);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(4);
        locationRequest.setAllowGPS(true);
        locationRequest.setInterval(3000);
        // Installing this as the source and enabling my-location makes the map call activate,
        // which starts updates.
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);
    }

    @Override
    public void havePermission(int requestCode) {
        // A Handler on the current thread's looper runs initLocation 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLocation();
            }
        },1000);

    }

    @Override
    public void applyPermission(String[] permissions, int requestCode) {
        // With app_verify 0 the system request is always made, with no throttling.
        if (WrapperApplication.getConfigs().app_verify == 0) {
            new PermissionHelper().requestPermissions(getActivity(), permissions, requestCode);
            return;
        }
        // LOCATION_STR marks a past denial and LOCATION_STR_TIME when it happened; after a denial,
        // asking again waits until more than DEFAULT_DELAY_MS has passed, and until then only a
        // toast is shown.
        boolean show = mmkv.decodeBool("LOCATION_STR", false);
        long locationTime = mmkv.decodeLong("LOCATION_STR_TIME", 0);
        if (show) {
            long time = System.currentTimeMillis() - locationTime;
            if (time > AppConstants.DEFAULT_DELAY_MS) {
                new PermissionHelper().requestPermissions(getActivity(), permissions, requestCode);
            } else {
                showToast(getString(R.string.s_location_permissions));
            }
        } else {
            new PermissionHelper().requestPermissions(getActivity(), permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, such as from an interrupted request, is ignored.
        if (grantResults.length == 0) {
            return;
        }

        boolean ok = true;
        // One denial makes ok false.
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                ok = false;
                break;
            }
        }

        // Only request code 36, the location request, is handled.
        if (requestCode == 36) {
            if (ok) {
                // A grant clears the denial marker and time, then starts location setup.
                mmkv.encode("LOCATION_STR", false);
                mmkv.encode("LOCATION_STR_TIME", 0);
                havePermission(36);
            } else {
                if (WrapperApplication.getConfigs().app_verify == 0) {
                    showPermissionDialog("您已禁止定位权限,请开启定位功能!否则部分功能无法正常显示");
                } else {
                    // Elapsed time since the last stored denial decides between the settings
                    // dialog and a toast.
                    long time = System.currentTimeMillis() - mmkv.decodeLong("LOCATION_STR_TIME", 0);
                    if (time > AppConstants.DEFAULT_DELAY_MS) {
                        showPermissionDialog("您已禁止定位权限,请开启定位功能!否则部分功能无法正常显示");
                    } else {
                        showToast(getString(R.string.s_location_permissions));
                    }
                    // The marker and time are rewritten after the check, so each denial restarts
                    // the wait.
                    mmkv.encode("LOCATION_STR", true);
                    mmkv.encode("LOCATION_STR_TIME", System.currentTimeMillis());
                }
            }
        }
    }

    private void showPermissionDialog(String msg) {
        // Any earlier dialog is cancelled first so only one permission dialog exists.
        if (mPermissionDialog != null) {
            mPermissionDialog.cancel();
        }
        mPermissionDialog = new AlertDialog.Builder(_mActivity)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.s_settings), (dialog, which) -> {
                    Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                    mPermissionDialog.cancel();
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    mPermissionDialog.cancel();
                })
                .create();
        // Showing on a finishing activity is skipped.
        if (!getActivity().isFinishing()) {
            mPermissionDialog.show();
        }
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        try {
            // Any failure while styling the status bar is swallowed so visibility changes go on.
            com.gyf.immersionbar.ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make unregistering happen once for the receiver made in
        // initView.
        if (netBroadcastReceiver != null) {
            _mActivity.unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The static dialog is dismissed and released here, not in onDestroyView.
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        super.onDestroy();
    }


}
