/*
 * Binds BlackListActivity's view fields and click handler to the inflated layout, and clears them
 * again on unbind. The constructor looks up each required view by id and assigns it to the
 * activity's field. It wires the three clickable views to onViewClicked through debouncing
 * listeners and keeps those views so unbind can detach the listeners. unbind works once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.widget.HintSideBar;

public class BlackListActivity_ViewBinding implements Unbinder {
  public BlackListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  public View llSearchBlackListView;

  public View etInputSearchBlackListView;

  public View ivDelInputSearchView;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    View view;
    // Throws if the id is missing from the layout, using this description in the message.
    view = Utils.findRequiredView(source, R.id.ll_search_black_list, "field 'llSearchBlackList' and method 'onViewClicked'");
    target.llSearchBlackList = Utils.castView(view, R.id.ll_search_black_list, "field 'llSearchBlackList'", LinearLayout.class);
    llSearchBlackListView = view;
    // Repeated clicks in quick succession are dropped, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_search_black_list, "field 'etInputSearchBlackList' and method 'onViewClicked'");
    target.etInputSearchBlackList = Utils.castView(view, R.id.et_input_search_black_list, "field 'etInputSearchBlackList'", EditText.class);
    etInputSearchBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchBlackListV2 = Utils.findRequiredViewAsType(source, R.id.ll_search_black_list_v2, "field 'llSearchBlackListV2'", LinearLayout.class);
    // Only the click handler is bound here, because the activity has no field for the delete icon.
    view = Utils.findRequiredView(source, R.id.iv_del_input_search, "method 'onViewClicked'");
    ivDelInputSearchView = view;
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
    BlackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the guard above.
    this.target = null;

    target.mRecyclerView = null;
    target.hintSideBar = null;
    target.llSearchBlackList = null;
    target.etInputSearchBlackList = null;
    target.llSearchBlackListV2 = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    llSearchBlackListView.setOnClickListener(null);
    llSearchBlackListView = null;
    etInputSearchBlackListView.setOnClickListener(null);
    etInputSearchBlackListView = null;
    ivDelInputSearchView.setOnClickListener(null);
    ivDelInputSearchView = null;
  }
}
