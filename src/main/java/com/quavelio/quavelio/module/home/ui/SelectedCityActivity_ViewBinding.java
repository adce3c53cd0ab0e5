/*
 * Connects the activity's views to its fields and routes clicks on the search box, the clear
 * button and the cancel text to onViewClicked. Views are looked up under the given root, which is
 * the window's decor view by default. A missing view fails the bind, and the error quotes the
 * description passed with it. unbind reverses this once: it nulls each bound field, detaches the
 * three click listeners and throws if called again.
 */
package com.quavelio.quavelio.module.home.ui;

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
import com.quavelio.quavelio.widget.HintSideBar;

public class SelectedCityActivity_ViewBinding implements Unbinder {
  public SelectedCityActivity target;

  /**
   * Kept so unbind can detach the click listeners set on these views.
   */
  public View etInputSearchClickView;  public View ivDelInputSearchClickView;  public View tvCancelClickView;

  @UiThread
  public SelectedCityActivity_ViewBinding(SelectedCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedCityActivity_ViewBinding(final SelectedCityActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivTitleLefts = Utils.findRequiredViewAsType(source, R.id.iv_title_lefts, "field 'ivTitleLefts'", ImageView.class);
    View view;
    // The search box is both a field and a click target, so it is found once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.et_input_search, "field 'etInputSearch' and method 'onViewClicked'");
    target.etInputSearch = Utils.castView(view, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    etInputSearchClickView = view;
    // The debouncing listener drops a click that arrives right after another, so one quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_input_search, "field 'ivDelInputSearch' and method 'onViewClicked'");
    target.ivDelInputSearch = Utils.castView(view, R.id.iv_del_input_search, "field 'ivDelInputSearch'", ImageView.class);
    ivDelInputSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    target.llCityList = Utils.findRequiredViewAsType(source, R.id.ll_city_list, "field 'llCityList'", LinearLayout.class);
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_search, "field 'mRecyclerViewSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedCityActivity target = this.target;
    // target is cleared just below, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.ivTitleLefts = null;
    target.etInputSearch = null;
    target.ivDelInputSearch = null;
    target.tvCancel = null;
    target.mRecyclerView = null;
    target.hintSideBar = null;
    target.llCityList = null;
    target.mRecyclerViewSearch = null;

    // Removing the listeners stops these views from keeping references back to the activity.
    etInputSearchClickView.setOnClickListener(null);
    etInputSearchClickView = null;
    ivDelInputSearchClickView.setOnClickListener(null);
    ivDelInputSearchClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
  }
}
