/*
 * Bottom dialog showing a live user's profile, follow state and a message-or-friend button, all
 * filled in from responses. loadData posts get_liver_info, and its response in showContentView
 * fills liveUserInfoVo. setData then writes the views and queries the Tencent IM friend list to
 * set isFriend and the button label. Follow taps post attention_user; that response, or a
 * UserEvent, switches between the two follow views, with llFocus shown when is_attention is 0 and
 * tvIsFocus otherwise. Taps need both a login and an IM signature, and open the login screen when
 * either is missing.
 */
package com.quavelio.quavelio.module.live.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.im.ui.AddFriendActivity;
import com.quavelio.quavelio.module.live.vo.LiveUserInfoVo;
import com.quavelio.quavelio.module.me.ui.UserHomeActivity;
import com.quavelio.quavelio.module.me.vo.FocusUserVo;
import com.quavelio.quavelio.videoplayer.event.UserEvent;

import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.video.RealNamePresenter;
import app.videoplayer.helper.image.ImageLoadUtil;

import org.greenrobot.eventbus.Subscribe;

import lib.common.base.ui.util.DensityUtil;

public class LiveUserDetailsDialog extends WrapperDialogFragment<RealNamePresenter> {


    @BindView(R.id.tv_live_user_name)
    public TextView tvLiveUserName;
    @BindView(R.id.tv_focus)
    public TextView tvFocus;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_works)
    public TextView tvWorks;
    @BindView(R.id.ll_focus)
    public LinearLayout llFocus;
    @BindView(R.id.tv_is_focus)
    public TextView tvIsFocus;
    @BindView(R.id.tv_is_send_msg)
    public TextView tvIsSendMsg;
    @BindView(R.id.iv_live_user_des)
    public SelectableRoundedImageView live_user_des;
    @BindView(R.id.tv_autograph)
    public TextView tvAutograph;
    @BindView(R.id.ll_live_user_text)
    public LinearLayout llLiveUserText;
    /**
     * The profile owner's id, read from the arguments. It is compared with the IM login user and
     * sent both as live_user_id and as f_user_id.
     */
    public String user_id;
    /**
     * Told about follow changes only when isAnchor is true.
     */
    public GiftDialog.GiftInterface giftInterface;
    /**
     * Set to true once the IM friend list contains user_id; this class never sets it back to
     * false.
     */
    public boolean isFriend;
    /**
     * Null until the get_liver_info response arrives. onUserEvent and the attention response both
     * write is_attention into it.
     */
    public LiveUserInfoVo liveUserInfoVo;
    public boolean isAnchor;

    /**
     * giftInterface is held on the field, not in the arguments Bundle.
     */
    public static LiveUserDetailsDialog newInstance(GiftDialog.GiftInterface giftInterface, String user_id, boolean isAnchor) {
        LiveUserDetailsDialog rebateDialog = new LiveUserDetailsDialog();
        rebateDialog.giftInterface = giftInterface;
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        bundle.putBoolean("isAnchor", isAnchor);
        rebateDialog.setArguments(bundle);
        return rebateDialog;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        user_id = getArguments().getString("user_id");
        isAnchor = getArguments().getBoolean("isAnchor");
        // Hides the text section when the profile belongs to the logged-in IM user. user_id must
        // be non-null here.
        if(user_id.equals(WrapperApplication.getImManager().getLoginUser())){
            llLiveUserText.setVisibility(View.GONE);
        }else {
            llLiveUserText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void loadData(Bundle savedInstanceState) {
        getData();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Converts a height of 530 dp to pixels for this device.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(530));
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.tv_is_home, R.id.ll_focus, R.id.tv_is_focus, R.id.tv_is_send_msg})
    public void onClick(View view) {
        // Both checks must pass for any of the four ids; otherwise every tap opens the login
        // screen instead.
        if (WrapperApplication.isLoggedIn() && WrapperApplication.hasImUserSig()) {
            switch (view.getId()) {
                case R.id.tv_is_home:
                    UserHomeActivity.startIntent(getContext(), user_id);
                    break;
                case R.id.tv_is_send_msg:
                    // isFriend picks the mode passed to AddFriendActivity: 2 when the user is
                    // already a friend, 0 otherwise.
                    if (isFriend) {
                        startActivity(AddFriendActivity.getIntent(getContext(), 2, user_id));
                    } else {
                        startActivity(AddFriendActivity.getIntent(getContext(), 0, user_id));
                    }
                    break;
                // Both follow views post the same request. The state shown afterwards comes from
                // the reply, not from the tap.
                case R.id.tv_is_focus:
                case R.id.ll_focus:
                    attention();
                    break;
            }
        } else {
            startActivity(LoginActivity.getIntent(getContext()));
        }
    }


    /**
     * Applies only events with user_status 1, and expects liveUserInfoVo to be loaded already.
     */
    @Subscribe
    public void onUserEvent(UserEvent event) {
        if (event.user_status == 1) {
            liveUserInfoVo.is_attention = event.is_attention;
            if (liveUserInfoVo.is_attention == 0) {
                llFocus.setVisibility(View.VISIBLE);
                tvIsFocus.setVisibility(View.GONE);
            } else {
                llFocus.setVisibility(View.GONE);
                tvIsFocus.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getData() {
        // Loads without a progress dialog. attention() does not change this setting.
        presenter.setNeedDialog(false);
        presenter.postData("api/live/get_liver_info.html", new RequestHeaderBuilder().build(),
                new FormParams().put("live_user_id", user_id).build(), LiveUserInfoVo.class);
    }


    private void attention() {
        presenter.postData("api/user/attention_user.html", new RequestHeaderBuilder().build(),
                new FormParams().put("f_user_id", user_id).build(), FocusUserVo.class);
    }

    private void setData() {
        ImageLoadUtil.loadImage(getContext(), live_user_des, liveUserInfoVo.header_image);
        tvLiveUserName.setText(liveUserInfoVo.nick_name);
        tvAutograph.setText(liveUserInfoVo.autograph);
        tvFocus.setText(liveUserInfoVo.attention_count);
        tvFans.setText(liveUserInfoVo.fans_count);
        tvWorks.setText(liveUserInfoVo.video_count);
        if (liveUserInfoVo.is_attention == 0) {
            llFocus.setVisibility(View.VISIBLE);
            tvIsFocus.setVisibility(View.GONE);
        } else {
            llFocus.setVisibility(View.GONE);
            tvIsFocus.setVisibility(View.VISIBLE);
        }
        // The friend lookup starts only after the profile is shown, so the button label updates
        // later, when the callback runs.
        getFriendList();
    }


    @Override
    public void showContentView(String url, BaseVo response) {
        if (url.contains("api/live/get_liver_info.html")) {
            liveUserInfoVo = (LiveUserInfoVo) response;
            setData();
        } else if (url.contains("api/user/attention_user.html")) {
            FocusUserVo focusUserVo = (FocusUserVo) response;
            // The reply's is_attention_user becomes the stored follow state. For example, 1 hides
            // llFocus and shows tvIsFocus.
            liveUserInfoVo.is_attention = focusUserVo.is_attention_user;
            if (liveUserInfoVo.is_attention == 0) {
                llFocus.setVisibility(View.VISIBLE);
                tvIsFocus.setVisibility(View.GONE);
            } else {
                llFocus.setVisibility(View.GONE);
                tvIsFocus.setVisibility(View.VISIBLE);
            }
            // Only an anchor's profile passes follow changes on to the gift interface.
            if (isAnchor && giftInterface != null) {
                giftInterface.onFocus(liveUserInfoVo.is_attention);
            }
        }
    }


    private void getFriendList() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onSuccess(List<TIMFriend> timFriends) {

                // Scans the list by IM identifier and stops at the first match.
                for (TIMFriend friend : timFriends) {
                    if (friend.getTimUserProfile().getIdentifier().equals(user_id)) {
                        isFriend = true;
                        break;
                    }
                }
                if (isFriend) {
                    tvIsSendMsg.setText("发消息");
                } else {
                    tvIsSendMsg.setText("加好友");
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On error the add-friend label is shown and isFriend is left unchanged.
                tvIsSendMsg.setText("加好友");
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_live_user_details;
    }

}
