/*
 * Butter Knife view binding for the complaint form. The constructor finds the four bound views in
 * the given root and assigns them to the activity's fields. It also routes clicks on the submit
 * button to onViewClicked through a debouncing listener. unbind reverses all of this and may run
 * only once.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class ComplaintsFriendSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings have already been cleared.
   */
  public ComplaintsFriendSubmitActivity target;

  /**
   * The submit view is kept so unbind can detach its click listener.
   */
  public View viewSubmit;

  @UiThread
  public ComplaintsFriendSubmitActivity_ViewBinding(ComplaintsFriendSubmitActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintsFriendSubmitActivity_ViewBinding(final ComplaintsFriendSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The quoted text names the field
    // in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etInputComplaints = Utils.findRequiredViewAsType(source, R.id.et_input_complaints, "field 'etInputComplaints'", EditText.class);
    target.tvInputComplaintsNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_complaints_number, "field 'tvInputComplaintsNumber'", TextView.class);
    target.tvScreenshots = Utils.findRequiredViewAsType(source, R.id.tv_screenshots, "field 'tvScreenshots'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsFriendSubmitActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.etInputComplaints = null;
    target.tvInputComplaintsNumber = null;
    target.tvScreenshots = null;

    // Removing the listener keeps the view from holding a reference to the unbound activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
