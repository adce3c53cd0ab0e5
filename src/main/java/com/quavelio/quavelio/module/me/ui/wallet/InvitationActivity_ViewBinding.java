/*
 * Connects InvitationActivity to its layout. The constructor looks up five views by ID, stores
 * them in the activity's public fields, and gives the right title text a debouncing click listener
 * that calls onViewClicked. unbind undoes this: it nulls each field and removes the listener, and
 * it may run only once.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class InvitationActivity_ViewBinding implements Unbinder {
    public InvitationActivity boundActivity;
    /**
     * Kept so that unbind can detach the click listener installed here.
     */
    public View titleRightView;

    @UiThread
    public InvitationActivity_ViewBinding(InvitationActivity target) {
        // Without an explicit root, lookups search the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
        this.boundActivity = target;

        // Required lookups fail when the ID is missing or the view has another type; the string
        // names the field in that error.
        target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
        target.tvInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_invite_number, "field 'tvInviteNumber'", BaseTextView.class);
        target.tvNumberInviteesRemaining = Utils.findRequiredViewAsType(source, R.id.tv_number_invitees_remaining, "field 'tvNumberInviteesRemaining'", BaseTextView.class);
        target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationActivity target = this.boundActivity;
        // A second unbind finds boundActivity already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.boundActivity = null;

        target.tvInvitationCode = null;
        target.tvInviteNumber = null;
        target.tvNumberInviteesRemaining = null;
        target.mNestedRefreshLayout = null;
        target.mRecyclerView = null;
        this.titleRightView.setOnClickListener(null);
        this.titleRightView = null;
    }
}
