/*
 * Runs the host side of a live broadcast, from the preparation screen to pushing video, chat and
 * gift display. loadData requests the ready info, and the begin button may first save a changed
 * room name. startLive then asks for the push URL, and setLiveDex starts the TXLivePusher and
 * opens CountdownDialog, whose handler shows the live controls and joins the IM group kept in
 * groupId. Every successful server reply arrives in showContentView, told apart by URL, and every
 * failure arrives in onError. SimpleMsgListener turns group messages into likes, gifts, link
 * updates and barrage lines, while pushing pauses with the lifecycle and the pause overlay.
 */
package com.quavelio.quavelio.module.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperPickerActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.qcloud.tim.uikit.base.BarrageEvent;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.NetBroadcastReceiver;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.vo.KeywordsVo;
import com.quavelio.quavelio.module.live.adapter.BarrageAdapter;
import com.quavelio.quavelio.module.live.adapter.BeautyAdapter;
import com.quavelio.quavelio.module.live.adapter.FilterAdapter;
import com.quavelio.quavelio.module.live.adapter.SpecialEffectsAdapter;
import com.quavelio.quavelio.module.live.ui.LiveShareDialog;
import com.quavelio.quavelio.module.live.ui.OnLineDialog;
import com.quavelio.quavelio.module.live.ui.PromoteDialog;
import com.quavelio.quavelio.module.live.vo.BeautyVo;
import com.quavelio.quavelio.module.live.vo.FilterVo;
import com.quavelio.quavelio.module.live.vo.LiveCustomMessageVo;
import com.quavelio.quavelio.module.live.vo.MessageVo;
import com.quavelio.quavelio.module.live.vo.PlayInfoListVo;
import com.quavelio.quavelio.module.live.vo.PromoteBaseVo;
import com.quavelio.quavelio.module.live.vo.PromoteVo;
import com.quavelio.quavelio.module.live.vo.ReadyInfoVo;
import com.quavelio.quavelio.module.live.vo.SpecialEffectsVo;
import com.quavelio.quavelio.widget.ChristmasView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.config.request.RequestHeaderBuilder;
import lib.app.common.video.keyboard.SoftKeyboardWatcher;
import com.gyf.immersionbar.ImmersionBar;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import lib.ui.base.drawable.ColorBackground;
import app.videoplayer.common.util.ResourceUtils;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Besides its own screen, the activity is also the seek-bar listener for beauty and filter levels.
 * It is the PromoteDialog callback through custom and selLink, and the network listener through
 * netContent.
 */
public class LiveActivity extends WrapperPickerActivity<CommonPresenter> implements SeekBar.OnSeekBarChangeListener, PromoteDialog.SelPromoteInterface, NetBroadcastReceiver.NetStateListener {

    //直播间id
    public String live_id;
    //房间号
    public String groupId;

    /**
     * The bound views are public because CountdownHandler shows, fills or hides many of them when
     * the countdown ends.
     */
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    //点击封面选择图片
    @BindView(R.id.tv_up_cover)
    public TextView tvUpCover;
    //封面名字
    @BindView(R.id.tv_cover_name)
    public EditText tvCoverName;
    @BindView(R.id.ll_live_cover)
    public LinearLayout llLiveCover;
    //房间号码
    @BindView(R.id.tv_room_id)
    public TextView tvRoomId;
    //直播时顶部关闭按钮
    @BindView(R.id.iv_common_arrow)
    public ImageView ivCommonArrow;
    //直播时顶部暂停按钮
    @BindView(R.id.iv_sel_pay)
    public ImageView ivSelPay;
    //推广名称
    @BindView(R.id.tv_live_link_name)
    public TextView tvLiveLinkName;
    @BindView(R.id.ll_flip)
    public LinearLayout llFlip;
    @BindView(R.id.iv_flash)
    public ImageView ivFlash;
    //主播的在线用户
    @BindView(R.id.ll_live_in_live)
    public LinearLayout llLiveInLive;
    @BindView(R.id.tv_live_in_live)
    public TextView tvLiveInLive;
    @BindView(R.id.tv_live_share)
    public ImageView ivLiveShare;
    //在线人数
    @BindView(R.id.tv_online)
    public TextView tvOnline;
    @BindView(R.id.ll_ll_online)
    public LinearLayout llOnlineBox;
    @BindView(R.id.ll_online)
    public LinearLayout llOnline;

    @BindView(R.id.ll_live_bottom)
    public LinearLayout llLiveBottom;

    //礼物特效打赏
    @BindView(R.id.tv_exceptional)
    public TextView tvEExceptional;
    @BindView(R.id.ll_left_corner)
    public RelativeLayout llLeftCorner;

    //礼物显示
    @BindView(R.id.ll_show_gift)
    public LinearLayout llShowGift;
    //弹幕
    @BindView(R.id.ll_barrage)
    public LinearLayout llBarrage;
    //弹幕的隐藏
    @BindView(R.id.iv_barrage)
    public ImageView ivBarrage;
    //弹幕列表
    @BindView(R.id.live_barrage_RecyclerView)
    public RecyclerView liveBarrageRecyclerView;
    /**
     * setLiveDex hides this group for the countdown, and CountdownHandler shows it again
     * afterwards. From then on, iv_sel_an toggles it.
     */
    @BindView(R.id.ll_attribute)
    public LinearLayout llAttribute;
    //点赞数
    @BindView(R.id.tv_live_lik_number)
    public TextView tvLiveLikNumber;
    /**
     * The preparation layout. It is hidden when pushing starts or after a push-URL error with code
     * 50005.
     */
    @BindView(R.id.rl_live_prepare)
    public RelativeLayout rlLivePrepare;
    //隐藏
    @BindView(R.id.iv_sel_an)
    public ImageView ivSelAn;
    @BindView(R.id.ll_skin_care)
    public LinearLayout llSkinCare;
    @BindView(R.id.rv_beauty)
    public RecyclerView rvBeauty;
    @BindView(R.id.rv_filter)
    public RecyclerView rvFilter;
    @BindView(R.id.rv_special_effects)
    public RecyclerView rvSpecialEffects;
    @BindView(R.id.rl_live)
    public RelativeLayout rlLive;
    @BindView(R.id.iv_live_sv_link)
    public ImageView ivLiveSvLink;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    /**
     * One seek bar serves every beauty item and every filter. Its 0 to 100 value is what the
     * ...Show fields and filterLevelShow store.
     */
    @BindView(R.id.beauty_seek_bar_third)
    public SeekBar mSeekBarLevel;
    @BindView(R.id.ll_live_link)
    public LinearLayout llLiveLink;
    @BindView(R.id.tv_live_comments)
    public TextView tvLiveComments;
    /**
     * The visibility of this view acts as the paused-by-overlay flag. showPause makes it visible,
     * only the overlay's resume button hides it, and onResume does not resume while it shows.
     */
    @BindView(R.id.iv_Pause)
    public ImageView ivPause;
    @BindView(R.id.christ_mas_view_live)
    public ChristmasView christ_mas_view_live;
    @BindView(R.id.iv_live_like)
    public ImageView ivLiveLike;
    /**
     * Holds one BeautyVo per beauty item, filled once in openBeauty with the list index equal to
     * the item position. beauty and onProgressChanged index it by beautyType and keep each item's
     * level and seek-bar value in it. The list stays empty until the panel is first opened.
     */
    public List<BeautyVo> beautyVoList = new ArrayList<>();
    /**
     * Collects the promotion choice from selLink, custom and the fill-in link dialog. startLive
     * and updatePromoteLink send its fields, and extend_mode decides which of them go along.
     */
    public PromoteVo promoteVo = new PromoteVo();

    /**
     * This stays null until the ready-info response arrives, and the begin button requests it
     * again while it is null. Incoming custom group messages are matched against its live_id.
     */
    public ReadyInfoVo readyInfoVo;
    public TXBeautyManager txBeautyManager;
    public TXLivePusher mLivePusher;
    public TXLivePushConfig mLivePushConfig;
    /**
     * These two values serve as the update_field request parameter. showContentView also checks
     * them after an update succeeds.
     */
    public static final String TYPE_COVER_IMAGE = "cover_image";
    public static final String TYPE_ROOM_NAME = "room_name";
    /**
     * updateLiveType records which field the pending update request changes. replyContent holds
     * the last comment text sent.
     */
    public String updateLiveType, replyContent;
    public BeautyAdapter beautyAdapter;
    public FilterAdapter filterAdapter;
    public SpecialEffectsAdapter specialEffectsAdapter;
    /**
     * specialEffectsType is TYPE_BEAUTY or TYPE_FILTER, depending on the selected panel tab.
     * beautyType indexes beautyVoList, and filterType indexes filterLevel, filterLevelShow and the
     * bitmap choice in decodeFilterResource. All three start at 0.
     */
    public int specialEffectsType;
    public int beautyType;
    public int filterType;
    /**
     * Starts false and flips on every camera switch. The flash button acts only while it is true,
     * so the first switch counts as reaching the rear camera.
     */
    public boolean cameraAfter;
    /**
     * filterLevel holds each filter's strength on the 1 to 9 scale that onProgressChanged
     * produces, or 0 after a reset. filterLevelShow holds the matching 0 to 100 seek-bar value.
     * Both arrays are created in openBeauty with the starting values 5 and 50.
     */
    public Integer[] filterLevel;
    public Integer[] filterLevelShow;
    @BindView(R.id.pusher_tx_cloud_view)
    public TXCloudVideoView pusherTxCloudView;

    /**
     * A plain launch intent. The activity reads no extras from it.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, LiveActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_live;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Keeps the screen on for the whole broadcast. The immersion bar is set to light
        // status-bar text and does not fit system windows.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).init();

        // The pause image and pause settings must be on mLivePushConfig before setConfig applies
        // it. decodeResource loads that image without density scaling. startCameraPreview then
        // shows the local camera in pusherTxCloudView well before startPusher sends anything.
        mLivePushConfig = new TXLivePushConfig();//推流配置
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setMirror(false);//设置镜像
        Bitmap bmp = decodeResource(R.mipmap.bg_zhubolikai);
        mLivePushConfig.setPauseImg(bmp);
        mLivePushConfig.setPauseImg(600, 5);
        mLivePushConfig.setPauseFlag(3);
        //设置 I 帧间隔
        mLivePushConfig.setVideoEncodeGop(5);
        //设置推流配置
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(pusherTxCloudView);

        // Only push events are acted on; network status reports are received and ignored.
        mLivePusher.setPushListener(new ITXLivePushListener() {

            @Override
            public void onPushEvent(int event, Bundle bundle) {
                // Any of these three event codes opens the error dialog, which cannot be cancelled
                // and whose only button finishes the activity. -1301 also shows the camera-failure
                // toast, so that code produces both.
                if (event == -1307 || event == -1313 || event == -1301) {
                    showLiveLinkErrorDialog();
                }
                if (event == -1301) {
                    showToast(getString(R.string.s_camera_failed_turn_on));
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

        // Each of these views must have a background drawable, because setBackground calls
        // getBackground() directly.
        setBackground(llLiveCover);
        setBackground(tvUpCover);
        setBackground(llLiveLink);
        setBackground(llLiveInLive);
        setBackground(ivLiveShare);
        setBackground(ivLiveLike);
        setBackground(tvLiveComments);
        setBackground(llOnline);
        setBackground(tvRoomId);
        // The adapter receives the logged-in IM user id only when the IM manager exists and
        // returns a non-empty user.
        barrageAdapter = new BarrageAdapter();
        if (WrapperApplication.getImManager() != null) {
            if (!TextUtils.isEmpty(WrapperApplication.getImManager().getLoginUser()))
                barrageAdapter.setUserId(WrapperApplication.getImManager().getLoginUser());
        }
        liveBarrageRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        liveBarrageRecyclerView.setAdapter(barrageAdapter);
        //设置消息监听器
        v2TIMSimpleMsg = new SimpleMsgListener();
        // The listener registered here is removed again in onDestroy.
        WrapperApplication.getImManager().addSimpleMsgListener(v2TIMSimpleMsg);
        // Only the keyboard closing is handled. It dismisses the current comment dialog and hides
        // the stored input row, so closing the keyboard ends comment entry.
        new SoftKeyboardWatcher(rlLive).setListener(new SoftKeyboardWatcher.OnSoftKeyboardListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (inputCommentDialog != null) {
                    inputCommentDialog.dismiss();
                    relativeParams.setMargins(0, 0, 0, DensityUtil.scaleHeight(0));
                }
                if (ll_input_comments_et != null) {
                    ll_input_comments_et.setVisibility(View.GONE);
                    relativeParams.setMargins(0, 0, 0, DensityUtil.scaleHeight(100));
                }
            }

        });
        // Starting values are beauty level 50, whiteness 50 and ruddiness 50, with style
        // beautyType (0), and the seek bar at 50. The seek-bar listener is not attached yet, so
        // this setProgress triggers no onProgressChanged.
        txBeautyManager = mLivePusher.getBeautyManager();
        //美颜
        txBeautyManager.setBeautyLevel(50);
        txBeautyManager.setBeautyStyle(beautyType);
        //白皙
        txBeautyManager.setWhitenessLevel(50);
        //红润
        txBeautyManager.setRuddyLevel(50);
        mSeekBarLevel.setProgress(50);
        // The first id from the camera list is kept. If the list cannot be read, the exception is
        // printed and mCameraId stays null.
        mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            mCameraId = mCameraManager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // GiftShowFragment is placed inside ll_show_gift and later receives each gift message
        // through onActivityResult. commitAllowingStateLoss lets the add go through even if state
        // was already saved.
        giftShowFragment = GiftShowFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.ll_show_gift, giftShowFragment);
        transaction.commitAllowingStateLoss();

        // The receiver reports connectivity changes to netContent, which blocks the screen with a
        // dialog while offline. onDestroy unregisters it.
        netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcastReceiver, intentFilter);
        netBroadcastReceiver.setListener(this::netContent);

    }

    //半透明背景
    private void setBackground(View view) {
        // An alpha of 100 out of 255 leaves the background about 39 percent opaque.
        view.getBackground().setAlpha(100);
    }

    public CameraManager mCameraManager;
    public String mCameraId;

    //点击事件
    @OnClick({2131296805, 2131298006, 2131298525, 2131298468, 2131296930, 2131296802, 2131297587, 2131296928,
            2131297586, 2131297543, 2131297687, 2131297542, 2131296863, 2131298647, 2131298652, 2131298776, 2131296797,
            2131297662, 2131297631})
    public void onClick(View view) {
        // Only the ids that have a case below do anything. Any other bound view falls through to
        // default.
        switch (view.getId()) {
            case R.id.tv_begin_live://开始直播
                // A changed room name is uploaded first, and showContentView calls startLive only
                // when that update succeeds, so the push never starts with an unsaved name. This
                // requires readyInfoVo from the ready-info response, which is asked again while
                // it is missing.
                if (readyInfoVo == null) {
                    // This click only repeats the request. The host presses the button again once
                    // readyInfoVo has been set.
                    getReadyInfo();
                } else if (!tvCoverName.getText().toString().equals(readyInfoVo.room_name)) {
                    // The field is compared with the name last loaded from the server. Any edit,
                    // including clearing the field, therefore goes through updateLiveInfo first.
                    updateLiveInfo(TYPE_ROOM_NAME, tvCoverName.getText().toString());
                } else {
                    startLive();
                }
                break;
            case R.id.iv_cover:
            case R.id.rl_iv_cover://封面改变
                showPictureSelector(4, false, true, false, false);
                break;
            case R.id.iv_sel_pay://点击开始直播暂停直播
                // The selected state means the host has paused. The overlay from showPause(false)
                // offers a resume button, and the top close and pause buttons are hidden under it.
                ivSelPay.setSelected(!ivSelPay.isSelected());
                if (ivSelPay.isSelected()) {
                    showPause(false);
                    pause();
                    ivCommonArrow.setVisibility(View.INVISIBLE);
                    ivSelPay.setVisibility(View.INVISIBLE);
                } else {
                    // The overlay's resume button does the same restore and also clears the
                    // selection.
                    resume();
                    ivCommonArrow.setVisibility(View.VISIBLE);
                    ivSelPay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_live_share:
                //分享
                showShareDialog();
                break;
            case R.id.ll_beauty:
                //美颜
                openBeauty();
                break;
            case R.id.ll_promote:
                promoteDialog();
                break;
            case R.id.ll_flip:
                // cameraAfter tracks the camera side only by toggling on each switch. It stays
                // correct only while every switch goes through this button.
                cameraAfter = !cameraAfter;
                mLivePusher.switchCamera();
                //不是后置摄像头时不能打开闪光灯
                if (!cameraAfter) {
                    ivFlash.setSelected(false);
                }
                break;
            case R.id.ll_flash:
                // On the front camera, the flash request is refused with a toast and the icon
                // keeps its state.
                if (!cameraAfter) {
                    showToast(getString(R.string.s_lamp_flash));
                    return;
                }
                // The icon's selected state is the flash state passed to turnOnFlashLight.
                ivFlash.setSelected(!ivFlash.isSelected());
                mLivePusher.turnOnFlashLight(ivFlash.isSelected());
                break;
            case R.id.tv_live_comments://弹出评论editText
                openComments();
                break;
            case R.id.iv_common_arrow://点击顶部关闭按钮
                showCloseDialog();
                break;
            case R.id.ll_barrage://弹幕的隐藏
                // Selected means the barrage list is hidden. The adapter keeps receiving messages
                // while it is hidden.
                ivBarrage.setSelected(!ivBarrage.isSelected());
                if (ivBarrage.isSelected()) {
                    liveBarrageRecyclerView.setVisibility(View.GONE);
                } else {
                    liveBarrageRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_reset://点击恢复默认
                // Reset applies only to the current item of the visible tab. beauty(true) zeroes
                // the beautyVoList entry at beautyType, and filter(true) zeroes the filterType
                // entries.
                if (specialEffectsType == 0) {
                    beauty(true);
                } else if (specialEffectsType == 1) {
                    filter(true);
                }

                break;
            case R.id.ll_online:
                onlineDialog();
                break;
            case R.id.iv_sel_an://隐藏
                // Selected hides the llAttribute group, while the button itself stays visible.
                ivSelAn.setSelected(!ivSelAn.isSelected());
                llAttribute.setVisibility(ivSelAn.isSelected() ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_close://点击关闭按钮
                // Closing only hides the panel. Its adapters and stored levels are kept for the
                // next openBeauty.
                llSkinCare.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // The ready info is requested once per screen load. The begin button asks again if it
        // never arrived.
        getReadyInfo();
    }

    /**
     * 准备开播页面数据，包括直播间id、封面和标题
     */
    private void getReadyInfo() {
        // Each request here sets the presenter's dialog flag first. getKeyWordS is the only one
        // that sets it to false.
        presenter.setNeedDialog(true);
        presenter.postData("api/live/get_open_live_ready_info.html", new RequestHeaderBuilder().build(), null, ReadyInfoVo.class);
    }

    /**
     * 更新直播间信息
     */
    private void updateLiveInfo(String updateType, String path) {
        // The type is stored before posting, because showContentView only learns the URL. It uses
        // this field to tell a cover upload from a name change.
        updateLiveType = updateType;
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> parameter = new ArrayMap<>();
        parameter.put("update_field", updateType);
        if (updateType.equals(TYPE_ROOM_NAME)) {
            parameter.put("update_room_name", path);
        } else {
            // The cover is uploaded as a File built from the picked path, so the path must name a
            // readable local file.
            parameter.put("update_cover_image", new File(path));
        }
        presenter.postData("api/live/update_live_info.html", new RequestHeaderBuilder().build(), parameter, BaseVo.class);
    }


    //开播
    private void startLive() {
        // extend_mode decides which promotion fields are sent. Mode 1 sends external_id, mode 2
        // sends extend_title and extend_url, and any other value sends only the mode and
        // extend_icon. For example, after selLink with icon 3, the request carries mode 1, the
        // external_id and icon 3. The reply is a PlayInfoListVo.ListDTO and reaches setLiveDex
        // through showContentView.
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> parameter = new ArrayMap<>();
        parameter.put("extend_mode", promoteVo.extend_mode);
        if (promoteVo.extend_mode == 1) {
            parameter.put("external_id", promoteVo.external_id);
        } else if (promoteVo.extend_mode == 2) {
            parameter.put("extend_title", promoteVo.extend_title);
            parameter.put("extend_url", promoteVo.extend_url);
        }
        parameter.put("extend_icon", promoteVo.extend_icon);
        presenter.postData("api/live/get_push_url.html", new RequestHeaderBuilder().build(), parameter, PlayInfoListVo.ListDTO.class);

    }


    @Override
    public void showContentView(String url, BaseVo data) {
        // Every successful reply comes here, and the request URL tells them apart. A URL that
        // matches none of the branches is ignored.
        if (url.contains("api/live/update_live_info.html")) {
            // The == comparison holds because updateLiveType is only ever assigned the two
            // constants themselves. A cover upload just confirms with a toast. A saved room name
            // continues the begin-live chain into startLive.
            if (updateLiveType == TYPE_COVER_IMAGE) {//封面
                showToast(getString(R.string.s_modify_success));
            } else if (updateLiveType == TYPE_ROOM_NAME) {//房间名称
                startLive();
            }
        } else if (url.contains("api/live/get_open_live_ready_info.html")) {
            // live_id is copied from the ready info. It is later passed to the online dialog and
            // compared with incoming gift messages.
            readyInfoVo = (ReadyInfoVo) data;
            live_id = readyInfoVo.live_id;
            ImageLoadUtil.load(mActivity, ivCover, readyInfoVo.cover_image);
            tvCoverName.setText(readyInfoVo.room_name);
        } else if (url.contains("api/common/get_filter_keywords.html")) {
            // The filter keyword list requested by getKeyWordS is stored here.
            keywords = ((KeywordsVo) data).keywords;

        } else if (url.contains("api/live/get_push_url.html")) {
            // startLiveVo is kept for the share and online dialogs. It is also passed to the
            // countdown, which reads its room, link and welcome data.
            startLiveVo = (PlayInfoListVo.ListDTO) data;
            setLiveDex();
        } else if (url.contains("api/live/update_extension_info.html")) {
            // A saved promotion closes the open PromoteDialog. The link row on this screen changes
            // only through the update_live_extension_info group message.
            if (promoteDialog != null) {
                promoteDialog.dismiss();
            }
        }
    }

    public List<String> keywords;

    /**
     * 点击开始直播的时候获取的开启直播
     */
    public PlayInfoListVo.ListDTO startLiveVo;

    /**
     * Requests the keyword list without the presenter's loading dialog. The reply fills keywords
     * in showContentView.
     */
    private void getKeyWordS() {
        presenter.setNeedDialog(false);
        presenter.postData("api/common/get_filter_keywords.html", new RequestHeaderBuilder().build(), null, KeywordsVo.class);
    }

    /**
     * 开始推流，成功后显示倒计时
     */
    private void setLiveDex() {
        // startPusher returns a status code, and only -5 is handled as a failure. In that case the
        // toast shows and the preparation layout stays in place.
        int i = mLivePusher.startPusher(startLiveVo.push_url);
        if (i == -5) {
            showToast("startRTMPPush: license 校验失败");
        } else {
            // On success, the gift tally shows only when open_gift is 1. The preparation layout,
            // the hide button and llAttribute are hidden until CountdownHandler shows the live
            // controls.
            tvEExceptional.setVisibility(startLiveVo.open_gift == 1 ? View.VISIBLE : View.GONE);
            rlLivePrepare.setVisibility(View.GONE);
            ivSelAn.setVisibility(View.GONE);
            llAttribute.setVisibility(View.GONE);
            showCountdownDialog(startLiveVo);
        }
    }

    /**
     * CountdownDialog.help sets this to the CountdownHandler. The handler posts each tick through
     * this field and clears its pending messages at zero.
     */
    public Handler handler;

    /**
     * groupId is assigned before the asynchronous join, so getGroupFriendList and sendMeg can use
     * it as soon as this returns. The success and error callbacks of the join do nothing.
     */
    void joinGroup(String groupID) {
        groupId = groupID;
        WrapperApplication.getImManager().joinGroup(groupID, "是我", new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    /**
     * 获取群成员的数量
     */
    void getGroupFriendList() {
        // Requests the info of the single group in groupId and writes the member count of the
        // first result into tvOnline with the s_on_line format. An error leaves the old count in
        // place. This runs after the countdown and on every BarrageEvent.
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(groupId);
        //获群详细资料
        WrapperApplication.getImManager().getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                int memberCount = v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount();
                tvOnline.setText(String.format(getString(R.string.s_on_line), String.valueOf(memberCount)));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }


    private void showCountdownDialog(PlayInfoListVo.ListDTO dto) {
        // The dialog gets the activity so that its handler can reach the live views. dto carries
        // the room number, link and welcome text.
        new CountdownDialog(this, mActivity, dto).show();
    }

    public static final int TYPE_BEAUTY = 0;
    public static final int TYPE_FILTER = 1;

    /**
     * The first call builds the tab, beauty and filter lists and attaches the seek-bar listener.
     * Later calls only toggle the panel and keep every stored level.
     */
    private void openBeauty() {
        if (llSkinCare.getVisibility() == View.GONE) {
            llSkinCare.setVisibility(View.VISIBLE);
        } else {
            llSkinCare.setVisibility(View.GONE);
        }
        /**
         * 美颜视图
         */
        if (specialEffectsAdapter == null) {
            // From this point on, seek-bar changes reach onProgressChanged.
            mSeekBarLevel.setOnSeekBarChangeListener(this);
            List<SpecialEffectsVo> specialEffects = new ArrayList<>();
            specialEffectsAdapter = new SpecialEffectsAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSpecialEffects.setLayoutManager(layoutManager);
            rvSpecialEffects.setAdapter(specialEffectsAdapter);
            String[] imgTitle = ResourceUtils.getStringArray(R.array.s_arr_special_effects);
            for (int i = 0; i < imgTitle.length; i++) {
                // The first tab starts selected, which matches the starting specialEffectsType of
                // 0.
                specialEffects.add(new SpecialEffectsVo(imgTitle[i], i == 0 ? true : false));
            }
            specialEffectsAdapter.setNewInstance(specialEffects);
            specialEffectsAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Only positions 0 and 1 switch the tab state and the visible list. Any other
                // position only moves the highlight.
                specialEffectsAdapter.setSel(position);
                if (position == 0) {
                    specialEffectsType = TYPE_BEAUTY;
                    rvBeauty.setVisibility(View.VISIBLE);
                    rvFilter.setVisibility(View.GONE);
                } else if (position == 1) {
                    specialEffectsType = TYPE_FILTER;
                    rvBeauty.setVisibility(View.GONE);
                    rvFilter.setVisibility(View.VISIBLE);
                }
            });
        }
        if (beautyAdapter == null) {
            beautyAdapter = new BeautyAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvBeauty.setLayoutManager(layoutManager);
            rvBeauty.setAdapter(beautyAdapter);
            String[] imgTitle = ResourceUtils.getStringArray(R.array.s_arr_beauty);
            // imgIcon has five entries and is read with the title index, so s_arr_beauty may list
            // at most five items.
            Integer[] imgIcon = new Integer[]{R.mipmap.beauty_icon_miab, R.mipmap.icon_meiyan, R.mipmap.icon_huazhuang, R.mipmap.beauty_icon_whitening, R.mipmap.beauty_icon_rosy};
            for (int i = 0; i < imgTitle.length; i++) {
                beautyVoList.add(new BeautyVo(i, imgIcon[i], imgTitle[i], i == 0 ? true : false));
            }
            beautyAdapter.setNewInstance(beautyVoList);
            // Selecting an item makes it current, and beauty(false) moves the seek bar to that
            // item's stored value. When that value differs, onProgressChanged applies it again.
            beautyAdapter.setOnItemClickListener((adapter, view, position) -> {
                beautyAdapter.setSel(position);
                beautyType = position;
                beauty(false);
            });
        }
        if (filterAdapter == null) {
            List<FilterVo> filterVoList = new ArrayList<>();
            filterAdapter = new FilterAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvFilter.setLayoutManager(layoutManager);
            rvFilter.setAdapter(filterAdapter);
            String[] imgTitle = ResourceUtils.getStringArray(R.array.s_arr_filter);
            // img has eighteen entries and is read with the title index, so s_arr_filter may list
            // at most eighteen filters. That matches the 0 to 17 range of decodeFilterResource.
            Integer[] img = new Integer[]{R.mipmap.lj01, R.mipmap.lj02, R.mipmap.lj03, R.mipmap.lj04, R.mipmap.lj05, R.mipmap.lj06, R.mipmap.lj07, R.mipmap.lj08, R.mipmap.lj09, R.mipmap.lj010, R.mipmap.lj011, R.mipmap.lj012, R.mipmap.lj013, R.mipmap.lj014, R.mipmap.lj015, R.mipmap.lj016, R.mipmap.lj017, R.mipmap.lj018};
            filterLevel = new Integer[imgTitle.length];
            filterLevelShow = new Integer[imgTitle.length];
            for (int i = 0; i < imgTitle.length; i++) {
                filterVoList.add(new FilterVo(i, img[i], imgTitle[i], i == 0 ? true : false));
                // The starting pair of 5 and 50 follows the level = progress / 10 rule in
                // onProgressChanged.
                filterLevel[i] = 5;
                filterLevelShow[i] = 50;
            }
            filterAdapter.setNewInstance(filterVoList);
            // Selecting a filter applies its bitmap and its stored strength through filter(false).
            filterAdapter.setOnItemClickListener((adapter, view, position) -> {
                filterAdapter.setSel(position);
                filterType = position;
                filter(false);
            });
        }

    }

    /**
     * Items 0 to 2 share the manager's single beauty level and differ only in style, which is set
     * to beautyType. Items 3 and 4 have their own whiteness and ruddiness calls. A reset zeroes
     * both stored values of the current item, and then the text and seek bar show its stored seek
     * value. If setProgress changes the value, onProgressChanged stores its clamped level again.
     * For example, resetting with the bar at 60 ends with level 1, not 0.
     */
    private void beauty(boolean reset) {
        BeautyVo beautyVo = beautyVoList.get(beautyType);
        switch (beautyType) {
            case 0://磨皮
                if (reset) {
                    beautyVoList.get(beautyType).smoothLevelShow = 0;
                    beautyVoList.get(beautyType).smoothLevel = 0;
                    txBeautyManager.setBeautyLevel(0);
                }
                tvProgress.setText(String.valueOf(beautyVo.smoothLevelShow));
                mSeekBarLevel.setProgress(beautyVo.smoothLevelShow);
                txBeautyManager.setBeautyStyle(beautyType);
                break;
            case 1://自然(天然)
                if (reset) {
                    beautyVoList.get(beautyType).naturalLevelShow = 0;
                    beautyVoList.get(beautyType).naturalLevel = 0;
                    txBeautyManager.setBeautyLevel(0);
                }
                tvProgress.setText(String.valueOf(beautyVo.naturalLevelShow));
                mSeekBarLevel.setProgress(beautyVo.naturalLevelShow);
                txBeautyManager.setBeautyStyle(beautyType);
                break;
            case 2://皮肤
                if (reset) {
                    beautyVoList.get(beautyType).pituLevelShow = 0;
                    beautyVoList.get(beautyType).pituLevel = 0;
                    txBeautyManager.setBeautyLevel(0);
                }
                tvProgress.setText(String.valueOf(beautyVo.pituLevelShow));
                mSeekBarLevel.setProgress(beautyVo.pituLevelShow);
                txBeautyManager.setBeautyStyle(beautyType);
                break;
            case 3://美白
                if (reset) {
                    beautyVoList.get(beautyType).whiteLevelShow = 0;
                    beautyVoList.get(beautyType).whiteLevel = 0;
                }
                tvProgress.setText(String.valueOf(beautyVo.whiteLevelShow));
                mSeekBarLevel.setProgress(beautyVo.whiteLevelShow);
                txBeautyManager.setWhitenessLevel(beautyVo.whiteLevel);
                break;
            case 4://红润
                if (reset) {
                    beautyVoList.get(beautyType).ruddyLevelShow = 0;
                    beautyVoList.get(beautyType).ruddyLevel = 0;
                }
                tvProgress.setText(String.valueOf(beautyVo.ruddyLevelShow));
                mSeekBarLevel.setProgress(beautyVo.ruddyLevelShow);
                txBeautyManager.setRuddyLevel(beautyVo.ruddyLevel);
                break;
        }
    }

    /**
     * A reset zeroes the current filter's two values, and then the seek bar shows the stored
     * value. The bitmap for filterType is applied, which is null for filter 0 because it has no
     * bitmap. The strength is level / 10, so a level of 5 gives 0.5.
     */
    private void filter(boolean reset) {
        if (reset) {
            filterLevel[filterType] = 0;
            filterLevelShow[filterType] = 0;
        }
        tvProgress.setText(String.valueOf(filterLevelShow[filterType]));
        mSeekBarLevel.setProgress(filterLevelShow[filterType]);
        //设置滤镜 通过解析资源，生成bitmap传给滤镜
        txBeautyManager.setFilter(decodeFilterResource());
        txBeautyManager.setFilterStrength(filterLevel[filterType] / (float) 10);
    }


    /**
     * openRawResource fills value with the resource's own density. Setting inTargetDensity to that
     * density makes decodeResource return the bitmap at the same density, with no scaling to the
     * screen.
     */
    private Bitmap decodeResource(int resId) {
        TypedValue value = new TypedValue();
        WrapperApplication.getAppContext().getResources().openRawResource(resId, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(WrapperApplication.getAppContext().getResources(), resId, opts);
    }

    /**
     * Filter 0 and any index outside 1 to 17 leave resId at 0. In that case the method returns
     * null without decoding.
     */
    private Bitmap decodeFilterResource() {
        int resId = 0;

        switch (filterType) {
            case 1://标准
                resId = R.mipmap.beauty_filter_biaozhun;
                break;
            case 2://影红
                resId = R.mipmap.beauty_filter_yinghong;
                break;
            case 3://云裳
                resId = R.mipmap.beauty_filter_yunshang;
                break;
            case 4://纯真
                resId = R.mipmap.beauty_filter_chunzhen;
                break;
            case 5://白兰
                resId = R.mipmap.beauty_filter_bailan;
                break;
            case 6://元气
                resId = R.mipmap.beauty_filter_yuanqi;
                break;
            case 7://超脱
                resId = R.mipmap.beauty_filter_chaotuo;
                break;
            case 8://香氛
                resId = R.mipmap.beauty_filter_xiangfen;
                break;
            case 9://美白
                resId = R.mipmap.beauty_filter_white;
                break;
            case 10://浪漫
                resId = R.mipmap.beauty_filter_langman;
                break;
            case 11://清新
                resId = R.mipmap.beauty_filter_qingxin;
                break;
            case 12://唯美
                resId = R.mipmap.beauty_filter_weimei;
                break;
            case 13://粉嫩
                resId = R.mipmap.beauty_filter_fennen;
                break;
            case 14://怀旧
                resId = R.mipmap.beauty_filter_huaijiu;
                break;
            case 15://蓝调
                resId = R.mipmap.beauty_filter_landiao;
                break;
            case 16://清凉
                resId = R.mipmap.beauty_filter_qingliang;
                break;
            case 17://日系
                resId = R.mipmap.beauty_filter_rixi;
                break;
        }
        Bitmap bmp = null;
        if (resId != 0) {
            bmp = decodeResource(resId);
        }
        return bmp;
    }


    @Override
    public void custom(int customId) {
        // After a 300 ms delay, the chosen icon is stored and the link dialog opens. The mode and
        // the request are set only when that dialog is saved.
        new Handler().postDelayed(() -> {
            promoteVo.extend_icon = customId;
            //自定义链接名称
            showFillInLinkDialog();
        }, 300);
    }

    @Override
    public void selLink(String external_id, int external_id2) {
        promoteVo.extend_mode = 1;
        promoteVo.external_id = external_id;
        promoteVo.extend_icon = external_id2;
        updatePromoteLink();
    }

    //群消息监听器
    public SimpleMsgListener v2TIMSimpleMsg;

    /**
     * 收到消息后 更新UI
     */
    public class SimpleMsgListener extends V2TIMSimpleMsgListener {
        /**
         * Custom messages carry LiveCustomMessageVo JSON, and the UI work runs through
         * runOnUiThread. A payload equal to the last handled one is dropped. A payload whose
         * live_id differs from the ready info's is also ignored.
         */
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The bytes are decoded with the platform default charset.
                    String textmessage = new String(customData);
                    if (customMessageStr.equals(textmessage))
                        return;
                    //解析json格式
                    LiveCustomMessageVo liveCustomMessageVo = new Gson().fromJson(textmessage, LiveCustomMessageVo.class);
                    // This check reads readyInfoVo.live_id, so the ready info must have arrived
                    // before custom messages are handled.
                    if (!liveCustomMessageVo.live_id.equals(readyInfoVo.live_id)) {
                        return;
                    }
                    switch (liveCustomMessageVo.method) {
                        case "update_agree_count":
                            //点赞数量
                            tvLiveLikNumber.setText(liveCustomMessageVo.agree_count);
                            break;
                        case "send_gift":
                            //收到礼物消息
                            if (liveCustomMessageVo != null && !TextUtils.isEmpty(liveCustomMessageVo.live_id) && !TextUtils.isEmpty(live_id)) {
                                // When both ids are present, a gift for another live is dropped.
                                // That return also skips the customMessageStr update.
                                if (!liveCustomMessageVo.live_id.equals(live_id)) {
                                    return;
                                }
                            }
                            // The gift reaches GiftShowFragment as an intent extra, through a
                            // direct onActivityResult call with codes 0 and 0.
                            Intent intent = new Intent().putExtra("liveCustomMessageVo", liveCustomMessageVo);
                            //收到礼物消息整合
                            giftShowFragment.onActivityResult(0, 0, intent);
                            //礼物总数量
                            tvEExceptional.setText(String.format(getString(R.string.s_exceptional), liveCustomMessageVo.gift_count));
                            // An open online dialog is refreshed after each gift, and a closed one
                            // is left alone.
                            if (onLineDialog != null && onLineDialog.getDialog() != null && onLineDialog.getDialog().isShowing()) {
                                onLineDialog.onRefresh();
                            }
                            break;
                        case "update_live_extension_info":
                            // Uses the same link rules as CountdownHandler. The row shows only
                            // with a URL, a title and a non-zero icon. Icons 1 to 3 choose the
                            // image, and icon 0 hides the row. webParameterVo keeps the new title
                            // and URL.
                            if (!TextUtils.isEmpty(liveCustomMessageVo.extend_url) && !TextUtils.isEmpty(liveCustomMessageVo.extend_title) && liveCustomMessageVo.extend_icon != 0) {
                                llLiveLink.setVisibility(View.VISIBLE);
                                tvLiveLinkName.setText(liveCustomMessageVo.extend_title);
                            }

                            switch (liveCustomMessageVo.extend_icon) {
                                case 3://店铺
                                    ivLiveSvLink.setImageResource(R.mipmap.dianpu);
                                    break;
                                case 2://车行
                                    ivLiveSvLink.setImageResource(R.mipmap.cheche);
                                    break;
                                case 1://链接
                                    ivLiveSvLink.setImageResource(R.mipmap.links);
                                    break;
                                case 0:
                                    llLiveLink.setVisibility(View.GONE);
                                    break;
                            }
                            webParameterVo.title = liveCustomMessageVo.extend_title;
                            webParameterVo.loadUrl = liveCustomMessageVo.extend_url;
                            tvLiveLinkName.setText(liveCustomMessageVo.extend_title);
                            break;
                    }
                    // Only a message that reaches this point is remembered for the duplicate
                    // check. Early returns keep the previous payload.
                    customMessageStr = textmessage;
                }
            });
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageVo messageVo = new MessageVo(groupID, sender.getUserID(), sender.getNickName(), text);
                    if (barrageAdapter != null) {
                        barrageAdapter.setNewInstanceChild(messageVo);
                        if (barrageAdapter.getData() != null && barrageAdapter.getData().size() != 0) {
                            liveBarrageRecyclerView.smoothScrollToPosition(barrageAdapter.getData().size() - 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * EventBus subscriber. Each event shows the viewer row and refreshes the member count. For
     * status 0 it shows the nickname, or the s_tourists text when the nickname is empty. Other
     * statuses change only the first two.
     */
    @Subscribe
    public void onBarrageEvent(BarrageEvent barrageEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (llLiveInLive.getVisibility() == View.GONE) {
                    llLiveInLive.setVisibility(View.VISIBLE);
                }
                // 获取群成员
                getGroupFriendList();
                switch (barrageEvent.status_barrage) {
                    case 0:
                        if (!TextUtils.isEmpty(barrageEvent.nikeName)) {
                            tvLiveInLive.setText(barrageEvent.nikeName);

                        } else {
                            tvLiveInLive.setText(getString(R.string.s_tourists));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress / 10 is clamped to the range 1 to 9: 0 to 19 give 1, 57 gives 5 and 100 gives
        // 9. The text shows the raw progress. On the beauty tab, the current item stores both
        // values and applies the level through its manager call. On the filter tab, the current
        // filter stores them and the strength becomes level / 10, for example 0.5 for 57. This
        // also runs when code calls setProgress, not only when the user drags.
        int level = progress / 10;
        level = level == 0 ? 1 : level;
        level = level == 10 ? 9 : level;
        tvProgress.setText(String.valueOf(progress));
        if (specialEffectsType == TYPE_BEAUTY) {
            switch (beautyType) {
                case 0://磨皮
                    txBeautyManager.setBeautyLevel(level);
                    beautyVoList.get(beautyType).smoothLevel = level;
                    beautyVoList.get(beautyType).smoothLevelShow = progress;
                    break;
                case 1://自然（天然）
                    txBeautyManager.setBeautyLevel(level);
                    beautyVoList.get(beautyType).naturalLevel = level;
                    beautyVoList.get(beautyType).naturalLevelShow = progress;
                    break;
                case 2://皮肤
                    txBeautyManager.setBeautyLevel(level);
                    beautyVoList.get(beautyType).pituLevel = level;
                    beautyVoList.get(beautyType).pituLevelShow = progress;
                    break;
                case 3://美白
                    beautyVoList.get(beautyType).whiteLevel = level;
                    beautyVoList.get(beautyType).whiteLevelShow = progress;
                    txBeautyManager.setWhitenessLevel(level);
                    break;
                case 4://红润
                    beautyVoList.get(beautyType).ruddyLevel = level;
                    beautyVoList.get(beautyType).ruddyLevelShow = progress;
                    txBeautyManager.setRuddyLevel(level);
                    break;
            }
        } else if (specialEffectsType == TYPE_FILTER) {

            filterLevelShow[filterType] = progress;
            filterLevel[filterType] = level;
            txBeautyManager.setFilterStrength(filterLevel[filterType] / (float) 10);
        }
    }

    /**
     * openComments builds a new comment dialog each time, and the keyboard-close listener
     * dismisses the latest one.
     */
    public BaseDialog inputCommentDialog;

    /**
     * live弹出输入框
     */
    private void openComments() {
        // Commenting needs both a login and an IM signature. Without them, the login screen opens
        // instead.
        if (WrapperApplication.isLoggedIn() && WrapperApplication.hasImUserSig()) {
            inputCommentDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHolder holder) {
                    // The row is also kept in a field so the keyboard-close listener can hide it.
                    ll_input_comments_et = holder.getView(R.id.ll_input_comments_et);
                    ll_input_comments_et.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
                    EditText editText = holder.getView(R.id.et_input_comments);
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    // About 200 ms after the dialog is built, the keyboard is requested and the
                    // editor action is installed. The input row becomes visible about 100 ms after
                    // that.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    ll_input_comments_et.setVisibility(View.VISIBLE);
                                }
                            }, 100);
                            InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(editText, 0);
                            initSearch(editText);
                        }
                    }, 200);
                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_send_code:
                                    // Sending captures the text, drops focus, hides the keyboard
                                    // and posts the text as a group message. The dialog stays open
                                    // until the keyboard-close listener dismisses it.
                                    replyContent = editText.getText().toString();
                                    editText.setFocusable(false);
                                    editText.setFocusableInTouchMode(false);
                                    editText.clearFocus();
                                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    sendMeg(replyContent, false);
                                    break;
                            }
                        }
                    }, R.id.tv_send_code);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.view_input_live_comments;
                }
            };
            inputCommentDialog.show();
        } else {
            startActivity(LoginActivity.getIntent(mActivity));
        }
    }

    public LinearLayout ll_input_comments_et;

    private void initSearch(EditText editText) {
        // The IME action label is the f_search string. Any editor action sends the text exactly as
        // the send button does.
        editText.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                replyContent = editText.getText().toString();
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                sendMeg(replyContent, false);
                return true;
            }
        });
    }

    /**
     * Shared by incoming group texts, sent messages and the welcome line. Each add scrolls the
     * list to its end.
     */
    public BarrageAdapter barrageAdapter;
    /**
     * The last fully handled custom payload, compared with each new one so that repeats are
     * dropped.
     */
    public String customMessageStr = "";

    /**
     * 发消息
     *
     * @param msg   消息内容
     * @param localOnly true 只在本地弹幕列表中显示，false 发送群消息
     */
    void sendMeg(String msg, boolean localOnly) {
        // localOnly true only adds a local barrage line without ids, which is how the welcome text is
        // shown. false sends to groupId and adds the line only after the send succeeds, using the
        // sender data of the returned message.
        if (localOnly) {
            // Local lines use empty group, user and nickname values.
            MessageVo messageVo = new MessageVo("", "", "", msg);
            if (barrageAdapter != null) {
                barrageAdapter.setNewInstanceChild(messageVo);
                if (barrageAdapter.getData() != null && barrageAdapter.getData().size() != 0) {
                    liveBarrageRecyclerView.smoothScrollToPosition(barrageAdapter.getData().size() - 1);
                }
            }
        } else {
            //发送群消息
            WrapperApplication.getImManager().sendGroupTextMessage(msg, groupId, 2, new V2TIMValueCallback<V2TIMMessage>() {
                // The error callback is empty, so a failed send leaves nothing in the barrage
                // list.
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    MessageVo messageVo = new MessageVo(v2TIMMessage.getGroupID(), v2TIMMessage.getSender(), v2TIMMessage.getNickName(), msg);
                    if (barrageAdapter != null) {
                        barrageAdapter.setNewInstanceChild(messageVo);
                        if (barrageAdapter.getData() != null && barrageAdapter.getData().size() != 0) {
                            liveBarrageRecyclerView.smoothScrollToPosition(barrageAdapter.getData().size() - 1);
                        }
                    }
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A broadcast that the host paused or the server blocked stays paused under its overlay.
        if (ivPause.getVisibility() != View.VISIBLE) resume();
    }

    /**
     * 不可见时暂停推流
     */
    @Override
    public void onPause() {
        // Pushing pauses whenever the activity leaves the foreground, and onResume resumes it
        // unless the pause overlay shows.
        super.onPause();
        pause();
    }

    //暂停推流
    private void pause() {
        // The preview view and the pusher are paused together, each only if it exists. resume
        // follows the same two steps in reverse.
        if (pusherTxCloudView != null) {
            //暂停推流画面
            pusherTxCloudView.onPause();
        }
        if (mLivePusher != null) {
            //暂停推流
            mLivePusher.pausePusher();
        }
    }

    /**
     * 恢复推流
     */
    private void resume() {
        if (pusherTxCloudView != null) {
            pusherTxCloudView.onResume();
        }
        if (mLivePusher != null) {
            mLivePusher.resumePusher();
        }
    }

    /**
     * Created on the first offline report and reused after that. netContent dismisses it when the
     * network returns.
     */
    public BaseDialog netWorkDialog;

    /**
     * 派发广播读取网络
     *
     * @param net true 有网 false 无网
     */
    @Override
    public void netContent(boolean net) {
        // Going offline shows the blocking dialog, and coming back online dismisses it if it
        // exists. Both run on the thread that reports the change, and any exception is caught and
        // dropped.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            if (net) {
                if (netWorkDialog != null) {
                    netWorkDialog.dismiss();
                }
            } else {
                netWorkDialog();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Neither back nor an outside touch cancels the dialog, so it stays until connectivity
     * returns. Its view gets a white background with 5 dp corners.
     */
    private void netWorkDialog() {
        if (netWorkDialog == null) {
            netWorkDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHolder holder) {
                    holder.setBackground(R.id.loading_view_v3, new ColorBackground(Color.parseColor("#FFFFFF")).setCorners(ResourceUtils.dpToPx(5), ResourceUtils.dpToPx(5)));
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_loading_v3;
                }
            };
        }
        netWorkDialog.show();
    }

    /**
     * Back never finishes the activity directly. It opens the same close confirmation as the top
     * arrow.
     */
    @Override
    public void onBackPressedSupport() {
        showCloseDialog();
    }

    /**
     * Confirming stops the push and the camera preview before finishing. The other button and an
     * outside touch only close the prompt.
     */
    private void showCloseDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_prompt_title, getString(R.string.s_warm_prompt));
                holder.setText(R.id.tv_prompt_name, getString(R.string.s_close_studio));
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                            case R.id.tv_determine:
                                mLivePusher.stopPusher();
                                mLivePusher.stopCameraPreview(true);
                                finish();
                                dismiss();
                                break;

                        }

                    }
                }, R.id.tv_forget_passwords, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_failure;
            }
        }.show();
    }

    /**
     * Shown for the fatal push events. It cannot be cancelled, its cancel button is hidden, and
     * its one button finishes the activity.
     */
    private void showLiveLinkErrorDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.dialog_prompt, getString(R.string.s_cant_live));
                holder.setVisible(R.id.tv_cancel, false);
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:
                                finish();
                                break;
                        }
                    }
                }, R.id.tv_determine);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, DensityUtil.scaleWidth(650), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_being_kicked;
            }
        }.show();
    }

    /**
     * Added in initView, and gift messages are passed to it through onActivityResult.
     */
    public GiftShowFragment giftShowFragment;

    /**
     * 显示暂停页面
     */
    private void showPause(boolean showSelect) {
        // Making ivPause visible stops onResume from resuming. When showSelect is true, as after a
        // 50005 error, the overlay shows the s_has_been_suspended text and no resume button, so
        // only closing remains. When it is false, as from the host's pause button, the overlay
        // offers the resume button. That button shows the top buttons again, clears the pause
        // state and resumes pushing.
        ivPause.setVisibility(View.VISIBLE);
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setVisible(R.id.iv_pause_sel_pay, !showSelect);
                holder.setText(R.id.tv_live, showSelect ? getString(R.string.s_has_been_suspended) : getString(R.string.s_suspended));
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (v.getId()) {
                            case R.id.iv_pause_common_arrow:
                                showCloseDialog();
                                break;
                            case R.id.iv_pause_sel_pay:
                                ivCommonArrow.setVisibility(View.VISIBLE);
                                ivSelPay.setVisibility(View.VISIBLE);
                                ivSelPay.setSelected(false);
                                ivPause.setVisibility(View.GONE);
                                resume();
                                dismiss();
                                break;
                        }

                    }
                }, R.id.iv_pause_common_arrow, R.id.iv_pause_sel_pay);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pause;
            }
        }.show();
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // Shares using startLiveVo, which is still null if the push URL has not arrived.
        DialogFragment shareDialog = LiveShareDialog.newInstance(0, startLiveVo, null);
        shareDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        shareDialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    //推广
    private void promoteDialog() {
        // A new PromoteDialog is built each time. It is kept so that a successful extension update
        // can dismiss it, and it reports choices back through custom and selLink.
        promoteDialog = PromoteDialog.newInstance(this);
        promoteDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        promoteDialog.show(getSupportFragmentManager(), "LiveActivity");
    }

    //人气
    public OnLineDialog onLineDialog;
    public int onLineNum;

    /**
     * 人气
     */
    private void onlineDialog() {
        // Needs startLiveVo for its open_gift flag, so the push-URL response must have arrived. It
        // also receives live_id and groupId.
        onLineDialog = OnLineDialog.newInstance(live_id, groupId, startLiveVo.open_gift, 0);
        onLineDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        onLineDialog.show(getSupportFragmentManager(), "LiveActivity");
    }

    public PromoteDialog promoteDialog;

    @Override
    public void obtainMediaResult(List<LocalMedia> result) {
        for (int i = 0; i < result.size(); i++) {
            String picPath;
            picPath = result.get(i).getRealPath();
            ImageLoadUtil.load(mActivity, ivCover, picPath);
            updateLiveInfo(TYPE_COVER_IMAGE, picPath);

        }
    }

    /**
     * Holds the latest link title and URL from update_live_extension_info messages.
     */
    public WebParameterVo webParameterVo = new WebParameterVo();

    /**
     * Both fields are required. Each empty field gets its own toast and keeps the dialog open.
     * Saving sets extend_mode 2 with the title and URL and then calls updatePromoteLink, using the
     * extend_icon that custom already set.
     */
    private void showFillInLinkDialog() {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                EditText link = holder.getView(R.id.et_input_link);
                EditText linkName = holder.getView(R.id.et_input_link_name);
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_save_link_name:
                                // linkUrl holds the URL from et_input_link; name holds the
                                // title.
                                String linkUrl = link.getText().toString();
                                if (TextUtils.isEmpty(linkUrl)) {
                                    showToast(getString(R.string.s_linkss));
                                    return;
                                }
                                String name = linkName.getText().toString();
                                if (TextUtils.isEmpty(name)) {
                                    showToast(getString(R.string.s_name_link));
                                    return;
                                }
                                promoteVo.extend_mode = 2;
                                promoteVo.extend_title = name;
                                promoteVo.extend_url = linkUrl;
                                updatePromoteLink();
                                dismiss();
                                break;
                            case R.id.iv_close:
                                dismiss();
                                break;

                        }

                    }
                }, R.id.iv_close, R.id.tv_save_link_name);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(460), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_fill_in_link_name_v2;
            }
        }.show();
    }

    /**
     * 直播间推广更新
     */
    private void updatePromoteLink() {
        // Uses the same parameter rules as startLive but posts to the extension-update endpoint.
        // On success, showContentView dismisses the PromoteDialog.
        presenter.setNeedDialog(true);
        ArrayMap<String, Serializable> parameter = new ArrayMap<>();
        parameter.put("extend_mode", promoteVo.extend_mode);
        if (promoteVo.extend_mode == 1) {
            parameter.put("external_id", promoteVo.external_id);
        } else if (promoteVo.extend_mode == 2) {
            parameter.put("extend_title", promoteVo.extend_title);
            parameter.put("extend_url", promoteVo.extend_url);
        }
        parameter.put("extend_icon", promoteVo.extend_icon);
        presenter.postData("api/live/update_extension_info.html", new RequestHeaderBuilder().build(), parameter, PromoteBaseVo.class);
    }

    @Override
    public void onError(ApiError apiError) {
        super.onError(apiError);
        if (apiError != null) {
            if (!TextUtils.isEmpty(apiError.getUrl())) {
                if (apiError.getUrl().contains("api/live/get_push_url.html")) {
                    if (apiError.getCode() == 50005) {
                        showPause(true);
                        pause();

                        ivCommonArrow.setVisibility(View.INVISIBLE);
                        ivSelPay.setVisibility(View.INVISIBLE);
                        rlLivePrepare.setVisibility(View.GONE);
                        ivSelAn.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private NetBroadcastReceiver netBroadcastReceiver;

    @Override
    public void onDestroy() {
        WrapperApplication.getImManager().removeSimpleMsgListener(v2TIMSimpleMsg);
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
        super.onDestroy();
    }
}
