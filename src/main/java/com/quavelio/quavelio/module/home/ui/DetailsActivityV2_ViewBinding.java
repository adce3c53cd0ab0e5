/*
 * Connects DetailsActivityV2's title-bar share icon and web container to views under the given
 * root, and wires a debounced click on the icon to onViewClicked. unbind clears both fields and
 * the listener; it may run only once, and a second call throws.
 */
package com.quavelio.quavelio.module.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class DetailsActivityV2_ViewBinding implements Unbinder {
  public DetailsActivityV2 activity;

  public View ivTitleRightView;

  @UiThread
  public DetailsActivityV2_ViewBinding(DetailsActivityV2 target) {
    // Binds against the window's decor view, so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivityV2_ViewBinding(final DetailsActivityV2 activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    activity.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    // The icon view is kept so unbind can still detach its listener after the activity fields are
    // cleared.
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
    activity.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivityV2 target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivTitleRight = null;
    target.layout_container = null;

    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
  }
}
