/*
 * Connects SearchNewsResultsActivity's four view fields to views found by id under a root view,
 * throwing if an id is missing or has the wrong type. No listeners are attached, so unbind only
 * has to null the fields.
 */
package com.quavelio.quavelio.module.home.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchNewsResultsActivity_ViewBinding implements Unbinder {
  public SearchNewsResultsActivity target;

  @UiThread
  public SearchNewsResultsActivity_ViewBinding(SearchNewsResultsActivity target) {
    // The decor view as root means the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewsResultsActivity_ViewBinding(SearchNewsResultsActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.ivScreening = Utils.findRequiredViewAsType(source, R.id.iv_screening, "field 'ivScreening'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsResultsActivity target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.mIndicator = null;
    target.ivScreening = null;
    target.mViewPager = null;
  }
}
