/*
 * Connects RealInputDataActivity to its layout. The constructor looks up six views into the
 * activity's fields and puts a debouncing click listener on four more, each forwarding its click
 * to onViewClicked. unbind reverses all of this by clearing the activity fields and removing the
 * listeners, and it works only once per binding. The four clickable views are also kept in fields
 * here, so unbind can reach them.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class RealInputDataActivity_ViewBinding implements Unbinder {
  public RealInputDataActivity boundActivity;

  public View llSelRealDate;
  public View llZeng;
  public View llFan;
  public View tvRealNextStep;

  @UiThread
  public RealInputDataActivity_ViewBinding(RealInputDataActivity activity) {
    // Binds against the window's decor view, so the content view has to be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RealInputDataActivity_ViewBinding(final RealInputDataActivity activity, View view) {
    this.boundActivity = activity;

    // The description string names the target field in the library's error if the view is missing
    // or has the wrong type.
    activity.ivZeng = Utils.findRequiredViewAsType(view, R.id.iv_zeng, "field 'ivZeng'", ImageView.class);
    activity.ivFan = Utils.findRequiredViewAsType(view, R.id.iv_fan, "field 'ivFan'", ImageView.class);
    activity.llEdit = Utils.findRequiredViewAsType(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    activity.llPictures = Utils.findRequiredViewAsType(view, R.id.ll_pictures, "field 'llPictures'", LinearLayout.class);
    activity.etInputIdName = Utils.findRequiredViewAsType(view, R.id.et_input_id_name, "field 'etInputIdName'", EditText.class);
    activity.etInputIdNO = Utils.findRequiredViewAsType(view, R.id.et_input_id_no, "field 'etInputIdNO'", EditText.class);
    // Each clickable view is kept in a field here so that unbind can detach its listener later.
    View view1 = Utils.findRequiredView(view, R.id.ll_sel_real_date, "method 'onViewClicked'");
    this.llSelRealDate = view1;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // triggers onViewClicked once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.ll_zeng, "method 'onViewClicked'");
    this.llZeng = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.ll_fan, "method 'onViewClicked'");
    this.llFan = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.tv_real_next_step, "method 'onViewClicked'");
    this.tvRealNextStep = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealInputDataActivity activity = this.boundActivity;
    // A second unbind throws, because the first one sets boundActivity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundActivity = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    activity.ivZeng = null;
    activity.ivFan = null;
    activity.llEdit = null;
    activity.llPictures = null;
    activity.etInputIdName = null;
    activity.etInputIdNO = null;

    // Listeners are removed so the views no longer call into the activity.
    this.llSelRealDate.setOnClickListener(null);
    this.llSelRealDate = null;
    this.llZeng.setOnClickListener(null);
    this.llZeng = null;
    this.llFan.setOnClickListener(null);
    this.llFan = null;
    this.tvRealNextStep.setOnClickListener(null);
    this.tvRealNextStep = null;
  }
}
