/*
 * Binds ContributionFragment's views: the constructor finds each view by id inside the source view
 * and assigns it to the matching fragment field. tv_login and tv_gift_giving also get a debouncing
 * listener that calls target.onClick. Those two views are kept in their own fields so unbind can
 * remove their listeners. Each lookup uses ButterKnife's required-view helpers, which fail with a
 * message naming the field when an id is missing or has the wrong type. unbind nulls every bound
 * field, and calling it twice throws IllegalStateException.
 */
package com.quavelio.quavelio.module.live.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class ContributionFragment_ViewBinding implements Unbinder {
  public ContributionFragment target;

  public View viewTvLogin;

  public View viewTvGiftGiving;

  @UiThread
  public ContributionFragment_ViewBinding(final ContributionFragment target, View source) {
    this.target = target;

    View view;
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view is looked up once as a plain View so the same reference serves both the typed field
    // cast and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", BaseTextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.ivContribution = Utils.findRequiredViewAsType(source, R.id.iv_contribution, "field 'ivContribution'", SelectableRoundedImageView.class);
    target.tvCName = Utils.findRequiredViewAsType(source, R.id.tv_c_name, "field 'tvCName'", TextView.class);
    target.tvCNum = Utils.findRequiredViewAsType(source, R.id.tv_c_num, "field 'tvCNum'", TextView.class);
    // Same pattern as tv_login: one lookup feeds the typed field, the kept reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_gift_giving, "field 'tvGiftGiving' and method 'onClick'");
    target.tvGiftGiving = Utils.castView(view, R.id.tv_gift_giving, "field 'tvGiftGiving'", BaseTextView.class);
    viewTvGiftGiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMyRanking = Utils.findRequiredViewAsType(source, R.id.ll_my_ranking, "field 'llMyRanking'", LinearLayout.class);
    target.llLoginOut = Utils.findRequiredViewAsType(source, R.id.ll_login_out, "field 'llLoginOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind reaches the throw above.
    this.target = null;

    target.mNestedRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvLogin = null;
    target.tvRanking = null;
    target.ivContribution = null;
    target.tvCName = null;
    target.tvCNum = null;
    target.tvGiftGiving = null;
    target.llMyRanking = null;
    target.llLoginOut = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls back
    // into the fragment.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvGiftGiving.setOnClickListener(null);
    viewTvGiftGiving = null;
  }
}
