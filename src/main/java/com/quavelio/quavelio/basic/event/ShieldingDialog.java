/*
 * A DialogFragment form of the blocked-account notice. It inflates the same dialog_shielding
 * layout as CommonPresenter's dialog and sizes its window once the activity exists. It only
 * dismisses itself when tv_i_know is clicked, and that click is wired through
 * ShieldingDialog_ViewBinding.
 */
package com.quavelio.quavelio.basic.event;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import lib.common.base.ui.util.DensityUtil;

/**
 * @package：com.quavelio.quavelio.basic.event
 */
public class ShieldingDialog extends WrapperDialogFragment<CommonPresenter> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is set up after super.onActivityCreated, when the dialog exists. Width is 620
        // scaled by DensityUtil, and the height wraps the content.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(DensityUtil.scaleWidth(620),
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_shielding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    public static ShieldingDialog newInstance() {

        // Carries an empty argument Bundle.
        Bundle args = new Bundle();

        ShieldingDialog fragment = new ShieldingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showContentView(String event, BaseVo data) {

    }


    @OnClick(R.id.tv_i_know)
    public void onViewClicked() {
        dismiss();
    }
}
