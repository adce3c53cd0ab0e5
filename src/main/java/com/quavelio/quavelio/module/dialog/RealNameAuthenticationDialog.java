/*
 * Shows a dialog with caller-supplied text that prompts the user to complete real-name
 * verification, with a cancel button and a go-to-verification button. newInstance stores the text
 * in the fragment arguments, and initView copies it into the bound text view. onActivityCreated
 * sizes and centres the window. The click handler either just closes the dialog or opens
 * RealActivity and then closes.
 */
package com.quavelio.quavelio.module.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.ui.RealActivity;

import lib.common.base.ui.util.DensityUtil;

/**
 * 功能:实名认证提示弹窗
 */

public class RealNameAuthenticationDialog extends WrapperDialogFragment<CommonPresenter> {


    @BindView(R.id.tv_complete_real_name)
    public TextView tv_complete_real_name;

    public String title;

    /**
     * The text travels in the arguments Bundle rather than a constructor parameter, so it is still
     * there when the system recreates the fragment through its no-argument constructor.
     */
    public static RealNameAuthenticationDialog newInstance(String title) {

        Bundle args = new Bundle();
        RealNameAuthenticationDialog fragment = new RealNameAuthenticationDialog();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_real_name_authentication;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getArguments() is non-null only for instances built through newInstance; the key must
        // match the one written there.
        title = getArguments().getString("title");

        tv_complete_real_name.setText(title);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        Window window = getDialog().getWindow();
        // The window exists only after super.onActivityCreated has run, so the fixed size of 620
        // by 290 design units is applied here, scaled to the screen.
        window.setLayout(DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(290));
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void loadData(Bundle bundle) {

    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_go_to_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_go_to_certification:  // 去认证
                // Launches RealActivity for a result with request code 21 and passes 2 and 1 to
                // its getIntent. overridePendingTransition(0, 0) on the host activity suppresses
                // the switch animation, and the dialog closes after the launch.
                startActivityForResult(RealActivity.getIntent(getContext(), 2, 1), 21);
                getActivity().overridePendingTransition(0, 0);
                dismiss();
                break;
        }
    }
}
