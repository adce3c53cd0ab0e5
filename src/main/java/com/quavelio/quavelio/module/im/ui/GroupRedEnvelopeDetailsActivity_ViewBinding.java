/*
 * Binds GroupRedEnvelopeDetailsActivity's layout views to its fields and wires three views to its
 * onViewClicked handler. Binding must happen after the layout is inflated, because every lookup is
 * required. A missing or wrong-typed view stops binding with an exception that names the field.
 * The object keeps the target and the three clickable views, so one unbind call can null all
 * fifteen activity fields and remove the listeners. After that call, the binding can't be used
 * again.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;

public class GroupRedEnvelopeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this and uses the null to reject a second call.
     */
    public GroupRedEnvelopeDetailsActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners.
     */
    public View viewRecyclerView;
    public View viewCollectionDetails;
    public View viewTitleLeft;

    /**
     * Searches from the decor view, so the content view must already be set.
     */
    @UiThread
    public GroupRedEnvelopeDetailsActivity_ViewBinding(GroupRedEnvelopeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupRedEnvelopeDetailsActivity_ViewBinding(final GroupRedEnvelopeDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Bound as a plain View with no cast, so any view type in the layout is accepted.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'ivTopImg'", ImageView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SelectableRoundedImageView.class);
        target.tvGredUser = Utils.findRequiredViewAsType(source, R.id.tv_gred_user, "field 'tvGredUser'", TextView.class);
        target.tvGredName = Utils.findRequiredViewAsType(source, R.id.tv_gred_name, "field 'tvGredName'", TextView.class);
        target.tvBi = Utils.findRequiredViewAsType(source, R.id.tv_bi, "field 'tvBi'", TextView.class);
        target.tvRegdAmount = Utils.findRequiredViewAsType(source, R.id.tv_regd_amount, "field 'tvRegdAmount'", TextView.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.tvViewCollectionDetails = Utils.findRequiredViewAsType(source, R.id.tv_view_collection_details, "field 'tvViewCollectionDetails'", TextView.class);
        // Bound both as the llCollectionDetails field and as a click source. The click reaches
        // onViewClicked, which branches on the view id.
        view = Utils.findRequiredView(source, R.id.ll_collection_details, "field 'llCollectionDetails' and method 'onViewClicked'");
        target.llCollectionDetails = Utils.castView(view, R.id.ll_collection_details, "field 'llCollectionDetails'", LinearLayout.class);
        viewCollectionDetails = view;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables
        // clicking, so a double tap triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_receive_number, "field 'tvReceiveNumber'", TextView.class);
        // Bound as both a field and a click source, like the collection row.
        view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView' and method 'onViewClicked'");
        target.mRecyclerView = Utils.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        viewRecyclerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPing = Utils.findRequiredViewAsType(source, R.id.iv_ping, "field 'ivPing'", ImageView.class);
        target.llzhonjian = Utils.findRequiredViewAsType(source, R.id.ll_zhonjain, "field 'llzhonjian'", LinearLayout.class);
        // The back view is bound only for clicks. onViewClicked finishes the activity for this id.
        view = Utils.findRequiredView(source, R.id.iv_title_leftss, "method 'onViewClicked'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupRedEnvelopeDetailsActivity target = this.target;
        // A second unbind throws here rather than touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.ivTopImg = null;
        target.tvTemperature = null;
        target.ivHead = null;
        target.tvGredUser = null;
        target.tvGredName = null;
        target.tvBi = null;
        target.tvRegdAmount = null;
        target.tvRmb = null;
        target.tvViewCollectionDetails = null;
        target.llCollectionDetails = null;
        target.tvReceiveNumber = null;
        target.mRecyclerView = null;
        target.ivPing = null;
        target.llzhonjian = null;

        // Removing the listeners releases the anonymous classes that reference the activity.
        viewCollectionDetails.setOnClickListener(null);
        viewCollectionDetails = null;
        viewRecyclerView.setOnClickListener(null);
        viewRecyclerView = null;
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
    }
}
