/*
 * Connects FoundFragment to its inflated layout. The constructor assigns the status bar, indicator
 * and pager fields, and looks up the back icon once to use it both as a field and as a debounced
 * click source for onViewClicked. unbind clears every field, detaches the listener and fails if
 * called twice.
 */
package com.quavelio.quavelio.module.found;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseView;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FoundFragment_ViewBinding implements Unbinder {
  public FoundFragment target;

  public View viewIvTitleLeftFound;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.status_bar_view, "field 'statusBarView'", BaseView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    // The lookup requires the view with this id to be a SolveViewPager, not just any ViewPager, or
    // the binding throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    // A single lookup serves both the field and the click binding. castView then checks the type,
    // so a non-ImageView at this id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_title_left_found, "field 'iv_title_left_found' and method 'onViewClicked'");
    target.iv_title_left_found = Utils.castView(view, R.id.iv_title_left_found, "field 'iv_title_left_found'", ImageView.class);
    viewIvTitleLeftFound = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls finish on the
    // activity only once.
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
    FoundFragment target = this.target;
    // Nulling target right after this check is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.iv_title_left_found = null;

    // The listener is detached before the reference is dropped, so the view no longer holds a
    // callback into the fragment.
    viewIvTitleLeftFound.setOnClickListener(null);
    viewIvTitleLeftFound = null;
  }
}
