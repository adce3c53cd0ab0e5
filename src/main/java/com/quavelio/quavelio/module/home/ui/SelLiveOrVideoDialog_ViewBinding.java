/*
 * Looks up the dialog's views by id, stores them in its public fields, and sends clicks on the
 * video, live and cancel views to onViewClicked; unbind reverses all of this.
 */
package com.quavelio.quavelio.module.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class SelLiveOrVideoDialog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  public SelLiveOrVideoDialog target;

  public View viewReleaseVideo;

  public View viewReleaseLive;

  public View viewCancel;

  @UiThread
  public SelLiveOrVideoDialog_ViewBinding(SelLiveOrVideoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the inflated
    // layout.
    target.llSelLiveOrVideo = Utils.findRequiredViewAsType(source, R.id.ll_sel_live_or_video, "field 'llSelLiveOrVideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_release_video, "field 'tvReleaseVideo' and method 'onViewClicked'");
    target.tvReleaseVideo = Utils.castView(view, R.id.tv_release_video, "field 'tvReleaseVideo'", TextView.class);
    viewReleaseVideo = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_live, "field 'tv_release_live' and method 'onViewClicked'");
    target.tv_release_live = Utils.castView(view, R.id.tv_release_live, "field 'tv_release_live'", TextView.class);
    viewReleaseLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel has no field on the target, so only its View is kept here, for clearing its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    SelLiveOrVideoDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelLiveOrVideo = null;
    target.tvReleaseVideo = null;
    target.tv_release_live = null;

    // Removing the listeners stops the views from holding references to the dialog after
    // unbinding.
    viewReleaseVideo.setOnClickListener(null);
    viewReleaseVideo = null;
    viewReleaseLive.setOnClickListener(null);
    viewReleaseLive = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
