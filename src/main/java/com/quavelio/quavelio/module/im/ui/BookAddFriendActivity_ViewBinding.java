/*
 * Binds BookAddFriendActivity's phone text field and attaches a debounced click listener on the
 * upload button that calls `onViewClicked`. `unbind` clears both the field and the listener, and
 * it may run only once.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class BookAddFriendActivity_ViewBinding implements Unbinder {
  public BookAddFriendActivity target;

  public View viewTvUploadFriend;

  @UiThread
  public BookAddFriendActivity_ViewBinding(BookAddFriendActivity target) {
    // The root is the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookAddFriendActivity_ViewBinding(final BookAddFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no `tv_this_phone`.
    target.tvThisPhone = Utils.findRequiredViewAsType(source, R.id.tv_this_phone, "field 'tvThisPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_friend, "method 'onViewClicked'");
    viewTvUploadFriend = view;
    // The upload button has no field; its listener is debounced against quick repeated clicks.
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
    BookAddFriendActivity target = this.target;
    // A null target means `unbind` already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThisPhone = null;

    // Removing the listener drops its reference to the activity.
    viewTvUploadFriend.setOnClickListener(null);
    viewTvUploadFriend = null;
  }
}
