/*
 * Connects a MeFragment to the views of its layout. The constructor finds each required view under
 * source by id, stores it in the fragment's fields, and gives fourteen views a click listener that
 * forwards to the fragment's onViewClicked. Each clickable view is also kept in a field here,
 * because unbind later needs those references to remove the listeners. The constructor is marked
 * for the UI thread and needs the layout already inflated under source. unbind is called once when
 * the views go away, and a second call throws.
 */
package com.quavelio.quavelio.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a repeated unbind is detected.
   */
  public MeFragment target;

  /**
   * Each of the view fields below holds one clickable view so unbind can clear its listener. For
   * the last eight, which are bound only for clicks, this is the only reference kept.
   */
  public View viewTvUserName;

  public View viewRlNotLoggedIn;

  public View viewLlWallet;

  public View viewLlInvitation;

  public View viewLlCertification;

  public View viewLlFound;

  public View viewLlPersonalInformation;

  public View viewLlCollect;

  public View viewLlAddress;

  public View viewLlMsg;

  public View viewLlLanguage;

  public View viewLlSetting;

  public View viewIvMeQr;

  public View viewLlWorks;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it. The quoted description
    // names the field in the exception raised when the id is missing or the type does not match.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SelectableRoundedImageView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", SelectableRoundedImageView.class);
    // This local is reused for every view that needs both a field and a click listener, or only a
    // listener.
    View view;
    // A view wanted both as a field and as a click source is found once with findRequiredView and
    // then cast with castView. The same instance therefore gets the field, the listener and the
    // saved reference.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    viewTvUserName = view;
    // DebouncingOnClickListener drops clicks that arrive quickly after one it has just accepted,
    // so a fast double tap reaches onViewClicked once. Every listener passes the clicked view on,
    // letting onViewClicked tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvCollectNumber = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'tvCollectNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    // The rlLoggin field takes the view whose id is rl_head.
    target.rlLoggin = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlLoggin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_not_logged_in, "field 'rlNotLoggedIn' and method 'onViewClicked'");
    // rlNotLoggedIn is cast to LinearLayout, so the layout must declare this id on a LinearLayout
    // or a subclass, or the cast check throws.
    target.rlNotLoggedIn = Utils.castView(view, R.id.rl_not_logged_in, "field 'rlNotLoggedIn'", LinearLayout.class);
    viewRlNotLoggedIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invitation, "field 'llInvitation' and method 'onViewClicked'");
    target.llInvitation = Utils.castView(view, R.id.ll_invitation, "field 'llInvitation'", LinearLayout.class);
    viewLlInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certification, "field 'llCertification' and method 'onViewClicked'");
    target.llCertification = Utils.castView(view, R.id.ll_certification, "field 'llCertification'", LinearLayout.class);
    viewLlCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnauthorized = Utils.findRequiredViewAsType(source, R.id.tv_unauthorized, "field 'tvUnauthorized'", TextView.class);
    // This view is bound as a plain View, so any view type works for this id.
    target.viewUnauthorized = Utils.findRequiredView(source, R.id.view_unauthorized, "field 'viewUnauthorized'");
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.ivSelectorGender = Utils.findRequiredViewAsType(source, R.id.iv_selector_gender, "field 'ivSelectorGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_found, "field 'llFound' and method 'onViewClicked'");
    target.llFound = Utils.castView(view, R.id.ll_found, "field 'llFound'", LinearLayout.class);
    viewLlFound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are bound only for clicks. The fragment gets no field for them, and
    // the description mentions only the method.
    view = Utils.findRequiredView(source, R.id.ll_personalIn_formation, "method 'onViewClicked'");
    viewLlPersonalInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onViewClicked'");
    viewLlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
    viewLlLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_qr, "method 'onViewClicked'");
    viewIvMeQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_works, "method 'onViewClicked'");
    viewLlWorks = view;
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
    // The target is read into a local and the field is nulled before anything is cleared, so a
    // second call finds null and throws instead of touching the views again.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the old view tree while the
    // fragment itself lives on. Only fields assigned in the constructor are cleared.
    target.ivHead = null;
    target.ivHead2 = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvCollectNumber = null;
    target.tvAddress = null;
    target.tvMsg = null;
    target.tvLanguage = null;
    target.rlLoggin = null;
    target.rlNotLoggedIn = null;
    target.llWallet = null;
    target.llInvitation = null;
    target.llCertification = null;
    target.tvUnauthorized = null;
    target.viewUnauthorized = null;
    target.tvCollectCount = null;
    target.ivSelectorGender = null;
    target.llFound = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners hold
    // the fragment, so the views would otherwise keep it reachable.
    viewTvUserName.setOnClickListener(null);
    viewTvUserName = null;
    viewRlNotLoggedIn.setOnClickListener(null);
    viewRlNotLoggedIn = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlInvitation.setOnClickListener(null);
    viewLlInvitation = null;
    viewLlCertification.setOnClickListener(null);
    viewLlCertification = null;
    viewLlFound.setOnClickListener(null);
    viewLlFound = null;
    viewLlPersonalInformation.setOnClickListener(null);
    viewLlPersonalInformation = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlMsg.setOnClickListener(null);
    viewLlMsg = null;
    viewLlLanguage.setOnClickListener(null);
    viewLlLanguage = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewIvMeQr.setOnClickListener(null);
    viewIvMeQr = null;
    viewLlWorks.setOnClickListener(null);
    viewLlWorks = null;
  }
}
