/*
 * Shows one transfer's status, amount, times and actions, fetched by transfer id, and lets the
 * user confirm receipt or return the transfer. type picks between two endpoint families: 0 uses
 * the transfer_accounts endpoints and any other value uses the blockchain_transfer_accounts ones.
 * loadData fetches the detail without a loading dialog. showContentView routes each response by
 * URL substring, either filling the views through setData or, after a confirm or return succeeds,
 * showing a toast and fetching the detail again with a dialog so the screen reflects the new
 * status. The wallet entry works like the red envelope screen's: fetch the wallet once, cache it
 * in userWalletVo, then open the pass card screen.
 */
package com.quavelio.quavelio.module.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.vo.TransferDetailVo;
import com.quavelio.quavelio.module.me.ui.wallet.ChangeDetailsActivity;
import com.quavelio.quavelio.module.me.ui.wallet.PassCardActivity;
import com.quavelio.quavelio.module.me.vo.UserWalletVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.common.util.DecimalUtils;
import account.core.data.user.UserSession;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

public class TransferDetailsActivity extends WrapperStatusActivity<CommonPresenter> {

    @BindView(R.id.iv_td)
    public ImageView ivTd;//转账图标

    @BindView(R.id.tv_td_title)
    public TextView tvTdTitle;//转账状态标题

    @BindView(R.id.tv_td_pay_money)
    public TextView tvTdPayMoney;//转账金额

    @BindView(R.id.tv_td_ok)
    public BaseTextView tvTdOk;//收款按钮

    @BindView(R.id.iv_td_type)
    public ImageView ivTdType;//转账类型图标

    @BindView(R.id.tv_view_collection_details)
    public TextView tvViewCollectionDetails;//类型名字

    @BindView(R.id.ll_collection_details)
    public LinearLayout llCollectionDetails;//钱包入口

    @BindView(R.id.ll_tuihuan)
    public LinearLayout llTuihuan;//退还布局

    @BindView(R.id.tv_tuihuan_dex)
    public TextView tvTuiHuanDex;//退还布局标题

    @BindView(R.id.tv_tuihuan)
    public BaseTextView tvTuihuan;//退还按钮

    @BindView(R.id.tv_transfer_time)
    public TextView tvTransferTime;//转账时间

    @BindView(R.id.tv_return_time)
    public TextView tvReturnTime;//转账后其他时间

    /**
     * 0 selects the small-change endpoints and wallet link; every other value is handled as the
     * pass card kind.
     */
    public int type; //转账类型

    public String tid; //转账id
    /**
     * The other party's name, used only in the return dialog's title.
     */
    public String  chatName;
    public boolean isOneself;
    public UserWalletVo userWalletVo;


    /**
     * open decides whether a loading dialog accompanies this request, so it is set on the
     * presenter before the request is posted. The same tid goes to either endpoint.
     */
    private void getData(boolean open) {
        presenter.setNeedDialog(open);
        if (type == 0) {
            presenter.postData("api/transfer_accounts/get_transfer_detail.html", new RequestHeaderBuilder().build(), new FormParams().put("tid", tid).build(), TransferDetailVo.class);
        } else {
            presenter.postData("api/blockchain_transfer_accounts/get_transfer_detail.html", new RequestHeaderBuilder().build(), new FormParams().put("tid", tid).build(), TransferDetailVo.class);
        }
    }

    /**
     * The keys here must match those read back in initView.
     */
    public static Intent getIntent(Context activity, int type, String tid, boolean isOneself,String chatName) {
        return new Intent(activity, TransferDetailsActivity.class)
                .putExtra("type", type)
                .putExtra("tid", tid)
                .putExtra("isOneself", isOneself)
                .putExtra("chatName",chatName);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        type = getIntent().getIntExtra("type", 0);
        tid = getIntent().getStringExtra("tid");
        // ivTdType is selected only for a type of exactly 1, so a type of 2 gets the pass card
        // label but an unselected icon.
        tvViewCollectionDetails.setText(getString(type == 0 ? R.string.s_direct_transfer : R.string.s_in_the_pass_card));
        ivTdType.setSelected(type == 1);
        // The field's current value, false, serves as the default when the extra is missing.
        isOneself = getIntent().getBooleanExtra("isOneself", isOneself);
        chatName= getIntent().getStringExtra("chatName");
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_transfer_details;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData(false);
    }

    /**
     * Each optional part is shown only when its server flag equals 1, so 0 or any other value
     * hides it, and the return tip then switches to its other string. The return button shows
     * whenever the transfer's user_id differs from the signed-in user's id, so user_id must be
     * non-null here because equals is called on it.
     */
    private void setData(TransferDetailVo transferDetailVo) {
        //转账状态
        tvTdTitle.setText(transferDetailVo.status);
        //金额
        tvTdPayMoney.setText(DecimalUtils.format(transferDetailVo.amount));
        //钱包入口显示
        llCollectionDetails.setVisibility(transferDetailVo.show_qianbao_link == 1 ? View.VISIBLE : View.GONE);
        //收款按钮显示
        tvTdOk.setVisibility(transferDetailVo.show_confirm_btn == 1 ? View.VISIBLE : View.GONE);
        //退还布局显示
        llTuihuan.setVisibility(transferDetailVo.show_return_tip == 1 ? View.VISIBLE : View.GONE);
        //退还提示文字
        tvTuiHuanDex.setText(getString(transferDetailVo.show_return_tip == 1 ? R.string.s_friend_not_confirmed : R.string.s_friend_not_confirmed_));
        //退还按钮显示
        tvTuihuan.setVisibility(!transferDetailVo.user_id.equals(UserSession.getUserId()) ? View.VISIBLE : View.GONE);
        //交易时间
        tvTransferTime.setText(String.format(getString(R.string.s_transfer_time), transferDetailVo.create_time));
        //其他时间
        if (!TextUtils.isEmpty(transferDetailVo.update_time)) {
            // Visibility is only ever set to VISIBLE here, so a refresh with an empty update_time
            // leaves the row in whatever state and text it already had.
            tvReturnTime.setVisibility(View.VISIBLE);
            // Joins the server's label and time with a full-width colon: label L and time T give
            // "L：T".
            tvReturnTime.setText(String.format("%1$s：%2$s", transferDetailVo.update_time_label, transferDetailVo.update_time));
        }
        //图标
        ivTd.setImageResource(getIcon(transferDetailVo.icon));
    }

    /**
     * 退款弹窗
     */
    private void showTuiHuanDialog() {
        // An anonymous dialog on the prompt layout, centred and sized from 620 scaled units wide
        // to the height of its content.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder mHolder) {
                mHolder.setText(R.id.tv_dialog_title, "是否退还"+chatName+"的转账");
                mHolder.setText(R.id.tv_commit, TransferDetailsActivity.this.getString(R.string.s_refund));
                // One listener serves both buttons. Commit posts the return request for the
                // current type and dismisses at once without waiting; the outcome arrives later in
                // showContentView.
                mHolder.setOnClickListener(view -> {
                    switch (view.getId()) {
                        case R.id.tv_clear:
                            dismiss();
                            break;
                        case R.id.tv_commit:
                            //退款网络请求
                            if (type == 0) {
                                presenter.setNeedDialog(true);
                                presenter.postData("api/transfer_accounts/return_small_change.html", new RequestHeaderBuilder().build(), new FormParams().put("tid", tid).build(), BaseVo.class);
                            } else {
                                presenter.setNeedDialog(true);
                                presenter.postData("api/blockchain_transfer_accounts/return_transfer_accounts.html", new RequestHeaderBuilder().build(), new FormParams().put("tid", tid).build(), BaseVo.class);
                            }
                            dismiss();
                            break;
                    }
                }, R.id.tv_clear, R.id.tv_commit);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, DensityUtil.scaleSize(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt;
            }
        }.show();
    }

    /**
     * Confirm and return both send the tid read from the intent, and their results are handled by
     * URL in showContentView.
     */
    @OnClick({R.id.tv_tuihuan, R.id.ll_collection_details, R.id.tv_td_ok})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_tuihuan:
                showTuiHuanDialog();
                break;
            case R.id.ll_collection_details:
                if (type == 0) {
                    startActivity(ChangeDetailsActivity.getIntent(mActivity));
                } else {
                    // The first tap fetches the wallet with a dialog. The response both caches it
                    // and opens the pass card screen, so later taps open the screen directly.
                    if (userWalletVo == null) {
                        getWallet(true);
                    } else {
                        startActivity(PassCardActivity.getIntent(mActivity, userWalletVo.wallet_unit));
                    }
                }
                break;
            case R.id.tv_td_ok:
                if (type == 0) {
                    presenter.setNeedDialog(true);
                    presenter.postData("api/transfer_accounts/confirm_small_change.html", new RequestHeaderBuilder().build(), new FormParams().put("tid", tid).build(), BaseVo.class);
                } else {
                    presenter.setNeedDialog(true);
                    presenter.postData("api/blockchain_transfer_accounts/confirm_transfer_accounts.html", new RequestHeaderBuilder().build(), new FormParams().put("tid", tid).build(), BaseVo.class);
                }
                break;
        }

    }


    @Override
    public void showContentView(String url, BaseVo object) {
        super.showContentView(url, object);
        // Both detail endpoints fill the same views. The plain path cannot match the blockchain
        // URL, because there "api/" is followed by "blockchain_", so each response takes exactly
        // one branch.
        if (url.contains("api/transfer_accounts/get_transfer_detail.html")) {
            TransferDetailVo transferDetailVo = (TransferDetailVo) object;
            setData(transferDetailVo);
        } else if (url.contains("api/blockchain_transfer_accounts/get_transfer_detail.html")) {
            TransferDetailVo transferDetailVo = (TransferDetailVo) object;
            setData(transferDetailVo);
        } else if (url.contains("api/transfer_accounts/confirm_small_change.html")) {
            // After a confirm or return, the detail is reloaded with the dialog shown, so the
            // status, buttons and icon update from the server.
            showToast("收款成功");
            getData(true);
        } else if (url.contains("api/blockchain_transfer_accounts/confirm_transfer_accounts.html")) {
            showToast("收款成功");
            getData(true);
        } else if (url.contains("api/transfer_accounts/return_small_change.html")) {
            showToast("退还成功");
            getData(true);
        } else if (url.contains("api/blockchain_transfer_accounts/return_transfer_accounts.html")) {
            showToast("退还成功");
            getData(true);
        }   else if (url.contains("api/blockchain/bc_getuser_wallet")) {
            userWalletVo=(UserWalletVo) object;
            startActivity(PassCardActivity.getIntent(mActivity,userWalletVo.wallet_unit));
        }
    }

    /**
     * 0 待接收，2 已退还，其他 已接收
     */

    private int getIcon(int redEnvelopeState) {
        // Putting default beside case 1 means a value such as 5 also gets the success icon. The
        // order of the case labels does not change which branch a value picks.
        switch (redEnvelopeState) {
            case 0:
                return R.mipmap.icon_waiting_msg;
            case 1:
            default:
                return R.mipmap.icon_success_msg;
            case 2:
                return R.mipmap.icon_refund;
        }
    }
    /**
     * Same request as the red envelope screen's wallet lookup, with the dialog flag set first.
     */
    private void getWallet(boolean open) {
        presenter.setNeedDialog(open);
        presenter.postData("api/blockchain/bc_getuser_wallet",new RequestHeaderBuilder().build(),new FormParams().build(), UserWalletVo.class);
    }
}
