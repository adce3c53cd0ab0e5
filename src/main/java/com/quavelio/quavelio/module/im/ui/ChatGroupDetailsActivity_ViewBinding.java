/*
 * Connects a ChatGroupDetailsActivity to its layout by filling the activity's view fields from the
 * source tree by id. Every clickable view gets a debounced listener that forwards to
 * target.onViewClicked. Clickable views are also stored in this binding's own fields, which unbind
 * later walks to remove the listeners. The target field doubles as a flag: non-null while bound
 * and null afterwards. Construction must happen after the activity's layout is in place, and
 * unbind may run at most once.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.AutoConstraintLayout;

public class ChatGroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  public ChatGroupDetailsActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  public View viewIvDisturbMessages;

  public View viewClDisturbMessages;

  public View viewIvTopChat;

  public View viewClTopChat;

  public View viewIvJoinBlacklist;

  public View viewClJoinBlacklist;

  public View viewLlComplaints;

  public View viewTvDelete;

  public View viewTvViewAllMembers;

  public View viewLlGroupChatName;

  public View viewLlGroupAnnouncement;

  public View viewTvClearRecords;

  public View viewLlGroupQr;

  @UiThread
  public ChatGroupDetailsActivity_ViewBinding(ChatGroupDetailsActivity target) {
    // Searches from the decor view, covering the whole window's tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupDetailsActivity_ViewBinding(final ChatGroupDetailsActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view briefly between lookup, cast and listener setup.
    View view;
    // Each findRequiredViewAsType throws IllegalStateException when the id is missing from the
    // tree or the view has another class, for example if mRecyclerView were replaced by a ListView
    // in the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvGroupChatName = Utils.findRequiredViewAsType(source, R.id.tv_group_chat_name, "field 'tvGroupChatName'", TextView.class);
    target.tvGroupAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_group_announcement, "field 'tvGroupAnnouncement'", TextView.class);
    // Both the icon and its enclosing row (the iv_ and cl_ ids) get listeners, so a tap on either
    // reaches onViewClicked, each with its own view id.
    view = Utils.findRequiredView(source, R.id.iv_disturb_messages, "field 'ivDisturbMessages' and method 'onViewClicked'");
    target.ivDisturbMessages = Utils.castView(view, R.id.iv_disturb_messages, "field 'ivDisturbMessages'", ImageView.class);
    viewIvDisturbMessages = view;
    // All listeners call one handler, which must branch on v.getId(). Debouncing keeps a rapid
    // second tap from running the handler twice.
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
    view = Utils.findRequiredView(source, R.id.ll_complaints, "field 'llComplaints' and method 'onViewClicked'");
    target.llComplaints = Utils.castView(view, R.id.ll_complaints, "field 'llComplaints'", LinearLayout.class);
    viewLlComplaints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivViewAllMembers is read from the id iv_asdfsdf and is not clickable; only
    // tv_view_all_members gets a listener.
    target.ivViewAllMembers = Utils.findRequiredViewAsType(source, R.id.iv_asdfsdf, "field 'ivViewAllMembers'", ImageView.class);
    // Here the target field is tvDelete with a capital D.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_all_members, "field 'tvViewAllMembers' and method 'onViewClicked'");
    target.tvViewAllMembers = Utils.castView(view, R.id.tv_view_all_members, "field 'tvViewAllMembers'", TextView.class);
    viewTvViewAllMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are bound by method only: they get listeners but no activity field, so
    // after unbind nothing on the activity refers to them.
    view = Utils.findRequiredView(source, R.id.ll_group_chat_name, "method 'onViewClicked'");
    viewLlGroupChatName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_announcement, "method 'onViewClicked'");
    viewLlGroupAnnouncement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_records, "method 'onViewClicked'");
    viewTvClearRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_qr, "method 'onViewClicked'");
    viewLlGroupQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the thirteen activity fields and the thirteen binding fields, removing each listener
   * first. The listeners capture the target, so leaving them attached would keep the activity
   * reachable through its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatGroupDetailsActivity target = this.target;
    // Guards against a double unbind: the local copy is checked, then the field is cleared before
    // any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvGroupChatName = null;
    target.tvGroupAnnouncement = null;
    target.ivDisturbMessages = null;
    target.clDisturbMessages = null;
    target.ivTopChat = null;
    target.clTopChat = null;
    target.ivJoinBlacklist = null;
    target.clJoinBlacklist = null;
    target.llComplaints = null;
    target.ivViewAllMembers = null;
    target.tvDelete = null;
    target.tvViewAllMembers = null;

    // These fields cannot be null here, since the constructor either set all of them or threw
    // before the binding existed.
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
    viewLlComplaints.setOnClickListener(null);
    viewLlComplaints = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvViewAllMembers.setOnClickListener(null);
    viewTvViewAllMembers = null;
    viewLlGroupChatName.setOnClickListener(null);
    viewLlGroupChatName = null;
    viewLlGroupAnnouncement.setOnClickListener(null);
    viewLlGroupAnnouncement = null;
    viewTvClearRecords.setOnClickListener(null);
    viewTvClearRecords = null;
    viewLlGroupQr.setOnClickListener(null);
    viewLlGroupQr = null;
  }
}
