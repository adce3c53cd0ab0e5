/*
 * Shows another user's profile and runs one of four friend actions chosen by the "type" extra:
 * sending a friend request with a verification message, accepting a received application, opening
 * a one-to-one chat, or an add-to-contacts flow that behaves like the request flow. initView reads
 * the extras, sets the labels, pre-fills the verification message and then starts getUsersProfile,
 * whose two chained IM SDK calls fill the profile views. The tv_add_book button either swaps the
 * profile panel for the verification panel or acts at once, and back press swaps the panels back
 * or closes with the displayed name. The name part of the last sent message is kept in MMKV and
 * reused as the next pre-fill.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

public class AddFriendActivity extends WrapperStatusActivity<CommonPresenter> {
    /**
     * Bound by AddFriendActivity_ViewBinding; these fields are null until binding runs and again
     * after unbind.
     */
    @BindView(R.id.iv_head)
    public SelectableRoundedImageView ivHead;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_nickname_)
    public TextView tvNickName;
    @BindView(R.id.iv_sex)
    public ImageView ivSex;
    @BindView(R.id.tv_app_num_)
    public TextView tvAppNum;
    @BindView(R.id.tv_region_)
    public TextView tvRegion;
    @BindView(R.id.tv_signature_)
    public TextView tvSignature;
    @BindView(R.id.ll_add_friend)
    public LinearLayout llAddFriend;
    @BindView(R.id.et_input_validation_message)
    public EditText etInputValidationMessage;
    @BindView(R.id.iv_delete_input_validation_message)
    public ImageView ivDeleteInputValidationMessage;
    @BindView(R.id.ll_add_friend_validation)
    public LinearLayout llAddFriendValidation;
    @BindView(R.id.tv_title_center)
    public TextView tvtitleCenter;
    @BindView(R.id.tv_add_book)
    public TextView tvAddBook;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.ll_nickname)
    public LinearLayout llNickName;

    /**
     * Required extra: initView calls equals on it, so a missing "user_id" extra throws
     * NullPointerException.
     */
    public String user_id;
    /**
     * Set only when the profile request succeeds with a non-empty list; while null, the
     * send-message branch falls back to user_id.
     */
    public TIMUserProfile timUserProfile;
    /**
     * Read from the intent only for TYPE_ADD_FRIEND_V and passed to acceptFriendApplication.
     */
    public V2TIMFriendApplication v2TIMFriendApplication;
    /**
     * Starts from the "type" extra and is switched to TYPE_SEND_MESSAGE after an application is
     * accepted, so the same button then opens the chat.
     */
    public int type;
    public static final int TYPE_ADD_FRIEND = 0;  //添加好友
    public static final int TYPE_ADD_FRIEND_V = 1;  //通过验证
    public static final int TYPE_SEND_MESSAGE = 2;  //发送消息
    public static final int TYPE_ADD_BOOK = 3;  //加入通讯录

    @Override
    public void initView(Bundle mBundle, TitleView mTitle, Intent intent) {
        super.initView(mBundle, mTitle, intent);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
        // A missing "type" extra falls back to TYPE_ADD_FRIEND.
        type = getIntent().getIntExtra("type", TYPE_ADD_FRIEND);
        user_id = getIntent().getStringExtra("user_id");

        user_id.equals(WrapperApplication.getMember().user_id);
        // The info button starts visible and is hidden only in accept mode, until acceptance
        // succeeds.
        ivTitleRight.setVisibility(View.VISIBLE);
        // Every type starts with this title; only TYPE_SEND_MESSAGE replaces it below.
        tvtitleCenter.setText(getString(R.string.s_add_friends));
        if (type == TYPE_ADD_FRIEND_V) {
            v2TIMFriendApplication = (V2TIMFriendApplication) getIntent().getSerializableExtra("v2TIMFriendApplication");
            tvAddBook.setText(getString(R.string.s_through_verification));
            ivTitleRight.setVisibility(View.GONE);

        } else if (type == TYPE_SEND_MESSAGE) {
            tvAddBook.setText(getString(R.string.send_message));
            tvtitleCenter.setText(getString(R.string.s_user_information));

        } else if (type == TYPE_ADD_BOOK) {
            tvAddBook.setText(getString(R.string.s_add_book));
        }
        RoundImageUtils.setRadius(ivHead, 4);

        // The watcher is registered before the pre-fill text is set, so that setText also fires
        // afterTextChanged and the delete icon appears for the pre-filled message; clearing the
        // field hides it again.
        etInputValidationMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String message = etInputValidationMessage.getText().toString();
                ivDeleteInputValidationMessage.setVisibility(message.length() != 0 ? View.VISIBLE : View.GONE);
            }
        });
        // The key holds the name part saved by sendValidation; when it is empty or absent the
        // member's own nick_name is used, e.g. stored "Sam" gives the pre-fill "我是 Sam".
        String personalizedNickname = WrapperApplication.getMMKV().decodeString("this_add_friend_user_id");
        personalizedNickname = String.format("我是 %1$s", TextUtils.isEmpty(personalizedNickname) ? WrapperApplication.getMember().nick_name : personalizedNickname);
        etInputValidationMessage.setText(personalizedNickname);
        // Runs last so every view it fills has already been set up.
        getUsersProfile();
    }

    /**
     * For types other than TYPE_ADD_FRIEND_V; with this overload v2TIMFriendApplication stays null
     * and accepting only shows a toast.
     */
    public static Intent getIntent(Context context, int type, String user_id) {
        return new Intent(context, AddFriendActivity.class).putExtra("type", type).putExtra("user_id", user_id);

    }

    /**
     * initView reads the application back with getSerializableExtra, and only when type is
     * TYPE_ADD_FRIEND_V.
     */
    public static Intent getIntent(Context context, int type, String user_id, V2TIMFriendApplication v2TIMFriendApplication) {
        return new Intent(context, AddFriendActivity.class).putExtra("type", type).putExtra("user_id", user_id).putExtra("v2TIMFriendApplication", v2TIMFriendApplication);
    }


    /* 获取用户资料*/
    private void getUsersProfile() {
        // The list holds only user_id, so each callback reads only index 0.
        final List<String> users = new ArrayList<>();
        users.add(user_id);
        WrapperApplication.getImManager().getFriendshipManager().getFriendsInfo(users, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                // When the friend-info list is null or empty, neither the profile request nor
                // processShowContentView runs.
                if (v2TIMFriendInfoResults != null && v2TIMFriendInfoResults.size() != 0) {
                    V2TIMFriendInfo v2TIMFriendInfo = v2TIMFriendInfoResults.get(0).getFriendInfo();
                    String friendRemark = v2TIMFriendInfo.getFriendRemark();
                    // With a remark, the remark fills the main name slot and the nickname row is
                    // shown; the profile callback then puts the nickname into tvNickName instead
                    // of tvUserName.
                    if (!TextUtils.isEmpty(friendRemark)) {
                        processShowContentView();
                        tvUserName.setText(friendRemark);
                        llNickName.setVisibility(View.VISIBLE);
                    }

                    // The second request reuses the same one-id list, and its callback reads
                    // friendRemark from the enclosing callback to choose where the nickname goes.
                    TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            if (timUserProfiles.size() != 0) {
                                timUserProfile = timUserProfiles.get(0);
                                ImageLoadUtil.loadImage(mActivity, ivHead, timUserProfile.getFaceUrl());
                                if (TextUtils.isEmpty(friendRemark)) {
                                    tvUserName.setText(timUserProfile.getNickName());
                                } else {
                                    tvNickName.setText(timUserProfile.getNickName());
                                }
                                // Gender 0 hides the icon; the selected state is true only for
                                // gender 2, so 1 leaves a visible, unselected icon.
                                if (timUserProfile.getGender() == 0) {
                                    ivSex.setVisibility(View.GONE);
                                }

                                ivSex.setSelected(timUserProfile.getGender() == 2 ? true : false);
                                // Custom values are byte arrays decoded with the platform default
                                // charset; a missing key shows an empty string.
                                Map<String, byte[]> customInfo = timUserProfile.getCustomInfo();
                                tvAppNum.setText(customInfo.get("appNo") != null ? new String(customInfo.get("appNo")) : "");
                                tvRegion.setText(customInfo.get("Location") != null ? new String(customInfo.get("Location")) : "");
                                tvSignature.setText(timUserProfile.getSelfSignature());

                            }
                            // Runs whether or not the profile list was empty, so the content view
                            // appears in both cases.
                            processShowContentView();

                        }

                        @Override
                        public void onError(int code, String desc) {
                            processShowContentView();
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String desc) {
                processShowContentView();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 closes this screen as well; this screen starts UserInfoActivity with
        // request code 3.
        if (resultCode == 3) {
            finish();
        } else if (resultCode == 24) {
            // A non-empty remark moves into the main name slot, and the previous main name goes to
            // the nickname row only if that row is empty; e.g. "Sam" shown with an empty nickname
            // row and remark "Boss" gives main "Boss", nickname "Sam".
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("remark"))) {
                String name = tvUserName.getText().toString();
                tvUserName.setText(data.getStringExtra("remark"));
                llNickName.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(tvNickName.getText().toString())) {
                    tvNickName.setText(name);
                }
            }

        }

    }

    /**
     * All four ids are wired in AddFriendActivity_ViewBinding through debouncing click listeners.
     */
    @OnClick({R.id.iv_delete_input_validation_message, R.id.iv_title_right, R.id.tv_add_book, R.id.tv_add_book_validation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_input_validation_message:
                etInputValidationMessage.setText("");
                break;
            case R.id.tv_add_book_validation:
                sendValidation();
                break;
            case R.id.iv_title_right:
                // Passes the currently displayed name, which may be the remark or the nickname.
                startActivityForResult(UserInfoActivity.getIntent(mActivity, user_id, tvUserName.getText().toString()), 3);
                break;
            case R.id.tv_add_book:
                // TYPE_ADD_FRIEND and TYPE_ADD_BOOK only swap to the verification panel; the
                // request itself is sent from tv_add_book_validation.
                if (type == TYPE_ADD_FRIEND) {
                    llAddFriend.setVisibility(View.GONE);
                    llAddFriendValidation.setVisibility(View.VISIBLE);
                    tvtitleCenter.setText(getString(R.string.s_verify_application));
                } else if (type == TYPE_ADD_FRIEND_V) {
                    ThroughVerification();
                } else if (type == TYPE_ADD_BOOK) {
                    llAddFriend.setVisibility(View.GONE);
                    llAddFriendValidation.setVisibility(View.VISIBLE);
                    tvtitleCenter.setText(getString(R.string.s_verify_application));

                } else {
                    // This branch covers TYPE_SEND_MESSAGE and any other value. It uses
                    // timUserProfile when the profile callback has succeeded, else user_id.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setId(timUserProfile != null ? timUserProfile.getIdentifier() : user_id);
                    chatInfo.setChatName(tvUserName.getText().toString());
                    // Finishing removes this screen, so leaving the chat does not return here.
                    startActivity(ChatActivity.getIntent(mActivity, chatInfo, 1));
                    finish();
                }


                break;
        }
    }

    /* 发送验证*/
    private void sendValidation() {
        // An empty message shows a toast and sends nothing.
        String message = etInputValidationMessage.getText().toString();
        if (TextUtils.isEmpty(message)) {
            showToast(getString(R.string.s_validation_message));
            return;
        }
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(user_id);
        application.setAddWording(message);
        WrapperApplication.getImManager().getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                // The toast appears only for result code 0, but every success callback still saves
                // the name and closes the screen.
                if (v2TIMFriendOperationResult.getResultCode() == 0) {
                    showToast(getString(R.string.s_wait_verification));
                }
                // The spaced prefix is checked first: "我是 Sam" drops 3 characters and saves "Sam",
                // where the second check would save " Sam"; "我是Sam" drops 2, and "Hello" is saved
                // whole.
                if (message.startsWith("我是 ")) {
                    WrapperApplication.getMMKV().encode("this_add_friend_user_id", message.substring(3, message.length()));
                } else if (message.startsWith("我是")) {
                    WrapperApplication.getMMKV().encode("this_add_friend_user_id", message.substring(2, message.length()));
                } else {
                    WrapperApplication.getMMKV().encode("this_add_friend_user_id", message);

                }

                // Only the later setResult(9) takes effect, so the caller receives result code 9.
                setResult(7);
                setResult(9);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });

    }

    /* 通过验证   */
    private void ThroughVerification() {
        // Without an application from the intent, a toast appears and no request is made.
        if (v2TIMFriendApplication == null) {
            showToast("网络不稳定 请稍后重试");
            return;
        }
        WrapperApplication.getImManager().getFriendshipManager().acceptFriendApplication(v2TIMFriendApplication, V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                // After acceptance the button turns into send-message and the info button
                // reappears; the result code 7 set here is replaced by 24 if the user leaves with
                // back press.
                setResult(7);
                type = TYPE_SEND_MESSAGE;
                tvAddBook.setText(getString(R.string.send_message));
                ivTitleRight.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }


    @Override
    public void onBackPressedSupport() {

        // On the profile panel, back returns result 24 with the displayed name under "remark",
        // whether that name is a remark or a nickname; on the verification panel it only swaps
        // back to the profile panel and restores the title.
        if (llAddFriend.getVisibility() == View.VISIBLE) {
            setResult(24, new Intent().putExtra("remark", tvUserName.getText().toString()));
            finish();

        } else {
            tvtitleCenter.setText(getString(R.string.s_add_friends));
            llAddFriend.setVisibility(View.VISIBLE);
            llAddFriendValidation.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_add_friend;
    }

    @Override
    public void loadData(Bundle mBundle, Intent intent) {

    }

    @Override
    public void showContentView(String message, BaseVo data) {
        super.showContentView(message, data);

    }
}
