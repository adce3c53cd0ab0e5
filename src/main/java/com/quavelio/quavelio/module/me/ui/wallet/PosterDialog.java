/*
 * Dialog that lays out the invitation poster: the ad picture at the activity's current banner
 * index and the activity's QR bitmap. While being set up it hands its rl_share view back to the
 * activity, whose havePermission later captures it. The picture loads on a PosterImageLoader
 * thread, and clicks go through DialogClickListener.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.InviteAdListVo;

import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import lib.common.base.ui.util.DensityUtil;

public class PosterDialog extends BaseDialog {

    /**
     * Source of the ad data and QR bitmap, and the permission callback used by
     * DialogClickListener.
     */
    final InvitationPosterActivityV2 activity;

    public PosterDialog(InvitationPosterActivityV2 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    // Gives the image loader thread access to the dialog's context
    public static Context contextOf(PosterDialog dialog) {
        return dialog.context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_poster;
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        // Fixed 450dp width, height wrapping the content, centered. Touches outside do not close
        // it, so only iv_close dismisses it.
        setDialogParams(dialog, DensityUtil.dp2px(450), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void help(DialogViewHolder holder) {
        ImageView mPosterImage1 = holder.findViewById(R.id.iv_poster);
        ImageView ivPosterOr1 = holder.findViewById(R.id.iv_poster_qr);
        // Must be set here, before any save, because havePermission captures activity.rl_share,
        // and a later dialog replaces it.
        activity.rl_share = holder.findViewById(R.id.rl_share);

        RelativeLayout rl_share_v2 = holder.findViewById(R.id.rl_share_v2);

        // Picks the ad on the banner page last reported by onPageShown, which is 0 if the user
        // never swiped.
        InviteAdListVo.AdlistBean adlistBean = activity.inviteAdListVo.adlist.get(activity.currentIndex);
        ivPosterOr1.setImageBitmap(activity.bitmap);
        // The picture arrives later from the loader thread, so the QR image can appear before the
        // poster image.
        new PosterImageLoader(this, adlistBean, mPosterImage1).start();
        holder.setOnClickListeners(new DialogClickListener(this),
                R.id.tv_save, R.id.iv_close);
    }
}
