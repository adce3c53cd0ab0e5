/*
 * Connects the layout views of a ReleasedVideoActivity to its fields and sends nine clickable
 * views to the activity's single onViewClicked(View) handler. The constructor looks up each view
 * by resource id under a root view, casts it to the field's type, assigns it to the target and
 * keeps its own reference to every clickable view. unbind reverses this: it clears the activity's
 * view fields, detaches each listener and drops the kept references. The activity's layout must be
 * in place before construction, and unbind can succeed only once.
 */
package com.quavelio.quavelio.videoplayer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

public class ReleasedVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public ReleasedVideoActivity target;

  /**
   * Kept only so unbind can remove the click listener. The other eight ...Click fields below
   * follow the same pattern.
   */
  public View vpLlVideoClick;

  public View vpLlVideo2Click;

  public View vpTvVideoClassificationClick;

  public View vpTvAddPositionClick;

  public View vpTvPromoteLinksClick;

  public View vpTvChooseLinkClick;

  public View vpTvLinkTypeClick;

  public View vpImVideoCloseClick;

  public View tvReleaseClick;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required-view lookups fail.
   */
  @UiThread
  public ReleasedVideoActivity_ViewBinding(ReleasedVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasedVideoActivity_ViewBinding(final ReleasedVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvInputlink = Utils.findRequiredViewAsType(source, R.id.tv_input_link, "field 'tvInputlink'", TextView.class);
    target.vpLLinputLink = Utils.findRequiredViewAsType(source, R.id.vp_ll_input_link, "field 'vpLLinputLink'", LinearLayout.class);
    target.vpEtInputChooseLink = Utils.findRequiredViewAsType(source, R.id.vp_et_input_choose_link, "field 'vpEtInputChooseLink'", EditText.class);
    // A view with both a field and a click handler is found once, cast for the field, remembered
    // for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.vp_ll_video, "field 'vpLlVideo' and method 'onViewClicked'");
    target.vpLlVideo = Utils.castView(view, R.id.vp_ll_video, "field 'vpLlVideo'", LinearLayout.class);
    vpLlVideoClick = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending.
    // Every bound view passes the tapped View to the same onViewClicked, which must branch on
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.vpImVideo = Utils.findRequiredViewAsType(source, R.id.vp_im_video, "field 'vpImVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vp_ll_video2, "field 'vpLlVideo2' and method 'onViewClicked'");
    target.vpLlVideo2 = Utils.castView(view, R.id.vp_ll_video2, "field 'vpLlVideo2'", RelativeLayout.class);
    vpLlVideo2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpLlSLinkCollect = Utils.findRequiredViewAsType(source, R.id.vp_ll_s_link_collect, "field 'vpLlSLinkCollect'", LinearLayout.class);
    target.vpEtInputVideoTitle = Utils.findRequiredViewAsType(source, R.id.vp_et_input_video_title, "field 'vpEtInputVideoTitle'", EditText.class);
    target.vpLlSelectedImg = Utils.findRequiredViewAsType(source, R.id.vp_ll_selected_img, "field 'vpLlSelectedImg'", LinearLayout.class);
    target.vpIvVideo = Utils.findRequiredViewAsType(source, R.id.vp_iv_video, "field 'vpIvVideo'", SelectableRoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.vp_tv_video_classification, "field 'vpTvVideoClassification' and method 'onViewClicked'");
    target.vpTvVideoClassification = Utils.castView(view, R.id.vp_tv_video_classification, "field 'vpTvVideoClassification'", TextView.class);
    vpTvVideoClassificationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_tv_add_position, "field 'vpTvAddPosition' and method 'onViewClicked'");
    target.vpTvAddPosition = Utils.castView(view, R.id.vp_tv_add_position, "field 'vpTvAddPosition'", TextView.class);
    vpTvAddPositionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_tv_promote_links, "field 'vpTvPromoteLinks' and method 'onViewClicked'");
    target.vpTvPromoteLinks = Utils.castView(view, R.id.vp_tv_promote_links, "field 'vpTvPromoteLinks'", TextView.class);
    vpTvPromoteLinksClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_tv_choose_link, "field 'vpTvChooseLink' and method 'onViewClicked'");
    target.vpTvChooseLink = Utils.castView(view, R.id.vp_tv_choose_link, "field 'vpTvChooseLink'", TextView.class);
    vpTvChooseLinkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_tv_link_type, "field 'vpTvLinkType' and method 'onViewClicked'");
    target.vpTvLinkType = Utils.castView(view, R.id.vp_tv_link_type, "field 'vpTvLinkType'", TextView.class);
    vpTvLinkTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpTvInputTitle = Utils.findRequiredViewAsType(source, R.id.vp_tv_input_title, "field 'vpTvInputTitle'", TextView.class);
    target.mRecyclerViewLink = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_link, "field 'mRecyclerViewLink'", RecyclerView.class);
    // The close icon and the release button are bound for clicks only. The activity gets no field
    // for them, so only this binding holds a reference.
    view = Utils.findRequiredView(source, R.id.vp_im_video_close, "method 'onViewClicked'");
    vpImVideoCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    tvReleaseClick = view;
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
    ReleasedVideoActivity target = this.target;
    // target is cleared before anything else, so any later unbind fails fast here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected along with the old layout.
    target.tvInputlink = null;
    target.vpLLinputLink = null;
    target.vpEtInputChooseLink = null;
    target.vpLlVideo = null;
    target.rlPlay = null;
    target.vpImVideo = null;
    target.vpLlVideo2 = null;
    target.vpLlSLinkCollect = null;
    target.vpEtInputVideoTitle = null;
    target.vpLlSelectedImg = null;
    target.vpIvVideo = null;
    target.vpTvVideoClassification = null;
    target.vpTvAddPosition = null;
    target.vpTvPromoteLinks = null;
    target.vpTvChooseLink = null;
    target.vpTvLinkType = null;
    target.vpTvInputTitle = null;
    target.mRecyclerViewLink = null;

    // Each listener captures target, so detaching them stops the views from keeping the activity
    // reachable.
    vpLlVideoClick.setOnClickListener(null);
    vpLlVideoClick = null;
    vpLlVideo2Click.setOnClickListener(null);
    vpLlVideo2Click = null;
    vpTvVideoClassificationClick.setOnClickListener(null);
    vpTvVideoClassificationClick = null;
    vpTvAddPositionClick.setOnClickListener(null);
    vpTvAddPositionClick = null;
    vpTvPromoteLinksClick.setOnClickListener(null);
    vpTvPromoteLinksClick = null;
    vpTvChooseLinkClick.setOnClickListener(null);
    vpTvChooseLinkClick = null;
    vpTvLinkTypeClick.setOnClickListener(null);
    vpTvLinkTypeClick = null;
    vpImVideoCloseClick.setOnClickListener(null);
    vpImVideoCloseClick = null;
    tvReleaseClick.setOnClickListener(null);
    tvReleaseClick = null;
  }
}
