/*
 * Binds UserInfoActivity's eight view fields and routes clicks on ten views to its onViewClicked,
 * which tells them apart by id. Three of the clickable views (ll_clear_records, ll_complaints,
 * tv_delete) get a listener but no field. Every clickable view is also kept here, so unbind can
 * detach its listener after clearing the activity's fields. unbind works once and throws if called
 * again.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.AutoConstraintLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  public UserInfoActivity target;

  /**
   * One field per clickable view; the icon and layout fields are separate because each switch has
   * both its thumb image and its container wired for clicks.
   */
  public View viewSettingRemark;

  public View viewDisturbMessagesIcon;

  public View viewDisturbMessagesLayout;

  public View viewTopChatIcon;

  public View viewTopChatLayout;

  public View viewJoinBlacklistIcon;

  public View viewJoinBlacklistLayout;

  public View viewClearRecords;

  public View viewComplaints;

  public View viewDelete;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException carrying the quoted description if ll_setting_remark is
    // missing; castView fails the same way when the type does not match.
    view = Utils.findRequiredView(source, R.id.ll_setting_remark, "field 'llSettingRemark' and method 'onViewClicked'");
    target.llSettingRemark = Utils.castView(view, R.id.ll_setting_remark, "field 'llSettingRemark'", LinearLayout.class);
    viewSettingRemark = view;
    // Each debouncing listener drops further clicks until the main thread has handled the post
    // that re-enables them, then calls onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFriendRemark = Utils.findRequiredViewAsType(source, R.id.tv_friend_remark, "field 'tvFriendRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_disturb_messages, "field 'ivDisturbMessages' and method 'onViewClicked'");
    target.ivDisturbMessages = Utils.castView(view, R.id.iv_disturb_messages, "field 'ivDisturbMessages'", ImageView.class);
    viewDisturbMessagesIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container and its thumb image get separate listeners, so a tap on either one lands in
    // the same switch case of onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_disturb_messages, "field 'clDisturbMessages' and method 'onViewClicked'");
    target.clDisturbMessages = Utils.castView(view, R.id.cl_disturb_messages, "field 'clDisturbMessages'", AutoConstraintLayout.class);
    viewDisturbMessagesLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_chat, "field 'ivTopChat' and method 'onViewClicked'");
    target.ivTopChat = Utils.castView(view, R.id.iv_top_chat, "field 'ivTopChat'", ImageView.class);
    viewTopChatIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_top_chat, "field 'clTopChat' and method 'onViewClicked'");
    target.clTopChat = Utils.castView(view, R.id.cl_top_chat, "field 'clTopChat'", AutoConstraintLayout.class);
    viewTopChatLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_join_blacklist, "field 'ivJoinBlacklist' and method 'onViewClicked'");
    target.ivJoinBlacklist = Utils.castView(view, R.id.iv_join_blacklist, "field 'ivJoinBlacklist'", ImageView.class);
    viewJoinBlacklistIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_join_blacklist, "field 'clJoinBlacklist' and method 'onViewClicked'");
    target.clJoinBlacklist = Utils.castView(view, R.id.cl_join_blacklist, "field 'clJoinBlacklist'", AutoConstraintLayout.class);
    viewJoinBlacklistLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click-only view: the description names just the method, because no field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_clear_records, "method 'onViewClicked'");
    viewClearRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaints, "method 'onViewClicked'");
    viewComplaints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSettingRemark = null;
    target.tvFriendRemark = null;
    target.ivDisturbMessages = null;
    target.clDisturbMessages = null;
    target.ivTopChat = null;
    target.clTopChat = null;
    target.ivJoinBlacklist = null;
    target.clJoinBlacklist = null;

    // The listeners capture target, so they are removed to drop that reference, and then each held
    // view is nulled.
    viewSettingRemark.setOnClickListener(null);
    viewSettingRemark = null;
    viewDisturbMessagesIcon.setOnClickListener(null);
    viewDisturbMessagesIcon = null;
    viewDisturbMessagesLayout.setOnClickListener(null);
    viewDisturbMessagesLayout = null;
    viewTopChatIcon.setOnClickListener(null);
    viewTopChatIcon = null;
    viewTopChatLayout.setOnClickListener(null);
    viewTopChatLayout = null;
    viewJoinBlacklistIcon.setOnClickListener(null);
    viewJoinBlacklistIcon = null;
    viewJoinBlacklistLayout.setOnClickListener(null);
    viewJoinBlacklistLayout = null;
    viewClearRecords.setOnClickListener(null);
    viewClearRecords = null;
    viewComplaints.setOnClickListener(null);
    viewComplaints = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
