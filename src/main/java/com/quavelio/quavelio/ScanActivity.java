/*
 * Runs a QR scan screen. A CaptureManager drives the camera view through the activity lifecycle,
 * while a picked photo is decoded off the main thread and handed to handleQrCode. Setup happens in
 * initView, which must run before onResume because every lifecycle override dereferences capture.
 * The torch button decides what to do by reading bTorch, which only the scanner's torch listener
 * updates. A stored QR_TYPE decides whether the photo-picking button is shown.
 */
package com.quavelio.quavelio;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperPickerActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.quavelio.quavelio.basic.CommonPresenter;

import java.lang.ref.WeakReference;
import java.util.List;

import app.common.core.util.ImageUtils;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Scanner screen. A code comes either from the live camera through capture or from a picked photo.
 * A found code is passed to EventBus.getDefault().post as ImGroupEvent type 8, and the screen finishes.
 */
public class ScanActivity extends WrapperPickerActivity<CommonPresenter> {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.dbv)
    public DecoratedBarcodeView dbv;
    @BindView(R.id.button_led)
    public ImageButton buttonLed;
    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.tv_title_center)
    public TextView titleName;
    @BindView(R.id.iv_choose_qr)
    public ImageView ivChooseQr;

    public com.journeyapps.barcodescanner.CaptureManager capture;
    public DecoratedBarcodeView barcodeScannerView;
    /**
     * Set only by the torch listener, never by the button, so the flag stays correct when onPause
     * switches the torch off.
     */
    public boolean bTorch = false;

    /**
     * Values read from the QR_TYPE key in MMKV; a missing key counts as TYPE_FRIEND_QR.
     */
    public static final int TYPE_FRIEND_QR = 0;
    public static final int TYPE_ORDINARY_QR = 1;

    public String path;

    @Override
    public int getViewLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void showContentView(String type, BaseVo model) {
        
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Looks up the same dbv view the binding already set; the scanner calls below use this
        // reference.
        barcodeScannerView = initializeContent();
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("扫码");
        barcodeScannerView.setStatusText("");
        barcodeScannerView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOff() {
                bTorch = false;
            }

            @Override
            public void onTorchOn() {
                bTorch = true;
            }
        });
        buttonLed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bTorch) {
                    barcodeScannerView.setTorchOff();
                } else {
                    barcodeScannerView.setTorchOn();
                }
            }
        });
        // The manager reads its scan options from the launching intent and any saved state, then
        // decode starts reading camera frames. The manager handles a camera result itself;
        // handleQrCode is reached only from the photo path.
        capture = new com.journeyapps.barcodescanner.CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        // Any stored type other than 1 leaves the picker button visible.
        int type = WrapperApplication.getMMKV().decodeInt("QR_TYPE", TYPE_FRIEND_QR);
        if (type == TYPE_ORDINARY_QR) {
            ivChooseQr.setVisibility(View.GONE);
        }
    }

    public DecoratedBarcodeView initializeContent() {
        return findViewById(R.id.dbv);
    }

    private void parsePhoto(String path) {
        new DecodeTask(this, path).execute(path);
    }

    /**
     * Static and holding the activity weakly, so the background decode doesn't keep a closed
     * screen alive. If the activity is gone when decoding ends, the result is dropped. params are
     * ignored in favour of photoPath. The activity must be a ScanActivity, or the cast in
     * onPostExecute throws.
     */
    public static class DecodeTask extends AsyncTask<String, Integer, String> {

        public String photoPath;
        public WeakReference<Activity> activityRef;

        public DecodeTask(Activity activity, String photoPath) {
            activityRef = new WeakReference<>(activity);
            this.photoPath = photoPath;
        }

        @Override
        public String doInBackground(String... params) {
            return ImageUtils.decodeQrCode(photoPath);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            ScanActivity activity = (ScanActivity) activityRef.get();
            if (activity != null) {
                activity.handleQrCode(result);
            }
        }
    }

    /**
     * A null or empty decode result only shows a toast and leaves the screen open for another
     * pick.
     */
    public void handleQrCode(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            showToast("当前图片不包含二维码请重新选择");
        } else {
            showToast("自动识别中请稍后");
            EventBus.getDefault().post(new ImGroupEvent(8, qrCode));
            finish();
        }
    }

    /**
     * mTitleView is bound too but has no case, so its clicks do nothing. The picker's result comes
     * back through obtainMediaResult.
     */
    @OnClick({R.id.iv_choose_qr, R.id.mTitleView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_qr:
                showPictureSelector(1, true, false, false, false);
                break;
        }
    }

    @Override
    public void obtainMediaResult(List<LocalMedia> list) {
        // A null or empty selection is ignored; only the first item is decoded.
        if (list == null || list.size() == 0) {
            return;
        }
        path = list.get(0).getRealPath();
        parsePhoto(path);
    }

    @Override
    public void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.onPause();
        // Turning the torch off also resets bTorch through the listener, so the light is not left
        // on while the screen is paused.
        barcodeScannerView.setTorchOff();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the scanner view consumes stop here; all other keys get the activity's default
        // handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results so the CaptureManager can act on the camera permission outcome.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
