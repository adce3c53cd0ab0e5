/*
 * Shows a bottom-anchored dialog with two wheels for picking a province and then one of its
 * cities. loadData asks the presenter for the province-city list. The result comes back through
 * showContentView, which keeps it in provinceCityVo and fills the wheels via setData. Turning the
 * province wheel refills cityData from that province's childrens. Confirming reads both wheel
 * positions as indexes into provinceCityVo.list, passes the two adcodes and a combined name to
 * AreaSelectedInterface, and closes the dialog.
 */
package com.quavelio.quavelio.videoplayer.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.itheima.wheelpicker.WheelPicker;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.vo.ProvinceCityVo;

import java.util.ArrayList;
import java.util.List;

import app.config.AppHelper;
import app.video.RealNamePresenter;
import lib.common.base.ui.util.DensityUtil;

/**
 * 省市两级联动的滚轮弹出框
 */
public class WheelViewCityDialog extends WrapperDialogFragment<RealNamePresenter> {

    @BindView(R.id.vp_wheelPicker_province)
    public WheelPicker wheelPickerProvince;
    @BindView(R.id.vp_wheelPicker_city)
    public WheelPicker wheelPickerCity;

    /**
     * Wheel positions map one-to-one onto indexes of provinceCityVo.list and of the selected
     * province's childrens, which onViewClicked relies on.
     */
    public List<String> provinceData = new ArrayList<>();
    public List<String> cityData = new ArrayList<>();

    public int yearsPosition = 0;
    public int monthPosition;
    public AreaSelectedInterface selectedAreaInterface;
    public ProvinceCityVo provinceCityVo;

    /**
     * Expects list to hold at least one province. The city wheel starts with the first province's
     * childrens, or empty if it has none.
     */
    private void setData() {
        // Names go in list order, so wheel position i is list entry i.
        for (int i = 0; i < provinceCityVo.list.size(); i++) {
            provinceData.add(provinceCityVo.list.get(i).city_name);
        }
        if (provinceCityVo.list.get(0).childrens != null) {
            for (int i = 0; i < provinceCityVo.list.get(0).childrens.size(); i++) {
                cityData.add(provinceCityVo.list.get(0).childrens.get(i).city_name);
            }
        }


        //第一个轮盘设置
        wheelPickerProvince.setData(provinceData);
        //第二个轮盘设置
        wheelPickerCity.setData(cityData);

        // The city wheel starts at its first entry, matching the first province shown.
        wheelPickerCity.setSelectedItemPosition(0);

        wheelPickerProvince.setVisibility(View.VISIBLE);
        wheelPickerCity.setVisibility(View.VISIBLE);


        //第一个	监听器：滚轮滚动监听器 滚轮切换了，里面的ui逻辑：
        wheelPickerProvince.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            //用于监听滚动的位置，选中的位置
            @Override
            public void onWheelSelected(int position) {
                //更新第二个滚轮
                if (provinceCityVo.list != null && provinceCityVo.list.size() - 1 >= position) {

                    // If childrens is null, the city wheel is emptied.
                    //清数据，重新填充城市列表
                    cityData.clear();

                    List<ProvinceCityVo.ListBean.ChildrensBean> data = provinceCityVo.list.get(position).childrens;

                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            cityData.add(data.get(i).city_name);
                        }
                    }
                    wheelPickerCity.setData(cityData);
                    // Reset to the first city so an index left over from a longer list does not
                    // point past the new one.
                    wheelPickerCity.setSelectedItemPosition(0);
                }
            }
            @Override
            public void onWheelScrolled(int offset) {
            }
            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The response is handled in showContentView, which matches on this same path.
        presenter.postData("api/common/get_province_city_list.html", AppHelper.getHeaders(), null, ProvinceCityVo.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.vp_dialog_wheel_view;
    }

    @Override
    public void  onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super.onActivityCreated, when the dialog window exists; the window is
        // stretched to full width, 490 dp tall, and pinned to the bottom.
        Window window = getDialog().getWindow();
        //调整dialog背景大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(490));
        //设置窗口弹出时显示的位置
        window.setGravity(Gravity.BOTTOM);

    }

    @Override
    public void initView(Bundle savedInstanceState) {


    }

    public static WheelViewCityDialog newInstance(AreaSelectedInterface selectedAreaInterface) {
        WheelViewCityDialog wheelViewCityDialog = new WheelViewCityDialog();
        wheelViewCityDialog.selectedAreaInterface = selectedAreaInterface;
        // The interface is kept only in a field, not in the empty arguments Bundle, so a fragment
        // the system recreates has it null and falls back to the host activity in onViewClicked.
        wheelViewCityDialog.setArguments(new Bundle());
        return wheelViewCityDialog;
    }

    @OnClick({R.id.vp_tv_w_cancel, R.id.vp_tv_w_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vp_tv_w_cancel:
                dismiss();
                break;
            case R.id.vp_tv_w_determine:
                // Confirm does nothing and leaves the dialog open until data has loaded and the
                // selected province has a city at the selected index; this keeps the get calls
                // below in range.
                if (provinceCityVo == null || provinceCityVo.list == null
                        || provinceCityVo.list.get(wheelPickerProvince.getCurrentItemPosition()).childrens == null
                        || wheelPickerCity.getCurrentItemPosition() >= provinceCityVo.list.get(wheelPickerProvince.getCurrentItemPosition()).childrens.size()) {
                    break;
                }
                String  adcode=provinceCityVo.list.get(wheelPickerProvince.getCurrentItemPosition()).adcode;
                String  inside_adcode=provinceCityVo.list.get(wheelPickerProvince.getCurrentItemPosition()).childrens.get(wheelPickerCity.getCurrentItemPosition()).adcode;
                // Province and city names are joined by two spaces; for example, province A and
                // city B give "A  B".
                String  name=provinceCityVo.list.get(wheelPickerProvince.getCurrentItemPosition()).city_name+"  "+provinceCityVo.list.get(wheelPickerProvince.getCurrentItemPosition()).childrens.get(wheelPickerCity.getCurrentItemPosition()).city_name;
                if (selectedAreaInterface == null && getActivity() instanceof AreaSelectedInterface) {
                    selectedAreaInterface = (AreaSelectedInterface) getActivity();
                }
                if (selectedAreaInterface != null) {
                    selectedAreaInterface.selectedItem(adcode,inside_adcode,name);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo contentVo) {
        if (url.contains("api/common/get_province_city_list.html")) {
            provinceCityVo = (ProvinceCityVo) contentVo;
            setData();

        }
    }

    public interface AreaSelectedInterface {
        public void selectedItem(String adcode,String inside_adcode,String name);
    }

}
