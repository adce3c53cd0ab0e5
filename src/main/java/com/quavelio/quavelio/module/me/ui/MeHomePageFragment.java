/*
 * Shows a user's profile page: the avatar, name and counts come from a UserIndexVo passed in the
 * arguments, and a two-tab pager of works and likes sits under a title indicator. loadData
 * requests the video post config, and user or general events trigger a silent refetch of the
 * profile. Both responses come back through showContentView, which tells them apart by URL and
 * updates the views and the saved config. The edit buttons switch an edit mode that is pushed to
 * both child pages through onActivityResult calls, and the delete dialog sends them a confirm
 * signal the same way. setData must run before setEditor or the dialog, because it creates the
 * child page list.
 */
package com.quavelio.quavelio.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.mmkv.MMKV;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.ui.wallet.MyIncomeActivity;
import com.quavelio.quavelio.module.me.vo.UserIndexVo;
import com.quavelio.quavelio.videoplayer.activity.ReleasedVideoActivity;
import com.quavelio.quavelio.videoplayer.event.GeneralEvent;
import com.quavelio.quavelio.videoplayer.event.UserEvent;
import com.quavelio.quavelio.videoplayer.vo.VideoConfigVo;

import java.util.ArrayList;
import java.util.List;

import app.config.core.event.message.RefreshEvent;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.helper.image.ImageLoadUtil;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

/**
 * 个人主页
 */
public class MeHomePageFragment extends WrapperMvpFragment<CommonPresenter> {

    /**
     * These match the literals passed to setEditor: 0 restores the normal buttons, and any other
     * value shows the edit buttons.
     */
    public static final int TYPE_COMPLETE = 0;
    public static final int TYPE_EDITOR = 1;
    public MMKV mmkv = WrapperApplication.getMMKV();
    /**
     * Read once when the fragment is created. showContentView overwrites open_submit_video here
     * and saves the object back through saveConfigs, and the save button's visibility is derived
     * from that field.
     */
    public ConfigsVo configsVo = WrapperApplication.getConfigs();
    @BindView(R.id.iv_wprls_head)
    public SelectableRoundedImageView ivWprlsHead;
    @BindView(R.id.tv_works)
    public TextView tvWorks;
    @BindView(R.id.tv_won_praise)
    public TextView tvWonPraise;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_focus_on)
    public TextView tvFocusOn;
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_editor)
    public TextView tvEditor;
    @BindView(R.id.tv_editor2)
    public BaseTextView tvEditor2;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.ll_my_income)
    public LinearLayout llMyIncome;
    public CommonNavigator titleNavigator;
    /**
     * Tab titles stay null until the first setData, which uses that null to decide whether to
     * build the pager and navigator or only refresh them.
     */
    public String[] titles;
    public UserIndexVo userIndexVo;
    public TabAdapter tabadapter;
    /**
     * Child pages in tab order, index 0 for works and index 1 for likes. The edit and delete
     * signals are sent to each entry.
     */
    public List<WrapperMvpFragment> list;
    /**
     * Post config from the latest config response; it stays null until that response arrives.
     */
    public VideoConfigVo videoConfigVo;

    @Override
    public int getViewLayout() {
        return R.layout.activity_works;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Resets the edit_number flag. The delete button opens its dialog only while the flag
        // reads true, and otherwise shows a toast.
        WrapperApplication.getMMKV().encode("edit_number", false);
        // The key must match the one written by newInstance. The profile is drawn straight from
        // these arguments before any network refresh.
        userIndexVo = (UserIndexVo) getArguments().getSerializable("userIndexVo");
        // INVISIBLE rather than GONE keeps the button's space in the layout when posting is off
        // (open_submit_video 0).
        tvSave.setVisibility(configsVo.open_submit_video == 0 ? View.INVISIBLE : View.VISIBLE);
        setData(userIndexVo);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Only the config is requested here, because the profile already came from the arguments
        // and getData runs later on events.
        getVideoData();
    }

    //发表配置数据
    private void getVideoData() {
        // The config fetch shows the loading dialog, while profile refreshes in getData run
        // without it.
        presenter.setNeedDialog(true);
        presenter.postData("api/video/get_post_config.html", new RequestHeaderBuilder().build(), null, VideoConfigVo.class);
    }

    //获取个人数据
    private void getData() {
        presenter.setNeedDialog(false);
        // The result is delivered to showContentView, which matches it by this URL.
        presenter.postData("api/user/get_user_index_info.html", new RequestHeaderBuilder().build(),
                new FormParams().put("index_user_id", userIndexVo.user_id).build(), UserIndexVo.class);
    }

    private void setData(UserIndexVo userIndexVo2) {
        userIndexVo = userIndexVo2;
        ImageLoadUtil.load(_mActivity, ivWprlsHead, userIndexVo2.header_image);
        tvUserName.setText(userIndexVo2.nick_name);
        tvWorks.setText(userIndexVo2.video_count);
        tvWonPraise.setText(userIndexVo2.agree_count);
        tvFans.setText(userIndexVo2.fans_count);
        tvFocusOn.setText(userIndexVo2.attention_count);
        // The first call builds the titles and creates the pager and indicator. Later calls keep
        // the same pages and only swap in a fresh navigator adapter, so the counts in the titles
        // update.
        if (titles == null) {
            // For example, video_count formatted into s_works_s gives the first tab title. The
            // second tab uses like_count, not the agree_count shown above.
            titles = new String[]{String.format(getString(R.string.s_works_s), userIndexVo2.video_count), String.format(getString(R.string.s_likes_), userIndexVo2.like_count)};
            // init runs before initTitleIndicator so the pager already has its adapter when
            // ViewPagerHelper binds the indicator to it.
            init();
            initTitleIndicator();
        } else {
            titles = new String[]{String.format(getString(R.string.s_works_s), userIndexVo2.video_count), String.format(getString(R.string.s_likes_), userIndexVo2.like_count)};
            // A new adapter is set because the title views read titles when they are built.
            // notifyDataSetChanged then redraws them with the new counts.
            titleNavigator.setAdapter(commonNavigatorAdapter());
            titleNavigator.getAdapter().notifyDataSetChanged();
        }
        // The income entry is shown only when open_gift is 1; any other value hides it and removes
        // its space.
        llMyIncome.setVisibility(this.userIndexVo.open_gift == 1 ? View.VISIBLE : View.GONE);

    }

    private void init() {
        // getChildFragmentManager ties the two pages to this fragment's lifecycle.
        this.tabadapter = new TabAdapter(getChildFragmentManager(), initFragment());
        this.mViewPager.setAdapter(this.tabadapter);
        // With two titles the limit is 2, so neither page is destroyed when the other is shown.
        this.mViewPager.setOffscreenPageLimit(this.titles.length);

    }

    private List<WrapperMvpFragment> initFragment() {
        this.list = new ArrayList();
        this.list.add(MeWorksFragment.newInstance(userIndexVo.user_id));
        this.list.add(MeLikeFragment.newInstance(userIndexVo.user_id));
        return this.list;
    }

    private void initTitleIndicator() {
        this.titleNavigator = new CommonNavigator(this._mActivity);
        // Adjust mode spreads the titles evenly across the indicator width.
        this.titleNavigator.setAdjustMode(true);
        this.titleNavigator.setAdapter(commonNavigatorAdapter());
        this.mIndicator.setNavigator(this.titleNavigator);
        ViewPagerHelper.bind(this.mIndicator, this.mViewPager);
    }

    private CommonNavigatorAdapter commonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This reads the field on each call, so reassigning titles in setData changes the
                // count that adapters see.
                return MeHomePageFragment.this.titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Mode 2 is the library's exact-width mode, so the line uses the 30dp width set
                // next instead of the title width.
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtil.dp2px(30));
                // The line and the selected title share the theme color, so both follow
                // ThemeColors.
                indicator.setColors(new Integer[]{Color.parseColor(ThemeColors.getThemeColor())});
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(MeHomePageFragment.this.titles[index]);
                // The padding values are raw pixels.
                colorTransitionPagerTitleView.setPadding(20, 0, 20, 0);
                // The size is the pixel value already converted from 30sp. Passing sp here would
                // scale it twice.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(30));
                // Unselected titles use textLesser and shift to the theme color as the pager
                // scrolls.
                colorTransitionPagerTitleView.setNormalColor(MeHomePageFragment.this.getResources().getColor(R.color.textLesser));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                colorTransitionPagerTitleView.setText(MeHomePageFragment.this.titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title view, so each tab jumps straight to its own
                        // page.
                        MeHomePageFragment.this.mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        };
    }


    /**
     * Stores the profile under the key that initView reads. UserIndexVo must be Serializable for
     * putSerializable.
     */
    public static MeHomePageFragment newInstance(UserIndexVo userIndexVo2) {
        MeHomePageFragment fragment = new MeHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userIndexVo", userIndexVo2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe
    public void onMemberEvent(UserEvent event) {
        // Leaves edit mode first so both children get the normal-mode signal, then refreshes the
        // profile without a dialog.
        setEditor(0);
        getData();
    }

    @Subscribe
    public void onGeneralEvent(GeneralEvent event) {
        // Only status 2 triggers a refresh; other statuses are ignored.
        if (event.general_status == 2) {
            getData();
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_editor, R.id.tv_editor2, R.id.tv_delete, R.id.ll_fans, R.id.ll_focus_on, R.id.ll_my_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // The flag lives in MMKV, outside this fragment. initView resets it to false, so
                // the dialog opens only after something else stores true.
                if (WrapperApplication.getMMKV().decodeBool("edit_number")) {
                    showDeleteDialog();
                    return;
                } else {
                    showToast("请选择删除的视频");
                    return;
                }
            case R.id.tv_editor:
                setEditor(1);
                return;
            case R.id.tv_editor2:
                setEditor(0);
                return;
            case R.id.tv_save:
                // Passes videoConfigVo, which stays null until the config response arrives.
                startActivity(ReleasedVideoActivity.getIntent(_mActivity, videoConfigVo));
                return;
            case R.id.ll_fans:
                // The second argument selects the list: 1 for fans and 0 for followed users.
                startActivity(FansFocusOnActivity.getIntent(_mActivity, 1, userIndexVo));
                return;
            case R.id.ll_focus_on:
                startActivity(FansFocusOnActivity.getIntent(_mActivity, 0, userIndexVo));
                return;
            case R.id.ll_my_income:
                startActivity(MyIncomeActivity.getIntent(_mActivity));
                return;
            default:
                return;
        }
    }

    private void setEditor(int type) {
        // Any type other than 0 takes the edit branch.
        if (type == 0) {
            tvSave.setVisibility(configsVo.open_submit_video == 0 ? View.INVISIBLE : View.VISIBLE);
            tvEditor.setVisibility(View.VISIBLE);
            tvEditor2.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        } else {
            // Posting is hidden while editing regardless of open_submit_video. Leaving edit mode
            // restores the state set by the config.
            tvSave.setVisibility(View.INVISIBLE);
            tvEditor.setVisibility(View.GONE);
            tvEditor2.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        }
        // Each child page receives request code 0, result code 19 and the mode in the extra
        // typeEditor. The method is called directly rather than through the activity, so every
        // page gets it before setEditor returns.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).onActivityResult(0, 19, new Intent().putExtra("typeEditor", type));
        }
    }

    private void showDeleteDialog() {
        // In this anonymous BaseDialog, help fills the layout named by getLayoutRes and wires the
        // buttons, and setDialogParams sizes the window.
        new BaseDialog(_mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_prompt_title, "确认删除");
                holder.setText(R.id.tv_prompt_name, "删除后将无法恢复，确定要删除吗");
                holder.setOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_determine:
                                // Confirmation sends result code 1 with no data to every child
                                // page, then closes the dialog.
                                for (int i = 0; i < MeHomePageFragment.this.list.size(); i++) {
                                    MeHomePageFragment.this.list.get(i).onActivityResult(0, 1, null);
                                }
                                dismiss();
                                break;
                            // This id only dismisses the dialog and sends nothing to the pages.
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                // This calls BaseDialog's four-argument overload, not this method, so there is no
                // recursion. The width is 620dp, the height wraps the content, and the dialog is
                // centered.
                setDialogParams(dialog, DensityUtil.dp2px(620), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_failure;
            }
        }.show();
    }


    @Override
    public void showContentView(String url, BaseVo baseVo) {
        // This branch uses videoConfigVo when the config response has arrived, and the cached
        // configsVo otherwise.
        if (url.contains("api/user/get_user_index_info.html")) {
            // Saves the fetched flag before setData refreshes the page.
            if (videoConfigVo != null) {
                configsVo.open_submit_video = videoConfigVo.open_submit_video;
                WrapperApplication.saveConfigs(configsVo);
            }
            setData((UserIndexVo) baseVo);
            // Visibility follows the fetched config once it has arrived, else the cached
            // configsVo used in initView.
            tvSave.setVisibility(configsVo.open_submit_video == 0 ? View.INVISIBLE : View.VISIBLE);
        } else if (url.contains("api/video/get_post_config.html")) {
            // Kept for the save button, which passes it to ReleasedVideoActivity.
            videoConfigVo = (VideoConfigVo) baseVo;
            configsVo.open_submit_video = videoConfigVo.open_submit_video;
            WrapperApplication.saveConfigs(configsVo);
            tvSave.setVisibility(videoConfigVo.open_submit_video == 0 ? View.INVISIBLE : View.VISIBLE);
            // Posted only after the config is saved back, so subscribers handling RefreshEvent see
            // the new open_submit_video.
            EventBus.getDefault().post(new RefreshEvent());

        }
    }
}
