/*
 * Screen for renaming a group chat: it shows the current name passed in the launch intent, keeps a
 * live length counter beside the input, and returns the edited name to the caller on confirm.
 * initView fills the input and counter from the extra and attaches a text watcher that updates the
 * counter on each edit. save checks the text before putting it into a result intent and finishing.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

public class ModifyGroupChatNameActivity extends
         WrapperMvpActivity<CommonPresenter>{

    @BindView(R.id.iv_mgc_img)
    public SelectableRoundedImageView ivMgcImg;
    @BindView(R.id.et_input_mgc_name)
    public EditText etInputMgcName;
    @BindView(R.id.tv_input_mgc_name)
    public TextView tvInputMgcName;
    /**
     * Name as received in the launch intent; save compares the edited text against it.
     */
    public String groupName;

    public static Intent getIntent(Context context, String groupName) {
        return new Intent(context, ModifyGroupChatNameActivity.class)
                .putExtra("groupName", groupName);
    }

    @OnClick(R.id.tv_determine)
    public void onViewClicked() {
        save();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_modify_group_chat_name;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView title, Intent intent) {
        groupName = getIntent().getStringExtra("groupName");
        etInputMgcName.setText(groupName);
        // The counter shows the length over a fixed 10, e.g. a 4-character name gives "4/10".
        tvInputMgcName.setText(String.format("%1$s/10",groupName.length()));
        etInputMgcName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // An emptied input shows "0/10".
                if (!TextUtils.isEmpty(text)){
                    tvInputMgcName.setText(String.format("%1$s/10",text.length()));
                }else{
                    tvInputMgcName.setText(String.format("%1$s/10",0));
                }
            }
        });
    }

    @Override
    public void showContentView(String process, BaseVo data) {

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }
    private void save() {
        // This local shadows the field, so the later check uses this.groupName for the original
        // name.
        String groupName=etInputMgcName.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            showToast(getString(R.string.s_please_input_group_name));
            return;
        }
        // A name equal to the original is rejected, so the caller only gets a result when the name
        // changed.
        if (this.groupName.equals(groupName)) {
            showToast(getString(R.string.s_no_group_name));
            return;
        }
        Intent data = new Intent();
        data.putExtra("groupName", groupName);
        // Result code 2, with the new name under the same "groupName" key used for the launch
        // extra.
        setResult(2,data);
        finish();
    }
}
