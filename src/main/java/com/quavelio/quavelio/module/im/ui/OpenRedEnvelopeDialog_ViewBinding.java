/*
 * Sets the dialog's view fields from a given root view and attaches a debouncing click listener to
 * each of the three clickable views. It keeps those three views so unbind can later detach their
 * listeners and null every field it set.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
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

/**
 * Binds nine view fields of OpenRedEnvelopeDialog and routes clicks from tv_open_red,
 * ll_collection_details and iv_close to onViewClicked.
 */
public class OpenRedEnvelopeDialog_ViewBinding implements Unbinder {
    public OpenRedEnvelopeDialog target;

    /**
     * Kept only so unbind can remove the click listener; the other two view fields serve the same
     * purpose.
     */
    public View viewOpenRed;

    public View viewCollectionDetails;

    public View viewClose;

    @UiThread
    public OpenRedEnvelopeDialog_ViewBinding(final OpenRedEnvelopeDialog target, View source) {
        this.target = target;

        View view;
        // Display-only views are looked up and cast in one call, with no listener attached.
        target.openRedE = Utils.findRequiredViewAsType(source, R.id.open_red_e, "field 'openRedE'", ImageView.class);
        target.redEnvelope = Utils.findRequiredViewAsType(source, R.id.red_envelope, "field 'redEnvelope'", SelectableRoundedImageView.class);
        target.tvRedUser = Utils.findRequiredViewAsType(source, R.id.tv_red_user, "field 'tvRedUser'", TextView.class);
        target.llRedHead = Utils.findRequiredViewAsType(source, R.id.ll_red_head, "field 'llRedHead'", LinearLayout.class);
        target.tvRedDes = Utils.findRequiredViewAsType(source, R.id.tv_red_des, "field 'tvRedDes'", TextView.class);
        // For clickable views the raw view is found first, then cast for the field and also kept
        // for its listener.
        view = Utils.findRequiredView(source, R.id.tv_open_red, "field 'tvOpenRed' and method 'onViewClicked'");
        target.tvOpenRed = Utils.castView(view, R.id.tv_open_red, "field 'tvOpenRed'", TextView.class);
        viewOpenRed = view;
        // Each of the three listeners forwards to the same onViewClicked, which branches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The text inside the collection-details row gets a field but no listener; clicks are
        // taken by the enclosing row.
        target.tvViewCollectionDetails = Utils.findRequiredViewAsType(source, R.id.tv_view_collection_details, "field 'tvViewCollectionDetails'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_collection_details, "field 'llCollectionDetails' and method 'onViewClicked'");
        target.llCollectionDetails = Utils.castView(view, R.id.ll_collection_details, "field 'llCollectionDetails'", LinearLayout.class);
        viewCollectionDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The close icon is the only bound view whose click handler does something, namely
        // dismissing the dialog.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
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
        OpenRedEnvelopeDialog target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine fields are cleared, so the dialog holds no view references after unbind.
        target.openRedE = null;
        target.redEnvelope = null;
        target.tvRedUser = null;
        target.llRedHead = null;
        target.tvRedDes = null;
        target.tvOpenRed = null;
        target.tvViewCollectionDetails = null;
        target.llCollectionDetails = null;
        target.ivClose = null;

        // Listeners are removed before the stored views are released, so the views no longer call
        // into the dialog.
        viewOpenRed.setOnClickListener(null);
        viewOpenRed = null;
        viewCollectionDetails.setOnClickListener(null);
        viewCollectionDetails = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
