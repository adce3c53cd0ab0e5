/*
 * Shows a short reward notice with an icon, type text and amount from a VpRewardVo, then closes
 * itself after two seconds. newInstance puts the object into the arguments, and initView reads it
 * back, fills the views and schedules the close on the shared handler. onDestroyView clears that
 * handler, so a pending close never runs against a dismantled dialog.
 */
package com.quavelio.quavelio.module.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.VpRewardVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import app.videoplayer.helper.image.ImageLoadUtil;

import lib.common.base.ui.util.DensityUtil;

/**
 * 功能：奖励弹窗，2秒后自动关闭
 */

public class RewardDialog extends WrapperDialogFragment<CommonPresenter> {

    @BindView(R.id.ll_reward)
    public LinearLayout llReward;
    @BindView(R.id.iv_reward)
    public ImageView ivReward;
    @BindView(R.id.tv_reward_type)
    public TextView tvRewardType;
    @BindView(R.id.tv_reward_amount)
    public TextView tvRewardAmount;

    public VpRewardVo vpRewardVo;
    /**
     * The handler is shared between the scheduling in initView and the cleanup in onDestroyView.
     * It is the only owner of the delayed close task.
     */
    private final Handler handler = new Handler();

    public static RewardDialog newInstance(VpRewardVo vpRewardVo) {

        Bundle args = new Bundle();

        RewardDialog fragment = new RewardDialog();
        args.putSerializable("vpRewardVo", vpRewardVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_reward;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The object comes back as a Serializable and is cast. It can be null when newInstance
        // received null, which is why the view filling below is guarded.
        vpRewardVo = (VpRewardVo) getArguments().getSerializable("vpRewardVo");

        // An alpha of 100 out of 255 leaves the layout background about 39 percent opaque.
        llReward.getBackground().setAlpha(100);

        if (vpRewardVo != null) {
            ImageLoadUtil.loadImage(getContext(), ivReward, vpRewardVo.icon);
            tvRewardType.setText(vpRewardVo.brief);
            tvRewardAmount.setText(vpRewardVo.small);
        }

        // The Handler is created on the main thread here. It closes the dialog 2000 ms after
        // initView, also with the app in the background; a close or a destroy first cancels it
        // (onDestroyView).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unlike dismiss, dismissAllowingStateLoss does not throw when the host state has
                // already been saved. That can happen because the timer also runs while the app is
                // in the background.
                dismissAllowingStateLoss();
            }
        }, 2000);

    }

    @Override
    public void loadData(Bundle bundle) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        Window window = getDialog().getWindow();
        // The width is fixed at 400 scaled design units, and the height wraps its content so the
        // texts set in initView decide it.
        window.setLayout(DensityUtil.scaleWidth(400), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        // The null token removes every pending message and callback. It runs before super so the
        // close task cannot fire between view teardown and fragment destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }
}
