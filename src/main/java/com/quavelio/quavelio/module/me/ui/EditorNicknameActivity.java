/*
 * Lets the user edit their nickname and save it to the server. The current name arrives in the
 * "nick_name" extra and is prefilled. The delete icon clears the field, and save posts the text to
 * the edit endpoint. When that endpoint's response comes back, showContentView writes the same
 * text into the cached member, returns result code 2 and closes. saveNickname must capture
 * etInputNicknameStr before posting, because the success handler reads that field rather than the
 * live input.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.MemberVo;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;

import me.winds.widget.usage.TitleView;

public class EditorNicknameActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.et_input_nickname)
    public EditText etInputNickname;
    /**
     * Text captured at the moment save is tapped; edits made after the request is sent do not
     * change what gets cached on success.
     */
    public String etInputNicknameStr;
    public String nick_name;

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent intent) {
        mTitleView.setTitle(getString(R.string.s_nickname));
        nick_name = getIntent().getStringExtra("nick_name");
        etInputNickname.setText(nick_name);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_editor_nickname;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    /**
     * Builds the launch intent; the name passed here is the text the input starts with.
     */
    public static Intent getIntent(Context context, String nick_name) {
        return new Intent(context, EditorNicknameActivity.class).putExtra("nick_name", nick_name);
    }

    @Override
    public void showContentView(String url, BaseVo data) {
        // Responses are matched by URL substring; any other response reaching this screen is
        // ignored.
        if (url.contains("api/user/edit_user_name.html")) {
            showToast(getString(R.string.s_save_success));
            MemberVo memberVo = WrapperApplication.getMember();
            memberVo.nick_name = etInputNicknameStr;
            WrapperApplication.saveMember(memberVo);
            // Result code 2 is how the calling screen learns the nickname changed.
            setResult(2);
            finish();
        }
    }

    @OnClick({R.id.iv_delete_nickname, R.id.tv_save})
    public void onViewClicked(View view) {
        // Both the delete icon and the save button are bound to this one handler, so the view id
        // picks the action.
        switch (view.getId()) {
            case R.id.iv_delete_nickname:
                etInputNickname.setText("");
                break;
            case R.id.tv_save:
                saveNickname();
                break;
        }
    }

    private void saveNickname() {
        etInputNicknameStr = etInputNickname.getText().toString();
        // TextUtils.isEmpty only rejects null or zero length, so a name made only of spaces still
        // gets posted.
        if (TextUtils.isEmpty(etInputNicknameStr)) {
            showToast(getString(R.string.s_please_enter_nickname));
            return;
        }
        // Sends the name under the form key "user_name" with default headers, expecting a plain
        // BaseVo.
        presenter.postData("api/user/edit_user_name.html", new RequestHeaderBuilder().build(), new FormParams().init()
                .put("user_name", etInputNicknameStr).build(), BaseVo.class);
    }
}
