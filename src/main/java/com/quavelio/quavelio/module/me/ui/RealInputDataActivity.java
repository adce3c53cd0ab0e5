/*
 * Runs real-name verification in one of two modes picked from a bottom dialog: typing a name and
 * ID number, or photographing both sides of an ID card. Typed input is checked here; photo mode
 * first fetches an OCR sign from the server, runs the WbCloudOcrSDK scan, keeps the recognized
 * result, then validates the name and number read from it. Both modes then post the name and
 * number for a token, start RPVerify under camera permission, and on a passing audit post
 * update_auth_result. Every server reply comes back through showContentView, which picks its
 * branch by URL substring and so drives the next step; a face-verification branch keyed on
 * submit_auth_info ends in update_auth_status. The fields realType, type, result, ocrSignVo and
 * submitAuthInfoVo carry state between these asynchronous steps.
 */
package com.quavelio.quavelio.module.me.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.bumptech.glide.Glide;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.mbank.wehttp2.WeLog;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.OCRSignVo;
import com.quavelio.quavelio.module.me.vo.OCRTokenVo;
import com.quavelio.quavelio.module.me.vo.SubmitAuthInfoVo;

import java.util.List;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.mbank.wehttp2.WeOkHttp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;

import me.winds.widget.usage.TitleView;

/**
 * Requests go out through presenter.postData, and their replies are handled in showContentView by
 * URL.
 */
public class RealInputDataActivity extends WrapperStatusActivity<CommonPresenter> {
    /**
     * HTTP client whose timeouts and log level are set by initHttp during initView.
     */
    public WeOkHttp myOkHttp = new WeOkHttp();

    /**
     * Sign data from the get_ocr_sign reply; openOCR reads its order number, app id, nonce, user
     * id and sign.
     */
    public OCRSignVo ocrSignVo;

    /**
     * ID number that gets posted, taken from the typed field or from the OCR result, with
     * lowercase x turned to X.
     */
    public String id;
    public String color;
    /**
     * Only "idCard" lets checkOnId submit; the same value is also passed to the face SDK.
     */
    public String compareType = "idCard";
    public String name;
    public String path;
    public String key = "YOUR_FACE_VERIFY_LICENSE_KEY";
    /**
     * Face SDK options, all set in initView before any verification can start.
     */
    public boolean isShowSuccess;
    public boolean isShowFail;
    public boolean isRecordVideo;
    public boolean isPlayVoice;
    public boolean isEnableCloseEyes;

    @BindView(R.id.et_input_id_no)
    public EditText etInputIdNO;
    @BindView(R.id.et_input_id_name)
    public EditText etInputIdName;
    @BindView(R.id.iv_fan)
    public ImageView ivFan;
    @BindView(R.id.iv_zeng)
    public ImageView ivZeng;
    @BindView(R.id.ll_edit)
    public LinearLayout llEdit;
    @BindView(R.id.ll_pictures)
    public LinearLayout llPictures;
    public SubmitAuthInfoVo submitAuthInfoVo;

    /**
     * Null until the first scan that finishes with code "0" in a normal, front or back mode.
     */
    public EXIDCardResult result;

    public static final int TYPE_INPUT = 0;
    public static final int TYPE_SHOOTING = 1;

    /**
     * Decides which checks the next-step button runs; it starts as typed input and only the mode
     * dialog changes it.
     */
    public int realType = TYPE_INPUT;

    /**
     * Photo state: 0 until a scan succeeds and again whenever a new sign is requested, 1 after a
     * normal, front or back scan succeeds; next step in photo mode goes on only at 1.
     */
    public int type;
    /**
     * Plain launch intent with no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, RealInputDataActivity.class);
    }


    /**
     * Sets the options that openCloudFaceService reads later, then configures myOkHttp; no request
     * is sent here.
     */
    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_real_name_authentication));
        color = "black";
        isShowSuccess = true;
        isShowFail = true;
        isRecordVideo = true;
        isPlayVoice = true;
        isEnableCloseEyes = false;
        initHttp();

    }
    private void initHttp() {
        // 20 for each of the three timeout values, with full body logging.
        myOkHttp.config()
                .timeout(20, 20, 20)
                .log(WeLog.Level.BODY);

    }

    /**
     * Loads nothing; every request starts from a user action.
     */
    @Override
    public void loadData(Bundle arguments, Intent intent) {

    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
    }

    /**
     * The generated binding class wires these four views, each behind a debouncing listener.
     */
    @OnClick({R.id.ll_sel_real_date, R.id.ll_zeng, R.id.ll_fan, R.id.tv_real_next_step})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_sel_real_date:
                showSelTypeDialog();
                break;
            // Front and back areas share one path: by falling through, both reset type and fetch a
            // new OCR sign, so any earlier scan has to be repeated before next step.
            case R.id.ll_zeng:
                //正面
            case R.id.ll_fan:
                type = 0;
                // The OCR flow opens once a fresh sign for it is in (the get_ocr_sign reply).
                presenter.postData("api/user_auth/get_ocr_sign", new RequestHeaderBuilder().build(), new FormParams().build(), OCRSignVo.class);
                break;
            case R.id.tv_real_next_step:
                //通过不同类型验证
                if (realType == TYPE_INPUT) {
                    //输入
                    String trim = etInputIdName.getText().toString();
                    // Only an empty name is rejected; the text is used exactly as typed.
                    if (TextUtils.isEmpty(trim)) {
                        showToast("请输入真实姓名");
                        return;
                    }
                    String numberId = etInputIdNO.getText().toString();
                    if (TextUtils.isEmpty(numberId)) {
                        showToast("请输入身份证号码");
                        return;
                    }
                    // Only numbers that are too short are rejected: 17 characters fail, 18 pass,
                    // and 19 also pass this check.
                    if (numberId.length() < 18) {
                        showToast("请输入18位身份证号码");
                        return;
                    }
                    name = trim;
                    id = numberId;
                    // Turns every lowercase x into uppercase, e.g. an ending of 123x becomes 123X,
                    // before the value is posted.
                    id = id.replace("x", "X");
                    //提交认证
                    submitAuthInfo();

                } else if (realType == TYPE_SHOOTING) {
                    //拍摄
                    if (result == null || type == 0) {
                        // When type is 0, even with an older result still kept, the user is
                        // asked to upload the photos again.
                        showToast("请上传身份证照片");
                    } else {
                        // With a completed scan, checkOnId validates the scanned name and number
                        // and then submits them.
                        if (type == 1) {
                            //跳转人脸
                            checkOnId();

                        }
                    }
                }

                break;
        }
    }

    /**
     * Needs ocrSignVo, which is only set by a get_ocr_sign reply in showContentView; that reply
     * calls this.
     */
    private void openOCR() {
        // Builds the SDK input from the sign fields, with version "1.0.0" and a scan time of 20 *
        // 1000 = 20000 ms.
        Bundle inputData = new Bundle();
        inputData.putSerializable("inputData", new WbCloudOcrSDK.InputData(ocrSignVo.order_no, ocrSignVo.app_id,"1.0.0", ocrSignVo.nonce_str,ocrSignVo.user_id,ocrSignVo.sign));
        inputData.putString("title_bar_color", "#ffffff");
        inputData.putString("title_bar_content", "实名认证");
        inputData.putString("water_mask_text", "仅供本次业务使用");
        inputData.putLong("scan_time", 20 * 1000);
        inputData.putString("ocr_flag", "2");
        // Turns on the SDK's logging before init.
        com.webank.normal.tools.WLogger.setEnable(true);
        // init works through callbacks: the scan starts only from onLoginSuccess, and both
        // callbacks call onStopLoading.
        WbCloudOcrSDK.getInstance().init(mActivity, inputData, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                onStopLoading();
                // typ_OCR is the field declared below; it is initialised to the normal mode when
                // the activity is built, so it is already set when this runs.
                WbCloudOcrSDK.getInstance().startActivityForOcr(mActivity, new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String code, String msg) {
                        // Only code "0" is handled; any other code leaves result and type as they
                        // were, so next step still asks for photos.
                        if ("0".equals(code)) {
                            WbCloudOcrSDK.WBOCRTYPEMODE TYPE_OCR = WbCloudOcrSDK.getInstance().getModeType();
                            // Bank-card and driver-licence modes are matched but do nothing.
                            if (TYPE_OCR.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide)) {
                            } else if (TYPE_OCR.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal)
                                    || TYPE_OCR.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)
                                    || TYPE_OCR.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide)) {
                                String frontMsg = "识别成功"+WbCloudOcrSDK.getInstance().getResultReturn().frontFullImageSrc;
                                String backMsg = "识别成功"+WbCloudOcrSDK.getInstance().getResultReturn().backFullImageSrc;
                                // The whole result is kept because checkOnId later reads the name
                                // and number from it. The front image goes to ivZeng, the back to ivFan.
                                result = WbCloudOcrSDK.getInstance().getResultReturn();
                                // Both loads skip memory and disk caching, so each one reads its
                                // image source again.
                                Glide.with((Activity) mActivity)
                                        .load(result.frontFullImageSrc)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivZeng);
                                Glide.with((Activity) mActivity)
                                        .load(result.backFullImageSrc)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivFan);
                                // Marks the scan complete, which lets next step in photo mode go
                                // on.
                                type = 1;

                            } else if (TYPE_OCR.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide)) {

                            }
                        }
                    }
                },typ_OCR);
            }

            @Override
            public void onLoginFailed(String code, String msg) {
                onStopLoading();
                // Code "-20000" gets its own parameter-error message; every other code shows the
                // code and the message.
                if (code.equals("-20000")) {
                    Toast.makeText(mActivity, "传入参数有误！" + msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "登录OCR sdk失败！errorCode= " + code + " ;errorMsg=" + msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Mode passed to startActivityForOcr; openOCR is the only reader.
     */
    public WbCloudOcrSDK.WBOCRTYPEMODE typ_OCR = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal;

    /**
     * Reads the name and number from result (the caller has already checked it is non-null),
     * rejects empty values, uppercases x and checks the number with the library validator before
     * submitting.
     */
    private void checkOnId() {
        if(compareType.equals("idCard")){
            name = result.name;

            id = result.cardNum;
            if(name == null ||name.length()==0){
                showToast("用户姓名不能为空");
                return;
            }
            if(id == null ||id.length()==0){
                showToast("用户证件号不能为空");
                return;
            }
            if(id.contains("x")){
                id = id.replace('x','X');
            }
            //校验证件号
            com.webank.facelight.tools.IdentifyCardValidate validator = new com.webank.facelight.tools.IdentifyCardValidate();
            String verify = validator.validate_effective(id);
            // Submission goes ahead only when validate_effective returns exactly the same string as id.
            if (!verify.equals(id)){
                showToast("用户证件号错误");
                return;
            }
            submitAuthInfo();
            }else {
            // For any other compareType the values are cleared and nothing is posted.
            name="";
            id ="";
        }

    }

    /**
     * 上送数据
     */
    private void submitAuthInfo() {
        // Posts idcard_name and idcard_no; the OCRTokenVo reply goes to the get_ocr_token branch
        // of showContentView, which starts RPVerify.
        presenter.postData("api/v160.user_auth/get_ocr_token.html", new RequestHeaderBuilder().build(), new FormParams()
                .put("idcard_name",name)
                .put("idcard_no",this.id)
                .build(), OCRTokenVo.class);
    }

    /**
     * Needs submitAuthInfoVo from the submit_auth_info reply, so it is called only after the face
     * check that reply started.
     */
    private void updateAuthStatus() {
        presenter.postData("api/user_auth/update_auth_status", new RequestHeaderBuilder().build(),new FormParams().put("order_no",submitAuthInfoVo.order_no).build(), BaseVo.class);
    }

    /**
     * Bottom sheet that switches mode; switching does not clear typed text or an earlier scan
     * result.
     */
    private void showSelTypeDialog() {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_sel_real_type;
            }

            @Override
            public void help(DialogViewHolder holder) {
                // One listener covers the three ids listed at the end and tells them apart by view
                // id.
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                //取消
                                dismiss();
                                break;
                            case R.id.tv_input_id:
                                //证件类型
                                realType = TYPE_INPUT;
                                llEdit.setVisibility(View.VISIBLE);
                                llPictures.setVisibility(View.GONE);
                                dismiss();
                                break;
                            case R.id.tv_input_shooting:
                                //拍摄上传
                                realType = TYPE_SHOOTING;
                                llEdit.setVisibility(View.GONE);
                                llPictures.setVisibility(View.VISIBLE);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_input_id, R.id.tv_input_shooting, R.id.tv_cancel);

            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                // Full width, content height, anchored to the bottom; tapping outside also closes
                // it.
                setDialogParams(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
        }.show();

    }

    /**
     * Needs submitAuthInfoVo to be set; showContentView calls it with mode ACT.
     */
    public void openCloudFaceService(FaceVerifyStatus.Mode mode) {
        Bundle inputData = new Bundle();
        inputData.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(submitAuthInfoVo.face_id, submitAuthInfoVo.order_no, submitAuthInfoVo.app_id, "1.0.0",submitAuthInfoVo.nonce_str, submitAuthInfoVo.user_id, submitAuthInfoVo.sign, mode, key));
        inputData.putBoolean("showSuccessPage", isShowSuccess);
        inputData.putBoolean("showFailPage", isShowFail);
        inputData.putString("colorMode", color);
        inputData.putBoolean("videoUpload", isRecordVideo);
        inputData.putBoolean("enableCloseEyes",isEnableCloseEyes);
        inputData.putBoolean("playVoice", isPlayVoice);
        inputData.putString("compareType",compareType);
        WbCloudFaceVerifySdk.getInstance().initSdk(mActivity, inputData, new com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginFailed(com.webank.facelight.api.result.WbFaceError error) {
                // A null error shows nothing; the params domain gets its own message, and every
                // other domain gets a generic one.
                if (error != null ) {
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        showToast("传入参数有误！" + error.getDesc());
                    } else {
                        showToast("登录刷脸sdk失败！" + error.getDesc());
                    }
                }
            }

            @Override
            public void onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mActivity, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(com.webank.facelight.api.result.WbFaceVerifyResult faceResult) {
                        String msg = "";
                        if (faceResult != null) {
                            if (faceResult.isSuccess()) {
                                // A successful face check posts update_auth_status, and its reply
                                // closes the activity with result 21.
                                updateAuthStatus();
                                 msg =  "刷脸成功! "
                                        + "Sign=" + faceResult.getSign()
                                        + "; " + "liveRate=" + faceResult.getLiveRate()
                                        + "; " + "similarity=" + faceResult.getSimilarity()
                                        + "userImageString=" + faceResult.getUserImageString();
                                 // initView sets isShowSuccess to true, so this toast and the
                                 // failure toast below are skipped while it stays true.
                                 if(!isShowSuccess){
                                     showToast("刷脸成功");
                                 }

                            } else {
                                // Every failed result opens RealStatusActivity with -1, whether or
                                // not an error object is present.
                                startActivity(RealStatusActivity.getIntent(mActivity, -1));
                                com.webank.facelight.api.result.WbFaceError error = faceResult.getError();
                                if (error != null) {
                                    msg = "刷脸失败！" + "domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc()
                                            + ";reason=" + error.getReason();
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        msg += "对比失败" + "，liveRate=" + faceResult.getLiveRate() + "; " + "similarity=" + faceResult.getSimilarity();
                                    }
                                    if(!isShowSuccess){
                                        showToast("刷脸失败"+error.getDesc());
                                    }
                                }
                            }
                        }
                        if(compareType.equals("idCard")){

                        }
                    }
                });
            }
        });
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_real_data;
    }

    /**
     * Replies are routed by URL substring, so each branch's string must stay a substring of the
     * path posted for it; a branch that casts the model relies on the class passed in its postData
     * call.
     */
    @Override
    public void showContentView(String url, BaseVo model) {
        if (url.contains("api/user_auth/get_ocr_sign")){
            ocrSignVo = (OCRSignVo) model;
            openOCR();
        }else  if (url.contains("api/user_auth/update_auth_status")){
            showToast("认证成功");
            // Result code 21 is returned on both completion paths, here and after
            // update_auth_result.
            setResult(21);
          finish();
        }else if(url.contains("api/user_auth/submit_auth_info")){
            submitAuthInfoVo = (SubmitAuthInfoVo) model;
            openCloudFaceService(FaceVerifyStatus.Mode.ACT);

        }else  if(url.contains("api/v160.user_auth/get_ocr_token.html")){
            OCRTokenVo tokenVo = (OCRTokenVo) model;
            // A null or empty token stops the flow with a toast.
            if(TextUtils.isEmpty(tokenVo.token)){
                showToast("失败");
            }else {
                // RPVerify is initialised with the application object before camera permission is
                // requested.
                String init = "" + RPVerify.init(WrapperApplication.getInstance());
                app.config.common.util.PermissionHelper.with(mActivity).permission(Manifest.permission.CAMERA).onGranted(new app.config.common.util.PermissionHelper.Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // tokenVo is captured from the enclosing branch; only AUDIT_PASS continues
                        // the flow.
                        RPVerify.start(mActivity, tokenVo.token, new RPEventListener() {
                            @Override
                            public void onFinish(RPResult auditResult, String code, String message) {
                                if (auditResult == RPResult.AUDIT_PASS) {
                                    //认证通过
                                    getOCR();
                                } else if (auditResult == RPResult.AUDIT_FAIL) {
                                    //认证未通过
                                } else if (auditResult == RPResult.AUDIT_NOT) {
                                    //未认证

                                }

                            }
                        });
                     }

                }).onDenied(new app.config.common.util.PermissionHelper.Action() {
                    // If camera permission is denied, the flow ends with no message.
                    @Override
                    public void onAction(List<String> permissions) {

                    }
                }).start();
            }

        }else  if(url.contains("api/v160.user_auth/update_auth_result.html")){
            showToast("认证成功");
            setResult(21);
            finish();
        }
    }
    /**
     * Shows the loading view and posts update_auth_result with m=update_auth_result; the branch
     * for that URL shows success and closes the activity.
     */
    private void getOCR() {
        showLoadingView();
        presenter.postData("api/v160.user_auth/update_auth_result.html", new RequestHeaderBuilder().build(), new FormParams()
                .put("m","update_auth_result")
                .build(), OCRSignVo.class);


    }


}
