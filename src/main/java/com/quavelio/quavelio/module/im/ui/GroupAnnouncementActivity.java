/*
 * Shows and edits a group announcement passed in through the launching intent, with a live count
 * out of 100. The isGroupMaster extra decides the behavior. For a group master, the title-bar
 * "complete" button returns the edited text as result code 2. For anyone else, the same button
 * just closes the screen, and a visible notice opens a prompt dialog. Both extras are read in
 * initView, so callers should launch through getIntent(Context, String, boolean).
 */
package com.quavelio.quavelio.module.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.usage.TitleView;

public class GroupAnnouncementActivity extends WrapperMvpActivity<CommonPresenter> {

    /**
     * The text received at launch. Edits are read from the EditText, not written back here.
     */
    public String announcement;
    public boolean isGroupMaster;
    @BindView(R.id.et_input_announcement)
    public EditText etInputAnnouncement;
    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.tv_input_announcement)
    public TextView tvInputAnnouncement;
    @BindView(R.id.tv_is_not_group_master)
    public TextView tvIsNotGroupMaster;

    /**
     * The extra keys must match the ones initView reads; the result also uses "announcement" as
     * its key.
     */
    public static Intent getIntent(Context context, String announcement, boolean isGroupMaster) {
        return new Intent(context, GroupAnnouncementActivity.class)
                .putExtra("announcement", announcement)
                .putExtra("isGroupMaster", isGroupMaster);
    }

    /**
     * A one-button message dialog. It closes only through tv_determine, since touching outside is
     * disabled.
     */
    private void showAcDialog(final String str) {
        new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v2;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                // Calls the base dialog's four-argument overload, not itself: width scaled from
                // 620, height wrapping its content, centered.
                setDialogParams(dialog, DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder viewHolder) {
                viewHolder.setText(R.id.dialog_prompt, str);
                viewHolder.setText(R.id.tv_determine, GroupAnnouncementActivity.this.getString(R.string.s_i_know));
                viewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_determine) {
                            dismiss();
                        }
                    }
                }, R.id.tv_determine);
            }
        }.show();
    }

    @Override
    public void initView(Bundle savedInstanceState, @NonNull TitleView titleView, @Nullable Intent intent) {
        titleView.setTitle(getString(R.string.s_group_announcement));
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setBackgroundResource(R.drawable.shape_bg_red_v4);
        // An alpha of 60 out of 255 makes the red background about 24% opaque.
        tvTitleRight.getBackground().setAlpha(15 * 4);
        tvTitleRight.setText(getString(R.string.s_completes));
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Replaces the button's layout params. The right margin is scaled by height while the
        // padding below mixes width and height scaling.
        linearParams.setMargins(0, 0, DensityUtil.scaleHeight(30), 0);
        tvTitleRight.setPadding(DensityUtil.scaleWidth(25), DensityUtil.scaleHeight(15), DensityUtil.scaleWidth(25), DensityUtil.scaleHeight(15));
        tvTitleRight.setLayoutParams(linearParams);
        // This is the activity's own getIntent(), not the static factory. A missing isGroupMaster
        // extra defaults to false, which means non-master behavior.
        announcement = getIntent().getStringExtra("announcement");
        isGroupMaster = getIntent().getBooleanExtra("isGroupMaster", false);
        // The notice appears only to non-masters, and tapping it opens the explanation dialog.
        tvIsNotGroupMaster.setVisibility(isGroupMaster ? View.GONE : View.VISIBLE);
        etInputAnnouncement.setText(announcement);
        // Seeds the counter by hand, because the text is set before the watcher is attached and so
        // does not trigger it.
        tvInputAnnouncement.setText(String.format("%1$s/100", announcement.length()));
        etInputAnnouncement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Typing "hi" shows "2/100", and clearing the field shows "0/100".
                if (!TextUtils.isEmpty(s)) {
                    tvInputAnnouncement.setText(String.format("%1$s/100", s.length()));
                } else {
                    tvInputAnnouncement.setText(String.format("%1$s/100", 0));
                }
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_group_announcement;
    }

    @Override
    public void loadData(final Bundle savedInstanceState, @Nullable final Intent intent) {

    }

    @Override
    public void showContentView(final String tag, final BaseVo result) {

    }

    @OnClick({R.id.tv_title_right, R.id.tv_is_not_group_master})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Only a master returns text. An empty field shows a toast and keeps the screen
                // open. A non-master finishes without setting a result.
                if (isGroupMaster) {
                    String s = etInputAnnouncement.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        showToast(getString(R.string.s_enter_announcement));
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("announcement", s);
                    // The caller must check for result code 2 and read the "announcement" extra.
                    setResult(2, intent);
                }
                finish();
                break;
            case R.id.tv_is_not_group_master:
                showAcDialog(getString(R.string.s_only_group));
                break;
        }
    }
}
