/*
 * Shows a fixed list of complaint reasons and opens the complaint submit screen when any reason is
 * tapped. initView builds the list from a string array and two strings, pairs each text with a
 * numeric code inside ComplaintsVo, and hands it to the adapter. Nothing is loaded, so loadData
 * and showContentView do nothing. onActivityResult closes this screen when a result code of 3
 * comes back.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.ComplaintsAdapter;
import com.quavelio.quavelio.module.me.vo.ComplaintsVo;

import java.util.ArrayList;
import java.util.List;

import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

public class ComplaintsFriendActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Builds an explicit intent with no extras, since the screen reads no arguments.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ComplaintsFriendActivity.class);
    }

    public ComplaintsAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent intent) {
        mTitleView.setTitle(getString(R.string.s_complaints));
        ivTitleLeft.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.navigation_icon_close));

        adapter = new ComplaintsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // Row order follows this list, not the numeric codes: the first row carries code 4, the
        // second 1, and so on.
        List<ComplaintsVo> list = new ArrayList<>();
        // The array must have at least seven entries, because indices 0 to 6 are read; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        String[] complaintsArray = ResourceUtils.getStringArray(R.array.s_complaintsv2);
        list.add(new ComplaintsVo(4, complaintsArray[0]));
        list.add(new ComplaintsVo(1, complaintsArray[1]));
        list.add(new ComplaintsVo(2, complaintsArray[2]));
        list.add(new ComplaintsVo(8, complaintsArray[3]));
        list.add(new ComplaintsVo(6, complaintsArray[4]));
        list.add(new ComplaintsVo(3, complaintsArray[5]));
        list.add(new ComplaintsVo(10, complaintsArray[6]));
        // The last row takes its texts from two separate strings rather than from the array.
        list.add(new ComplaintsVo(7, getString(R.string.s_Infringement), getString(R.string.s_civil)));
        // setNewInstance makes the adapter use this list as its data.
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter1, @NonNull View view, int i) {
                // The tapped position i and its code are not passed on; every row starts the same
                // intent.
                startActivity(ComplaintsFriendSubmitActivity.getIntent(mActivity));
            }
        });
    }

    @Override
    public void showContentView(String function, BaseVo baseVo) {

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_complaints;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancel, leaves this screen open.
        if (resultCode == 3) {
            finish();
        }
    }
}
