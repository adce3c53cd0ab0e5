/*
 * Looks up each view by id in the source view, stores it in the activity's fields, and attaches
 * debounced click listeners that all call the activity's onViewClicked. unbind undoes this by
 * nulling those fields and detaching every listener, and it may run only once. The clear button
 * gets a listener but no field on the activity.
 */
package com.quavelio.quavelio.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.widget.HintSideBar;

public class BookFriendActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    public BookFriendActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    public View llSearchBookView;
    public View llSearchBookV2View;
    public View etInputSearchView;
    public View ivDelInputSearchView;

    @UiThread
    public BookFriendActivity_ViewBinding(BookFriendActivity target) {
        // By default, views are searched in the window's decor view, which covers the whole layout
        // the activity inflated.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public BookFriendActivity_ViewBinding(final BookFriendActivity target, View source) {
        this.target = target;
        View view;

        // findRequiredView throws if the id is absent, and the description string names the field
        // and the method for that error.
        view = Utils.findRequiredView(source, R.id.ll_search_book, "field 'llSearchBook' and method 'onViewClicked'");
        target.llSearchBook = Utils.castView(view, R.id.ll_search_book, "field 'llSearchBook'", LinearLayout.class);
        llSearchBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
        view = Utils.findRequiredView(source, R.id.ll_search_book_v2, "field 'llSearchBookV2' and method 'onViewClicked'");
        target.llSearchBookV2 = Utils.castView(view, R.id.ll_search_book_v2, "field 'llSearchBookV2'", LinearLayout.class);
        llSearchBookV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        view = Utils.findRequiredView(source, R.id.et_input_search_book_friend, "field 'etInputSearchBookFriend' and method 'onViewClicked'");
        target.etInputSearchBookFriend = Utils.castView(view, R.id.et_input_search_book_friend, "field 'etInputSearchBookFriend'", EditText.class);
        etInputSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        // This view is fetched only to attach the click handler; its id reaches onViewClicked as
        // the clear case.
        view = Utils.findRequiredView(source, R.id.iv_del_input_search, "method 'onViewClicked'");
        ivDelInputSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BookFriendActivity target = this.target;
        // A second call finds target already null and fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.llSearchBook = null;

        target.mRecyclerView = null;
        target.hintSideBar = null;
        target.llSearchBookV2 = null;
        target.etInputSearchBookFriend = null;

        // Detaching each listener before dropping the reference stops later taps from calling into
        // the unbound activity.
        llSearchBookView.setOnClickListener(null);
        llSearchBookView = null;

        llSearchBookV2View.setOnClickListener(null);
        llSearchBookV2View = null;

        etInputSearchView.setOnClickListener(null);
        etInputSearchView = null;
        ivDelInputSearchView.setOnClickListener(null);
        ivDelInputSearchView = null;

    }

}
