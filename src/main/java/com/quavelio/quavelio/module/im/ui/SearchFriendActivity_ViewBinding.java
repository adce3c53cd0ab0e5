/*
 * Looks up the search screen's views inside a root view and stores them in the activity's fields.
 * Clicks on five of those views, the search box, the two "all" rows, the clear icon and the cancel
 * text, are routed to the activity's single onViewClicked handler. The views that have listeners
 * are also kept in this object's own fields, so unbind can detach each listener after the
 * activity's fields are nulled. A binding is made once in a constructor and cleared once by
 * unbind; a second unbind throws.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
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

public class SearchFriendActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set by the constructor and set to null by unbind, which uses null to
   * detect a repeated call.
   */
  public SearchFriendActivity target;

  /**
   * Each view* field is a view whose click listener this binding installed, kept only so unbind
   * can remove that listener.
   */
  public View viewEtInputSearch;

  public View viewLlAllContact;

  public View viewLlAllGroupChat;

  public View viewIvDelInputSearch;

  public View viewTvCancel;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the tree; the quoted text names the field and
    // method in that error.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.et_input_search, "field 'etInputSearch' and method 'onViewClicked'");
    target.etInputSearch = Utils.castView(view, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    viewEtInputSearch = view;
    // A debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so one fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoSearchResults = Utils.findRequiredViewAsType(source, R.id.tv_no_search_results, "field 'tvNoSearchResults'", TextView.class);
    target.ivTitleLefts = Utils.findRequiredViewAsType(source, R.id.iv_title_lefts, "field 'ivTitleLefts'", ImageView.class);
    target.mRecyclerViewContact = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_contact, "field 'mRecyclerViewContact'", RecyclerView.class);
    target.llSearchContact = Utils.findRequiredViewAsType(source, R.id.ll_search_contact, "field 'llSearchContact'", LinearLayout.class);
    target.mRecyclerViewGroupChat = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_group_chat, "field 'mRecyclerViewGroupChat'", RecyclerView.class);
    target.llSearchGroupChat = Utils.findRequiredViewAsType(source, R.id.ll_search_group_chat, "field 'llSearchGroupChat'", LinearLayout.class);
    target.llSearchHistoryFriend = Utils.findRequiredViewAsType(source, R.id.ll_search_history_friend, "field 'llSearchHistoryFriend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_all_contact, "field 'llAllContact' and method 'onViewClicked'");
    target.llAllContact = Utils.castView(view, R.id.ll_all_contact, "field 'llAllContact'", LinearLayout.class);
    viewLlAllContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_group_chat, "field 'llAllGroupChat' and method 'onViewClicked'");
    target.llAllGroupChat = Utils.castView(view, R.id.ll_all_group_chat, "field 'llAllGroupChat'", LinearLayout.class);
    viewLlAllGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear icon and cancel text have no field on the activity, so this binding's own field is
    // the only reference kept to them.
    view = Utils.findRequiredView(source, R.id.iv_del_input_search, "method 'onViewClicked'");
    viewIvDelInputSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity target = this.target;
    // A second unbind fails loudly instead of running the null-outs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later call hit the check above.
    this.target = null;

    target.statusBarView = null;
    target.etInputSearch = null;
    target.tvNoSearchResults = null;
    target.ivTitleLefts = null;
    target.mRecyclerViewContact = null;
    target.llSearchContact = null;
    target.mRecyclerViewGroupChat = null;
    target.llSearchGroupChat = null;
    target.llSearchHistoryFriend = null;
    target.llAllContact = null;
    target.llAllGroupChat = null;

    // Each listener holds the activity, so removing it stops the views from keeping the activity
    // reachable.
    viewEtInputSearch.setOnClickListener(null);
    viewEtInputSearch = null;
    viewLlAllContact.setOnClickListener(null);
    viewLlAllContact = null;
    viewLlAllGroupChat.setOnClickListener(null);
    viewLlAllGroupChat = null;
    viewIvDelInputSearch.setOnClickListener(null);
    viewIvDelInputSearch = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
