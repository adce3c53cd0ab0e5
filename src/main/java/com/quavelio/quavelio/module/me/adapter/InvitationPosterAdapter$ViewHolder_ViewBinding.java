/*
 * Fills the three view fields of an InvitationPosterAdapter.ViewHolder from its item view at
 * construction, and sets them back to null on unbind. The held target records whether the bindings
 * are still live.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

/**
 * Binds a poster row's views by id.
 */
public class InvitationPosterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  public InvitationPosterAdapter.ViewHolder target;

  @UiThread
  public InvitationPosterAdapter$ViewHolder_ViewBinding(InvitationPosterAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in the message.
    target.llShareView = Utils.findRequiredViewAsType(source, R.id.ll_share_view, "field 'llShareView'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", SelectableRoundedImageView.class);
    target.ivPosterQr = Utils.findRequiredViewAsType(source, R.id.iv_poster_qr, "field 'ivPosterQr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationPosterAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareView = null;
    target.ivShare = null;
    target.ivPosterQr = null;
  }
}
