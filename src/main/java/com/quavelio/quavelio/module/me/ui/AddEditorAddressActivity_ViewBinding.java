/*
 * Connects AddEditorAddressActivity's seven view fields and its click handler to the inflated
 * layout, and undoes this in unbind. Three views serve as both a field and a click target; two
 * rows are bound only for clicks. The five clickable views are kept in fields so unbind can remove
 * their listeners. Every listener forwards to the single onViewClicked, which switches on the view
 * id.
 */
package com.quavelio.quavelio.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavelio.quavelio.R;

public class AddEditorAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public AddEditorAddressActivity target;

    public View viewCountries;
    public View viewPhoneTitle;
    public View viewSelectArea;
    public View viewSave;
    public View viewAreaCode;

    @UiThread
    public AddEditorAddressActivity_ViewBinding(AddEditorAddressActivity target) {
        // Searches the decor view, so the content view must already be set; a missing required id
        // makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddEditorAddressActivity_ViewBinding(final AddEditorAddressActivity target, View source) {
        this.target = target;

        View view;
        target.etInputConsignee = Utils.findRequiredViewAsType(source, R.id.et_input_consignee, "field 'etInputConsignee'", EditText.class);
        target.etConsigneePhone = Utils.findRequiredViewAsType(source, R.id.et_consignee_phone, "field 'etConsigneePhone'", EditText.class);
        // A view that is both a field and a click target is found once and then cast, so one
        // lookup serves both bindings.
        view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method 'onViewClicked'");
        target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
        viewSelectArea = view;
        // The debouncing listener ignores a quick second tap, which keeps the dialogs and save
        // from firing twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCountries = Utils.findRequiredViewAsType(source, R.id.tv_countries, "field 'tvCountries'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_title, "field 'tvPhoneTitle' and method 'onViewClicked'");
        target.tvPhoneTitle = Utils.castView(view, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
        viewPhoneTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound only for clicks; onViewClicked has no case for this id, so a tap falls to default.
        view = Utils.findRequiredView(source, R.id.ll_countries, "method 'onViewClicked'");
        viewCountries = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Shares its case with tv_phone_title in onViewClicked, so both open the same code picker.
        view = Utils.findRequiredView(source, R.id.ll_area_code, "method 'onViewClicked'");
        viewAreaCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddEditorAddressActivity target = this.target;
        // The target is cleared before anything else, so a second unbind throws here instead of
        // failing later on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared so it holds no views after unbinding.
        target.etInputConsignee = null;
        target.etConsigneePhone = null;
        target.tvSelectArea = null;
        target.etStreet = null;
        target.tvSave = null;
        target.tvCountries = null;
        target.tvPhoneTitle = null;

        // Detaching the listeners drops the views' references, through the anonymous listeners, to
        // the activity.
        viewSelectArea.setOnClickListener(null);
        viewSelectArea = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewPhoneTitle.setOnClickListener(null);
        viewPhoneTitle = null;
        viewCountries.setOnClickListener(null);
        viewCountries = null;
        viewAreaCode.setOnClickListener(null);
        viewAreaCode = null;
    }
}
