/*
 * Shows a two-column grid of city videos paged in from the get_city_video_list endpoint, under a
 * header label for the current location and a button to pick another city. initView reads the
 * fragment arguments and the address stored in MMKV, styles the header for the given type and
 * chooses the city_code. After that, onRefresh and onLoadMore drive getData, and showContentView
 * routes each response to setData. The videoListEncapsulation object holds the shared paging
 * state: page, max_vid, has_more_data and city_code are written by these methods and sent with
 * every request.
 */
package com.quavelio.quavelio.module.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.mmkv.MMKV;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.adapter.SmallVideoAdapter;
import com.quavelio.quavelio.module.home.vo.WeatherVo;
import com.quavelio.quavelio.videoplayer.activity.VideoDetailsActivityV2;
import com.quavelio.quavelio.videoplayer.vo.VideoListEncapsulation;
import com.quavelio.quavelio.videoplayer.vo.VideoListVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

/**
 * initView registers this fragment as the refresh listener of the NestedRefreshLayout and as the
 * adapter's load-more listener.
 */
public class CityFragment extends WrapperMvpFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_this_city)
    public TextView tvThisCity;
    @BindView(R.id.ll_city_main)
    public LinearLayout llCityMain;
    @BindView(R.id.view_line)
    public View view_line;
    @BindView(R.id.tv_switch_city)
    public TextView tvSwitchCity;
    @BindView(R.id.ll_switch_city)
    public LinearLayout llSwitchCity;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_city)
    public LinearLayout llcity;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    @BindView(R.id.iv_vity)
    public ImageView ivVity;
    /**
     * Compared against TYPE_HOME_V2 and TYPE_HOME_V3; any other value gets only the plain header
     * background.
     */
    public int type;
    /**
     * Read from the arguments; stays 0.0 when the one-argument newInstance was used, because
     * Bundle.getDouble defaults to 0.0.
     */
    public double Longitude;
    public double Latitude;
    /**
     * Static, so every instance reads the same stored this_address_name and this_address_code
     * keys.
     */
    public static MMKV mmk = WrapperApplication.getMMKV();

    @Override
    public int getViewLayout() {
        return R.layout.fragment_city;
    }

    /**
     * Paging state and city filter, sent with each list request and handed to the detail screen on
     * an item click.
     */
    public VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();
    public SmallVideoAdapter adapter;
    public static final int TYPE_HOME_V2 = 2;
    public static final int TYPE_HOME_V3 = 3;

    /**
     * Packs the type and coordinates into the arguments that initView reads back.
     */
    public static CityFragment newInstance(int type, double latitude, double longitude) {
        CityFragment fragment = new CityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putDouble("Latitude", latitude);
        bundle.putDouble("Longitude", longitude);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves out the coordinates, so initView reads both as 0.0.
     */
    public static CityFragment newInstance(int type) {
        CityFragment fragment = new CityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The fragment must be created through newInstance; otherwise getArguments returns null
        // and this line throws.
        type = getArguments().getInt("type");
        Latitude = getArguments().getDouble("Latitude");
        Longitude = getArguments().getDouble("Longitude");
        String name = mmk.decodeString("this_address_name");
        String code = mmk.decodeString("this_address_code");

        // The type 2 header gets a gradient, a translucent switch button (alpha 50 of 255) and no
        // divider or icon. Its label falls back from the stored name to the config's local_city,
        // then to the fixed same-city text.
        if (type == TYPE_HOME_V2) {
            view_line.setVisibility(View.GONE);
            llcity.setBackgroundResource(R.drawable.shape_gradient_blue);
            llCityMain.setBackgroundColor(ResourceUtils.getColor(R.color.colorFore));
            llSwitchCity.getBackground().setAlpha(50);
            tvThisCity.setTextColor(ResourceUtils.getColor(R.color.colorFore));
            tvSwitchCity.setTextColor(ResourceUtils.getColor(R.color.colorFore));
            ivVity.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(name)) {
                tvThisCity.setText("当前位置：" + name);
            } else if (!TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)) {
                tvThisCity.setText("当前位置：" + WrapperApplication.getConfigs().local_city);

            } else {
                tvThisCity.setText("当前位置：同城");
            }
        } else {
            llCityMain.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));

        }

        // The stored address is used only when both name and code are present. With either one
        // missing, for example a name but an empty code, the config's local_city_code is used. For
        // type 3 the label follows the same choice.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
            if (type == TYPE_HOME_V3) {
                tvThisCity.setText("当前位置：" + WrapperApplication.getConfigs().local_city);
            }
            videoListEncapsulation.city_code = WrapperApplication.getConfigs().local_city_code;
        } else {
            if (type == TYPE_HOME_V3) {
                tvThisCity.setText("当前位置：" + name);
            }
            videoListEncapsulation.city_code = code;
        }
        adapter = new SmallVideoAdapter();
        // Passes true only when app_home_mode is 3.
        adapter.setViewListColorBlack(WrapperApplication.getConfigs().app_home_mode == 3);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Hands over the full loaded list and the tapped index, together with the current
                // paging fields.
                videoListEncapsulation.position = position;
                videoListEncapsulation.list = CityFragment.this.adapter.getData();
                startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 1, videoListEncapsulation));
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The first load goes through the same reset path as a pull to refresh.
        onRefresh();
    }

    /**
     * Copies has_more_data and max_vid first, so the next onLoadMore and request see them. Page 1
     * replaces the list, stops the refresh spinner and turns back on the load-more that onRefresh
     * switched off. Later pages are appended and the load is marked complete.
     */
    private void setData(VideoListVo videoListVo) {
        videoListEncapsulation.has_more_data = videoListVo.has_more_data;
        videoListEncapsulation.max_vid = videoListVo.max_vid;
        if (videoListEncapsulation.page == 1) {
            mNestedRefreshLayout.refreshFinish();
            // An empty first page shows the placeholder image and text; setNewInstance then
            // installs the empty list.
            if (videoListVo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(videoListVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(videoListVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // Only a has_more_data of exactly 1 advances the page, for example from 3 to 4, before
        // requesting it. Any other value shows the end-of-list footer.
        if (videoListEncapsulation.has_more_data == 1) {
            videoListEncapsulation.page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showContentView(String action, BaseVo vo) {
        // Responses are told apart by a substring of their request path.
        if (action.contains("api/video/get_city_video_list.html")) {
            setData((VideoListVo) vo);
        } else if (action.contains("api/common/get_weather_info.html")) {
            WeatherVo weatherVo = (WeatherVo) vo;
            // Joins temperature, weather and range with spaces, e.g. "25° Cloudy 20~28".
            String s = String.format("%1$s %2$s %3$s", weatherVo.temperature, weatherVo.weather, weatherVo.today_temperature_area);
            if (!TextUtils.isEmpty(s)) {
                tvThisCity.setText(s);
            } else {
                tvThisCity.setText("当前城市暂无天气信息");
            }
        }
    }

    // 显示当前位置
    private void getWeather() {
        // Sends no request; it only rewrites the label, and it stops early when no presenter is
        // attached. The label order is the stored name, then the config local_city, then the fixed
        // same-city text.
        if (TextUtils.isEmpty(mmk.decodeString("this_address_name"))) {
            String local_city = WrapperApplication.getConfigs().local_city;
        }
        if (presenter == null) {
            return;
        }
        String this_address_name = mmk.decodeString("this_address_name", "");
        if (!TextUtils.isEmpty(this_address_name)) {
            tvThisCity.setText("当前位置：" + this_address_name);
        } else if (!TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)) {
            tvThisCity.setText("当前位置：" + WrapperApplication.getConfigs().local_city);

        } else {
            tvThisCity.setText("当前位置：同城");
        }
    }

    @OnClick({R.id.ll_switch_city})
    public void onViewClicked() {
        // Uses request code 20; onActivityResult checks the result code, not the request code,
        // against 20.
        startActivityForResult(SelectedCityActivity.getIntent(_mActivity), 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 20 updates the label and city_code; the reload below runs for every
        // result.
        if (resultCode == 20) {
            if (type == TYPE_HOME_V3) {
                String this_address_name = mmk.decodeString("this_address_name", "");
                if (!TextUtils.isEmpty(this_address_name)) {
                    tvThisCity.setText("当前位置：" + this_address_name);
                } else if (!TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)) {
                    tvThisCity.setText("当前位置：" + WrapperApplication.getConfigs().local_city);
                } else {
                    tvThisCity.setText("当前位置：同城");
                }
            } else {
                getWeather();
            }
            // Unlike initView, there is no fallback to local_city_code here.
            videoListEncapsulation.city_code = mmk.decodeString("this_address_code");
        }
        // max_vid is reset before fetching with the possibly new city_code.
        videoListEncapsulation.max_vid = 0;
        getData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is null until initView runs, so visibility changes that come before the view
        // exists are ignored.
        if (isVisibleToUser && adapter != null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Load more stays off until setData handles page 1, so scrolling cannot request page 2 in
        // the middle of the reset.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        videoListEncapsulation.page = 1;
        videoListEncapsulation.max_vid = 0;
        getData(false);
        // Only type 2 rewrites the location label on refresh.
        if (type == TYPE_HOME_V2) {
            getWeather();
        }
    }

    private void getData(boolean needDialog) {
        // Skips silently when no presenter is attached; the response arrives later in
        // showContentView.
        if (presenter != null) {
            //城市视频列表获取
            presenter.setNeedDialog(needDialog);
            // max_vid, page and city_code come from the shared paging state, so callers set them
            // before calling.
            presenter.postData("api/video/get_city_video_list.html",
                    new RequestHeaderBuilder().build(),
                    new FormParams()
                            .put("max_vid", videoListEncapsulation.max_vid)
                            .put("page", videoListEncapsulation.page)
                            .put("city_code", videoListEncapsulation.city_code)
                            .build(), VideoListVo.class);
        }
    }
}
