/*
 * Shows the status of a liked video whose icon_status is non-empty. help sets the title, reason
 * and button texts for each status. It then gives both buttons one VideoStateClickListener, which
 * reads bean and fragment back from this dialog to act on the user's choice.
 */
package com.quavelio.quavelio.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.VideoListVo;

import lib.common.base.ui.util.DensityUtil;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;

public class VideoStateDialog extends BaseDialog {
    /**
     * Read by the click listener to choose the action and the vid to delete.
     */
    public final VideoListVo.ListBean bean;
    public final MeLikeFragment fragment;

    public VideoStateDialog(MeLikeFragment fragment, Context context, VideoListVo.ListBean bean) {
        super(context);
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_failure;
    }

    @Override
    public void help(DialogViewHolder holder) {
        TextView tvPromptTitle = holder.getView(R.id.tv_prompt_title);
        TextView tvPromptName = holder.getView(R.id.tv_prompt_name);
        TextView tvForgetPasswords = holder.getView(R.id.tv_forget_passwords);
        TextView tvDetermine = holder.getView(R.id.tv_determine);
        if (!TextUtils.isEmpty(bean.icon_status)) {
            switch (bean.icon_status) {
                case "audit_reject"://审核被驳回
                    tvPromptTitle.setText("审核被驳回");
                    tvPromptName.setText("驳回原因：视频涉及政治言论");
                    tvForgetPasswords.setText("删除");
                    tvDetermine.setText("重新提交");
                    break;
                // "disabled" and any status not listed keep the layout's default texts.
                case "disabled":
                    break;
                // Only the delete button gets a new label here; tv_determine keeps its layout
                // text.
                case "yixiajia"://已下架
                    tvPromptTitle.setText("视频已下架");
                    tvPromptName.setText("视频已被后台管理人员下架");
                    tvForgetPasswords.setText("删除");
                    break;
                case "waiting_audit"://待审核
                    tvPromptTitle.setText("视频待审核");
                    tvPromptName.setText("视频等待后台审核");
                    break;
            }
        }
        // Listeners are attached even when icon_status is empty; in that case a click only
        // dismisses the dialog.
        holder.setOnClickListeners(new VideoStateClickListener(this), R.id.tv_forget_passwords, R.id.tv_determine);
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        // Width is 620 dp converted to pixels, height fits the content, and the dialog is
        // centered; a tap outside closes it.
        setDialogParams(dialog, DensityUtil.dp2px(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
