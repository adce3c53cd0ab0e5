/*
 * Shows the signed-in user's phone number. Tapping the upload button stores `is_upload_book` =
 * true in MMKV, opens BookFriendActivity and closes this screen. It loads no data and handles no
 * presenter results.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;

import account.core.data.user.UserSession;

import me.winds.widget.usage.TitleView;

/**
 * 上传好友界面
 */
public class BookAddFriendActivity extends WrapperMvpActivity<CommonPresenter> {

    /**
     * 当前手机号
     */
    @BindView(R.id.tv_this_phone)
    public TextView tvThisPhone;

    @Override
    public int getViewLayout() {
        return R.layout.activity_book_add_friend;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, BookAddFriendActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_bind_phone));
        // Fills the current phone number into the `s_your_phone` format string.
        tvThisPhone.setText(String.format(getString(R.string.s_your_phone), UserSession.getPhone()));

    }

    @OnClick(R.id.tv_upload_friend)
    public void onViewClicked() {
        // The flag is saved before navigating, so it stays set whatever happens on the next
        // screen.
        WrapperApplication.getMMKV().encode("is_upload_book", true);
        startActivity(BookFriendActivity.getIntent(mActivity));
        // Finishing removes this screen from the back stack, so Back from BookFriendActivity skips
        // it.
        finish();
    }

    @Override
    public void loadData(Bundle arguments, Intent intent) {

    }

    @Override
    public void showContentView(String tag, BaseVo data) {

    }
}
