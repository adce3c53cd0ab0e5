/*
 * Builds the home screen: a three-page pager with a title indicator, a search bar, release and
 * live buttons, and a city and temperature label, and it also runs a location flow that renames
 * the third page after the located city. initView fills titles and the pages, binds the indicator,
 * registers a network receiver and asks for location permission with request code 36. Once
 * permission is granted, havePermission waits one second and calls initLocation, which makes this
 * fragment the map's location source; activate starts updates, and onLocationChanged either saves
 * the city or shows a dialog that offers app settings. The list of child pages and the titles
 * array are shared state, and other methods reach pages by fixed index (0 and 1 are video pages, 2
 * is the city page), using onActivityResult with custom result codes as a message channel. Server
 * responses come back through showContentView, keyed by request URL.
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
import android.location.LocationManager;
import android.net.ConnectivityManager;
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
import com.quavelio.quavelio.module.home.ui.CityFragment;
import com.quavelio.quavelio.module.home.ui.SearchActivity;
import com.quavelio.quavelio.module.home.ui.SelLiveOrVideoDialog;
import com.quavelio.quavelio.module.home.vo.WeatherVo;
import com.quavelio.quavelio.module.live.LookLiveActivity;
import com.quavelio.quavelio.videoplayer.activity.ReleasedVideoActivity;
import com.quavelio.quavelio.videoplayer.activity.VideoDetailsFragment;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;
import com.quavelio.quavelio.videoplayer.vo.VideoConfigVo;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConstants;
import common.app.core.event.im.ChannelResetEvent;
import app.config.event.ReleasedVideoEvent;
import app.config.common.util.PermissionHelper;
import app.config.request.RequestHeaderBuilder;
import app.config.common.util.PermissionHelper;
import com.gyf.immersionbar.ImmersionBar;
import lib.common.base.ui.util.DensityUtil;
import app.videoplayer.util.LocationUtils;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the network-state, location-callback, location-source and permission-callback
 * interfaces, so this one object receives every stage of the location flow.
 */
public class HomeFragmentV3 extends WrapperStatusFragment<CommonPresenter> implements 
    NetBroadcastReceiver.NetStateListener,  TencentLocationListener, LocationSource, PermissionHelper.PermissionCallback{

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.tv_search_title)
    public TextView tvSearchTitle;
    @BindView(R.id.ll_search_title)
    public LinearLayout llSearchTitle;
    @BindView(R.id.iv_release)
    public ImageView ivRelease;
    @BindView(R.id.tv_live)
    public TextView tvLive;
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    /**
     * Hot search text from configs, shown in the search bar; it is empty when configs are null.
     */
    public String hotSearch;
    public FragmentManager fm;
    /**
     * Map fragment found by id in the child fragment manager; the layout must hold map_frag as a
     * child of this fragment, or the null result makes getMap throw.
     */
    public SupportMapFragment supportMapFragment;
    public TencentMap tencentMap;

    public TabAdapter tabAdapter;
    public CommonNavigator titleNavigator;
    /**
     * Child pages in pager order, which must match titles: index 0 and 1 are VideoDetailsFragment
     * and index 2 is CityFragment.
     */
    public ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    /**
     * Always three entries, and the third is the city name or the '同城' fallback; it is rebuilt as
     * a new array whenever the city changes, and the navigator adapter is reset to show it.
     */
    public String[] titles;
    public VideoConfigVo videoConfigVo;
    /**
     * Written by the page-change listener added in init and read by setUserVisibleHint to pick
     * which page hears about visibility.
     */
    public int thisSelectedPosition;
    /**
     * Shared key-value store; the keys used here are this_address_name, this_address_code,
     * city_name, temperature, channel, LOCATION_STR and LOCATION_STR_TIME.
     */
    public MMKV mmkv = WrapperApplication.getMMKV();
    /**
     * Config snapshot taken when the fragment is built; location fixes and the video config
     * response change it and save it back, and onReleasedVideoEvent reloads it.
     */
    public ConfigsVo configsVo = WrapperApplication.getConfigs();
    /**
     * Registered in initView and unregistered in onDestroyView, where it is set to null so the
     * receiver is not unregistered twice.
     */
    private NetBroadcastReceiver netBroadcastReceiver;

    public static HomeFragmentV3 newInstance() {
        return new HomeFragmentV3();
    }
    @Override
    public int getViewLayout() {
        return R.layout.fragment_home_v3;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The release button hides only when both flags are 0; for example, open_submit_video 1
        // with open_live 0 keeps it visible.
        ivRelease.setVisibility(configsVo.open_submit_video == 0 && configsVo.open_live == 0 ? View.GONE : View.VISIBLE);
        // Third title source order: the city picked before from MMKV, else local_city from
        // configs, else '同城'.
        String this_address_name = mmkv.decodeString("this_address_name");
        if (TextUtils.isEmpty(this_address_name)) {
            this_address_name = WrapperApplication.getConfigs().local_city;
        }
        this.titles = new String[]{"关注", "推荐",TextUtils.isEmpty(this_address_name) ? "同城" : this_address_name};
        tvLive.setVisibility(WrapperApplication.getConfigs().open_live == 1 ? View.VISIBLE : View.GONE);
        // init must run before initTitleIndicator, because binding the indicator needs the pager
        // adapter, and the navigator reads titles.length.
        init();
        initTitleIndicator();
        // Opens on the middle page (index 1), not the first.
        mViewPager.setCurrentItem(1);
        // Drawable alpha runs from 0 to 255, so 60 leaves the search bar background mostly
        // transparent.
        llSearchTitle.getBackground().setAlpha(60);
        initConfigsVo();
        //动态获取网络变化广播
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the host activity, so it outlives this view unless
        // onDestroyView unregisters it; its callback is routed to netContent.
        netBroadcastReceiver = new NetBroadcastReceiver();
        _mActivity.registerReceiver(netBroadcastReceiver, filter);
        netBroadcastReceiver.setListener(this::netContent);

        fm = getChildFragmentManager();
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);

        tencentMap = supportMapFragment.getMap();
        // Passes this fragment as the PermissionCallback, so the outcome arrives through
        // havePermission or applyPermission; onRequestPermissionsResult matches the same code 36.
        PermissionHelper.requestPermission(getActivity().getPackageManager(), 36, this,
                Manifest.permission.ACCESS_FINE_LOCATION);

    }

    /**
     * 初始化配置文件
     */
    private void initConfigsVo() {
        // Reads configs afresh rather than the field, so a refreshed config is picked up when
        // onActivityResult calls this with resultCode 1.
        ConfigsVo configsVo = WrapperApplication.getConfigs();
        hotSearch = configsVo == null ? "" : configsVo.hot_search;
        tvSearchTitle.setText(hotSearch);
        // Only the cached city name is shown here; the weather response in showContentView later
        // adds the temperature on a second line.
        String city_name = WrapperApplication.getMMKV().decodeString("city_name");
        tvTemperature.setText(!TextUtils.isEmpty(city_name) ? city_name : "");
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    private void getVideoData() {
        presenter.setNeedDialog(true);
        // The response comes back to showContentView under the same URL, which either hides the
        // release button or opens the release screen.
        presenter.postData("api/video/get_post_config.html", new RequestHeaderBuilder().build(), null, VideoConfigVo.class);
    }

    private void init() {
        // initFragment also replaces the list field, so the adapter's pages and list share one
        // order.
        tabAdapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabAdapter);
        // An offscreen limit equal to the page count (3) keeps every page alive, so the pages at
        // fixed list indexes keep their views while another page is shown.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Only the index is stored; no page is notified here.
                thisSelectedPosition = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds a fresh navigator adapter over whatever titles holds when it is called; callers set a
     * new one after rebuilding titles so the new third title is drawn.
     */
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter commonNavigatorAdapter() {
        return new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30dp width set next instead of the
                // title's width, and the Y offset lifts it 8dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dp2px(30));
                indicator.setYOffset(DensityUtil.dp2px(8));
                indicator.setColors(getResources().getColor(R.color.colorFore));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                // The style is applied first, so the padding, size and colors set after it take
                // precedence over it.
                titleView.setTextAppearance(_mActivity, R.style.text);
                titleView.setPadding(20, 0, 20, 0);
                // 35sp is converted to pixels and set as a raw pixel size, so the result still
                // follows the user's font scale.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(35));
                titleView.setNormalColor(getResources().getColor(R.color.colorBack));
                titleView.setSelectedColor(getResources().getColor(R.color.colorFore));
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager, and the indicator follows through the
                        // ViewPagerHelper binding.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        };
    }

    /**
     * 初始化标题导航栏
     */
    private void initTitleIndicator() {
        titleNavigator = new CommonNavigator(_mActivity);
        // With adjust mode off, titles keep their own widths and the row can scroll instead of
        // sharing the width equally.
        titleNavigator.setAdjustMode(false);
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        // Forwards pager scrolls and selection to the indicator, so the underline and title colors
        // follow swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(mIndicator, mViewPager);


    }

    private List<WrapperMvpFragment> initFragment() {
        // Three pages in titles order; onMemberEvent, onActivityResult, setUserVisibleHint,
        // onLocationChanged and onRequestPermissionsResult all depend on these indexes.
        list = new ArrayList<>();
        list.add(VideoDetailsFragment.newInstance(0));//关注
        list.add(VideoDetailsFragment.newInstance(1));//推荐
        list.add(CityFragment.newInstance(3));//同城

        return list;
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        // Responses are told apart by request URL, and other URLs are ignored; each cast assumes
        // the presenter parsed the body into the class passed for that URL.
        if (url.contains("api/common/get_weather_info.html")) {
            WeatherVo weatherVo = (WeatherVo) vo;
            // Shows city and temperature on two lines and caches both, so initConfigsVo can
            // restore the city on the next start.
            tvTemperature.setText(String.format("%1$s\n%2$s", weatherVo.city_name, weatherVo.temperature));
            mmkv.encode("city_name" , weatherVo.city_name);
            mmkv.encode("temperature" , weatherVo.temperature);
        } else if (url.contains("api/video/get_post_config.html")) {
            videoConfigVo = (VideoConfigVo) vo;
            // Copies the server's submit flag into the saved configs only when it differs, so no
            // write happens when nothing changed.
            if (configsVo.open_submit_video != videoConfigVo.open_submit_video) {
                configsVo.open_submit_video = videoConfigVo.open_submit_video;
                WrapperApplication.saveConfigs(configsVo);
            }
            // A flag of 0 gives a toast and hides the button; any other value opens the release
            // screen with the received config.
            if (videoConfigVo.open_submit_video == 0) {
                showToast("当前版本不能发布视频了");
                ivRelease.setVisibility(View.GONE);
            } else {
                startActivity(ReleasedVideoActivity.getIntent(_mActivity, videoConfigVo));
            }
        }
    }

    @OnClick({R.id.iv_release, R.id.ll_search_title, R.id.iv_search, R.id.tv_temperature, R.id.tv_live})
    public void onViewClicked(View view) {
        // ll_search_title and iv_search share one case, so both open the same search screen.
        switch (view.getId()) {
            case R.id.ll_search_title:
            case R.id.iv_search:
                startActivity(SearchActivity.getIntent(_mActivity, 3));
                break;
            case R.id.iv_release:
                // Release needs a login: logged-out users go to the login screen, and others
                // choose between live and video in a bottom dialog.
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                } else {
                    showSelectedLiveOrVideoDialog();
                }
                break;
            case R.id.tv_temperature:
                // Posts a channel reset event and clears the stored channel; what resetting means
                // is left to subscribers.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChannelResetEvent());
                mmkv.encode("channel" , "");
                break;
            case R.id.tv_live:
                startActivity(LookLiveActivity.getIntent(_mActivity));
                // Zero for both animations opens the live screen with no transition.
                _mActivity.overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }
    @Subscribe
    public void onMemberEvent(LoginSuccessEvent event) {
        // After login, page 0 gets resultCode 2 and null data through onActivityResult, used here
        // as a message rather than a real activity result.
        list.get(0).onActivityResult(0, 2, null);
    }


    @Subscribe
    public void onReleasedVideoEvent(ReleasedVideoEvent event) {
        configsVo = WrapperApplication.getConfigs();
        // Unlike initView, only open_submit_video decides visibility here.
        ivRelease.setVisibility(configsVo.open_submit_video == 0 ? View.GONE : View.VISIBLE);
    }

    private void showSelectedLiveOrVideoDialog() {
        DialogFragment dialogFragment = SelLiveOrVideoDialog.newInstance();
        // Bottom sheet style with no title bar; the tag names the dialog within the child fragment
        // manager.
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getChildFragmentManager(), "HomeFragmentV3");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes act as messages, each handled by its own independent if: 1 reloads the
        // search and city text, 20 goes to the city page and rebuilds titles, and 22 sends
        // resultCode 1 to both video pages.
        if (resultCode == 1) {
            initConfigsVo();
        }
        if (resultCode == 20) {
            list.get(2).onActivityResult(requestCode, resultCode, data);
            // Same fallback as initView: the stored chosen city, else local_city from configs,
            // else '同城'.
            String this_address_name = WrapperApplication.getMMKV().decodeString("this_address_name");
            if (TextUtils.isEmpty(this_address_name)) {
                this_address_name = WrapperApplication.getConfigs().local_city;
            }
            this.titles = new String[]{"关注", "推荐",TextUtils.isEmpty(this_address_name) ? "同城" : this_address_name};
            // A new adapter is needed because titles now points to a new array;
            // notifyDataSetChanged then redraws the titles.
            titleNavigator.setAdapter(commonNavigatorAdapter());
            titleNavigator.getAdapter().notifyDataSetChanged();
        }
        if (resultCode == 22) {
            list.get(0).onActivityResult(0, 1, null);
            list.get(1).onActivityResult(0, 1, null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only video pages 0 and 1 get visibility changes, sent as resultCode 1 with an
        // isVisibleToUser extra; the size check ensures list is filled before indexing.
        if (thisSelectedPosition < 2 && list.size() > 2) {
            list.get(thisSelectedPosition).onActivityResult(0, 1, new Intent().putExtra("isVisibleToUser", isVisibleToUser));
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Any exception from the status bar setup is caught and dropped, so the status bar keeps
        // its previous look.
        try {
            ImmersionBar
                    .with(this)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(false)
                    .init();
        }catch (Exception e){

        }
    }
    
    @Override
    public void netContent(boolean isNetConnect) {
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down; nulling the field makes a repeated call skip
        // the unregister.
        if (netBroadcastReceiver != null) {
            _mActivity.unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The dialog field is static, so it is dismissed and cleared here for every instance that
        // is destroyed.
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        super.onDestroy();
    }
    
    /**
     * 实现定位回调
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        Latitude = location.getLatitude();
        Longitude = location.getLongitude();
        location.toString();
        // Coordinates are kept in Latitude and Longitude; city code, province and city decide
        // below whether the fix is accepted.
        String cityCode = location.getCityCode();
        String province = location.getProvince();
        String city = location.getCity();
        // && binds tighter than ||, so a fix without an error is accepted either when city code,
        // province and city are all non-empty, or whenever the GPS provider is on. In the second
        // case the city may be empty, and the third tab then falls back to "同城".
        if (error == TencentLocation.ERROR_OK && (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)
                || LocationUtils.isProviderEnabled(_mActivity, LocationManager.GPS_PROVIDER))) {
            // An accepted fix replaces the local city and province fields in configs, clears the
            // province code to empty, saves the configs and stores the city as the chosen address
            // in MMKV.
            configsVo.local_city = city;
            configsVo.local_city_code = cityCode;
            configsVo.local_province = province;
            configsVo.local_province_code = "";
            WrapperApplication.saveConfigs(configsVo);
            WrapperApplication.getMMKV().encode("this_address_name" , city);
            WrapperApplication.getMMKV().encode("this_address_code" , cityCode);
            // resultCode 20 is the same message onActivityResult forwards to the city page when a
            // city is picked.
            list.get(2).onActivityResult(0, 20, null);
            this.titles = new String[]{"关注", "推荐",TextUtils.isEmpty(city) ? "同城" : city};
            titleNavigator.setAdapter(commonNavigatorAdapter());
            titleNavigator.getAdapter().notifyDataSetChanged();
            // One accepted fix ends updates: deactivate removes the listener and nulls the
            // manager, so another fix needs initLocation again.
            deactivate();
            if (positioningDialog != null) positioningDialog.dismiss();
        } else {
            // showPositioningDialog returns early if its dialog is already visible, so repeated
            // rejected fixes do not stack dialogs.
            showPositioningDialog();
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }


    // - - - - - - - - - - - - - - - - - - - - 腾讯地图 - - - - - - - - - - - - - - - - - - - - -

    public double Latitude, Longitude;
    /**
     * Static, so one dialog reference is shared by all instances; showPermissionDialog cancels the
     * old dialog before replacing it.
     */
    public static AlertDialog mPermissionDialog; // 系统定位权限的弹窗
    public TencentLocationManager locationManager;
    public TencentLocationRequest locationRequest;
    public com.tencent.tencentmap.mapsdk.maps.LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Creates the manager and request only; location updates start later, in activate, called for
     * the location source that is set at the end of this method.
     */
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(_mActivity);
        locationManager.setCoordinateType(1);

        // 设置定位的请求参数
        // 准备：创建 TencentLocationRequest 对象并进行相关设置。
        locationRequest = TencentLocationRequest.create()
                // 设置请求的 level
                .setRequestLevel(4)
                // 设置是否允许使用gps：要获取非常精确的位置，尤其是定位到某个楼层或房间，请尝试开启 GPS
                .setAllowGPS(true)
                //设置更新间隔：要按固定间隔进行定位，请使用等于或高于 3000 ms 的间隔，频繁的请求会影响电池寿命。
                .setInterval(3000);
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);
    }

    @Override
    public void havePermission(int requestCode) {
        // Location setup starts one second after permission is confirmed, posted on a Handler
        // bound to the calling thread's looper.
        long delay = 1 * 1000;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLocation();
            }
        }, delay);
    }

    @Override
    public void applyPermission(String[] permission, int requestCode) {
        // With app_verify 0 the request is always made. Otherwise a denial recorded in
        // LOCATION_STR blocks requests for DEFAULT_DELAY_MS after LOCATION_STR_TIME and shows a
        // toast instead; if the denial was stored at time T, a call at T + DEFAULT_DELAY_MS + 1
        // requests again.
        if (WrapperApplication.getConfigs().app_verify == 0) {
            new PermissionHelper();
            PermissionHelper.requestPermissions(getActivity(), permission, requestCode);
        } else {
            boolean isDenied = mmkv.decodeBool("LOCATION_STR", false);
            long long_location_str_time = mmkv.decodeLong("LOCATION_STR_TIME", 0);
            if (isDenied) {
                if (System.currentTimeMillis() - long_location_str_time > AppConstants.DEFAULT_DELAY_MS) {
                    new PermissionHelper();
                    PermissionHelper.requestPermissions(getActivity(), permission, requestCode);
                } else {
                    showToast(getString(R.string.s_location_permissions));
                }
            } else {
                new PermissionHelper();
                PermissionHelper.requestPermissions(getActivity(), permission, requestCode);
            }
        }
    }

    @Override
    public void activate(com.tencent.tencentmap.mapsdk.maps.LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Needs initLocation to have set locationManager and locationRequest first; updates are
        // delivered on this thread's looper, so onLocationChanged runs on that thread.
        locationChangedListener = onLocationChangedListener;
        locationManager.requestLocationUpdates(
                locationRequest, this, Looper.myLooper());
    }

    @Override
    public void deactivate() {
        // The null check lets deactivate run again safely, for example from onLocationChanged and
        // then from the positioning dialog's cancel button.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is passed to page 1 when it is a VideoDetailsFragment, before
        // this fragment handles code 36 itself.
        if (list != null && list.size() > 1 && list.get(1) instanceof VideoDetailsFragment) {
            list.get(1).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        switch (requestCode) {
            case 36:
                // An empty grantResults array, such as from an interrupted request, is ignored.
                if (grantResults.length == 0) {
                    break;
                }
                // A single PERMISSION_DENIED entry marks the whole request as denied.
                boolean isAllGranted = true;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        isAllGranted = false;
                        break;
                    }
                }

                if (isAllGranted) {
                    // A grant clears the stored denial and its time, so applyPermission asks
                    // freely next time, and then starts location setup.
                    mmkv.encode("LOCATION_STR", false);
                    mmkv.encode("LOCATION_STR_TIME", 0);
                    havePermission(36);
                } else {
                    // When app_verify is nonzero, the settings dialog shows only if the last
                    // denial is older than DEFAULT_DELAY_MS, else a toast; a never-stored time of
                    // 0 always passes. Either way the denial and the current time are stored,
                    // which restarts the quiet period.
                    if (WrapperApplication.getConfigs().app_verify != 0) {
                        if (System.currentTimeMillis() - mmkv.decodeLong("LOCATION_STR_TIME", 0) > AppConstants.DEFAULT_DELAY_MS) {
                            showPermissionDialog("您已禁止定位权限,请开启定位功能!否则部分功能无法正常显示");
                        } else {
                            showToast(getString(R.string.s_location_permissions));
                        }
                        mmkv.encode("LOCATION_STR", true);
                        mmkv.encode("LOCATION_STR_TIME", System.currentTimeMillis());

                    } else {
                        // With app_verify 0, the settings dialog shows on every denial.
                        showPermissionDialog("您已禁止定位权限,请开启定位功能!否则部分功能无法正常显示");
                    }
                }
                break;

        }
    }

    private void showPermissionDialog(String msg) {
        // Cancels any earlier dialog so that only one is on screen.
        if (null != mPermissionDialog) {
            mPermissionDialog.cancel();
        }
        mPermissionDialog = new AlertDialog.Builder(_mActivity)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Opens this app's details page in system settings through a package: URI.
                        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);

                        mPermissionDialog.cancel();

                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionDialog.cancel();
                    }
                }).create();
        // The dialog is built but not shown when the host activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        mPermissionDialog.show();
    }

    /**
     * Created once and reused; onLocationChanged dismisses it after an accepted fix.
     */
    public BaseDialog positioningDialog;

    /**
     * 同城活动定位权限
     */
    public void showPositioningDialog() {
        if (positioningDialog != null && positioningDialog.isShowing()) {
            return;
        }
        if (positioningDialog == null) {
            positioningDialog = new BaseDialog(_mActivity) {
                @Override
                public void help(DialogViewHolder moduleViewHolder) {

                    moduleViewHolder.setOnClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            // Cancel stops location updates and closes the dialog; confirm opens
                            // app settings but leaves the dialog open.
                            if (id == R.id.tv_cancel) {
                                HomeFragmentV3.this.deactivate();
                                dismiss();
                            } else if (id == R.id.tv_confirm) {
                                Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                HomeFragmentV3.this.startActivity(intent);
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Touching outside cancels it; width is a fixed 620dp in pixels, height wraps
                    // the content, and the dialog is centered.
                    dialog.setCanceledOnTouchOutside(true);
                    setDialogParams(dialog, DensityUtil.dp2px(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_show_positioning;
                }
            };
        }
        positioningDialog.show();
    }
}
