/*
 * Lets the user choose a payment method for an amount passed in the launching intent, then submits
 * the payment. On load it fetches the method list for the scenario. The save button either creates
 * a virtual recharge order first or goes straight to setPayType. That method shows a prompt to set
 * a password, the six-digit password dialog or the card selector, or submits at once for Alipay
 * and WeChat. Every submission posts to pay_order, and showContentView sorts the responses by URL
 * and by response class. Fields such as payType, thisSelectedBankCard, bankCardListVo, mPassword
 * and batchcode carry state between dialogs, network callbacks and activity results.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.PayTypeAdapterV2;
import com.quavelio.quavelio.module.me.vo.AliPayVo;
import com.quavelio.quavelio.module.me.vo.AuthResult;
import com.quavelio.quavelio.module.me.vo.BankCardListVo;
import com.quavelio.quavelio.module.me.vo.PayResult;
import com.quavelio.quavelio.module.me.vo.PayTypeVoV2;
import com.quavelio.quavelio.module.me.vo.VirtualRechargeOrderVo;
import com.quavelio.quavelio.module.me.vo.WeiChatPayVo;

import java.util.Map;

import app.config.common.event.pay.PayEvent;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.common.util.DecimalUtils;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * description：充值和支付场景
 */
public class PayTypeActivityV2 extends WrapperStatusActivity<CommonPresenter> {

    /**
     * Message.what codes that the Alipay worker thread sends to mHandler.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    public PayTypeAdapterV2 adapter;

    //充值金额
    public double rechargeMoney;

    public static final String SMALL_CHANGE = "smallchange";
    public static final String JOIN_PAY = "joinpay";
    public static final String ALI_PAY = "alipay";
    public static final String WEI_PAY = "weipay";

    /**
     * Copied from the adapter in setPayType. It is read later by initiatePayment and onError, so
     * it holds the method that was chosen when the payment started.
     */
    public String payType;
    /**
     * Cached card list. Null means it has not been loaded yet, or was dropped after a result code
     * 1 so that it is fetched again.
     */
    public BankCardListVo bankCardListVo;
    public String smid;
    /**
     * Filled only from the create_virtual_recharge_order response. It is then sent with every
     * pay_order request.
     */
    public String batchcode;


    public EditText etPassword;
    /**
     * Updated on each keystroke in the password dialog. It is sent as pay_pass only for
     * SMALL_CHANGE and JOIN_PAY.
     */
    public String mPassword;
    // 点击场景
    public int scenarioId;
    // 提交支付时的 scene，为 scenarioId + 1
    public int scenarioType;
    //银行卡信息
    public BankCardListVo.DataBean thisSelectedBankCard;

    //充值场景
    public static final int PAY_SCENARIO_SMALL_CHANGE = 0;
    //刷新有效性
    public static final int PAY_SCENARIO_AUTH = 1;
    //虚拟币充值
    public static final int PAY_SCENARIO_VIRTUAL_CURRENCY = 2;

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_method_payment));

        // A missing extra gives 0, and a missing scenario gives -1.
        rechargeMoney = getIntent().getDoubleExtra("rechargeMoney", 0);
        scenarioId = getIntent().getIntExtra("scenario", -1);
        smid = getIntent().getStringExtra("smid");
        // For example, scenario 2 gives scenarioType 3. onViewClicked uses that value to pick the
        // virtual recharge path.
        scenarioType = scenarioId + 1;
        tvPayMoney.setText(DecimalUtils.format(rechargeMoney));

        adapter = new PayTypeAdapterV2();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        // A tap on a method row moves the selection and puts that method's name on the save
        // button.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PayTypeActivityV2.this.adapter.setSelected(position);
                tvSave.setText(PayTypeActivityV2.this.adapter.getItem(position).name);
            }
        });

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    /**
     * This overload sets no smid, so smid stays null in initView.
     */
    public static Intent getIntent(Context context, double rechargeMoney, int scenario) {
        Intent intent = new Intent(context, PayTypeActivityV2.class);
        intent.putExtra("rechargeMoney", rechargeMoney);
        intent.putExtra("scenario", scenario);
        return intent;
    }


    public static Intent getIntent(Context context, double rechargeMoney, String smid, int scenario) {
        Intent intent = new Intent(context, PayTypeActivityV2.class);
        intent.putExtra("rechargeMoney", rechargeMoney);
        intent.putExtra("smid", smid);
        intent.putExtra("scenario", scenario);
        return intent;
    }


    /**
     * Created when the activity is constructed, so it runs on that thread's looper. It carries the
     * blocking Alipay result from the worker thread back to that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // In the auth scenario a successful payment sets the "rotation" flag in
                        // MMKV instead of showing a toast. Both cases then finish with result 1.
                        if (scenarioId == PAY_SCENARIO_AUTH) {
                            WrapperApplication.getMMKV().encode("rotation", true);
                        } else {
                            showToast("支付成功");
                        }

                        setResult(1);
                        finish();
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                // Neither outcome of this branch changes any state or the UI.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    } else {
                        // 其他状态值则为授权失败
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 显示零钱不足去充值提示
     */
    private void showSmallChangeDialog() {
        // Shown from onError when a SMALL_CHANGE payment fails with the insufficient-balance
        // message. The recharge button starts RechargeActivity with request code 1.
        new BaseDialog(mActivity) {

            @Override
            public void help(DialogViewHolder helper) {
                helper.setText(R.id.tv_payment_password_error, "零钱余额不足，是否前往充值");
                helper.setText(R.id.tv_forget_passwords, "取消");
                helper.setText(R.id.tv_retry, "去充值");
                helper.setOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                            case R.id.tv_retry:
                                startActivityForResult(RechargeActivity.getIntent(mActivity), 1);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, DensityUtil.widthPx(620), DensityUtil.heightPx(290), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        }.show();
    }


    //顯示用戶沒有支付密碼
    private void showNotSetPwd() {
        // Shown from setPayType when user info reports was_set_payment_pwd == 0. It opens
        // InputVerificationCodeActivity without waiting for a result.
        new BaseDialog(mActivity) {

            @Override
            public void help(DialogViewHolder helper) {
                helper.setText(R.id.tv_payment_password_error, "请设置支付密码");
                helper.setText(R.id.tv_forget_passwords, getString(R.string.cancel));
                helper.setText(R.id.tv_retry, "前往设置");
                helper.setOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                            case R.id.tv_retry:
                                startActivity(InputVerificationCodeActivity.getIntent(mActivity, 0));
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.widthPx(620), DensityUtil.heightPx(320), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        }.show();
    }

    /**
     * Package-private so that SelectedBankCardDialog can use it as its empty view. It inflates
     * view_null and does no binding.
     */
    final View getEmptyView(RecyclerView mRecyclerView) {
        return getHelperView(mRecyclerView, R.layout.view_null, new ViewHelper() {
            @Override
            public void help(DialogViewHolder helper) {

            }
        });
    }


    /**
     * The dialog reads bankCardListVo while it builds itself. If the list is null or empty it
     * shows the empty view instead of card rows.
     */
    private void showSelectedBankCard() {
        SelectedBankCardDialog selectedBankCardDialog = new SelectedBankCardDialog(this, mActivity);
        selectedBankCardDialog.show();
    }


    private void getData() {
        presenter.setNeedDialog(false);
        // The list request sends scenarioId. The payment request sends scenarioType, one higher:
        // scenario 1 lists with scene 1 and pays with scene 2.
        presenter.postData("api/paymentv2/get_payment_list.html", new RequestHeaderBuilder().build(),
                new FormParams().put("scene", scenarioId).build(), PayTypeVoV2.class);
    }

    private void createVirtualRechargeOrder() {
        presenter.setNeedDialog(true);
        // The response is handled in showContentView. It stores batchcode and then calls
        // setPayType.
        presenter.postData("api/orders_v2/create_virtual_recharge_order.html", new RequestHeaderBuilder().build(),
                new FormParams().put("smid", smid).build(), VirtualRechargeOrderVo.class);
    }


    private void getBankCardList() {
        // Called whenever no cached list or card is available. The response always ends in
        // showSelectedBankCard.
        presenter.postData("api/user_bankcard/get_user_bankcard_list", new RequestHeaderBuilder().build(),
                new FormParams().build(), BankCardListVo.class);
    }


    /**
     * 购钱支付输入支付密码弹窗
     */
    final void showInputPwdDialog(BankCardListVo.DataBean dataBean) {
        // Called with a card from the card selector or from setPayType, and with null for the
        // small change path. The payment is sent when the sixth digit is typed.
        new BaseDialog(mActivity) {
            @SuppressLint("SetTextI18n")
            @Override
            public void help(DialogViewHolder helper) {
                helper.setText(R.id.tv_recharge_amount, DecimalUtils.format(rechargeMoney));
                TextView accountName = helper.findView(R.id.tv_account);
                accountName.setText("");
                if (dataBean != null) {
                    // 选择银行卡
                    helper.setVisible(R.id.iv_account);
                    ImageLoadUtil.load(mActivity, helper.findView(R.id.iv_account), dataBean.icon);
                    // Shows the bank name with the last four characters of the card number. For
                    // example, a number ending in 6789 gives "name(6789)".
                    accountName.setText(String.format("%1$s(%2$s)", dataBean.bank_name, dataBean.bank_card_no.substring(dataBean.bank_card_no.length() - 4)));
                } else {
                    // 切换了其它支付
                    ImageLoadUtil.load(mActivity, helper.findView(R.id.iv_account), adapter.getIcon());
                    // With no card, the row shows the icon and name of the method currently
                    // selected in the adapter.
                    helper.setVisible(R.id.iv_account);
                    accountName.setText(adapter.getPayName());
                }
                //支付密码输入框
                final ImageView[] imgs = new ImageView[]{helper.findView(R.id.img01),
                        helper.findView(R.id.img02),
                        helper.findView(R.id.img03),
                        helper.findView(R.id.img04),
                        helper.findView(R.id.img05),
                        helper.findView(R.id.img06)};
                etPassword = helper.findView(R.id.etPassword);
                // Because onCreateActionMode returns false, no selection action mode starts. This
                // blocks copy and paste in the password field.
                etPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                        return false;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode actionMode) {

                    }
                });
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                // Focus is requested here, and the keyboard is forced open in the dialog's show
                // listener.
                etPassword.requestFocus();
                etPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        mPassword = editable.toString();
                        // The payment fires only when the length is exactly six. Shorter input
                        // just updates the dots.
                        if (editable.length() == 6) {
                            if (adapter.payType().equals(JOIN_PAY) && thisSelectedBankCard == null) {
                                showToast("请选择银行卡");
                                // Clearing the text calls this watcher again with an empty value.
                                // That second call hides all six dots.
                                editable.delete(0,6);
                                return;
                            } else {
                                // mPassword already holds the six digits at this point, so
                                // initiatePayment sends them.
                                initiatePayment();
                                dismiss();
                            }
                        }
                        // Each typed character shows one dot. With 3 characters, dots 0 to 2 are
                        // visible and dots 3 to 5 are hidden.
                        for (int i = 0; i < imgs.length; i++) {
                            if (i < editable.length()) {
                                imgs[i].setVisibility(View.VISIBLE);
                            } else {
                                imgs[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                helper.setOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ll_sel_account:
                                // If the card list is not loaded yet, it is fetched and the
                                // selector opens in showContentView. The password dialog is closed
                                // on both paths.
                                if (bankCardListVo == null) {
                                    getBankCardList();
                                } else {
                                    showSelectedBankCard();
                                }
                                dismiss();
                                break;
                            case R.id.iv_close:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.ll_sel_account, R.id.iv_close);

            }

            @Override
            public void setDialogParams(Dialog dialog) {
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(DensityUtil.widthPx(620), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // The keyboard is forced open when the dialog shows. It is hidden on dismiss using
                // the activity's decor view token.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) PayTypeActivityV2.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) PayTypeActivityV2.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(PayTypeActivityV2.this.getWindow().getDecorView().getWindowToken(), 0); // 强制隐藏键盘
                    }
                });
            }


            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v2;
            }
        }.show();
    }


    @Override
    public void onError(ApiError error) {
        super.onError(error);
        if (error != null && !TextUtils.isEmpty(error.getUrl())) {
            // pay_order errors other than 30005 show the recharge prompt or a toast. 30005 falls
            // to the next branch.
            if (error.getUrl().contains("api/paymentv2/pay_order.html") && error.errorCode != 30005) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    // The recharge prompt appears only when the method is SMALL_CHANGE and the
                    // message matches exactly. Any other message becomes a toast.
                    if (adapter.payType().equals(SMALL_CHANGE) && error.getMessage().equals("账户零钱不足")) {
                        //顯示充值
                        showSmallChangeDialog();
                    } else {
                        // In the auth scenario, pay_order errors are not shown as a toast.
                        if (scenarioId != PAY_SCENARIO_AUTH) {
                            showToast(error.getMessage());
                        }
                    }
                }
            } else if (error.getUrl().contains("api/paymentv2/pay_order.html")) {
                // Only code 30005 on a card payment shows the pending dialog. Other pay_order
                // errors are handled in the branch above.
                if (error.errorCode == 30005) {
                    if (payType.equals(JOIN_PAY)) {
                        showDelayedAccountDialog();
                    }
                }
            }
        }
    }


    /**
     * 服务器处理中显示异常
     */
    private void showDelayedAccountDialog() {
        // A one-button notice. Its only action is to dismiss it.
        new BaseDialog(mActivity) {

            @Override
            public void help(DialogViewHolder helper) {
                helper.setText(R.id.tv_prompt_title, "支付成功");
                helper.setText(R.id.tv_prompt_content, "服务器处理中！请稍后手动刷新");
                helper.setOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.widthPx(620), DensityUtil.heightPx(320), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v3;
            }
        }.show();

    }

    //发起支付
    public void setPayType() {
        // The chosen method is stored here so that later steps use the same value.
        payType = adapter.payType();
        switch (payType) {
            case SMALL_CHANGE:
                UserInfoVo info = WrapperApplication.getUserInfo();
                // A null user info skips the password-setup prompt and opens the password dialog.
                if (info != null && info.was_set_payment_pwd == 0) {
                    showNotSetPwd();
                } else {
                    showInputPwdDialog(null);
                }
                break;
            case JOIN_PAY:
                // 判断用户的支付密码是否存在
                UserInfoVo info1 = WrapperApplication.getUserInfo();
                if (info1 != null && info1.was_set_payment_pwd == 0) {
                    showNotSetPwd();
                } else {
                    // With no card chosen, the card list is fetched. Picking a card then opens the
                    // password dialog through BankCardSelectRunnable.
                    if (thisSelectedBankCard == null) {
                        getBankCardList();
                    } else {
                        showInputPwdDialog(thisSelectedBankCard);
                    }
                }
                break;
            // Alipay and WeChat need no password and submit at once. A pay type not among the four
            // constants does nothing.
            case ALI_PAY:
            case WEI_PAY:
                initiatePayment();
                break;
        }
    }


    /**
     * 支付后回调
     */
    @Subscribe
    public void onPayEvent(PayEvent payEvent) {
        // Only resultCode 0 closes the screen, with result 1. Other codes leave it open.
        if (payEvent.resultCode == 0) {
            setResult(1);
            finish();
        }
    }


    //提交支付
    private void initiatePayment() {
        // The fields in this block are sent for every method. Account and password are added below
        // only for SMALL_CHANGE and JOIN_PAY.
        FormParams formParams = new FormParams();
        formParams.putString("batchcode", batchcode);
        formParams.put("money", rechargeMoney);
        formParams.put("scene", scenarioType);
        formParams.put("pay_type", payType);

        if (payType.equals(SMALL_CHANGE)) {
            formParams.put("pay_account", SMALL_CHANGE);
            formParams.put("pay_pass", mPassword);
        } else if (payType.equals(JOIN_PAY)) {
            formParams.put("pay_account", thisSelectedBankCard.bank_card_no);
            formParams.put("pay_pass", mPassword);
        }

        presenter.setNeedDialog(true);

        // Every case posts to the same URL. The response class differs so that showContentView can
        // tell the results apart: BaseVo, AliPayVo or WeiChatPayVo.
        switch (payType) {
            case SMALL_CHANGE:
                // 零钱支付
                presenter.postData("api/paymentv2/pay_order.html", new RequestHeaderBuilder().build(), formParams.build(), BaseVo.class);

                break;
            case JOIN_PAY:
                // 汇聚支付
                presenter.postData("api/paymentv2/pay_order.html", new RequestHeaderBuilder().build(), formParams.build(), BaseVo.class);

                break;
            case ALI_PAY:
                // 支付宝支付
                presenter.postData("api/paymentv2/pay_order.html", new RequestHeaderBuilder().build(), formParams.build(), AliPayVo.class);

                break;
            case WEI_PAY:
                presenter.postData("api/paymentv2/pay_order.html", new RequestHeaderBuilder().build(), formParams.build(), WeiChatPayVo.class);

                break;
        }


    }


    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // scenarioType 3 matches scenarioId 2, which is PAY_SCENARIO_VIRTUAL_CURRENCY. That path
        // needs an order batchcode before paying.
        if (scenarioType == 3) {
            createVirtualRechargeOrder();
        } else {
            setPayType();
        }
    }


    @Override
    public void showContentView(String url, BaseVo baseVo) {
        super.showContentView(url, baseVo);
        // Responses are matched by URL first and then by class. The AliPayVo and WeiChatPayVo
        // checks come before the pay_order URL check, so only BaseVo pay results reach the last
        // branch.
        if (url.contains("api/paymentv2/get_payment_list.html")) {
            PayTypeVoV2 payTypeVoV2 = (PayTypeVoV2) baseVo;
            adapter.setNewInstance(payTypeVoV2.data);
            // An empty list leaves the save button text unchanged and selects nothing.
            if (adapter.getData().size() != 0) {
                adapter.setSelected(0);
                tvSave.setText(adapter.getItem(0).name);
            }
        } else if (url.contains("api/orders_v2/create_virtual_recharge_order.html")) {//创建虚拟币充值订单
            VirtualRechargeOrderVo virtualRechargeOrderVo = (VirtualRechargeOrderVo) baseVo;
            batchcode = virtualRechargeOrderVo.batchcode;
            setPayType();
        } else if (url.contains("api/user_bankcard/get_user_bankcard_list")) {//銀行卡列表
            // The list is cached so that later taps on the account row open the selector without
            // another request.
            bankCardListVo = (BankCardListVo) baseVo;
            showSelectedBankCard();
        } else if (baseVo instanceof AliPayVo) {
            final AliPayVo aliPayVo = (AliPayVo) baseVo;
            String pre_pay_data = aliPayVo.pre_pay_data;
            final Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(mActivity);
                // payV2 blocks until Alipay returns, so it runs on its own thread. The result map
                // is passed to mHandler.
                Map<String, String> result = alipay.payV2(aliPayVo.pre_pay_data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            // 在子线程中调起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (baseVo instanceof WeiChatPayVo) {
            WeiChatPayVo weiChatPayVo = (WeiChatPayVo) baseVo;
            WeiChatPayVo.PrePayDataDTO preWXPayDataVo = weiChatPayVo.pre_pay_data;
            // The app is registered with the appid from the server response before the PayReq,
            // built from the same response, is sent.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, preWXPayDataVo.appid, false);
            // 将该app注册到微信
            msgApi.registerApp(preWXPayDataVo.appid);
            PayReq request = new PayReq();
            request.appId = preWXPayDataVo.appid;
            request.partnerId = preWXPayDataVo.partnerid;
            request.prepayId = preWXPayDataVo.prepayid;
            request.packageValue = preWXPayDataVo.packagex;
            request.nonceStr = preWXPayDataVo.noncestr;
            request.timeStamp = preWXPayDataVo.timestamp;
            request.sign = preWXPayDataVo.sign;
            msgApi.sendReq(request);
        } else if (url.contains("api/paymentv2/pay_order.html")) {
            // In the auth scenario, a successful payment opens RealPaySuccessActivity with request
            // code 21 instead of closing.
            if (scenarioId == PAY_SCENARIO_AUTH) {
                startActivityForResult(RealPaySuccessActivity.getIntent(mActivity), 21);
            } else {
                setResult(1);
                finish();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from any started activity drops the cached card list and fetches it again,
        // which reopens the card selector.
        if (resultCode == 1) {
            bankCardListVo = null;
            getBankCardList();
        } else if (resultCode == 21) { // 实人认证充值成功
            setResult(1);
            finish();
        }
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_pay_type;
    }
}
