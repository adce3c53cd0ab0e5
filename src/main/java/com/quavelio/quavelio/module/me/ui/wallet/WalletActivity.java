/*
 * Shows the wallet screen. On load it posts two requests: one for the wallet balance and switch
 * settings, and one for the blockchain wallet data. showContentView matches each response by its
 * API path and hands it to setChangeMoney or setData, which set the amounts and which rows are
 * visible. Buttons open the change details, top-up, withdrawal, hosting and other screens. Any
 * child screen that returns result code 1 makes onActivityResult reload both requests, and a
 * top-up also shows an arrival-time dialog. initView loads a banner ad only when the config
 * enables it and the daily count and interval stored in MMKV allow it; onZjAdClosed updates those
 * stored values.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.tencent.mmkv.MMKV;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.BlockChainV2Vo;
import com.quavelio.quavelio.module.me.vo.ChangeMoneyVo;
import com.quavelio.quavelio.module.me.vo.UserWalletVo;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;
import app.config.util.DateUtils;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.common.util.DecimalUtils;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.usage.TitleView;

/**
 * 钱包
 */
public class WalletActivity extends WrapperStatusActivity<CommonPresenter> implements ZjBannerAdListener {

    @BindView(R.id.ll_change)
    public LinearLayout llChange;
    @BindView(R.id.tv_top_up)
    public TextView tvTopUp;
    @BindView(R.id.tv_withdrawal)
    public TextView tvWithdrawal;
    @BindView(R.id.tv_wallet_money)
    public TextView tvWalletMoney;
    @BindView(R.id.ll_top_up)
    public LinearLayout llTopUp;
    @BindView(R.id.ll_go_open)
    public LinearLayout llGoOpen;
    @BindView(R.id.tv_pass_card_money)
    public TextView tvPassCardMoney;
    @BindView(R.id.tv_managed_balance_money)
    public TextView tvManagedBalanceMoney;
    @BindView(R.id.tv_chain_balance_money)
    public TextView tvChainBalanceMoney;
    @BindView(R.id.ll_pass_card)
    public LinearLayout llPassCard;
    @BindView(R.id.tv_account_balance_)
    public TextView tvAccountBalance;
    @BindView(R.id.tv_managed_balance)
    public TextView tvManagedBalance;
    @BindView(R.id.iv_chain_balance)
    public TextView ivChainBalance;
    @BindView(R.id.bannerContainer)
    public ViewGroup bannerContainer;

    /**
     * Last blockchain wallet response; null until bc_getuser_wallet returns, and onViewClicked
     * reads it for the pass card, original and hosting entries.
     */
    public UserWalletVo userWalletVo;
    public BlockChainV2Vo blockChainV2Vo;
    // 是否开启钱包
    public boolean isOpenWallet;
    /**
     * Set to 1 when top-up is tapped so that a successful return shows the arrival-time dialog;
     * reset to 0 on any other result code and after the dialog is shown.
     */
    public int type;
    /**
     * Store holding the banner's last close time in milliseconds under ad_app_qb_next_time and the
     * same-day show count under ad_app_qb_one_day_times.
     */
    public MMKV mmkv;

    public ZjBannerAd bannerAd;
    public String zj_adId;
    /**
     * App config read once in initView; its ad_app_qb_* fields decide whether the banner loads.
     */
    public ConfigsVo configsVo;
    /**
     * Balance and switch settings from the wallet setting request, read by setChangeMoney.
     */
    public ChangeMoneyVo changeMoneyVo;

    public static Intent getIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent getIntent) {
        super.initView(savedInstanceState, titleView, getIntent);
        titleView.setTitle(getString(R.string.s_wallet));

        mmkv = WrapperApplication.getMMKV();

        configsVo = WrapperApplication.getConfigs();
        zj_adId = configsVo.ad_app_qb_key;
        // The activity is passed as the listener, so the onZjAd* callbacks below receive this
        // banner's events.
        bannerAd = new ZjBannerAd(this, zj_adId, this);
        bannerAd.setBannerContainer(bannerContainer);


        // A status of 1 enables the banner. If the stored close time is today, the ad loads only
        // when more than ad_app_qb_next_time seconds have passed and, when a daily limit is set,
        // the stored count is still below it. Otherwise both stored values are reset and the ad
        // loads at once. Example: with a limit of 3, a count of 2 and an interval of 600, an ad
        // closed at 10:00 allows a new load after 10:10.
        if (configsVo.ad_app_qb_status == 1) {
            if (DateUtils.isToday(mmkv.decodeLong("ad_app_qb_next_time"))) {
                // 如果当前时间为 同一天
                int ad_app_qb_one_day_times = configsVo.ad_app_qb_one_day_times;
                // The interval is in seconds, so it is multiplied by 1000L to compare it with the
                // millisecond difference in long arithmetic.
                if (ad_app_qb_one_day_times != 0) {
                    // 设置时不为0
                    // 如果上一次的次数小于 设置的次数 并且时间超过间隔
                    if (ad_app_qb_one_day_times > mmkv.decodeInt("ad_app_qb_one_day_times") &&
                            System.currentTimeMillis() - WrapperApplication.getMMKV().decodeLong("ad_app_qb_next_time") > configsVo.ad_app_qb_next_time * 1000L) {
                        bannerAd.loadAD();
                    }
                } else {
                    // 设置时为0 表示不限制 只验证广告时间
                    mmkv.encode("ad_app_qb_one_day_times", 0);
                    if ((System.currentTimeMillis() - WrapperApplication.getMMKV().decodeLong("ad_app_qb_next_time")) > (configsVo.ad_app_qb_next_time * 1000L)) {
                        bannerAd.loadAD();
                    }
                }
            } else {
                // 上一次不是同一天 直接加载广告
                mmkv.encode("ad_app_qb_next_time", 0);
                mmkv.encode("ad_app_qb_one_day_times", 0);
                // Both stored values restart for the new day; the close time stays 0 until
                // onZjAdClosed writes a real one.
                bannerAd.loadAD();
            }
        }
    }

    /**
     * Both requests are posted without a progress dialog. Each response is matched by its path in
     * showContentView, so neither request depends on the other arriving first.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent getIntent) {
        getChangeMoney(false);
        getData(false);
    }

    /**
     * Checks only resultCode, not requestCode. Any child that returns 1 makes this screen return 1
     * to its own caller and reload both requests with a dialog. type is cleared first on any other
     * result, so a cancelled top-up does not leave the dialog set for a later return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 1) {
            type = 0;
        }
        if (resultCode == 1) {
            setResult(1);
            getChangeMoney(true);
            getData(true);
            // Only the top-up button sets type to 1, so the dialog appears only after a successful
            // top-up.
            if (type == 1) {
                showDelayedAccountDialog();
                type = 0;
            }

        }
    }

    /**
     * Adds no form fields. The response is parsed as ChangeMoneyVo and reaches setChangeMoney
     * through showContentView. The flag decides whether the presenter shows a progress dialog.
     */
    private void getChangeMoney(boolean dialog) {
        presenter.setNeedDialog(dialog);
        presenter.postData("api/user_money/get_user_money_wallet_setting", new RequestHeaderBuilder().build(), new FormParams().build(),
                ChangeMoneyVo.class);
    }

    // 获取钱包数据
    private void getData(boolean isDialog) {
        presenter.setNeedDialog(isDialog);
        // The response is parsed as UserWalletVo and routed by its path to setData.
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestHeaderBuilder().build(), new FormParams().build(),
                UserWalletVo.class);
    }


    /**
     * Needs changeMoneyVo, which showContentView sets. The balance is always shown. A switch value
     * of 1 shows the change-details row, the top-up button or the withdrawal button, and any other
     * value hides it. When recharge and withdrawal are both 0 the whole top-up row is hidden too;
     * nothing here makes that row visible again, so its starting visibility comes from the layout.
     */
    private void setChangeMoney() {
        ChangeMoneyVo.SettingBean setting = changeMoneyVo.setting;
        tvWalletMoney.setText(DecimalUtils.format(changeMoneyVo.balance));
        if (setting != null) {
            llChange.setVisibility(setting.wallet_switch == 1 ? View.VISIBLE : View.GONE);
            tvTopUp.setVisibility(setting.wallet_recharge_fun == 1 ? View.VISIBLE : View.GONE);
            tvWithdrawal.setVisibility(setting.wallet_withdraw_fun == 1 ? View.VISIBLE : View.GONE);
            if (setting.wallet_recharge_fun == 0 && setting.wallet_withdraw_fun == 0) {
                llTopUp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The three labels take wallet_unit as a format argument. With wallet_fun 1, an unopened
     * wallet (is_open_bc_wallet 0) shows the open prompt; otherwise the pass card row is shown
     * with amounts at scale 4. Its total is sys_wallet plus origin_wallet, so 1.5 and 0.25 are
     * summed to 1.75 before formatting. Any other wallet_fun hides both rows.
     */
    private void setData() {
        if (userWalletVo != null) {
            tvAccountBalance.setText(getString(R.string.s_account_balance_, userWalletVo.wallet_unit));
            tvManagedBalance.setText(getString(R.string.s_managed_balance, userWalletVo.wallet_unit));
            ivChainBalance.setText(getString(R.string.s_chain_balance, userWalletVo.wallet_unit));
            // 判断是否开启了钱包功能
            if (userWalletVo.wallet_fun == 1) {
                // 判断 是否开启了钱包
                if (userWalletVo.is_open_bc_wallet == 0) {
                    llGoOpen.setVisibility(View.VISIBLE);
                    llPassCard.setVisibility(View.GONE);
                } else {
                    llGoOpen.setVisibility(View.GONE);
                    llPassCard.setVisibility(View.VISIBLE);

                    tvPassCardMoney.setText(DecimalUtils.formatWithScale(userWalletVo.sys_wallet + userWalletVo.origin_wallet, 4));
                    tvManagedBalanceMoney.setText(DecimalUtils.formatWithScale(userWalletVo.sys_wallet, 4));
                    tvChainBalanceMoney.setText(DecimalUtils.formatWithScale(userWalletVo.origin_wallet, 4));

                }
            } else {
                llGoOpen.setVisibility(View.GONE);
                llPassCard.setVisibility(View.GONE);
            }
            // 判断是否开启过 原生钱包
            if (userWalletVo.is_exist_orgin == 0 && isOpenWallet) {
                // isOpenWallet is set only by tapping the open button, so the key backup screen
                // starts only after that tap and only when no original wallet exists. Request code
                // 1 brings its result back through onActivityResult.
                startActivityForResult(PrivateKeyBackupActivity.getIntent(mActivity), 1);
            }
            // Caches pay_password in MMKV under is_pws on every wallet response.
            WrapperApplication.getMMKV().encode("is_pws", userWalletVo.pay_password);
        }
    }

    /**
     * Only failures whose URL contains the open-wallet path get this extra toast; other errors are
     * left to the superclass.
     */
    @Override
    public void onError(ApiError apiError) {
        super.onError(apiError);
        if (apiError != null) {
            if (!TextUtils.isEmpty(apiError.getUrl()) && apiError.getUrl().contains("api/blockchain/bc_open_wallet")) {
                showToast(getString(R.string.s_opened_error));
            }
        }
    }

    /**
     * Dispatches by substring match on the API path. A successful open reloads the wallet with a
     * dialog, and that reload then runs setData.
     */
    @Override
    public void showContentView(String api, BaseVo baseVo) {
        super.showContentView(api, baseVo);
        if (api.contains("api/user_money/get_user_money_wallet_setting")) {
            changeMoneyVo = (ChangeMoneyVo) baseVo;
            setChangeMoney();
        } else if (api.contains("api/blockchain/bc_getuser_wallet")) {
            userWalletVo = (UserWalletVo) baseVo;
            setData();
        } else if (api.contains("api/blockchain/bc_open_wallet")) {
            // 开启钱包
            showToast(getString(R.string.s_opened_successfully));
            getData(true);
        }
    }


    /**
     * 充值成功后提示到账时间
     */
    private void showDelayedAccountDialog() {
        // The dialog's overrides supply its layout, a centred size of 620 by 320 scaled units, and
        // its title and text. Only the confirm button gets a listener, and it just dismisses the
        // dialog.
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v3;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true); // 点击空白处关闭dialog
                // Calls the base class's four-argument overload, not this method, so there is no
                // recursion.
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(320), Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_prompt_title, WalletActivity.this.getString(R.string.s_top_up_success));
                holder.setText(R.id.tv_prompt_content, WalletActivity.this.getString(R.string.s_account_time));

                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:
                                // 确定
                                dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }, R.id.tv_determine);
            }
        }.show();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_wallet;
    }

    /**
     * Top-up, withdrawal and hosting start with request code 1, so a result of 1 refreshes this
     * screen. The pass card, original and hosting entries read userWalletVo, which the wallet
     * response sets.
     */
    @OnClick({R.id.ll_change, R.id.tv_top_up, R.id.ll_pass_card, R.id.ll_original, R.id.tv_go_open,
            R.id.tv_withdrawal, R.id.ll_hosting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change:
                startActivity(ChangeDetailsActivity.getIntent(mActivity));
                break;
            case R.id.tv_top_up:
                type = 1;
                startActivityForResult(RechargeActivity.getIntent(mActivity), 1);
                break;
            case R.id.tv_withdrawal:
                startActivityForResult(WithdrawalActivity.getIntent(mActivity), 1);
                break;
            case R.id.ll_pass_card:
                startActivity(PassCardActivity.getIntent(mActivity, userWalletVo.wallet_unit));
                break;
            case R.id.tv_go_open:
                // Records that the open came from this tap, which lets setData start the key
                // backup.
                isOpenWallet = true;
                openWallet();
                break;
            case R.id.ll_original:
                startActivity(OriginalActivity.getIntent(mActivity, userWalletVo));
                break;
            case R.id.ll_hosting:
                startActivityForResult(HostingActivity.getIntent(mActivity, userWalletVo.wallet_unit), 1);
                break;
            default:
                break;
        }
    }

    /**
     * Success is handled in showContentView and failure in onError; both recognise this request by
     * its path.
     */
    private void openWallet() {
        presenter.setNeedDialog(true);
        presenter.postData("api/blockchain/bc_open_wallet",
                new RequestHeaderBuilder().build(),
                new FormParams().build(), BaseVo.class);
    }

    @Override
    public void onZjAdShow() {

    }

    @Override
    public void onZjAdClicked() {

    }

    /**
     * Stores the close time as the start of the next interval. The daily count goes up only when a
     * limit is set; with no limit it stays 0. Example: count 1 with limit 3 becomes 2, and
     * initView still allows one more show that day because 3 exceeds 2.
     */
    @Override
    public void onZjAdClosed() {
        bannerContainer.setVisibility(View.VISIBLE);
        mmkv.encode("ad_app_qb_next_time", System.currentTimeMillis());
        if (configsVo.ad_app_qb_one_day_times != 0) {
            int i = mmkv.decodeInt("ad_app_qb_one_day_times") + 1;
            mmkv.encode("ad_app_qb_one_day_times", i);
        } else {
            mmkv.encode("ad_app_qb_one_day_times", 0);
        }

    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
    }

    @Override
    public void onZjAdLoaded() {

    }
}
