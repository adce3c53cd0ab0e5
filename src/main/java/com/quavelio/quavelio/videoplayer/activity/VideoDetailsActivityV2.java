/*
 * Plays a vertical, page-snapping feed of short videos through one shared MediaPlayerTool, with
 * comments, likes, follows, sharing and a watch-time reward ring on top. Startup runs loadData,
 * then the storage permission check, then initLoadData, which either shows the list carried in the
 * intent or calls getData. The first setData builds the list view and player, then plays the
 * snapped row. Every server reply returns through showContentView, which branches on the request
 * path. The player listener, tap handlers and event subscribers share fields such as position, vh,
 * mainVideoBean and pause, and two counters, Watch_duration and THIS_LOOK_RED_TIME, persist in
 * MMKV.
 */
package com.quavelio.quavelio.videoplayer.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.czp.library.ArcProgress;
import com.easyder.wrapper.base.view.WrapperActivity;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.easyder.wrapper.vo.VpRewardVo;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.videoplayer.adapter.CommentsAdapter;
import com.quavelio.quavelio.videoplayer.adapter.VideoDetailsAdapter;
import com.quavelio.quavelio.videoplayer.dialog.VpShareDialog;
import com.quavelio.quavelio.videoplayer.event.GeneralEvent;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;
import com.quavelio.quavelio.videoplayer.event.UserEvent;
import com.quavelio.quavelio.videoplayer.event.VideoEvent;
import com.quavelio.quavelio.videoplayer.view.VideoTouchView;
import com.quavelio.quavelio.videoplayer.vo.CommentsVo;
import com.quavelio.quavelio.videoplayer.vo.RewardVo;
import com.quavelio.quavelio.videoplayer.vo.SeeRewardVo;
import com.quavelio.quavelio.videoplayer.vo.SubmitCommentsVo;
import com.quavelio.quavelio.videoplayer.vo.VideoListEncapsulation;
import com.quavelio.quavelio.videoplayer.vo.VideoListVo;
import com.quavelio.quavelio.videoplayer.vo.VpFocusUserVo;
import com.quavelio.quavelio.videoplayer.vo.VpGiveLikeVo;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideo;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lib.common.base.ui.util.DensityUtil;
import app.config.AppConstants;
import app.config.AppHelper;
import app.config.util.DateUtils;
import app.config.common.util.PermissionHelper;
import common.app.core.util.RewardIcons;
import app.video.RealNamePresenter;
import lib.app.common.video.keyboard.SoftKeyboardWatcher;
import app.main.core.video.player.DoubleTapTouchListener;
import app.main.core.video.player.PlayerUtils;
import app.main.core.video.player.MediaPlayerTool;
import app.config.common.util.PermissionHelper;
import common.progress.draw.CenterDraw;
import com.gyf.immersionbar.ImmersionBar;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.common.util.DecimalUtils;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 小视频列表的详情页
 */
public class VideoDetailsActivityV2 extends WrapperMvpActivity<RealNamePresenter>
        implements View.OnClickListener, OnLoadMoreListener,
        NestedRefreshLayout.OnRefreshListener, PermissionHelper.PermissionCallback {


    /**
     * Each list type picks the endpoint and paging fields that getData sends. TYPE_SEARCH reuses
     * the category endpoint with a keyword added, and TYPE_LIKE pages by next_aid instead of page.
     */
    public static final int TYPE_CLASSIFICATION = 0;//分类
    public static final int TYPE_CITY = 1;//同城
    public static final int TYPE_FOCUS = 2;//关注
    public static final int TYPE_SEARCH = 3;//搜索
    public static final int TYPE_WORKS = 4;//ta的作品
    public static final int TYPE_LIKE = 5;//ta的点赞
    public static final int TYPE_RECOMMENDED = 6;//推荐

    @BindView(R.id.myProgress)
    public ArcProgress arcProgress;
    @BindView(R.id.iv_close_look_comments)
    public ImageView ivCloseLookComments;
    @BindView(R.id.ll_input_comments)
    public LinearLayout llInputComments;
    @BindView(R.id.ll_l_c_in_c)
    public LinearLayout llLookComments;
    @BindView(R.id.ll_video_empty)
    public LinearLayout llempty;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.rl_reward)
    public RelativeLayout rlReward;
    @BindView(R.id.rl_video_details)
    public RelativeLayout rl_video_details;
    @BindView(R.id.tv_comments_number)
    public TextView tvCommentsNummber;
    @BindView(R.id.vp_tv_p)
    public TextView tvTvP;
    @BindView(R.id.vp_rv_pingnun)
    public RecyclerView vpRvPingNun;

    /**
     * One of the TYPE_ values, read from the intent in initView; a missing extra gives 0, which is
     * TYPE_CLASSIFICATION.
     */
    public int type;
    /**
     * Adapter index to scroll to first. initLoadData adds one for each row before the passed
     * position whose show_play_ad is 1, so position 5 with two such rows before it gives 7.
     */
    public int playPosition;
    /**
     * Handed to the adapter in initUI; playVisibleVideo and onGeneralEvent read rows from it by
     * adapter position.
     */
    public ArrayList<VideoListVo.ListBean> dataList = new ArrayList<>();
    public RecyclerView rv_video_detail;
    public LinearLayoutManager linearLayoutManager;
    public RelativeLayout.LayoutParams layoutParams;
    /**
     * Carries the starting list, position and paging cursors (page, max_vid, next_aid,
     * has_more_data). getData reads them and both setData overloads write some of them back.
     */
    public VideoListEncapsulation videoListEncapsulation;
    /**
     * Makes the list settle on one item per screen, and its snap view is the row treated as
     * current. onDestroy and finish null it.
     */
    public PagerSnapHelper pagerSnapHelper;
    public VideoDetailsAdapter adapter;
    /**
     * Reward tip from a share, set by onVideoEvent and shown once by onResume, which then clears
     * it.
     */
    public VpRewardVo vpRewardVo;
    //是否是第一次打开
    public boolean isFirst = true;
    //评论页加载分页用
    public int next_cid = 0;
    //判断评论当前是否还有下页
    public int has_more_data2 = 1;
    //判断滑动方向
    public boolean scrollUp = true;
    //	视频宽和高
    public int video_width, video_height;
    /**
     * Item view last handed to playVisibleVideo. An idle scroll that snaps back to this same view
     * does not restart it, and onStop clears it so the next idle scroll plays again.
     */
    public View playView;
    /**
     * Created by the first setData call, so null here also means the list UI has not been built
     * yet. onDestroy, finish and onBackPressedSupport reset it and set it to null.
     */
    public MediaPlayerTool mMediaPlayerTool;
    // 是否进入了pause状态
    public boolean pause;
    /**
     * Row of the last played video, and the target of like, comment, follow, share and link
     * actions. It is set only for rows that are not ads.
     */
    public VideoListVo.ListBean mainVideoBean;
    /**
     * Holder of the row being played; the player listener, tap handler and event subscribers all
     * write to its views.
     */
    public VideoDetailsAdapter.MyViewHolder vh;
    /**
     * Adapter position of the snapped view, updated for ad rows as well.
     */
    public int position;

    //是否正在加载下一页
    public boolean loadingNextPage;
    /**
     * Fetched from AppHelper when a reward claim needs real-name verification.
     */
    public UserInfoVo memberVo;
    public CommentsAdapter commentsAdapter;
    //视频输入框
    public BaseDialog inputCommentDialog;
    //评论内容
    public String replyContent;
    //	评论回复Id
    public int parent_id;
    /**
     * Set by onRefresh so the next VideoListVo reply replaces the list and ends the refresh
     * animation; setData clears it.
     */
    public boolean isUpdate;
    /**
     * Loader built by getZjExpressFeedFullVideo for rows whose show_play_ad is 2.
     */
    public ZjExpressFeedFullVideo zjExpressFeedFullVideo;
    /**
     * First ad from the latest load, or null until one arrives; onResume forwards its resume to
     * it.
     */
    public ZjExpressFeedFullVideoAd zjExpressFeedFullVideoAd;
    /**
     * Size passed to every ad loader this screen builds.
     */
    public ZjSize size = new ZjSize(1080, 1920);
    /**
     * Static, so it is not tied to one activity instance; the dialog's own button handlers read it
     * back to cancel it. onDestroy dismisses and clears it.
     */
    public static AlertDialog mPermissionDialog;
    /**
     * Set when the permission dialog sends the user to the app settings page; the next onResume
     * checks both storage permissions once and clears it.
     */
    public boolean issetPermission;

    /**
     * Builds the same intent as startIntent, but without FLAG_ACTIVITY_NEW_TASK, for a caller that
     * starts it itself.
     */
    public static Intent getIntent(Context context, int type, VideoListEncapsulation videoListEncapsulation) {
        return new Intent(context, VideoDetailsActivityV2.class)
                .putExtra("type", type)
                .putExtra("videoListEncapsulation", videoListEncapsulation);
    }

    /**
     * 开启视频播放器
     *
     * @param type                    用来区分是哪种类型的列表
     * @param videoListEncapsulation  视频列表的存储实体类，请见 {@link VideoListEncapsulation}
     */
    public static void startIntent(Context context,
                                   int type,
                                   VideoListEncapsulation videoListEncapsulation) {
        Intent intent = new Intent();
        intent.setClass(context, VideoDetailsActivityV2.class);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("videoListEncapsulation", videoListEncapsulation);
        context.startActivity(intent);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_video_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState,
                         @Nullable TitleView titleView,
                         @Nullable Intent intent) {
        //去除点击
        WrapperActivity.setInvalidClick(false);

        type = getIntent().getIntExtra("type", 0);
        // The extra is required: initLoadData reads it without a null check.
        videoListEncapsulation = (VideoListEncapsulation) getIntent().getSerializableExtra("videoListEncapsulation");

        //状态栏颜色问题
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init();
        mNestedRefreshLayout.setOnRefreshListener(this);

        //评论列表处理
        commentsAdapter = new CommentsAdapter();
        // Load-more on the comment list pages through comments, not videos; onLoadMore handles it.
        commentsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        vpRvPingNun.setLayoutManager(new LinearLayoutManager(mActivity));
        vpRvPingNun.setAdapter(commentsAdapter);
        commentsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Replying is allowed only when the comment's open_reply is 1. Its cid becomes
                // parent_id, so the next post goes out as a reply to it.
                if (commentsAdapter.getItem(position).open_reply == 1) {
                    parent_id = commentsAdapter.getItem(position).cid;
                    openComments();
                } else {
                    showToast("您没有权限评论");
                }
            }
        });
        tvTvP.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));

        // Closing the soft keyboard dismisses the comment dialog and hides its input row, so the
        // dialog lasts only while the keyboard is up.
        new SoftKeyboardWatcher(rl_video_details)
                .setListener(new SoftKeyboardWatcher.OnSoftKeyboardListener() {

                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeight) {

                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        if (inputCommentDialog != null)
                            inputCommentDialog.dismiss();
                        if (ll_input_comments_et != null)
                            ll_input_comments_et.setVisibility(View.INVISIBLE);
                    }
                });

        // Until a login or a reward reply says otherwise, the ring is drawn as ended, with the
        // ICONS_V2 icon and no ring.
        isEnd = true;
        returnRedType();
    }

    /**
     * Views of the current comment dialog, replaced each time openComments binds a new one.
     */
    public EditText et_input_comments;
    public LinearLayout ll_input_comments_et;

    //显示输入框
    private void openComments() {
        // Each call builds a fresh dialog pinned to the bottom and stores it in
        // inputCommentDialog, where the keyboard watcher can dismiss it.
        inputCommentDialog = new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.vp_edit_input;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Neither back nor an outside tap cancels it; the keyboard watcher dismisses it
                // when the keyboard closes.
                dialog.setCancelable(false);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        et_input_comments.setFocusable(false);
                        et_input_comments.setFocusableInTouchMode(false);
                        et_input_comments.clearFocus();
                        InputMethodManager imm = (InputMethodManager) mActivity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_input_comments.getWindowToken(), 0);
                    }
                });
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public void help(DialogViewHolder holder) {
                ll_input_comments_et = holder.getView(R.id.ll_input_comments_et);
                et_input_comments = holder.getView(R.id.et_input_comments);
                et_input_comments.setFocusable(true);
                et_input_comments.setFocusableInTouchMode(true);
                // Focus is requested as soon as the views are bound; the keyboard itself is
                // requested later.
                et_input_comments.requestFocus();

                // After binding, the keyboard is requested and the send listener attached at 200
                // ms, and the input row becomes visible at about 300 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ll_input_comments_et.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(et_input_comments, 0);

                        initSearch();
                    }
                }, 200);
            }
        };
        inputCommentDialog.show();
    }

    /**
     * Any editor action, whatever its actionId, posts the typed text as a comment on
     * mainVideoBean. The action key carries the search label.
     */
    private void initSearch() {
        et_input_comments.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        //设置监听
        et_input_comments.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field is still sent, because nothing here checks the text.
                replyContent = et_input_comments.getText().toString();

                et_input_comments.setFocusable(false);
                et_input_comments.setFocusableInTouchMode(false);
                et_input_comments.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_input_comments.getWindowToken(), 0);
                //发送评论，不是回复的话不传父级评论id
                presenter.setNeedDialog(true);
                ArrayMap<String, Serializable> params = AppHelper.getSerializableParams();
                params.put("vid", mainVideoBean.vid);
                params.put("reply_content", replyContent);
                // A parent_id of 0 marks a top-level comment, so the field is left out. A reply
                // sends the chosen comment's cid.
                if (parent_id != 0)
                    params.put("parent_id", parent_id);
                presenter.postData("api/v160.video/comment_video.html", AppHelper.getHeaders(), params, SubmitCommentsVo.class);

                return true;
            }
        });
    }

    /**
     * Runs once, from the first setData. It wires dataList to the adapter at screen width and
     * hooks scrolling to playback.
     */
    private void initUI() {
        rv_video_detail = findViewById(R.id.rv_video_detail);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        rv_video_detail.setLayoutManager(linearLayoutManager);
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rv_video_detail);
        adapter = new VideoDetailsAdapter(mActivity, dataList, PlayerUtils.getScreenWidth());
        rv_video_detail.setAdapter(adapter);

        rv_video_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //滑动距离变量
            public int threshold;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only an idle scroll that snaps onto a different view starts that row from
                // scratch.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (linearLayoutManager != null && pagerSnapHelper != null) {
                        View view = pagerSnapHelper.findSnapView(linearLayoutManager);
                        if (view != playView) {
                            playVisibleVideo(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //当手指上推 dy>0   当手指下拉 dy<0
                boolean isSignificantDelta = Math.abs(dy) > threshold;

                // threshold is never assigned, so it stays 0 and any vertical movement updates
                // scrollUp, which steers preloading in playVisibleVideo.
                if (isSignificantDelta) {
                    if (dy > 0) {
                        //手指上推
                        scrollUp = true;
                    } else {
                        scrollUp = false;
                    }
                }
            }
        });
    }

    @Override
    public void loadData(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Request code 33 is matched again in onRequestPermissionsResult and is passed to
        // havePermission by the grant paths in this class.
        PermissionHelper.requestPermissions(getPackageManager(), 33, this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void havePermission(int requestCode) {
        initLoadData();
    }

    /**
     * The works and likes lists restart paging here from their first page; the likes list does
     * this by setting next_aid to 0.
     */
    public void initLoadData() {
        //当ta的作品时，每刷新一次page一定为1
        if (type == TYPE_WORKS) {
            videoListEncapsulation.page = 1;
            videoListEncapsulation.max_vid = 0;
        }
        if (type == TYPE_LIKE) {
            videoListEncapsulation.next_aid = 0;
        }


        //如果有数据
        if (videoListEncapsulation.list != null && videoListEncapsulation.list.size() != 0) {
            int positionRed = 0;
            for (int i = 0; i < this.videoListEncapsulation.position; i++) {
                if (this.videoListEncapsulation.list.get(i).show_play_ad == 1) {
                    positionRed++;
                }
            }

            playPosition = videoListEncapsulation.position + positionRed;//开始播放哪个视频

            // A passed list plays without a network call. A missing or empty list falls back to
            // getData with a progress dialog.
            setData(videoListEncapsulation.list);
        } else {
            getData(true);
        }

    }

    @Override
    public void onDestroy() {
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.pause();
            mMediaPlayerTool.reset();
            mMediaPlayerTool = null;
        }
        if (pagerSnapHelper != null) {
            pagerSnapHelper = null;
        }
        // The reward timer stops here, and the static permission dialog is dismissed and cleared.
        stop();
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        super.onDestroy();
    }

    /**
     * isFirst stays true until the window first gains focus. Until then the player's onStart stops
     * playback at once and onResume does not resume. finish sets it back to true.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirst) {
            isFirst = false;

        }
    }

    /**
     * Pausing also stops the watch-time runnable and the reward timer. With thisActivityStatus
     * false, a start that lands later pauses itself.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mMediaPlayerTool != null && mMediaPlayerTool.isPlaying()) {
            pause = true;
            mMediaPlayerTool.pause();
            vh.iv_like_animation.setVisibility(pause ? View.VISIBLE : View.GONE);
        }
        handler.removeCallbacks(runnable);
        thisActivityStatus = false;
        stop();

    }

    @Override
    public void onResume() {
        super.onResume();
        // After a trip to the settings page, the storage permissions are checked again here.
        if (issetPermission) {
            issetPermission = false;

            PackageManager pkgManager = getPackageManager();
            boolean sdCardWritePermission =
                    pkgManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "com.quavelio.quavelio") == PackageManager.PERMISSION_GRANTED
                            && pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.quavelio.quavelio") == PackageManager.PERMISSION_GRANTED;

            // If they were granted, the denial record is cleared and loading starts just as it
            // does after a granted request.
            if (sdCardWritePermission) {
                //如果上次是有限提示就将状态改变
                mmkv.encode("WRITE_EXTERNAL_STORAGE_STR", false);
                mmkv.encode("WRITE_EXTERNAL_STORAGE_STR_TIME", 0);
                havePermission(33);
            } else {
                // With app_verify 0 the dialog shows on every denial. Otherwise it shows only when
                // more than DEFAULT_DELAY_MS has passed since the last recorded denial, and a
                // toast shows instead. Either way the denial time is stamped again, which restarts
                // that window.
                if (WrapperApplication.getConfigs().app_verify == 0) {
                    showPermissionDialog();
                } else {
                    long time = mmkv.decodeLong("WRITE_EXTERNAL_STORAGE_STR_TIME", 0);
                    if (System.currentTimeMillis() - time > AppConstants.DEFAULT_DELAY_MS) {
                        showPermissionDialog();
                    } else {
                        showToast(getString(R.string.s_store_permissions));
                    }
                    mmkv.encode("WRITE_EXTERNAL_STORAGE_STR", true);
                    mmkv.encode("WRITE_EXTERNAL_STORAGE_STR_TIME", System.currentTimeMillis());
                }
            }
        }

        if (zjExpressFeedFullVideoAd != null)
            zjExpressFeedFullVideoAd.onResume();

        // Resumes only after the first focus, and only a player that is not already playing.
        if (!isFirst && mMediaPlayerTool != null && !mMediaPlayerTool.isPlaying()) {
            pause = false;
            mMediaPlayerTool.resume();
            if (vh != null)
                vh.iv_like_animation.setVisibility(pause ? View.VISIBLE : View.GONE);
        }

        // The watch-time counter restarts on every resume, whether or not a video is playing, and
        // reward state is fetched again.
        postDelayed();
        getReward();
        thisActivityStatus = true;

        // A reward tip stored by onVideoEvent shows here once and is then cleared.
        if (vpRewardVo != null && vpRewardVo.show_tip == 1) {
            AppHelper.showRewardDialog(getSupportFragmentManager(), vpRewardVo);
            vpRewardVo = null;
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void finish() {
        // Resetting isFirst makes any late player start stop itself during teardown.
        isFirst = true;
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.reset();
            mMediaPlayerTool = null;
        }
        if (pagerSnapHelper != null) {
            pagerSnapHelper = null;
        }
        super.finish();
    }

    /**
     * 播放可见的视频
     */
    private void playVisibleVideo(boolean paused) {
        // A paused value of true means the player already holds this row's video, so its surface
        // moves to the holder without a reset. false resets the player and loads the row's url.
        // Every caller passes mMediaPlayerTool.isPlaying().
        View view = pagerSnapHelper.findSnapView(linearLayoutManager);
        // With no snapped view, for example before layout, there is nothing to play.
        if (view == null)
            return;

        // The adapter learns the current position before any paging check runs.
        position = linearLayoutManager.getPosition(view);
        adapter.setThisPosition(position);
        // With 10 or more items, reaching one of the last two rows requests the next page. With 20
        // items this happens at index 18 or 19. Playback for this row then waits until setData
        // rebinds it. loadingNextPage blocks repeat requests until setData clears it.
        if (dataList.size() >= 10 && position > (dataList.size() - 3) && !loadingNextPage) {
            if (videoListEncapsulation.has_more_data == 1) {
                loadingNextPage = true;
                videoListEncapsulation.page = videoListEncapsulation.page + 1;
                getData(false);
                return;
            }
        }

        // getPosition returns RecyclerView.NO_POSITION, which is -1, for a view not bound to a
        // position.
        if (position < 0) {
            return;
        }


        playView = view;
        vh = (VideoDetailsAdapter.MyViewHolder) rv_video_detail.getChildViewHolder(view);

        // A show_play_ad value of 2 marks an ad row. The player is reset, an ad loads into the
        // row's container, and the video views and the comment entry vp_tv_p are hidden.
        if (dataList.get(position).show_play_ad == 2) {
            mMediaPlayerTool.reset();
            zjExpressFeedFullVideo = getZjExpressFeedFullVideo(vh.list_adContainer);
            zjExpressFeedFullVideo.loadAd(3);
            vh.list_adContainer.setVisibility(View.VISIBLE);
            vh.rl_video_base.setVisibility(View.GONE);
            tvTvP.setVisibility(View.GONE);
        } else {
            // The comment entry comes back for video rows.
            tvTvP.setVisibility(View.VISIBLE);

            if (!paused)
                mMediaPlayerTool.reset();
            vh.rl_video_base.setVisibility(View.VISIBLE);
            vh.list_adContainer.setVisibility(View.GONE);

            // The follow button shows only while the adapter reports the author as not yet
            // followed.
            vh.vp_rl_sv_focus.setVisibility(adapter.getIsAttentionUse(position) == 1 ? View.GONE : View.VISIBLE);
            // These declared sizes, not the player's, drive the shape test in setVideoSize.
            video_width = dataList.get(position).video_width;
            video_height = dataList.get(position).video_height;
            //继续播放时，宽度高度使用当前已播放的
            if (paused) {
                vh.iv_cover.setVisibility(View.GONE);
                vh.playTextureView.setRotation(mMediaPlayerTool.getVideoRotation());
                vh.playTextureView.setVideoSize(mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                setVideoSize(vh, mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                vh.vp_loading.setVisibility(View.GONE);
            } else {
                // A fresh start shows the cover and spinner until onStart fires, and the player is
                // initialised again with the row's url.
                vh.iv_cover.setVisibility(View.VISIBLE);
                vh.vp_loading.setVisibility(View.VISIBLE);
                mMediaPlayerTool.initPlayer();
                mMediaPlayerTool.setDataSource(dataList.get(position).video_url);
            }

            //预加载过滤
            if (scrollUp) {
                // While scrolling up, only the next row is preloaded, and only when it exists and
                // has a url.
                if (position + 1 <= (dataList.size() - 1) && !TextUtils.isEmpty(dataList.get(position + 1).video_url)) {
                    mMediaPlayerTool.preload(dataList.get(position + 1).video_url);
                }
            } else {
                // Scrolling down preloads the previous row, index 0 included.
                if ((position - 1) >= 0 && !TextUtils.isEmpty(dataList.get(position - 1).video_url)) {
                    mMediaPlayerTool.preload(dataList.get(position - 1).video_url);
                }
            }
            // The slide callbacks are empty; only taps act on this view.
            vh.videoTouchView.setOnTouchSlideListener(new VideoTouchView.TouchSlideListener() {

                @Override
                public void onSlide(float distanceX) {
                }

                @Override
                public void onSlideEnd() {
                }

                @Override
                public void onClick() {
                    // A tap toggles pause after 400 ms unless another tap lands within 400 ms. For
                    // example, with taps at 0 and 300 ms, both delayed checks see singleTapPending false
                    // and nothing toggles.
                    tapTime = System.currentTimeMillis();
                    singleTapPending = true;

                    if ((tapTime - lastTapTime) < 400) {
                        singleTapPending = false;
                    }
                    lastTapTime = tapTime;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (singleTapPending) {
                                if (!pause) {
                                    mMediaPlayerTool.pause();
                                    pause = true;
                                    // The reward timer stops with the video; resume() reaches
                                    // onStart, which restarts it.
                                    handler.removeCallbacks(runnable);
                                    stop();
                                } else {
                                    mMediaPlayerTool.resume();

                                    pause = false;
                                    postDelayed();
                                }
                                vh.iv_like_animation.setVisibility(pause ? View.VISIBLE : View.GONE);

                            }
                        }
                    }, 400);
                }
            });

            // Volume goes back to full on every row start.
            mMediaPlayerTool.setVolume(1.0f);
            //播放器监听
            mMediaPlayerTool.setPlayerListener(new MediaPlayerTool.PlayerListener() {
                // The callbacks read the vh field when they run, so they update whichever holder
                // is current at that moment.
                @Override
                public void onStart() {
                    pause = false;
                    vh.iv_like_animation.setVisibility(pause ? View.VISIBLE : View.GONE);
                    postDelayed();
                    // Reward state is fetched on a start when no reward reply has arrived yet.
                    if (rewardVo == null)
                        getReward();

                    // Before the first window focus, any start is stopped at once.
                    if (isFirst) {
                        mMediaPlayerTool.stop();
                    } else {
                        vh.vp_loading.setVisibility(View.GONE);
                        // The cover stays up for 300 ms after the start before it hides.
                        vh.iv_cover.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vh.iv_cover.setVisibility(View.GONE);
                            }
                        }, 300);
                        vh.playTextureView.setVideoSize(mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                        setVideoSize(vh, mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());

                        // A start that lands while the activity is not resumed is paused at once;
                        // otherwise the reward timer, stopped by a tap-pause, runs again.
                        if (!thisActivityStatus)
                            mMediaPlayerTool.pause();
                        else if (timer == null && !isEnd)
                            start();
                    }

                }

                @Override
                public void onSecondaryProgress(int i) {
                    vh.pb_play_progress.setSecondaryProgress(i);
                }

                // A stop resets the row to its cover and zero progress and clears playView, so the
                // next idle scroll plays this row again.
                @Override
                public void onStop() {
                    vh.vp_loading.setVisibility(View.GONE);
                    vh.iv_cover.setVisibility(View.VISIBLE);
                    vh.pb_play_progress.setSecondaryProgress(0);
                    vh.pb_play_progress.setProgress(0);
                    vh.tv_progress.setText("");
                    playView = null;
                }

                @Override
                public void onCompletion() {
                    // When a video ends, the same snapped row goes through playVisibleVideo again
                    // with the player's current playing state.
                    if (mMediaPlayerTool != null) {
                        playVisibleVideo(mMediaPlayerTool.isPlaying());
                    }
                }

                @Override
                public void onProgress(long l) {
                    // Progress is a percentage of the duration: 15000 ms into a 60000 ms video
                    // gives 25.
                    int progress = (int) (l * 1f / mMediaPlayerTool.getDuration() * 100);
                    //更新进度
                    vh.pb_play_progress.setProgress(progress);
                    String currentTime = PlayerUtils.formatTime(l);
                    String totalTime = PlayerUtils.formatTime(mMediaPlayerTool.getDuration());
                    vh.tv_progress.setText(currentTime + "/" + totalTime);
                }

                @Override
                public void onRotation(int rotation) {
                    vh.playTextureView.setRotation(rotation);
                }
            });

            mainVideoBean = dataList.get(position);
            // Continuing playback moves the existing surface into the new texture view. A fresh
            // start instead gives the player the view's new surface and prepares it, which later
            // fires onStart.
            if (paused) {

                vh.playTextureView.replaceSurfaceTexture(mMediaPlayerTool.getSurface());
                mMediaPlayerTool.setDisplay(vh.playTextureView);
                vh.playTextureView.postInvalidate();
            } else {
                vh.playTextureView.resetSurfaceTexture();
                mMediaPlayerTool.setDisplay(vh.playTextureView);
                mMediaPlayerTool.setSurface(vh.playTextureView.getSurfaceTexture());
                mMediaPlayerTool.prepare();
            }

            // All of these views route to onClick, which sends a logged-out user to login first.
            vh.rl_hb.setOnClickListener(this);//点击红包
            vh.vp_ll_give_like.setOnClickListener(this);//点赞
            vh.vp_ll_share.setOnClickListener(this);//分享
            vh.vp_ll_comments.setOnClickListener(this);//评论
            vh.vp_ll_link.setOnClickListener(this);//点击跳转
            vh.vp_iv_sv_head.setOnClickListener(this);//头像点击
            vh.vp_rl_sv_focus.setOnClickListener(this);//关注点击

            //触摸点赞
            vh.tv_sss.setOnTouchListener(new DoubleTapTouchListener(new DoubleTapTouchListener.DoubleTapCallback() {
                // A double tap on tv_sss likes the video, or opens login when the user is logged
                // out; single taps there do nothing.
                @Override
                public void onDoubleTap() {
                    if (!AppHelper.isLoggedIn()) {
                        AppHelper.openLogin(mActivity);
                    } else {
                        giveLike();
                    }
                }

                @Override
                public void onSingleTap() {

                }
            }));
        }
    }

    /**
     * Times of the current and previous tap, used to spot a second tap within 400 ms.
     */
    public long lastTapTime, tapTime;
    /**
     * True while a tap may still toggle pause; a second tap within 400 ms clears it.
     */
    public boolean singleTapPending;

    /**
     * 改变进度条显示事件。
     */
    public long changeProgressTime;

    /**
     * Adds a drag distance, taken as a share of the progress bar width, to changeProgressTime and
     * clamps the result to 0 through the duration. A 100 px drag on a 1000 px bar over a 60000 ms
     * video adds 6000 ms. The icon shows fast-forward when the target is past the current
     * position.
     */
    private void changeProgressText(VideoDetailsAdapter.MyViewHolder holder, float distanceX) {
        float ratio = distanceX / holder.pb_play_progress.getWidth();
        changeProgressTime = (long) (changeProgressTime + mMediaPlayerTool.getDuration() * ratio);
        if (changeProgressTime < 0) {
            changeProgressTime = 0;
        }
        if (changeProgressTime > mMediaPlayerTool.getDuration()) {
            changeProgressTime = mMediaPlayerTool.getDuration();
        }
        String changeTime = PlayerUtils.formatTime(changeProgressTime);
        String totalTime = PlayerUtils.formatTime(mMediaPlayerTool.getDuration());
        holder.tv_change_progress.setText(changeTime + " / " + totalTime);
        if (changeProgressTime > mMediaPlayerTool.getCurrentPosition()) {
            holder.iv_change_progress.setImageResource(R.mipmap.video_fast_forward);
        } else {
            holder.iv_change_progress.setImageResource(R.mipmap.video_fast_back);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        // An open comment panel is closed first, through its close button, and back goes no
        // further.
        if (llLookComments.getVisibility() == View.VISIBLE) {
            ivCloseLookComments.performClick();
            return;
        }
        // Result code 11 goes back to the caller, and the player is released before the screen
        // leaves.
        setResult(11);
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.reset();
            mMediaPlayerTool = null;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every action here needs login; for a logged-out user, a tap only opens login.
        if (!AppHelper.isLoggedIn()) {
            AppHelper.openLogin(mActivity);
            return;
        }
        if (R.id.vp_ll_give_like == id) {
            giveLike();
        } else if (R.id.rl_hb != id) {
            if (R.id.vp_ll_share == id) {
                showShareDialog();
            } else if (R.id.vp_ll_comments == id) {
                // A next_cid of 0 asks for the first comment page, which replaces the list in
                // setComments.
                next_cid = 0;
                getComments(false);
            } else if (R.id.vp_ll_link == id) {
                // The link opens a web view built from the row's extend and platform fields; id
                // and imgUrl reuse the platform number and picture.
                WebParameterVo vo = new WebParameterVo();
                vo.title = mainVideoBean.extend_title;
                vo.loadUrl = mainVideoBean.extend_url;
                vo.platform_name = mainVideoBean.platform_name;
                vo.platform_num = mainVideoBean.platform_num;
                vo.platform_picture = mainVideoBean.platform_picture;
                vo.id = vo.platform_num;
                vo.imgUrl = vo.platform_picture;
                WebViewActivity.startIntent(mActivity, vo);
            } else if (R.id.vp_iv_sv_head == id) {
                AppHelper.openUserHome(mainVideoBean.user_id);
            } else if (R.id.vp_rl_sv_focus == id) {
                focus();
            }
        }
    }

    /**
     * 设置视频尺寸
     *
     * @param width
     * @param height
     */
    private void setVideoSize(VideoDetailsAdapter.MyViewHolder holder, int width, int height) {

        // 根据视频尺寸，计算缩放比例
        int screenWidth = PlayerUtils.getScreenWidth();

        // 视频画面容器
        ViewGroup.LayoutParams videoParams = holder.videoTouchView.getLayoutParams();

        //横屏
        if (this.video_width > this.video_height && this.video_height > 0) {
            // The shape is judged from the row's declared video_width and video_height fields; the
            // width and height arguments do not enter the sizing.
            videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The video_height > 0 test guards this division. Integer division runs first, then
            // 0.5 is added. A 1080 px screen and a 720 px height give 1080/720 = 1, then 1/2 = 0,
            // so the scale is 0.5, raised to 1, and the height is 720. A 1440 px screen and a 360
            // px height give 4/2 = 2, so the scale is 2.5 and the height is 900.
            float videoScale = (float) (screenWidth / this.video_height / 2 + 0.5);
            if (videoScale < 1)
                videoScale = 1;
            videoParams.height = (int) (this.video_height * videoScale);
        } else if (this.video_width < this.video_height) {//竖屏填充满
            videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Equal sides, or a size of 0, land here. Nonzero equal sides wrap the height, and a 0
            // in either dimension fills the screen.
            if (this.video_height != 0 && this.video_width != 0) {
                videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        holder.videoTouchView.setLayoutParams(videoParams);
    }

    /**
     * Butter Knife routes clicks on these views here. ll_l_c_in_c and ll_video_empty are bound but
     * their branches are empty.
     */
    @OnClick({R.id.iv_title_lefts, R.id.ll_input_comments, R.id.rl_reward, R.id.iv_close_look_comments, R.id.ll_l_c_in_c, R.id.vp_tv_p, R.id.view_clos_comments, R.id.ll_video_empty})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_title_lefts) {
            onBackPressedSupport();
        } else if (view.getId() == R.id.ll_input_comments) {
            // A parent_id of 0 makes the next post a top-level comment.
            parent_id = 0;
            openComments();
        } else if (view.getId() == R.id.iv_close_look_comments) {
            llLookComments.setVisibility(View.GONE);
        } else if (view.getId() == R.id.view_clos_comments) {
            llLookComments.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ll_l_c_in_c) {

        } else if (view.getId() == R.id.vp_tv_p) {
            if (!AppHelper.isLoggedIn()) {
                AppHelper.openLogin(mActivity);
            } else {
                next_cid = 0;
                getComments(false);
            }
        } else if (view.getId() == R.id.rl_reward) {//点击红包
            if (!AppHelper.isLoggedIn()) {
                AppHelper.openLogin(mActivity);
            } else {//已登录
                // Reward claim for a logged-in user. If no entry is unfinished, the task center
                // opens instead.
                isStartTask = true;
                // With no reward reply yet, there is nothing to claim.
                if (rewardVo == null)
                    return;
                for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
                    if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                        //有未领取的
                        isStartTask = false;
                        break;
                    }
                }

                if (isStartTask) {
                    startActivity(TaskCenterActivity.getIntent(mActivity, 0));
                    return;
                }

                boolean time = false;
                for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
                    // total_time is in seconds and time holds the same value in ms. An unfinished
                    // entry with a total_time of 30 is claimable once THIS_LOOK_RED_TIME reaches
                    // 30000; if no unfinished entry is claimable, the task center opens.
                    rewardVo.see_reward_list.get(i).time = rewardVo.see_reward_list.get(i).total_time * 1000;
                    if (rewardVo.see_reward_list.get(i).is_finished == 0 && rewardVo.see_reward_list.get(i).time <= mmkv.decodeLong("THIS_LOOK_RED_TIME")) {
                        time = true;
                        break;
                    }
                }
                if (!time) {
                    startActivity(TaskCenterActivity.getIntent(mActivity, 0));
                    return;
                }

                // When system_auth_must is 1, only a user whose auth_status is 1 can claim; anyone
                // else gets the real-name dialog.
                if (AppHelper.getConfig().system_auth_must == 1) {//实名
                    memberVo = AppHelper.getUserInfo();
                    if (memberVo.auth_status == 1) {
                        getRewards();
                        //已实名。领取
                    } else {
                        //未实名，开启实名弹窗
                        AppHelper.showRealNameDialog(getSupportFragmentManager(), getString(R.string.s_complete_real_name));
                    }
                } else {
                    getRewards();
                }
            }
        } else if (view.getId() == R.id.ll_video_empty) {

        }
    }

    private void setData(List<VideoListVo.ListBean> list) {
        // The first call, with the intent's list, builds the UI and the player. The scroll is
        // posted, and playback is posted again from inside it, so the snap view is looked up only
        // after the scroll has been handled.
        if (mMediaPlayerTool == null) {
            initUI();
            mMediaPlayerTool = MediaPlayerTool.create();
            rv_video_detail.post(new Runnable() {
                @Override
                public void run() {
                    rv_video_detail.scrollToPosition(playPosition);
                    rv_video_detail.post(new Runnable() {
                        @Override
                        public void run() {
                            playVisibleVideo(mMediaPlayerTool.isPlaying());
                        }
                    });
                }
            });

        }
        llempty.setVisibility(View.GONE);

        llempty.setVisibility(View.GONE);
        // The empty view shows only for an empty first page.
        if (videoListEncapsulation.page == 1) {
            if (list.size() == 0) {
                llempty.setVisibility(View.VISIBLE);
            }

        }

        // For the likes list, the last row's aid becomes next_aid, the cursor getData sends for
        // the next page.
        if (type == TYPE_LIKE && list.size() != 0) {
            videoListEncapsulation.next_aid = list.get(list.size() - 1).aid;
        }
        // The second setList argument is false here, while the network overload passes isUpdate.
        // has_more_data and max_vid keep the values the intent carried.
        adapter.setList(list, false);
        // Clearing loadingNextPage lets playVisibleVideo request another page.
        loadingNextPage = false;
    }

    /**
     * Network replies for every list type land here. Besides the list, the reply's max_vid and
     * has_more_data become the next request's cursor and the paging gate in playVisibleVideo.
     */
    private void setData(VideoListVo vo) {
        if (mMediaPlayerTool == null) {
            initUI();
            mMediaPlayerTool = MediaPlayerTool.create();
            rv_video_detail.post(new Runnable() {
                @Override
                public void run() {
                    rv_video_detail.scrollToPosition(playPosition);
                    rv_video_detail.post(new Runnable() {
                        @Override
                        public void run() {
                            playVisibleVideo(mMediaPlayerTool.isPlaying());
                        }
                    });
                }
            });

        }

        llempty.setVisibility(View.GONE);

        llempty.setVisibility(View.GONE);
        if (videoListEncapsulation.page == 1) {
            if (vo.list.size() == 0) {
                llempty.setVisibility(View.VISIBLE);
            }

        }

        if (type == TYPE_LIKE && vo.list.size() != 0) {
            videoListEncapsulation.next_aid = vo.list.get(vo.list.size() - 1).aid;
        }

        videoListEncapsulation.max_vid = vo.max_vid;
        videoListEncapsulation.has_more_data = vo.has_more_data;
        adapter.setList(vo.list, isUpdate);
        loadingNextPage = false;
        // A refresh reply ends the pull animation, stops playback and replays the snapped row 5 ms
        // later. The block below queues one more such call, so a refresh schedules two.
        if (isUpdate) {
            mNestedRefreshLayout.refreshFinish();
            mMediaPlayerTool.stop();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVisibleVideo(mMediaPlayerTool.isPlaying());
                }
            }, 5);
        }
        isUpdate = false;
        // Every reply stops the current video and replays whichever row is snapped 5 ms later.
        // This also plays the row that a page request left unplayed.
        try {
            mMediaPlayerTool.stop();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVisibleVideo(mMediaPlayerTool.isPlaying());
                }
            }, 5);
        } catch (Exception e) {
        }
    }

    /**
     * Package-private so InteractiveAdClickListener can open an ad url; count is passed on to
     * AppHelper.openWebView unchanged.
     */
    final void startWebView(String count, String boltUrl) {
        AppHelper.openWebView(mActivity, count, boltUrl);
    }

    private void showPermissionDialog() {
        // The settings button opens this app's details page and sets issetPermission so onResume
        // checks again; the cancel button closes this screen.
        mPermissionDialog = new AlertDialog.Builder(mActivity)
                .setMessage("您已禁止存储权限,观看小视频，请手动设置开启权限")
                .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPermissionDialog.cancel();
                        Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        mActivity.startActivity(intent);
                        issetPermission = true;
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPermissionDialog.cancel();
                        finish();
                    }
                }).create();
        mPermissionDialog.show();
    }

    public void returnRedType() {
        // index picks the icon, from integersV2 while isEnd is true and from integers otherwise.
        // envelope sets it to the number of unfinished entries whose watch time is already
        // reached, and each claim lowers it by one, so it must stay inside both arrays.
        arcProgress.setOnCenterDraw(new CenterDraw(mActivity, isEnd ? integersV2[index] : integers[index]));
        if (isEnd) {
            arcProgress.setMax(0);
            arcProgress.hideRing();
        } else {
            arcProgress.setRingColors("#EEB026", "#80000000");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request 33, the storage request from loadData, is handled.
            case 33:
                // An empty grantResults array, such as from an interrupted request, is ignored.
                if (grantResults.length == 0) {
                    break;
                }
                // A single denied permission counts as a refusal of the whole request.
                boolean granted = true;
                for (int grantResult : grantResults) {
                    //判断是否是拒绝状态
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        granted = false;
                        break;
                    }
                }
                // Grants and refusals are handled as in onResume's check after settings, including
                // the DEFAULT_DELAY_MS window when app_verify is not 0.
                if (granted) {
                    //如果上次是有限提示就将状态改变
                    mmkv.encode("WRITE_EXTERNAL_STORAGE_STR", false);
                    mmkv.encode("WRITE_EXTERNAL_STORAGE_STR_TIME", 0);
                    havePermission(33);
                } else {

                    if (WrapperApplication.getConfigs().app_verify == 0) {
                        showPermissionDialog();

                    } else {
                        long time = mmkv.decodeLong("WRITE_EXTERNAL_STORAGE_STR_TIME", 0);
                        if (System.currentTimeMillis() - time > AppConstants.DEFAULT_DELAY_MS) {
                            showPermissionDialog();
                        } else {
                            showToast(getString(R.string.s_store_permissions));
                        }

                        mmkv.encode("WRITE_EXTERNAL_STORAGE_STR", true);
                        mmkv.encode("WRITE_EXTERNAL_STORAGE_STR_TIME", System.currentTimeMillis());
                    }
                }
                break;
        }
    }

    @Override
    public void applyPermission(String[] permissions, int requestCode) {
        // With app_verify 0 the system prompt always shows. Otherwise a recorded denial blocks the
        // prompt, and shows a toast instead, until more than DEFAULT_DELAY_MS has passed since
        // that denial.
        if (WrapperApplication.getConfigs().app_verify == 0) {
            new PermissionHelper();
            PermissionHelper.requestPermissions(mActivity, permissions, requestCode);
        } else {

            final boolean hasPermission = mmkv.decodeBool("WRITE_EXTERNAL_STORAGE_STR", false);
            long time = mmkv.decodeLong("WRITE_EXTERNAL_STORAGE_STR_TIME", 0);

            if (hasPermission) {
                if (System.currentTimeMillis() - time > AppConstants.DEFAULT_DELAY_MS) {
                    new PermissionHelper();
                    PermissionHelper.requestPermissions(mActivity, permissions, requestCode);
                } else {
                    showToast(getString(R.string.s_store_permissions));
                }
            } else {
                new PermissionHelper();
                PermissionHelper.requestPermissions(mActivity, permissions, requestCode);
            }
        }
    }

    @Override
    public void showContentView(String apiPath, BaseVo data) {
        // Replies are matched by a substring of the request path. The search list uses the
        // category endpoint, so its replies land in this first branch.
        if (apiPath.contains("api/video/get_category_video_list.html")) {
            setData((VideoListVo) data);//分类


        } else if (apiPath.contains("api/video/get_city_video_list.html")) {
            setData((VideoListVo) data);//同城

        } else if (apiPath.contains("api/video/get_attention_video_list.html")) {
            setData((VideoListVo) data);//关注

        } else if (apiPath.contains("api/v160.video/agree_video.html")) {

            // The new like count and state go to mainVideoBean, out as a GeneralEvent with status
            // 2, and into the intent's list at the same position when that index exists.
            VpGiveLikeVo vpGiveLikeVo = (VpGiveLikeVo) data;
            mainVideoBean.agree_count = vpGiveLikeVo.agree_count;
            org.greenrobot.eventbus.EventBus.getDefault().post(new GeneralEvent(2, mainVideoBean.vid, vpGiveLikeVo.agree_count, vpGiveLikeVo.is_agree));
            if (videoListEncapsulation != null && videoListEncapsulation.list != null && videoListEncapsulation.list.size() != 0 && videoListEncapsulation.list.size() > position) {
                videoListEncapsulation.list.get(position).is_agree = vpGiveLikeVo.is_agree;
            }
            // A reward tip for a like or a comment shows at once, unlike a share tip, which waits
            // for onResume.
            if (vpGiveLikeVo.show_tip == 1) {
                VpRewardVo vpRewardVo = new VpRewardVo();
                vpRewardVo.show_tip = vpGiveLikeVo.show_tip;
                vpRewardVo.icon = vpGiveLikeVo.icon;
                vpRewardVo.brief = vpGiveLikeVo.brief;
                vpRewardVo.small = vpGiveLikeVo.small;
                AppHelper.showRewardDialog(getSupportFragmentManager(), vpRewardVo);
            }

        } else if (apiPath.contains("api/video/get_user_submit_video_play_list.html")) {
            setData((VideoListVo) data);//TA的作品

        } else if (apiPath.contains("api/video/get_user_like_video_play_list.html")) {
            setData((VideoListVo) data);//TA点赞

        } else if (apiPath.contains("api/video/get_video_comment_list.html")) {
            setComments((CommentsVo) data);
        } else if (apiPath.contains("api/v160.video/comment_video.html")) {

            //评论
            SubmitCommentsVo submitCommentsVo = (SubmitCommentsVo) data;

            // After a post, parent_id goes back to 0, and both count labels take the server's
            // reply_count.
            parent_id = 0;
            mainVideoBean.reply_count = submitCommentsVo.reply_count;
            tvCommentsNummber.setText(String.format("%1$s条评论", mainVideoBean.reply_count));
            vh.vp_tv_comments.setText(mainVideoBean.reply_count);
            commentsAdapter.setSubMitComments(submitCommentsVo);

            if (submitCommentsVo.show_tip == 1) {
                VpRewardVo vpRewardVo = new VpRewardVo();
                vpRewardVo.show_tip = submitCommentsVo.show_tip;
                vpRewardVo.icon = submitCommentsVo.icon;
                vpRewardVo.brief = submitCommentsVo.brief;
                vpRewardVo.small = submitCommentsVo.small;
                AppHelper.showRewardDialog(getSupportFragmentManager(), vpRewardVo);
            }

        } else if (apiPath.contains("api/v160.video/get_reward.html")) {
            rewardVo = (RewardVo) data;
            // With see_reward_open set to 1 the ring shows and envelope starts timing the next
            // reward; otherwise the ring is hidden.
            if (rewardVo.see_reward_open == 1) {
                rlReward.setVisibility(View.VISIBLE);
                envelope();
            } else {
                rlReward.setVisibility(View.GONE);
            }

        } else if (apiPath.contains("api/video/get_recommend_video_list.html")) {

            setData((VideoListVo) data);//推荐

        } else if (apiPath.contains("api/user/attention_user.html")) {

            // The follow state from the server updates the row, the follow button and the
            // adapter's record for this author, and then a UserEvent is posted.
            VpFocusUserVo vpFocusUserVo = (VpFocusUserVo) data;
            mainVideoBean.is_attention_user = vpFocusUserVo.is_attention_user;
            if (mainVideoBean.is_attention_user == 1) {
                showToast("关注成功");
            } else {
                showToast("取消关注");
            }
            vh.vp_rl_sv_focus.setVisibility(mainVideoBean.is_attention_user == 1 ? View.GONE : View.VISIBLE);
            adapter.setFocus(mainVideoBean.user_id, vpFocusUserVo.is_attention_user);
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent());
        } else if (apiPath.contains("api/v160.video/post_see_reward.html")) {


            SeeRewardVo seeRewardVo = (SeeRewardVo) data;
            showHbDialog(seeRewardVo);
            // The claimed entry is marked finished, and its time is taken off the watched total so
            // that the remainder carries toward the next entry. With 45000 ms watched and a 30000
            // ms entry, 15000 ms carry over. index drops by one to pick the icon.
            rewardVo.see_reward_list.get(onclickPosition).is_finished = 1;
            mmkv.encode("THIS_LOOK_RED_TIME", mmkv.decodeLong("THIS_LOOK_RED_TIME", 0) - rewardVo.see_reward_list.get(onclickPosition).time);
            index = index - 1;
            returnRedType();

        }

    }

    private void showHbDialog(SeeRewardVo vo) {
        // Shows the claimed amount, unit, brief and source in a dialog 682 dp wide. Only
        // tv_vp_i_know is wired, and it dismisses the dialog.
        BaseDialog dialog = new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.show_hb_dialog;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, DensityUtil.dp2px(682), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_hb_amount, DecimalUtils.format(vo.amonut));
                holder.setText(R.id.tv_hb_unit, vo.unit);
                holder.setText(R.id.tv_hb_str, vo.brief);

                holder.setText(R.id.tv_hb_type, vo.source);
                holder.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_vp_i_know) {
                            dismiss();
                        }
                    }
                }, R.id.tv_vp_i_know);
            }
        };
        dialog.show();
    }

    private void setComments(CommentsVo commentsVo) {

        // has_more_data gates onLoadMore, and the comment panel opens on every reply.
        has_more_data2 = commentsVo.has_more_data;
        llLookComments.setVisibility(View.VISIBLE);
        tvCommentsNummber.setText(String.format("%1$s条评论", mainVideoBean.reply_count));

        // A next_cid of 0 marks the first page. The list is replaced, load-more is enabled again,
        // and an empty view is set when there are no comments. Later pages are appended and the
        // load-more spinner is finished.
        if (next_cid == 0) {
            if (commentsVo.list.size() == 0) {
                commentsAdapter.setEmptyView(getEmptyView(vpRvPingNun, R.mipmap.default_page, "暂无数据"));
            }
            commentsAdapter.setNewInstance(commentsVo.list);
            commentsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            commentsAdapter.addData(commentsVo.list);
            commentsAdapter.getLoadMoreModule().loadMoreComplete();
        }

        //分页用的
        if (has_more_data2 == 1
                && commentsVo.list != null && commentsVo.list.size() >= 1) {
            // The last comment's cid becomes the cursor only while more pages exist; otherwise
            // next_cid keeps its value and onLoadMore ends paging.
            next_cid = commentsVo.list.get(commentsVo.list.size() - 1).cid;
        }
    }

    /**
     * 点赞
     */
    private void giveLike() {
        // Likes and follows post without a progress dialog, and their replies return to
        // showContentView.
        presenter.setNeedDialog(false);
        ArrayMap<String, Serializable> params = AppHelper.getSerializableParams();
        params.put("vid", mainVideoBean.vid);
        presenter.postData("api/v160.video/agree_video.html", AppHelper.getHeaders(), params, VpGiveLikeVo.class);
    }

    /**
     * 关注
     */
    private void focus() {
        presenter.setNeedDialog(false);
        ArrayMap<String, Serializable> params = AppHelper.getSerializableParams();
        params.put("f_user_id", mainVideoBean.user_id);
        presenter.postData("api/user/attention_user.html", AppHelper.getHeaders(), params, VpFocusUserVo.class);
    }

    /**
     * 获取评论列表
     *
     * @param isDialog
     */
    private void getComments(boolean isDialog) {
        presenter.setNeedDialog(isDialog);
        ArrayMap<String, Serializable> params = AppHelper.getSerializableParams();
        params.put("vid", mainVideoBean.vid);
        params.put("video_user_id", mainVideoBean.user_id);
        // A next_cid of 0 requests the first page; later calls pass the cid saved by setComments.
        params.put("next_cid", next_cid);
        presenter.postData("api/video/get_video_comment_list.html", AppHelper.getHeaders(), params, CommentsVo.class);
    }

    /**
     * 获取红包信息
     */
    private void getReward() {

        // A logged-out user gets no request. The ring shows the first ICONS_V2 icon, emptied and
        // hidden.
        if (AppHelper.isLoggedIn()) {
            presenter.setNeedDialog(false);
            presenter.postData("api/v160.video/get_reward.html", AppHelper.getHeaders(), null, RewardVo.class);
        } else {
            arcProgress.setOnCenterDraw(new CenterDraw(mActivity, integersV2[0]));
            arcProgress.setMax(0);
            arcProgress.hideRing();
        }

    }

    private void getRewards() {
        // The first unfinished entry is claimed, since onViewClicked has already checked that one
        // exists. The server receives its total_time in seconds.
        for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
            if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                onclickPosition = i;
                break;
            }
        }
        ArrayMap<String, Serializable> params = AppHelper.getSerializableParams();
        params.put("seconds", rewardVo.see_reward_list.get(onclickPosition).total_time);
        presenter.setNeedDialog(false);
        presenter.postData("api/v160.video/post_see_reward.html", AppHelper.getHeaders(), params, SeeRewardVo.class);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 with max_vid 0. isUpdate, set right after the
        // request goes out, marks the reply as a replacement.
        videoListEncapsulation.page = 1;
        videoListEncapsulation.max_vid = 0;
        getData(true);
        isUpdate = true;
    }

    /**
     * 获取视频列表
     *
     * @param isDialog
     */
    private void getData(boolean isDialog) {
        // Without a presenter, no request is made.
        if (presenter == null)
            return;

        // Video list requests carry page and max_vid. The likes list is the exception: it carries
        // aid, and sends next_aid only once it is no longer 0.
        presenter.setNeedDialog(isDialog);
        ArrayMap<String, Serializable> params = AppHelper.getSerializableParams();

        if (type == TYPE_CLASSIFICATION) {
            params.put("category_id", videoListEncapsulation.category_id);//分类Id
            params.put("page", videoListEncapsulation.page);//页码
            params.put("max_vid", videoListEncapsulation.max_vid);//ID
            presenter.postData("api/video/get_category_video_list.html", AppHelper.getHeaders(), params, VideoListVo.class);
        } else if (type == TYPE_CITY) {
            params.put("page", videoListEncapsulation.page);//页码
            params.put("max_vid", videoListEncapsulation.max_vid);//ID
            params.put("city_code", videoListEncapsulation.city_code);//同城code
            presenter.postData("api/video/get_city_video_list.html", AppHelper.getHeaders(), params, VideoListVo.class);
        } else if (type == TYPE_FOCUS) {
            params.put("page", videoListEncapsulation.page);//页码
            params.put("max_vid", videoListEncapsulation.max_vid);//ID
            presenter.postData("api/video/get_attention_video_list.html", AppHelper.getHeaders(), params, VideoListVo.class);
        } else if (type == TYPE_SEARCH) {
            params.put("category_id", videoListEncapsulation.category_id);//分类Id
            params.put("page", videoListEncapsulation.page);//页码
            params.put("max_vid", videoListEncapsulation.max_vid);//ID
            params.put("keyword", videoListEncapsulation.keyword);//搜索
            presenter.postData("api/video/get_category_video_list.html", AppHelper.getHeaders(), params, VideoListVo.class);
        } else if (type == TYPE_WORKS) {
            // The works list also sends the clicked vid, and the author's id as index_user_id.
            params.put("vid", videoListEncapsulation.vid);
            params.put("page", videoListEncapsulation.page);//页码
            params.put("max_vid", videoListEncapsulation.max_vid);//ID
            params.put("index_user_id", videoListEncapsulation.userId);//ta的作品列表，传入点击的用户id
            presenter.postData("api/video/get_user_submit_video_play_list.html", AppHelper.getHeaders(), params, VideoListVo.class);
        } else if (type == TYPE_LIKE) {//ta点赞的视频
            params.put("aid", videoListEncapsulation.aid);
            if (videoListEncapsulation.next_aid != 0)
                params.put("next_aid", videoListEncapsulation.next_aid);
            params.put("index_user_id", videoListEncapsulation.userId);//ta点赞的视频列表，传入点击的用户id
            presenter.postData("api/video/get_user_like_video_play_list.html", AppHelper.getHeaders(), params, VideoListVo.class);
        } else if (type == TYPE_RECOMMENDED) {
            params.put("page", videoListEncapsulation.page);//页码
            params.put("max_vid", videoListEncapsulation.max_vid);//ID
            presenter.postData("api/video/get_recommend_video_list.html", AppHelper.getHeaders(), params, VideoListVo.class);
        }
    }

    @Override
    public void onLoadMore() {
        // Another comment page is requested only while the last reply said more exist; otherwise
        // load-more is marked as ended.
        if (has_more_data2 == 1) {
            getComments(false);
        } else {
            commentsAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Subscribe
    public void onVideoEvent(VideoEvent event) {
        // A share adds one to the shown share count. Any reward tip from the share is held in
        // vpRewardVo for onResume, and a share without a tip clears an older one that was held.
        mainVideoBean.share_count = mainVideoBean.share_count + 1;
        vh.vp_tv_share.setText(String.valueOf(mainVideoBean.share_count));
        vpRewardVo = null;

        if (event.shareVideoVo.show_tip == 1) {
            vpRewardVo = new VpRewardVo();
            vpRewardVo.show_tip = event.shareVideoVo.show_tip;
            vpRewardVo.icon = event.shareVideoVo.icon;
            vpRewardVo.brief = event.shareVideoVo.brief;
            vpRewardVo.small = event.shareVideoVo.small;
        }

    }

    private void showShareDialog() {
        DialogFragment vpShareDialog = VpShareDialog.newInstance(mainVideoBean);
        vpShareDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        vpShareDialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    @Subscribe
    public void onUserEvent(UserEvent e) {
        // Only events with user_status 1 change the follow state of the current row.
        if (e.user_status == 1) {
            mainVideoBean.is_attention_user = e.is_attention;
            vh.vp_rl_sv_focus.setVisibility(mainVideoBean.is_attention_user == 1 ? View.GONE : View.VISIBLE);
            adapter.setFocus(mainVideoBean.user_id, e.is_attention);
        }
    }

    @Subscribe
    public void onGeneralEvent(GeneralEvent e) {
        // Handles like updates with status 2 and a nonzero vid. The first row with that vid takes
        // the new count and state, and the current row's like views refresh when it is that video.
        if (e.general_status == 2 && e.vid != 0) {
            if (dataList == null || dataList.size() == 0)
                return;

            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).vid == e.vid) {
                    dataList.get(i).agree_count = e.agree_count;
                    dataList.get(i).is_agree = e.is_agree;
                    break;
                }
            }

            if (dataList.size() != 0 && dataList.get(position).vid == e.vid) {
                vh.vp_tv_give_like.setText(e.agree_count);
                if (dataList.get(position).is_agree == 1) {
                    vh.vp_iv_give_like.setSelected(true);
                } else {
                    vh.vp_iv_give_like.setSelected(false);
                }

            }
        }
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // A login turns the ring on: setting isEnd to false redraws it in colour, and a reward
        // request follows.
        if (event.isLogin) {
            isEnd = false;
            returnRedType();
            getReward();
        }
    }


    /**
     * 红包领取
     */

    public boolean isEnd = true;
    /**
     * Latest get_reward reply. It stays null until one arrives, and while it is null onViewClicked
     * allows no claim.
     */
    public RewardVo rewardVo;
    /**
     * Icon index used by returnRedType and set by envelope.
     */
    public int index = 0;
    public Integer[] integers = RewardIcons.ICONS;
    public Integer[] integersV2 = RewardIcons.ICONS_V2;
    /**
     * Entry index that getRewards sends and that the claim reply marks as finished.
     */
    public int onclickPosition = 0;
    /**
     * Set again on every claim click, and it stays true when no entry is unfinished.
     */
    public boolean isStartTask = true;
    //当前计时的红包下标，-1 表示没有
    public int thisNumber = 0;

    /**
     * Finds which unfinished reward the watched total in THIS_LOOK_RED_TIME (ms) falls inside,
     * counting only unfinished entries in list order. Take unfinished entries of 30 s and 60 s
     * with 45000 ms watched: the first is passed, so index is 1, and the second runs to 90000, so
     * progress is (45000 - 30000) / 20 = 750 out of 60000 / 20 = 3000. One ring unit is 20 ms. If
     * every entry has been reached, thisNumber stays -1 and the ring ends.
     */
    private void envelope() {
        isEnd = true;
        int elapsedSum = 0;
        Long lookTime = 0L;
        lookTime = mmkv.decodeLong("THIS_LOOK_RED_TIME", 0);
        thisNumber = -1;
        index = 0;
        for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {

            // total_time is in seconds and time holds it in ms; it is written again on every pass.
            rewardVo.see_reward_list.get(i).time = rewardVo.see_reward_list.get(i).total_time * 1000;
            if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                elapsedSum += rewardVo.see_reward_list.get(i).time;
                if (lookTime - elapsedSum < 0) {
                    progress = (int) (lookTime - (elapsedSum - rewardVo.see_reward_list.get(i).time));
                    progress = progress < 0 ? 0 : progress;
                    progress = progress / 20;

                    thisNumber = i;
                    isEnd = false;
                    break;
                } else {
                    index = index + 1;
                }
            }
        }
        if (thisNumber != -1) {
            maxProgress = rewardVo.see_reward_list.get(thisNumber).time;
            maxProgress = maxProgress / 20;
            // The timer starts only when an entry is being timed.
            arcProgress.setProgress(progress<0?0: progress);
            arcProgress.setMax(maxProgress);
            start();
        }

        // isEnd ends up true only when no entry is being timed, for example when all entries are
        // finished or already reached.
        isEnd = thisNumber != -1 ? false : true;
        returnRedType();
    }

    public Timer timer;
    /**
     * Created along with the activity on the main thread, so anything posted here runs on that
     * thread.
     */
    public final Handler handler = new Handler();

    /**
     * Any running timer is cancelled first, so at most one exists. Ticks come every 20 ms after a
     * 20 ms delay, and each adds one progress unit and 20 ms to THIS_LOOK_RED_TIME. At maxProgress
     * the timer stops and envelope moves on to the next entry or ends the ring.
     */
    public void start() {
        stop();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // Each tick is handed to the main thread, where the views and progress fields
                // are used.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick posted before stop() can still run; this check drops it.
                        if (timer == null) {
                            return;
                        }
                        try {
                            if (progress < maxProgress) {
                                progress += 1;
                                Long lookTime = 0L;
                                lookTime = mmkv.decodeLong("THIS_LOOK_RED_TIME", 0);
                                mmkv.encode("THIS_LOOK_RED_TIME", lookTime + 20);
                            } else {
                                stop();

                                envelope();
                            }
                            DateUtils.format(System.currentTimeMillis(), "HH:mm:ss");
                            //更新视图
                            arcProgress.setProgress(progress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 20, 20);
    }

    public int progress;
    /**
     * Ring maximum in 20 ms units; envelope replaces the default of 200.
     */
    public int maxProgress = 200;

    public void stop() {
        // Repeated calls do nothing once the timer is null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Total watch time in ms, loaded once per activity and written back every second.
     */
    public long watchDuration;
    public MMKV mmkv = WrapperApplication.getMMKV();

    {
        // This block follows mmkv in the source, so mmkv is already assigned when it runs, because
        // Java runs field initialisers and instance blocks in textual order.
        watchDuration = mmkv.decodeLong("Watch_duration");
    }

    //观看时长
    public boolean thisActivityStatus;
    //runnable 用来在后台计时
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Adds one second and schedules itself again, so it keeps running until
            // removeCallbacks in onPause or a tap-pause.
            watchDuration += 1000;

            mmkv.encode("Watch_duration", watchDuration);
            handler.postDelayed(this, 1000);
        }
    };

    private void postDelayed() {
        // Removing the callback first keeps a single chain running; two chains would add 2000 ms
        // every second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000); // 每隔1s执行
    }

    private ZjExpressFeedFullVideo getZjExpressFeedFullVideo(final ViewGroup container) {
        // Clears the previous ad and the container before loading into it.
        zjExpressFeedFullVideoAd = null;
        container.removeAllViews();
        // The ad slot key comes from the app configs, and the same size field is passed to every
        // load.
        zjExpressFeedFullVideo = new ZjExpressFeedFullVideo(VideoDetailsActivityV2.this, WrapperApplication.getConfigs().ad_app_video_play_key, size, new ZjExpressFeedFullVideoListener() {
            @Override
            public void onZjAdError(ZjAdError zjAdError) {
            }

            @Override
            public void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> list) {

                String message = "onZjFeedFullVideoLoad.ads.size=" + list.size();
                // An empty result leaves the container empty.
                if (list == null || list.size() == 0) {

                    return;
                }
                //获取返回的广告list中的第一个广告
                zjExpressFeedFullVideoAd = list.get(0);
                //设置视频可以暂停
                zjExpressFeedFullVideoAd.setCanInterruptVideoPlay(true);

                //设置广告交互回调，在render调用前调用
                zjExpressFeedFullVideoAd.setExpressInteractionListener(new ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onAdShow(View view, int i) {

                    }

                    @Override
                    public void onRenderFail(View view, ZjAdError error) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces anything already in the container.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                zjExpressFeedFullVideoAd.render();
            }
        });
        return zjExpressFeedFullVideo;
    }


    private void showInteractiveAdDialog(String url) {
        // Builds the dialog with this activity as host, so its clicks mark dataList at position as
        // shown and open the url through startWebView.
        InteractiveAdDialog dialog = new InteractiveAdDialog(VideoDetailsActivityV2.this, mActivity, url);
        dialog.show();

    }

}
