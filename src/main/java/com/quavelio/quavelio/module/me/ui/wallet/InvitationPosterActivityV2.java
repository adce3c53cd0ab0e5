/*
 * Shows the member's invitation code and invited count, fetches a list of invitation ads, turns a
 * registration link carrying the member's user_id into a QR bitmap, and shows the ads in a 3D
 * banner above a row of indicator dots. Data goes from loadData to getData, and the response comes
 * back through showContentView into setData. Tapping save opens a PosterDialog, which reads
 * inviteAdListVo, currentIndex and bitmap from this activity and writes rl_share back into it. The
 * dialog's own save button asks for storage permission with this activity as callback. On a grant,
 * havePermission captures rl_share and saves it, and denials are recorded in MMKV to pace later
 * requests.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.lzj.gallery.library.views.BannerViewPager;
import com.tencent.mmkv.MMKV;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.InviteAdListVo;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConstants;
import app.common.core.util.ImageUtils;
import app.config.common.util.PermissionHelper;
import app.config.request.RequestHeaderBuilder;
import app.config.common.util.PermissionHelper;
import app.common.base.util.ClipboardUtils;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

public class InvitationPosterActivityV2 extends WrapperStatusActivity<CommonPresenter> implements PermissionHelper.PermissionCallback {

    @BindView(R.id.ll_page_bto)
    public LinearLayout llPageBto;
    @BindView(R.id.tv_save)
    public BaseTextView tvSave;
    @BindView(R.id.tv_my_code)
    public TextView tvMyCode;
    @BindView(R.id.tv_successfully_invited)
    public BaseTextView tvSuccessfullyInvited;
    @BindView(R.id.banner_3d)
    public BannerViewPager banner_3d;

    /**
     * Holds a copy of the last response's ad list and is cleared and refilled on every setData.
     */
    public List<InviteAdListVo.AdlistBean> adlistBeanArrayList = new ArrayList<>();

    /**
     * Indicator dots in banner order, so a dot's index matches the banner page index used in
     * onPageShown.
     */
    public List<ImageView> imageViewList = new ArrayList<>();
    public MMKV mmkv = WrapperApplication.getMMKV();
    /**
     * Filled in by PosterDialog.help, so it stays null until a poster dialog has been shown, and
     * havePermission captures whatever view it points to.
     */
    public RelativeLayout rl_share;
    /**
     * Static, so it outlives a single activity instance until onDestroy clears it.
     */
    public static AlertDialog mPermissionDialog;
    public InviteAdListVo inviteAdListVo;
    public Bitmap bitmap;
    /**
     * Banner page last reported by onPageShown, starting at 0. PosterDialog uses it to pick which
     * ad the poster shows.
     */
    public int currentIndex;

    public static Intent getIntent(Context context){
        return new Intent(context, InvitationPosterActivityV2.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_invitation_poster_v2;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull TitleView rootView, @NonNull Intent intent) {
        super.initView(savedInstanceState, rootView, intent);
        rootView.setTitle(getString(R.string.s_generate_poster));
    }

    @Override
    public void loadData(@Nullable Bundle savedInstanceState, @NonNull Intent intent) {
        getData();
    }

    private void getData(){
        presenter.setNeedDialog(false);
        // The response reaches showContentView, which matches it by this same path.
        presenter.postData("api/invite/get_invite_ad_list.html", new RequestHeaderBuilder().generateBody(), null, InviteAdListVo.class);
    }

    private void setData(){
        adlistBeanArrayList.clear();
        // inviteAdListVo must already be set, which showContentView does right before calling
        // this.
        adlistBeanArrayList.addAll(inviteAdListVo.adlist);
        tvMyCode.setText(inviteAdListVo.invitation_code);
        tvSuccessfullyInvited.setText(inviteAdListVo.invited_count);

        List<String> list = new ArrayList<>();

        // Registration link carrying the inviter, encoded into the poster's QR code
        StringBuilder share_url = new StringBuilder(String.format("%1$s/mobile/user/register/user_id/%2$s/invite_source/ad/app_label/%3$s.html",
                "https://app.example/", WrapperApplication.getMember().user_id, WrapperApplication.getConfigs() != null ? WrapperApplication.getConfigs().app_label : ""));

        String contents = share_url.toString();
        // The same 200 by 200 QR bitmap goes both to the banner and, through the bitmap field, to
        // the poster dialog.
        bitmap = ImageUtils.generateQrCode(contents, 200, 200, true);
        int imageLength = inviteAdListVo.adlist.size();

        // For each ad this collects its picture URL for the banner, replaces its url with the
        // registration link, and adds one indicator dot. Three ads give three picture URLs and
        // three dots, with dot 0 selected.
        for (int i = 0; i < imageLength; i++) {
            list.add(inviteAdListVo.adlist.get(i).picture);
            inviteAdListVo.adlist.get(i).url = contents;
            ImageView image = addGoodImage(i);
            imageViewList.add(image);
            llPageBto.addView(image);
        }
        banner_3d.initBanner(list, true, bitmap).addPageMargin(10, 50).addRoundCorners(10).finishConfig()
                .addBannerListener(new BannerViewPager.OnBannerListener() {
                    @Override
                    public void onBannerClick(int viewIndex) {
                    }

                    @Override
                    public void onPageShown(int viewIndex) {
                        // Records the visible page first so a poster opened afterwards uses this
                        // ad, then marks only that page's dot as selected. Showing page 2 of 3
                        // sets dots 0 and 1 to carousel_n and dot 2 to carousel_s.
                        currentIndex = viewIndex;
                        for (int j = 0; j < imageViewList.size(); j++) {
                            if (j  == viewIndex) {
                                imageViewList.get(j).setImageResource(R.mipmap.carousel_s);
                            } else {
                                imageViewList.get(j).setImageResource(R.mipmap.carousel_n);
                            }
                        }
                    }
                });
    }

    private ImageView addGoodImage(int position) {
        ImageView imageView = new ImageView(mActivity);
        // A 10 by 10 dot with 12 of right margin to separate it from the next dot. Only the first
        // dot starts selected, matching the banner's first page.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
        layoutParams.rightMargin = 12;
        imageView.setLayoutParams(layoutParams);
        if (position == 0)
            imageView.setImageResource(R.mipmap.carousel_s);
        else
            imageView.setImageResource(R.mipmap.carousel_n);
        // The tint uses the current theme color, so both selected and unselected dot images take
        // that color.
        imageView.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
        DensityUtil.fitView(imageView);
        return imageView;
    }

    @Override
    public void showContentView(String url, BaseVo result) {
        super.showContentView(url, result);
        // Matching by substring routes only the ad-list response into setData, and other responses
        // just get the base handling.
        if (url.contains("api/invite/get_invite_ad_list.html")) {
            inviteAdListVo = (InviteAdListVo) result;
            setData();
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_my_code, R.id.ll_copys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                showToast(getString(R.string.f_generating_images));
                // Opening the dialog does not itself request permission. That happens only when
                // the dialog's own save button is tapped.
                showPosterDialog();
                break;
            // Tapping the code text does nothing, and copying is handled by ll_copys.
            case R.id.tv_my_code:
                break;
            case R.id.ll_copys:
                // Copies whatever text the code view shows, which is the invitation code once
                // setData has run.
                ClipboardUtils.copyToClipboard(tvMyCode.getText().toString());
                break;
        }
    }

    private void showPosterDialog() {
        PosterDialog dialog = new PosterDialog(this, mActivity);
        dialog.show();
    }

    @Override
    public void havePermission(int requestCode) {
        // Captures the poster layout from the dialog as a bitmap, and the toast shows the string
        // that ImageUtils.saveBitmap returns.
        View imageView = rl_share;
        Bitmap bitmap = ImageUtils.captureView(imageView);
        showToast(ImageUtils.saveBitmap(mActivity, bitmap));
    }

    @Override
    public void applyPermission(@NonNull String[] permissions, int requestCode) {
        // When app_verify is 0 (or no configs are loaded yet), the system prompt is always
        // requested. Otherwise a stored denial blocks it until AppConstants.DEFAULT_DELAY_MS has
        // passed since that denial.
        if (WrapperApplication.getConfigs() == null || WrapperApplication.getConfigs().app_verify == 0) {
            new PermissionHelper();
            PermissionHelper.requestPermissions(mActivity, permissions, requestCode);
        } else {
            // After a denial, ask again only once the waiting period has passed
            boolean isRequest = mmkv.decodeBool("WRITE_EXTERNAL_STORAGE_STR", false);
            long requestTime = mmkv.decodeLong("WRITE_EXTERNAL_STORAGE_STR_TIME", 0);
            if (!isRequest) {
                new PermissionHelper();
                PermissionHelper.requestPermissions(mActivity, permissions, requestCode);
            } else {
                // Example: a denial recorded at time T, with a new request before T plus
                // DEFAULT_DELAY_MS, only shows the s_store_permissions toast and never reaches the
                // system prompt.
                if (System.currentTimeMillis() - requestTime > AppConstants.DEFAULT_DELAY_MS) {
                    new PermissionHelper();
                    PermissionHelper.requestPermissions(mActivity, permissions, requestCode);
                } else {
                    showToast(getString(R.string.s_store_permissions));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted, so nothing is recorded.
        if (grantResults.length == 0) {
            return;
        }
        // One PERMISSION_DENIED entry anywhere in grantResults is enough to count the whole
        // request as refused.
        boolean pass = true;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                pass = false;
                break;
            }
        }
        if (pass) {
            // A grant wipes the stored denial so later requests go straight to the system prompt,
            // then saves the poster right away.
            mmkv.encode("WRITE_EXTERNAL_STORAGE_STR", false);
            mmkv.encode("WRITE_EXTERNAL_STORAGE_STR_TIME", 0);
            havePermission(33);
        } else {
            // Read before the new denial time is written below, so the check compares against the
            // previous denial. With no earlier denial the stored 0 makes the elapsed time the full
            // current epoch time, so the settings dialog is shown.
            long requestTime = mmkv.decodeLong("WRITE_EXTERNAL_STORAGE_STR_TIME", 0);
            // When app_verify is 0 or configs are missing, every denial shows the settings dialog
            // and nothing is recorded.
            if (WrapperApplication.getConfigs() == null || WrapperApplication.getConfigs().app_verify == 0) {
                showPermissionDialog();
            } else {
                if (System.currentTimeMillis() - requestTime > AppConstants.DEFAULT_DELAY_MS) {
                    showPermissionDialog();
                } else {
                    showToast(getString(R.string.s_store_permissions));
                }
                // Remember the denial and when it happened
                mmkv.encode("WRITE_EXTERNAL_STORAGE_STR", true);
                mmkv.encode("WRITE_EXTERNAL_STORAGE_STR_TIME", System.currentTimeMillis());
            }
        }
    }

    private void showPermissionDialog() {
        // Built once and reused. After onDestroy nulls it, the next call builds a new one for the
        // current activity.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(mActivity)
                    .setMessage("您已禁止储存权限,需要使用该功能，请手动设置开启权限")
                    .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();
                            // Opens the system app-details settings page for this package so the
                            // user can grant storage there.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPermissionDialog.cancel();
                                }
                            }).create();
        }
        mPermissionDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses and clears the static dialog so it does not stay tied to this destroyed
        // activity.
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        super.onDestroy();
    }
}
