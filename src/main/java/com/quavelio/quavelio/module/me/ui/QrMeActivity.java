/*
 * Shows the signed-in user's QR card and lets the user save it as an image. initView encodes a
 * JSON QrVo (type 1, the member's user_id as chat_id, the configured app_label) into a
 * black-and-white bitmap sized from ivQr's layout params. loadData posts a user-info request, and
 * showContentView routes its reply to setData, which fills the avatar, nickname, region and gender
 * icon. Tapping the title-right icon opens a bottom dialog whose save button snapshots the whole
 * llQr layout into a file and toasts the result.
 */
package com.quavelio.quavelio.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.vo.TextData;
import com.quavelio.quavelio.module.im.vo.QrVo;

import java.util.Hashtable;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.config.base.util.RoundImageUtils;
import app.common.core.util.ImageUtils;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

public class QrMeActivity extends WrapperStatusActivity<CommonPresenter> {


    /**
     * Carries no extras; everything shown comes from WrapperApplication and the user-info reply.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, QrMeActivity.class);
    }

    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.iv_qr)
    public ImageView ivQr;
    @BindView(R.id.et_input_mgc_name)
    public TextView etInputMgcName;
    @BindView(R.id.iv_mgc_img)
    public SelectableRoundedImageView ivMgcImg;
    @BindView(R.id.tv_region)
    public TextView tvRegion;
    @BindView(R.id.iv_gender)
    public ImageView ivGender;
    @BindView(R.id.ll_qr)
    public LinearLayout llQr;

    @Override
    public int getViewLayout() {
        return R.layout.activity_qr_me;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView title, Intent intent) {
        super.initView(savedInstanceState, title, intent);

        title.setTitle(getString(R.string.s_my_qr_code));
        // The right title icon is the only entry to the save dialog; its click goes to
        // onViewClicked.
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));

        // The QR content is exactly the Gson JSON text of this QrVo, so adding or renaming a QrVo
        // field changes what a scanner reads.
        QrVo qrVo = new QrVo();
        qrVo.type = 1;
        qrVo.chat_id = WrapperApplication.getMember().user_id;
        qrVo.app_label = WrapperApplication.getConfigs().app_label;
        String jsonObject = new Gson().toJson(qrVo);
        ivQr.setImageBitmap(createQRImage(jsonObject));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

        getData();
    }

    private void getData() {
        // Passes false to the presenter's dialog flag before posting; RealActivity does the same
        // for its background user-info fetches.
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_user_info.html", new RequestHeaderBuilder().build(), new FormParams().withCommonParams().build(), UserInfoVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // Replies are matched by URL substring, so this text must stay in step with the path
        // posted in getData.
        if (url.contains("api/user/get_user_info.html")) {

            // The cast holds because getData asked the presenter to parse this URL into
            // UserInfoVo.
            UserInfoVo userInfoVo = (UserInfoVo) vo;
            setData(userInfoVo);
        }
    }

    private void setData(UserInfoVo vo) {
        ImageLoadUtil.display(mActivity, ivMgcImg, vo.header_image, TextData.getImageHead());
        RoundImageUtils.setRadius(ivMgcImg, 4);
        etInputMgcName.setText(vo.nick_name);
        // Province and city are joined by one space, e.g. province "A" and city "B" give "A B"; a
        // null field prints as "null".
        tvRegion.setText(String.format("%1$s %2$s", vo.province, vo.city));
        // gender 0 hides the icon, 1 shows it unselected, and 2 or more shows it selected, so the
        // icon's selected-state drawable decides which symbol appears.
        if (vo.gender == 0) {
            ivGender.setVisibility(View.GONE);
        } else {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setSelected(vo.gender > 1);
        }

    }

    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {


        showSaveQrDialog();


    }

    private void showSaveQrDialog() {

        // A fresh dialog is built on every tap; help wires tv_save_picture and tv_cancel to the
        // one listener below.
        BaseDialog imgDialog = new BaseDialog(mActivity) {

            @Override
            public void help(DialogViewHolder viewHolder) {

                viewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                            case R.id.tv_save_picture:

                                // captureView(llQr) snapshots the whole card, including avatar,
                                // name and region as well as the QR image, and whatever saveBitmap
                                // returns is passed straight to showToast.
                                QrMeActivity.this.showToast(ImageUtils.saveBitmap(QrMeActivity.this.mActivity, ImageUtils.captureView(llQr)));
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_save_picture, R.id.tv_cancel);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Taps outside the sheet do not close it, so it closes through its buttons.
                dialog.setCanceledOnTouchOutside(false);
                // Full-width sheet with wrapped height, pinned to the bottom of the screen.
                setDialogParams(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
                        , Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_save_qr;
            }
        };
        imgDialog.show();

    }

    /**
     * 生成QR图像
     */
    public Bitmap createQRImage(String url) {
        // The bitmap size comes from ivQr's layout params, so the layout must give ivQr fixed
        // pixel width and height; the pixel array below has exactly width × height entries.
        int QR_WIDTH = ivQr.getLayoutParams().width;
        int QR_HEIGHT = ivQr.getLayoutParams().height;
        //判断url是否是空的
        if (url == null || "".equals(url) || url.length() < 1) {
            // An empty payload yields null, and setImageBitmap(null) leaves the QR view blank.
            return null;
        }
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        // The UTF-8 hint lets non-ASCII text in the JSON, such as an app label, encode correctly.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//编码
        BitMatrix matrix = null;
        try {
            //生成二维矩阵,编码时指定大小
            //二维码的格式参数
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE,
                    QR_WIDTH, QR_HEIGHT, hst);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        //从二维矩阵数据中获取二维码图像数据
        int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
        // Pixels are filled row by row at index y × width + x, e.g. with width 300 the module at
        // x=5, y=2 lands at 605; set modules become opaque black and the rest opaque white.
        for (int y = 0; y < QR_HEIGHT; y++) {
            for (int x = 0; x < QR_WIDTH; x++) {
                if (matrix.get(x, y)) {
                    //黑色
                    pixels[y * QR_WIDTH + x] = 0xff000000;
                } else {
                    //背景色为白色
                    pixels[y * QR_WIDTH + x] = 0xffffffff;
                }
            }
        }
        //设置bitmap对象加载图片数据
        Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                Bitmap.Config.ARGB_8888);
        // Offset 0 and a stride equal to the width match the row-major layout of the array above.
        bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
        return bitmap;
    }
}
