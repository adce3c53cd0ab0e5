/*
 * Language picker: shows three fixed language rows, highlights the one whose position was last
 * saved in MMKV, and on a tap stores the new position both through LanguageUtils and under
 * IS_SELECTED_POSITION. It then opens the login screen or the main screen, depending on the type
 * extra set by getIntent. The screen sends no requests.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.mmkv.MMKV;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.MainActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.LanguageAdapter;
import com.quavelio.quavelio.module.me.vo.LanguageVo;

import java.util.ArrayList;
import java.util.List;

import lib.ui.base.util.LanguageUtils;

import me.winds.widget.usage.TitleView;

public class SelectedLanguageActivity extends WrapperMvpActivity<CommonPresenter> {

    /**
     * MMKV key for the chosen row index; read in initView to restore the highlight and written in
     * setLanguage.
     */
    public static final String IS_SELECTED_POSITION = "IS_SELECTED_POSITION";
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public LanguageAdapter adapter;
    public static MMKV mmkv;
    public int type;
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_SETTING=1;

    public static Intent getIntent(Context context,int type){
        return new Intent(context, SelectedLanguageActivity.class).putExtra("type",type);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_language_settings));
        // A missing extra counts as TYPE_LOGIN.
        type=getIntent().getIntExtra("type",TYPE_LOGIN);
        mmkv= WrapperApplication.getMMKV();
        adapter=new LanguageAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // The row order is the stored value: position 0, 1 or 2 is what gets saved, so reordering
        // these rows changes what earlier saved positions mean.
        List<LanguageVo> languageVo=new ArrayList<>();
        languageVo.add(new LanguageVo("简体中文",false));
        languageVo.add(new LanguageVo("繁體中文",false));
        languageVo.add(new LanguageVo("English",false));
        adapter.setNewInstance(languageVo);
        // With no saved position the first row, index 0, is highlighted.
        adapter.setSelected(mmkv.decodeInt(IS_SELECTED_POSITION,0));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                setLanguage(position);
            }
        });
    }

    private void setLanguage(int position) {
        // The position is stored in both places before the next screen is started.
        LanguageUtils.saveLanguage(mActivity,position);
        mmkv.encode(IS_SELECTED_POSITION,position);
        // This activity is not finished here; the next screen is only started on top of it.
        if (type==TYPE_LOGIN){
            startActivity(LoginActivity.getIntentV2(mActivity,true));

        }else {
            startActivity(MainActivity.getIntent(mActivity));
        }

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_selected_language;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }
}
