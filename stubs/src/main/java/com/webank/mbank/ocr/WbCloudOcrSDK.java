// Stands in for the webank OCR SDK: there is no OCR service, so the login fails through the
// listener and no card is ever read.
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();
    private WBOCRTYPEMODE mode = WBOCRTYPEMODE.WBOCRSDKTypeNormal;

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    /**
     * This stub ignores the bundle and always posts onLoginFailed with code "-1", whereas the
     * webank OCR SDK logs in to its service and can succeed.
     */
    public void init(Context context, Bundle data, OcrLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoginFailed("-1", "OCR service not available"));
    }

    /**
     * This stub opens no camera screen and only stores the mode, then posts onFinish with "-1",
     * whereas the SDK scans a card first.
     */
    public void startActivityForOcr(Context context, IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        this.mode = mode;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish("-1", "OCR service not available"));
    }

    public WBOCRTYPEMODE getModeType() {
        return mode;
    }

    /**
     * This stub returns a new, empty result on each call, whereas the SDK returns the card it
     * read.
     */
    public EXIDCardResult getResultReturn() {
        return new EXIDCardResult();
    }

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal, WBOCRSDKTypeFrontSide, WBOCRSDKTypeBackSide, WBOCRSDKTypeBankSide, WBOCRSDKTypeDriverLicenseSide
    }

    public interface OcrLoginListener {

        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {

        void onFinish(String resultCode, String resultMsg);
    }

    public static class InputData implements Serializable {

        public final String orderNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;

        public InputData(String orderNo, String appId, String version, String nonce, String userId, String sign) {
            this.orderNo = orderNo;
            this.openApiAppId = appId;
            this.openApiAppVersion = version;
            this.openApiNonce = nonce;
            this.openApiUserId = userId;
            this.openApiSign = sign;
        }
    }
}
