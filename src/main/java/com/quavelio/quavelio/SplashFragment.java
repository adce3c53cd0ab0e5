/*
 * Shows the splash layout and, when data loading starts, waits one second before asking the
 * hosting SplashActivity to enter the home screen. The same delayed hand-off is scheduled again
 * whenever a permission result arrives.
 */
package com.quavelio.quavelio;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.easyder.wrapper.base.view.WrapperFragment;

import com.luck.picture.lib.permissions.PermissionChecker;

public class SplashFragment extends WrapperFragment {

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }
    @Override
    public int getViewLayout() {
        return R.layout.fragment_splash;
    }

    @Override
    public void initView(Bundle bundle) {

    }

    @Override
    public void loadData(Bundle bundle) {
        onPermissionGain();
    }

    private void onPermissionGain() {
        // The delay is posted on the fragment's own view, so getView() must already be non-null
        // when this runs, or it throws.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay fires, not when it is posted, because during the 1000 ms
                // the fragment may have been detached or be hosted by another activity.
                if (getActivity() != null && getActivity() instanceof SplashActivity) {
                    ((SplashActivity) getActivity()).enterHome();
                }
            }
        }, 1000);
    }

    private void requestPermission() {
        String permission[] = {
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        };
        PermissionChecker.requestPermissions(_mActivity, permission, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults are not read, so the home screen is entered whether or not anything was
        // granted.
        onPermissionGain();
    }
}
