/*
 * Drives an IM chat screen: it sets up the UI kit's ChatLayout and its extra input actions, sends
 * picked images or videos, and runs the red envelope and transfer flows. Envelope and transfer
 * actions set jump_type (and usually sid), then pass through getWhetherRealName, which either
 * shows the real-name dialog or calls jumpType. jumpType opens a choice dialog, starts an activity
 * or posts a request through the presenter. showContentView matches each response by URL and opens
 * a details screen or an open dialog, whose open request loops back into the same click path.
 * Permission prompts are throttled per request code with MMKV flags and timestamps.
 */
package com.quavelio.quavelio.module.im.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.joooonho.SelectableRoundedImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.base.ImCustomEvent;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.base.PermissionApplyImi;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.dialog.RealNameAuthenticationDialog;
import com.quavelio.quavelio.module.im.vo.GroupRedEnvelopeDetailsVo;
import com.quavelio.quavelio.module.im.vo.KeywordsVo;
import com.quavelio.quavelio.module.im.vo.MessageInfoV2;
import com.quavelio.quavelio.module.im.vo.RedEnvelopeDetailVo;
import com.quavelio.quavelio.module.im.vo.RedEnvelopeVo;

import java.util.List;

import app.config.AppConstants;
import app.config.event.model.ImEvent;
import app.config.request.FormParams;
import app.config.common.util.PermissionHelper;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.core.http.error.ApiError;
import app.videoplayer.helper.image.ImageLoadUtil;
import app.common.core.util.ImageUtils;
import app.videoplayer.engine.ImageEngineFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.config.PictureMimeType;
import lib.common.base.ui.util.DensityUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own permission handler. The permission methods below all switch on the same
 * three codes: 18 for the microphone, 34 for storage, and 32 for camera plus audio, matching the
 * permissions requested with each code.
 */
public class ChatFragment extends WrapperMvpFragment<CommonPresenter> implements PermissionApplyImi, PermissionHelper.PermissionCallback {
    /**
     * Injected by ButterKnife from the layout. initView() copies it into mChatLayout, which the
     * rest of the class uses.
     */
    @BindView(R.id.chat_layout)
    public ChatLayout chatLayout;
    /**
     * Values for jump_type. authStatus switches on the same numbers as literals 0 to 6, so
     * renumbering these constants must be mirrored there. TYPE_RED_ENVELOPE is also passed as
     * envelope kind 0 to the envelope activities, next to a literal 1 for the second kind.
     */
    public static final int TYPE_RED_ENVELOPE = 0; //红包
    public static final int TYPE_TRANSFER = 1;//转账
    public static final int TYPE_OPEN_RED_ENVELOPE = 2; //打开红包
    public static final int TYPE_OPEN_GROUP_RED_ENVELOPE = 3; //打开群红包
    public static final int TYPE_OPEN_TZ_RED_ENVELOPE = 4; //打开通证红包
    public static final int TYPE_OPEN_TZ_GROUP_RED_ENVELOPE = 5; //打开通证群红包
    public static final int TYPE_RECEIVE_TRANSFER = 6; //收转账
    /**
     * The conversation being shown, read from the "chatInfo" argument. Its type decides between
     * single-chat and group behaviour throughout the class.
     */
    public ChatInfo mChatInfo;
    public ChatLayout mChatLayout;
    public TitleBarLayout mTitleBar;
    /**
     * The last custom-message event received. It is kept because TYPE_RECEIVE_TRANSFER reads its
     * type, sid and isOneself only after the real-name check has passed.
     */
    public ImCustomEvent imCustomEvent;

    public InputLayout inputLayout;
    /**
     * One-shot gate for picker results. It is set to true right before the picker opens and
     * cleared by obtainMediaResult, so a result delivered while it is false sends nothing.
     */
    public boolean theFirstTime;
    /**
     * Key-value store holding the per-permission denial flags and timestamps used to throttle
     * prompts.
     */
    public MMKV mmkv = WrapperApplication.getMMKV();

    /**
     * Views of the most recently shown open dialog. Both open-dialog classes overwrite these four
     * fields in help(), so they point at whichever dialog ran last.
     */
    public SelectableRoundedImageView open_red_e;
    public SelectableRoundedImageView red_envelope;
    public TextView tv_red_user;
    public TextView tv_red_des;
    /**
     * Wallet and envelope switches, read at the start of initView(Bundle). An envelope or transfer
     * kind is offered only when both values of its pair equal exactly 1.0.
     */
    public RedEnvelopeVo redEnvelopeVo;
    /**
     * Loaded lazily by getWhetherRealName and then kept. Later changes to the stored user info are
     * not re-read while this fragment lives.
     */
    public UserInfoVo memberVo;
    /**
     * The pending action, set just before each getWhetherRealName call. authStatus picks its hint
     * text from this value, and jumpType picks the action.
     */
    public int jump_type;
    /**
     * Envelope id from the last custom event. Every envelope detail and open request sends it as
     * the "sid" form field, and the group details screen is started with it, so it must be set
     * before those calls.
     */
    public String sid;

    /**
     * Stores the conversation under the "chatInfo" key, the same key that initView(Bundle) and
     * setNewChatInfo use.
     */
    public static ChatFragment newInstance(ChatInfo chatInfo) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.chat_fragment;
    }

    /**
     * Left empty; data and view setup happen in initView.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    /**
     * Reads redEnvelopeVo first because the action setup in initView() reads its flags. Returns
     * before any layout setup when the arguments hold no conversation.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        redEnvelopeVo = WrapperApplication.getRedEnvelope();
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            return;
        }
        // The member count is fetched only for groups whose count is still 0. The fetch is
        // asynchronous, so initView() runs before the count is known.
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP && mChatInfo.getGroupFriendNumber() == 0){
            getGroupFriendList();
        }
        initView();
    }

    /**
     * Handles the result of showPictureSelector, which starts the picker with request code 188.
     * Cancelled results and other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            obtainMediaResult(selectList);
        }
    }

    /**
     * Sends the first picked item to the conversation. Images go straight through the IM message
     * manager; anything else is treated as a video and sent with a thumbnail through the input
     * layout. Nothing happens unless theFirstTime is set, and the flag is cleared even when the
     * list is empty.
     */
    private void obtainMediaResult(List<LocalMedia> selectList) {
        if (theFirstTime) {
            theFirstTime = false;
            if (selectList != null && selectList.size() != 0) {
                LocalMedia media = selectList.get(0);
                String pictureType = media.getMimeType();

                // Picker-reported dimensions; only the video branch uses them.
                int mediaWidth = media.getWidth();
                int mediaHeight = media.getHeight();

                // 选取所选文件的本地路径
                String path;
                // Chooses the file. A cropped but uncompressed item uses the crop path, any other
                // uncompressed item uses the original path, and a compressed item uses the
                // compressed path. For example, isCut true with isCompressed true falls through to
                // getCompressPath.
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                    path = media.getPath();
                } else {
                    path = media.getCompressPath();
                }
                // A chosen path with no "." is replaced by getRealPath().
                if (!path.contains(".")){
                    path = media.getRealPath();
                }
                // A MIME type containing "image", such as image/jpeg, takes the image branch.
                // Every other type goes to the video branch.
                if (pictureType.contains("image")){
                    V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(path);
                    String id = mChatInfo.getId();
                    // The conversation id is passed as the receiver and null as the group id.
                    // Toasts report the outcome, the soft keyboard is hidden either way, and
                    // progress updates are not used.
                    V2TIMManager.getMessageManager().sendMessage(message, id, null,V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            showToast("图片消息发送成功");
                            inputLayout.hideSoftInput();
                        }
                        @Override
                        public void onError(int code, String desc) {
                            showToast("图片消息发送失败");
                            inputLayout.hideSoftInput();
                        }
                        @Override
                        public void onProgress(int progress) {
                            //        图片上传进度
                        }
                    });

                } else{
                    //path是视频地址
                    try {
                        // The retriever is released in the finally block even when setDataSource
                        // throws; that exception then reaches the outer catch.
                        MediaMetadataRetriever media1 = new MediaMetadataRetriever(); //创建MediaMetadataRetriever对象
                        Bitmap bitmap;
                        try {
                            media1.setDataSource(path);
                            // 视频第一帧
                            bitmap = media1.getFrameAtTime();
                        } finally {
                            media1.release();
                        }
                        // Saves the extracted frame under the media's file name. The returned path
                        // is sent as the video's snapshot.
                        String filePath= ImageUtils.saveBitmap(bitmap,media.getFileName());

                        // Derives the video format from the MIME subtype: "video/mp4" gives "mp4".
                        // A type ending in "/" gives an empty string and falls back to "mp4". A
                        // type with no "/" makes indexOf return -1, so the whole string is kept.
                        String imgType = pictureType.substring(pictureType.indexOf("/") + 1);
                        if (TextUtils.isEmpty(imgType)){
                            imgType = "mp4";
                        }
                        // Duration is converted from milliseconds to whole seconds by truncation;
                        // for example, 12750 becomes 12.
                        inputLayout.sendVideoMessage(filePath,path,mediaWidth,mediaHeight,(int)(media.getDuration()/1000),imgType);

                    }catch (Exception e){
                        showToast("当前系统版本过低！请重新选择视频");
                    }

                }
            }
        }
    }

    /**
     * 获取群成员
     */
    private void getGroupFriendList(){
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupMemberList(mChatInfo.getId(),0,0,new V2TIMValueCallback<V2TIMGroupMemberInfoResult>(){
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> memberList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                int memberCount=memberList.size();
                // Written into the shared ChatInfo object, so later initView(Bundle) calls see a
                // non-zero count and skip the fetch.
                mChatInfo.setGroupFriendNumber(memberCount);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Wires the chat layout to mChatInfo and adds the extra input actions. It runs from
     * initView(Bundle), which setNewChatInfo also calls, and again on ImEvent type 17.
     */
    private void initView() {
        mChatLayout = chatLayout;
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setVisibility(View.GONE);
        MessageLayoutUI mMessageLayout = mChatLayout.getMessageLayout();

        inputLayout = mChatLayout.getInputLayout();
        // The input layout is given the conversation type and id that it uses when sending.
        inputLayout.setChatInfo(mChatInfo.getType(),mChatInfo.getId());

        mMessageLayout.setAvatar(DensityUtil.dp(2));
        mMessageLayout.setAvatarSize(new int[]{DensityUtil.dpSize(20), DensityUtil.dpSize(20)});
        mMessageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Null message data is ignored; otherwise the sender id and the literal 2 are
                // passed to AddFriendActivity.
                if (messageInfo == null) {
                    return;
                }
                //点击头像进入该用户的资料页面
                startActivity(AddFriendActivity.getIntent(WrapperApplication.getAppContext(),2,messageInfo.getFromUser()));
            }

            //转发消息显示选择好友界面
            @Override
            public void onForwarding(MessageInfo messageInfo) {
               // Message types 64 and 65 are forwarded as a MessageInfoV2 built from the message
               // and its video element, with mode 2. Every other type is forwarded by its data
               // path with mode 0. The first branch dereferences the data URI and the video
               // element without checks, so those two types must carry both.
               if (messageInfo.getMsgType() == 64 || messageInfo.getMsgType() == 65){
                   MessageInfoV2 messageInfoV2 = new MessageInfoV2();
                   messageInfoV2.self = messageInfo.isSelf();
                   messageInfoV2.imgWidth = messageInfo.getImgWidth();
                   messageInfoV2.imgHeight = messageInfo.getImgHeight();
                   messageInfoV2.datapath = messageInfo.getDataPath();
                   messageInfoV2.dataurl = messageInfo.getDataUri().getPath();
                   messageInfoV2.msgTime = messageInfo.getMsgTime();
                   messageInfoV2.msgType = messageInfo.getMsgType();
                   V2TIMVideoElem videoElem = messageInfo.getTimMessage().getVideoElem();
                   messageInfoV2.duration = videoElem.getDuration();
                   // The video format is the part of the video UUID after its first ".": "abc.mp4"
                   // gives "mp4". A UUID with no "." yields the whole UUID, because indexOf
                   // returns -1 and the substring starts at 0.
                   messageInfoV2.videoType = videoElem.getVideoUUID().substring(videoElem.getVideoUUID().indexOf(".") + 1 );
                   SendFriendActivity.startIntent(_mActivity,messageInfoV2,2);
               }else{
                   startActivity(SendFriendActivity.getIntent(_mActivity,messageInfo.getDataPath(),0));
               }
            }

        });

        // The kit's built-in photo, capture, file and video-record actions are turned off. Custom
        // actions below replace them and request permissions before starting.
        inputLayout.setPermissionApplyImi(this);
        inputLayout.disableSendPhotoAction(true);
        inputLayout.disableCaptureAction(true);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableVideoRecordAction(true);

        InputMoreActionUnit imageAction = new InputMoreActionUnit();
        imageAction.setIconResId(R.mipmap.thumb);
        imageAction.setTitleId(R.string.s_photo);
        // Requests storage permissions with code 34. When they are granted, havePermission or
        // onRequestPermissionsResult starts the photo picker of the input layout.
        imageAction.setOnClickListener(v -> {
            PermissionHelper.requestPermission(getActivity().getPackageManager(), 34,
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });

        InputMoreActionUnit cameraAction = new InputMoreActionUnit();
        cameraAction.setIconResId(R.mipmap.paizhao_copy);
        cameraAction.setTitleId(R.string.s_shooting);
        // Requests camera and microphone with code 32. Once they are granted, capture starts
        // through the input layout.
        cameraAction.setOnClickListener(v -> {
            PermissionHelper.requestPermission(getActivity().getPackageManager(), 32,
                    this,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        });

        // 占位用的空按钮
        InputMoreActionUnit placeholderAction = new InputMoreActionUnit();
        // Does nothing on click; it only pads the action list up to four entries.
        placeholderAction.setOnClickListener(v -> {
        });

        inputLayout.addAction(imageAction);
        inputLayout.addAction(cameraAction);

        // When the conversation id equals the id stored under "user_id_s", no money actions are
        // offered. Two placeholders follow photo and camera, giving four entries.
        if(mChatInfo.getId().equals(WrapperApplication.getMMKV().decodeString("user_id_s"))) {
            inputLayout.addAction(placeholderAction);
            inputLayout.addAction(placeholderAction);
        } else {

            InputMoreActionUnit redenvelop = new InputMoreActionUnit();
            redenvelop.setIconResId(R.mipmap.redpackets);
            redenvelop.setTitleId(R.string.s_red_envelope);
            // Both money actions only set jump_type and go through the real-name check instead of
            // acting directly.
            redenvelop.setOnClickListener(v -> {
                jump_type = TYPE_RED_ENVELOPE;
                getWhetherRealName();
            });

            InputMoreActionUnit transfer = new InputMoreActionUnit();
            transfer.setIconResId(R.mipmap.transfer);
            transfer.setTitleId(R.string.s_transfer);
            transfer.setOnClickListener(v -> {
                jump_type = TYPE_TRANSFER;
                getWhetherRealName();
            });

            InputMoreActionUnit ss = new InputMoreActionUnit();
            ss.setIconResId(R.mipmap.transfer);
            ss.setTitleId(R.string.ssssssssssssssssssdddddddddddd);
            // theFirstTime is set before the picker opens so that obtainMediaResult accepts the
            // result. 90f is passed to the picker as its maximum file size query.
            ss.setOnClickListener(v -> {
                theFirstTime = true;
                showPictureSelector(90f);
            });

            // The envelope action appears when either kind is fully enabled: both lq values at
            // 1.0, or both tz values at 1.0.
            if((redEnvelopeVo.lq_open_qianbao.value == 1.0 && redEnvelopeVo.lq_open_hongbao.value == 1.0) || (redEnvelopeVo.tz_open_qianbao.value == 1.0 && redEnvelopeVo.tz_open_hongbao.value == 1.0))  {
                inputLayout.addAction(redenvelop);
            }
            // Transfer is offered only in single chats, under the same switches.
            if(mChatInfo.getType() == V2TIMConversation.V2TIM_C2C){//群聊没有转账功能
                if((redEnvelopeVo.lq_open_qianbao.value == 1.0 && redEnvelopeVo.lq_open_hongbao.value == 1.0) || (redEnvelopeVo.tz_open_qianbao.value == 1.0 && redEnvelopeVo.tz_open_hongbao.value == 1.0))  {
                    inputLayout.addAction(transfer);
                }
            }

            //判断是否显示占位图片
            if (inputLayout.getInputMoreActionListNumber() == 2){
                inputLayout.addAction(placeholderAction);
                inputLayout.addAction(placeholderAction);
            }else if (inputLayout.getInputMoreActionListNumber() == 3){
                inputLayout.addAction(placeholderAction);
            }
        }
    }

    /**
     * Treats a null, finishing or destroyed activity as gone. isDestroyed exists from API 17, so
     * older devices rely on the first two checks.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Exits the chat in the layout, unregisters from EventBus and drops the static dialog. A later
     * fragment then builds a new dialog with its own activity context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //在聊天界面销毁时清空内存中的数据
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        mPermissionDialog = null;

    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        if (error != null) {
            error.getMessage();
        }
    }

    // 自定义消息（红包、转账）的点击事件
    @Subscribe
    public void onImCustomEvent(ImCustomEvent imCustomEvent) {
        this.imCustomEvent = imCustomEvent;
        String customState = imCustomEvent.custom_state;
        if ("send_single_small_change_red_envelope".equals(customState)) {
            sid = imCustomEvent.sid;
            clickRedEnvelope();
        } else if ("send_group_small_change_red_envelope".equals(customState)) {
            sid = imCustomEvent.sid;
            clickGroupRedEnvelope();
        } else if ("red_envelop".equals(customState)) {
            sid = imCustomEvent.sid;
            if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                clickRedEnvelope();
            } else {
                startActivity(GroupRedEnvelopeDetailsActivity.getIntent(_mActivity, sid, 0));
            }
        } else if ("transfer_details".equals(customState)) {
            jump_type = TYPE_RECEIVE_TRANSFER;
            getWhetherRealName();
        } else if ("send_single_block_chain_red_envelope".equals(customState)) {
            sid = imCustomEvent.sid;
            clickTZRedEnvelope();
        } else if ("send_group_block_chain_red_envelope".equals(customState)) {
            sid = imCustomEvent.sid;
            clickTZGroupRedEnvelope();
        } else if ("tx_red_envelop".equals(customState)) {
            sid = imCustomEvent.sid;
            if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                clickTZRedEnvelope();
            } else {
                startActivity(GroupRedEnvelopeDetailsActivity.getIntent(_mActivity, sid, 1));
            }
        }
    }

    /**
     * An ImEvent of type 17 reruns the chat setup with the current mChatInfo.
     */
    @Subscribe
    public void onImEvent(ImEvent event) {
        if (event.type == 17) {
            initView();
        }
    }

    /**
     * Group state 7 starts the photo picker straight away, without the storage permission request
     * that the photo action makes.
     */
    @Subscribe
    public void onImGroupEvent(ImGroupEvent event) {
        if (event.imGroup_state == 7) {
            inputLayout.startSendPhoto();
        }
    }

    /**
     * Static, so it is shared by every instance of this fragment. showPermissionDialog reuses it
     * and only swaps the message, and onDestroy resets it.
     */
    public static AlertDialog mPermissionDialog;
    //    动态获取声音权限
    @Override
    public void permissionStatus(boolean status) {

        PermissionHelper.requestPermission(getActivity().getPackageManager(), 18,
                this,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Decides whether to show the system prompt for codes 18, 34 and 32. With app_verify 0 it
     * always asks. Otherwise a stored denial blocks the prompt for AppConstants.DEFAULT_DELAY_MS
     * after the denial time: within that window a toast is shown instead. After the window, or
     * with no stored denial, the system prompt is shown. Other codes do nothing.
     */
    @Override
    public void applyPermission(String[] permissions, int requestCode) {
        switch (requestCode){
            case 18://麦克风

                //是否开启校验
                if (WrapperApplication.getConfigs().app_verify == 0){
                    new PermissionChecker();
                    PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);

                }else {
                    // Flag and time are written by onRequestPermissionsResult after a denial,
                    // under keys specific to this code.
                    boolean isPresent = mmkv.decodeBool("RECORDING_PERMISSIONS_STR",false);
                    long showTime = mmkv.decodeLong("RECORDING_PERMISSIONS_STR_TIME",0);
                    if (isPresent){
                        if ( System.currentTimeMillis() - showTime > AppConstants.DEFAULT_DELAY_MS){//判断是否超过间隔时间弹出弹窗
                            new PermissionChecker();
                            PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);

                        }else {
                            showToast(getString(R.string.s_microphone_permissions));
                        }
                    }else {
                        new PermissionChecker();
                        PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);

                    }
                }



                break;
            case 34://存储
                //是否开启校验
                if (WrapperApplication.getConfigs().app_verify == 0){
                    new PermissionChecker();
                    PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);

                }else {
                    boolean isPresent = mmkv.decodeBool("READ_EXTERNAL_STORAGE_STR",false);
                    long showTime = mmkv.decodeLong("READ_EXTERNAL_STORAGE_STR_TIME",0);
                    if (isPresent){
                        if ( System.currentTimeMillis() - showTime > AppConstants.DEFAULT_DELAY_MS){//判断是否超过间隔时间弹出弹窗
                            new PermissionChecker();
                            PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);

                        }else {
                            showToast(getString(R.string.s_store_permissions));
                        }
                    }else {
                        new PermissionChecker();
                        PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);

                    }
                }
                break;
            case 32://拍摄
                //是否开启校验
                if (WrapperApplication.getConfigs().app_verify == 0){
                    new PermissionChecker();
                    PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);

                }else {
                    boolean isPresent = mmkv.decodeBool("CAMERA_STR",false);
                    long showTime = mmkv.decodeLong("CAMERA_STR_TIME",0);
                    if (isPresent){
                        if ( System.currentTimeMillis() - showTime > AppConstants.DEFAULT_DELAY_MS){//判断是否超过间隔时间弹出弹窗
                            new PermissionChecker();
                            PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);

                        }else {
                            showToast(getString(R.string.s_filming_audio_rights));
                        }
                    }else {
                        new PermissionChecker();
                        PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);

                    }
                }
                break;
        }
    }

    /**
     * Called with the code given to PermissionHelper.requestPermission. Code 34 opens the photo
     * picker and 32 starts capture; code 18 has no follow-up here.
     */
    @Override
    public void havePermission(int requestCode) {
        switch (requestCode) {
            case 34:
                inputLayout.startSendPhoto();
                break;
            case 32:
                inputLayout.startCapture();
                break;
        }
    }

    /**
     * On a grant, code 34 clears its denial flag and time so later prompts are not throttled, then
     * opens the picker; code 32 starts capture without touching its stored flag. On a denial with
     * app_verify 0, the settings dialog always shows. Otherwise the dialog shows only when more
     * than DEFAULT_DELAY_MS has passed since the stored denial time, a toast shows if not, and the
     * flag and current time are then saved.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array (for example when the request is interrupted) is ignored.
        // Any single denied entry is enough to take the denial branch.
        if (grantResults.length == 0) {
            return;
        }
        boolean isOK = true;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                isOK = false;
                break;
            }
        }
        if (isOK) {
            switch (requestCode) {
                case 34:
                    mmkv.encode("READ_EXTERNAL_STORAGE_STR",false);
                    mmkv.encode("READ_EXTERNAL_STORAGE_STR_TIME",0);
                    inputLayout.startSendPhoto();
                    break;
                case 32:
                    inputLayout.startCapture();
                    break;
            }
        } else {
            switch (requestCode){
                case 18:
                    //是否开启校验
                    if (WrapperApplication.getConfigs().app_verify == 0){
                        showPermissionDialog(getActivity(), requestCode);
                    }else {
                        // The stored time defaults to 0, so a first denial compares against the
                        // full current epoch time and shows the dialog. A second denial inside the
                        // delay window gets the toast instead.
                        long showTime = mmkv.decodeLong("RECORDING_PERMISSIONS_STR_TIME",0);
                        if (System.currentTimeMillis() - showTime > AppConstants.DEFAULT_DELAY_MS){//判断是否超过间隔时间弹出弹窗
                            showPermissionDialog(getActivity(), requestCode);
                        }else {
                            showToast(getString(R.string.s_microphone_permissions));
                        }
                        mmkv.encode("RECORDING_PERMISSIONS_STR", true);
                        mmkv.encode("RECORDING_PERMISSIONS_STR_TIME", System.currentTimeMillis());
                    }
                    break;
                case 34:
                    //是否开启校验
                    if (WrapperApplication.getConfigs().app_verify == 0){
                        showPermissionDialog(getActivity(), requestCode);
                    }else {
                        long showTime = mmkv.decodeLong("READ_EXTERNAL_STORAGE_STR_TIME",0);
                        if (System.currentTimeMillis() - showTime > AppConstants.DEFAULT_DELAY_MS){//判断是否超过间隔时间弹出弹窗
                            showPermissionDialog(getActivity(), requestCode);
                        }else {
                            showToast(getString(R.string.s_store_permissions));
                        }
                        mmkv.encode("READ_EXTERNAL_STORAGE_STR", true);
                        mmkv.encode("READ_EXTERNAL_STORAGE_STR_TIME", System.currentTimeMillis());
                    }
                    break;
                case 32:
                    //是否开启校验
                    if (WrapperApplication.getConfigs().app_verify == 0){
                        showPermissionDialog(getActivity(), requestCode);
                    }else {
                        long showTime = mmkv.decodeLong("CAMERA_STR_TIME",0);
                        if (System.currentTimeMillis() - showTime > AppConstants.DEFAULT_DELAY_MS){//判断是否超过间隔时间弹出弹窗
                            showPermissionDialog(getActivity(), requestCode);
                        }else {
                            showToast(getString(R.string.s_filming_audio_rights));
                        }
                        mmkv.encode("CAMERA_STR", true);
                        mmkv.encode("CAMERA_STR_TIME", System.currentTimeMillis());
                    }
                    break;
            }
        }
    }

    /**
     * Builds the settings dialog once and afterwards only replaces its message, so the button
     * listeners keep the context from the first build. Codes other than 18, 34 and 32 leave the
     * message empty.
     */
    private void showPermissionDialog(Context c, int requestCode) {
        String message = "";
        switch (requestCode){
            case 18:
                message = "您已麦克风权限,需要使用该功能，请手动设置开启权限";
                break;
            case 34:
                message = "您已禁止存储权限,需要使用该功能，请手动设置开启权限";
                break;
            case 32:
                message = "您已禁止拍摄、音频权限,需要使用该功能，请手动设置开启权限";
                break;
        }
        if (mPermissionDialog != null) {
            mPermissionDialog.setMessage(message);
        } else {
            mPermissionDialog = new android.app.AlertDialog.Builder(c)
                    .setMessage(message)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();
                            // 跳转到应用详情界面
                            Uri packageURI = Uri.parse("package:" + c.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            c.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();
                        }
                    }).create();
        }
        // The dialog is shown only while the hosting activity is alive; otherwise only its message
        // is updated.
        if (!isDestroy(getActivity()) && !getActivity().isFinishing()){
            mPermissionDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops any voice message playback when the screen pauses. The open dialogs' close buttons
     * call this method directly for the same effect.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stopPlay();
    }

    /**
     * Receives presenter responses and matches them by URL substring, so each request path posted
     * in jumpType and the open methods has a branch here. The vo is cast to the class that was
     * passed to postData for that path.
     */
    @Override
    public void showContentView(String url, BaseVo vo) {
        if(url.contains("api/common/get_filter_keywords.html")) {
            KeywordsVo keywordsVo = (KeywordsVo) vo;
            inputLayout.setKeyWords(keywordsVo.keywords);
        } else if(url.contains("api/red_envelope/get_single_red_envelope_detail.html")) {//获取单人红包详情
            RedEnvelopeDetailVo redEnvelopeDetailVo = (RedEnvelopeDetailVo) vo;
            // next_page decides the step. "detail_page" opens the details screen, while
            // "open_red_envelope" and "expired" show the open dialog, which renders the expired
            // state itself. Other values do nothing.
            switch (redEnvelopeDetailVo.next_page) {
                case "detail_page":
                    startActivity(SingleChatRedEnvelopeDetailsActivity.getIntent(_mActivity,redEnvelopeDetailVo,0));
                    break;
                case "open_red_envelope":
                case "expired":
                    showOpenRedEnvelopeDialog(redEnvelopeDetailVo,0);
                    break;
            }
        } else if(url.contains("api/red_envelope/open_single_red_envelope.html")) {//打开红包
            // After a successful open, the click path runs again: the real-name check and the
            // detail request for the same sid repeat, and the screen follows the refreshed
            // next_page.
            clickRedEnvelope();
        } else if(url.contains("api/red_envelope/get_group_red_envelope_click.html")) {
            GroupRedEnvelopeDetailsVo groupRedEnvelopeDetailsVo = (GroupRedEnvelopeDetailsVo) vo;
            // For group envelopes, "fixed_info" shows the open dialog, "detail_info" opens the
            // group details screen for sid, and "expired" shows nothing.
            switch (groupRedEnvelopeDetailsVo.next_page){
                case "fixed_info":
                    showGroupOpenRedEnvelopeDialog(groupRedEnvelopeDetailsVo,0);
                    break;
                case "detail_info":
                    startActivity(GroupRedEnvelopeDetailsActivity.getIntent(_mActivity,sid,0));
                    break;
                case "expired":
                    break;
            }
        } else if(url.contains("api/red_envelope/open_group_red_envelope.html")) {//打开群红包
            clickGroupRedEnvelope();
        } else if(url.contains("api/blockchain_red_envelope/get_single_red_envelope_detail.html")) {//获取单人通证红包详情
            RedEnvelopeDetailVo redEnvelopeDetailVo = (RedEnvelopeDetailVo) vo;
            switch (redEnvelopeDetailVo.next_page) {
                case "detail_page":
                    startActivity(SingleChatRedEnvelopeDetailsActivity.getIntent(_mActivity,redEnvelopeDetailVo,1));
                    break;
                case "open_red_envelope":
                case "expired":
                    showOpenRedEnvelopeDialog(redEnvelopeDetailVo,1);
                    break;
            }
        } else if(url.contains("api/blockchain_red_envelope/open_single_red_envelope.html")) {
            clickTZRedEnvelope();
        } else if(url.contains("api/blockchain_red_envelope/get_group_red_envelope_click.html")) {
            GroupRedEnvelopeDetailsVo groupRedEnvelopeDetailsVo = (GroupRedEnvelopeDetailsVo) vo;
            switch (groupRedEnvelopeDetailsVo.next_page){
                case "fixed_info":
                    showGroupOpenRedEnvelopeDialog(groupRedEnvelopeDetailsVo,1);
                    break;
                case "detail_info":
                    startActivity(GroupRedEnvelopeDetailsActivity.getIntent(_mActivity,sid,1));
                    break;
                case "expired":
                    break;
            }
        } else if(url.contains("api/blockchain_red_envelope/open_group_red_envelope.html")) {
            clickTZGroupRedEnvelope();
        }
    }

    private void showGroupOpenRedEnvelopeDialog(GroupRedEnvelopeDetailsVo vo, int type) {
        new GroupRedEnvelopeOpenDialog(this,getActivity(),vo,type).show();
    }

    /**
     * Blockchain envelope clicks take the same path as change envelopes: set the code, then run
     * the real-name check.
     */
    private void clickTZGroupRedEnvelope(){//打开通证群红包
        jump_type = TYPE_OPEN_TZ_GROUP_RED_ENVELOPE;
        getWhetherRealName();

    }
    private void clickTZRedEnvelope(){//打开通证红包
        jump_type = TYPE_OPEN_TZ_RED_ENVELOPE;
        getWhetherRealName();
    }

    private void showOpenRedEnvelopeDialog(RedEnvelopeDetailVo vo,int type) {
        new RedEnvelopeOpenDialog(this,getActivity(),vo,type).show();
    }

    private void clickGroupRedEnvelope(){//打开零钱群红包
        jump_type = TYPE_OPEN_GROUP_RED_ENVELOPE;
        getWhetherRealName();
    }

    private void clickRedEnvelope(){//打开零钱红包
        jump_type = TYPE_OPEN_RED_ENVELOPE;
        getWhetherRealName();
    }

    /**
     * Gatekeeper for every money action. When system_auth_must is 1 and the user's auth_status is
     * not 1, the real-name dialog is shown and the action stops there; otherwise jumpType runs it.
     */
    private void getWhetherRealName(){
        if (WrapperApplication.getConfigs().system_auth_must == 1){
            if (memberVo == null){
                memberVo = WrapperApplication.getUserInfo();
            }
            if (memberVo.auth_status == 1){
                jumpType();
            }else {
                authStatus();
            }
        }else {
            jumpType();
        }
    }

    /**
     * The hint names the blocked action: sending an envelope (0), transferring (1), receiving an
     * envelope (2 to 5) or receiving a transfer (6). Any other code leaves it empty.
     */
    private void authStatus() {
        String hint = "";
        switch (jump_type){
            case 0:
                hint = getString(R.string.s_red_envelope_function);
                break;
            case 1:
                hint = getString(R.string.s_transfer_function);
                break;
            case 2:
                hint = getString(R.string.s_receive_red_envelope);
                break;
            case 3:
            case 4:
            case 5:
                hint = getString(R.string.s_receive_red_envelope);
                break;
            case 6:
                hint = getString(R.string.s_receive_transfer);
                break;
            default:
        }
        DialogFragment dialog = RealNameAuthenticationDialog.newInstance(hint);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialog.show(getFragmentManager(),"RewardDialog");
    }

    /**
     * Codes 0 and 1 open the kind-choice bottom dialogs. Codes 2 to 5 post the detail or click
     * request for sid to the single or group, change or blockchain endpoint, and their responses
     * arrive in showContentView. Code 6 opens transfer details from the stored event and the chat
     * name.
     */
    private void jumpType(){
        switch (jump_type){
            case TYPE_RED_ENVELOPE://红包
                showRedEnvelopeDialog();
                break;
            case TYPE_TRANSFER://转账
                showThroughRedEnvelopeDialog();
                break;
            case TYPE_OPEN_RED_ENVELOPE:
                presenter.postData("api/red_envelope/get_single_red_envelope_detail.html", new RequestHeaderBuilder().build(), new FormParams().add("sid", sid).build(), RedEnvelopeDetailVo.class);
                break;
            case TYPE_OPEN_GROUP_RED_ENVELOPE:
                presenter.postData("api/red_envelope/get_group_red_envelope_click.html", new RequestHeaderBuilder().build(), new FormParams().add("sid", sid).build(), GroupRedEnvelopeDetailsVo.class);
                break;
            case TYPE_OPEN_TZ_RED_ENVELOPE:
                presenter.postData("api/blockchain_red_envelope/get_single_red_envelope_detail.html", new RequestHeaderBuilder().build(), new FormParams().add("sid", sid).build(), RedEnvelopeDetailVo.class);
                break;
            case TYPE_OPEN_TZ_GROUP_RED_ENVELOPE:
                presenter.postData("api/blockchain_red_envelope/get_group_red_envelope_click.html", new RequestHeaderBuilder().build(), new FormParams().add("sid", sid).build(), GroupRedEnvelopeDetailsVo.class);
                break;
            case TYPE_RECEIVE_TRANSFER://收转账
                startActivity(TransferDetailsActivity.getIntent(_mActivity,imCustomEvent.type,imCustomEvent.sid,imCustomEvent.isOneself,mChatInfo.getChatName()));
                break;
        }
    }

    /**
     * Lets the user choose the envelope kind; each option is visible only when its pair of
     * switches is 1.0. The chosen kind opens the single-chat or group screen, by conversation
     * type, with kind 0 or 1. Outside touches do not close this dialog.
     */
    private void showRedEnvelopeDialog() {
        new BaseDialog(getActivity()) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_red_envelope;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
            @Override
            public void help(DialogViewHolder helper) {
                helper.setVisibility(R.id.tv_red_bao, redEnvelopeVo.lq_open_qianbao.value == 1.0 && redEnvelopeVo.lq_open_hongbao.value == 1.0);
                helper.setVisibility(R.id.tv_through_red_envelopes, redEnvelopeVo.tz_open_qianbao.value == 1.0 && redEnvelopeVo.tz_open_hongbao.value == 1.0);
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.tv_red_bao://零钱红包
                                if(mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                                    ChatFragment.this.startActivity(SingleChatRedEnvelopeActivity.getIntent(ChatFragment.this.getActivity(),mChatInfo,TYPE_RED_ENVELOPE));
                                } else {
                                    ChatFragment.this.startActivity(GroupRedEnvelopeActivity.getIntent(ChatFragment.this.getActivity(),mChatInfo,TYPE_RED_ENVELOPE));
                                }
                                dismiss();
                                break;
                            case R.id.tv_through_red_envelopes://通证红包
                                if(mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                                    ChatFragment.this.startActivity(SingleChatRedEnvelopeActivity.getIntent(ChatFragment.this.getActivity(),mChatInfo,1));
                                } else {
                                    ChatFragment.this.startActivity(GroupRedEnvelopeActivity.getIntent(ChatFragment.this.getActivity(),mChatInfo,1));
                                }
                                dismiss();
                                break;
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_red_bao, R.id.tv_through_red_envelopes, R.id.tv_cancel);
            }
        }.show();
    }


    /**
     * Lets the user choose the transfer kind, 0 for change and 1 for blockchain. It is reached
     * only from the transfer action, which initView() adds in single chats alone, so there is no
     * group branch. Touching outside closes it.
     */
    private void showThroughRedEnvelopeDialog() {
        new BaseDialog(getActivity()) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_through_red_envelope;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
            @Override
            public void help(DialogViewHolder holder) {
                // 这里使用的是对话框自身保存的 helper
                helper.setVisibility(R.id.tv_change_transfer, redEnvelopeVo.lq_open_qianbao.value == 1.0 && redEnvelopeVo.lq_open_hongbao.value == 1.0);
                helper.setVisibility(R.id.tv_through_transfer, redEnvelopeVo.tz_open_qianbao.value == 1.0 && redEnvelopeVo.tz_open_hongbao.value == 1.0);
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.tv_change_transfer://零钱转账
                                ChatFragment.this.startActivity(ChangeTransferActivity.getIntent(ChatFragment.this.getActivity(),mChatInfo,0));
                                dismiss();
                                break;
                            case R.id.tv_through_transfer://通证转账
                                ChatFragment.this.startActivity(ChangeTransferActivity.getIntent(ChatFragment.this.getActivity(),mChatInfo,1));
                                dismiss();
                                break;
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_change_transfer, R.id.tv_through_transfer, R.id.tv_cancel);
            }
        }.show();
    }

    /**
     * 发送消息
     */
    public void sendMsg(String msg) {
        if (inputLayout != null&&!TextUtils.isEmpty(msg)){
            inputLayout.sendMsg(msg);
        }
    }

    /**
     * 切换到指定会话的聊天窗
     */
    public void setNewChatInfo(ChatInfo chatInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        setArguments(bundle);
        initView(null);
    }
    /**
     *设置艾特的数据
     */
    public void setAtData(String nickName,List<String> users){
        ChatLayout chatLayout=mChatLayout;
        chatLayout.getInputLayout().setAtMsg(nickName, users);
    }

    // 打开媒体选择器，结果在 onActivityResult 中处理
    public void showPictureSelector(float cropRatio) {
        PictureSelector.create(_mActivity)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .isCamera(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .imageSpanCount(4)
                .maxSelectNum(1)
                .selectionMode(1)
                .imageEngine(ImageEngineFactory.create())
                .queryMaxFileSize(cropRatio)
                .isCamera(true)
                .isCompress(true)
                .recordVideoSecond(50)
                .videoQuality(0)
                .compressQuality(20)
                .forResult(188);
    }

    /**
     * Dialog for a single-chat envelope: type 0 is the change kind, and any other value is the
     * blockchain kind. It writes its views into the fragment's shared fields.
     */
    public class RedEnvelopeOpenDialog extends BaseDialog {
        public final ChatFragment chatFragment;
        public final RedEnvelopeDetailVo vo;
        public final int type;

        public RedEnvelopeOpenDialog(ChatFragment chatFragment, Context context, RedEnvelopeDetailVo vo, int type) {
            super(context);
            this.chatFragment = chatFragment;
            this.vo = vo;
            this.type = type;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.dialog_open_red_envelope;
        }

        @Override
        public void setDialogParams(Dialog dialog) {
            dialog.setCanceledOnTouchOutside(true);
            setDialogParams(dialog, DensityUtil.dp(610), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }

        @Override
        public void help(DialogViewHolder helper) {
            chatFragment.open_red_e = helper.getView(R.id.open_red_e);
            chatFragment.red_envelope = helper.getView(R.id.red_envelope);
            chatFragment.tv_red_user = helper.getView(R.id.tv_red_user);
            chatFragment.tv_red_des = helper.getView(R.id.tv_red_des);
            ImageLoadUtil.load(chatFragment._mActivity,chatFragment.red_envelope,vo.top_user_header_image);
            chatFragment.tv_red_user.setText(vo.top_user_nick_name);
            chatFragment.tv_red_des.setText(vo.top_title);
            // For type 0, only the expired case changes the image and hides the open button; a
            // live change envelope keeps the layout's own image. For the other kind, the open
            // image is set first and replaced if the envelope has expired.
            if (type == 0){//零钱红包 默认黄色
                if (vo.next_page.equals("expired")){//已过期
                    chatFragment.open_red_e.setImageResource(R.mipmap.guoqi);
                    helper.setVisibility(R.id.tv_open_red,false);
                }
            }else {//通证红包 默认绿色
                chatFragment.open_red_e.setImageResource(R.mipmap.open_q);
                if (vo.next_page.equals("expired")){//已过期
                    chatFragment.open_red_e.setImageResource(R.mipmap.green1);
                    helper.setVisibility(R.id.tv_open_red,false);
                }
            }
            helper.setImageResource(R.id.iv_close, type == 0 ? R.mipmap.clos_yellow : R.mipmap.clos_green);
            helper.setOnClickListeners(new RedEnvelopeOpenClickListener(this), R.id.tv_open_red, R.id.ll_collection_details, R.id.iv_close);
        }

    }

    /**
     * Open posts the open request for the dialog's kind and closes the dialog. Details opens the
     * single-chat details screen and leaves the dialog up. Close stops audio through onPause and
     * closes the dialog.
     */
    public class RedEnvelopeOpenClickListener implements View.OnClickListener {
        public final RedEnvelopeOpenDialog dialog;
        public RedEnvelopeOpenClickListener(RedEnvelopeOpenDialog dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_open_red://打开红包
                    if (dialog.type == 0){
                        dialog.chatFragment.getOpenRedEnvelope();
                    }else {//通证红包
                        dialog.chatFragment.getTZOpenRedEnvelope();
                    }
                    dialog.dismiss();
                    break;
                case R.id.ll_collection_details:
                    dialog.chatFragment.startActivity(SingleChatRedEnvelopeDetailsActivity.getIntent(dialog.chatFragment.getActivity(), dialog.vo, dialog.type));
                    break;
                case R.id.iv_close:
                    dialog.chatFragment.onPause();
                    dialog.dismiss();
                    break;
            }
        }
    }
    /**
     * 获取openDialog里面领取红包的结果
     */
    final void getOpenRedEnvelope(){
        presenter.postData("api/red_envelope/open_single_red_envelope.html", new RequestHeaderBuilder().build(), new FormParams().add("sid", sid).build(), BaseVo.class);
    }
    final void getOpenGroupRedEnvelope(){
        presenter.postData("api/red_envelope/open_group_red_envelope.html", new RequestHeaderBuilder().build(), new FormParams().add("sid", sid).build(), BaseVo.class);
    }
    final void getTZOpenRedEnvelope(){
        presenter.postData("api/blockchain_red_envelope/open_single_red_envelope.html", new RequestHeaderBuilder().build(), new FormParams().add("sid", sid).build(), BaseVo.class);
    }
    final void getTzOpenGroupRedEnvelope(){
        presenter.postData("api/blockchain_red_envelope/open_group_red_envelope.html", new RequestHeaderBuilder().build(), new FormParams().add("sid", sid).build(), BaseVo.class);
    }

    /**
     * Group envelope dialog, whose content depends on the server flags show_open_btn,
     * look_linqu_detail and look_shouqi_detail.
     */
    public class GroupRedEnvelopeOpenDialog extends BaseDialog {
        public final ChatFragment chatFragment;
        public final GroupRedEnvelopeDetailsVo vo;
        public final int type;

        public GroupRedEnvelopeOpenDialog(ChatFragment chatFragment, Context context, GroupRedEnvelopeDetailsVo vo, int type) {
            super(context);
            this.chatFragment = chatFragment;
            this.vo = vo;
            this.type = type;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.dialog_open_group_red_envelope;
        }

        @Override
        public void setDialogParams(Dialog dialog) {
            dialog.setCanceledOnTouchOutside(true);
            setDialogParams(dialog, DensityUtil.dp(610), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }

        @Override
        public void help(DialogViewHolder helper) {
            chatFragment.open_red_e = helper.getView(R.id.open_red_e);
            chatFragment.red_envelope = helper.getView(R.id.red_envelope);
            chatFragment.tv_red_user = helper.getView(R.id.tv_red_user);
            chatFragment.tv_red_des = helper.getView(R.id.tv_red_des);
            ImageLoadUtil.load(chatFragment._mActivity,chatFragment.red_envelope,vo.top_user_header_image);
            chatFragment.tv_red_user.setText(vo.top_user_nick_name);
            // top_title is shown as an amount when it parses to a non-zero number: "8.88" fills
            // the amount view, with its unit from top_title_small. Text such as "Best wishes",
            // null or "0.00" leaves the amount at 0.0 and shows top_title as the description.
            double amount = 0.0;
            try {
                amount = Double.parseDouble(vo.top_title);
            }catch (Exception e){
                amount = 0.0;
            }

            if (amount != 0.0){
                helper.setVisibility(R.id.ll_openg_red,true);
                helper.setText(R.id.tv_re_amount,vo.top_title);
                chatFragment.tv_red_des.setVisibility(View.GONE);
                helper.setText(R.id.iv_danwei,vo.top_title_small);
            }else {
                helper.setVisibility(R.id.ll_openg_red,false);
                chatFragment.tv_red_des.setVisibility(View.VISIBLE);
                chatFragment.tv_red_des.setText(vo.top_title);
            }
            helper.setImageResource(R.id.iv_close, type == 0 ? R.mipmap.clos_yellow : R.mipmap.clos_green);

            // show_open_btn 1 shows the open image for the kind. Any other value shows the closed
            // image and hides the open button.
            if (vo.show_open_btn == 1){//能领取
                chatFragment.open_red_e.setImageResource( type == 0 ? R.mipmap.open_red : R.mipmap.open_q);
            }else {
                chatFragment.open_red_e.setImageResource( type == 0 ? R.mipmap.guoqi : R.mipmap.green1);
                helper.setVisibility(R.id.tv_open_red,false);
            }

            // The details link shows when either flag is 1; look_linqu_detail takes precedence for
            // its label.
            if (vo.look_linqu_detail == 1 || vo.look_shouqi_detail == 1){
                helper.setVisibility(R.id.ll_collection_details,true);
                if (vo.look_linqu_detail == 1){
                    helper.setText(R.id.tv_view_collection_details,chatFragment.getString(R.string.s_view_collection_details));
                }else {
                    helper.setText(R.id.tv_view_collection_details,chatFragment.getString(R.string.s_check_your_luck));
                }
            }else {
                helper.setVisibility(R.id.ll_collection_details,false);
            }
            helper.setOnClickListeners(new GroupRedEnvelopeOpenClickListener(this), R.id.tv_open_red, R.id.ll_collection_details, R.id.iv_close);
        }
    }

    /**
     * Same actions as the single-chat listener, except that details starts the group details
     * screen only in group chats and closes the dialog in every case.
     */
    public class GroupRedEnvelopeOpenClickListener implements View.OnClickListener {
        public final GroupRedEnvelopeOpenDialog dialog;
        public GroupRedEnvelopeOpenClickListener(GroupRedEnvelopeOpenDialog dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_open_red://打开红包
                    if (dialog.type == 0){
                        dialog.chatFragment.getOpenGroupRedEnvelope();
                    }else {//通证红包
                        dialog.chatFragment.getTzOpenGroupRedEnvelope();
                    }
                    dialog.dismiss();
                    break;
                case R.id.ll_collection_details:

                    if (dialog.chatFragment.mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP){//群
                        dialog.chatFragment.startActivity(GroupRedEnvelopeDetailsActivity.getIntent(dialog.chatFragment.getActivity(), dialog.chatFragment.sid, dialog.type));
                    }
                    dialog.dismiss();
                    break;
                case R.id.iv_close:
                    dialog.chatFragment.onPause();
                    dialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Fixed-size dialog with a details link and a close button. Only the details and close ids
     * have a case in its switch.
     */
    private void showOpenRedEnvelopeV2Dialog() {
        new BaseDialog(getActivity()) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_open_red_envelope_v2;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, DensityUtil.dp(610), DensityUtil.dpSize(1090), Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder helper) {
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.ll_collection_details:
                                ChatFragment.this.startActivity(RedEnvelopeGetDetailsActivityV2.getIntent(ChatFragment.this.getActivity()));
                                break;
                            case R.id.iv_close:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_open_red, R.id.ll_collection_details, R.id.iv_close);
            }
        }.show();
    }

}
