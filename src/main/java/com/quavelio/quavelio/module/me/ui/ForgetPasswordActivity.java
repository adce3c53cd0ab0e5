/*
 * Lets a user reset a password with a phone number, a verification code and a new password typed
 * twice. A shared TextWatcher copies all four inputs into string fields after every edit. getCode
 * and save check those copies and then post through the presenter. Replies come back to
 * showContentView, which picks its branch by the request URL; a successful code request starts a
 * Handler countdown that re-posts itself each second and keeps the get-code button disabled until
 * it reaches zero. Country codes are fetched on first use, cached in areaCode and chosen in a
 * WheelViewDialog whose callback sets area_code.
 */
package com.quavelio.quavelio.module.me.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.AreaCodeVo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.base.util.KeyboardHelper;

import me.winds.widget.usage.TitleView;

public class ForgetPasswordActivity extends WrapperMvpActivity<CommonPresenter> implements WheelViewDialog.AreaSelectedListener {
    @BindView(R.id.tv_phone_title)
    public TextView tvPhoneTitle;
    @BindView(R.id.et_input_phone)
    public EditText etInputPhone;
    @BindView(R.id.et_input_code)
    public EditText etInputCode;
    @BindView(R.id.et_input_pwd)
    public EditText etInputPwd;
    @BindView(R.id.iv_open_pwd)
    public ImageView ivOpenPwd;
    @BindView(R.id.et_reenter_password)
    public EditText etReenterPassword;
    @BindView(R.id.iv_open_reenter_pwd)
    public ImageView ivOpenReenterPwd;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    /**
     * Found in initView rather than bound by annotation; while the keyboard is up, layoutBottom
     * may be hidden or layoutContent lifted with a negative top margin.
     */
    public View layoutContent, layoutBottom;
    /**
     * Index of the last area code chosen in the wheel dialog; it starts at 0 and is passed back
     * into the dialog, so reopening it keeps the previous choice.
     */
    public int wheelViewSelectedPosition;
    /**
     * Snapshots of the four inputs, rewritten together by isClick; all four stay null until any
     * field is first edited, and TextUtils.isEmpty treats that null as empty.
     */
    public String etInputPhoneStr, etInputCodeStr, etInputPwdStr, etReenterPasswordStr;

    /**
     * Country code sent with both requests, without the leading '+'; it stays "86" until the user
     * picks another entry in the dialog.
     */
    public String area_code="86";

    /**
     * Dialog entries such as "+86", filled once from the country-code reply; while the list is
     * empty, a tap on the area-code row requests it instead of opening the dialog.
     */
    public List<String> areaCode = new ArrayList<>();

    /**
     * Only the confirmation field's focus listener sets this, so the keyboard adjustments in
     * onKeyboardShow apply only while that field has focus.
     */
    public boolean isOpenKeyboard;   //是否显示键盘
    public KeyboardHelper boardHelper;
    /**
     * Height of layoutBottom, read after the first layout pass; before that it is 0, which sends
     * onKeyboardShow down the margin branch.
     */
    public int bottomHeight;

    /**
     * 读取各输入框内容
     */
    private void isClick() {
        // Reads all four fields at once, so an edit in any one of them refreshes every snapshot.
        etInputPhoneStr = etInputPhone.getText().toString();
        etInputCodeStr = etInputCode.getText().toString();
        etInputPwdStr = etInputPwd.getText().toString();
        etReenterPasswordStr = etReenterPassword.getText().toString();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued countdown ticks so the handler stops writing to tvGetCode once the activity
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);
        boardHelper = new KeyboardHelper(this);
        boardHelper.init();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // Posted so the height is read after layoutBottom has been measured; reading it here
        // directly would give 0.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });

        // One watcher instance serves all four fields, and only afterTextChanged does any work.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        };
        etInputPhone.addTextChangedListener(textWatcher);
        etInputCode.addTextChangedListener(textWatcher);
        etInputPwd.addTextChangedListener(textWatcher);
        etReenterPassword.addTextChangedListener(textWatcher);

        // Together the four focus listeners make only the focused field show a cursor.
        etInputPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etInputPhone.setCursorVisible(true);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                }
            }
        });

        etInputCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(true);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(false);
                }
            }
        });

        etInputPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(true);
                    etReenterPassword.setCursorVisible(false);
                }
            }
        });

        // This is the only field that toggles isOpenKeyboard, so the layout moves for the keyboard
        // only while the confirmation field is focused.
        etReenterPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    isOpenKeyboard=true;
                    etInputPhone.setCursorVisible(false);
                    etInputCode.setCursorVisible(false);
                    etInputPwd.setCursorVisible(false);
                    etReenterPassword.setCursorVisible(true);
                }else {
                    isOpenKeyboard=false;

                }
            }
        });

    }

    /**
     * On show it either hides layoutBottom or lifts layoutContent with a negative top margin; on
     * hide it undoes both.
     */
    public KeyboardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyboardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyboardShow(int keyboardHeight) {
            //键盘打开
            if (isOpenKeyboard) {
                //下面部分被键盘没遮住
                if (bottomHeight > keyboardHeight) {
                    // Taken when layoutBottom is taller than the keyboard: with bottomHeight 900
                    // and keyboardHeight 700, the bottom block is hidden and the content is not
                    // moved.
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    // Here bottomHeight is not more than keyboardHeight, so h is zero or negative:
                    // 300 and 800 give h = -500, and a top margin of -500 lifts layoutContent by
                    // 500.
                    int h = bottomHeight - keyboardHeight; //键盘遮住了顶部布局的高度
                    //把上面部分布局往上移
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                    params.topMargin = h;
                    layoutContent.setLayoutParams(params);
                }
            }
        }

        @Override
        public void onKeyboardHide(int keyboardHeight) {
            //底部布局没显示出来
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
            //顶部布局没往上移动
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            // This runs on every hide, whichever field had focus, and sets the layout params only
            // when the margin was changed, so no extra layout is requested otherwise.
            if (params.topMargin != 0) {
                params.topMargin = 0;
                layoutContent.setLayoutParams(params);
            }
        }
    };


    /**
     * msg.what holds the seconds left; because no Looper is given, the handler uses the thread
     * that builds the activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // At zero the label returns to the get-code text, any queued tick is removed and the
            // button can be tapped again.
            if (msg.what <= 0) {
                tvGetCode.setText(getString(R.string.s_get_code));
                handler.removeCallbacksAndMessages(null);
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(String.format(getString(R.string.s_reacquire), String.valueOf(msg.what)));
                // Posts the next tick one second later with msg.what minus one. Starting from 59,
                // the button shows 59, 58, … 1, and the 0 message re-enables it about 59 seconds
                // after the start.
                handler.sendEmptyMessageDelayed(--msg.what, 1000);
                tvGetCode.setEnabled(false);
            }
        }
    };

    @Override
    public int getViewLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        // Replies are told apart by a path substring of the request URL, matching the paths posted
        // by getAreaCode, getCode and save.
        if (url.contains("api/phone_code/get_reset_pwd_phone_code.html")) {
            showToast(getString(R.string.s_verification));
            handler.removeCallbacksAndMessages(null);
            // Clears any running countdown first so two chains of ticks cannot run at once, then
            // starts again from 59.
            handler.sendEmptyMessage(59);
        } else if (url.contains("api/user/reset_password.html")) {
            showToast(getString(R.string.s_pwd_c_success));
            finish();
        } else if (url.contains("api/country_phone_code/get_country_phone_code.html")) {
            // Once the list is filled, a repeated reply is ignored so no code is added twice; in
            // that case the dialog is not opened from here.
            if (areaCode.size() != 0) return;
            AreaCodeVo areaCodeVo = (AreaCodeVo) vo;
            for (int i = 0; i < areaCodeVo.data.size(); i++) {
                // Each phone_code gets a leading '+', which selectedItem removes again before
                // storing area_code.
                areaCode.add(String.format("+%1$s", areaCodeVo.data.get(i).phone_code));
            }
            // Opening the dialog right after the first load lets a single tap both fetch and show
            // the list.
            showAreaCodeDialog();
        }
    }

    @OnClick({R.id.ll_area_code, R.id.tv_get_code, R.id.tv_save, R.id.iv_open_pwd, R.id.iv_open_reenter_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_area_code:
                // The first tap only fetches; showContentView then opens the dialog when the reply
                // arrives.
                if (areaCode.size() == 0) {
                    getAreaCode();
                } else {
                    showAreaCodeDialog();
                }
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.iv_open_pwd:
                setIvOpenPwd();
                break;
            case R.id.iv_open_reenter_pwd:
                setIvOpenReenterPwd();
                break;
        }
    }

    /**
     * 获取国家区号
     */
    private void getAreaCode() {
        presenter.postData("api/country_phone_code/get_country_phone_code.html", new RequestHeaderBuilder().build(), new FormParams().build(), AreaCodeVo.class);
    }

    private void getCode() {
        // Checks the snapshot, not the field itself; a null snapshot from before any edit counts
        // as empty.
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        // Sends the phone with the current area code; the countdown starts only when the success
        // reply reaches showContentView.
        presenter.postData("api/phone_code/get_reset_pwd_phone_code.html", new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("country_code",area_code)
                        .put("phone", etInputPhoneStr).build(), BaseVo.class);
    }

    /**
     * Checks stop at the first failure with a toast, in this order: phone, code and password are
     * present, length is 6 to 20, at least two character kinds are used, and the confirmation
     * matches; only after all of them is the reset posted.
     */
    private void save() {
        if (TextUtils.isEmpty(etInputPhoneStr)) {
            showToast(getString(R.string.s_enter_phone));
            return;
        }
        if (TextUtils.isEmpty(etInputCodeStr)) {
            showToast(String.format("%1$s%2$s", getString(R.string.s_please), getString(R.string.s_enter_code)));
            return;
        }
        if (TextUtils.isEmpty(etInputPwdStr)) {
            showToast(String.format("%1$s%2$s", getString(R.string.s_please), getString(R.string.s_set_pwd)));
            return;
        }

        /** 密码设置成6-20位，要求数字、字母、符号至少有两项。*/
        if (etInputPwdStr.length() < 6 || etInputPwdStr.length() > 20) {
            showToast(getString(R.string.s_c_pwd));
            return;
        }

        // "abc123" scores 2 and passes, while "abcdef" scores 1 and gets the same message as a bad
        // length.
        int index = specialCharacters(etInputPwdStr);
        if (index < 2) {
            showToast(getString(R.string.s_c_pwd));
            return;
        }

        // The empty check above means etInputPwdStr is non-null here, so a null confirmation just
        // fails the comparison.
        if (!etInputPwdStr.equals(etReenterPasswordStr)) {
            showToast(getString(R.string.s_i_pwd));
            return;
        }
        // Sends the code and area code along with both the password and its confirmation.
        presenter.postData("api/user/reset_password.html", new RequestHeaderBuilder().build(), new FormParams()
                .put("country_code",area_code)
                .put("phone", etInputPhoneStr)
                .put("phone_code", etInputCodeStr)
                .put("pwd", etInputPwdStr)
                .put("confirm_pwd", etReenterPasswordStr).build(), BaseVo.class);

    }

    /**
     * The icon's selected state follows the field: selected means visible-password input,
     * unselected means masked input.
     */
    private void setIvOpenPwd() {
        if (ivOpenPwd.isSelected()) {
            etInputPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ivOpenPwd.setSelected(false);
        } else {
            etInputPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ivOpenPwd.setSelected(true);
        }
    }

    /**
     * Same toggle for the confirmation field with its own icon state, so each field can be shown
     * on its own.
     */
    private void setIvOpenReenterPwd() {
        if (ivOpenReenterPwd.isSelected()) {
            etReenterPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ivOpenReenterPwd.setSelected(false);
        } else {
            etReenterPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ivOpenReenterPwd.setSelected(true);
        }
    }

    /**
     * 统计密码中包含的字符种类数（数字、字母、符号）
     */
    private int specialCharacters(String str) {
        // Tests one character at a time, and each kind counts once however often it appears, so
        // the result is 0 to 3. A character outside all three sets, such as a space or '?', adds
        // nothing: "ab?12" scores 2.
        boolean number = false;
        boolean letter = false;
        boolean symbol = false;
        for (int i = 0; i < str.length(); i++) {
            String s = str.substring(i, i + 1);
            if (s.matches("[0-9]") && !number) {
                number = true;
            }

            Pattern.compile("\"[a-zA-z]\"");
            if (s.matches("[a-zA-Z]") && !letter) {
                letter = true;
            }

            if (s.matches("[`~!@#$%^&*()_\\-\\+=\\}\\];:'\"\\|,\\./<>\\[\\{\\\\]") && !symbol) {
                symbol = true;
            }
        }
        int i = 0;
        if (number) {
            i++;
        }
        if (symbol) {
            i++;
        }
        if (letter) {
            i++;
        }
        return i;
    }


    /**
     * status is the chosen entry such as "+86": the title shows it in full, area_code gets it
     * without the '+', and the position is kept for the next opening.
     */
    @Override
    public void selectedItem(String status, int wheelViewSelectedPosition) {
        this.wheelViewSelectedPosition = wheelViewSelectedPosition;
        area_code=status.substring(1);
        tvPhoneTitle.setText(status);
    }

    private void showAreaCodeDialog() {
        // Built from the current list and the last chosen position, so the wheel opens on the
        // previous selection.
        DialogFragment wheelViewDialog = WheelViewDialog.newInstance(this, SelectedAreaDialog.TYPE_PERSONAL, areaCode, wheelViewSelectedPosition);
        wheelViewDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        wheelViewDialog.show(getSupportFragmentManager(), "PersonalInformationActivity");
    }

}
