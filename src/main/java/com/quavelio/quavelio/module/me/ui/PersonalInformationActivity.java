/*
 * Shows the user's profile (avatar, nickname, app number, gender, signature, region) and lets each
 * part be edited. loadData calls getData, which posts to the user-info endpoint. showContentView
 * then routes each response by matching its action path, and the user-info response fills
 * userInfoVo and the labels through setData. An avatar choice goes from the picture selector into
 * obtainMediaResult, which saves a jpg copy and uploads it. Gender and region choices come back
 * through the WheelViewDialog and SelectedAreaDialog callbacks and are posted at once. Nickname,
 * app number and signature are edited in child activities started with request code 2, and
 * onActivityResult reloads the profile when they return.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperPickerActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.joooonho.SelectableRoundedImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.vo.TextData;
import com.quavelio.quavelio.module.me.vo.MemberVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.common.util.FileUtils;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;

import me.winds.widget.usage.TitleView;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends WrapperPickerActivity<CommonPresenter> implements WheelViewDialog.AreaSelectedListener,SelectedAreaDialog.SelectedAreaCallback {
    @BindView(R.id.iv_head)
    public SelectableRoundedImageView ivHead;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_app_id)
    public TextView tvAppId;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.tv_signature)
    public TextView tvSignature;
    @BindView(R.id.tv_region)
    public TextView tvRegion;
    /**
     * Null until the first user-info response arrives; while it is null, taps on the nickname, app
     * number and signature rows do nothing.
     */
    public UserInfoVo userInfoVo;
    /**上传图片路径*/
    public String path;
    /**点击选择区域*/
    public String selAreaStr;
    /**当前下标*/
    public int wheelViewSelectedPosition;

    @Override
    public int getViewLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView title, Intent intent) {
        title.setTitle(getString(R.string.s_edit_data));
        RoundImageUtils.setRadius(ivHead,4);
    }

    @Override
    public void loadData(Bundle bundle, Intent intent) {
        //获取个人信息
        getData();
    }

    @Override
    public void showContentView(String action, BaseVo data) {
        // Responses are told apart by a substring match on the action path, so each branch must
        // match the endpoint string used when posting.
        if(action.contains("api/user/get_user_info.html")) {//获取个人信息
            userInfoVo = (UserInfoVo) data;
            setData();
        } else if(action.contains("api/user/edit_header_image.html")) {//编辑头像
            showToast(getString(R.string.s_save_success));
            //更新头像
            ImageLoadUtil.loadImage(mActivity, ivHead, data.dataStr, TextData.getImageHead());
            // The image address returned in dataStr is also written into the cached member record
            // and saved back, so the stored member matches the new avatar.
            MemberVo memberVo = WrapperApplication.getMember();
            memberVo.header_image = data.dataStr;
            WrapperApplication.saveMember(memberVo);
            // Result code 1 is set after an avatar or gender change, and again whenever a child
            // editor returns.
            setResult(1);
        } else if(action.contains("api/user/edit_local_addr.html")) {//编辑区域
            showToast(getString(R.string.s_save_success));
            // The label takes selAreaStr, which selectedArea saved before the request, rather than
            // a value from the response.
            tvRegion.setText(selAreaStr);
        } else if(action.contains("api/user/edit_gender.html")) {//编辑性别
            showToast(getString(R.string.s_save_success));
            setResult(1);
            // Gender is fetched again, so setData refreshes both the label and
            // wheelViewSelectedPosition.
            getData();
        }
    }

    @Override
    public void obtainMediaResult(List<LocalMedia> result) {
        // A null or empty result means no image was chosen, so nothing is uploaded.
        if (result == null || result.size() == 0) {//取消选择图片
            return;
        }
        String imagePath = result.get(0).getCompressPath();
        File file = new File(imagePath);
        // File.length() returns 0 for a missing or empty file. In that case the path from getRealPath() is
        // used instead.
        if (file.length() == 0)
            imagePath = result.get(0).getRealPath();
        // The target name keeps everything up to and including the last dot and adds jpg, e.g.
        // /a/b/img.png becomes /a/b/img.jpg. With no dot, lastIndexOf gives -1 and the target is
        // just "jpg". The upload starts only when saveImageAs reports success, and path holds that
        // jpg target for updateHead.
        if (FileUtils.saveImageAs(imagePath, imagePath.substring(0, imagePath.lastIndexOf('.') + 1) + "jpg")){
            path = imagePath.substring(0, imagePath.lastIndexOf('.') + 1)+"jpg";
            updateHead();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is shared by the nickname, app number and signature editors. Any result
        // code, cancel included, marks the result and reloads the profile.
        if(requestCode == 2) {
            setResult(1);
            getData();
        }
    }

    @OnClick({R.id.ll_head,R.id.ll_nickname,R.id.ll_app_no,R.id.ll_sex,R.id.ll_signature,R.id.ll_address,R.id.ll_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head://头像
                ConfigsVo configsVo = WrapperApplication.getConfigs();
                // The first argument 1 limits the picker to one image. The last flag is true when
                // no configs are loaded or when app_theme_icon_shape equals 1.
                showPictureSelector(1,true,true,true,configsVo == null  || configsVo.app_theme_icon_shape == 1);//传1表示一个头像
                break;
            case R.id.ll_nickname://昵称
                if (userInfoVo != null) startActivityForResult(EditorNicknameActivity.getIntent(mActivity, userInfoVo.nick_name), 2);
                break;
            case R.id.ll_app_no://亿号
                if (userInfoVo != null) startActivityForResult(EditorAppNoActivity.getIntent(mActivity, userInfoVo.app_number), 2);
                break;
            case R.id.ll_sex://性别
                showSexDialog();
                break;
            case R.id.ll_signature://签名
                if (userInfoVo != null) startActivityForResult(SignatureActivity.getIntent(mActivity, userInfoVo.autograph), 2);
                break;
            case R.id.ll_address://地址
                // Started without a request code, so returning from it does not reload the
                // profile.
                startActivity(ShippingAddressActivity.getIntent(mActivity));
                break;
            case R.id.ll_region://区域
                // Opens the province and city picker; its choice arrives in selectedArea.
                showVerifyPasswordDialog();
                break;
        }
    }

    //-------------------------------接口方法---------------------------------
    /***********************************获取个人信息**********************************/
    private void getData() {
        // Profile loads run with the presenter's dialog turned off.
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_user_info.html", new RequestHeaderBuilder().build(), new FormParams().putCommonParams().build(), UserInfoVo.class);
    }

    /***********************************编辑头像**********************************/
    private void updateHead() {
        // Sends the jpg file written in obtainMediaResult as the header_image field, so path must
        // be set before this runs.
        presenter.postData("api/user/edit_header_image.html", new RequestHeaderBuilder().build(), new FormParams().putCommonParams().put("header_image", new File(path)).build(), BaseVo.class);
    }

    /***********************************编辑区域**********************************/
    private void updateRegion(String[] areaList) {
        // Only the first two entries are sent, as province and city; selectedArea calls this only
        // when there are at least two.
        presenter.postData("api/user/edit_local_addr.html", new RequestHeaderBuilder().build(),
                new FormParams().putCommonParams()
                        .putString("province", areaList[0])
                        .putString("city", areaList[1])
                        .build(), BaseVo.class);
    }

    /***********************************编辑性别**********************************/
    private void updateSex(String sex) {
        // The gender value is the decimal string of the index from selectedItem, e.g. 1 is sent as
        // "1".
        presenter.postData("api/user/edit_gender.html", new RequestHeaderBuilder().build(),
                new FormParams().putCommonParams()
                        .put("gender", sex)
                        .build(), BaseVo.class);
    }

    /**
     * 获取intent
     * @param context context
     * @return intent
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, PersonalInformationActivity.class);
    }

    /**设置数据*/
    private void setData() {
        ImageLoadUtil.loadImage(mActivity, ivHead, userInfoVo.header_image, TextData.getImageHead());
        tvNickname.setText(userInfoVo.nick_name);
        tvAppId.setText(userInfoVo.app_number);
        // Gender 0 shows secret, 1 shows male, and any other value shows female.
        tvSex.setText(getString(userInfoVo.gender == 0 ? R.string.s_secret : userInfoVo.gender == 1 ? R.string.s_male : R.string.s_female));
        tvSignature.setText(userInfoVo.autograph);
        // Province and city are joined with one space, e.g. province A and city B give "A B".
        tvRegion.setText(String.format("%1$s %2$s", userInfoVo.province,userInfoVo.city));

        // The wheel opens on the entry matching the label above: secret, male, or female.
        wheelViewSelectedPosition = userInfoVo.gender == 0 ? 0 : userInfoVo.gender == 1 ? 1 : 2;
    }

    /**显示对话框*/
    private void showSexDialog() {
        // The order must match the gender codes in setData, so that the index returned by
        // selectedItem maps to the same label.
        List<String> typeList = new ArrayList<>();
        typeList.add(getString(R.string.s_secret));
        typeList.add(getString(R.string.s_male));
        typeList.add(getString(R.string.s_female));

        // The wheel opens at wheelViewSelectedPosition, which stays 0 until setData first runs.
        DialogFragment dialogFragment = WheelViewDialog.newInstance(this, SelectedAreaDialog.TYPE_PERSONAL, typeList, wheelViewSelectedPosition);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getSupportFragmentManager(), PersonalInformationActivity.class.getSimpleName());
    }

    /**显示对话框*/
    private void showVerifyPasswordDialog() {
        DialogFragment dialogFragment = SelectedAreaDialog.newInstance(this, SelectedAreaDialog.TYPE_PERSONAL);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getSupportFragmentManager(), PersonalInformationActivity.class.getSimpleName());
    }

    /**选中后回调
     * @param areaList 选中集合
     * @param areaStr 选中区域文字
     * */
    @Override
    public void selectedArea(String[] areaList,String areaStr) {
        selAreaStr = areaStr;
        // Fewer than two entries cannot fill both province and city, so the user is asked to pick
        // again and no request is sent.
        if(areaList.length < 2) {
            showToast(getString(R.string.s_please_reselect));
        } else {
            updateRegion(areaList);
        }
    }

    /**选中后回调*/
    @Override
    public void selectedItem(String data, int sex) {
        // The index is stored before the request, so the wheel reopens on it even before the
        // profile reloads.
        wheelViewSelectedPosition = sex;
        updateSex(String.valueOf(sex));
    }
}
