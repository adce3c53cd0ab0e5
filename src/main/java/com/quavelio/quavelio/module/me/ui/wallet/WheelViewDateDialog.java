/*
 * Bottom dialog with two wheels for picking a year and a month. newInstance puts the starting
 * indexes in arguments and the callback in a field. initView fills four years around the current
 * one and twelve months. It preselects the passed indexes, or today's year and month when both are
 * 0. Confirm hands back the chosen year and month text without its last character, together with
 * both indexes.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.itheima.wheelpicker.WheelPicker;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import java.util.ArrayList;
import java.util.List;

import app.config.util.DateUtils;

import lib.common.base.ui.util.DensityUtil;

public class WheelViewDateDialog extends WrapperDialogFragment<CommonPresenter> {
    @BindView(R.id.wheelPicker_years)
    public WheelPicker wheelPickerYears;
    @BindView(R.id.wheelPicker_month)
    public WheelPicker wheelPickerMonth;
    /**
     * Filled in initView; the size checks there keep a repeated initView from adding duplicate
     * entries.
     */
    public List<String> yearsData = new ArrayList<>();
    public List<String> monthData = new ArrayList<>();

    public int yearsPosition = 0;
    public int monthPosition;
    /**
     * Set only by newInstance, so a fragment recreated by the system has it null; onViewClicked
     * then falls back to the host activity if it implements the interface.
     */
    public SelectedAreaInterface selectedAreaInterface;

    /**
     * The positions go in arguments so they survive recreation; the callback cannot.
     */
    public static WheelViewDateDialog newInstance(SelectedAreaInterface selectedAreaInterface, int yearsPosition, int monthPosition) {
        WheelViewDateDialog dateDialog = new WheelViewDateDialog();
        dateDialog.selectedAreaInterface = selectedAreaInterface;
        Bundle args = new Bundle();
        args.putInt("yearsPosition", yearsPosition);
        args.putInt("monthPosition", monthPosition);
        dateDialog.setArguments(args);
        return dateDialog;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 假定当前选中年月
        yearsPosition = getArguments().getInt("yearsPosition");
        // The positions are indexes into yearsData and monthData.
        monthPosition = getArguments().getInt("monthPosition");

        // 初始化当前选中年月
        if (yearsData.size() == 0) {
            // Years run from two before to one after the current year Y, each with a suffix
            // character, so the list is Y-2, Y-1, Y, Y+1 and index 2 is the current year.
            int currentYear = Integer.valueOf(DateUtils.format(System.currentTimeMillis(), "yyyy"));
            yearsData.add(String.format("%1$s年", currentYear - 2));
            yearsData.add(String.format("%1$s年", currentYear - 1));
            yearsData.add(String.format("%1$s年", currentYear));
            yearsData.add(String.format("%1$s年", currentYear + 1));
        }

        if (monthData.size() == 0) {
            for (int i = 1; i <= 12; i++) {
                // Months are zero-padded to two digits so they equal the MM-formatted text used
                // for today's lookup below.
                if (i < 10) {
                    monthData.add("0" + i + "月");
                } else {
                    monthData.add(i + "月");
                }
            }
        }

        // A pair of 0 and 0 is taken to mean no selection, so today's year and month are looked
        // up. An explicit first year with the first month is treated the same way.
        if (yearsPosition == 0 && monthPosition == 0) {
            String s = DateUtils.format(System.currentTimeMillis(), "yyyy年");
            for (int i = 0; i < yearsData.size(); i++) {
                if (yearsData.get(i).equals(s)) {
                    yearsPosition = i;
                    break;
                }
            }
            String monthTime = DateUtils.format(System.currentTimeMillis(), "MM月");
            for (int i = 0; i < monthData.size(); i++) {
                if (monthData.get(i).equals(monthTime)) {
                    monthPosition = i;
                    break;
                }
            }
        }

        wheelPickerYears.setData(yearsData);
        wheelPickerYears.setSelectedItemPosition(yearsPosition);
        wheelPickerMonth.setData(monthData);
        wheelPickerMonth.setSelectedItemPosition(monthPosition);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_wheel_view_v2;
    }

    @Override
    public void showContentView(String api, BaseVo baseVo) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog exists, so its window can be set to full width and a scaled height
        // and placed at the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.scaleHeight(490));
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.tv_w_cancel, R.id.tv_w_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_w_cancel:
                dismiss();
                break;
            case R.id.tv_w_determine:
                dismiss();
                // Reads each wheel's data list at its current position, so the values match
                // exactly what is shown.
                String s = (String) wheelPickerYears.getData().get(wheelPickerYears.getCurrentItemPosition());
                String s1 = (String) wheelPickerMonth.getData().get(wheelPickerMonth.getCurrentItemPosition());
                if (selectedAreaInterface == null && getActivity() instanceof SelectedAreaInterface) {
                    selectedAreaInterface = (SelectedAreaInterface) getActivity();
                }
                if (selectedAreaInterface != null) {
                    // The last character of each item (its year or month suffix) is removed; for
                    // example, month item "03月" gives "03", and the third year item gives Y with
                    // index 2.
                    selectedAreaInterface.selectedItem(s.substring(0, s.length() - 1), s1.substring(0, s1.length() - 1), wheelPickerYears.getCurrentItemPosition(), wheelPickerMonth.getCurrentItemPosition());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callback for the confirmed selection; the month text keeps its leading zero.
     */
    public interface SelectedAreaInterface {
        void selectedItem(String year, String month, int yearsPosition, int monthPosition);
    }


}
