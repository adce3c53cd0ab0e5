/*
 * A form for writing a complaint with a live character counter and attaching screenshots from the
 * gallery. initView sets up the counter and a horizontal strip of picture cells backed by an
 * ApplyRefundAdapter. Tapping a cell opens the picture selector. The chosen media come back
 * through obtainMediaResult, which appends them as cells and refreshes the screenshot counter. A
 * cell's delete icon removes it only when the item's state flag is true.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperPickerActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.ApplyRefundAdapter;
import com.quavelio.quavelio.module.me.vo.TempPicVo;

import java.util.List;

import me.winds.widget.usage.TitleView;

public class ComplaintsFriendSubmitActivity extends WrapperPickerActivity<CommonPresenter> {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_input_complaints)
    public EditText etInputComplaints;
    @BindView(R.id.tv_input_complaints_number)
    public TextView tvInputComplaintsNumber;
    @BindView(R.id.tv_screenshots)
    public TextView tvScreenshots;
    public ApplyRefundAdapter adapter;

    /**
     * Builds an explicit intent with no extras, so the screen always opens with an empty form.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ComplaintsFriendSubmitActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, @NonNull TitleView titleView, @Nullable Intent intent) {
        titleView.setTitle(getString(R.string.s_complaints));
        // Updates the counter after every edit. The "/200" is fixed display text; this watcher
        // does not limit input length.
        etInputComplaints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Both branches write the current length: typing "hello" shows "5/200", and
                // clearing the field shows "0/200".
                if (!TextUtils.isEmpty(s)) {
                    tvInputComplaintsNumber.setText(String.format("%1$s/200", s.length()));
                } else {
                    tvInputComplaintsNumber.setText(String.format("%1$s/200", 0));
                }
            }
        });
        // The 9 given here matches the "/9" denominator that obtainMediaResult shows in the
        // screenshot counter.
        adapter = new ApplyRefundAdapter(9);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        // Taps on iv_delete must be registered as child clicks to reach the child-click listener
        // rather than the item-click listener.
        adapter.addChildClickViewIds(R.id.iv_delete);
        adapter.addLast();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Uses the activity's adapter field, because the lambda parameter of the same
                    // name shadows it. Items whose state is false stay in the list; the picked
                    // images added in obtainMediaResult always have state true.
                    if (ComplaintsFriendSubmitActivity.this.adapter.getItem(position).state) {
                        ComplaintsFriendSubmitActivity.this.adapter.removeItem(position);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Any cell tap opens the selector, not only the add cell. The chosen media are
                // delivered to obtainMediaResult.
                showPictureSelector(4, false, true, false, false);
            }
        });
    }

    @Override
    public void obtainMediaResult(List<LocalMedia> list) {
        // Each picked file becomes a cell built from its real path, with id 0 and state true, so
        // it can later be deleted.
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            String imgeUrl = localMedia.getRealPath();
            adapter.addItem(new TempPicVo(0, imgeUrl, true));
        }
        // The count comes from the adapter's whole URL list after the loop, so it covers earlier
        // picks too, not just this batch.
        tvScreenshots.setText(String.format("%1$s/9", adapter.getUrlPathNewList().size()));
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_complaints_friend_submit;
    }

    @Override
    public void loadData(Bundle savedInstanceState, @Nullable Intent intent) {

    }

    @Override
    public void showContentView(String tag, BaseVo result) {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {

    }
}
