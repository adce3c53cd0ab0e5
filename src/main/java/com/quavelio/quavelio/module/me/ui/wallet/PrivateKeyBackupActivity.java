/*
 * Lets the user back up a newly created wallet private key. On load it posts to the create-wallet
 * endpoint, shows the returned key and builds the key image address. Saving first checks the
 * entered help word: it must be non-empty, use at least two of digits, ASCII letters and listed
 * symbols, match the repeat entry, and the agreement must be ticked. Only then does it post the
 * key with that word to the backup endpoint. Responses arrive in showContentView, keyed by api
 * name; the first stores the key, and a successful backup saves the key image on a background
 * thread and closes the screen with result 1.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.CreateKeyVo;

import java.util.regex.Pattern;

import app.videoplayer.core.http.error.ApiError;
import app.common.base.util.ClipboardUtils;
import app.common.core.util.ImageUtils;
import app.videoplayer.base.util.KeyboardHelper;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.usage.TitleView;

/**
 * 私钥备份
 */
public class PrivateKeyBackupActivity extends WrapperStatusActivity<CommonPresenter> {
    /**
     * Both layout roots are found by id in initView, not bound, and the keyboard listener
     * dereferences them, so they must be set before any keyboard event.
     */
    public View                   layoutContent;
    public View                   layoutBottom;
    //软键盘是否显示
    public boolean                isOpenKeyboard;
    //键盘大小的辅助类
    public KeyboardHelper         boardHelper;
    //最底部按钮的距离底部距离
    public int                    bottomHeight;
    @BindView(R.id.et_input_private_key)
    public TextView               tvInputPrivateKey;
    @BindView(R.id.et_input_pwd)
    public EditText               etInputPwd;
    @BindView(R.id.et_input_r_pwd)
    public EditText               etInputRPwd;
    @BindView(R.id.iv_open_pwd)
    public ImageView              ivOpenPwd;
    @BindView(R.id.iv_open_r_pwd)
    public ImageView              ivOpenRPwd;
    @BindView(R.id.iv_open_agree)
    public ImageView              ivOpenAgree;
    @BindView(R.id.tv_save)
    public TextView               tvSave;
    @BindView(R.id.tv_key)
    public TextView               tvKey;
    /**
     * Snapshots of the two password fields, refreshed after every edit by isClick; both stay null
     * until the user types, which save treats as empty or mismatched.
     */
    public String                 etInputPwdStr, etInputRPwdStr;
    /**
     * Response of the create-wallet call; it stays null until that response arrives, and while it
     * is null both save and the agreement link do nothing.
     */
    public CreateKeyVo            createKeyVo;
    /**
     * Key image address built in setData and read by the download thread after a successful
     * backup.
     */
    public String                 path;
    public KeyboardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener =
            new KeyboardHelper.OnKeyBoardStatusChangeListener() {
                @Override
                public void onKeyboardShow(int height) {
                    // Reacts only while the repeat-password field has focus, because that focus
                    // listener is the only code that sets isOpenKeyboard.
                    if (isOpenKeyboard) {
                        // If the bottom block is taller than the keyboard, the block is hidden.
                        // Otherwise the content is pulled up by a negative top margin; for
                        // example, bottomHeight 200 and a keyboard of 700 give a margin of -500.
                        if (bottomHeight > height) {
                            layoutBottom.setVisibility(View.GONE);
                        } else {
                            int topMargin = bottomHeight - height;
                            ViewGroup.MarginLayoutParams marginLayoutParams =
                            (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                            marginLayoutParams.topMargin = topMargin;
                            layoutContent.setLayoutParams(marginLayoutParams);
                        }
                    }
                }

                @Override
                public void onKeyboardHide(int height) {
                    // Undoes both effects of onKeyboardShow whichever one was applied; the margin
                    // is written back only when it changed, avoiding a needless layout pass.
                    if (layoutBottom.getVisibility() != View.VISIBLE) {
                        layoutBottom.setVisibility(View.VISIBLE);
                    }
                    ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                    if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0;
                        layoutContent.setLayoutParams(marginLayoutParams);
                    }
                }
            };

    public static Intent getIntent(Context context) {
        return new Intent(context, PrivateKeyBackupActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_private_key_backup;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_private_backup));
        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);
        // 实例化辅助类
        boardHelper = new KeyboardHelper(this);
        boardHelper.init();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // Deferred until after layout, because getHeight returns 0 before the view is measured.
        // Until then bottomHeight is 0, so an early keyboard always takes the margin branch.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });
        // Only afterTextChanged does work, keeping the string snapshots in step with the fields;
        // one watcher instance serves both inputs.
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
        etInputPwd.addTextChangedListener(textWatcher);
        etInputRPwd.addTextChangedListener(textWatcher);
        etInputRPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;
                } else {
                    isOpenKeyboard = false;
                }
            }
        });

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    /**
     * Every listed id reaches this method through the binding class, which passes the tapped view
     * so the switch can branch on its id.
     */
    @OnClick({ R.id.et_input_private_key, R.id.iv_open_pwd, R.id.iv_open_r_pwd, R.id.iv_open_agree, R.id.tv_agreement, R.id.tv_save })

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_open_pwd:
                looPwd();

                break;
            case R.id.iv_open_r_pwd:
                looRPwd();


                break;
            case R.id.iv_open_agree:
                ivOpenAgree.setSelected(!ivOpenAgree.isSelected());


                break;

            case R.id.tv_agreement:

                if (createKeyVo != null) {
                    // The agreement page is opened with the backup_agreement text taken from the
                    // create-wallet response.
                    startActivity(GeneralAgreementActivity.getIntent(mActivity, 1, createKeyVo.backup_agreement));
                }

                break;

            case R.id.et_input_private_key:
                // Tapping the shown key copies its text to the clipboard.
                ClipboardUtils.copy(tvInputPrivateKey.getText().toString());

                break;

            case R.id.tv_save:
                save();
                break;
        }
    }

    @Override
    public void showContentView(String apiName, BaseVo vo) {
        super.showContentView(apiName, vo);
        // Matched with contains, so any api name that includes this path is treated as the
        // create-wallet response and cast to CreateKeyVo.
        if (apiName.contains("api/blockchain/bc_create_origin_wallet")) {
            setData((CreateKeyVo) vo);
        } else if (apiName.contains("api/blockchain/bc_backup_privatekey")) {
            // The image is fetched and written on a separate thread so network and file work stay
            // off the UI thread; the activity finishes without waiting for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageUtils.saveImage(ImageUtils.getBitmap(path));
                }
            }).start();
            startActivityForResult(OpenSuccessActivity.getIntent(mActivity), 1);
            // The caller receives result 1, and this screen closes right after starting the
            // success screen.
            setResult(1);
            finish();
        }
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);

        // Only a failed backup call gets this toast; other failures go through the base class
        // handling alone.
        if (error != null && !TextUtils.isEmpty(error.getUrl()) && error.getUrl()
                .contains("api/blockchain/bc_backup_privatekey")) {

            showToast("备份失败");

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from a child screen is passed on to this screen's caller before closing.
        if (resultCode == 1) {
            setResult(1);
            finish();

        }
    }

    private void getData() {

        presenter.postData("api/blockchain/bc_create_origin_wallet", new RequestHeaderBuilder().build(),
                                               new FormParams().build(), CreateKeyVo.class);

    }

    private void save() {
        // The checks run in order and stop at the first failure, each with its own toast: empty
        // word, fewer than two character classes, mismatch with the repeat field, agreement not
        // ticked.
        if (TextUtils.isEmpty(etInputPwdStr)) {
            showToast(getString(R.string.s_please_enter_key));
            return;
        }
        if (specialCharacters(etInputPwdStr) < 2) {
            showToast(getString(R.string.s_c_pwd));
            return;
        }
        if (!etInputPwdStr.equals(etInputRPwdStr)) {
            showToast(getString(R.string.s_i_pwd));
            return;
        }
        if (!ivOpenAgree.isSelected()) {
            showToast("请阅读并同意《区块链系统备份私钥协议》");
            return;
        }
        // Without the create-wallet response there is no key to send, so save silently does
        // nothing.
        if (createKeyVo == null) {
            return;
        }
        presenter.postData("api/blockchain/bc_backup_privatekey", new RequestHeaderBuilder().build(),
                                               new FormParams().put("private_key", createKeyVo.private_key)
                                                       .put("help_word", etInputPwdStr)
                                                       .build(), BaseVo.class);



    }

    private void setData(CreateKeyVo vo) {
        createKeyVo = vo;

        // The key is appended as a private_key parameter to whatever private_key_img already
        // holds; for example, "img?id=7" with key "abc" becomes "img?id=7&private_key=abc".
        path = vo.private_key_img + "&private_key" + "=" + vo.private_key;
        tvInputPrivateKey.setText(vo.private_key);
        tvKey.setText(vo.private_key);
    }

    private void isClick() {
        etInputPwdStr = etInputPwd.getText().toString();
        etInputRPwdStr = etInputRPwd.getText().toString();
    }

    private void looPwd() {
        // The selected icon marks the visible state; switching between password and
        // visible-password input types masks or reveals the text.
        if (ivOpenPwd.isSelected()) {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenPwd.setSelected(false);
        } else {
            etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenPwd.setSelected(true);
        }
    }

    private void looRPwd() {
        // Same toggle as looPwd, applied to the repeat-password field and its own icon.
        if (ivOpenRPwd.isSelected()) {
            etInputRPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivOpenRPwd.setSelected(false);
        } else {
            etInputRPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivOpenRPwd.setSelected(true);
        }
    }

    /**
     * Counts how many of three character classes occur in str, giving 0 to 3: digits, ASCII
     * letters and the listed punctuation. Characters outside all three, such as spaces, '?' or
     * non-ASCII letters, add nothing. For example, "abc123" scores 2 and passes save, "abcdef"
     * scores 1 and is rejected, and an empty string scores 0.
     */
    private int specialCharacters(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isSymbol = false;//定义一个boolean值，用来表示是否包含转移字符

        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母

        for (int i = 0; i < str.length(); i++) {
            // Each character is tested as a one-character string; the flags only change from false
            // to true, so repeated characters of one class never raise the count.
            String str1 = str.substring(i, i + 1);
            if (str1.matches("[0-9]")) {

                if (!isDigit) {
                    isDigit = true;
                }
            }
            Pattern.compile("\"[a-zA-z]\"");
            if (str1.matches("[a-zA-Z]")) {
                if (!isLetter) {
                    isLetter = true;
                }
            }
            if (str1.matches("[`~!@#$%^&*()_\\-\\+=\\}\\];:'\"\\|,\\./<>\\[\\{\\\\]")) {
                if (!isSymbol) {
                    isSymbol = true;
                }
            }
        }

        int i = 0;
        if (isDigit) {
            i++;
        }
        if (isSymbol) {
            i++;
        }
        if (isLetter) {
            i++;
        }
        return i;
    }


}
