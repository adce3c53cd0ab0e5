/*
 * Lets the user pick a payment method for a fixed amount and carries the payment through to an
 * activity result. On load it posts for the method list. Every server reply arrives in
 * showContentView, which dispatches on the request URL to the next step: bank-card list, password
 * dialog, order creation, submission, status check, or handing prepared order data to the Alipay
 * PayTask on a worker thread whose result comes back through mHandler. Dialogs for password entry
 * and card choice write shared fields (mPassword, thisSelectedBankCard, bankCardListVo) that later
 * requests read. Successful paths call setResult and finish.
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
import androidx.collection.ArrayMap;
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
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.BindAccountAdapter;
import com.quavelio.quavelio.module.me.adapter.PayTypeAdapter;
import com.quavelio.quavelio.module.me.vo.AuthResult;
import com.quavelio.quavelio.module.me.vo.BankCardListVo;
import com.quavelio.quavelio.module.me.vo.CreateOrderVo;
import com.quavelio.quavelio.module.me.vo.PayMentListVo;
import com.quavelio.quavelio.module.me.vo.PayResult;
import com.quavelio.quavelio.module.me.vo.PaySubmitV2;
import com.quavelio.quavelio.module.me.vo.PaySubmitVo;
import com.quavelio.quavelio.module.me.vo.UserAuthOrderVo;

import java.io.Serializable;
import java.util.Map;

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

/***
 * 选择支付方式
 *
 */
public class PayTypeActivity extends WrapperStatusActivity<CommonPresenter> {
    /**
     * Bound by ButterKnife from activity_pay_type, so these views are usable only after the base
     * class has bound the layout, before initView runs.
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    /**
     * Button that starts the payment (see onViewClicked); its text is also overwritten with the
     * name of the selected payment method.
     */
    @BindView(R.id.tv_save)
    public TextView tvSave;

    /**
     * 支付场景，见 TYPE_OTHER、TYPE_REAL、TYPE_LIVE_RECHARGE
     */
    public int type;
    /**
     * 充值金额
     */
    public double rechargeMoney;
    /**
     * Holds the payment-method list and the current selection; payType(), getIcon() and
     * getPayName() all describe the selected row, and every request builder reads pay_type from
     * it.
     */
    public PayTypeAdapter adapter;
    /**
     * Replaced each time a password dialog is built, so it always refers to the most recently
     * shown dialog's input.
     */
    public EditText etPassword;
    /**
     * Cached card list; null means it has not been fetched yet. onActivityResult resets it to null
     * so the next selection refetches after a card may have been added.
     */
    public BankCardListVo bankCardListVo;
    /**
     * Stays null until a card is picked in SelectedBankCardDialog. Bank-card payment cannot
     * proceed without it, and pay and payV2 read its number when the type is JOIN_PAY.
     */
    public BankCardListVo.DataBean thisSelectedBankCard;
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_REAL = 2;
    /**
     * mPassword is copied from the password field on every edit and sent by the submit requests;
     * smid comes from the launching Intent and is sent only when creating a live-recharge order.
     */
    public String mPassword, smid;
    public static final int TYPE_LIVE_RECHARGE = 3;
    /**
     * Pay-type keys compared against adapter.payType() to pick the flow in onViewClicked,
     * createOrderNo, onError and the response handlers.
     */
    public static final String SMALL_CHANGE = "smallchange";
    public static final String JOIN_PAY = "joinpay";
    public static final String ALI_PAY = "alipay";
    public static final String WEI_PAY = "weipay";

    /**
     * Values for Message.what, telling mHandler whether msg.obj carries a payment result or an
     * authorization result map.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;

    /**
     * Maps the activity's type to the server's scene code: 1 gives 0, 2 gives 1, 3 gives 2, and
     * any other value keeps 0. Small change is requested only for live recharge, so type 3 sends
     * show_small_change=1 and scene=2. The reply is handled in showContentView.
     */
    private void getData() {
        int scene = 0;
        switch (type) {
            case 1:
                scene = 0;
                break;
            case 2:
                scene = 1;
                break;
            case 3:
                scene = 2;
                break;
        }
        presenter.postData("api/payment/get_payment_list.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("show_small_change", type == 3 ? 1 : 0)
                        .put("scene", scene)
                        .build(),
                PayMentListVo.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_method_payment));
        rechargeMoney = getIntent().getDoubleExtra("rechargeMoney", 0);
        type = getIntent().getIntExtra("type", 1);
        smid = getIntent().getStringExtra("smid");
        tvPayMoney.setText(DecimalUtils.format(rechargeMoney));
        adapter = new PayTypeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // The lambda parameter named adapter shadows the field, so the field is reached through
        // PayTypeActivity.this. A tap moves the selection and shows the chosen method's name on
        // the pay button.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PayTypeActivity.this.adapter.setSelected(position);
            tvSave.setText(PayTypeActivity.this.adapter.getItem(position).name);
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Only the method list is fetched up front; the bank-card list is fetched later, on
        // demand.
        getData();
    }

    /***
     *
     * @param context
     * @param rechargeMoney 充值金额
     * @param type 支付场景，见 TYPE_OTHER、TYPE_REAL、TYPE_LIVE_RECHARGE
     * @return
     */
    public static Intent getIntent(Context context, double rechargeMoney, int type) {
        return new Intent(context, PayTypeActivity.class).
                putExtra("rechargeMoney", rechargeMoney).
                putExtra("type", type);
    }

    /**
     * Same as the overload above, plus the smid extra that createOrderNo sends when type is
     * TYPE_LIVE_RECHARGE.
     */
    public static Intent getIntent(Context context, double rechargeMoney, String smid, int type) {
        return new Intent(context, PayTypeActivity.class).
                putExtra("rechargeMoney", rechargeMoney).
                putExtra("type", type).putExtra("smid", smid);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_pay_type;
    }


    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The same flag is used for both the pay_submit_v2 order and the
                // create_user_auth_order order, so both share this success path.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (type == TYPE_REAL) {
                            WrapperApplication.getMMKV().encode("rotation", true);
                        } else {
                            showToast("支付成功");
                        }
                        setResult(1);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                    break;
                }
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

        ;
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field makes the worker threads' null check drop any result that arrives
        // after the activity is gone.
        if (mHandler != null) mHandler = null;
    }


    @Override
    public void onError(ApiError error) {
        super.onError(error);
        if (error != null && !TextUtils.isEmpty(error.getRequestUrl())) {
            if (error.getRequestUrl().contains("api/payment/pay_submit")) {
                if (!TextUtils.isEmpty(error.getErrorMessage())) {
                    // The "insufficient small change" message must match exactly, and the selected
                    // type must be small change, to offer a recharge. Any other message is
                    // toasted, except in TYPE_REAL, where it is not shown.
                    if (adapter.payType().equals(SMALL_CHANGE) && error.getErrorMessage().equals("账户零钱不足")) {
                        showSmallChangeDialog();
                    } else {
                        if (type != TYPE_REAL){
                            showToast(error.getErrorMessage());
                        }
                    }
                }
            }
            // Error code 30005 on the v2 submit gets the "payment succeeded, still processing"
            // prompt rather than a plain error.
            if (error.getRequestUrl().contains("api/payment/pay_submit_v2.html") && error.code == 30005) {
                showDelayedAccountDialog();
            }
        }
    }

    @Override
    public void showContentView(String httpAction, BaseVo baseVo) {
        super.showContentView(httpAction, baseVo);
        if (httpAction.contains("api/payment/get_payment_list.html")) {
            setData((PayMentListVo) baseVo);
        } else if (httpAction.contains("api/user_bankcard/get_user_bankcard_list")) {
            bankCardListVo = (BankCardListVo) baseVo;
            showSelectedBankCard();
        } else if (httpAction.contains("api/payment/pay_submit") && baseVo instanceof PaySubmitVo) {
            PaySubmitVo vo = (PaySubmitVo) baseVo;
            // For TYPE_REAL a success from submit is not final: a status query follows, and its
            // reply (next branch) finishes with code 21. Other types finish at once with code 1.
            if (type == TYPE_REAL) {
                presenter.setNeedDialog(true);
                presenter.postData("api/payment/get_pay_status",
                        new RequestHeaderBuilder().build(),
                        new FormParams().put("batchcode", vo.batchcode).build(),
                        BaseVo.class);
            } else {
                setResult(1);
                finish();
            }
        } else if (httpAction.contains("api/payment/get_pay_status")) {
            // Result 21 from here, unlike the 1 used elsewhere, with the same "rotation" flag that
            // the Alipay success path sets for TYPE_REAL.
            setResult(21);
            WrapperApplication.getMMKV().encode("rotation", true);
            finish();
        } else if (httpAction.contains("api/virtual_currency/create_order.html")) {
            // The order created for a live recharge is paid straight away through pay(), which
            // posts pay_submit_v2.
            pay((CreateOrderVo) baseVo);
        } else if (httpAction.contains("api/payment/pay_submit_v2.html")) {
            PaySubmitV2 paySubmit = (PaySubmitV2) baseVo;
            // PayTask.payV2 blocks while the Alipay flow runs, so it is called on a new thread,
            // and its result map is passed back to mHandler as an SDK_PAY_FLAG message.
            if (adapter.payType().equals(ALI_PAY)) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(paySubmit.pre_pay_data, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // Reading the field once into a local means the null check and the send
                        // use the same reference, even if onDestroy clears the field in between.
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (httpAction.contains("api/payment/pay_submit")) {
                if (type == TYPE_REAL) {
                    startActivityForResult(RealPaySuccessActivity.getIntent(mActivity), 21);
                } else {
                    setResult(1);
                    finish();
                }
            }
        } else if (httpAction.contains("api/payment/create_user_auth_order.html")) {
            UserAuthOrderVo authOrder = (UserAuthOrderVo) baseVo;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(authOrder.pre_pay_data, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Loads the returned methods into the adapter. If there are any, the pay button shows the
     * currently selected one; an empty list opens the no-method prompt instead. data must not be
     * null here.
     */
    private void setData(PayMentListVo listVo) {
        adapter.setNewInstance(adapter.setLists(listVo.data));
        if (listVo.data.size() != 0) {
            tvSave.setText(adapter.getItem(adapter.getSelectedPosition()).name);
        } else {
            showNoPayTypeDialog();
        }
    }


    /**
     * Inner class, so it reads the activity's bankCardListVo directly while also keeping an
     * explicit activity reference for its listeners. It lists the cached cards and offers adding a
     * new one.
     */
    class SelectedBankCardDialog extends BaseDialog {
        PayTypeActivity activity;

        SelectedBankCardDialog(PayTypeActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void help(DialogViewHolder holder) {
            RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
            BindAccountAdapter adapter = new BindAccountAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity.mActivity));
            mRecyclerView.setAdapter(adapter);
            holder.setText(R.id.tv_new_card_pay, activity.getString(R.string.s_new_pay_card));
            // Without cached cards, the adapter keeps its empty state and the empty view set below
            // is shown.
            if (bankCardListVo != null && bankCardListVo.data.size() != 0) {
                adapter.setNewInstance(bankCardListVo.data);
            }
            adapter.setEmptyView(getEmptyView(mRecyclerView));
            adapter.setOnItemClickListener(new BankCardItemClickListener(this, adapter));
            holder.setOnClickListener(new NewCardClickListener(this), R.id.ll_new_card_pay, R.id.iv_close);
        }

        @Override
        public void setDialogParams(Dialog dialog) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Fixed size scaled by DensityUtil from a 620 by 650 design, centred, with a
            // transparent background so the layout's own shape shows.
            window.setLayout(DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(650));
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.dialog_selected_bank_card;
        }

        class BankCardItemClickListener implements OnItemClickListener {

            private final BindAccountAdapter adapter;
            private final SelectedBankCardDialog dialog;

            BankCardItemClickListener(SelectedBankCardDialog dialog, BindAccountAdapter adapter) {
                this.dialog = dialog;
                this.adapter = adapter;
            }

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection is posted to run 200 ms later, after this dialog's dismissal
                // below, so the password dialog opens once this one has gone. The adapter
                // parameter here is not used; the task reads the listener's own
                // BindAccountAdapter.
                new Handler().postDelayed(new SelectBankCardTask(this, position), 200);
                dialog.dismiss();
            }

            class SelectBankCardTask implements Runnable {
                private final BankCardItemClickListener listener;
                private final int position;

                SelectBankCardTask(BankCardItemClickListener listener, int position) {
                    this.listener = listener;
                    this.position = position;
                }

                @Override
                public void run() {
                    // Marks the row, stores the card on the activity (which unlocks bank-card
                    // payment), and opens the password dialog for that card.
                    listener.adapter.setSelectedPosition(position);
                    listener.dialog.activity.thisSelectedBankCard =
                            listener.adapter.getItem(position);
                    listener.dialog.activity.showInputPwdDialog(listener.dialog.activity.thisSelectedBankCard);
                }
            }
        }

        class NewCardClickListener implements View.OnClickListener {
            private final SelectedBankCardDialog dialog;

            NewCardClickListener(SelectedBankCardDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_new_card_pay:
                        // Request code 1. onActivityResult branches on the result code, not the
                        // request code, and a result of 1 clears and refetches the card list.
                        activity.startActivityForResult(BillingBankCardActivity.getIntent(activity.mActivity), 1);
                        dialog.dismiss();
                        break;
                    case R.id.iv_close:
                        dialog.dismiss();
                        break;
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            bankCardListVo = null;
            getBankCardList();
        } else if (resultCode == 21) {
            setResult(1);
            finish();
        }
    }

    /**
     * The reply lands in showContentView, which caches it and opens SelectedBankCardDialog, so
     * every call here ends in showing that dialog.
     */
    private void getBankCardList() {
        presenter.postData("api/user_bankcard/get_user_bankcard_list",
                new RequestHeaderBuilder().build(),
                new FormParams().build(),
                BankCardListVo.class);
    }

    /**
     * Shows a six-digit password dialog for the amount. With a card, it shows the bank name and
     * the last four digits (e.g. "12345678" gives "5678"), so bank_card_no needs at least four
     * characters. With null, it shows the selected method's icon and name from the adapter.
     */
    final void showInputPwdDialog(BankCardListVo.DataBean bankCard) {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_recharge_amount, DecimalUtils.format(rechargeMoney));
                TextView tvAccount = holder.getView(R.id.tv_account);
                tvAccount.setText("");
                if (bankCard != null) {
                    holder.setVisible(R.id.iv_account);
                    ImageLoadUtil.load(mActivity, holder.getView(R.id.iv_account), bankCard.icon);
                    tvAccount.setText(String.format("%1$s(%2$s)",
                            bankCard.bank_name, bankCard.bank_card_no.substring(bankCard.bank_card_no.length() - 4)));
                } else {
                    ImageLoadUtil.load(mActivity, holder.getView(R.id.iv_account), adapter.getIcon());
                    holder.setVisible(R.id.iv_account);
                    tvAccount.setText(adapter.getPayName());
                }
                ImageView img01 = holder.getView(R.id.img01),
                        img02 = holder.getView(R.id.img02),
                        img03 = holder.getView(R.id.img03),
                        img04 = holder.getView(R.id.img04),
                        img05 = holder.getView(R.id.img05),
                        img06 = holder.getView(R.id.img06);
                etPassword = holder.getView(R.id.etPassword);
                // Returning false from onCreateActionMode stops the text-selection menu, so copy
                // and paste are not offered on the password field.
                etPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        return false;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {

                    }
                });
                //强制弹出输入法
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                etPassword.requestFocus();
                etPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit is copied into mPassword, which the submit requests read.
                        mPassword = s.toString();
                        // Reaching six characters triggers the payment. For bank-card payment with
                        // no card chosen, the input is cleared instead; that deletion fires this
                        // listener again with empty text, which hides all six dots before the
                        // return.
                        if (s.length() == 6) {
                            if (adapter.payType().equals(JOIN_PAY) && thisSelectedBankCard == null) {
                                showToast("请选择银行卡");
                                s.delete(0, 6);
                                return;
                            }
                            createOrderNo();
                            dismiss();
                        }

                        // Shows one dot per typed character: three characters show img01 to img03
                        // and hide the other three.
                        ImageView[] imageViews = new ImageView[]{img01, img02, img03, img04, img05, img06};
                        for (int i = 0; i < imageViews.length; i++) {
                            if (i < s.length()) {
                                imageViews[i].setVisibility(View.VISIBLE);
                            } else {
                                imageViews[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });

                holder.setOnClickListener(v -> {
                            switch (v.getId()) {
                                case R.id.iv_close:
                                    dismiss();
                                    break;
                                // Choosing another account refetches the cards if none are cached;
                                // either path ends in SelectedBankCardDialog, whose item click
                                // reopens this dialog.
                                case R.id.ll_sel_account:
                                    if (bankCardListVo == null) {
                                        getBankCardList();
                                    } else {
                                        showSelectedBankCard();
                                    }
                                    dismiss();
                                    break;
                            }
                        }
                        , R.id.ll_sel_account, R.id.iv_close);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                Window window = dialog.getWindow();

                window.setGravity(Gravity.CENTER);

                window.setLayout(DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT);

                window.setBackgroundDrawableResource(android.R.color.transparent);


                // The keyboard is forced open when the dialog shows and hidden with the activity
                // window's token when it closes, so it does not remain after the dialog goes away.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        InputMethodManager inputManager = (InputMethodManager) PayTypeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) PayTypeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(PayTypeActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                });


            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_pwd_v2;
            }
        }.show();
    }

    /**
     * Live recharge always starts with an order-creation request, whatever the method, and pay()
     * continues from the reply. Otherwise only bank-card payment posts a request, sending scene as
     * the raw type value (1 to 3), unlike getData's mapped scene. Other types only show a toast.
     */
    private void createOrderNo() {
        if (type == TYPE_LIVE_RECHARGE) {
            presenter.setNeedDialog(true);
            presenter.postData("api/virtual_currency/create_order.html",
                    new RequestHeaderBuilder().build(),
                    new FormParams().put("smid", smid).build(),
                    CreateOrderVo.class);
            return;
        }
        ArrayMap<String, Serializable> map = new ArrayMap<>();
        map.put("pay_type", adapter.payType());
        map.put("scene", type);
        map.put("money", rechargeMoney);
        switch (adapter.payType()) {
            case JOIN_PAY:
                // Checked again here, because this method is also reached from onViewClicked for
                // Alipay and WeChat without the password dialog.
                if (thisSelectedBankCard == null) {
                    showToast("请选择银行卡");
                    return;
                }
                map.put("pay_account", thisSelectedBankCard.bank_card_no);
                map.put("pay_pass", mPassword);
                presenter.postData("api/payment/pay_submit",
                        new RequestHeaderBuilder().build(),
                        map,
                        PaySubmitVo.class);
                break;
            case ALI_PAY:
            case WEI_PAY:
            case SMALL_CHANGE:
            default:
                showToast("支付宝 微信 支付");
                break;
        }

    }

    /**
     * 支付
     *
     * @param vo
     */
    private void pay(CreateOrderVo vo) {
        // Submits the created order with scene fixed at 3. pay_account is the card number for
        // bank-card payment and the pay-type key for any other method, so JOIN_PAY requires
        // thisSelectedBankCard to be set. The reply goes to the pay_submit_v2 branch of
        // showContentView.
        presenter.postData("api/payment/pay_submit_v2.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("batchcode", vo.batchcode)
                        .put("money", rechargeMoney)
                        .put("scene", 3)
                        .put("pay_type", adapter.payType())
                        .put("pay_account",
                                adapter.payType().equals(JOIN_PAY) ?
                                        thisSelectedBankCard.bank_card_no : adapter.payType())
                        .putSecret("pay_pass", mPassword)
                        .build(),
                PaySubmitV2.class);
    }

    /***
     * 支付v2拉起支付
     */
    private void payV2() {
        // Used for Alipay and WeChat when type is TYPE_REAL, with scene fixed at 2 and the same
        // pay_account rule as pay(). The reply's pre_pay_data is passed to PayTask.
        presenter.postData("api/payment/create_user_auth_order.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("money", rechargeMoney)
                        .put("scene", 2)
                        .put("pay_type", adapter.payType())
                        .put("pay_account",
                                adapter.payType().equals(JOIN_PAY) ?
                                        thisSelectedBankCard.bank_card_no : adapter.payType())
                        .putSecret("pay_pass", mPassword)
                        .build(),
                UserAuthOrderVo.class);
    }

    private void showSelectedBankCard() {
        new SelectedBankCardDialog(this, mActivity).show();
    }


    /**
     * Builds the view_null layout through the base class's helper, with nothing to fill in, for
     * use as a list's empty state.
     */
    final View getEmptyView(RecyclerView mRecyclerView) {
        return getHelperView(mRecyclerView, R.layout.view_null, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {

            }
        });
    }

    /**
     * Shown when the method list comes back empty or when the pay button is tapped with no pay
     * type selected; its only button closes it.
     */
    private void showNoPayTypeDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.dialog_prompt, getString(R.string.s_no_method_payment));
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_determine:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v2;
            }
        }.show();
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        if (TextUtils.isEmpty(adapter.payType())) {
            showNoPayTypeDialog();
            return;
        }
        switch (adapter.payType()) {
            case SMALL_CHANGE:
                //零钱余额
                UserInfoVo infoVo = WrapperApplication.getUserInfo();
                if (infoVo != null && infoVo.was_set_payment_pwd == 0) {
                    showNotSetPwd();
                    return;
                }
                showInputPwdDialog(null);
                break;
            case JOIN_PAY:
                //银行卡支付
                infoVo = WrapperApplication.getUserInfo();
                if (infoVo != null && infoVo.was_set_payment_pwd == 0) {
                    showNotSetPwd();
                    return;
                }
                // With no card chosen yet, this fetches the list, and the card dialog then leads
                // to the password dialog; a chosen card goes straight to the password dialog.
                if (thisSelectedBankCard == null) {
                    getBankCardList();
                } else {
                    showInputPwdDialog(thisSelectedBankCard);
                }
                break;
            case WEI_PAY:
            case ALI_PAY:
                //微信、支付宝支付
                if (type == TYPE_REAL) {
                    payV2();
                } else {
                    createOrderNo();
                }
                break;
        }
    }

    /**
     * Prompt shown when the user has no payment password; the confirm button opens
     * InputVerificationCodeActivity with argument 0, and the other button only closes it.
     */
    private void showNotSetPwd() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_payment_password_error, "请设置支付密码");
                holder.setText(R.id.tv_forget_passwords, getString(R.string.cancel));
                holder.setText(R.id.tv_retry, "前往设置");
                holder.setOnClickListener(
                        v -> {
                            switch (v.getId()) {
                                case R.id.tv_forget_passwords:
                                    dismiss();
                                    break;
                                case R.id.tv_retry:
                                    startActivity(InputVerificationCodeActivity.getIntent(mActivity, 0));
                                    dismiss();
                                    break;
                            }
                        },
                        R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(
                        dialog,
                        DensityUtil.scaleWidth(620),
                        DensityUtil.scaleHeight(320),
                        Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        }.show();
    }

    /**
     * Offered when the small-change balance is too low. Recharge opens RechargeActivity with
     * request code 1; a result code of 1 from it makes onActivityResult reload the card list.
     */
    private void showSmallChangeDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_payment_password_error, "零钱余额不足，是否前往充值");
                holder.setText(R.id.tv_forget_passwords, "取消");
                holder.setText(R.id.tv_retry, "去充值");
                holder.setOnClickListener(
                        v -> {
                            switch (v.getId()) {
                                case R.id.tv_forget_passwords:
                                    dismiss();
                                    break;
                                case R.id.tv_retry:
                                    startActivityForResult(RechargeActivity.getIntent(mActivity), 1);
                                    dismiss();
                                    break;
                            }
                        },
                        R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(
                        dialog,
                        DensityUtil.scaleWidth(620),
                        DensityUtil.scaleHeight(290),
                        Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        }.show();
    }

    /**
     * Shown for error 30005 on the v2 submit. It reports success with a "still processing" note
     * and leaves the activity open; its button only closes the dialog.
     */
    private void showDelayedAccountDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_prompt_title, "支付成功");
                holder.setText(R.id.tv_prompt_content, "服务器处理中！请稍后手动刷新");
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        switch (view.getId()) {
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
                setDialogParams(
                        dialog,
                        DensityUtil.scaleWidth(620),
                        DensityUtil.scaleHeight(320),
                        Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v3;
            }
        }.show();
    }
}
