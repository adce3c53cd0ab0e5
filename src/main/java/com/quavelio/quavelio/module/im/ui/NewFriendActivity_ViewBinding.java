/*
 * Wires NewFriendActivity to its layout: it looks up ivTitleRight and mRecyclerView and stores
 * them in the activity's public fields. Clicks on the title icon, the search row and the contacts
 * row all go to onViewClicked. unbind reverses the wiring.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
    public NewFriendActivity target;

    public View viewTitleRight;

    public View viewAddMobile;

    public View viewSearchNewFriend;

    @UiThread
    public NewFriendActivity_ViewBinding(NewFriendActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view; it is used in the
        // error message if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        viewTitleRight = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The search row has no field on the activity, so only this binding keeps the view, which
        // unbind needs in order to detach its listener.
        view = Utils.findRequiredView(source, R.id.ll_search_new_friend, "method 'onViewClicked'");
        viewSearchNewFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_mobile, "method 'onViewClicked'");
        viewAddMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFriendActivity target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleRight = null;
        target.mRecyclerView = null;

        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewSearchNewFriend.setOnClickListener(null);
        viewSearchNewFriend = null;
        viewAddMobile.setOnClickListener(null);
        viewAddMobile = null;
    }
}
