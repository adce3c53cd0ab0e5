/*
 * Binds MessageActivity's view fields to views found under a root view, and sends clicks from six
 * of those views to the activity's single onViewClicked method. The constructor looks up each id,
 * casts it, assigns the activity field and, for clickable views, keeps the view in a field of its
 * own and attaches a debounced listener. unbind reverses this: it nulls the activity fields, then
 * detaches and drops the stored views. The binding is used once: bind, then unbind at most once.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.AutoConstraintLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null here means the bindings
   * have already been released.
   */
  public MessageActivity target;

  /**
   * Clickable views are kept here as well as in the activity's fields, because unbind nulls the
   * activity fields before it needs these views again to remove their listeners.
   */
  public View viewIvGraphic;

  public View viewAlGraphic;

  public View viewIvOpenInteractive;

  public View viewAlIsOpenInteractive;

  public View viewIvSystemMessage;

  public View viewAlSystemMessage;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable id; it is stored into a view field before being
    // reassigned.
    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // findRequiredView throws when the id is not under source; the text names the field and
    // method, so the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_graphic, "field 'ivGraphic' and method 'onViewClicked'");
    target.ivGraphic = Utils.castView(view, R.id.iv_graphic, "field 'ivGraphic'", ImageView.class);
    viewIvGraphic = view;
    // All six clickable views call the same onViewClicked, so that method has to tell them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_graphic, "field 'alGraphic' and method 'onViewClicked'");
    target.alGraphic = Utils.castView(view, R.id.al_graphic, "field 'alGraphic'", AutoConstraintLayout.class);
    viewAlGraphic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_interactive, "field 'ivOpenInteractive' and method 'onViewClicked'");
    target.ivOpenInteractive = Utils.castView(view, R.id.iv_open_interactive, "field 'ivOpenInteractive'", ImageView.class);
    viewIvOpenInteractive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_is_open_interactive, "field 'alIsOpenInteractive' and method 'onViewClicked'");
    target.alIsOpenInteractive = Utils.castView(view, R.id.al_is_open_interactive, "field 'alIsOpenInteractive'", AutoConstraintLayout.class);
    viewAlIsOpenInteractive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_system_message, "field 'ivSystemMessage' and method 'onViewClicked'");
    target.ivSystemMessage = Utils.castView(view, R.id.iv_system_message, "field 'ivSystemMessage'", ImageView.class);
    viewIvSystemMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_system_message, "field 'alSystemMessage' and method 'onViewClicked'");
    target.alSystemMessage = Utils.castView(view, R.id.al_system_message, "field 'alSystemMessage'", AutoConstraintLayout.class);
    viewAlSystemMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llMessage has no click handler, so it is looked up and cast in one step and no view field is
    // kept for it.
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.ivGraphic = null;
    target.alGraphic = null;
    target.ivOpenInteractive = null;
    target.alIsOpenInteractive = null;
    target.ivSystemMessage = null;
    target.alSystemMessage = null;
    target.llMessage = null;

    // Listeners are removed so the views no longer hold a reference back to the released activity.
    viewIvGraphic.setOnClickListener(null);
    viewIvGraphic = null;
    viewAlGraphic.setOnClickListener(null);
    viewAlGraphic = null;
    viewIvOpenInteractive.setOnClickListener(null);
    viewIvOpenInteractive = null;
    viewAlIsOpenInteractive.setOnClickListener(null);
    viewAlIsOpenInteractive = null;
    viewIvSystemMessage.setOnClickListener(null);
    viewIvSystemMessage = null;
    viewAlSystemMessage.setOnClickListener(null);
    viewAlSystemMessage = null;
  }
}
