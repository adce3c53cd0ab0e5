/*
 * Binds SearchActivity's view fields and click handler: each view is found by id under the source
 * view, checked for type and written into the activity's public fields. Six views, namely the
 * input, clear, history label, expand arrow, delete and cancel views, get a
 * DebouncingOnClickListener that forwards to onViewClicked. They are also kept here so unbind can
 * detach those listeners. unbind nulls every bound field and listener, and it may run only once
 * per binding.
 */
package com.quavelio.quavelio.module.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import com.quavelio.quavelio.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public SearchActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    public View viewDelInputSearch;
    public View viewInputSearch;
    public View viewOpenHistory;
    public View viewDeleteHistory;
    public View viewHistory;
    public View viewCancel;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field in that
        // error.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicatorTitle, "field 'mIndicator'", MagicIndicator.class);
        // For clickable views, the lookup and the type check are split so the same View can be
        // kept and given a listener; castView fails if the view is not an EditText.
        view = Utils.findRequiredView(source, R.id.et_input_search, "field 'etInputSearch' and method 'onViewClicked'");
        target.etInputSearch = Utils.castView(view, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
        viewInputSearch = view;
        // The debouncing listener ignores further clicks until it resets itself on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del_input_search, "field 'ivDelInputSearch' and method 'onViewClicked'");
        target.ivDelInputSearch = Utils.castView(view, R.id.iv_del_input_search, "field 'ivDelInputSearch'", ImageView.class);
        viewDelInputSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain fields use findRequiredViewAsType, which finds the view and checks its type in one
        // call.
        target.tvNoeHistory = Utils.findRequiredViewAsType(source, R.id.tv_noe_history, "field 'tvNoeHistory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
        target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open_history, "field 'ivOpenHistory' and method 'onViewClicked'");
        target.ivOpenHistory = Utils.castView(view, R.id.iv_open_history, "field 'ivOpenHistory'", ImageView.class);
        viewOpenHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_history, "field 'ivDeleteHistory' and method 'onViewClicked'");
        target.ivDeleteHistory = Utils.castView(view, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
        viewDeleteHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llIsAreHistory = Utils.findRequiredViewAsType(source, R.id.ll_is_are_history, "field 'llIsAreHistory'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llHistorical = Utils.findRequiredViewAsType(source, R.id.ll_historical, "field 'llHistorical'", LinearLayout.class);
        target.llSearchResults = Utils.findRequiredViewAsType(source, R.id.ll_search_results, "field 'llSearchResults'", FrameLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
        target.rlSearchTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_title, "field 'rlSearchTitle'", RelativeLayout.class);
        target.rlSearchV1 = Utils.findRequiredViewAsType(source, R.id.rl_search_v1, "field 'rlSearchV1'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        // All six handlers route to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call it through super.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second call throws because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree.
        target.statusBarView = null;
        target.mIndicator = null;
        target.etInputSearch = null;
        target.ivDelInputSearch = null;
        target.tvNoeHistory = null;
        target.tvHistory = null;
        target.ivOpenHistory = null;
        target.ivDeleteHistory = null;
        target.llIsAreHistory = null;
        target.mRecyclerView = null;
        target.llHistorical = null;
        target.llSearchResults = null;
        target.mViewPager = null;
        target.rlSearchTitle = null;
        target.rlSearchV1 = null;
        target.tvCancel = null;

        // Listeners are detached from the kept views so those views no longer reference the
        // activity; the constructor always assigns all six, since a missing view makes it throw.
        viewInputSearch.setOnClickListener(null);
        this.viewInputSearch = null;
        viewDelInputSearch.setOnClickListener(null);
        this.viewDelInputSearch = null;
        viewHistory.setOnClickListener(null);
        this.viewHistory = null;
        viewOpenHistory.setOnClickListener(null);
        this.viewOpenHistory = null;
        viewDeleteHistory.setOnClickListener(null);
        this.viewDeleteHistory = null;
        viewCancel.setOnClickListener(null);
        this.viewCancel = null;
    }
}
