/*
 * Shows a bottom dialog with a wheel of strings and reports the entry the user confirms.
 * newInstance puts the list and the starting index into the fragment arguments. initView runs
 * after the views are bound, reads those values back and loads them into the wheel.
 * onActivityCreated sizes and places the window, and the confirm button passes the current item
 * and its index to an AreaSelectedListener.
 */
package com.quavelio.quavelio.module.me.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.itheima.wheelpicker.WheelPicker;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lib.common.base.ui.util.DensityUtil;

public class WheelViewDialog extends WrapperDialogFragment<CommonPresenter> {

    @BindView(R.id.wheelPicker)
    public WheelPicker wheelPicker;
    public AreaSelectedListener selectedAreaInterface;
    public List<String> data = new ArrayList<>();
    public int isSelectedPosition;

    /**
     * The list is cast to Serializable, so passing a List type that is not serializable throws
     * ClassCastException here. The listener is kept only in a field, not in the arguments, so an
     * instance the system recreates starts with it null; onViewClicked then falls back to the host
     * activity.
     */
    public static WheelViewDialog newInstance(AreaSelectedListener selectedAreaInterface, int type, List<String> data, int isSelectedPosition) {
        WheelViewDialog fragment = new WheelViewDialog();
        Bundle args = new Bundle();
        fragment.selectedAreaInterface = selectedAreaInterface;
        args.putInt("type", type);
        args.putSerializable("data", (Serializable) data);
        args.putInt("isSelectedPosition",isSelectedPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_wheel_view;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The list and position are read from the arguments, not from the fields, so a recreated
        // dialog still gets them.
        data = (List<String>) getArguments().getSerializable("data");
        isSelectedPosition = getArguments().getInt("isSelectedPosition");
        wheelPicker.setData(data);
        wheelPicker.setSelectedItemPosition(isSelectedPosition);
    }

    @Override
    public void showContentView(String what, BaseVo vo) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        // The window is full width, 490 dp tall and pinned to the bottom edge. The dialog's window
        // is available by this point, so the sizing is done here.
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(490));
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.tv_w_cancel, R.id.tv_w_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_w_cancel:
                dismiss();
                break;
            case R.id.tv_w_determine:
                dismiss();
                if (selectedAreaInterface == null && getActivity() instanceof AreaSelectedListener) {
                    selectedAreaInterface = (AreaSelectedListener) getActivity();
                }
                if (selectedAreaInterface != null) {
                    // Both the text and the index come from the picker's own data at its current
                    // position, so they always refer to the same entry.
                    selectedAreaInterface.selectedItem((String)  wheelPicker.getData().get(wheelPicker.getCurrentItemPosition()),wheelPicker.getCurrentItemPosition());
                }
                break;
        }
    }

    public interface AreaSelectedListener{
        void selectedItem(String item,int index);
    }
}
