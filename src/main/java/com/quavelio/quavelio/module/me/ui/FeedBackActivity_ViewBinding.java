/*
 * Binds the feedback input, the character counter and the save button to a FeedBackActivity, and
 * routes clicks on save to its no-argument onViewClicked. The save view is both assigned to a
 * field and given a listener, and unbind reverses both. unbind may run only once per binder.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View saveView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, which requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing from the layout or the view is not of the stated type.
    target.etInputFeedBack = Utils.findRequiredViewAsType(source, R.id.et_input_feed_back, "field 'etInputFeedBack'", EditText.class);
    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'tvInputNumber'", TextView.class);
    // One lookup serves both the tvSave field and the click binding, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before assigning it.
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // Debouncing stops a quick double tap from starting two delayed finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFeedBack = null;
    target.tvInputNumber = null;
    target.tvSave = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
