/*
 * Binds the activity's annotated fields to views in the layout, and routes taps to its two
 * onViewClicked handlers; unbind undoes both. The one-argument constructor uses the window's decor
 * view as the search root. Each clickable view is kept in a field so unbind can remove its
 * listener. Every listener is a DebouncingOnClickListener, which drops a click that comes too soon
 * after the previous one.
 */
package com.quavelio.quavelio.module.me.ui;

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

import com.quavelio.quavelio.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PromotionConnectionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  public PromotionConnectionActivity target;

  /**
   * Holds the clickable views only so unbind can detach their listeners. viewTitleRightIcon has no
   * matching activity field.
   */
  public View viewSearchGroupChat;

  public View viewInputSearchGroupChat;

  public View viewDelInputSearchGroupChat;

  public View viewTitleRightText;

  public View viewTitleRightIcon;

  @UiThread
  public PromotionConnectionActivity_ViewBinding(PromotionConnectionActivity target) {
    // The decor view contains the whole content layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionConnectionActivity_ViewBinding(final PromotionConnectionActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    // Found once as a plain View, then cast for the field and also kept for its click listener, so
    // one lookup serves both the field and the handler.
    view = Utils.findRequiredView(source, R.id.ll_search_group_chat, "field 'llSearchGroupChat' and method 'onViewClicked'");
    target.llSearchGroupChat = Utils.castView(view, R.id.ll_search_group_chat, "field 'llSearchGroupChat'", LinearLayout.class);
    viewSearchGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed so the activity's switch can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_search_group_chat, "field 'etInputSearchGroupChat' and method 'onViewClicked'");
    target.etInputSearchGroupChat = Utils.castView(view, R.id.et_input_search_group_chat, "field 'etInputSearchGroupChat'", EditText.class);
    viewInputSearchGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_input_search_group_chat, "field 'ivDelInputSearchGroupChat' and method 'onViewClicked'");
    target.ivDelInputSearchGroupChat = Utils.castView(view, R.id.iv_del_input_search_group_chat, "field 'ivDelInputSearchGroupChat'", ImageView.class);
    viewDelInputSearchGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearchGroupChatV2 = Utils.findRequiredViewAsType(source, R.id.ll_search_group_chat_v2, "field 'llSearchGroupChatV2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTitleRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    // Bound for clicks only, with no field, and sent to the no-argument onViewClicked that opens
    // the search screen.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
    viewTitleRightIcon = view;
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
    PromotionConnectionActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mIndicator = null;
    target.mViewPager = null;
    target.llSearchGroupChat = null;
    target.etInputSearchGroupChat = null;
    target.ivDelInputSearchGroupChat = null;
    target.llSearchGroupChatV2 = null;
    target.tvTitleRight = null;
    target.tvSearchTitle = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    viewSearchGroupChat.setOnClickListener(null);
    viewSearchGroupChat = null;
    viewInputSearchGroupChat.setOnClickListener(null);
    viewInputSearchGroupChat = null;
    viewDelInputSearchGroupChat.setOnClickListener(null);
    viewDelInputSearchGroupChat = null;
    viewTitleRightText.setOnClickListener(null);
    viewTitleRightText = null;
    viewTitleRightIcon.setOnClickListener(null);
    viewTitleRightIcon = null;
  }
}
