/*
 * Collects feedback or complaint text, picking the title and hint from the "type" extra. A text
 * watcher keeps the character counter current and enables save only while there is text. Tapping
 * save shows a loading state and, after one second, hides it, shows a success toast and closes the
 * screen.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

public class FeedBackActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.et_input_feed_back)
    public EditText etInputFeedBack;
    @BindView(R.id.tv_input_number)
    public TextView tvInputNumber;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    public int type;

    /**
     * Any type value other than TYPE_FEED_BACK gets the complaint title and hint.
     */
    public static final int TYPE_FEED_BACK = 0;
    public static final int TYPE_COMPLAINTS = 1;

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent intent) {
        type = getIntent().getIntExtra("type", TYPE_FEED_BACK);
        mTitleView.setTitle(getString(type == TYPE_FEED_BACK ? R.string.s_feedback : R.string.s_complaints));
        etInputFeedBack.setHint(getString(type == TYPE_FEED_BACK ? R.string.s_please_feedback : R.string.s_complaints_feedback));
        etInputFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (!TextUtils.isEmpty(s)) {
                    // Save is enabled only here, so its state before the first edit comes from the
                    // layout.
                    tvSave.setEnabled(true);
                    tvInputNumber.setText(String.format("%1$s/200", s.length()));
                } else {
                    tvSave.setEnabled(false);
                    tvInputNumber.setText(String.format("%1$s/200", 0));
                }
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    /**
     * Launch intent; type picks feedback (0) or complaints (1) wording.
     */
    public static Intent getIntent(Context context, int type) {
        return new Intent(context, FeedBackActivity.class).putExtra("type", type);
    }

    @Override
    public void showContentView(String url, BaseVo data) {

    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        onLoading();
        // The Handler is created on the UI thread, so the runnable runs there 1000 ms later and
        // can update views and finish the activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onStopLoading();
                showToast(getString(R.string.s_submitted_successfully));
                finish();
            }
        }, 1000);
    }
}
