/*
 * Binds the edit-app-number screen's input field and its two clickable views to an
 * EditorAppNoActivity, and releases them again on unbind. Views are looked up under the given
 * root, and the delete and save views both forward clicks to the same target.onViewClicked, which
 * has to tell them apart by view id. The target is held until unbind, which may be called only
 * once.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class EditorAppNoActivity_ViewBinding implements Unbinder {
  public EditorAppNoActivity target;

  public View deleteAppIdView;

  public View saveView;

  @UiThread
  public EditorAppNoActivity_ViewBinding(EditorAppNoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorAppNoActivity_ViewBinding(final EditorAppNoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText; the quoted text names the field
    // in that error message.
    target.etInputAppNo = Utils.findRequiredViewAsType(source, R.id.et_input_app_no, "field 'etInputAppNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_app_id, "method 'onViewClicked'");
    deleteAppIdView = view;
    // The debouncing listener suppresses a second click that arrives in quick succession, so one
    // tap leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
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
    EditorAppNoActivity target = this.target;
    // A second unbind throws here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputAppNo = null;

    // Listeners are cleared because each anonymous listener keeps a reference to the target
    // activity.
    deleteAppIdView.setOnClickListener(null);
    deleteAppIdView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
