package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

/**
 * Butter Knife view binding for the announcement screen. It assigns four views to the activity's
 * fields. It also sends clicks on both the title-bar button and the non-master notice to the same
 * onViewClicked(View), which branches on the view id. unbind clears the fields and both listeners,
 * and throws if called twice.
 */
public class GroupAnnouncementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a repeated unbind be detected.
   */
  public GroupAnnouncementActivity target;

  /**
   * The two clickable views are kept separately so unbind can remove their listeners.
   */
  public View viewTitleRight;

  public View viewIsNotGroupMaster;

  @UiThread
  public GroupAnnouncementActivity_ViewBinding(GroupAnnouncementActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAnnouncementActivity_ViewBinding(final GroupAnnouncementActivity target,
      View source) {
    this.target = target;

    View view;
    target.etInputAnnouncement = Utils.findRequiredViewAsType(source, R.id.et_input_announcement, "field 'etInputAnnouncement'", EditText.class);
    // Finds the view once, then casts it, so the same view both fills the field and gets the
    // listener. The quoted text is used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTitleRight = view;
    // Debounced clicks pass the clicked view on, so onViewClicked can tell the two buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInputAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_input_announcement, "field 'tvInputAnnouncement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_is_not_group_master, "field 'tvIsNotGroupMaster' and method 'onViewClicked'");
    target.tvIsNotGroupMaster = Utils.castView(view, R.id.tv_is_not_group_master, "field 'tvIsNotGroupMaster'", TextView.class);
    viewIsNotGroupMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAnnouncementActivity target = this.target;
    // Fails fast on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputAnnouncement = null;
    target.tvTitleRight = null;
    target.tvInputAnnouncement = null;
    target.tvIsNotGroupMaster = null;

    // Detaching the listeners drops their references to the activity before the stored views are
    // cleared.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewIsNotGroupMaster.setOnClickListener(null);
    viewIsNotGroupMaster = null;
  }
}
