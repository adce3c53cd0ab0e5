/*
 * Shows a red-envelope dialog from the dialog_open_red_envelope layout, whose views are bound in
 * by OpenRedEnvelopeDialog_ViewBinding. After the dialog exists, onActivityCreated makes it ignore
 * outside touches and sets its window to 610 dp wide, content height, centred. Of the three
 * clickable views, only the close icon acts, by dismissing the dialog.
 */
package com.quavelio.quavelio.module.im.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import lib.common.base.ui.util.DensityUtil;

/**
 * dialog 领取零钱红包
 */
public class OpenRedEnvelopeDialog extends WrapperDialogFragment<CommonPresenter> {

    @BindView(R.id.open_red_e)
    public ImageView openRedE;
    @BindView(R.id.red_envelope)
    public SelectableRoundedImageView redEnvelope;
    @BindView(R.id.tv_red_user)
    public TextView tvRedUser;//红包用户名
    @BindView(R.id.ll_red_head)
    public LinearLayout llRedHead; //红包头部
    @BindView(R.id.tv_red_des)
    public TextView tvRedDes; //红包祝福语

    @BindView(R.id.tv_open_red)
    public TextView tvOpenRed; //开红包按钮
    @BindView(R.id.tv_view_collection_details)
    public TextView tvViewCollectionDetails;//领取详情
    @BindView(R.id.ll_collection_details)
    public LinearLayout llCollectionDetails;

    @BindView(R.id.iv_close)
    public ImageView ivClose;//关闭dialog按钮

    /**
     * Attaches an empty Bundle, so the fragment has arguments set but carries no values.
     */
    public static OpenRedEnvelopeDialog newInstance() {
        OpenRedEnvelopeDialog fragment = new OpenRedEnvelopeDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showContentView(String message, BaseVo vo) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_open_red_envelope;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Touches outside the dialog do not close it; iv_close is the way out that this code wires
        // up.
        getDialog().setCanceledOnTouchOutside(false);
        // 获取Dialog的Window对象
        Window window = getDialog().getWindow();
        // The width of 610 dp is converted to pixels for the current screen, and the height
        // follows the content.
        window.setLayout(DensityUtil.dpToPx(610), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.tv_open_red, R.id.ll_collection_details, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This case and ll_collection_details break without acting, so their clicks have no
            // effect.
            case R.id.tv_open_red://打开红包点击
                break;
            case R.id.ll_collection_details:
                break;
            case R.id.iv_close://关闭dialog
                dismiss();
                break;
        }
    }


}
