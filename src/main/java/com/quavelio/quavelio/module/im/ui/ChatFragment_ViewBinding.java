/*
 * Binds the fragment's single chat layout view from a given root view and clears it again in
 * unbind; a second unbind throws because target is already null.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.quavelio.quavelio.R;

public class ChatFragment_ViewBinding implements Unbinder {
  public ChatFragment target;

  /**
   * Takes the root view explicitly, unlike the activity bindings, since a fragment has no window
   * of its own.
   */
  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayout = null;
  }
}
