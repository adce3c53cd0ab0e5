/*
 * Shows a group QR card. It encodes a JSON QrVo (type 2, group id, expiry one week ahead in epoch
 * seconds, app label) into a bitmap sized from the QR ImageView's layout params, and prints the
 * expiry date. The avatar URLs are combined into one grid image. The title icon opens a bottom
 * dialog that captures the llQr layout and saves it as a picture.
 */
package com.quavelio.quavelio.module.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.vo.QrVo;

import java.util.Hashtable;

import app.config.util.DateUtils;
import app.common.core.util.ImageUtils;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

public class QrGroupActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.iv_mgc_img)
    public ImageView ivMgcImg;
    @BindView(R.id.iv_qr)
    public ImageView ivQr;
    @BindView(R.id.et_input_mgc_name)
    public TextView etInputMgcName;
    @BindView(R.id.tv_code_will)
    public TextView tvCodeWill;

    @BindView(R.id.ll_qr)
    public LinearLayout llQr;


    public String groupID;

    public String groupName;

    /**
     * Avatar URLs passed through to CombineBitmap to build the combined group image.
     */
    public String[] friendUrl;

    public static Intent getIntent(Context context, String id, String name, String[] url) {
        return new Intent(context, QrGroupActivity.class)
                .putExtra("groupID", id)
                .putExtra("groupName", name)
                .putExtra("friendUrl", url)
                ;
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_qr_group;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent data) {

    }

    @Override
    public void showContentView(String action, BaseVo data) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent data) {
        groupID = getIntent().getStringExtra("groupID");
        groupName = getIntent().getStringExtra("groupName");
        friendUrl = getIntent().getStringArrayExtra("friendUrl");
        titleView.setTitle("群主二维码");
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
        etInputMgcName.setText(groupName);
        // Epoch seconds plus 604800 (7 × 24 × 3600), so the code expires one week from now; for
        // example now = 1,000,000 gives 1,604,800.
        long currentTime = System.currentTimeMillis() / 1000 + 604800;
        QrVo qrVo = new QrVo();
        // The QR payload is this object as JSON, not a URL; type is fixed at 2 for group codes.
        qrVo.type = 2;
        qrVo.chat_id = groupID;
        qrVo.end_time = currentTime;
        qrVo.app_label = WrapperApplication.getConfigs().app_label;
        String strPhoto = new Gson().toJson(qrVo);
        ivQr.setImageBitmap(createQRImage(strPhoto));
        // The same expiry value used in the payload is shown as month and day, so text and code
        // agree.
        tvCodeWill.setText(String.format(getString(R.string.s_code_will), DateUtils.formatDate(currentTime, "MM月dd日")));
        // Builds a 180-sized grid of avatars from friendUrl with 5-unit grey gaps into ivMgcImg; a
        // tap on a cell only logs its index.
        com.othershe.combinebitmap.CombineBitmap.init(mActivity)
                .setLayoutManager(new com.othershe.combinebitmap.layout.WechatLayoutManager())
                .setSize(180)
                .setGap(5)
                .setGapColor(Color.parseColor("#E8E8E8"))
                .setUrls(friendUrl)
                .setImageView(ivMgcImg)
                .setOnSubItemClickListener(new com.othershe.combinebitmap.listener.OnSubItemClickListener() {
                    @Override
                    public void onSubItemClick(int SubItemIndex) {
                        Log.e("SubItemIndex", "--->" + SubItemIndex);
                    }
                })
                .build();

    }


    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        showSaveQrDialog();
    }


    private void showSaveQrDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                            case R.id.tv_save_picture:
                                // Captures the whole llQr layout as a bitmap, saves it, and toasts
                                // the string returned by saveBitmap.
                                QrGroupActivity.this.showToast(ImageUtils.saveBitmap(QrGroupActivity.this.mActivity, ImageUtils.captureView(llQr)));
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_save_picture, R.id.tv_cancel);
            }

            // Full width, anchored to the bottom, and not dismissed by tapping outside, so only
            // the two buttons close it.
            @Override
            public void setDialogParams(Dialog dialog) {
                //点击外部不可用取消
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);


            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_save_qr;
            }

        }.show();

    }


    public Bitmap createQRImage(String url) {
        // Size comes from layout params, so iv_qr must have explicit pixel width and height in the
        // layout for the encoder to get a usable size.
        int QR_WIDTH = ivQr.getLayoutParams().width;
        int QR_HEIGHT = ivQr.getLayoutParams().height;

        //判断URL合法性
        if (url == null || "".equals(url) || url.length() < 1) {
            // A null result makes setImageBitmap show no image.
            return null;
        }
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        // Encodes the payload as UTF-8 so non-ASCII characters in it survive scanning.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = null;
        try {
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
        for (int y = 0; y < QR_HEIGHT; y++) {
            for (int x = 0; x < QR_WIDTH; x++) {
                if (matrix.get(x, y)) {
                    // Set modules become opaque black and the rest opaque white; index y * width +
                    // x maps, for width 200, cell (3, 2) to 403.
                    pixels[y * QR_WIDTH + x] = 0xff000000;
                } else {
                    pixels[y * QR_WIDTH + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap;
        // ARGB_8888 matches the full-alpha colour ints written into pixels above.
        bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);

        //通过像素数组生成bitmap,具体参考api
        bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

        return bitmap;
    }
}
