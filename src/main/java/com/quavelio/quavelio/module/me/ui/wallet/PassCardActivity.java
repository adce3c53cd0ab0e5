/*
 * Token wallet screen showing the combined balance, the issue figures and a distribution list,
 * with sections shown or hidden by feature flags. loadData posts three separate requests, and
 * showContentView sends each reply to its own handler by checking which endpoint path the request
 * code contains. The wallet_unit extra is used only to label three titles.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.PassCardAdapter;
import com.quavelio.quavelio.module.me.vo.BlockChainV2Vo;
import com.quavelio.quavelio.module.me.vo.BlockChainVo;
import com.quavelio.quavelio.module.me.vo.UserWalletVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.common.util.DecimalUtils;

import me.winds.widget.usage.TitleView;

import ui.kit.base.style.ThemeColors;

public class PassCardActivity extends WrapperStatusActivity<CommonPresenter> {
    @BindView(R.id.tv_account_balance_str)
    public TextView tvAccountBalanceStr;
    @BindView(R.id.tv_account_balance)
    public TextView tvAccountBalance;
    @BindView(R.id.ll_shuju)
    public LinearLayout llShuju;
    @BindView(R.id.tv_data_update)
    public TextView tvDataUpdate;
    @BindView(R.id.iv_bg_yuan)
    public ImageView ivBgYuan;
    @BindView(R.id.tv_yun_coin_text)
    public TextView tvYunCoinText;
    @BindView(R.id.tv_yun_coin)
    public TextView tvYunCoin;
    @BindView(R.id.tv_destruction_amount_title)
    public TextView tvDestructionAmountTitle;
    @BindView(R.id.tv_destruction_amount)
    public TextView tvDestructionAmount;
    @BindView(R.id.ll_baipi)
    public RelativeLayout rlWhitePaper;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Lists the distribution entries from the issue info.
     */
    public PassCardAdapter adapter;
    /**
     * Stays null until the issue-info reply arrives; the white-paper link checks this before use.
     */
    public BlockChainVo blockChainVo;
    /**
     * Feature flags from the settings reply; only setBlockChain reads them.
     */
    public BlockChainV2Vo blockChainV2Vo;
    public String wallet_unit;

    @Override
    public int getViewLayout() {
        return R.layout.activity_pass_card;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_pass_wallet));
        wallet_unit = getIntent().getStringExtra("wallet_unit");
        // Tints the background image with the theme color; parseColor throws
        // IllegalArgumentException if the string is not a color it can read.
        ivBgYuan.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
        adapter = new PassCardAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        tvAccountBalanceStr.setText(String.format(getString(R.string.s_account_balance_), wallet_unit));
        tvYunCoinText.setText(String.format(getString(R.string.s_yun_coin), wallet_unit));
        tvDestructionAmountTitle.setText(String.format(getString(R.string.s_destruction_amount), wallet_unit));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Three separate requests; each one sets the presenter's dialog flag just before posting,
        // so the flag cannot carry over from one to the next.
        getData();
        getDataWallet();
        getBlockChain();
    }

    @Override
    public void showContentView(String requestCode, BaseVo vo) {
        super.showContentView(requestCode, vo);
        // Matches with contains rather than equals, so the code only needs the endpoint path to
        // appear in the request code.
        if (requestCode.contains("api/blockchain/bc_issueinfo")) {//通证币发行情况
            blockChainVo = (BlockChainVo) vo;
            setData();
        } else if (requestCode.contains("api/blockchain/bc_get_blockchain_setting")) {//通证功能参数配置接口
            blockChainV2Vo = (BlockChainV2Vo) vo;
            setBlockChain();
        } else if (requestCode.contains("api/blockchain/bc_getuser_wallet")) {//钱包余额
            UserWalletVo userWalletVo = (UserWalletVo) vo;
            // Shows the sum of the system and original wallets, formatted after adding: 12.5 and
            // 7.5 give formatAmount(20.0).
            tvAccountBalance.setText(DecimalUtils.formatAmount((userWalletVo.sys_wallet + userWalletVo.origin_wallet)));
        }
    }

    @OnClick({R.id.iv_copy, R.id.tv_data_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_copy:
                // The link is opened only when the issue info has arrived and white_book is non-empty. Any app that handles the
                // URI may take it.
                if (blockChainVo != null && !TextUtils.isEmpty(blockChainVo.white_book)) {
                    Uri uri = Uri.parse(blockChainVo.white_book);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
        }
    }

    private void setData() {
        // Reads blockChainVo, which showContentView sets just before calling this method.
        tvDataUpdate.setText(String.format(getString(R.string.s_data_update_and), blockChainVo.update_time));
        tvYunCoin.setText(DecimalUtils.formatAmount(blockChainVo.issue_total_value));
        tvDestructionAmount.setText(DecimalUtils.formatAmount(blockChainVo.settle_value));
        // Gives the distribution entries from the reply to the list adapter.
        adapter.setNewInstance(blockChainVo.distri_payout);
    }

    private void setBlockChain() {
        // A flag value of 1 shows a section and any other value hides it; the white-paper flag
        // also controls the update-time text.
        llShuju.setVisibility(blockChainV2Vo.issue_data_fun == 1 ? View.VISIBLE : View.GONE);
        rlWhitePaper.setVisibility(blockChainV2Vo.whitepaper_fun == 1 ? View.VISIBLE : View.GONE);
        tvDataUpdate.setVisibility(blockChainV2Vo.whitepaper_fun == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 通证币发行情况
     */
    private void getData() {
        // The issue-info request runs without the progress dialog, unlike the other two.
        presenter.setNeedDialog(false);
        presenter.postData("api/blockchain/bc_issueinfo", new RequestHeaderBuilder().build(),
                new FormParams().build(), BlockChainVo.class);
    }

    /**
     * 通证功能参数配置接口
     */
    private void getBlockChain() {
        presenter.setNeedDialog(true);
        presenter.postData("api/blockchain/bc_get_blockchain_setting", new RequestHeaderBuilder().build(),
                new FormParams().build(), BlockChainV2Vo.class);
    }

    /**
     * 钱包余额
     */
    private void getDataWallet() {
        presenter.setNeedDialog(true);
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestHeaderBuilder().build(), new FormParams().build(), UserWalletVo.class);
    }

    public static Intent getIntent(Context context, String wallet_unit) {
        // The extra key must match the one initView reads.
        return new Intent(context, PassCardActivity.class).putExtra("wallet_unit", wallet_unit);
    }

}
