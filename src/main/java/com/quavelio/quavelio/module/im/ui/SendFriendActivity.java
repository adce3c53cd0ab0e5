/*
 * Lets the user pick recent IM conversations and send content to them: an image file at path, a
 * forwarded image or video described by a MessageInfoV2, or a custom message built from a
 * ShareFriendVo. The static starters put these inputs into Intent extras. initView reads them
 * back, loads up to 500 conversations from the IM SDK into the adapter, and wires a search box
 * that filters the loaded list by show name. A row tap in single-select mode, or the
 * selected-count button in multi-select mode, fixes list and resets the counters. It then either
 * sends to each target at once or opens SendFriendDialog, whose onSend sends the custom messages.
 * Each send callback counts toward list.size(); the last one to run shows a toast, finishes the
 * screen and posts an ImEvent.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.ImVo;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;
import com.quavelio.quavelio.module.im.adapter.SendFriendAdapter;
import com.quavelio.quavelio.module.im.vo.MessageInfoV2;
import com.quavelio.quavelio.module.news.MessageFragmentV3;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.event.model.ImEvent;
import app.cytetra.db.ShareUtils;
import app.config.data.cache.BookUserCache;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享好友
 */
public class SendFriendActivity extends WrapperMvpActivity<CommonPresenter> implements SendFriendDialog.ActionListener {


    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.ll_multi_select)
    public LinearLayout llMultiSelect;
    @BindView(R.id.iv_all_selected)
    public ImageView ivAllSelected;
    public ShareUtils.ShareCallback shareInterface;
    public SendFriendAdapter adapter;
    public ShareFriendVo shareFriendVo;
    public String path;
    /**
     * Selection mode, TYPE_RADIO or TYPE_MULTI_SELECT. The title-right button toggles it, and any
     * search submitted from the search box forces it back to TYPE_RADIO.
     */
    public int type = TYPE_RADIO;
    public static final int TYPE_RADIO = 0;
    public static final int TYPE_MULTI_SELECT = 1;
    /**
     * These values are separate from the TYPE_RADIO and TYPE_MULTI_SELECT constants even though
     * the numbers overlap; they are only compared with sendType.
     */
    public static final int TYPE_SEND_PICTURE = 0;//图片
    public static final int TYPE_SEND_LINK = 1;//链接
    public static final int TYPE_SEND_FORWARDING = 2;//转发
    /**
     * Picks how a batch is sent. TYPE_SEND_PICTURE and TYPE_SEND_FORWARDING send at once. Any
     * other value, including TYPE_SEND_LINK, opens SendFriendDialog and sends custom messages from
     * onSend.
     */
    public int sendType = TYPE_SEND_PICTURE;
    /**
     * Targets of the current batch, taken from the adapter's selection. The send callbacks compare
     * the finished count against its size, and onSend loops over it.
     */
    public List<MessageDataBean> list;
    /**
     * Every conversation loaded by addConversation. Searches read it but never change it, so an
     * empty keyword can restore the full list.
     */
    public List<MessageDataBean> messageDataBeans = new ArrayList<>();
    /**
     * Search results. Each submitted search clears and refills it.
     */
    public List<MessageDataBean> messageDataBeansSearch = new ArrayList<>();
    public String keyWord;
    /**
     * Message to forward. It is read from the "msg" extra, or built by the video starter, and is
     * only used by sendForwarding and sendVideoMsg.
     */
    public MessageInfoV2 msg;

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK so it can be started from a non-activity Context.
     */
    public static void startIntent(Context context, MessageInfoV2 msg, int sendType) {
        Intent intent = new Intent();
        intent.setClass(context, SendFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("msg", msg);
        intent.putExtra("sendType", sendType);
        context.startActivity(intent);
    }

    /**
     * Carries a ShareFriendVo, which showFriend uses for the dialog title and sendCustomMsg
     * serializes as the message payload.
     */
    public static void startIntent(Context context, ShareFriendVo shareFriendVo, int sendType) {
        Intent intent = new Intent();
        intent.setClass(context, SendFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shareDataVo", shareFriendVo);
        intent.putExtra("sendType", sendType);
        context.startActivity(intent);
    }


    /**
     * Sends the video as a forwarded video message: video_url is its file and cover_image its
     * snapshot.
     */
    public static void startIntent(Context context, int vid, String cover_image, String video_url) {
        Intent intent = new Intent();
        intent.setClass(context, SendFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("vid", vid);
        intent.putExtra("cover_image", cover_image);
        intent.putExtra("video_url", video_url);
        // msgType 64 sends this message down sendForwarding's video branch, where dataurl is the
        // video file and datapath is the snapshot.
        MessageInfoV2 msg = new MessageInfoV2();
        msg.msgType = 64;
        msg.dataurl = video_url;
        msg.datapath = cover_image;
        // Takes the text after the last dot as the video type; for example, "clip.mp4" gives
        // "mp4". With no dot, lastIndexOf returns -1 and the whole string is used.
        msg.videoType = video_url.substring(video_url.lastIndexOf(".") + 1);
        intent.putExtra("msg", msg);
        // Always forwarding, whatever the caller wants, because the video can only be sent through
        // sendForwarding.
        intent.putExtra("sendType", TYPE_SEND_FORWARDING);
        context.startActivity(intent);
    }

    /**
     * Returns the Intent without starting it and without NEW_TASK, so the caller can start it, for
     * example for a result. path is what sendImageMsg turns into an image message.
     */
    public static Intent getIntent(Context mContext, String path, int sendType) {
        return new Intent(mContext, SendFriendActivity.class)
                .putExtra("path", path)
                .putExtra("sendType", sendType)
                ;
    }

    public static Intent getIntent(Context mContext, ShareFriendVo shareFriendVo, int sendType) {
        return new Intent(mContext, SendFriendActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("shareDataVo", shareFriendVo)
                .putExtra("sendType", sendType)
                ;
    }

    @Override
    public void showContentView(String types, BaseVo data) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_send_friend;
    }

    /**
     * Extras must be read before the conversation list loads, because row taps use path, msg,
     * shareFriendVo and sendType.
     */
    @Override
    public void initView(Bundle savedState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_choose_friend));
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(getString(R.string.s_multi_select));
        // Stays null unless the path starter was used. Image sends then depend on sendForwarding
        // setting it.
        path = getIntent().getStringExtra("path");
        shareFriendVo = (ShareFriendVo) getIntent().getSerializableExtra("shareDataVo");
        msg = (MessageInfoV2) getIntent().getSerializableExtra("msg");
        // Defaults to TYPE_SEND_PICTURE when no sendType was put.
        sendType = getIntent().getIntExtra("sendType", TYPE_SEND_PICTURE);
        adapter = new SendFriendAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // Asynchronous: the adapter is filled or shown as empty in the SDK callback, not here.
        getImMsgList();
        initSearch();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In multi-select mode a tap only toggles that row. The boolean that setSelected
                // returns drives the select-all icon.
                if (type == TYPE_MULTI_SELECT) {
                    ivAllSelected.setSelected(SendFriendActivity.this.adapter.setSelected(position));
                } else {
                    // 发送
                    list = SendFriendActivity.this.adapter.getSelectedPosition(position);
                    sendSuccess = 0;
                    sendFailed = false;
                    // The loading view is stopped by the last send callback, or by onCancel if the
                    // dialog is dismissed.
                    showLoadingView();
                    if (sendType == TYPE_SEND_PICTURE) {
                        for (int i = 0; i < list.size(); i++) {
                            sendImageMsg(list.get(i));
                        }
                    } else if (sendType == TYPE_SEND_FORWARDING) {
                        for (int i = 0; i < list.size(); i++) {
                            sendForwarding(list.get(i));
                        }
                    } else {
                        // Every other sendType goes through the confirmation dialog. Nothing is
                        // sent until its onSend callback fires.
                        showFriend();
                    }
                }
            }
        });
    }

    private void showFriend() {
        // Passes this activity as the listener, so the dialog reports back through onSend or
        // onCancel. The title comes from shareFriendVo.
        SendFriendDialog fragment = SendFriendDialog.newInstance(this, list, shareFriendVo.title, 0);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getSupportFragmentManager(), "HomeFragment");
    }

    private void initSearch() {
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Opens the soft keyboard as soon as the field gains focus, so the user does not
                // need a second tap.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etSearch, 0);
                }
            }
        });
        etSearch.setHint(getString(R.string.f_search));
        etSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submitting a search leaves multi-select mode and clears the select-all icon. The
                // filtered rows are then shown with single-tap sending.
                if (type == TYPE_MULTI_SELECT) {
                    tvTitleRight.setText(getString(R.string.s_multi_select));
                    type = TYPE_RADIO;
                    adapter.setOpenMultiSelect(false);
                    llMultiSelect.setVisibility(View.GONE);
                    ivAllSelected.setSelected(false);
                }
                keyWord = etSearch.getText().toString();
                // If nothing has loaded yet, the list is left unchanged, but the field still gives
                // up focus and the keyboard is hidden.
                if (messageDataBeans.size() != 0) {
                    messageDataBeansSearch.clear();
                    if (TextUtils.isEmpty(keyWord)) {
                        messageDataBeansSearch.addAll(messageDataBeans);
                    } else {
                        for (int i = 0; i < messageDataBeans.size(); i++) {
                            MessageDataBean messageDataBean = messageDataBeans.get(i);
                            // Case-sensitive substring match. For example, "li" matches "Emily"
                            // but not "Li".
                            if (messageDataBean.ShowName.contains(keyWord)) {
                                messageDataBeansSearch.add(messageDataBean);
                            }
                        }
                    }
                    if (messageDataBeansSearch.size() != 0) {
                        // Highlights the keyword in the app's theme color inside the matching
                        // rows.
                        adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                        setData(messageDataBeansSearch);
                    } else {
                        // No match clears the rows and shows the same empty view as a failed or
                        // empty load.
                        adapter.setNewInstance(null);
                        adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.meiyouliaotian, getString(R.string.s_no_chat_recently)));
                    }
                }
                // Focus is turned off so the field does not grab focus again. The et_search click
                // turns it back on.
                etSearch.setFocusable(false);
                etSearch.setFocusableInTouchMode(false);
                etSearch.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // Returning true consumes the editor action, so the default IME handling does not
                // also run.
                return true;
            }
        });
    }

    /**
     * Counts finished sends, successes and errors alike, and is reset to 0 before every batch. The
     * image, video and custom-message callbacks close the screen once it reaches list.size(), so list
     * must not be replaced while a batch is still sending.
     */
    public int sendSuccess;
    /**
     * Set by any onError in the batch. The callback that completes the batch reads it to choose
     * the failure or success toast text.
     */
    private boolean sendFailed;

    //转发
    private void sendForwarding(MessageDataBean bean) {
        // Only msgType 32 or 33 (image) and 64 or 65 (video) send anything. Any other value makes
        // no call for that target.
        switch (msg.msgType) {
            case 32:
            case 33:
                // sendImageMsg sends the file at path, so a forwarded image's own file goes there.
                path = msg.datapath;
                // Every target in the batch gets the same path, so assigning it again for each
                // target is harmless.
                sendImageMsg(bean);
                break;
            case 64:
            case 65:
                sendVideoMsg(bean);
                break;
        }
    }

    /**
     * 发送图片
     */
    public void sendImageMsg(MessageDataBean bean) {
        // Exactly one of receiver and groupID is set. Group conversations are addressed by group
        // id, all others by user id, both taken from LastMessage, which addConversation keeps
        // non-null.
        String receiver = null;
        String groupID = null;
        if (bean.type == V2TIMConversation.V2TIM_GROUP) {
            groupID = bean.LastMessage.getGroupID();
        } else {
            receiver = bean.LastMessage.getUserID();
        }
        //创建消息
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path);

        // Default priority; false means the message is not limited to online users; null means no
        // offline-push info.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, receiver, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                sendSuccess++;
                // Callbacks can arrive in any order. With 3 targets, whichever callback increments
                // the count to 3 ends the batch, even if it arrives first.
                if (sendSuccess == list.size()) {
                    showToast(getString(sendFailed ? R.string.s_send_failure : R.string.s_send_success_), R.mipmap.chenggon);
                    finish();
                    onStopLoading();
                    // Posts ImEvent(17) once per finished batch, for EventBus subscribers
                    // elsewhere.
                    EventBus.getDefault().post(new ImEvent(17));
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Each failing target shows its own toast right away, in addition to the failure
                // toast at the end of the batch.
                showToast(getString(R.string.s_send_failure));
                sendFailed = true;
                // Errors count toward completion, so a batch with failures still finishes and
                // closes the screen.
                sendSuccess++;
                if (sendSuccess == list.size()) {
                    showToast(getString(R.string.s_send_failure), R.mipmap.chenggon);
                    finish();
                    onStopLoading();
                    EventBus.getDefault().post(new ImEvent(17));
                }
            }

            @Override
            public void onProgress(int i) {
            }
        });
    }



    /**
     * Sends msg as a video message to one conversation, addressed the same way as sendImageMsg.
     */
    public void sendVideoMsg(MessageDataBean bean) {
        String receiver = null;
        String groupID = null;
        if (bean.type == V2TIMConversation.V2TIM_GROUP) {
            groupID = bean.LastMessage.getGroupID();
        } else {
            receiver = bean.LastMessage.getUserID();
        }
        String videoPath = msg.dataurl;
        // Arguments are the video file, its type, its duration and the snapshot path, all taken
        // from msg.
        final V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createVideoMessage(videoPath, msg.videoType, msg.duration, msg.datapath);
        final MessageInfo messageInfo = new MessageInfo();
        Uri uri = Uri.fromFile(new File(videoPath));

        messageInfo.setSelf(true);
        messageInfo.setImgWidth(msg.imgWidth);
        messageInfo.setImgHeight(msg.imgHeight);
        messageInfo.setDataPath(msg.datapath);
        messageInfo.setDataUri(uri);
        messageInfo.setTimMessage(v2TIMMessage);
        messageInfo.setExtra("[视频]");
        messageInfo.setMsgTime(System.currentTimeMillis() / 1000);
        messageInfo.setFromUser(V2TIMManager.getInstance().getLoginUser());
        messageInfo.setMsgType(64);


        // Same completion rule as sendImageMsg.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, receiver, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                sendSuccess++;
                if (sendSuccess == list.size()) {
                    showToast(getString(sendFailed ? R.string.s_send_failure : R.string.s_send_success_), R.mipmap.chenggon);
                    finish();
                    onStopLoading();
                    EventBus.getDefault().post(new ImEvent(17));
                }
            }

            @Override
            public void onError(int code, String desc) {
                showToast(getString(R.string.s_send_failure));
                sendFailed = true;
                sendSuccess++;
                if (sendSuccess == list.size()) {
                    showToast(getString(R.string.s_send_failure), R.mipmap.chenggon);
                    finish();
                    onStopLoading();
                    EventBus.getDefault().post(new ImEvent(17));
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    //发送自定义消息

    public void sendCustomMsg(MessageDataBean bean) {
        String receiver = null;
        String groupID = null;
        if (bean.type == V2TIMConversation.V2TIM_GROUP) {
            groupID = bean.LastMessage.getGroupID();
        } else {
            receiver = bean.LastMessage.getUserID();
        }
        // The ShareFriendVo is serialized to JSON with Gson, and the JSON string's bytes become
        // the custom message payload.
        String data = new Gson().toJson(shareFriendVo);

        //创建消息
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, receiver, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                sendSuccess++;
                if (sendSuccess == list.size()) {
                    showToast(getString(sendFailed ? R.string.s_send_failure : R.string.s_send_success_), R.mipmap.chenggon);
                    // Result code 23 is set before finish so the caller receives it. This class's
                    // own onActivityResult also treats 23 as a signal to close.
                    setResult(23);
                    finish();
                    onStopLoading();
                    EventBus.getDefault().post(new ImEvent(17));
                }
            }

            @Override
            public void onError(int code, String desc) {
                showToast(getString(R.string.s_send_failure));
                sendFailed = true;
                sendSuccess++;
                if (sendSuccess == list.size()) {
                    showToast(getString(R.string.s_send_failure), R.mipmap.chenggon);
                    setResult(23);
                    finish();
                    onStopLoading();
                    EventBus.getDefault().post(new ImEvent(17));
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }


    @Override
    public void loadData(Bundle savedState, Intent intent) {

    }

    /**
     * One handler for every clickable view in the layout, dispatched on view id.
     */
    @OnClick({R.id.ll_book, R.id.tv_title_right, R.id.iv_all_selected, R.id.tv_selected_number, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_book:
                // Opens the address-book screen with the same inputs under request code 1. Its
                // result code 23 closes this screen in onActivityResult.
                startActivityForResult(BookActivity.getIntent(mActivity, path, shareFriendVo, sendType), 1);
                break;
            case R.id.tv_title_right:
                if (type == TYPE_RADIO) {
                    type = TYPE_MULTI_SELECT;
                    tvTitleRight.setText(getString(R.string.s_cancel));
                    adapter.setOpenMultiSelect(true);
                    llMultiSelect.setVisibility(View.VISIBLE);
                    // Entering multi-select starts with the select-all icon cleared.
                    ivAllSelected.setSelected(false);
                } else {
                    tvTitleRight.setText(getString(R.string.s_multi_select));
                    type = TYPE_RADIO;
                    adapter.setOpenMultiSelect(false);
                    llMultiSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_all_selected:
                // Selects or clears every row to match the icon's new state, then flips the icon
                // to that state.
                adapter.setMultiSelect(!ivAllSelected.isSelected());
                ivAllSelected.setSelected(!ivAllSelected.isSelected());
                break;
            case R.id.et_search:
                // Restores the focusability that a submitted search turned off, so a tap can
                // reopen the keyboard.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                break;
            case R.id.tv_selected_number:
                showLoadingView();
                // Passing -1 instead of a row position collects the current multi-select choices.
                list = adapter.getSelectedPosition(-1);
                sendSuccess=0;
                sendFailed = false;
                // With nothing selected no send callback would ever run, so the loading view is
                // stopped here and the batch is skipped.
                if (list.isEmpty()) {
                    onStopLoading();
                    break;
                }
                if (sendType == TYPE_SEND_PICTURE) {
                    for (int i = 0; i < list.size(); i++) {
                        sendImageMsg(list.get(i));
                    }
                }else if(sendType == TYPE_SEND_FORWARDING){
                    for (int i = 0; i < list.size(); i++) {
                        sendForwarding(list.get(i));
                    }
                } else {
                    showFriend();
                }
                break;
        }
    }


    private void getImMsgList() {
        WrapperApplication.getInstance();
        // Fetches one page from offset 0 with at most 500 conversations; no further page is
        // requested.
        V2TIMManager.getConversationManager().getConversationList(0, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> conversations = v2TIMConversationResult.getConversationList();
                addConversation(conversations);
            }

            @Override
            public void onError(int code, String desc) {
                // A load failure leaves the list empty and shows the same empty view as a load
                // with no conversations.
                adapter.setNewInstance(null);
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.meiyouliaotian, getString(R.string.s_no_chat_recently)));
            }
        });
    }

    private void addConversation(final List<V2TIMConversation> conversations) {
        // Locally cached per-user and per-group settings. The pinned and no-disturb flags are
        // copied from here into the rows.
        List<ImVo> list = BookUserCache.getImVoList();
        for (int i = 0; i < conversations.size(); i++) {
            final V2TIMConversation conversation = conversations.get(i);
            // A conversation with no last message has no user or group id to send to, so it is
            // not listed.
            if (conversation.getLastMessage() == null) continue;
            MessageDataBean messageDataBean = new MessageDataBean();
            messageDataBean.conversationID = conversation.getConversationID();
            messageDataBean.ShowName = conversation.getShowName();
            messageDataBean.FaceUrl = conversation.getFaceUrl();
            messageDataBean.RecvOpt = conversation.getRecvOpt();
            messageDataBean.UnreadCount = conversation.getUnreadCount();
            // Sort key for TimeComparator, taken from the last message's timestamp.
            messageDataBean.time = conversation.getLastMessage() == null ? 0 : conversation.getLastMessage().getTimestamp();
            messageDataBean.LastMessage = conversation.getLastMessage();
            messageDataBean.msgType = 1;
            messageDataBean.groupRecvMsgOpt = conversation.getRecvOpt();
            messageDataBean.type = conversation.getType();
            if (messageDataBean.type == V2TIMConversation.V2TIM_GROUP) {
                if (messageDataBean.LastMessage != null && !TextUtils.isEmpty(messageDataBean.LastMessage.getGroupID())) {
                    // Posts an ImGroupEvent for each group conversation that has a group id, with
                    // the group's show name.
                    EventBus.getDefault().post(new ImGroupEvent(messageDataBean.LastMessage.getGroupID(), conversation.getShowName(), 1));
                }
            }
            // Every cache entry is checked. If several match, the last matching entry's flags win.
            for (int j = 0; j < list.size(); j++) {
                if (messageDataBean.type == V2TIMConversation.V2TIM_GROUP) {
                    if (messageDataBean.LastMessage != null && !
                            TextUtils.isEmpty(messageDataBean.LastMessage.getGroupID()) && messageDataBean.LastMessage.getGroupID().equals(list.get(j).groupId)) {
                        // Turns the cached boolean into 1 or 0 for the pinned field that
                        // TopComparator reads.
                        messageDataBean.placedTop = list.get(j).placedTop ? 1 : 0;
                        messageDataBean.messageNoDisturb = list.get(j).messageNoDisturb;
                    }
                } else {
                    // One-to-one conversations copy only the pinned flag; messageNoDisturb is
                    // copied for groups only.
                    if (messageDataBean.LastMessage != null && !TextUtils.isEmpty(messageDataBean.LastMessage.getUserID()) && messageDataBean.LastMessage.getUserID().equals(list.get(j).userId)) {
                        messageDataBean.placedTop = list.get(j).placedTop ? 1 : 0;
                    }
                }
            }
            // Appended without clearing first, so this relies on the list being loaded once per
            // initView.
            messageDataBeans.add(messageDataBean);
        }
        if (messageDataBeans.size() != 0) {
            setData(messageDataBeans);
        } else {
            adapter.setNewInstance(null);
            adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.meiyouliaotian, getString(R.string.s_no_chat_recently)));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when the screen it started reports result code 23.
        if (resultCode == 23) {
            finish();
        }
    }

    private void setData(List<MessageDataBean> messageDataBeans) {
        // Collections.sort is stable. The second sort by time sets the final order, and the pinned
        // order from the first sort only decides rows whose times compare equal.
        Collections.sort(messageDataBeans, new MessageFragmentV3.TopComparator());
        Collections.sort(messageDataBeans, new MessageFragmentV3.TimeComparator());
        // Hands the adapter the sorted list itself, so the rows follow this list.
        adapter.setNewInstance(messageDataBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
        onStopLoading();
    }

    @Override
    public void onSend() {
        // 发送
        for (int i = 0; i < list.size(); i++) {
            sendCustomMsg(list.get(i));
        }

    }
}
