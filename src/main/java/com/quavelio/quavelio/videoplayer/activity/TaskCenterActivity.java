/*
 * Shows the signed-in user's task center: their avatar and nickname, a list of daily reward tasks,
 * and watch-video and watch-live progress lists. type records whether the screen was opened from
 * the video side (0) or the live side (1). loadData, onResume and a result code of 11 each call
 * getReward. Its response arrives in showContentView, which rebuilds all three lists from one
 * RewardVo. Tapping a daily task either finishes this screen or opens the video or live screen;
 * for the release task it instead requests the post config, whose reply either starts
 * ReleasedVideoActivity or shows a toast. Both responses share one presenter and are told apart by
 * the request path passed as action.
 */
package com.quavelio.quavelio.videoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.adapter.VpTaskCanterAdapter;
import com.quavelio.quavelio.videoplayer.adapter.VpTaskCanterProgressAdapter;
import com.quavelio.quavelio.videoplayer.adapter.VpTaskCanterProgressAdapterLevel2;
import com.quavelio.quavelio.videoplayer.adapter.VpTaskCanterProgressAdapterLiveLevel2;
import com.quavelio.quavelio.videoplayer.adapter.VpTaskCanterProgressLiveAdapter;
import com.quavelio.quavelio.videoplayer.vo.DailyTaskVo;
import com.quavelio.quavelio.videoplayer.vo.RewardVo;
import com.quavelio.quavelio.videoplayer.vo.VideoConfigVo;
import com.quavelio.quavelio.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;
import app.videoplayer.UserInfo;
import app.videoplayer.helper.image.ImageLoadUtil;
import app.config.AppHelper;
import app.video.RealNamePresenter;

import me.winds.widget.usage.TitleView;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

/**
 * 任务中心
 */
public class TaskCenterActivity extends WrapperStatusActivity<RealNamePresenter> {

    @BindView(R.id.vp_status_bar_viewss)
    public View statusBarView;
    @BindView(R.id.vp_iv_tc)
    public ImageView vpIvTc;
    @BindView(R.id.vp_task_img)
    public SelectableRoundedImageView vpTaskImg;
    @BindView(R.id.vp_tv_task_name)
    public TextView vpTvTaskName;
    @BindView(R.id.vp_task_recyclerview)
    public RecyclerView vpTaskRecyclerview;
    @BindView(R.id.tv_daily_task)
    public TextView tvDailyTask;
    @BindView(R.id.vp_task_mRecyclerView)
    public RecyclerView vpTaskMRecyclerView;
    @BindView(R.id.vp_task_live_mRecyclerView)
    public RecyclerView vpTaskLiveRecyclerView;
    @BindView(R.id.vp_tv_task_reward)
    public TextView vpTvTaskReward;
    /**
     * Adapter for the daily task rows. It is created once in initView and refilled on every reward
     * response.
     */
    public VpTaskCanterAdapter vpTaskCanterAdapter;
    /**
     * The four progress adapters are replaced with new instances on each reward response. Which
     * one serves a list depends on that list's size: two or fewer items, or more.
     */
    public VpTaskCanterProgressAdapter vpTaskCanterProgressAdapter;
    public VpTaskCanterProgressLiveAdapter vpTaskCanterProgressLiveAdapter;
    public VpTaskCanterProgressAdapterLevel2 vpTaskCanterProgressAdapterLevel2;
    public VpTaskCanterProgressAdapterLiveLevel2 vpTaskCanterProgressAdapterLiveLevel2;
    @BindView(R.id.ll_look_video)
    public LinearLayout llLookVideo;
    @BindView(R.id.ll_look_live)
    public LinearLayout llLookLive;
    /**
     * Stored app config, read fresh from AppHelper on each post-config response.
     */
    public ConfigsVo configsVo;
    /**
     * Source side taken from the launching intent. It is compared with the literals 0 and 1, which
     * equal TYPE_VIDEO and TYPE_LIVE, to decide whether a task button closes this screen or opens
     * the other side.
     */
    public int type;
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_LIVE = 1;

    /**
     * Builds the launch intent. type should be TYPE_VIDEO or TYPE_LIVE; initView reads it back
     * with 0 as the default.
     */
    public static Intent getIntent(Context mActivity,int type) {
        return new Intent(mActivity, TaskCenterActivity.class)
                .putExtra("type",type);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_task_center;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent data) {
        super.initView(savedInstanceState, titleView, data);
        // Read before any click handler can run, since each handler checks type. A missing extra
        // counts as the video side.
        type=getIntent().getIntExtra("type",0);
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(false)
                .init();
        super.initView(savedInstanceState, titleView, data);
        // The header shows the stored profile's avatar and nickname. The icon is tinted with the
        // theme color string, which Color.parseColor rejects with an exception if malformed.
        UserInfo userInfo = AppHelper.getUserProfile();
        ImageLoadUtil.loadImage(mActivity, vpTaskImg, userInfo.headImage);
        vpIvTc.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
        vpTvTaskName.setText(userInfo.nickName);
        vpTaskCanterAdapter = new VpTaskCanterAdapter();
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setScrollEnabled(false);
        vpTaskRecyclerview.setLayoutManager(linearLayoutManager);
        vpTaskRecyclerview.setAdapter(vpTaskCanterAdapter);
        // Only the complete button in each row is registered, so the listener below fires only for
        // that id.
        vpTaskCanterAdapter.addChildClickViewIds(R.id.vp_tv_tp_complete);
        vpTaskCanterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.vp_tv_tp_complete) {
                    DailyTaskVo dailyTaskVo = vpTaskCanterAdapter.getItem(position);
                    // Task codes follow the list built in showContentView: 0 share, 1 agree, 2
                    // release, 3 reply, then 4 live share, 5 live agree, 6 live reply. Video codes
                    // other than 2 finish this screen when it was opened from the video side (type
                    // 0), or else open video details. Code 2 first asks the server whether posting
                    // is allowed. Live codes do the same for type 1 and the live room.
                    switch (dailyTaskVo.type) {
                        case 0:
                        case 1:
                        case 3:
                            if (type==0){
                                finish();
                            }else {
                                AppHelper.openVideoDetails(mActivity);
                            }
                            break;
                        case 2:
                            getVideoData();
                            break;
                        case 4:
                        case 5:
                        case 6:
                            if (type==1){
                                finish();
                            }else {
                                AppHelper.openLiveRoom(mActivity);
                            }
                            break;

                    }
                }
            }
        });

    }


    @Override
    public void loadData(Bundle savedInstanceState, Intent data) {
        // Reward data is also reloaded in onResume and after a result code of 11.
        getReward();
    }

    @Override
    public void showContentView(String action, BaseVo vo) {
        super.showContentView(action, vo);
        // Responses are matched by a substring of the request path, and each branch casts vo to
        // the class that was passed with that path in postData.
        if (action.contains("api/v160.video/get_reward.html")) {
            RewardVo rewardVo = (RewardVo) vo;
            // Each watch section is shown only when its open flag is exactly 1; any other value
            // hides it.
            llLookVideo.setVisibility(rewardVo.see_reward_open == 1 ? View.VISIBLE : View.GONE);
            llLookLive.setVisibility(rewardVo.live_see_reward_open == 1 ? View.VISIBLE : View.GONE);
            // A fresh LayoutParams replaces the RecyclerView's existing params, so only the width,
            // height and top margin set here apply.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Two or fewer watch-video steps become a vertical list with an 18dp top margin and
            // clickable buttons, and an empty list also takes this path. Three or more steps
            // become a single grid row with one column per step under a 48dp margin; for example,
            // 4 steps give a span count of 4. That grid adapter gets no click listener.
            if (rewardVo.see_reward_list.size() <= 2) {
                params.setMargins(0, DensityUtil.dp2px(18), 0, 0);
                vpTaskMRecyclerView.setLayoutParams(params);
                vpTaskCanterProgressAdapter = new VpTaskCanterProgressAdapter();
                vpTaskMRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                vpTaskMRecyclerView.setAdapter(vpTaskCanterProgressAdapter);
                vpTaskCanterProgressAdapter.setNewInstance(rewardVo.see_reward_list);
                vpTaskCanterProgressAdapter.addChildClickViewIds(R.id.vp_tv_tp_complete_v1, R.id.vp_tv_has_been_completed_v1);
                vpTaskCanterProgressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // The complete button finishes this screen when it was opened from the
                        // video side, or else opens video details.
                        if (view.getId() == R.id.vp_tv_tp_complete_v1) {
                            if (type == 0) {
                                finish();
                            } else {
                                AppHelper.openVideoDetails(mActivity);
                            }
                        } else if (view.getId() == R.id.vp_tv_has_been_completed_v1) {

                        }
                    }
                });
            }
            if (rewardVo.see_reward_list.size() > 2) {
                params.setMargins(0, DensityUtil.dp2px(48), 0, 0);
                vpTaskMRecyclerView.setLayoutParams(params);
                vpTaskCanterProgressAdapterLevel2 = new VpTaskCanterProgressAdapterLevel2();
                vpTaskMRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, rewardVo.see_reward_list.size()));
                vpTaskMRecyclerView.setAdapter(vpTaskCanterProgressAdapterLevel2);
                vpTaskCanterProgressAdapterLevel2.setNewInstance(rewardVo.see_reward_list);
            }
            // The streak text is built from share_finished_num, the finished count of the share
            // task.
            vpTvTaskReward.setText("已连续" + rewardVo.share_finished_num + "天获得奖励");
            // Daily tasks are rebuilt from scratch on each response. A task is listed only when
            // its open flag is 1, and always in the order share, agree, release, reply. For
            // example, with only agree and live reply open, the list holds codes 1 then 6.
            List<DailyTaskVo> dailyTaskVoList = new ArrayList<>();
            DailyTaskVo videoVo = new DailyTaskVo(0, rewardVo.share_reward_open, rewardVo.share_reward_qty, rewardVo.share_day_reward_num, rewardVo.share_finished_num);
            DailyTaskVo videoShare = new DailyTaskVo(1, rewardVo.agree_reward_open, rewardVo.agree_reward_qty, rewardVo.agree_day_reward_num, rewardVo.agree_finished_num);
            DailyTaskVo videoRelease = new DailyTaskVo(2, rewardVo.release_reward_open, rewardVo.release_reward_qty, rewardVo.release_day_reward_num, rewardVo.release_finished_num);
            DailyTaskVo replay = new DailyTaskVo(3, rewardVo.reply_reward_open, rewardVo.reply_reward_qty, rewardVo.reply_day_reward_num, rewardVo.reply_finished_num);
            if (rewardVo.share_reward_open == 1) {
                dailyTaskVoList.add(videoVo);
            }
            if (rewardVo.agree_reward_open == 1) {
                dailyTaskVoList.add(videoShare);
            }
            if (rewardVo.release_reward_open == 1) {
                dailyTaskVoList.add(videoRelease);
            }
            if (rewardVo.reply_reward_open == 1) {
                dailyTaskVoList.add(replay);
            }
            // Live codes are 4 for share, 5 for agree and 6 for reply, matching the 4 to 6 case in
            // the click handler. They are created out of order, but the checks below add them in
            // code order 4, 5, 6.
            DailyTaskVo liveVideoShare = new DailyTaskVo(4, rewardVo.live_share_reward_open, rewardVo.live_share_reward_qty, rewardVo.live_share_day_reward_num, rewardVo.live_share_finished_num);
            DailyTaskVo liveRelease = new DailyTaskVo(6, rewardVo.live_reply_reward_open, rewardVo.live_reply_reward_qty, rewardVo.live_reply_day_reward_num, rewardVo.live_reply_finished_num);
            DailyTaskVo liveVideoRelease = new DailyTaskVo(5, rewardVo.live_agree_reward_open, rewardVo.live_agree_reward_qty, rewardVo.live_agree_day_reward_num, rewardVo.live_agree_finished_num);
            if (rewardVo.live_share_reward_open == 1) {
                dailyTaskVoList.add(liveVideoShare);
            }
            if (rewardVo.live_agree_reward_open == 1) {
                dailyTaskVoList.add(liveVideoRelease);
            }
            if (rewardVo.live_reply_reward_open == 1) {
                dailyTaskVoList.add(liveRelease);
            }

            // setNewInstance replaces the adapter's whole data list with the new one.
            vpTaskCanterAdapter.setNewInstance(dailyTaskVoList);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The watch-video size rule is applied to the live steps. Here the complete button
            // finishes the screen when it was opened from the live side (type 1), or else opens a
            // live room.
            if (rewardVo.live_see_reward_list.size() <= 2) {
                params1.setMargins(0, DensityUtil.dp2px(18), 0, 0);
                vpTaskLiveRecyclerView.setLayoutParams(params1);
                vpTaskCanterProgressLiveAdapter = new VpTaskCanterProgressLiveAdapter();
                vpTaskLiveRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                vpTaskLiveRecyclerView.setAdapter(vpTaskCanterProgressLiveAdapter);
                vpTaskCanterProgressLiveAdapter.setNewInstance(rewardVo.live_see_reward_list);
                vpTaskCanterProgressLiveAdapter.addChildClickViewIds(R.id.vp_tv_tp_complete_v1, R.id.vp_tv_has_been_completed_v1);
                vpTaskCanterProgressLiveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        if (view.getId() == R.id.vp_tv_tp_complete_v1) {
                            if (type == 1) {
                                finish();
                            } else {
                                AppHelper.openLiveRoom(mActivity);
                            }
                        } else if (view.getId() == R.id.vp_tv_has_been_completed_v1) {

                        }
                    }
                });
            }
            if (rewardVo.live_see_reward_list.size() > 2) {
                params1.setMargins(0, DensityUtil.dp2px(48), 0, 0);
                vpTaskLiveRecyclerView.setLayoutParams(params1);
                vpTaskCanterProgressAdapterLiveLevel2 = new VpTaskCanterProgressAdapterLiveLevel2();
                vpTaskLiveRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, rewardVo.live_see_reward_list.size()));
                vpTaskLiveRecyclerView.setAdapter(vpTaskCanterProgressAdapterLiveLevel2);
                vpTaskCanterProgressAdapterLiveLevel2.setNewInstance(rewardVo.live_see_reward_list);
            }
        } else if (action.contains("api/video/get_post_config.html")) {
            // The server's open_submit_video flag is copied into the stored config, and the config
            // is saved back, only when the two values differ.
            VideoConfigVo videoConfigVo = (VideoConfigVo) vo;
            configsVo = AppHelper.getConfig();
            int submitVideo = configsVo.open_submit_video;
            int openSubmitVideo = videoConfigVo.open_submit_video;
            if (submitVideo != openSubmitVideo) {
                configsVo.open_submit_video = openSubmitVideo;
                AppHelper.setConfig(configsVo);
            }
            // A value of 0 blocks posting with a toast saying this version can no longer post
            // videos. Any other value opens ReleasedVideoActivity with the returned config.
            if (videoConfigVo.open_submit_video == 0) {
                showToast("当前版本不能发布视频了");
            } else {
                startActivity(ReleasedVideoActivity.getIntent(mActivity, videoConfigVo));
            }
        }
    }

    /**
     * Sets the presenter's dialog flag to false before posting. The flag belongs to the shared
     * presenter, so each request sets its own value first, as getVideoData does with true.
     */
    private void getReward() {
        presenter.setNeedDialog(false);
        presenter.postData("api/v160.video/get_reward.html", AppHelper.getHeaders(), null, RewardVo.class);
    }

    @OnClick(R.id.vp_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 11 triggers a reward reload whatever the request code is.
        if (resultCode == 11) {
            getReward();
        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes progress after returning from the video, live or
        // release screens that the task buttons launch.
        getReward();
        super.onResume();
    }

    /**
     * Requests the post config with the dialog flag on. The reply is handled in the
     * get_post_config branch of showContentView.
     */
    private void getVideoData() {
        presenter.setNeedDialog(true);
        presenter.postData("api/video/get_post_config.html", AppHelper.getHeaders(), null, VideoConfigVo.class);
    }
}
