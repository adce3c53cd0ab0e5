/*
 * Shows a vertically paged, one-item-per-screen feed of short videos, taken from either the
 * followed feed (type 0) or the recommended feed. The presenter sends every server response back
 * through showContentView, which dispatches on the request URL. playVisibleVideo plays the snapped
 * item on the single MediaPlayerTool, preloads the neighbour in the scroll direction, and swaps in
 * a feed ad for items flagged show_play_ad 2. Two counters persist watch time in MMKV: a
 * one-second runnable adds to "Watch_duration", and a 20 ms Timer fills the reward ring while
 * adding to "THIS_LOOK_RED_TIME", which envelope() measures against the reward segments. Playback
 * and both counters run only while the fragment is visible and resumed, and a refresh requested
 * while hidden is deferred through isUpdate.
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

import app.config.AppConstants;
import app.config.AppHelper;
import app.config.common.util.PermissionHelper;
import common.app.core.util.RewardIcons;
import app.video.RealNamePresenter;
import lib.app.common.video.keyboard.SoftKeyboardWatcher;
import app.main.core.video.player.DoubleTapTouchListener;
import app.main.core.video.player.MediaPlayerTool;
import app.main.core.video.player.PlayerUtils;
import common.progress.draw.CenterDraw;
import app.config.common.util.PermissionHelper;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.common.util.DecimalUtils;
import app.videoplayer.common.util.ResourceUtils;
import lib.common.base.ui.util.DensityUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.czp.library.ArcProgress;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.easyder.wrapper.vo.VpRewardVo;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.im.ui.ChatFragment;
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

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The refresh listener reloads the video feed from page 1, the load-more listener pages the
 * comment list, and the permission callback gates the first feed request behind the storage
 * permissions.
 */
public class VideoDetailsFragment extends WrapperStatusFragment<RealNamePresenter> implements OnLoadMoreListener, NestedRefreshLayout.OnRefreshListener, PermissionHelper.PermissionCallback {

    /**
     * getData compares type with the literal 0 rather than these constants: 0 selects the
     * followed-feed endpoint and any other value selects the recommended one.
     */
    public static final int TYPE_FOCUS = 0;//关注
    public static final int TYPE_RECOMMENDED = 1;//推荐
    /**
     * Passed to the VideoDetailsAdapter in initUI. playVisibleVideo and onGeneralEvent index it by
     * adapter position, so it must hold the same items, in the same order, as the list the adapter
     * shows.
     */
    public ArrayList<VideoListVo.ListBean> dataList = new ArrayList<>();
    @BindView(R.id.rv_video_detail_frag)
    public RecyclerView rv_video_detail;
    public VideoDetailsAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    public PagerSnapHelper pagerSnapHelper;
    /**
     * One-based feed page sent with each request. onRefresh resets it to 1, and playVisibleVideo
     * increments it when the user nears the end of the list.
     */
    public int page = 1;
    /**
     * Cursor for the comment list. With 0, setComments replaces the list and starts paging afresh;
     * otherwise it appends. After each page that reports more data, it holds the cid of the last
     * comment received.
     */
    public int next_cid = 0;
    /**
     * Echoed back to the server with every feed request and replaced by the value in each
     * response; onRefresh sets it to 0 before reloading page 1.
     */
    public int max_vid;
    /**
     * Feed paging flag from the last response; playVisibleVideo asks for the next page only while
     * it equals 1.
     */
    public int has_more_data;
    /**
     * Comment paging flag. It starts at 1 so that the first load-more is allowed before any
     * comment response arrives.
     */
    public int has_more_data2 = 1;
    public RewardVo rewardVo;
    /**
     * True while a refresh is pending or in flight. setData then finishes the refresh indicator
     * and restarts playback, and the visibility handlers call onRefresh instead of simply
     * resuming.
     */
    public boolean isUpdate;
    /**
     * The list position setData scrolls to when it creates the player for the first time.
     */
    public int playPosition;
    /**
     * Set by a single tap on the video, and cleared when a video becomes prepared; it also decides
     * whether the paused icon is visible.
     */
    public boolean pause;
    public int barHeight;
    public long changeProgressTime;
    public boolean dontPause;
    public RelativeLayout.LayoutParams layoutParams;
    public UserInfoVo memberVo;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.rl_fvd)
    public RelativeLayout rlFvd;
    @BindView(R.id.vp_rv_pingnun)
    public RecyclerView vpRvPingNun;

    /**
     * Visibility of the hosting screen, taken from the extra in a result with code 1. Playback
     * resumes only when this and isVisibleToUser are both true.
     */
    public boolean parentVisible = true;
    public boolean isVisibleToUser;
    public MMKV mmkv;
    /**
     * The initializer also assigns mmkv, so the store is available as soon as the fragment is
     * constructed. The counter is read again from storage each time the fragment becomes visible
     * or resumes.
     */
    public long watchDuration = (mmkv = WrapperApplication.getMMKV()).decodeLong("Watch_duration");

    /**
     * Created without a looper argument, so it runs on the thread that builds the fragment; the
     * watch runnable and every reward-timer tick are posted here.
     */
    public final Handler handler = new Handler();
    /**
     * Because it reposts itself, it keeps adding one second per second until removeCallbacks is
     * called. Each tick also persists the running total.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            watchDuration += 1000;
            mmkv.encode("Watch_duration", watchDuration);
            // 每隔，1000ms执行一次任务
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Null whenever the reward ring is not counting; start() creates it and stop() cancels and
     * clears it.
     */
    public Timer timer;
    /**
     * Progress through the current reward segment, in units of 20 ms of watch time. For example,
     * 750 means 15 seconds.
     */
    public int progress;
    public String replyContent;
    /**
     * Zero posts a top-level comment; a nonzero value is sent as parent_id, so the new comment
     * becomes a reply. It is reset to 0 after a successful post.
     */
    public int parent_id;
    public BaseDialog inputCommentDialog;
    public LinearLayout ll_input_comments_et;
    public EditText et_input_comments;

    /**
     * Read from the fragment arguments in initView and used by getData and onMemberEvent.
     */
    public int type;

    @BindView(R.id.ll_empty)
    public LinearLayout llempty;
    /**
     * Adapter position of the item last snapped by playVisibleVideo; onGeneralEvent compares that
     * item's vid with the event.
     */
    public int position;

    //判断方向
    public boolean scrollUp = true;
    /**
     * Length of the current reward segment in 20 ms units, e.g. a 60-second segment gives 60000 /
     * 20 = 3000.
     */
    public int maxProgress = 200;
    /**
     * Index of the reward segment currently being filled, or -1 when every unfinished segment is
     * already covered by the stored watch time.
     */
    public int thisNumber = 0;
    public boolean isStartTask = true;
    /**
     * True when no unfinished segment remains to count toward. returnRedType then hides the ring,
     * and the tap and prepare handlers do not restart the timer.
     */
    public boolean isEnd = true;
    /**
     * Index of the segment being claimed. getRewards sets it, and the post_see_reward response
     * reads it back to mark that segment finished.
     */
    public int onclickPosition = 0;
    /**
     * Icon tables indexed by index. returnRedType uses integersV2 when isEnd is true and integers
     * otherwise, so index must stay within their length.
     */
    public Integer[] integers = RewardIcons.ICONS;
    public Integer[] integersV2 = RewardIcons.ICONS_V2;
    /**
     * Count of unfinished segments that the stored watch time already covers; envelope recomputes
     * it, and a successful claim lowers it by one.
     */
    public int index = 0;

    /**
     * The type stored here is read back unconditionally in initView, so the fragment expects to be
     * created through this factory.
     */
    public static WrapperMvpFragment newInstance(int type) {
        WrapperMvpFragment mvpFragment = new VideoDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        mvpFragment.setArguments(args);
        return mvpFragment;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_video_details;
    }

    /**
     * Wires the comment list and the keyboard watcher, tracks the scroll direction, and shows the
     * idle reward icon. The feed itself is built later, in setData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
       
        // getArguments() is not null-checked; newInstance supplies the bundle.
        type = getArguments().getInt("type");


        /*    下拉加载更多*/
        mNestedRefreshLayout.setOnRefreshListener(this);
        // The comment adapter is created here, before any feed exists, so onLoadMore and the item
        // clicks work as soon as the comment panel opens.
        commentsAdapter = new CommentsAdapter();
        commentsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        vpRvPingNun.setLayoutManager(new LinearLayoutManager(_mActivity));
        vpRvPingNun.setAdapter(commentsAdapter);
        // Tapping a comment that allows replies (open_reply 1) stores its cid as the parent and
        // opens the input dialog; other comments only show a toast.
        commentsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (commentsAdapter.getItem(position).open_reply == 1){
                    parent_id = commentsAdapter.getItem(position).cid;
                    openComments();
                }else{
                    showToast("您没有权限评论");
                }
            }
        });
        rlFvd.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
        // When the soft keyboard closes, the input dialog is dismissed and its input row hidden.
        // Hiding the keyboard after sending a comment therefore also ends the input session.
        SoftKeyboardWatcher keyboardVisibilityHelper = new SoftKeyboardWatcher(rlFvd);
        keyboardVisibilityHelper.setListener(new SoftKeyboardWatcher.OnSoftKeyboardListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (inputCommentDialog != null) {
                    inputCommentDialog.dismiss();
                }

                if (ll_input_comments_et != null) {
                    ll_input_comments_et.setVisibility(View.GONE);
                }
            }
        });
        rv_video_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 最小滚动值
             */
            private int threshold;

            /**
             * 设置最小滚动值
             */
            public void setThreshold(int threshold) {
                this.threshold = threshold;
            }

            // threshold keeps its default of 0, so any vertical movement updates scrollUp: true
            // for dy > 0 (moving toward later items), false for dy < 0. playVisibleVideo uses it
            // to pick which neighbour to preload.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /*滚动速度*/
                if (Math.abs(dy) > threshold) {
                    if (dy > 0) {

                        scrollUp = true;
                    } else {
                        scrollUp = false;
                    }
                }
            }
        });
       
        // Before reward data arrives, isEnd is true and index is 0, so returnRedType shows the
        // first idle icon with the ring hidden.
        isEnd = true;
        returnRedType();
     
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Request code 33 identifies the storage-permission request; havePermission, reached once
        // both permissions are granted, starts the first feed load.
        PermissionHelper.checkPermissions(getActivity().getPackageManager(), 33, this, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void havePermission(int requestCode) {

        getData(false);
    }

    @Override
    public void applyPermission(String[] perms, int requestCode) {
        // With app_verify 0 the permissions are requested every time. Otherwise, after a recorded
        // denial, they are requested again only once more than DEFAULT_DELAY_MS has passed since
        // that denial; until then a toast is shown instead.
        if (WrapperApplication.getConfigs().app_verify == 0) {
            new PermissionHelper();
            PermissionHelper.requestPermissions(getActivity(), perms, requestCode);
        } else {
            boolean b = mmkv.decodeBool("WRITE_EXTERNAL_STORAGE_STR", false);
            long WRITE_EXTERNAL_STORAGE_STR_TIME = mmkv.decodeLong("WRITE_EXTERNAL_STORAGE_STR_TIME", 0);
            if (b) {
                if ((System.currentTimeMillis() - WRITE_EXTERNAL_STORAGE_STR_TIME) > AppConstants.DEFAULT_DELAY_MS) {
                    new PermissionHelper();
                    PermissionHelper.requestPermissions(getActivity(), perms, requestCode);
                } else {
                    showToast(getString(R.string.s_store_permissions));
                }

            } else {
                new PermissionHelper();
                PermissionHelper.requestPermissions(getActivity(), perms, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled here. Any denied entry marks the whole request as
        // refused.
        if (requestCode == 33) {
            boolean hasPermissionDismiss = false;
            //获取同意结果＜0为不同意；
            if (null != grantResults) {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        hasPermissionDismiss = true;
                        break;
                    }
                }
            } else {
                // When no result array is delivered, both permissions are checked directly against
                // the package name. If either is missing, the check is restarted, and the method
                // returns before the denial bookkeeping below.
                PackageManager packageManager = _mActivity.getPackageManager();
                boolean permission1 = (packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "com.quavelio.quavelio") == PackageManager.PERMISSION_GRANTED) && (packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.quavelio.quavelio") == PackageManager.PERMISSION_GRANTED);
                if (!permission1) {
                    PermissionHelper.checkPermissions(getActivity().getPackageManager(), 33, this, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                return;
            }

            //如果有禁止，先做一个用户提示(弹框提示用户禁止后果)。
            if (hasPermissionDismiss) {
                // With app_verify nonzero, a denial shows the settings dialog only once the delay
                // since the last denial has passed, then records the flag and time that
                // applyPermission uses to throttle later requests.
                if (WrapperApplication.getConfigs().app_verify == 0) {
                    showPermissionDialog("您已禁止存储权限,观看小视频，请手动设置开启权限");
                } else {
                    long WRITE_EXTERNAL_STORAGE_STR_TIME = mmkv.decodeLong("WRITE_EXTERNAL_STORAGE_STR_TIME", 0);
                    if ((System.currentTimeMillis() - WRITE_EXTERNAL_STORAGE_STR_TIME) > AppConstants.DEFAULT_DELAY_MS) {
                        showPermissionDialog("您已禁止存储权限,观看小视频，请手动设置开启权限");
                    } else {
                        showToast(getString(R.string.s_store_permissions));
                    }
                    mmkv.encode("WRITE_EXTERNAL_STORAGE_STR", true);
                    mmkv.encode("WRITE_EXTERNAL_STORAGE_STR_TIME", System.currentTimeMillis());
                }


            } else {
                // 用户已经同意该权限
                mmkv.encode("WRITE_EXTERNAL_STORAGE_STR", false);
                // A grant clears the stored denial so later checks request without delay, then
                // loads the feed.
                mmkv.encode("WRITE_EXTERNAL_STORAGE_STR_TIME", 0);
                havePermission(requestCode);
            }
        }
    }

    /**
     * Static, so it is shared across instances; onDestroy dismisses it and sets it back to null.
     */
    public static AlertDialog mPermissionDialog;

    private void showPermissionDialog(String content) {
        // The dialog is static until onDestroy, so an earlier one is cancelled before a new one
        // replaces it.
        if (mPermissionDialog != null) {
            mPermissionDialog.cancel();
        }
        // The positive button opens this app's details page in system settings, where the user can
        // grant storage access; both buttons cancel the dialog.
        mPermissionDialog = new AlertDialog.Builder(_mActivity)
                .setMessage(content)
                .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        mPermissionDialog.cancel();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionDialog.cancel();
                    }
                }).create();
        // The dialog is only shown while the host activity is neither destroyed nor finishing.
        if (!ChatFragment.isDestroy(getActivity()) && !getActivity().isFinishing()) {
            mPermissionDialog.show();
        }
    }

    /**
     * Sends page and max_vid to the endpoint chosen by type; the response comes back through
     * showContentView and then setData. With no presenter, nothing is sent.
     */
    private void getData(boolean isNeedDialog) {
        ArrayMap<String, Serializable> paramsMap = AppHelper.getSerializableParams();
        paramsMap.put("page", page);
        paramsMap.put("max_vid", max_vid);
        if (presenter != null) {
            presenter.setNeedDialog(isNeedDialog);
            if (type == 0) {
                presenter.postData("api/video/get_attention_video_list.html", AppHelper.getHeaders(), paramsMap, VideoListVo.class);

            } else {
                presenter.postData("api/video/get_recommend_video_list.html", AppHelper.getHeaders(), paramsMap, VideoListVo.class);
            }
        }
    }

    /**
     * Uses mainVideoBean, which playVisibleVideo sets for the snapped item. The response carries
     * is_agree and agree_count, which showContentView writes back into that bean and the current
     * holder.
     */
    private void giveLike() {
        ArrayMap<String, Serializable> paramsMap = AppHelper.getSerializableParams();
        paramsMap.put("vid", mainVideoBean.vid);
        presenter.setNeedDialog(false);
        presenter.postData("api/v160.video/agree_video.html", AppHelper.getHeaders(), paramsMap, VpGiveLikeVo.class);
    }

    /**
     * The response's follow state is written to mainVideoBean and the adapter, and a UserEvent(2)
     * is posted on EventBus.
     */
    private void focus() {
        presenter.setNeedDialog(false);
        ArrayMap<String, Serializable> paramsMap = AppHelper.getSerializableParams();
        paramsMap.put("f_user_id", mainVideoBean.user_id);
        presenter.postData("api/user/attention_user.html", AppHelper.getHeaders(), paramsMap, VpFocusUserVo.class);
    }

    /**
     * next_cid selects the page: with 0 the server returns the first page, and setComments
     * replaces the list.
     */
    private void getComments(boolean isOpenNeedDialog) {
        presenter.setNeedDialog(isOpenNeedDialog);
        ArrayMap<String, Serializable> paramsMap = AppHelper.getSerializableParams();
        paramsMap.put("vid", mainVideoBean.vid);
        paramsMap.put("video_user_id", mainVideoBean.user_id);
        paramsMap.put("next_cid", next_cid);
        presenter.postData("api/video/get_video_comment_list.html", AppHelper.getHeaders(), paramsMap, CommentsVo.class);
    }

    /**
     * A logged-out user gets the idle icon with an empty, hidden ring and no request. When logged
     * in, the reward configuration arrives in showContentView.
     */
    private void getReward() {
        if (AppHelper.isLoggedIn()){
            presenter.setNeedDialog(false);
            presenter.postData("api/v160.video/get_reward.html", AppHelper.getHeaders(), null, RewardVo.class);
        }else{
            arcProgress.setOnCenterDraw(new CenterDraw(_mActivity, integersV2[0]));
            arcProgress.setMax(0);
            arcProgress.hideRing();
        }
    }

    /**
     * Same as getReward but does nothing while _mActivity is null. This is the variant called from
     * setUserVisibleHint, onResume and onActivityResult.
     */
    private void getRewardV2() {
        if (_mActivity!=null){
            if (AppHelper.isLoggedIn()){
                presenter.setNeedDialog(false);
                presenter.postData("api/v160.video/get_reward.html", AppHelper.getHeaders(), null, RewardVo.class);
            }else{
                arcProgress.setOnCenterDraw(new CenterDraw(_mActivity, integersV2[0]));
                arcProgress.setMax(0);
                arcProgress.hideRing();
            }
        }

    }





    /**
     * Each branch casts the response to the type its request passed to postData, so a URL and its
     * response class must stay paired.
     */
    @Override
    public void showContentView(String url, BaseVo response) {
        super.showContentView(url, response);
        if (url.contains("api/video/get_recommend_video_list.html")) {
            VideoListVo videoVo = (VideoListVo) response;
            setData(videoVo);
        } else if (url.contains("api/video/get_attention_video_list.html")) {
            // A successful followed-feed load hides the not-logged-in panel that onError shows
            // when that request fails.
            vpLLnoLogin.setVisibility(View.GONE);
            VideoListVo videoVo = (VideoListVo) response;
            setData(videoVo);
        } else if (url.contains("api/v160.video/agree_video.html")) {
            VpGiveLikeVo vpGiveLikeVo = (VpGiveLikeVo) response;
            mainVideoBean.agree_count = vpGiveLikeVo.agree_count;
            // The server's is_agree is the source of truth: the like icon's selected state and the
            // count are set from the response, not toggled locally.
            if (vpGiveLikeVo.is_agree == 1) {
                vh.vp_iv_give_like.setSelected(true);
            }else{
                vh.vp_iv_give_like.setSelected(false);
            }
            mainVideoBean.is_agree = vpGiveLikeVo.is_agree;
            vh.vp_tv_give_like.setText(mainVideoBean.agree_count );
            if (vpGiveLikeVo.show_tip==1){
                VpRewardVo rewardPopup = new VpRewardVo();
                rewardPopup.show_tip = vpGiveLikeVo.show_tip;
                rewardPopup.icon = vpGiveLikeVo.icon;
                rewardPopup.brief = vpGiveLikeVo.brief;
                rewardPopup.small = vpGiveLikeVo.small;
                AppHelper.showRewardDialog(getChildFragmentManager(), rewardPopup);
            }
        } else if (url.contains("api/v160.video/get_reward.html")) {
            // The reward configuration replaces any earlier one. When see_reward_open is 1,
            // envelope() recomputes which segment is in progress from the stored watch time.
            rewardVo = (RewardVo) response;
            if (rewardVo.see_reward_open ==1) {
                rlRewardPro.setVisibility(View.VISIBLE);
                envelope();
            }else {
                rlRewardPro.setVisibility(View.GONE);
            }

        } else if (url.contains("api/video/get_video_comment_list.html")) {
            CommentsVo commentsVo = (CommentsVo) response;
            setComments(commentsVo);
        } else if (url.contains("api/v160.video/comment_video.html")) {
            SubmitCommentsVo submitCommentsVo = (SubmitCommentsVo) response;
            // After a successful post, the input reverts to top-level comments, and the reply
            // count from the server updates both the panel header and the video's counter.
            parent_id = 0;
            mainVideoBean.reply_count = submitCommentsVo.reply_count;
            tvCommentsNummber.setText(String.format("%1$s条评论", mainVideoBean.reply_count));
            vh.vp_tv_comments.setText(mainVideoBean.reply_count);
            showToast("评论成功");
            commentsAdapter.setSubMitComments(submitCommentsVo);
            if (submitCommentsVo.show_tip==1){
                VpRewardVo rewardPopup = new VpRewardVo();
                rewardPopup.show_tip = submitCommentsVo.show_tip;
                rewardPopup.icon = submitCommentsVo.icon;
                rewardPopup.brief = submitCommentsVo.brief;
                rewardPopup.small = submitCommentsVo.small;
                AppHelper.showRewardDialog(getChildFragmentManager(), rewardPopup);
            }

        } else if (url.contains("api/user/attention_user.html")) {
            VpFocusUserVo vpFocusUserVo = (VpFocusUserVo) response;
            mainVideoBean.is_attention_user = vpFocusUserVo.is_attention_user;
            if (mainVideoBean.is_attention_user == 1) {
                showToast("关注成功");
            }else{
                showToast("取消关注");
            }
            // The follow button is hidden once the user is followed; the adapter receives the user
            // id and the new state.
            vh.vp_rl_sv_focus.setVisibility(mainVideoBean.is_attention_user == 1 ? View.GONE : View.VISIBLE);
            adapter.setFocus(mainVideoBean.user_id, vpFocusUserVo.is_attention_user);
            EventBus.getDefault().post(new UserEvent(2));
        }
         else if (url.contains("api/v160.video/post_see_reward.html")) {
            SeeRewardVo seeRewardVo = (SeeRewardVo) response;
            showHbDialog(seeRewardVo);
            // Marks the claimed segment finished and subtracts its length from the stored watch
            // time, so surplus time counts toward the next segment. For example, 70000 ms stored
            // minus a 60000 ms segment leaves 10000.
            rewardVo.see_reward_list.get(onclickPosition).is_finished = 1;
            mmkv.encode("THIS_LOOK_RED_TIME", mmkv.decodeLong("THIS_LOOK_RED_TIME", 0) - rewardVo.see_reward_list.get(onclickPosition).time);
            index--;
            returnRedType();

        }
    }

    /**
     * Converts each segment's total_time from seconds to ms and sums the unfinished segments in
     * list order. The first segment whose running total exceeds the stored time is the one in
     * progress. For example, segments of 30 s and 60 s with 45000 ms stored: the first is covered
     * (index becomes 1); the second gives progress (45000 - 30000) / 20 = 750 of 3000, and the
     * timer starts.
     */
    private void envelope() {
        isEnd = true;
        Long lookTime = mmkv.decodeLong("THIS_LOOK_RED_TIME", 0);
        thisNumber = -1;
        index=0;
        for (int i = 0, time =0; i < rewardVo.see_reward_list.size(); i++) {
            rewardVo.see_reward_list.get(i).time = rewardVo.see_reward_list.get(i).total_time * 1000;
            if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                time = time+  rewardVo.see_reward_list.get(i).time;
                if (lookTime - time < 0) {
                    progress = (int) (lookTime - (time - rewardVo.see_reward_list.get(i).time));

                    progress = progress < 0 ? 0 : progress / 20;
                    thisNumber=i;
                    isEnd = false;
                    break;
                }
                index++;
            }

        }
        // When every unfinished segment is covered, thisNumber stays -1, no timer starts, and
        // index equals the number of claimable segments.
        if (thisNumber != -1) {
            maxProgress = rewardVo.see_reward_list.get(thisNumber).time / 20;
            arcProgress.setProgress(progress < 0 ? 0 : progress);
            arcProgress.setMax(maxProgress);
            start();

        }

        isEnd = thisNumber != -1 ? false : true;

        returnRedType();

    }

    private void getRewards() {
        // Claims the first unfinished segment that the stored watch time already covers. If none
        // qualifies, onclickPosition keeps its previous value.
        for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
            // The segment's time field holds ms only after envelope or the claim click handler has
            // filled it from total_time; the claim handler does so just before calling here.
            if (rewardVo.see_reward_list.get(i).is_finished == 0
                    && rewardVo.see_reward_list.get(i).time <= mmkv.decodeLong("THIS_LOOK_RED_TIME")) {
                onclickPosition = i;
                break;
            }
        }
        ArrayMap<String, Serializable> paramsMap = AppHelper.getSerializableParams();
        // The claimed segment is identified to the server by its length in seconds.
        paramsMap.put("seconds", rewardVo.see_reward_list.get(onclickPosition).total_time);
        presenter.setNeedDialog(false);
        presenter.postData("api/v160.video/post_see_reward.html", AppHelper.getHeaders(), paramsMap, SeeRewardVo.class);

    }

    /**
     * The first response builds the list and player. The two nested posts let the RecyclerView lay
     * out before scrolling, and then settle after the scroll, so that findSnapView sees the target
     * item when playback starts.
     */
    private void setData(VideoListVo videoListVo) {
        onLoading();
        if (mMediaPlayerTool == null) {
            initUI();
            mMediaPlayerTool = MediaPlayerTool.getInstance();
            rv_video_detail.post(new Runnable() {
                @Override
                public void run() {
                    rv_video_detail.scrollToPosition(playPosition);
                    rv_video_detail.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isVisibleToUser) {
                                playVisibleVideo(mMediaPlayerTool.isPlaying());
                            }
                        }
                    });
                }
            });
        }

        llempty.setVisibility(View.GONE);

        // An empty first page shows the empty view and releases the player, so nothing keeps
        // playing behind it.
        if (page == 1 && videoListVo.list.size() == 0) {
            llempty.setVisibility(View.VISIBLE);
            if (mMediaPlayerTool != null) {
                mMediaPlayerTool.release();
            }
        }
        max_vid = videoListVo.max_vid;
        has_more_data = videoListVo.has_more_data;
        // isUpdate is passed along to the adapter. Clearing loadingNextPage lets playVisibleVideo
        // ask for another page.
        adapter.setList(videoListVo.list, isUpdate);
        loadingNextPage = false;
        // After a refresh, the player is reset and playback restarts after a short delay, so the
        // new list is applied first. The delayed block also stops the loading state.
        if (isUpdate) {
            mNestedRefreshLayout.refreshFinish();
            mMediaPlayerTool.reset();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter.getListSize()!=0){
                        if (parentVisible && isVisibleToUser) {
                            playVisibleVideo(mMediaPlayerTool.isPlaying());
                        }
                    }

                    onStopLoading();
                }
            },6);


        }
        isUpdate = false;
    }

    /**
     * attachToRecyclerView is guarded by the null check, so the snap helper is attached at most
     * once even when onError forces the list to be rebuilt.
     */
    private void initUI() {
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        rv_video_detail.setLayoutManager(linearLayoutManager);
        if (pagerSnapHelper == null) {
            pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(rv_video_detail);
        }
        adapter = new VideoDetailsAdapter(_mActivity, dataList, PlayerUtils.getScreenWidth());
        rv_video_detail.setAdapter(adapter);
        rv_video_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops on the item that is already playing, nothing happens; any
                // other snapped item is started fresh.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (linearLayoutManager == null || pagerSnapHelper == null) return;
                    View view = pagerSnapHelper.findSnapView(linearLayoutManager);
                    if (view == playView) {
                        return;
                    }
                    playVisibleVideo(false);
                }
            }
        });
        // Starts the new list at its first item.
        rv_video_detail.smoothScrollToPosition(0);
    }

    /**
     * The item view currently bound to the player; onVideoReset clears it, so the next idle scroll
     * state replays even the same item.
     */
    public View playView;
    public MediaPlayerTool mMediaPlayerTool;
    public VideoDetailsAdapter.MyViewHolder vh;
    public boolean loadingNextPage;
    /**
     * Tap state shared between the touch listener and its delayed check; see onClick in
     * playVisibleVideo.
     */
    public boolean singleTapPending;
    public long tapTime;
    public long lastTapTime;
    public ZjExpressFeedFullVideo zjExpressFeedFullVideo;
    public ZjExpressFeedFullVideoAd zjExpressFeedFullVideoAd;
    /**
     * 设置广告的宽高，单位px
     */
    public ZjSize size = new ZjSize(1080, 1920);

    /**
     * isPlaying true means the player is already running this item (e.g. after returning to the
     * screen): its surface is rebound without restarting. With false, the current media is
     * released and the item's URL is played from the start.
     */
    private void playVisibleVideo(boolean isPlaying) {
        View view = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (view == null) {
            return;
        }
        position = linearLayoutManager.getPosition(view);
        // The next page is requested once the list has at least 10 items and the snapped position
        // is one of the last two. For example, with 20 items, positions 18 and 19 trigger it, and
        // loadingNextPage blocks repeats until setData runs.
        if (dataList.size() >= 10 && position > (dataList.size()-3) && !loadingNextPage && has_more_data == 1) {
            loadingNextPage = true;
            page = page + 1;

            getData(false);
        }
        // A position of -1 (view not attached to the adapter) or an empty adapter stops here.
        if (position <0 || adapter.getListSize()<=0){
            return;
        }
        playView = view;
        vh = (VideoDetailsAdapter.MyViewHolder) rv_video_detail.getChildViewHolder(view);
        // For an ad slot the player is released and the video layout hidden; the ad's view is
        // added to the holder's container once it has rendered.
        if (dataList.get(position).show_play_ad ==2){
            mMediaPlayerTool.release();
            zjExpressFeedFullVideo = getZjExpressFeedFullVideo(vh.list_adContainer);

            //调用load方法加载广告
            zjExpressFeedFullVideo.loadAd(3);
            vh.list_adContainer.setVisibility(View.VISIBLE);
            vh.rl_video_base.setVisibility(View.GONE);
        }else{
            // A fresh start first releases whatever the player holds, so the old and new media do
            // not overlap.
            if (!isPlaying) {
                mMediaPlayerTool.release();
            }
            vh.rl_video_base.setVisibility(View.VISIBLE);
            vh.list_adContainer.setVisibility(View.GONE);
            vh.vp_rl_sv_focus.setVisibility(adapter.getIsAttentionUse(position) == 1 ? View.GONE : View.VISIBLE);
            video_width = dataList.get(position).video_width;
            video_height = dataList.get(position).video_height;
            if (isPlaying) {
                vh.iv_cover.setVisibility(View.GONE);
                vh.playTextureView.setRotation(mMediaPlayerTool.getRotation());
                vh.playTextureView.setVideoSize(mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                setVideoSize(vh, mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                vh.vp_loading.setVisibility(View.GONE);
            } else {
                vh.iv_cover.setVisibility(View.VISIBLE);
                vh.vp_loading.setVisibility(View.VISIBLE);

                mMediaPlayerTool.releaseCurrent();
                mMediaPlayerTool.playUrl(dataList.get(position).video_url);

            }
            // Preloads the item after the current one when moving forward and the one before when
            // moving back, skipping ends of the list and empty URLs.
            if (scrollUp) {
                if (position + 1 <= dataList.size() - 1) {
                    if (!TextUtils.isEmpty(dataList.get(position + 1).video_url)) {
                        mMediaPlayerTool.preload(dataList.get(position + 1).video_url);
                    }
                }
            } else {
                if (position - 1 >= 0) {
                    if (!TextUtils.isEmpty(dataList.get(position - 1).video_url)) {
                        mMediaPlayerTool.preload(dataList.get(position - 1).video_url);
                    }
                }

            }

            // The listener is reset on each bind, so taps act on the holder bound most recently.
            vh.videoTouchView.setOnTouchSlideListener(new VideoTouchView.TouchSlideListener() {
                @Override
                public void onClick() {
                    // A tap starts a 400 ms wait. A second tap within 400 ms clears singleTapPending, so
                    // neither pending check toggles pause, and only an isolated tap pauses or
                    // resumes.
                    tapTime = System.currentTimeMillis();
                    // See the comment above: each tap clears the pending flag whenever the
                    // previous tap was under 400 ms earlier.
                    singleTapPending = true;
                    if (tapTime - lastTapTime < 400) {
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
                                    // While paused, the watch-duration counter and the reward
                                    // timer stop; resuming restarts them.
                                    handler.removeCallbacks(runnable);
                                    stop();
                                } else {
                                    mMediaPlayerTool.resume();
                                    pause = false;
                                    postDelayed();
                                    if (!isEnd) {
                                        start();
                                    }

                                }
                                vh.iv_like_animation.setVisibility(pause ? View.VISIBLE : View.GONE);
                            }
                        }
                    }, 400);

                }

                @Override
                public void onSlide(float dy) {

                }

                @Override
                public void onSlideEnd() {

                }
            });
            mMediaPlayerTool.setSpeed(1f);
            // The single player reports to this listener. Its callbacks use the vh field, so they
            // refer to whichever holder was bound last.
            mMediaPlayerTool.setPlayerListener(new MediaPlayerTool.PlayerListener() {
                @Override
                public void onVideoPrepared() {
                    // Preparation starts the watch counter and, when no timer is running and a
                    // segment remains, the reward timer. The reward configuration is fetched only
                    // if none has been loaded yet.
                    pause = false;
                    vh.iv_like_animation.setVisibility(pause ? View.VISIBLE : View.GONE);
                    postDelayed();
                    if (timer == null && !isEnd) {
                        start();
                    }
                    if (rewardVo == null) {
                        getReward();
                    }

                    vh.vp_loading.setVisibility(View.GONE);
                    // The cover stays up for 200 ms after preparation, so the first frame can be
                    // drawn beneath it.
                    vh.iv_cover.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            vh.iv_cover.setVisibility(View.GONE);
                        }
                    }, 200);
                    vh.playTextureView.setVideoSize(mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                    setVideoSize(vh, mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
                }

                @Override
                public void onBufferingUpdate(int percent) {
                    vh.pb_play_progress.setSecondaryProgress(percent);
                }

                @Override
                public void onCompletion() {
                    // On completion, the snapped item is run through playVisibleVideo again, and
                    // only while both visibility flags are set.
                    if (mMediaPlayerTool != null && parentVisible && isVisibleToUser) {//视频播放完
                        playVisibleVideo(mMediaPlayerTool.isPlaying());
                    }
                }

                @Override
                public void onVideoReset() {
                    vh.iv_cover.setVisibility(View.VISIBLE);
                    vh.pb_play_progress.setSecondaryProgress(0);
                    vh.pb_play_progress.setProgress(0);
                    vh.tv_progress.setText("");
                    playView = null;
                }

                @Override
                public void onProgressUpdate(long position) {
                    // Percentage of the duration played, e.g. 15000 ms of 60000 gives 25.
                    int progress = (int) (position * 1.0f / mMediaPlayerTool.getDuration() * 100);
                    vh.pb_play_progress.setProgress(progress);
                    String currentPosition = PlayerUtils.formatDuration(position);
                    String totalDuration = PlayerUtils.formatDuration(mMediaPlayerTool.getDuration());
                    vh.tv_progress.setText(currentPosition + "/" + totalDuration);
                }

                @Override
                public void onRotationChanged(int rotationDegree) {
                    vh.playTextureView.setRotation(rotationDegree);
                }
            });
            // mainVideoBean is the item that like, follow, comments, link, share and the
            // share-count event act on.
            mainVideoBean = dataList.get(position);

            if (isPlaying) {
                //播放中,恢复,不重新创建SurfaceTexture
                vh.playTextureView.replaceSurfaceTexture(mMediaPlayerTool.getSurface());
                // When reusing a running player, its existing surface is handed back to the
                // texture view instead of creating a new one, so the picture continues without
                // restarting.
                mMediaPlayerTool.bindTextureView(vh.playTextureView);
                vh.playTextureView.postInvalidate();
            } else {
                //第一次播放
                vh.playTextureView.resetSurfaceTexture();
                // A fresh start creates a new surface texture, passes it to the player, and only
                // then calls play.
                mMediaPlayerTool.bindTextureView(vh.playTextureView);
                mMediaPlayerTool.setSurfaceTexture(vh.playTextureView.getSurfaceTexture());
                mMediaPlayerTool.play();
            }
            // 评论 分享 头像等


            vh.rl_hb.setOnClickListener(this::onClick);
            // All item buttons go through onClick, which requires a login for everything except
            // tv_sss.
            vh.vp_ll_give_like.setOnClickListener(this::onClick);
            vh.vp_ll_share.setOnClickListener(this::onClick);
            vh.vp_ll_comments.setOnClickListener(this::onClick);
            vh.vp_ll_link.setOnClickListener(this::onClick);
            vh.vp_iv_sv_head.setOnClickListener(this::onClick);
            vh.vp_rl_sv_focus.setOnClickListener(this::onClick);
            // A double tap on this view likes the video when logged in, or opens the login screen
            // otherwise; single taps do nothing.
            vh.tv_sss.setOnTouchListener(new DoubleTapTouchListener(new DoubleTapTouchListener.DoubleTapCallback() {

                @Override
                public void onDoubleTap() {
                    if (AppHelper.isLoggedIn()) {//双击图片
                        giveLike();
                    } else {
                        AppHelper.openLogin(_mActivity);
                    }

                }

                @Override
                public void onSingleTap() {

                }

            }));

        }


    }

    /**
     * Removing before posting keeps a single copy of the runnable queued; without it, repeated
     * calls would add two seconds or more per real second.
     */
    private void postDelayed() {
        handler.removeCallbacks(runnable);
        // 每隔，1000ms执行一次任务
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 生成广告
     */
    private ZjExpressFeedFullVideo getZjExpressFeedFullVideo(ViewGroup container) {
        // Clears the container and any previous ad, then builds an ad request for the configured
        // key and size. On load it takes the first ad, lets it interrupt video playback and
        // renders it; a successful render replaces the container's contents. An empty result and
        // errors leave the container empty.
        zjExpressFeedFullVideoAd = null;
        container.removeAllViews();
        zjExpressFeedFullVideo = new ZjExpressFeedFullVideo(getActivity(), WrapperApplication.getConfigs().ad_app_video_play_key,
                size,
                new ZjExpressFeedFullVideoListener() {
                    @Override
                    public void onZjAdError(ZjAdError error) {
                    }

                    @Override
                    public void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> ads) {
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        zjExpressFeedFullVideoAd = ads.get(0);
                        zjExpressFeedFullVideoAd.setCanInterruptVideoPlay(true);
                        zjExpressFeedFullVideoAd.setExpressInteractionListener(new ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener() {
                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                container.removeAllViews();
                                container.addView(view);
                            }

                            @Override
                            public void onRenderFail(View view, ZjAdError adError) {
                            }
                        });


                        zjExpressFeedFullVideoAd.render(); // 调用render方法，进行视频广告渲染

                    }

                });
        return zjExpressFeedFullVideo;
    }

    public VideoListVo.ListBean mainVideoBean;
    public int video_width;
    public int video_height;

    /**
     * The branch is chosen from the fields video_width and video_height, which playVisibleVideo
     * copies from the item, not from the parameters. For landscape video the height is
     * video_height × (screenWidth / video_height / 2 + 0.5), where the division is done in
     * integers and the factor is at least 1. For example, screen 1080 with video height 360 gives
     * 3 / 2 = 1, +0.5 = 1.5, so the height is 540.
     */
    private void setVideoSize(VideoDetailsAdapter.MyViewHolder holder, int video_width, int video_height) {
        int screenWidth = PlayerUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = holder.videoTouchView.getLayoutParams();
        if (this.video_width > this.video_height && this.video_height > 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            float number = (float) (screenWidth / this.video_height / 2 + 0.5);
            if (number < 1.0f) {
                number = 1.0f;
            }
            layoutParams.height = (int) (this.video_height * number);

        } else if (this.video_width < this.video_height) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (this.video_height == 0 || this.video_width == 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        holder.videoTouchView.setLayoutParams(layoutParams);
    }

    public CommentsAdapter commentsAdapter;

    /**
     * Shows the comment panel with the count from mainVideoBean. The first page replaces the list
     * (with an empty view if it has no items) and re-enables load-more; later pages append and
     * finish the load.
     */
    private void setComments(CommentsVo commentsVo) {
        has_more_data2 = commentsVo.has_more_data;
        llLookComments.setVisibility(View.VISIBLE);
        tvCommentsNummber.setText(String.format("%1$s条评论", mainVideoBean.reply_count));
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
        // The cursor moves only when the server reports more data and the page had items, so an
        // empty page leaves next_cid unchanged.
        if (has_more_data2 == 1 && commentsVo.list != null && commentsVo.list.size() >= 1) {
            next_cid = commentsVo.list.get(commentsVo.list.size() - 1).cid;
        }
    }


    /**
     * Restarts the feed from page 1 with a loading dialog; isUpdate makes setData finish the
     * refresh indicator and restart playback.
     */
    @Override
    public void onRefresh() {
        page = 1;
        max_vid = 0;
        getData(true);
        isUpdate = true;
    }

    /**
     * When the last comment page reported no more data, the load-more footer is switched to its
     * end state instead of sending a request.
     */
    @Override
    public void onLoadMore() {
        if (has_more_data2 == 1) {
            getComments(false);

        }else{
            commentsAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Opens a bottom input dialog that does not close on an outside touch. The keyboard appears
     * 200 ms after focus is requested, and the input row is shown 100 ms after that.
     */
    private void openComments() {
        inputCommentDialog = new BaseDialog(_mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                ll_input_comments_et = holder.findView(R.id.ll_input_comments_et);
                et_input_comments = holder.findView(R.id.et_input_comments);
                et_input_comments.setFocusable(true);
                et_input_comments.setFocusableInTouchMode(true);
                et_input_comments.requestFocus();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ll_input_comments_et.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_input_comments, 0);
                        // The submit handler is attached only after the delay, together with the
                        // keyboard.
                        initSearch();
                    }


                }, 200);


            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.vp_edit_input;
            }
        };
        inputCommentDialog.show();
    }

    /**
     * Every editor action submits, not only the labelled one. Hiding the keyboard here makes the
     * keyboard watcher dismiss the dialog, and the comment is posted with parent_id only when
     * replying.
     */
    private void initSearch() {
        et_input_comments.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        et_input_comments.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                replyContent = et_input_comments.getText().toString();
                et_input_comments.setFocusable(false);
                et_input_comments.setFocusableInTouchMode(false);
                et_input_comments.clearFocus();

                InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_input_comments.getWindowToken(), 0);
                presenter.setNeedDialog(true);
                ArrayMap<String, Serializable> paramsMap = AppHelper.getSerializableParams();
                paramsMap.put("vid", mainVideoBean.vid);
                paramsMap.put("reply_content", replyContent);
                if (parent_id != 0){
                    paramsMap.put("parent_id", parent_id);
                }
                presenter.postData("api/v160.video/comment_video.html", AppHelper.getHeaders(), paramsMap, SubmitCommentsVo.class);
                return true;
            }
        });

    }

    /**
     * tv_sss returns first so its touch handler alone decides its behaviour; every other button
     * needs a login and opens the login screen otherwise.
     */
    public void onClick(View v) {

        if (R.id.tv_sss == v.getId()) {
            return;
        }
        if (!AppHelper.isLoggedIn()) {
            AppHelper.openLogin(_mActivity);
            return;
        }
        if (R.id.vp_ll_give_like == v.getId()) {
            giveLike();
        } else if (R.id.rl_hb == v.getId()) {
            showToast("红包");
            startActivity(TaskCenterActivity.getIntent(_mActivity,0));
        } else if (R.id.vp_ll_share == v.getId()) {//分享
            showShareDialog();

        } else if (R.id.vp_ll_comments == v.getId()) {//评论
            // Opening comments resets the cursor so the first page replaces any list left from
            // another video.
            next_cid = 0;
            getComments(false);
        } else if (R.id.vp_ll_link == v.getId()) {//链接
            // The item's extended link and platform fields are passed to the web view screen.
            WebParameterVo webParameterVo = new WebParameterVo();
            webParameterVo.title = mainVideoBean.extend_title;
            webParameterVo.loadUrl = mainVideoBean.extend_url;
            webParameterVo.platform_name = mainVideoBean.platform_name;
            webParameterVo.platform_num = mainVideoBean.platform_num;
            webParameterVo.platform_picture = mainVideoBean.platform_picture;
            webParameterVo.id = mainVideoBean.platform_num;
            webParameterVo.imgUrl = mainVideoBean.platform_picture;
            WebViewActivity.startIntent(_mActivity, webParameterVo);
        } else if (R.id.vp_iv_sv_head == v.getId()) {//用户首页
            AppHelper.openUserHome(mainVideoBean.user_id);
        } else if (R.id.vp_rl_sv_focus == v.getId()) {//关注
            focus();
        }


    }

    /**
     * Only a failed followed-feed request changes the screen: the list is cleared and player,
     * layout manager and adapter are dropped, so the next successful setData rebuilds them through
     * initUI. The not-logged-in panel is then shown.
     */
    @Override
    public void onError(ApiError apiError) {
        super.onError(apiError);

        if (apiError != null && !TextUtils.isEmpty(apiError.getRequestUrl())
                && apiError.getRequestUrl().contains("api/video/get_attention_video_list.html")) {
            if (adapter !=null){
                adapter.setList(null, false);
            }
            if (mMediaPlayerTool !=null){
                mMediaPlayerTool = null;
                linearLayoutManager = null;
                adapter = null;
            }
            vpLLnoLogin.setVisibility(View.VISIBLE);
        }

    }






    /**
     * Shows the claimed reward's amount, unit, text and source in a centred dialog 682 dp wide;
     * its one button dismisses it.
     */
    private void showHbDialog(SeeRewardVo taskAccumulateVo) {
        BaseDialog baseDialog = new BaseDialog(_mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_hb_amount, DecimalUtils.format(taskAccumulateVo.amonut));
                holder.setText(R.id.tv_hb_unit, taskAccumulateVo.unit);
                holder.setText(R.id.tv_hb_str, taskAccumulateVo.brief);
                holder.setText(R.id.tv_hb_type, taskAccumulateVo.source);
                holder.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_vp_i_know) {
                            dismiss();
                        }
                    }
                }, R.id.tv_vp_i_know);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                int width = DensityUtil.dp2px(682);
                setDialogParams(dialog, width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.show_hb_dialog;
            }
        };
        baseDialog.show();
    }

    /**
     * Tapping the reward ring leads to the task centre when nothing can be claimed: no unfinished
     * segment is left, or none is yet covered by the stored watch time. Otherwise the reward is
     * claimed, provided real-name verification passes when the config requires it.
     */
    @OnClick({R.id.vp_tv_login, R.id.vp_ll_no_login, R.id.ll_input_comments, R.id.tsdfsdfdfsdf, R.id.rl_reward_pro, R.id.iv_close_look_comments, R.id.view_clos_comments, R.id.ll_l_c_in_c})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.vp_tv_login) {
            AppHelper.openLogin(_mActivity);
        } else if (view.getId() == R.id.vp_ll_no_login) {

        } else if (view.getId() == R.id.ll_input_comments) {//打开评论的小弹窗
            parent_id = 0;
            openComments();

        } else if (view.getId() == R.id.iv_close_look_comments || view.getId() == R.id.view_clos_comments) {//关闭评论框
            llLookComments.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ll_l_c_in_c) {

        }else if (view.getId() == R.id.rl_reward_pro) {//点击领取
            if (AppHelper.isLoggedIn()) {
                isStartTask = true;
                // Without a loaded reward configuration, a tap does nothing.
                if (rewardVo == null) {
                    return;
                }
                for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
                    if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                        isStartTask = false;
                        break;
                    }
                }

                if (isStartTask) {//去任务1
                    startActivity(TaskCenterActivity.getIntent(_mActivity, 0));
                    return;
                }
                /*    判断是否可以领取   */
                boolean noFinish = false;
                for (int i = 0; i < rewardVo.see_reward_list.size(); i++) {
                    // Fills each segment's ms length from total_time before the comparison, which
                    // getRewards then relies on.
                    rewardVo.see_reward_list.get(i).time = rewardVo.see_reward_list.get(i).total_time * 1000;
                    if (rewardVo.see_reward_list.get(i).is_finished == 0) {
                        if (rewardVo.see_reward_list.get(i).time <= mmkv.decodeLong("THIS_LOOK_RED_TIME")) {
                            noFinish = true;
                            break;
                        }
                    }

                }
                if (!noFinish) {//去任务2
                    startActivity(TaskCenterActivity.getIntent(_mActivity, 0));
                    return;
                }


                // With system_auth_must 1, only a user whose auth_status is 1 may claim; anyone
                // else gets the real-name dialog.
                if (AppHelper.getConfig().system_auth_must == 1) {
                    memberVo = AppHelper.getUserInfo();
                    if (memberVo.auth_status == 1) {
                        getRewards();
                    } else {
                        AppHelper.showRealNameDialog(getChildFragmentManager(), getString(R.string.s_complete_real_name));
                    }

                } else {
                    getRewards();
                }

            } else {
                AppHelper.openLogin(_mActivity);
            }
        }else if (view.getId() == R.id.tsdfsdfdfsdf) {
            startActivity(TaskCenterActivity.getIntent(_mActivity,0));
        }
    }

    @BindView(R.id.myProgress)
    public ArcProgress arcProgress;
    @BindView(R.id.ll_input_comments)
    public LinearLayout llInputComments;
    @BindView(R.id.ll_l_c_in_c)
    public LinearLayout llLookComments;
    @BindView(R.id.rl_reward_pro)
    public RelativeLayout rlRewardPro;
    @BindView(R.id.tv_comments_number)
    public TextView tvCommentsNummber;
    @BindView(R.id.vp_ll_no_login)
    public LinearLayout vpLLnoLogin;

    /**
     * Stops any running timer first so only one ticks. Every 20 ms, starting after 20 ms, a tick
     * adds 1 to progress and 20 ms to the stored watch time until maxProgress is reached. Then
     * envelope() moves on to the next segment and restarts the timer if one remains; a 3000-unit
     * segment thus fills in 60 s.
     */
    public void start() {
        stop();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick is handed to the main thread, where the views and progress fields
                // are used.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick posted just before stop() can still arrive; the null check keeps
                        // it from counting time after the timer has been stopped.
                        if (timer == null) {
                            return;
                        }
                        // Catching here keeps an exception from escaping the tick.
                        try {
                            if (progress < maxProgress) {

                                progress = progress + 1;
                                Long kcal = mmkv.decodeLong("THIS_LOOK_RED_TIME", 0);
                                mmkv.encode("THIS_LOOK_RED_TIME", kcal + 20);
                            } else {
                                stop();
                                envelope();
                            }


                            arcProgress.setProgress(progress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }, 20, 20);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The centre icon comes from integersV2 when no segment is in progress and from integers
     * otherwise, both at the current index; the ring is hidden in the first case and coloured in
     * the second.
     */
    public void returnRedType() {
        arcProgress.setOnCenterDraw(new CenterDraw(_mActivity,
                isEnd ? integersV2[index] : integers[index]));
        if (isEnd) {
            arcProgress.setMax(0);
            arcProgress.hideRing();
        } else {
            arcProgress.setRingColors("#EEB026", "#80000000");
        }

    }



    /**
     * With a player in place, becoming visible reloads the watch counter, then refreshes if one is
     * pending or resumes the snapped item; becoming hidden stops the counter and releases the
     * player. Reward data is refetched on show, and the reward timer stops on hide.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;
        if (mMediaPlayerTool != null) {
            if (isVisibleToUser) {
                watchDuration = mmkv.decodeLong("Watch_duration");
                if (isUpdate) {
                    onRefresh();
                }else {
                    playVisibleVideo(mMediaPlayerTool.isPlaying());
                }


            } else {
                handler.removeCallbacks(runnable);
                mMediaPlayerTool.release();
            }

        }

        if (isVisibleToUser) {
            getRewardV2();

        } else {
            stop();
        }
    }

    /**
     * Playback resumes only when both visibility flags are set and the player exists but is not
     * playing. In every other case the watch counter is stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (parentVisible && isVisibleToUser && mMediaPlayerTool !=null && !mMediaPlayerTool.isPlaying()) {
            watchDuration = mmkv.decodeLong("Watch_duration");
            if (isUpdate) {
                onRefresh();

            }else {
                playVisibleVideo(false);
            }
        } else {
            handler.removeCallbacks(runnable);

        }

        if (parentVisible && isVisibleToUser) {
            getRewardV2();
        }

        // A reward popup stored by onVideoEvent while sharing is shown here once, then cleared.
        if (vpRewardVo !=null && vpRewardVo.show_tip==1){
            AppHelper.showRewardDialog(getChildFragmentManager(),vpRewardVo);
            vpRewardVo = null;
        }
      
    }

    public boolean resumed;
    @Override
    public void onPause() {
        super.onPause();
        // resumed feeds onMemberEvent's choice between refreshing now and deferring through
        // isUpdate.
        resumed = false;
        handler.removeCallbacks(runnable);
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.release();
        }
        stop();
    }

    /**
     * Dispatches on resultCode. 1 carries the parent's visibility in the "isVisibleToUser" extra
     * and resumes or stops everything, as setUserVisibleHint does. 2 reloads the current feed page
     * with a dialog. 22 only stops the watch counter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                if (mMediaPlayerTool != null) {
                    if (data != null) {
                        parentVisible = data.getBooleanExtra("isVisibleToUser", false);
                        if (parentVisible) {
                            if (isUpdate) {
                                onRefresh();
                            }else{
                                playVisibleVideo(false);
                            }
                            watchDuration = mmkv.decodeLong("Watch_duration");
                            getRewardV2();
                        } else {
                            handler.removeCallbacks(runnable);
                            mMediaPlayerTool.release();
                            stop();
                        }
                    }

                }
                break;
            case 2://刷新list
                getData(true);
                break;
            case 22:
                handler.removeCallbacks(runnable);
                break;
        }

    }






    @Override
    public void onDestroy() {
        // Stops both counters and closes the static permission dialog, so none of them outlives
        // the fragment.
        handler.removeCallbacks(runnable);
        stop();
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A user change reloads the watch counter. While hidden or paused, a refresh is only marked
     * pending; while showing, the followed feed (type 0) refreshes at once for status 2.
     */
    @Subscribe
    public void onMemberEvent(UserEvent userEvent) {
        watchDuration = mmkv.decodeLong("Watch_duration");
        if ((!isVisibleToUser) || (!resumed)) {
            isUpdate = true;
        } else {
            if (userEvent.user_status == 2 && type == 0) {
                onRefresh();
            }
        }
    }

    /**
     * Status 2 carries a like change for a video shown elsewhere. The matching item is updated,
     * and when it is the snapped item, the current holder's count and icon change too. A vid of 0
     * or an empty list is ignored.
     */
    @Subscribe
    public void onGeneralEvent(GeneralEvent generalEvent) {
        if (generalEvent.general_status == 2) {
            if (generalEvent.vid == 0) {
                return;
            }
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).vid == generalEvent.vid) {
                    dataList.get(i).agree_count = generalEvent.agree_count;
                    dataList.get(i).is_agree = generalEvent.is_agree;
                    break;
                }
            }
            if (dataList.size() != 0 && dataList.get(position).vid == generalEvent.vid) {
                vh.vp_tv_give_like.setText(generalEvent.agree_count);
                if (dataList.get(position).is_agree == 1) {
                    vh.vp_iv_give_like.setSelected(true);
                } else {
                    vh.vp_iv_give_like.setSelected(false);
                }
            }
            return;
        }

    }


    public VpRewardVo vpRewardVo;

    /**
     * Counts a share of the current video and keeps any reward popup from the share result for
     * onResume to show.
     */
    @Subscribe
    public void onVideoEvent(VideoEvent videoEvent) {
        int share_count = mainVideoBean.share_count+1;
        mainVideoBean.share_count = share_count;
        vh.vp_tv_share.setText(String.valueOf(share_count));
        vpRewardVo = null;
        if (videoEvent.shareVideoVo.show_tip == 1){
            vpRewardVo = new VpRewardVo();
            vpRewardVo.show_tip = videoEvent.shareVideoVo.show_tip;
            vpRewardVo.icon = videoEvent.shareVideoVo.icon;
            vpRewardVo.brief = videoEvent.shareVideoVo.brief;
            vpRewardVo.small = videoEvent.shareVideoVo.small;
        }
    }


    /**
     * The share dialog receives the current item and opens with the bottom dialog style.
     */
    private void showShareDialog() {
        DialogFragment dialog = VpShareDialog.newInstance(mainVideoBean);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialog.show(getChildFragmentManager(), "ShareDialog");
    }


    private void showInteractiveAdDialog(String url) {
        new InteractiveAdDialog(this, _mActivity, url).show();
    }

    final void startWebView(String title, String url) {
        AppHelper.openWebView(_mActivity, title, url);
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
    }


}
