/*
 * Connects a ModifyGroupChatNameActivity to its layout. The constructor fills the activity's
 * image, name-input and counter fields by id and wires the confirm button to onViewClicked through
 * a debouncing listener. unbind reverses this and throws if called twice. The one-argument form
 * uses the window's decor view as root, so the content view must already be set.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

public class ModifyGroupChatNameActivity_ViewBinding implements Unbinder {
  public ModifyGroupChatNameActivity modifyGroupChatNameActivity;

  /**
   * The activity has no field for the confirm button, so it is kept here for unbind to detach its
   * listener.
   */
  public View tvDetermine;

  @UiThread
  public ModifyGroupChatNameActivity_ViewBinding(ModifyGroupChatNameActivity modifyGroupChatNameActivity) {
    this(modifyGroupChatNameActivity, modifyGroupChatNameActivity.getWindow().getDecorView());
  }

  @UiThread
  public ModifyGroupChatNameActivity_ViewBinding(final ModifyGroupChatNameActivity modifyGroupChatNameActivity, View source) {
    this.modifyGroupChatNameActivity = modifyGroupChatNameActivity;
    modifyGroupChatNameActivity.ivMgcImg = Utils.findRequiredViewAsType(source, R.id.iv_mgc_img, "field 'ivMgcImg'", SelectableRoundedImageView.class);
    modifyGroupChatNameActivity.etInputMgcName = Utils.findRequiredViewAsType(source, R.id.et_input_mgc_name, "field 'etInputMgcName'", EditText.class);
    modifyGroupChatNameActivity.tvInputMgcName = Utils.findRequiredViewAsType(source, R.id.tv_input_mgc_name, "field 'tvInputMgcName'", TextView.class);
    // The description names the bound method, since the view is only used for its click handler.
    tvDetermine = Utils.findRequiredView(source, R.id.tv_determine, "method 'onViewClicked'");
    tvDetermine.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        modifyGroupChatNameActivity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyGroupChatNameActivity target = modifyGroupChatNameActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    modifyGroupChatNameActivity = null;

    target.ivMgcImg = null;
    target.etInputMgcName = null;
    target.tvInputMgcName = null;

    // Removing the listener drops the button's hold on the anonymous listener, which refers to the
    // activity.
    tvDetermine.setOnClickListener(null);
    tvDetermine = null;
  }
}
