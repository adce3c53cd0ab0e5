/*
 * Connects SearchSmallVideoActivity to its layout in ButterKnife style: the constructor finds each
 * view by id in the root view, puts it into the activity's public fields and, for clickable views,
 * sets a debouncing listener that forwards to onViewClicked. The clickable views are also kept in
 * this object so unbind can remove their listeners. unbind clears the activity's view fields and
 * these references, after which the binding cannot be used again. A missing or wrongly typed view
 * makes the ButterKnife utility calls fail during construction, with the description string in the
 * error message.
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

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchSmallVideoActivity_ViewBinding implements Unbinder {

  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  public SearchSmallVideoActivity activity;

  /**
   * Each clickable view is kept here only so unbind can remove its listener.
   */
  public View etInputSearchView;

  public View ivOpenHistoryView;

  public View ivDelInputSearchView;

  public View tvCancelView;

  public View tvHistoryView;

  public View ivScreeningView;

  public View ivDeleteHistoryView;

  @UiThread
  public SearchSmallVideoActivity_ViewBinding(SearchSmallVideoActivity activity) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchSmallVideoActivity_ViewBinding(final SearchSmallVideoActivity activity, View rootView) {
    this.activity = activity;

    // Bind view
    activity.statusBarView = Utils.findRequiredView(rootView, R.id.status_bar_view, "field 'statusBarView'");
    // The description string names both the field and the click method, and only appears in the
    // error raised when the id is missing.
    View etInputSearchViewView = Utils.findRequiredView(rootView, R.id.et_input_search, "field 'etInputSearch' and method 'onViewClicked'");
    // Checks that the found view is an EditText before it is assigned to the typed field.
    activity.etInputSearch = Utils.castView(etInputSearchViewView, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    etInputSearchView = etInputSearchViewView;
    // ButterKnife's debouncing listener collapses rapid repeated clicks into one call to
    // onViewClicked, which then switches on the view id.
    etInputSearchViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    View ivOpenHistoryViewView = Utils.findRequiredView(rootView, R.id.iv_open_history, "field 'ivOpenHistory' and method 'onViewClicked'");
    activity.ivOpenHistory = Utils.castView(ivOpenHistoryViewView, R.id.iv_open_history, "field 'ivOpenHistory'", ImageView.class);
    ivOpenHistoryView = ivOpenHistoryViewView;
    ivOpenHistoryViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // These views need no click handling, so they are only looked up and assigned.
    activity.mRecyclerView = Utils.findRequiredViewAsType(rootView, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.mIndicator = Utils.findRequiredViewAsType(rootView, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    activity.mViewPager = Utils.findRequiredViewAsType(rootView, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    activity.llHistorical = Utils.findRequiredViewAsType(rootView, R.id.ll_historical, "field 'llHistorical'", LinearLayout.class);
    activity.llSearchResults = Utils.findRequiredViewAsType(rootView, R.id.ll_search_results, "field 'llSearchResults'", LinearLayout.class);
    View ivDelInputSearchViewView = Utils.findRequiredView(rootView, R.id.iv_del_input_search, "field 'ivDelInputSearch' and method 'onViewClicked'");
    activity.ivDelInputSearch = Utils.castView(ivDelInputSearchViewView, R.id.iv_del_input_search, "field 'ivDelInputSearch'", ImageView.class);
    ivDelInputSearchView = ivDelInputSearchViewView;
    ivDelInputSearchViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.llIsAreHistory = Utils.findRequiredViewAsType(rootView, R.id.ll_is_are_history, "field 'llIsAreHistory'", LinearLayout.class);
    activity.tvNoeHistory = Utils.findRequiredViewAsType(rootView, R.id.tv_noe_history, "field 'tvNoeHistory'", TextView.class);
    // The cancel view is bound only for its click and gets no field in the activity.
    View tvCancelViewView = Utils.findRequiredView(rootView, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = tvCancelViewView;
    tvCancelViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    View tvHistoryViewView = Utils.findRequiredView(rootView, R.id.tv_history, "method 'onViewClicked'");
    tvHistoryView = tvHistoryViewView;
    tvHistoryViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    View ivScreeningViewView = Utils.findRequiredView(rootView, R.id.iv_screening, "method 'onViewClicked'");
    ivScreeningView = ivScreeningViewView;
    ivScreeningViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    View ivDeleteHistoryViewView = Utils.findRequiredView(rootView, R.id.iv_delete_history, "method 'onViewClicked'");
    ivDeleteHistoryView = ivDeleteHistoryViewView;
    ivDeleteHistoryViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSmallVideoActivity activity = this.activity;
    // A second call throws instead of silently unbinding twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so the activity reference is dropped even though the views are cleared below.
    this.activity = null;

    // Unbind view
    activity.statusBarView = null;
    activity.etInputSearch = null;
    activity.ivOpenHistory = null;
    activity.mRecyclerView = null;
    activity.mIndicator = null;
    activity.mViewPager = null;
    activity.llHistorical = null;
    activity.llSearchResults = null;
    activity.ivDelInputSearch = null;
    activity.llIsAreHistory = null;
    activity.tvNoeHistory = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    etInputSearchView.setOnClickListener(null);
    etInputSearchView = null;
    ivOpenHistoryView.setOnClickListener(null);
    ivOpenHistoryView = null;
    ivDelInputSearchView.setOnClickListener(null);
    ivDelInputSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    ivScreeningView.setOnClickListener(null);
    ivScreeningView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;
  }
}
