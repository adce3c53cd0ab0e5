/*
 * Hosts one chat conversation. It reads the conversation and its kind (group or one-to-one) from
 * the launching intent, shows the conversation's name in a custom title bar, and requests the
 * red-envelope configuration on load. Only when that request succeeds and the IM SDK reports a
 * logged-in user does it add a ChatFragment into R.id.empty_view. Until then mChatFragment stays
 * null, so every path that forwards to it checks for null first. The right title icon opens the
 * group or friend details screen, and the result codes that screen returns rename the title, post
 * an announcement, or close this chat.
 */
package com.quavelio.quavelio.module.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.vo.RedEnvelopeVo;

import common.core.app.db.DbUtils;
import app.config.event.model.ImEvent;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import com.gyf.immersionbar.ImmersionBar;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

import lib.common.base.ui.util.DensityUtil;

public class ChatActivity extends WrapperStatusActivity<CommonPresenter> {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.tv_title_center)
    public TextView tvTitleCenter;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;

    /**
     * Created only in showContentView after the config response arrives, and only while the user
     * is logged in; null before that.
     */
    public ChatFragment mChatFragment;

    /**
     * Read from the "type" extra, defaulting to TYPE_CHAT_GROUP when the extra is missing; here it
     * only decides which details screen the right title icon opens.
     */
    public int type;//0群聊 1单聊
    public ChatInfo chatInfo;
    public static final int TYPE_CHAT_GROUP = 0;
    public static final int TYPE_CHAT_FRIEND = 1;

    public static Intent getIntent(Context mContext,int type) {
        return new Intent(mContext, ChatActivity.class).putExtra("type",type);
    }

    /**
     * Both extras are read back in initView(); chatInfo is read with getSerializableExtra, so it
     * travels as a Serializable.
     */
    public static Intent getIntent(Context mContext,ChatInfo chatInfo,int type) {
        return new Intent(mContext, ChatActivity.class).putExtra("chatInfo",chatInfo).putExtra("type",type);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        tvTitleCenter.setTextSize(DensityUtil.sp(28));
        // ImmersionBar uses statusBarView as the spacer for the status bar and does not fit the
        // window, so the layout draws beneath the bar.
        ImmersionBar.with(this).statusBarView(statusBarView).fitsSystemWindows(false).init();
        DbUtils.init(this);
        initView();
    }

    /**
     * Shared by first creation and onNewIntent, so it rereads the extras from getIntent() instead
     * of the parameter; after onNewIntent it picks up the new conversation and pushes it into an
     * existing fragment.
     */
    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        tvTitleCenter.setText(chatInfo.getChatName());
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
        ivTitleRight.setVisibility(View.VISIBLE);
        // Changes TUIKit's global config, so showing read receipts stays on after this screen
        // closes.
        TUIKitConfigs.getConfigs().getGeneralConfig().setShowRead(true);
        if (mChatFragment != null){
            mChatFragment.setNewChatInfo(chatInfo);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        //拿到红包配置
        presenter.setNeedDialog(false);
        // The loading dialog is suppressed so this runs quietly; the response is handled in
        // showContentView, which is also where the chat fragment gets created.
        presenter.postData("api/red_envelope/get_config.html", new RequestHeaderBuilder().build(), new FormParams().build(), RedEnvelopeVo.class);

    }

    /**
     * Request codes 2 and 3 are passed, but onActivityResult branches on result codes, not on
     * these.
     */
    @OnClick({R.id.iv_title_left, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_title_right:
                if (type == TYPE_CHAT_GROUP){
                    startActivityForResult(ChatGroupDetailsActivity.getIntent(this,chatInfo),2);
                }else {
                    startActivityForResult(ChatDetailsActivity.getIntent(this,chatInfo),3);
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent i) {
        super.onNewIntent(i);
        // Replacing the stored intent is what lets initView() see the new extras; without it
        // getIntent() would still return the first intent.
        setIntent(i);
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                              @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mChatFragment != null) {
            mChatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Together with the switch below, this gives the fragment every result exactly once:
        // request 188 with RESULT_OK is skipped here and delivered in case 188, and every other
        // combination is delivered here.
        if (mChatFragment != null && !(requestCode == 188 && resultCode == Activity.RESULT_OK)) {
            mChatFragment.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case 188:
                if (resultCode == Activity.RESULT_OK) {
                    if (mChatFragment != null) {
                        mChatFragment.onActivityResult(requestCode, resultCode, data);

                    }
                }
                break;
        }

        // A non-empty groupName renames the title and is passed on to this activity's caller with
        // the same code and intent. A non-empty announcement is sent into the chat after the
        // all-members mention and a blank line, e.g. "Hi" becomes "@所有人\n\nHi".
        if (resultCode == 2){//如果群修改了名字，那么标签栏的名字跟着改变
            if (data != null){
                String groupName = data.getStringExtra("groupName");
                String groupAnnouncement = data.getStringExtra("GroupAnnouncement");
                if (!TextUtils.isEmpty(groupName)){
                    setResult(2,data);
                    tvTitleCenter.setText(groupName);
                }

                if (!TextUtils.isEmpty(groupAnnouncement) && mChatFragment != null){
                    String content = "@所有人\n\n"+groupAnnouncement;
                    mChatFragment.sendMsg(content);
                }
            }
        }else if (resultCode == 3){
            // Result 3 is what ChatDetailsActivity returns after deleting the friend; this chat
            // then closes and reports 1 to its own caller.
            setResult(1);
            finish();
        }else if (resultCode == 1){
            // Result 1 is passed on unchanged, but the chat stays open.
            setResult(1);
        }else if (resultCode == 24){
            //修改备注
            if (data != null){
                // Result 24 carries the name ChatDetailsActivity shows when it goes back; an empty
                // value leaves the title as it was.
                String remark = data.getStringExtra("remark");
                if (!TextUtils.isEmpty(remark)){
                    tvTitleCenter.setText(remark);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onImEvent(ImEvent imEvent){
        switch (imEvent.type){
            case 7:
                finish();
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // Matched by substring, so any URL containing this path is handled here.
        if (url.contains("api/red_envelope/get_config.html")) {
            //保存发红包配置
            RedEnvelopeVo redEnvelopeVo = (RedEnvelopeVo) vo;
            // Stored on the application before the fragment is created.
            WrapperApplication.saveRedEnvelope(redEnvelopeVo);
            // When not logged in, no fragment is added and the screen shows only its title bar.
            if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                mChatFragment = ChatFragment.newInstance(chatInfo);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.empty_view, mChatFragment);
                // commitAllowingStateLoss lets the add go through even if the response arrives
                // after the activity saved its state, but such a transaction may not survive a
                // restore.
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
