/*
 * Connects ChangeTransferActivity's views and click handlers by resource id, then releases them.
 * The constructor finds each required view under the source view (the activity's decor view by
 * default), casts it to its field type and assigns it to the activity's field. The two clickable
 * views get debouncing listeners that forward to onViewClicked. unbind sets those fields and
 * listeners to null and throws if it is called a second time.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

public class ChangeTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a second unbind call can be detected.
   */
  public ChangeTransferActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  public View addTransferInstructionsView;

  public View transferView;

  @UiThread
  public ChangeTransferActivity_ViewBinding(ChangeTransferActivity target) {
    // By default, views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTransferActivity_ViewBinding(ChangeTransferActivity target, View source) {
    this.target = target;

    View view;
    target.ivCtImg = Utils.findRequiredViewAsType(source, R.id.iv_ct_img, "field 'ivCtImg'", SelectableRoundedImageView.class);
    target.tvCtText = Utils.findRequiredViewAsType(source, R.id.tv_ct_text, "field 'tvCtText'", TextView.class);
    target.etInputTransferAmount = Utils.findRequiredViewAsType(source, R.id.et_input_transfer_amount, "field 'etInputTransferAmount'", EditText.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max_max, "field 'tvMax'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.add_transfer_instructions, "field 'addTransferInstructions' and method 'onViewClicked'");
    target.addTransferInstructions = Utils.castView(view, R.id.add_transfer_instructions, "field 'addTransferInstructions'", TextView.class);
    addTransferInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_typs, "field 'ivType'", ImageView.class);
    // tv_transfer has no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_transfer, "method 'onViewClicked'");
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTransferActivity target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCtImg = null;
    target.tvCtText = null;
    target.etInputTransferAmount = null;
    target.tvMax = null;
    target.tvInstructions = null;
    target.addTransferInstructions = null;
    target.ivType = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    addTransferInstructionsView.setOnClickListener(null);
    addTransferInstructionsView = null;
    transferView.setOnClickListener(null);
    transferView = null;
  }
}
