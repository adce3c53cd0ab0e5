/*
 * Connects a SelectedAreaDialog to its inflated view: each required view is looked up in source
 * and cast into the dialog's field, and the four headers plus the close icon get a debouncing
 * click listener that forwards to onViewClicked. The views that carry listeners are also kept here
 * so unbind can detach them. unbind clears the dialog's fields and those listeners and may run
 * once; a second call throws.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class SelectedAreaDialog_ViewBinding implements Unbinder {
  public SelectedAreaDialog target;

  public View tvProvinceView;

  public View tvCityView;

  public View tvAreaView;

  public View tvCountyView;

  public View closeView;

  @UiThread
  public SelectedAreaDialog_ViewBinding(final SelectedAreaDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if an id is absent from the layout, so the layout
    // must contain every id listed here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a header
    // does not fire two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_county, "field 'tvCounty' and method 'onViewClicked'");
    target.tvCounty = Utils.castView(view, R.id.tv_county, "field 'tvCounty'", TextView.class);
    tvCountyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field on the dialog; only its listener is wired, and closeView keeps
    // the view so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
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
    SelectedAreaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind hit the exception above instead of clearing
    // twice.
    this.target = null;

    target.mRecyclerView = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
    target.tvCounty = null;

    // Listeners are removed so the views no longer hold the dialog through the forwarding
    // listeners.
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvCountyView.setOnClickListener(null);
    tvCountyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
