/*
 * Binds the chat details screen's views to fields of a ChatDetailsActivity, routes their clicks to
 * its single onViewClicked handler, and undoes both in unbind. The constructor looks up each view
 * in the given source by resource id and casts it to the field's declared type. For clickable
 * views, it also keeps the view in one of this object's view fields and attaches a debouncing
 * listener. unbind reads those same view fields to detach the listeners, so it must run after the
 * constructor and only once. The target reference is the shared state that marks the binding as
 * live.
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

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.AutoConstraintLayout;

public class ChatDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public ChatDetailsActivity target;

  /**
   * Each view* field holds a clicked view only so unbind can remove its listener; for the three
   * rows bound by method only, this is the sole reference kept.
   */
  public View viewIvAddGroup;

  public View viewIvDisturbMessages;

  public View viewClDisturbMessages;

  public View viewIvTopChat;

  public View viewClTopChat;

  public View viewIvJoinBlacklist;

  public View viewClJoinBlacklist;

  public View viewTvDelete;

  public View viewLlComplaints;

  public View viewLlSettingRemark;

  public View viewLlLookUserDetails;

  public View viewLlClearRecords;

  @UiThread
  public ChatDetailsActivity_ViewBinding(ChatDetailsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found; the activity's content must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDetailsActivity_ViewBinding(final ChatDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each reference is copied to its own field before the
    // variable is overwritten.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class, so a layout change that drops or retypes a view fails here rather than
    // later with a null field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SelectableRoundedImageView.class);
    target.tvChatD = Utils.findRequiredViewAsType(source, R.id.tv_chat_d, "field 'tvChatD'", TextView.class);
    // Clickable views are found first as a plain View and then cast, because the same reference is
    // needed both for the field and for the listener; the description string only appears in the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_add_group, "field 'ivAddGroup' and method 'onViewClicked'");
    target.ivAddGroup = Utils.castView(view, R.id.iv_add_group, "field 'ivAddGroup'", ImageView.class);
    viewIvAddGroup = view;
    // Every listener calls the same target.onViewClicked(v), so the handler must tell clicks apart
    // by v's id. DebouncingOnClickListener drops a click that arrives while a previous one is
    // still being debounced, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_disturb_messages, "field 'ivDisturbMessages' and method 'onViewClicked'");
    target.ivDisturbMessages = Utils.castView(view, R.id.iv_disturb_messages, "field 'ivDisturbMessages'", ImageView.class);
    viewIvDisturbMessages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_disturb_messages, "field 'clDisturbMessages' and method 'onViewClicked'");
    target.clDisturbMessages = Utils.castView(view, R.id.cl_disturb_messages, "field 'clDisturbMessages'", AutoConstraintLayout.class);
    viewClDisturbMessages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_chat, "field 'ivTopChat' and method 'onViewClicked'");
    target.ivTopChat = Utils.castView(view, R.id.iv_top_chat, "field 'ivTopChat'", ImageView.class);
    viewIvTopChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_top_chat, "field 'clTopChat' and method 'onViewClicked'");
    target.clTopChat = Utils.castView(view, R.id.cl_top_chat, "field 'clTopChat'", AutoConstraintLayout.class);
    viewClTopChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_join_blacklist, "field 'ivJoinBlacklist' and method 'onViewClicked'");
    target.ivJoinBlacklist = Utils.castView(view, R.id.iv_join_blacklist, "field 'ivJoinBlacklist'", ImageView.class);
    viewIvJoinBlacklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_join_blacklist, "field 'clJoinBlacklist' and method 'onViewClicked'");
    target.clJoinBlacklist = Utils.castView(view, R.id.cl_join_blacklist, "field 'clJoinBlacklist'", AutoConstraintLayout.class);
    viewClJoinBlacklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The target field here is named tvdelete, with a lower-case d.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvdelete' and method 'onViewClicked'");
    target.tvdelete = Utils.castView(view, R.id.tv_delete, "field 'tvdelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llDisturbMessages is bound for access only and gets no click listener.
    target.llDisturbMessages = Utils.findRequiredViewAsType(source, R.id.ll_disturb_messages, "field 'llDisturbMessages'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_complaints, "field 'llComplaints' and method 'onViewClicked'");
    target.llComplaints = Utils.castView(view, R.id.ll_complaints, "field 'llComplaints'", LinearLayout.class);
    viewLlComplaints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound by method only: the view gets a click listener but no field on the activity, so the
    // binding's field is its only reference.
    view = Utils.findRequiredView(source, R.id.ll_setting_remark, "method 'onViewClicked'");
    viewLlSettingRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_user_details, "method 'onViewClicked'");
    viewLlLookUserDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_records, "method 'onViewClicked'");
    viewLlClearRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Drops the view references from the activity and detaches the listeners. Each listener captures
   * the target, so leaving them attached would keep the activity reachable from its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatDetailsActivity target = this.target;
    // A second call finds target null and throws; this.target is cleared before anything else so
    // the check holds even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvChatD = null;
    target.ivAddGroup = null;
    target.ivDisturbMessages = null;
    target.clDisturbMessages = null;
    target.ivTopChat = null;
    target.clTopChat = null;
    target.ivJoinBlacklist = null;
    target.clJoinBlacklist = null;
    target.tvdelete = null;
    target.llDisturbMessages = null;
    target.llComplaints = null;

    // Each view field is non-null here because the constructor set them all; if the constructor
    // had thrown partway, no binder would exist to unbind.
    viewIvAddGroup.setOnClickListener(null);
    viewIvAddGroup = null;
    viewIvDisturbMessages.setOnClickListener(null);
    viewIvDisturbMessages = null;
    viewClDisturbMessages.setOnClickListener(null);
    viewClDisturbMessages = null;
    viewIvTopChat.setOnClickListener(null);
    viewIvTopChat = null;
    viewClTopChat.setOnClickListener(null);
    viewClTopChat = null;
    viewIvJoinBlacklist.setOnClickListener(null);
    viewIvJoinBlacklist = null;
    viewClJoinBlacklist.setOnClickListener(null);
    viewClJoinBlacklist = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewLlComplaints.setOnClickListener(null);
    viewLlComplaints = null;
    viewLlSettingRemark.setOnClickListener(null);
    viewLlSettingRemark = null;
    viewLlLookUserDetails.setOnClickListener(null);
    viewLlLookUserDetails = null;
    viewLlClearRecords.setOnClickListener(null);
    viewLlClearRecords = null;
  }
}
