/*
 * Shows a bottom dialog for attaching a promotion link. It hosts a PromotionConnectionFragment for
 * picking an item, a row that opens a chooser for the link type, and buttons to cancel or use a
 * custom link. The chosen type is kept in extend_icon and reported through SelPromoteInterface:
 * custom passes just the type, and a SelectedConnection event from EventBus passes the selected id
 * together with the type. The event reports whatever type is current when it arrives, so picking a
 * type after an item affects only later reports.
 */
package com.quavelio.quavelio.module.live.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.ui.PromotionConnectionFragment;
import com.quavelio.quavelio.videoplayer.event.SelectedConnection;

import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;

import app.video.RealNamePresenter;

import lib.common.base.ui.util.DensityUtil;

import org.greenrobot.eventbus.Subscribe;

public class PromoteDialog extends WrapperDialogFragment<RealNamePresenter> {

    @BindView(R.id.tv_link_name)
    public TextView tvLinkName;
    /**
     * Held as a field, not in the arguments bundle. It is null after the dialog is recreated, and
     * then clicks and link events are not reported.
     */
    public SelPromoteInterface selPromoteInterface;
    public String external_id;
    public int extend_icon = 1;//1:通用链接;2:商品链接;3:店铺链接

    public static PromoteDialog newInstance(SelPromoteInterface selPromoteInterface) {
        PromoteDialog promoteDialog = new PromoteDialog();
        Bundle args = new Bundle();
        promoteDialog.selPromoteInterface = selPromoteInterface;
        promoteDialog.setArguments(args);
        return promoteDialog;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_promote;
    }

    /**
     * Custom link closes the dialog before reporting, and reports nothing when no callback is set.
     */
    @OnClick({R.id.tv_cancel, R.id.ll_sel_link, R.id.tv_custom_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sel_link:
                showLinkTypeDialog();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_custom_link:
                dismiss();
                if (selPromoteInterface != null) {
                    selPromoteInterface.custom(extend_icon);
                }
                break;
        }
    }

    /**
     * Each chooser option sets the label text and extend_icon (1 common, 2 goods, 3 store), so
     * later selLink or custom calls carry that type; cancel leaves both unchanged.
     */
    private void showLinkTypeDialog() {
        new BaseDialog(getContext()) {
            @Override
            public int getLayoutRes() {
                return R.layout.vp_dialog_link_type;
            }

            @Override
            public void help(DialogViewHolder viewHolder) {
                viewHolder.setClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == R.id.vp_tv_common_link) {//通用链接
                                                        tvLinkName.setText(getString(R.string.s_common_link));
                                                        extend_icon = 1;
                                                        dismiss();
                                                    } else if (v.getId() == R.id.vp_tv_goods_link) {//商品链接
                                                        tvLinkName.setText(getString(R.string.s_goods_link));
                                                        extend_icon = 2;
                                                        dismiss();
                                                    } else if (v.getId() == R.id.vp_tv_stores_link) {//店铺链接
                                                        tvLinkName.setText(getString(R.string.s_stores_link));
                                                        extend_icon = 3;
                                                        dismiss();
                                                    } else if (v.getId() == R.id.vp_tv_cancel) {
                                                        dismiss();
                                                    }
                                                }
                                            },
                        R.id.vp_tv_common_link
                        , R.id.vp_tv_goods_link
                        , R.id.vp_tv_stores_link
                        , R.id.vp_tv_cancel);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Tapping outside closes the chooser, which spans the full width with content
                // height at the bottom.
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
        }.show();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The argument 1 is passed to the embedded fragment as is. commitAllowingStateLoss lets
        // the add go through even after the host's state has been saved, in which case it is lost
        // if the host is restored from that state.
        PromotionConnectionFragment fragment = PromotionConnectionFragment.newInstance(1);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.fl_promote_fragment, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Sized after the dialog window exists: full width, a height from DensityUtil.dp(1000),
        // aligned to the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dp(1000));
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * EventBus calls this for each posted SelectedConnection while this dialog is registered. The
     * id is kept in external_id and reported together with the current link type.
     */
    @Subscribe
    public void onMemberEvent(SelectedConnection event) {
        external_id = event.fid;
        if (selPromoteInterface != null) {
            selPromoteInterface.selLink(external_id, extend_icon);
        }
    }

    /**
     * Implemented by the caller: selLink receives the selected item id and the link type, and
     * custom receives only the link type.
     */
    public interface SelPromoteInterface {
        void selLink(String id, int extend_icon);

        void custom(int extend_icon);
    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }
}
