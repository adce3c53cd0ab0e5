/*
 * Shows a list of complaint reasons and hands the chosen one to ComplaintsSubmitActivity. The
 * caller picks, through type, which reason set is shown and what data is passed on. getIntent
 * carries a WebParameterVo, while startIntent carries video fields for the player and live cases.
 * initView reads these extras, builds the list and routes taps by type. When the submit screen
 * returns result code 3, this screen closes too.
 */
package com.quavelio.quavelio.module.me.ui;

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
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.ComplaintsAdapter;
import com.quavelio.quavelio.module.me.vo.ComplaintsVo;

import java.util.ArrayList;
import java.util.List;

import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

public class ComplaintsActivity extends WrapperMvpActivity<CommonPresenter> {
    public WebParameterVo webParameterVo;
    public int type;
    /**
     * Video fields set only by startIntent. They are null when the activity is started through
     * getIntent.
     */
    public String vid,description,cover_image;
    /**
     * Values for type. initView falls back to TYPE_PLATFORM when the extra is missing.
     */
    public static final int TYPE_GRAPHIC = 1;
    public static final int TYPE_PLATFORM = 2;
    public static final int TYPE_VIDEO_PLAYER = 3;
    public static final int TYPE_LIVE = 4;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;


    public ComplaintsAdapter adapter;

    public static Intent getIntent(Context context, WebParameterVo webParameterVo,int type) {
        return new Intent(context, ComplaintsActivity.class).putExtra("webParameterVo",webParameterVo).putExtra("type",type);
    }
    public static void startIntent(Context context, int type, String vid, String description, String coverImage) {
        Intent intent = new Intent();
        intent.setClass(context, ComplaintsActivity.class);
        // The new-task flag lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("vid",vid);
        intent.putExtra("description", description);
        intent.putExtra("cover_image", coverImage);
        context.startActivity(intent);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_complaints;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_complaints));
        webParameterVo=(WebParameterVo)getIntent().getSerializableExtra("webParameterVo");
        type=getIntent().getIntExtra("type",2);
        vid=getIntent().getStringExtra("vid");
        description=getIntent().getStringExtra("description");
        cover_image=getIntent().getStringExtra("cover_image");
        ivTitleLeft.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.navigation_icon_close));
        adapter=new ComplaintsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        List<ComplaintsVo> list=new ArrayList<>();
        // Type 2 lists every entry of the first array, numbered from 1 in array order. For
        // example, its third entry gets id 3.
        if (type==2){
            String[] items= ResourceUtils.getStringArray(R.array.s_complaints);
            for (int i=0;i<items.length;i++){
                list.add(new ComplaintsVo(i+1,items[i]));
            }
        }else {
            // Other types take seven entries from the second array, which must hold at least
            // seven. Each gets a fixed id unrelated to its position. An eighth entry with id 7 is
            // built from two string resources.
            String[] items= ResourceUtils.getStringArray(R.array.s_complaintsv2);
            list.add(new ComplaintsVo(4,items[0]));
            list.add(new ComplaintsVo(1,items[1]));
            list.add(new ComplaintsVo(2,items[2]));
            list.add(new ComplaintsVo(8,items[3]));
            list.add(new ComplaintsVo(6,items[4]));
            list.add(new ComplaintsVo(3,items[5]));
            list.add(new ComplaintsVo(10,items[6]));
            list.add(new ComplaintsVo(7,getString(R.string.s_Infringement),getString(R.string.s_civil)));

        }

        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Player and live complaints send the video fields, and every other type sends the
                // web parameters. Both paths use request code 3.
                if (type==TYPE_VIDEO_PLAYER||type==TYPE_LIVE){
                    startActivityForResult( ComplaintsSubmitActivity.getIntent(mActivity,ComplaintsActivity.this.adapter.getItem(position),type,vid,description,cover_image), 3);
                }else {
                    startActivityForResult( ComplaintsSubmitActivity.getIntent(mActivity,ComplaintsActivity.this.adapter.getItem(position),webParameterVo,type), 3);
                }


            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from the submit screen closes this list as well, so the user goes back
        // past both screens.
        if (resultCode==3){
            finish();
        }
    }

    /**
     * Nothing is requested from the presenter in this activity, so no response is handled.
     */
    @Override
    public void showContentView(String url, BaseVo object) {

    }
}
