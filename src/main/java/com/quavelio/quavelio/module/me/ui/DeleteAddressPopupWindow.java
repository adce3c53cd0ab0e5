/*
 * Shows a 180dp-wide, focusable dropdown with "set default" and "delete" actions for an address,
 * and passes those taps to an AddressActionListener. The menu layout is inflated and bound in the
 * constructor. togglePopup() either opens the popup under an anchor view or closes it. The
 * dismiss() override does nothing, so the popup closes only through dismissPopup(), which
 * togglePopup() and a tap on ll_popup_address call.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavelio.quavelio.R;

import lib.common.base.ui.util.DensityUtil;

public class DeleteAddressPopupWindow extends PopupWindow {

    /**
     * Used without a null check, so setListener must be called before either action row is tapped.
     */
    public AddressActionListener listener;

    public Context context;

    public DeleteAddressPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The width is converted from 180dp to pixels, so the popup keeps the same physical size
        // on any screen density.
        this.setWidth(DensityUtil.dp2px(180));
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.poup_del_address, null, false);
        setContentView(mMenuView);
        // Binding must follow setContentView, since the click handlers are looked up in mMenuView.
        ButterKnife.bind(this, mMenuView);
    }

    @OnClick({R.id.tv_set_default, R.id.tv_set_delete, R.id.ll_popup_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_default:
                // Neither action closes the popup; the listener or the caller has to call
                // dismissPopup() if it should close.
                listener.onSetDefault();
                break;
            case R.id.tv_set_delete:
                listener.onDelete();
                break;
            case R.id.ll_popup_address:
                dismissPopup();
                break;
        }
    }

    // Closing goes only through dismissPopup()
    @Override
    public void dismiss() {
    }

    public void dismissPopup() {
        // Calls PopupWindow's own dismiss directly, skipping the empty override in this class.
        super.dismiss();
    }

    /**
     * Returns this, so the call can be chained after the constructor.
     */
    public DeleteAddressPopupWindow setListener(AddressActionListener listener) {
        this.listener = listener;
        return this;
    }

    public void hideWindow() {
        onDismissed();
    }

    public void togglePopup(View v) {
        if (!isShowing()) {
            // On KitKat and later the dropdown is placed with Gravity.START and no offset; older
            // versions use the overload without gravity and an x offset taken from the anchor's
            // width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.showAsDropDown(v, 0,0, Gravity.START);
            } else {
                this.showAsDropDown(v, DensityUtil.px2dp(-v.getWidth()-15), 0);
            }
        } else {
            // dismiss() is an empty override; dismissPopup() is what closes the popup.
            dismissPopup();
        }
    }

    private void onDismissed() {

    }

    public interface AddressActionListener {
        void onSetDefault();
        void onDelete();
    }

}
