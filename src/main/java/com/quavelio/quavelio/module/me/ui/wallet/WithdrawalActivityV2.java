/*
 * Collects a withdrawal amount, an account and a six-character payment password, then submits the
 * withdrawal to the server. Loading starts with a config request whose reply sets the conversion
 * ratio and the withdrawable cap. Each edit of the amount field is normalised and passed to
 * calculateMoney, which clamps it to the cap and shows the amount that will arrive. The withdraw
 * button runs withdrawal() through its checks, opening the account dialog or a password dialog as
 * needed. Server replies come back through showContentView and onError keyed on the request URL,
 * and the account, amount and password state live in fields shared by the dialogs and callbacks.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.BindAccountAdapterV2;
import com.quavelio.quavelio.module.me.vo.SubmitWithdrawalVo;
import com.quavelio.quavelio.module.me.vo.WithdrawalAccountVo;
import com.quavelio.quavelio.module.me.vo.WithdrawalConfigVo;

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

/**
 * Network replies arrive asynchronously, so several fields double as state flags: a null
 * bankCardListVo means the account list has not been fetched yet, and an empty accountScene means
 * no account has been picked.
 */
public class WithdrawalActivityV2 extends WrapperStatusActivity<CommonPresenter> {
  @BindView(R.id.tv_poundage)
  public TextView tvPoundage;

  @BindView(R.id.tv_account)
  public TextView tvAccount;

  @BindView(R.id.tv_remaining_balance)
  public TextView tvRemainingBalance;

  @BindView(R.id.et_withdrawal_money)
  public EditText etWithdrawalMoney;

  @BindView(R.id.iv_account)
  public ImageView ivAccount;

  /**
   * Recreated each time the account dialog opens; item clicks read the chosen row through this
   * field rather than through the listener's own adapter argument.
   */
  public BindAccountAdapterV2 adapter;
  public WithdrawalConfigVo withdrawalConfigVo;
  /**
   * Divisor from the config reply that turns the entered quantity into the arrival amount; it
   * stays 0 until that reply lands.
   */
  public double ratio;
  //实际到账金额
  public double actualAccountAmount = 0;
  public String accountScene;
  public String account_id;
  /**
   * Withdrawable cap taken from the config reply's gift_count; calculateMoney rewrites any larger
   * entry down to this value.
   */
  public double withdrawalGift = 0;
  //用户输入金额
  public double inputNumber = 0;
  public WithdrawalAccountVo bankCardListVo;
  /**
   * Set to 1 when the withdraw button starts the flow, so that picking an account in the dialog
   * resumes withdrawal(); the item click resets it to 0 after scheduling the resume.
   */
  public int onclickPosition;
  /**
   * Last text of the password field, read by the delayed submit once six characters are in.
   */
  public String mPassword;
  public EditText etPassword;
  
  @Override
  public int getViewLayout() {
    return R.layout.activity_withdrawal_v2;
  }
  
  public static Intent getIntent(Context context) {
    return new Intent(context, WithdrawalActivityV2.class);
  }
  
  @Override
  public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent intent) {
    super.initView(savedInstanceState, mTitleView, intent);
    mTitleView.setTitle(getString(R.string.s_withdrawal));
    
    etWithdrawalMoney.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        // Keeps at most two digits after the point: for "12.345" the point is at index 2 and 6 - 2
        // = 4 > 3, so everything from index 5 is cut, leaving "12.34". Editing the Editable fires
        // this watcher again, so each branch returns and the nested pass does the calculation
        // once.
        if (s.toString().indexOf(".") != -1 && s.toString().length() - s.toString().indexOf(".") > 3) {
          s.delete(s.toString().indexOf(".") + 3, s.toString().length());
          return;
        }
        
        // "00" and "00." lose their first zero, becoming "0" and "0.", so the field never starts
        // with a double zero.
        if (s.toString().equals("00")) {
          s.delete(0, 1);
          return;
        }
        
        if (s.toString().equals("00.")) {
          s.delete(0, 1);
          return;
        }
        
        // A bare "." gets a leading zero so that Double.valueOf later parses "0." instead of
        // throwing on ".".
        if (s.toString().equals(".")) {
          s.insert(0, "0");
          return;
        }
        
        // A single "0" counts as a zero amount, so inputNumber and the shown amount are cleared.
        if (s.toString().equals("0")) {
          calculateMoney(s.toString());
          return;
        }
        
        // Everything else, including the empty string left after clearing, goes straight to the
        // calculation.
        calculateMoney(s.toString());
      }
    });
    
    // After a short delay the field is clicked programmatically, which routes through
    // onViewClicked to focus it and raise the keyboard.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        etWithdrawalMoney.performClick();
      }
    }, 250);
  }
  
  /**
   * Supplies the placeholder layout the account list shows when the adapter has no rows; the
   * helper does nothing to it.
   */
  private View getEmptyView(RecyclerView mRecyclerView) {
    return getHelperView(mRecyclerView, R.layout.view_null, new ViewHelper() {
      @Override
      public void help(DialogViewHolder holder) {
      }
    });
  }
  
  /**
   * //计算实际到账金额
   *
   * @param numberDeposit
   */
  private void calculateMoney(String numberDeposit) {
    // An empty field counts as 0. When the value exceeds the cap, setText re-enters the watcher,
    // whose nested call stores the cap in inputNumber before this call continues, so the lines
    // below work on the clamped value; for a cap of 12.5 and an entry of 20 the field becomes
    // "12.5".
    if (!TextUtils.isEmpty(numberDeposit)) {
      inputNumber = Double.valueOf(numberDeposit);
    } else {
      inputNumber = 0;
    }
    
    if (inputNumber > withdrawalGift) {
      etWithdrawalMoney.setText(String.valueOf(withdrawalGift));
      etWithdrawalMoney.setSelection(etWithdrawalMoney.getText().toString().length());
    }
    
    //实际到账金额（输入数量/比例）
    actualAccountAmount = inputNumber == 0 ? 0 : DecimalUtils.round(inputNumber / ratio, 2);
    tvPoundage.setText(String.format("%1$s%2$s", "实际到账金额：¥", DecimalUtils.format(actualAccountAmount, 2)));
    // The label shows only when the arrival amount is positive, so clearing the field hides it.
    tvPoundage.setVisibility(actualAccountAmount > 0 ? View.VISIBLE : View.GONE);
  }
  
  /**
   * The account row fetches the account list first if it has not been loaded, and the reply then
   * opens the dialog; otherwise the dialog opens straight away.
   */
  @OnClick({R.id.ll_selected_account, R.id.et_withdrawal_money, R.id.tv_all_withdrawal, R.id.tv_withdrawal})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_selected_account:
        if (bankCardListVo == null) {
          getBankCardList();
        } else {
          showSelectedAccount();
        }
        break;
      case R.id.et_withdrawal_money:
        // Focus must be allowed before requestFocus can take effect, after which the keyboard is
        // asked for explicitly.
        etWithdrawalMoney.setFocusable(true);
        etWithdrawalMoney.setFocusableInTouchMode(true);
        etWithdrawalMoney.requestFocus();
        ((InputMethodManager) mActivity.getSystemService(
            Context.INPUT_METHOD_SERVICE)).showSoftInput(etWithdrawalMoney, 0);
        break;
      case R.id.tv_all_withdrawal:
        // Fills in the full cap with grouping commas stripped so the watcher can parse it; the
        // watcher then trims decimals and recalculates.
        etWithdrawalMoney.setText(DecimalUtils.formatWithGrouping(withdrawalGift).replace(",", ""));
        etWithdrawalMoney.setSelection(etWithdrawalMoney.getText().toString().length());
        break;
      case R.id.tv_withdrawal:
        // Marks that the account dialog was reached from the withdraw button, so choosing an
        // account continues the submission.
        onclickPosition = 1;
        withdrawal();
        
        break;
    }
  }
  
  /**
   * Each check returns early, so the order matters: a zero amount stops with a toast, a missing
   * account opens the account chooser, an unset payment password opens the set-password prompt,
   * and only then is the password dialog shown. If no user info is stored, the password check is
   * passed over.
   */
  private void withdrawal() {
    if (inputNumber == 0) {
      showToast("提现数量不能为0元");
      return;
    }
    
    if (TextUtils.isEmpty(accountScene)) {
      //若未添加账户 选择账号
      if (bankCardListVo == null) {
        getBankCardList();
      } else {
        showSelectedAccount();
      }
      return;
    }
    
    //若未设置密码 提示设置密码
    UserInfoVo vo = WrapperApplication.getUserInfo();
    if (vo != null && vo.was_set_payment_pwd == 0) {
      showNotSetPwd();
      return;
    }
    
    showInputPwdDialog();
  }
  
  private void getWithdrawalSetting() {
    // The config request runs without a loading dialog, while the account list request below shows
    // one.
    presenter.setNeedDialog(false);
    presenter.postData("api/withdrawal/get_withdrawal_config.html", new RequestHeaderBuilder().build(),
        new FormParams().put("scene", 1).build(), WithdrawalConfigVo.class);
  }
  
  private void setWithdrawalSetting() {
    WithdrawalConfigVo.ConfigDTO configDTO = withdrawalConfigVo.config;
    // Needs the config reply; called only from showContentView after withdrawalConfigVo has been
    // assigned.
    ratio = configDTO.ratio;
    withdrawalGift = configDTO.gift_count;
    
    tvRemainingBalance.setText(String.format("%1$s%2$s", "可提现数量：", DecimalUtils.format(withdrawalGift, 2)));
  }
  
  @Override
  public void loadData(Bundle savedInstanceState, Intent intent) {
    getWithdrawalSetting();
  }
  
  private void getBankCardList() {
    presenter.setNeedDialog(true);
    presenter.postData("api/withdrawal/get_withdrawal_account.html", new RequestHeaderBuilder().build(),
        new FormParams().put("show_small_change", 1).build(), WithdrawalAccountVo.class);
  }
  
  /**
   * Opening the dialog is the only follow-up to a fresh account list, so fetching the list from
   * any path also shows the chooser.
   */
  private void setBankCardList() {
    showSelectedAccount();
  }
  
  @Override
  public void showContentView(String url, BaseVo vo) {
    super.showContentView(url, vo);
    // Replies are told apart by a substring match on the request URL.
    if (url.contains("api/withdrawal/get_withdrawal_config.html")) {
      withdrawalConfigVo = (WithdrawalConfigVo) vo;
      setWithdrawalSetting();
    } else if (url.contains("api/withdrawal/get_withdrawal_account.html")) {
      bankCardListVo = (WithdrawalAccountVo) vo;
      setBankCardList();
    } else if (url.contains("api/withdrawal/submit_withdrawal.html")) {
      SubmitWithdrawalVo vos = (SubmitWithdrawalVo) vo;
      // After a successful submission the success screen opens, the config is fetched again to
      // refresh the withdrawable cap, and result code 1 is set for the caller.
      startActivity(WithdrawalSuccessActivityV2.getIntent(mActivity, vos.tip));
      getWithdrawalSetting();
      setResult(1);
    }
  }
  
  private void showSelectedAccount() {
    new BaseDialog(mActivity) {
      @Override
      public void help(DialogViewHolder holder) {
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        adapter = new BindAccountAdapterV2();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        
        // The header button's text depends on whether any accounts exist; the empty view covers
        // the case where the list has no rows.
        if (bankCardListVo != null && bankCardListVo.list.size() != 0) {
          adapter.setNewInstance(bankCardListVo.list);
          holder.setText(R.id.tv_selected_account, getString(R.string.s_new_pay_card));
        } else {
          holder.setText(R.id.tv_selected_account, getString(R.string.s_editor_account));
        }
        adapter.setEmptyView(getEmptyView(mRecyclerView));
        adapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            BindAccountAdapterV2 accountAdapter = WithdrawalActivityV2.this.adapter;
            String account;
            // The label is the bank name alone when there is no card number, otherwise the bank
            // name followed by the card number's last four characters in brackets, so a number
            // ending in 6789 gives a label ending in "(6789)"; substring needs the number to have
            // at least four characters.
            if (TextUtils.isEmpty(accountAdapter.getItem(
                position).bank_card_no)) {
              account = accountAdapter.getItem(position).bank_name;
            } else {
              account = String.format("%1$s(%2$s)", accountAdapter.getItem(
                  position).bank_name, accountAdapter.getItem(
                  position).bank_card_no.substring(accountAdapter.getItem(
                  position).bank_card_no.length() - 4));
            }
            // The scene and id chosen here are what withdraw later sends as account_scene and
            // account_id.
            accountScene = accountAdapter.getItem(position).scene;
            account_id = accountAdapter.getItem(position).id;
            tvAccount.setText(account);
            ImageLoadUtil.loadImage(WithdrawalActivityV2.this.mActivity,
                accountAdapter.getItem(position).icon, ivAccount);
            dismiss();
            
            // When the dialog was opened from the withdraw button, the flow resumes 200 ms after
            // the dialog closes; the flag is cleared so later picks from the account row do not
            // submit.
            if (onclickPosition == 1) {
              new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  withdrawal();
                }
              }, 200);
              onclickPosition = 0;
            }
          }
        });
        holder.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            switch (view.getId()) {
              case R.id.iv_dis:
                dismiss();
                break;
              case R.id.tv_selected_account:
                // The add-account screen is started for a result; onActivityResult refetches the
                // list on result code 1, which reopens this dialog.
                Intent intent = BillingBankCardActivity.getIntent(WithdrawalActivityV2.this.mActivity);
                WithdrawalActivityV2.this.startActivityForResult(intent, 1);

                dismiss();
                break;
              default:
                break;
            }
          }
        }, R.id.iv_dis, R.id.tv_selected_account);
      }
      
      @Override
      public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        // Bottom sheet spanning the full width at a scaled height, closable by tapping outside.
        setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.scaleHeight(580), Gravity.BOTTOM);
      }

      @Override
      public int getLayoutRes() {
        return R.layout.dialog_selected_account;
      }
    }.show();
  }
  
  private void showInputPwdDialog() {
    new BaseDialog(mActivity) {
      @Override
      public void help(DialogViewHolder holder) {
        // Shows the arrival amount, not the entered quantity, while the fee and rate rows are
        // hidden.
        holder.setText(R.id.tv_pay_money, DecimalUtils.format(actualAccountAmount, 2));
        holder.setVisible(R.id.ll_poundage, false);
        holder.setVisible(R.id.ll_rate, false);
        ImageView img01 = holder.getView(R.id.img01);
        ImageView img02 = holder.getView(R.id.img02);
        ImageView img03 = holder.getView(R.id.img03);
        ImageView img04 = holder.getView(R.id.img04);
        ImageView img05 = holder.getView(R.id.img05);
        ImageView img06 = holder.getView(R.id.img06);
        // The six images act as dots, one per typed password character.
        ImageView[] imageViews = new ImageView[]{img01, img02, img03, img04, img05, img06};
        
        etPassword = holder.getView(R.id.etPassword);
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
            mPassword = s.toString();
            // At six characters the submission is delayed 200 ms, and then the dialog closes; the
            // delayed run reads mPassword when it fires, not the text at the moment of scheduling.
            if (s.length() == 6) {
              new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  withdraw(mPassword);
                  dismiss();
                }
              }, 200);
            }
            
            // Indexes below the current length are shown and the rest made invisible, so deleting
            // a character hides its dot while the row keeps its layout.
            for (int i = 0; i < imageViews.length; i++) {
              if (i < s.length()) {
                imageViews[i].setVisibility(View.VISIBLE);
              } else {
                imageViews[i].setVisibility(View.INVISIBLE);
              }
            }
          }
        });
        holder.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (view.getId() == R.id.iv_close) {
              dismiss();
            }
          }
        }, R.id.iv_close);
      }
      
      @Override
      public void setDialogParams(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        
        dialogWindow.setLayout(DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
          @Override
          public void onShow(DialogInterface arg0) {
            InputMethodManager inputMethodManager = (InputMethodManager) WithdrawalActivityV2.this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
            // Toggles the keyboard when the dialog appears so the focused password field can be
            // typed into; dismissal hides it again using the activity window's token.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
          }
        });
        
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            InputMethodManager imm = (InputMethodManager) WithdrawalActivityV2.this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(WithdrawalActivityV2.this.getWindow().getDecorView().getWindowToken(), 0);
          }
        });
      }
      
      @Override
      public int getLayoutRes() {
        return R.layout.dialog_input_pwd;
      }
    }.show();
    
  }
  
  private void withdraw(String password) {
    // Sends the entered quantity with the account picked in the chooser and the raw password, with
    // withdrawal_scene fixed at 1.
    presenter.postData("api/withdrawal/submit_withdrawal.html", new RequestHeaderBuilder().build(),
        new FormParams().put("withdrawal_scene", 1).put("account_scene", accountScene).put(
            "withdrawal_qty", inputNumber).put("account_id", account_id).put("payment_pwd", password).build(),
        SubmitWithdrawalVo.class);
  }
  
  @Override
  public void onError(ApiError error) {
    super.onError(error);
    // Only submission failures are handled here: code 611 opens the wrong-password dialog, and any
    // other code shows the server's message as a toast.
    if (error != null && !TextUtils.isEmpty(error.getUrl())) {
      if (error.getUrl().contains("api/withdrawal/submit_withdrawal.html")) {
        if (error.getCode() == 611) {
          showInputPwdError();
        } else {
          showToast(error.getErrorMessage());
        }
      }
    }
    
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    
    // Only the result code is checked, so any started screen returning 1 triggers a refetch of the
    // account list, which reopens the chooser.
    if (resultCode == 1) {
      getBankCardList();
    }
  }
  
  private void showNoPayPwdDialog() {
    // Single-button prompt whose confirm button only dismisses it.
    new BaseDialog(mActivity) {
      @Override
      public void help(DialogViewHolder holder) {
        holder.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (view.getId() == R.id.tv_determine) {
              dismiss();
            }
          }
        }, R.id.tv_determine);
      }
      
      @Override
      public void setDialogParams(Dialog dialog) {
        setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(340), Gravity.CENTER);
      }
      
      @Override
      public int getLayoutRes() {
        return R.layout.dialog_prompt;
      }
    }.show();
  }
  
  private void showInputPwdError() {
    new BaseDialog(mActivity) {
      @Override
      public void help(DialogViewHolder holder) {
        holder.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            switch (view.getId()) {
              // Opens the verification-code screen with argument 2 and closes the dialog.
              case R.id.tv_forget_passwords:
                WithdrawalActivityV2.this.startActivity(
                    InputVerificationCodeActivity.getIntent(WithdrawalActivityV2.this.mActivity, 2));
                dismiss();
                break;
              case R.id.tv_retry:
                // Retry reruns withdrawal() 200 ms later, so every check is repeated and a fresh
                // password dialog opens.
                new Handler().postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    withdrawal();
                  }
                }, 200);
                dismiss();
                break;
              default:
                break;
            }
          }
        }, R.id.tv_forget_passwords, R.id.tv_retry);
      }
      
      @Override
      public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(320), Gravity.CENTER);
      }
      
      @Override
      public int getLayoutRes() {
        return R.layout.dialog_pwd_error;
      }
    }.show();
  }
  
  private void showNotSetPwd() {
    new BaseDialog(mActivity) {
      @Override
      public void help(DialogViewHolder holder) {
        // Reuses the wrong-password layout and relabels its two buttons: the first only cancels,
        // and the second opens the verification-code screen with argument 0.
        holder.setText(R.id.tv_payment_password_error, "请设置支付密码");
        holder.setText(R.id.tv_forget_passwords, getString(R.string.cancel));
        holder.setText(R.id.tv_retry, "前往设置");
        holder.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            switch (view.getId()) {
              case R.id.tv_forget_passwords:
                dismiss();
                break;
              case R.id.tv_retry:
                WithdrawalActivityV2.this.startActivity(
                    InputVerificationCodeActivity.getIntent(WithdrawalActivityV2.this.mActivity, 0));
                dismiss();
                break;
              default:
                break;
            }
          }
        }, R.id.tv_forget_passwords, R.id.tv_retry);
      }
      
      @Override
      public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(320), Gravity.CENTER);
      }
      
      @Override
      public int getLayoutRes() {
        return R.layout.dialog_pwd_error;
      }
    }.show();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Clearing the field on every resume resets the amount after returning from the success or
    // settings screens; the cleared text passes through the watcher, which sets inputNumber to 0,
    // and the delayed click then refocuses the field and raises the keyboard.
    etWithdrawalMoney.setText("");
    tvPoundage.setVisibility(View.GONE);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        etWithdrawalMoney.performClick();
      }
    }, 400);
  }
}
