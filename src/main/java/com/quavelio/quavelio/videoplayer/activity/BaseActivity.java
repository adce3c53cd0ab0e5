package com.quavelio.quavelio.videoplayer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.quavelio.quavelio.R;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Plain Activity base that tints the status bar with dark icons on each start and offers one modal
 * loading dialog; onCreate stores the instance in activity, which showLoading uses as its context.
 */
public class BaseActivity extends Activity {

    public AlertDialog loadingDialog;
    /**
     * Set in onCreate; null before it, so showLoading must not run earlier.
     */
    public BaseActivity activity;

    @Override
    public void onStart() {
        super.onStart();
        ImmersionBar.with(this).statusBarColor(R.color.textSuper).statusBarDarkFont(true).init();
    }

    public void showLoading() {
        // Dismissing first keeps at most one loading dialog open, so repeated calls do not stack
        // dialogs.
        hideLoading();

        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        // The user cannot dismiss it with back or an outside tap; only hideLoading closes it.
        builder.setCancelable(false);
        builder.setView(View.inflate(activity,R.layout.dialog_loading,null));
        loadingDialog =builder.create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog !=null){
            loadingDialog.dismiss();
            // Clearing the field makes a second hideLoading call do nothing.
            loadingDialog =null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
    }
}
