/*
 * Keeps the profile tab in step with the sign-in state. setData is the one refresh path, called
 * from onSupportVisible, onActivityResult and the LoginSuccessEvent subscriber, each guarded by
 * tvLanguage != null so it runs only once views are bound. setData fills rows from the cached
 * configs and user, then posts the profile request; showContentView saves the reply and redraws it
 * through showUser. userInfoVo holds the last user drawn and supplies the certification row's
 * status. EventBus registration lasts from initView to onDestroyView.
 */
package com.quavelio.quavelio.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.found.ui.FoundActivity;
import com.quavelio.quavelio.module.me.ui.CollectActivity;
import com.quavelio.quavelio.module.me.ui.MessageActivity;
import com.quavelio.quavelio.module.me.ui.PersonalInformationActivity;
import com.quavelio.quavelio.module.me.ui.QrMeActivity;
import com.quavelio.quavelio.module.me.ui.RealActivity;
import com.quavelio.quavelio.module.me.ui.SelectedLanguageActivity;
import com.quavelio.quavelio.module.me.ui.SettingActivity;
import com.quavelio.quavelio.module.me.ui.ShippingAddressActivity;
import com.quavelio.quavelio.module.me.ui.UserHomeActivity;
import com.quavelio.quavelio.module.me.ui.wallet.InvitationActivity;
import com.quavelio.quavelio.module.me.ui.wallet.WalletActivity;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.helper.image.ImageLoadUtil;
import lib.ui.base.util.LanguageUtils;

/**
 * The "me" tab: the signed-in user's head, name, id, gender and verification state (from
 * api/user/get_user_info.html, refreshed each time the tab shows), or a sign-in prompt, and the
 * rows to the user's screens. Rows other than language and settings need a sign-in first. Wallet,
 * invitation and found rows follow the server's switches.
 */
public class MeFragment extends WrapperStatusFragment<CommonPresenter> {
    @BindView(R.id.iv_head)
    public SelectableRoundedImageView ivHead;
    @BindView(R.id.iv_head2)
    public SelectableRoundedImageView ivHead2;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_id)
    public TextView tvUserId;
    @BindView(R.id.tv_collect_number)
    public TextView tvCollectNumber;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.tv_language)
    public TextView tvLanguage;
    /**
     * The signed-in header block (rl_head), shown or hidden opposite rlNotLoggedIn.
     */
    @BindView(R.id.rl_head)
    public RelativeLayout rlLoggin;
    @BindView(R.id.rl_not_logged_in)
    public LinearLayout rlNotLoggedIn;
    @BindView(R.id.ll_wallet)
    public LinearLayout llWallet;
    @BindView(R.id.ll_invitation)
    public LinearLayout llInvitation;
    @BindView(R.id.ll_certification)
    public LinearLayout llCertification;
    @BindView(R.id.tv_unauthorized)
    public TextView tvUnauthorized;
    @BindView(R.id.view_unauthorized)
    public View viewUnauthorized;
    @BindView(R.id.tv_collect_count)
    public TextView tvCollectCount;
    @BindView(R.id.iv_selector_gender)
    public ImageView ivSelectorGender;
    @BindView(R.id.ll_found)
    public LinearLayout llFound;

    /**
     * Last profile drawn; null when signed out or when no profile is cached. onViewClicked reads
     * auth_status from it.
     */
    public UserInfoVo userInfoVo;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView; the pair must stay balanced, since EventBus
        // throws when the same object registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    /** Runs each time the tab shows, the first time too. */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // tvLanguage is the check that views are bound: it is null until ButterKnife binds them,
        // so an early visibility callback skips setData.
        if (tvLanguage != null) setData();
    }

    /** Shows what is known now and, when signed in, asks the server for the current profile. */
    private void setData() {
        ConfigsVo configs = WrapperApplication.getConfigs();
        // A null configs hides all three rows; wallet and invitation need exactly 1, found needs a
        // positive platform_count, e.g. 0 hides it and 3 shows it.
        llWallet.setVisibility(configs != null && configs.open_qianbao == 1 ? View.VISIBLE : View.GONE);
        llInvitation.setVisibility(configs != null && configs.open_invite == 1 ? View.VISIBLE : View.GONE);
        llFound.setVisibility(configs != null && configs.platform_count > 0 ? View.VISIBLE : View.GONE);
        tvLanguage.setText(LanguageUtils.getLanguage());
        boolean loggedIn = WrapperApplication.isLoggedIn();
        rlLoggin.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        rlNotLoggedIn.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        // Signed out: clear the profile and send no request.
        if (!loggedIn) {
            userInfoVo = null;
            return;
        }
        // Draws the cached profile first so the header is filled while the request runs; showUser
        // returns early on null.
        showUser(WrapperApplication.getUserInfo());
        // No loading dialog for this background refresh.
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_user_info.html", new RequestHeaderBuilder().build(), new FormParams().build(), UserInfoVo.class);
    }

    private void showUser(UserInfoVo vo) {
        userInfoVo = vo;
        if (vo == null) return;
        // Both head views show the same avatar, falling back to the default drawable.
        ImageLoadUtil.loadImage(_mActivity, ivHead, vo.header_image, R.mipmap.default_avatar_me);
        ImageLoadUtil.loadImage(_mActivity, ivHead2, vo.header_image, R.mipmap.default_avatar_me);
        tvUserName.setText(vo.nick_name);
        // A null app_number shows as "ID:".
        tvUserId.setText(String.format("ID:%1$s", vo.app_number == null ? "" : vo.app_number));
        // gender: 0 secret (no icon), 1 male, 2 female (selected).
        ivSelectorGender.setVisibility(vo.gender == 0 ? View.GONE : View.VISIBLE);
        ivSelectorGender.setSelected(vo.gender == 2);
        // Any auth_status other than 1, such as 0 or 2, shows both unauthorized marks.
        boolean verified = vo.auth_status == 1;
        tvUnauthorized.setVisibility(verified ? View.GONE : View.VISIBLE);
        viewUnauthorized.setVisibility(verified ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // Other replies get only the base handling.
        if (url.contains("api/user/get_user_info.html")) {
            // Saved before drawing, so the next setData starts from this reply.
            WrapperApplication.saveUserInfo((UserInfoVo) vo);
            showUser((UserInfoVo) vo);
        }
    }

    @OnClick({R.id.tv_user_name, R.id.rl_not_logged_in, R.id.ll_wallet, R.id.ll_invitation, R.id.ll_certification, R.id.ll_found,
            R.id.ll_personalIn_formation, R.id.ll_collect, R.id.ll_address, R.id.ll_msg, R.id.ll_language, R.id.ll_setting,
            R.id.iv_me_qr, R.id.ll_works})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Language and settings open without a sign-in; every other row falls through to the login
        // check.
        if (id == R.id.ll_language) {
            startActivity(SelectedLanguageActivity.getIntent(_mActivity, SelectedLanguageActivity.TYPE_SETTING));
            return;
        }
        if (id == R.id.ll_setting) {
            startActivity(SettingActivity.getIntent(_mActivity));
            return;
        }
        // Signed out, every other row, including the sign-in prompt itself, opens login.
        if (!WrapperApplication.isLoggedIn()) {
            startActivity(LoginActivity.getIntent(_mActivity));
            return;
        }
        if (id == R.id.tv_user_name || id == R.id.ll_personalIn_formation) {
            // Request code 1; onActivityResult checks only the result code, so the request code
            // does not tell callers apart.
            startActivityForResult(PersonalInformationActivity.getIntent(_mActivity), 1);
        } else if (id == R.id.ll_wallet) {
            startActivity(WalletActivity.getIntent(_mActivity));
        } else if (id == R.id.ll_invitation) {
            startActivity(InvitationActivity.getIntent(_mActivity));
        } else if (id == R.id.ll_certification) {
            // Passes 0 when no profile is known yet.
            startActivity(RealActivity.getIntent(_mActivity, userInfoVo != null ? userInfoVo.auth_status : 0));
        } else if (id == R.id.ll_found) {
            startActivity(FoundActivity.getIntent(_mActivity));
        } else if (id == R.id.ll_collect) {
            startActivity(CollectActivity.getIntent(_mActivity));
        } else if (id == R.id.ll_address) {
            startActivity(ShippingAddressActivity.getIntent(_mActivity));
        } else if (id == R.id.ll_msg) {
            startActivity(MessageActivity.getIntent(_mActivity));
        } else if (id == R.id.iv_me_qr) {
            startActivity(QrMeActivity.getIntent(_mActivity));
        } else if (id == R.id.ll_works) {
            // Takes the user id from WrapperApplication's member, not from userInfoVo.
            UserHomeActivity.startIntent(_mActivity, WrapperApplication.getMember().user_id);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile screen answers 1 when something changed.
        if (resultCode == 1 && tvLanguage != null) setData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberEvent(LoginSuccessEvent event) {
        // A sign-in elsewhere redraws this tab straight away, on the main thread.
        if (tvLanguage != null) setData();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super tears down the view, so no event arrives at unbound views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
