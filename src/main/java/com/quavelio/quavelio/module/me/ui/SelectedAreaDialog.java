/*
 * Bottom-anchored dialog that walks the user through a four-level region pick: province, city,
 * district, then street. Each list item click stores the chosen name and id at that level's index
 * in regionName and regionId, clears every deeper level, and posts the request for the next level.
 * showContentView routes each response by URL into the matching set*Data method, which refills the
 * one shared adapter and reveals that level's header, while tapping an earlier header reloads that
 * level's list. The pick ends in setRegion, which reports the ids and a joined name to the
 * callback and dismisses, after the street level, after the city in TYPE_PERSONAL mode, or when a
 * district or street list comes back empty.
 */
package com.quavelio.quavelio.module.me.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.SelectedAreaAdapter;
import com.quavelio.quavelio.module.me.vo.RegionAllVo;

import java.util.ArrayList;
import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import lib.common.base.ui.util.DensityUtil;

public class SelectedAreaDialog extends WrapperDialogFragment<CommonPresenter> {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_province)
    public TextView tvProvince;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_county)
    public TextView tvCounty;
    public SelectedAreaAdapter adapter;
    public RegionAllVo regionAllVo;
    /**
     * Chosen names by level: 0 province, 1 city, 2 district, 3 street; slots deeper than the last
     * pick are set to an empty string by the item click.
     */
    public String[] regionName =new String[4];
    /**
     * Chosen ids with the same indexing as regionName; this array instance itself is what the
     * callback receives.
     */
    public String[] regionId =new String[4];
    /**
     * Headers in level order, filled in initView, so index i here matches regionName[i] and
     * regionId[i]; the item click and resetRegionViews both depend on this order.
     */
    public List<TextView> textViewList = new ArrayList<>();
    public SelectedAreaCallback selectedAreaInterface;
    /**
     * Read from the arguments in initView; only TYPE_PERSONAL changes behaviour, by ending the
     * pick at the city level.
     */
    public int type_selected;

    /**
     * 不同页面调用地区弹框传不同参数
     * TYPE_ADDRESS 默认参数 选到街道
     * TYPE_PERSONAL 选到城市即返回
     */
    public static int TYPE_ADDRESS = 0;
    public static int TYPE_PERSONAL = 1;


    public interface SelectedAreaCallback {
        void selectedArea(String[] areaId, String areaName);
    }


    /**
     * The callback is kept only in a field while the type goes into the arguments Bundle, so after
     * the fragment is recreated the type survives but the callback field is null.
     */
    public static SelectedAreaDialog newInstance(SelectedAreaCallback selectedAreaInterface, int type) {
        SelectedAreaDialog fragment = new SelectedAreaDialog();
        Bundle args = new Bundle();
        fragment.selectedAreaInterface = selectedAreaInterface;
        args.putInt("type_selected", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to TYPE_ADDRESS when the argument is missing.
        type_selected = getArguments().getInt("type_selected", TYPE_ADDRESS);
        textViewList.add(tvProvince);
        textViewList.add(tvCity);
        textViewList.add(tvArea);
        textViewList.add(tvCounty);
        adapter = new SelectedAreaAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Level of the list currently shown; it picks the slot to fill and the request to
                // send next.
                int type_id = SelectedAreaDialog.this.adapter.getTypeId();
                String areaName = SelectedAreaDialog.this.adapter.getItem(position).area_name;
                // Example: clicking a city (type_id 1) fills slot 1, leaves slot 0 as it was, and
                // resets slots 2 and 3 to empty with their headers back to the please-select text,
                // so an earlier district or street cannot outlive a new city.
                for (int i = 0; i < regionName.length; i++) {
                    if (i == type_id) {
                        regionName[i] = areaName;
                        regionId[i] = SelectedAreaDialog.this.adapter.getId(position);
                        textViewList.get(i).setText(areaName);
                        if (i + 1 < regionName.length) {

                        }
                    } else if (i > type_id) {
                        regionName[i] = "";
                        regionId[i] = "";
                        textViewList.get(i).setText(getString(R.string.s_please_select));
                    }
                }

                String code_id = SelectedAreaDialog.this.adapter.getId(position);
                // Case numbers match the array slots; each case asks for the children of the item
                // just picked, using its id.
                switch (type_id) {
                    case 0: //省
                        getCity(code_id, areaName);
                        break;
                    case 1: //城市
                        if (type_selected == TYPE_PERSONAL) {
                            setRegion();
                        } else {
                            getArea(code_id, areaName);
                        }

                        break;
                    case 2: //区域
                        getCounty(code_id, areaName);
                        break;
                    // Street is the deepest level, so picking one always finishes the selection.
                    case 3: //街道

                        setRegion();

                        break;
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Starts at the top level; the province list arrives later through showContentView.
        getProvince();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取Dialog的Window
        Window window = getDialog().getWindow();

        // Height is the pixel value dpToPx returns for 544*2 = 1088; the width fills the screen
        // and the gravity pins the dialog to the bottom edge.
        int height = DensityUtil.dpToPx(544*2);

        // 调整Dialog的高度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.BOTTOM); // 设置靠下对齐
    }


    @Override
    public int getViewLayout() {
        return R.layout.dialog_selected_area;
    }

    @OnClick({R.id.iv_close, R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.tv_county})
    public void onViewClicked(View view) {
        // Tapping a header goes back to that level: later headers are hidden and the list is
        // reloaded from the id stored one level up, so the city header reloads the cities of
        // regionId[0]. The name and id arrays keep their old values until a new item is picked.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_province:
                resetRegionViews(0);
                getProvince();
                break;
            case R.id.tv_city:
                resetRegionViews(1);
                getCity(regionId[0], regionName[0]);
                break;
            case R.id.tv_area:
                resetRegionViews(2);
                getArea(regionId[1], regionName[1]);
                break;
        }
    }

    /**
     * Example for selectedIndex 1: header 0 is untouched, header 1 shows the please-select text,
     * and headers 2 and 3 are blanked and hidden until their list loads again.
     */
    private void resetRegionViews(int selectedIndex) {
        for (int i = 0; i < textViewList.size(); i++) {
            if (i == selectedIndex) {
                textViewList.get(i).setText(getString(R.string.s_please_select));
            } else if (i > selectedIndex) {
                textViewList.get(i).setVisibility(View.GONE);
                textViewList.get(i).setText("");
            }
        }
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        if (url.contains("api/user/get_address_province_list.html")) {
            regionAllVo = (RegionAllVo) vo;
            setProvinceData();
        } else if (url.contains("api/user/get_address_city_list.html")) {
            regionAllVo = (RegionAllVo) vo;
            setCityData();
        } else if (url.contains("api/user/get_address_district_list.html")) {
            regionAllVo = (RegionAllVo) vo;
            setAreaData();
        } else if (url.contains("api/user/get_address_street_list.html")) {
            regionAllVo = (RegionAllVo) vo;
            setCountyData();
        }
    }

    //获取省
    private void getProvince() {
        presenter.setNeedDialog(true);
        presenter.postData("api/user/get_address_province_list.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("country_id", 1).build(),
                RegionAllVo.class);
    }

    //获取城市
    private void getCity(String province_id, String provinceName) {
        presenter.setNeedDialog(true);
        presenter.postData("api/user/get_address_city_list.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("province_code", province_id).build(),
                RegionAllVo.class);
    }

    //获取区域
    private void getArea(String city_id, String cityName) {
        presenter.setNeedDialog(true);
        presenter.postData("api/user/get_address_district_list.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("city_code", city_id).build(),
                RegionAllVo.class);
    }

    //获取街道
    private void getCounty(String area_id, String areaName) {
        presenter.setNeedDialog(true);
        presenter.postData("api/user/get_address_street_list.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("district_code", area_id).build(),
                RegionAllVo.class);
    }

    private void setProvinceData() {
        adapter.setType("Province");
        // Province and city lists are shown even when empty, unlike the district and street lists
        // below.
        adapter.setNewInstance(regionAllVo.data);
        textViewList.get(0).setVisibility(View.VISIBLE);
    }

    private void setCityData() {
        adapter.setType("City");
        adapter.setNewInstance(regionAllVo.data);
        textViewList.get(1).setVisibility(View.VISIBLE);
    }

    private void setAreaData() {
        // A missing or empty district list means the chosen city has no lower level, so the pick
        // ends with slots 2 and 3 still empty from the city click.
        if (regionAllVo.data == null || regionAllVo.data.size() == 0) {
            setRegion();
        } else {
            adapter.setType("Area");
            adapter.setNewInstance(regionAllVo.data);
            textViewList.get(2).setVisibility(View.VISIBLE);
        }
    }

    private void setCountyData() {
        // No streets under the chosen district: the pick ends with the three levels already chosen
        // and an empty street slot.
        if (regionAllVo.data == null || regionAllVo.data.size() == 0) {
            setRegion();
        } else {
            adapter.setType("County");
            adapter.setNewInstance(regionAllVo.data);
            textViewList.get(3).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Joins all four names with one space between each, empty levels included. Example: picking
     * province A and city B in personal mode gives "A B  " with two trailing spaces, because slots
     * 2 and 3 hold empty strings.
     */
    private void setRegion() {
        StringBuffer sb = null;
        for (int i = 0; i < regionName.length; i++) {
            // The first slot is appended without a leading space; every later slot gets one space
            // before it.
            if (sb == null) {
                sb = new StringBuffer();
                sb.append(regionName[i]);
            } else {
                sb.append(" ");
                sb.append(regionName[i]);
            }
        }

        String Id = sb.toString();

        // After recreation the field is empty, so a host implementing the callback is used instead.
        if (selectedAreaInterface == null) {
            if (getParentFragment() instanceof SelectedAreaCallback) {
                selectedAreaInterface = (SelectedAreaCallback) getParentFragment();
            } else if (getActivity() instanceof SelectedAreaCallback) {
                selectedAreaInterface = (SelectedAreaCallback) getActivity();
            }
        }
        // Without any callback the dialog still dismisses, and nothing is reported.
        if (selectedAreaInterface != null) {
            selectedAreaInterface.selectedArea(regionId, Id);
        }
        dismiss();
    }

}
