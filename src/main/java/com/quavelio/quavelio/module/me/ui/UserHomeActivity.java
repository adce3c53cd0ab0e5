/*
 * Shows a user's profile page. The activity is started with a user id and posts that id to the
 * user index endpoint once its views are set up. When the response comes back through
 * showContentView, it picks a fragment for the user's own page or for someone else's page and adds
 * it to fl_fragment. The back icon closes the activity.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.vo.UserIndexVo;
import com.quavelio.quavelio.videoplayer.event.GeneralEvent;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户信息主页
 */
public class UserHomeActivity extends WrapperStatusActivity<CommonPresenter> {

    /**
     * Placeholder view that ImmersionBar sizes to the status bar in initView; the generated view
     * binding fills it in.
     */
    @BindView(R.id.status_bar_views)
    public View statusBarView;
    /**
     * Read from the "userId" extra in initView and sent as index_user_id by getData, so getData
     * must not run before initView.
     */
    public String userId;


    private void getData(boolean isDialog) {
        presenter.setNeedDialog(isDialog);
        presenter.postData("api/user/get_user_index_info.html", new RequestHeaderBuilder().build(),
                new FormParams().put("index_user_id", userId).build(), UserIndexVo.class);
    }

    /**
     * Chooses the fragment from is_self: 1 gives MeHomePageFragment and any other value gives
     * OthersHomePageFragment, and both receive the whole response. The fragment is added rather
     * than replaced, and commitAllowingStateLoss lets the commit go through even if the response
     * arrives after the activity state was saved.
     */
    private void setData(UserIndexVo vo) {
        if (vo.is_self == 1) {
            MeHomePageFragment fragment = MeHomePageFragment.newInstance(vo);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_fragment, fragment);
            transaction.commitAllowingStateLoss();
        } else {
            OthersHomePageFragment fragment = OthersHomePageFragment.newInstance(vo);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_fragment, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public static void startIntent(Context context, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, UserHomeActivity .class);
        // NEW_TASK lets callers pass a non-activity context, which Android otherwise refuses for
        // startActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        userId = getIntent().getStringExtra("userId");
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData(false);
    }

    @Subscribe
    public void onGeneralEvent(GeneralEvent event) {
        switch (event.general_status) {
        }
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // Responses from every request share this callback, so the URL picks out the user index
        // response before the cast.
        if (url.contains("api/user/get_user_index_info.html")) {
            setData((UserIndexVo) vo);
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_user_home;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @OnClick(R.id.iv_title_lefts)
    public void onViewClicked() {
        finish();
    }

}
