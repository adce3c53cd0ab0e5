/*
 * Wires a TestingFragment's views from a given root. Each required view is looked up by id and
 * stored in a field of the fragment, and the enter button gets a debounced listener that calls the
 * fragment's click(). unbind() reverses this by nulling those fields and removing the listener,
 * and it may run only once.
 */
package com.quavelio.quavelio;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestingFragment_ViewBinding implements Unbinder {
  public TestingFragment target;

  /**
   * Kept so that unbind() can remove the listener from the same button later.
   */
  public View btnEnter;

  @UiThread
  public TestingFragment_ViewBinding(final TestingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class, so a
    // layout mismatch fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.et_host = Utils.findRequiredViewAsType(source, R.id.et_host, "field 'et_host'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tvHunXiao = Utils.findRequiredViewAsType(source, R.id.tv_hunxiao, "", TextView.class);
    target.et_quanxian = Utils.findRequiredViewAsType(source, R.id.et_quanxian, "field 'et_quanxian'", EditText.class);
    target.time_this = Utils.findRequiredViewAsType(source, R.id.time_this, "field 'time_this'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnter = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a fast
    // double tap calls click() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() throw above.
    this.target = null;

    target.mRecyclerView = null;
    target.et_host = null;
    target.tv_mark = null;
    target.tvHunXiao = null;
    target.et_quanxian = null;
    target.time_this = null;

    btnEnter.setOnClickListener(null);
    btnEnter = null;
  }
}
