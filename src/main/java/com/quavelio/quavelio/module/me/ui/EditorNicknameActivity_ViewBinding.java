/*
 * Binds the nickname input field and the delete and save click targets to an
 * EditorNicknameActivity. Views are looked up under a root view, and both clickable views forward
 * to the single target.onViewClicked, which switches on view id. unbind clears the field and the
 * listeners and may run only once per binder.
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

public class EditorNicknameActivity_ViewBinding implements Unbinder {
  public EditorNicknameActivity target;

  public View deleteNicknameView;

  public View saveView;

  @UiThread
  public EditorNicknameActivity_ViewBinding(EditorNicknameActivity target) {
    // The no-root constructor searches the window's decor view, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorNicknameActivity_ViewBinding(final EditorNicknameActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing or the view is not an EditText, so layout and
    // field must stay in step.
    target.etInputNickname = Utils.findRequiredViewAsType(source, R.id.et_input_nickname, "field 'etInputNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_nickname, "method 'onViewClicked'");
    deleteNicknameView = view;
    // Debounced so that a rapid double tap does not clear the field or start a save twice.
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
    EditorNicknameActivity target = this.target;
    // Guards against a second unbind; the target is nulled first so that any later call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputNickname = null;

    // Dropping the listeners releases their hold on the activity; the view fields are then nulled
    // as well.
    deleteNicknameView.setOnClickListener(null);
    deleteNicknameView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
