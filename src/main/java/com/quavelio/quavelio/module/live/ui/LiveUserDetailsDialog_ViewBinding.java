/*
 * Butter Knife binding for LiveUserDetailsDialog: the constructor fills the dialog's ten view
 * fields from source. It sends clicks on the follow layout, the follow text, the message text and
 * the home text to the dialog's onClick. unbind nulls those fields and removes the four listeners,
 * and may be called only once.
 */
package com.quavelio.quavelio.module.live.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

public class LiveUserDetailsDialog_ViewBinding implements Unbinder {
    public LiveUserDetailsDialog target;

    /**
     * This and the three view fields below are kept only so that unbind can remove their click
     * listeners.
     */
    public View llFocusView;

    public View tvIsFocusView;

    public View tvIsSendMsgView;

    public View tvIsHomeView;

    @UiThread
    public LiveUserDetailsDialog_ViewBinding(LiveUserDetailsDialog target, View source) {
        this.target = target;

        View view;
        target.tvLiveUserName = Utils.findRequiredViewAsType(source, R.id.tv_live_user_name, "field 'tvLiveUserName'", TextView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
        // Uses findRequiredView and then castView. The lookup throws an exception naming the field
        // if the id is missing, and castView throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_focus, "field 'llFocus' and method 'onClick'");
        target.llFocus = Utils.castView(view, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
        llFocusView = view;
        // Every listener here calls the same onClick, which tells the views apart by id. The
        // debouncing base class ignores a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_is_focus, "field 'tvIsFocus' and method 'onClick'");
        target.tvIsFocus = Utils.castView(view, R.id.tv_is_focus, "field 'tvIsFocus'", TextView.class);
        tvIsFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_is_send_msg, "field 'tvIsSendMsg' and method 'onClick'");
        target.tvIsSendMsg = Utils.castView(view, R.id.tv_is_send_msg, "field 'tvIsSendMsg'", TextView.class);
        tvIsSendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.live_user_des = Utils.findRequiredViewAsType(source, R.id.iv_live_user_des, "field 'live_user_des'", SelectableRoundedImageView.class);
        target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tvAutograph'", TextView.class);
        target.llLiveUserText = Utils.findRequiredViewAsType(source, R.id.ll_live_user_text, "field 'llLiveUserText'", LinearLayout.class);
        // tv_is_home gets a listener but has no field on the dialog, so only its view is kept
        // here.
        view = Utils.findRequiredView(source, R.id.tv_is_home, "method 'onClick'");
        tvIsHomeView = view;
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
        LiveUserDetailsDialog target = this.target;
        // target also serves as the bound flag: once it is nulled, a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the dialog's references to the bound views.
        target.tvLiveUserName = null;
        target.tvFocus = null;
        target.tvFans = null;
        target.tvWorks = null;
        target.llFocus = null;
        target.tvIsFocus = null;
        target.tvIsSendMsg = null;
        target.live_user_des = null;
        target.tvAutograph = null;
        target.llLiveUserText = null;

        // Listeners are removed before the held views are dropped, since each listener captures
        // target.
        llFocusView.setOnClickListener(null);
        llFocusView = null;
        tvIsFocusView.setOnClickListener(null);
        tvIsFocusView = null;
        tvIsSendMsgView.setOnClickListener(null);
        tvIsSendMsgView = null;
        tvIsHomeView.setOnClickListener(null);
        tvIsHomeView = null;
    }
}
