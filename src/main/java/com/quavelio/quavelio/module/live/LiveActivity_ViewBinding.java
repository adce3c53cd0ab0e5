/*
 * Connects LiveActivity's view fields and its single onClick handler to the views of an inflated
 * layout, in the style of ButterKnife's generated bindings. The constructor looks up each required
 * view by resource id, casts it to the field's type and stores it on the activity. Views that also
 * take clicks get a debouncing listener that forwards to target.onClick, and the untyped View is
 * kept in a field of this binding. unbind reverses that work exactly once: it nulls the activity
 * fields, then detaches each stored listener. Construct it only after the layout is set, because a
 * lookup on an absent id fails.
 */
package com.quavelio.quavelio.module.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.widget.ChristmasView;

/**
 * Holds the activity and the click-bearing views only between construction and unbind; a second
 * unbind is rejected rather than repeated.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and then treats that null as
   * its already-unbound marker.
   */
  public LiveActivity target;

  /**
   * Each *View field keeps the plain View that a click listener was attached to, so unbind can
   * remove that listener. Some click targets (rlIvCoverView, tvBeginLiveView, llFlashView,
   * llBeautyView, llPromoteView, tvResetView, ivCloseView) have no activity field at all, so these
   * fields are their only reference.
   */
  public View ivCoverView;

  public View tvCoverNameView;

  public View ivCommonArrowView;

  public View ivSelPayView;

  public View ivSelAnView;

  public View llFlipView;

  public View llBarrageView;

  public View tvLiveCommentsView;

  public View ivLiveShareView;

  public View ivLiveLikeView;

  public View llOnlineView;

  public View llLiveLinkView;

  public View rlIvCoverView;

  public View tvBeginLiveView;

  public View llFlashView;

  public View llBeautyView;

  public View llPromoteView;

  public View tvResetView;

  public View ivCloseView;

  /**
   * Binds against the activity's whole window, so a view anywhere in the decor view tree, not just
   * the content layout, can satisfy a lookup.
   */
  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup eagerly in one pass. If an id is missing or its view has a different
   * class, the lookup throws, and the activity keeps only the fields assigned before that point.
   */
  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each click-bearing view is first fetched untyped, so the same
    // object can be both cast into the activity field and given a listener.
    View view;
    // The quoted description only feeds the exception message when the id cannot be found or the
    // type does not match.
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    target.pusherTxCloudView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'pusherTxCloudView'", TXCloudVideoView.class);
    target.llLiveCover = Utils.findRequiredViewAsType(source, R.id.ll_live_cover, "field 'llLiveCover'", LinearLayout.class);
    // Fetch, cast, remember, then attach: this pattern repeats for every view that is both a field
    // and a click target. Keeping the untyped reference is what lets unbind reach the listener
    // later.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    // Clicks on any debounced view are ignored until a re-enable task posted to the main thread
    // runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target here calls the same handler with the clicked view, so the handler can
        // only tell sources apart by that view, for example by its id. The listener also captures
        // target, which is why unbind removes it.
        target.onClick(v);
      }
    });
    target.tvUpCover = Utils.findRequiredViewAsType(source, R.id.tv_up_cover, "field 'tvUpCover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cover_name, "field 'tvCoverName' and method 'onClick'");
    // The field is typed as EditText yet is still wired to onClick, so a tap on the text box
    // reaches the same handler as the buttons.
    target.tvCoverName = Utils.castView(view, R.id.tv_cover_name, "field 'tvCoverName'", EditText.class);
    tvCoverNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_common_arrow, "field 'ivCommonArrow' and method 'onClick'");
    target.ivCommonArrow = Utils.castView(view, R.id.iv_common_arrow, "field 'ivCommonArrow'", ImageView.class);
    ivCommonArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sel_pay, "field 'ivSelPay' and method 'onClick'");
    target.ivSelPay = Utils.castView(view, R.id.iv_sel_pay, "field 'ivSelPay'", ImageView.class);
    ivSelPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sel_an, "field 'ivSelAn' and method 'onClick'");
    target.ivSelAn = Utils.castView(view, R.id.iv_sel_an, "field 'ivSelAn'", ImageView.class);
    ivSelAnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flip, "field 'llFlip' and method 'onClick'");
    target.llFlip = Utils.castView(view, R.id.ll_flip, "field 'llFlip'", LinearLayout.class);
    llFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are fetched in one typed call, with no listener and no stored View, so
    // unbind only needs to null their activity fields.
    target.ivFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    target.ivBarrage = Utils.findRequiredViewAsType(source, R.id.iv_barrage, "field 'ivBarrage'", ImageView.class);
    target.llAttribute = Utils.findRequiredViewAsType(source, R.id.ll_attribute, "field 'llAttribute'", LinearLayout.class);
    target.rlLivePrepare = Utils.findRequiredViewAsType(source, R.id.rl_live_prepare, "field 'rlLivePrepare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_barrage, "field 'llBarrage' and method 'onClick'");
    target.llBarrage = Utils.castView(view, R.id.ll_barrage, "field 'llBarrage'", LinearLayout.class);
    llBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLiveBottom = Utils.findRequiredViewAsType(source, R.id.ll_live_bottom, "field 'llLiveBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_live_comments, "field 'tvLiveComments' and method 'onClick'");
    target.tvLiveComments = Utils.castView(view, R.id.tv_live_comments, "field 'tvLiveComments'", TextView.class);
    tvLiveCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLiveLikNumber = Utils.findRequiredViewAsType(source, R.id.tv_live_lik_number, "field 'tvLiveLikNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_share, "field 'ivLiveShare' and method 'onClick'");
    target.ivLiveShare = Utils.castView(view, R.id.tv_live_share, "field 'ivLiveShare'", ImageView.class);
    ivLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_like, "field 'ivLiveLike' and method 'onClick'");
    target.ivLiveLike = Utils.castView(view, R.id.iv_live_like, "field 'ivLiveLike'", ImageView.class);
    ivLiveLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llOnlineBox and llOnline come from two different ids; only the ll_online view is given a
    // click listener.
    target.llOnlineBox = Utils.findRequiredViewAsType(source, R.id.ll_ll_online, "field 'llOnlineBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_online, "field 'llOnline' and method 'onClick'");
    target.llOnline = Utils.castView(view, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
    llOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.tvEExceptional = Utils.findRequiredViewAsType(source, R.id.tv_exceptional, "field 'tvEExceptional'", TextView.class);
    target.llLeftCorner = Utils.findRequiredViewAsType(source, R.id.ll_left_corner, "field 'llLeftCorner'", RelativeLayout.class);
    target.llLiveInLive = Utils.findRequiredViewAsType(source, R.id.ll_live_in_live, "field 'llLiveInLive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_live_link, "field 'llLiveLink' and method 'onClick'");
    target.llLiveLink = Utils.castView(view, R.id.ll_live_link, "field 'llLiveLink'", LinearLayout.class);
    llLiveLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivLiveSvLink = Utils.findRequiredViewAsType(source, R.id.iv_live_sv_link, "field 'ivLiveSvLink'", ImageView.class);
    target.tvLiveLinkName = Utils.findRequiredViewAsType(source, R.id.tv_live_link_name, "field 'tvLiveLinkName'", TextView.class);
    target.tvLiveInLive = Utils.findRequiredViewAsType(source, R.id.tv_live_in_live, "field 'tvLiveInLive'", TextView.class);
    target.liveBarrageRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_barrage_RecyclerView, "field 'liveBarrageRecyclerView'", RecyclerView.class);
    target.llSkinCare = Utils.findRequiredViewAsType(source, R.id.ll_skin_care, "field 'llSkinCare'", LinearLayout.class);
    target.rvSpecialEffects = Utils.findRequiredViewAsType(source, R.id.rv_special_effects, "field 'rvSpecialEffects'", RecyclerView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.mSeekBarLevel = Utils.findRequiredViewAsType(source, R.id.beauty_seek_bar_third, "field 'mSeekBarLevel'", SeekBar.class);
    target.rvBeauty = Utils.findRequiredViewAsType(source, R.id.rv_beauty, "field 'rvBeauty'", RecyclerView.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.christ_mas_view_live = Utils.findRequiredViewAsType(source, R.id.christ_mas_view_live, "field 'christ_mas_view_live'", ChristmasView.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_Pause, "field 'ivPause'", ImageView.class);
    target.llShowGift = Utils.findRequiredViewAsType(source, R.id.ll_show_gift, "field 'llShowGift'", LinearLayout.class);
    // Views bound purely for clicks get no activity field. The description names only the method,
    // and the stored View is the sole reference that lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_iv_cover, "method 'onClick'");
    rlIvCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_live, "method 'onClick'");
    tvBeginLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flash, "method 'onClick'");
    llFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beauty, "method 'onClick'");
    llBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promote, "method 'onClick'");
    llPromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing the field, so the rest of the method can still reach the
    // activity after this.target is null.
    LiveActivity target = this.target;
    // A null target means unbind already ran. Throwing here keeps the listener-removal calls below
    // from dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views of a layout it no longer uses; the
    // views themselves are left untouched.
    target.rlLive = null;
    target.pusherTxCloudView = null;
    target.llLiveCover = null;
    target.ivCover = null;
    target.tvUpCover = null;
    target.tvCoverName = null;
    target.ivCommonArrow = null;
    target.ivSelPay = null;
    target.ivSelAn = null;
    target.llFlip = null;
    target.ivFlash = null;
    target.ivBarrage = null;
    target.llAttribute = null;
    target.rlLivePrepare = null;
    target.llBarrage = null;
    target.llLiveBottom = null;
    target.tvLiveComments = null;
    target.tvLiveLikNumber = null;
    target.ivLiveShare = null;
    target.ivLiveLike = null;
    target.llOnlineBox = null;
    target.llOnline = null;
    target.tvOnline = null;
    target.tvRoomId = null;
    target.tvEExceptional = null;
    target.llLeftCorner = null;
    target.llLiveInLive = null;
    target.llLiveLink = null;
    target.ivLiveSvLink = null;
    target.tvLiveLinkName = null;
    target.tvLiveInLive = null;
    target.liveBarrageRecyclerView = null;
    target.llSkinCare = null;
    target.rvSpecialEffects = null;
    target.tvProgress = null;
    target.mSeekBarLevel = null;
    target.rvBeauty = null;
    target.rvFilter = null;
    target.christ_mas_view_live = null;
    target.ivPause = null;
    target.llShowGift = null;

    // Each anonymous listener captured the activity, so setting the listener to null breaks the
    // view-to-activity reference. The View field is nulled right after, so the binding holds no
    // view either.
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    tvCoverNameView.setOnClickListener(null);
    tvCoverNameView = null;
    ivCommonArrowView.setOnClickListener(null);
    ivCommonArrowView = null;
    ivSelPayView.setOnClickListener(null);
    ivSelPayView = null;
    ivSelAnView.setOnClickListener(null);
    ivSelAnView = null;
    llFlipView.setOnClickListener(null);
    llFlipView = null;
    llBarrageView.setOnClickListener(null);
    llBarrageView = null;
    tvLiveCommentsView.setOnClickListener(null);
    tvLiveCommentsView = null;
    ivLiveShareView.setOnClickListener(null);
    ivLiveShareView = null;
    ivLiveLikeView.setOnClickListener(null);
    ivLiveLikeView = null;
    llOnlineView.setOnClickListener(null);
    llOnlineView = null;
    llLiveLinkView.setOnClickListener(null);
    llLiveLinkView = null;
    rlIvCoverView.setOnClickListener(null);
    rlIvCoverView = null;
    tvBeginLiveView.setOnClickListener(null);
    tvBeginLiveView = null;
    llFlashView.setOnClickListener(null);
    llFlashView = null;
    llBeautyView.setOnClickListener(null);
    llBeautyView = null;
    llPromoteView.setOnClickListener(null);
    llPromoteView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
