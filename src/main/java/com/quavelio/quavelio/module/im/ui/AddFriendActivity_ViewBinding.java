/*
 * Connects AddFriendActivity's view fields and its click handler to views found by id under a root
 * view. Each field lookup requires the view to exist with the expected type. The four clickable
 * views get debouncing listeners that forward to onViewClicked, and those views are kept so unbind
 * can detach their listeners. unbind clears every field and listener and may run only once.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  public AddFriendActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the matching activity fields are cleared
   * separately.
   */
  public View viewDeleteInputValidationMessage;
  public View viewAddBook;
  public View viewTitleRight;
  public View viewAddBookValidation;

  /**
   * Searches the whole window through the decor view, so the content layout must already be set.
   */
  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SelectableRoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAppNum = Utils.findRequiredViewAsType(source, R.id.tv_app_num_, "field 'tvAppNum'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region_, "field 'tvRegion'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature_, "field 'tvSignature'", TextView.class);
    target.llAddFriend = Utils.findRequiredViewAsType(source, R.id.ll_add_friend, "field 'llAddFriend'", LinearLayout.class);
    target.etInputValidationMessage = Utils.findRequiredViewAsType(source, R.id.et_input_validation_message, "field 'etInputValidationMessage'", EditText.class);
    // For views that are both a field and a click target, one lookup serves both, and castView
    // then checks the type.
    View view = Utils.findRequiredView(source, R.id.iv_delete_input_validation_message, "field 'ivDeleteInputValidationMessage' and method 'onViewClicked'");
    target.ivDeleteInputValidationMessage = Utils.castView(view, R.id.iv_delete_input_validation_message, "field 'ivDeleteInputValidationMessage'", ImageView.class);
    viewDeleteInputValidationMessage = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddFriendValidation = Utils.findRequiredViewAsType(source, R.id.ll_add_friend_validation, "field 'llAddFriendValidation'", LinearLayout.class);
    target.tvtitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvtitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_book, "field 'tvAddBook' and method 'onViewClicked'");
    target.tvAddBook = Utils.castView(view, R.id.tv_add_book, "field 'tvAddBook'", TextView.class);
    viewAddBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNickName = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickName'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname_, "field 'tvNickName'", TextView.class);
    // tv_add_book_validation has no field in the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.tv_add_book_validation, "method 'onViewClicked'");
    viewAddBookValidation = view;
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
    AddFriendActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvUserName = null;
    target.ivSex = null;
    target.tvAppNum = null;
    target.tvRegion = null;
    target.tvSignature = null;
    target.llAddFriend = null;
    target.etInputValidationMessage = null;
    target.ivDeleteInputValidationMessage = null;
    target.llAddFriendValidation = null;
    target.tvtitleCenter = null;
    target.tvAddBook = null;
    target.ivTitleRight = null;
    target.llNickName = null;
    target.tvNickName = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    viewDeleteInputValidationMessage.setOnClickListener(null);
    viewDeleteInputValidationMessage = null;
    viewAddBook.setOnClickListener(null);
    viewAddBook = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewAddBookValidation.setOnClickListener(null);
    viewAddBookValidation = null;
  }
}
