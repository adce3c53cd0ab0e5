/*
 * Dialog that explains a video's status from its list item and offers actions on it. Its buttons
 * share one StatusClickListener, which calls back into the owning MeWorksFragment.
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

import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import lib.common.base.ui.util.DensityUtil;

public class VideoStatusDialog extends BaseDialog {
    /**
     * Read by StatusClickListener to pick the action and the vid.
     */
    public final VideoListVo.ListBean bean;
    public final MeWorksFragment fragment;

    public VideoStatusDialog(MeWorksFragment fragment,Context context, VideoListVo.ListBean bean) {
        super(context);
        this.fragment=fragment;
        this.bean = bean;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_failure;
    }
    @Override
    public void help(DialogViewHolder viewHolder) {
        TextView tv_prompt_title=viewHolder.getView(R.id.tv_prompt_title);
        TextView tv_prompt_name=viewHolder.getView(R.id.tv_prompt_name);
        TextView tv_forget_passwords=viewHolder.getView(R.id.tv_forget_passwords);
        TextView tvDetermine=viewHolder.getView(R.id.tv_determine);
        // Texts are set per icon_status; any status not matched here keeps the layout's default
        // texts. "audit_reject" shows the server's reject_reason and two action labels, and
        // "waiting_audit" changes only the message.
        if(!TextUtils.isEmpty(bean.icon_status)){
            switch (bean.icon_status){
                case "audit_reject"://审核被驳回  重新提交
                    tv_prompt_title.setText("审核被驳回");
                    tv_prompt_name.setText(bean.reject_reason);
                    tv_forget_passwords.setText("删除");
                    tvDetermine.setText("重新提交");
                    break;
                case "yixiajia"://已下架  删除
                    tv_prompt_title.setText("视频已下架");
                    tv_prompt_name.setText("视频已被后台管理人员下架");
                    tv_forget_passwords.setText("删除");
                    break;
                case "waiting_audit"://待审核
                    tv_prompt_title.setText("视频待审核");
                    tv_prompt_name.setText("视频等待后台审核");
                    break;
            }
        }
        // One listener serves both buttons and tells them apart by view id.
        viewHolder.setOnClickListener(new StatusClickListener(this),
                R.id.tv_forget_passwords,R.id.tv_determine);
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        // Unlike the notice dialog, this one closes when the user taps outside it; it is 620
        // scaled units wide.
        dialog.setCanceledOnTouchOutside(true);
        setDialogParams(dialog, DensityUtil.scaleSize(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
