/*
 * Connects SearchNewsActivity's view fields to views found by id under one root view, and sends
 * clicks on seven of those views to the activity's single onViewClicked handler through debounced
 * listeners. The construction step fills the activity's fields and attaches the listeners. unbind
 * undoes both steps. The view* fields hold on to every view that has a listener, so unbind can
 * detach each one even where the activity has no field for it. The activity must not read its
 * bound fields before construction or after unbind, and unbind can run only once.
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

public class SearchNewsActivity_ViewBinding implements Unbinder {
  public SearchNewsActivity target;

  /**
   * This and the six fields below keep each clickable view for unbind; for tv_cancel, tv_history,
   * iv_screening and iv_delete_history they are the only reference, since the activity has no
   * field for those views.
   */
  public View viewEtInputSearch;

  public View viewIvOpenHistory;

  public View viewIvDelInputSearch;

  public View viewTvCancel;

  public View viewTvHistory;

  public View viewIvScreening;

  public View viewIvDeleteHistory;

  @UiThread
  public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window; the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field in
    // that error.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // The description names both the field and the handler, because this view feeds both.
    view = Utils.findRequiredView(source, R.id.et_input_search, "field 'etInputSearch' and method 'onViewClicked'");
    // castView throws if the view found is not an EditText.
    target.etInputSearch = Utils.castView(view, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    viewEtInputSearch = view;
    // A debouncing listener drops a click that comes before the previous click's re-enable has run
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler, so the activity has to tell the views apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_history, "field 'ivOpenHistory' and method 'onViewClicked'");
    target.ivOpenHistory = Utils.castView(view, R.id.iv_open_history, "field 'ivOpenHistory'", ImageView.class);
    viewIvOpenHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    target.llHistorical = Utils.findRequiredViewAsType(source, R.id.ll_historical, "field 'llHistorical'", LinearLayout.class);
    target.llSearchResults = Utils.findRequiredViewAsType(source, R.id.ll_search_results, "field 'llSearchResults'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_del_input_search, "field 'ivDelInputSearch' and method 'onViewClicked'");
    target.ivDelInputSearch = Utils.castView(view, R.id.iv_del_input_search, "field 'ivDelInputSearch'", ImageView.class);
    viewIvDelInputSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIsAreHistory = Utils.findRequiredViewAsType(source, R.id.ll_is_are_history, "field 'llIsAreHistory'", LinearLayout.class);
    target.tvNoeHistory = Utils.findRequiredViewAsType(source, R.id.tv_noe_history, "field 'tvNoeHistory'", TextView.class);
    // Only the click handler needs this view, so nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screening, "method 'onViewClicked'");
    viewIvScreening = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onViewClicked'");
    viewIvDeleteHistory = view;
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
    SearchNewsActivity target = this.target;
    // Clearing this.target first makes a second call fail here instead of touching already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.etInputSearch = null;
    target.ivOpenHistory = null;
    target.mRecyclerView = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.llHistorical = null;
    target.llSearchResults = null;
    target.ivDelInputSearch = null;
    target.llIsAreHistory = null;
    target.tvNoeHistory = null;

    // Detaching the listeners drops each view's reference to an anonymous listener that holds the
    // activity.
    viewEtInputSearch.setOnClickListener(null);
    viewEtInputSearch = null;
    viewIvOpenHistory.setOnClickListener(null);
    viewIvOpenHistory = null;
    viewIvDelInputSearch.setOnClickListener(null);
    viewIvDelInputSearch = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewIvScreening.setOnClickListener(null);
    viewIvScreening = null;
    viewIvDeleteHistory.setOnClickListener(null);
    viewIvDeleteHistory = null;
  }
}
