/*
 * Binds the language screen's recycler view into its field and clears it again on unbind, which
 * may run only once before it throws.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class SelectedLanguageActivity_ViewBinding implements Unbinder {
  public SelectedLanguageActivity target;

  @UiThread
  public SelectedLanguageActivity_ViewBinding(SelectedLanguageActivity target) {
    // Without an explicit source view, the lookup runs on the window's decor view, which covers
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedLanguageActivity_ViewBinding(SelectedLanguageActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
