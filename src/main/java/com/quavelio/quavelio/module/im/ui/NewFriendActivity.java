/*
 * Builds one list of NewFriendVo rows that the adapter shows and that later steps index by
 * position. Cached contacts go in first, then each friend application from the IM SDK is converted
 * and appended, and on a successful fetch every row gets its within-three-days flag. Tapping a row
 * opens a chat, starts verification expecting result code 7, or shows a toast, and a result of 7
 * marks the stored row as added. The contacts button runs a READ_CONTACTS check: denials are
 * recorded in MMKV and, unless app_verify is 0, prompts are held back for
 * AppConstants.DEFAULT_DELAY_MS. ImEvent types 6 and 14 rebuild the list.
 */
package com.quavelio.quavelio.module.im.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.NewFriendVo;
import com.quavelio.quavelio.module.im.adapter.NewFriendAdapter;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConstants;
import app.config.data.cache.BookUserCache;
import app.config.event.model.ImEvent;
import app.config.util.DateUtils;
import app.config.common.util.PermissionHelper;
import app.config.common.util.PermissionHelper;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Lists contacts from BookUserCache followed by friend applications fetched from the IM SDK, and
 * gates the contacts permission. As a PermissionHelper.PermissionCallback it receives
 * applyPermission and havePermission from PermissionHelper.checkPermission.
 */
public class NewFriendActivity  extends WrapperMvpActivity<CommonPresenter> implements PermissionHelper.PermissionCallback {

    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Static, so one dialog is shared by every instance of this screen. showPermissionDialog
     * builds it on first use, and onDestroy dismisses it and resets it to null.
     */
    public static AlertDialog mPermissionDialog;

    public NewFriendAdapter adapter;
    /**
     * Holds the keys BOOK_PERMISSIONS_STR (a denial was recorded), BOOK_PERMISSIONS_STR_TIME
     * (when, in epoch milliseconds) and is_upload_book, which picks the contacts screen to open.
     */
    public MMKV mmkv = WrapperApplication.getMMKV();
    /**
     * Backing rows for the adapter. Positions reported by the adapter are used as indexes into
     * this list in onActivityResult.
     */
    public List<NewFriendVo> newFriendVoList = new ArrayList<>();
    /**
     * Raw SDK applications from the last successful fetch. It stays null until getNewFriend
     * succeeds, and getThisV2TIMFriendApplication scans it.
     */
    public List<V2TIMFriendApplication> newFriend;
    /**
     * Row position saved just before AddFriendActivity is launched, so onActivityResult knows
     * which row to mark as added.
     */
    public int  thisSelectedPosition;

    public static Intent getIntent(Context context) {
        return new Intent(context, NewFriendActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_news_friend;
    }

    @Override
    public void showContentView(String message, BaseVo data) {

    }

    /**
     * Appends to newFriendVoList without clearing it. Callers must first put the cached contacts
     * in, or the list grows with duplicates; initView starts from an empty list and onImEvent
     * clears it.
     */
    private void getNewFriend() {
        WrapperApplication.getImManager();
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                // Kept so that a tapped row can later be matched back to its full SDK application
                // object.
                newFriend = v2TIMFriendApplicationResult.getFriendApplicationList();
                for (int i = 0; i < newFriend.size(); i++) {
                    V2TIMFriendApplication application = newFriend.get(i);
                    NewFriendVo newFriendVo = new NewFriendVo();
                    newFriendVo.user_id = application.getUserID();
                    newFriendVo.addTime = application.getAddTime();
                    newFriendVo.faceUrl = application.getFaceUrl();
                    newFriendVo.nickName = application.getNickname();
                    newFriendVo.addWording = application.getAddWording();
                    newFriendVo.type = application.getType();//V2TIM_FRIEND_APPLICATION_BOTH 对方已同意 就是加好友 V2TIM_FRIEND_APPLICATION_COME_IN 被他人添加 需要同意 V2TIM_FRIEND_APPLICATION_SEND_OUT 等待对方同意
                    newFriendVoList.add(newFriendVo);
                }
                // Runs over the whole list, cached contacts included. The current time is divided
                // by 1000 so it is in seconds, matching addTime; for example 5000 ms becomes 5.
                for (int i = 0; i < newFriendVoList.size(); i++) {
                    newFriendVoList.get(i).isWithinThreeDays = DateUtils.isWithinThreeDays(System.currentTimeMillis() / 1000, newFriendVoList.get(i).addTime);
                }
                // The adapter is refreshed only from inside this callback, so the list appears
                // once the fetch returns.
                adapter.setNewInstance(newFriendVoList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the rows gathered so far, such as the cached contacts, are still
                // shown, and the SDK's error description is shown as a toast.
                adapter.setNewInstance(newFriendVoList);
                adapter.notifyDataSetChanged();
                showToast(desc);
            }
        });
    }

    /**
     * Linear search of newFriend for the application whose user ID equals the user_id of the
     * adapter row at position. It returns null when nothing matches.
     */
    private V2TIMFriendApplication getThisV2TIMFriendApplication(int position) {
        for (int i = 0; i < newFriend.size(); i++) {
            if (newFriend.get(i).getUserID().equals(adapter.getItem(position).user_id)) {
                return newFriend.get(i);
            }
        }
        return null;
    }

    /**
     * The static dialog is built only when it is null, so later calls reuse the same buttons and
     * message.
     */
    private void showPermissionDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(mActivity)
                    .setMessage("您已禁止通讯录权限,需要使用该功能，请手动设置开启权限")
                    .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();
                            // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI naming
                            // this app, so the system opens this app's own settings page.
                            Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            mActivity.startActivity(intent);
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();
                        }
                    }).create();
        }
        mPermissionDialog.show();

    }


    /**
     * When app_verify is 0 the system prompt is always requested. Otherwise, if a denial was
     * recorded at time T, the prompt is requested only once now minus T exceeds DEFAULT_DELAY_MS,
     * and a toast is shown before that.
     */
    @Override
    public void applyPermission(String[] permissions, int requestCode) {
        if (WrapperApplication.getConfigs().app_verify == 0) {
            PermissionHelper permissionCheck = new PermissionHelper();
            permissionCheck.requestPermissions(mActivity, permissions, requestCode);
        } else {
            // This flag and the time below are written only in onRequestPermissionsResult, after a
            // denial with app_verify not 0.
            boolean hasPermissions = mmkv.decodeBool("BOOK_PERMISSIONS_STR", false); //判断是否有拒绝的时间
            // A missing time reads as 0, so the elapsed time is huge and the request goes ahead.
            long time = mmkv.decodeLong("BOOK_PERMISSIONS_STR_TIME", 0);
            if (hasPermissions) {
                if ((System.currentTimeMillis() - time) > AppConstants.DEFAULT_DELAY_MS) { //距离上次拒绝是否超过间隔 如果超过就弹出框
                    PermissionHelper permissionCheck = new PermissionHelper();
                    permissionCheck.requestPermissions(mActivity, permissions, requestCode);
                } else {
                    showToast(getString(R.string.s_address_book_permissions));//显示提示
                }
            } else {
                PermissionHelper permissionCheck = new PermissionHelper();
                permissionCheck.requestPermissions(mActivity, permissions, requestCode);
            }
        }
    }

    /**
     * Called when the permission is already held. It routes the same way as a grant in
     * onRequestPermissionsResult.
     */
    @Override
    public void havePermission(int requestCode) {
        if (WrapperApplication.getMMKV().decodeBool("is_upload_book", false)) {
            startActivity(BookFriendActivity.getIntent(mActivity));  //你的通讯录
        } else {
            startActivity(BookAddFriendActivity.getIntent(mActivity)); //可能认识的人
        }
    }

    /**
     * The title icon and the search row fall through to the same case, and both open
     * SearchFriendActivity in mode 0.
     */
    @OnClick({R.id.iv_title_right, R.id.ll_search_new_friend, R.id.ll_add_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
            case R.id.ll_search_new_friend: //添加好友
                startActivity(SearchFriendActivity.getIntent(mActivity, 0));
                break;
            case R.id.ll_add_mobile://通过电话添加
                String permissions[] = {Manifest.permission.READ_CONTACTS};
                // Request code 17 goes back to applyPermission or havePermission on this activity
                // through PermissionHelper.
                PermissionHelper.checkPermission(getPackageManager(), 17, this, permissions[0]);
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_new_friend));
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.searchbar_icon_tianjia));
        // The adapter is created and attached before any rows are loaded; getNewFriend and the
        // row-click code rely on the adapter field being set.
        adapter = new NewFriendAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // Registering tv_through_verification is what makes the child-click listener below fire
        // for that button.
        adapter.addChildClickViewIds(R.id.tv_through_verification);
        // Rows already added open a C2C chat. Otherwise type COME_IN opens verification for a
        // result, and any other type shows a waiting toast.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads through the outer field, because the adapter parameter of this method
                // hides it.
                NewFriendVo item = NewFriendActivity.this.adapter.getItem(position);
                if(item.isAdd == 1){//已经添加
                    ChatInfo info = new ChatInfo();
                    info.setType(V2TIMConversation.V2TIM_C2C);
                    info.setChatName(item.nickName);
                    info.setId(item.user_id);
                    startActivity(ChatActivity.getIntent(mActivity, info, 1));
                }else {
                    if(item.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN){
                        // Saved before launch because onActivityResult gets no position of its
                        // own.
                        thisSelectedPosition = position;
                        // Request code 7 with mode 1 passes the user ID and the matching SDK
                        // application, which may be null when no match is found.
                        startActivityForResult(AddFriendActivity.getIntent(mActivity, 1, NewFriendActivity.this.adapter.getItem(position).user_id,getThisV2TIMFriendApplication(position)), 7);
                    }else {
                        showToast("等待对方验证");
                    }
                }
            }
        });
        // The row's verify button does what a tap on the row does.
        adapter.setOnItemChildClickListener((a, view, position) -> adapter.getOnItemClickListener().onItemClick(a, view, position));
        // Cached contacts are added before the fetch starts, so they always sit ahead of the
        // application rows.
        newFriendVoList.addAll(BookUserCache.getAll());
        getNewFriend();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, so any child screen that returns 7 marks
        // the last saved position.
        if (resultCode == 7) {
            NewFriendVo newFriendVo = newFriendVoList.get(thisSelectedPosition);
            newFriendVo.isFriend = 1;
            // With isAdd set to 1, the next tap on this row opens a chat instead of verification.
            newFriendVo.isAdd = 1;
            adapter.notifyDataSetChanged();
            // Passes result 7 on to whichever screen opened this one.
            setResult(7);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onDestroy() {
        // Resets the static dialog so the next instance builds a new one tied to its own activity.
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onImEvent(ImEvent imEvent) {
        switch (imEvent.type) {
            case 6:
            case 14:
                // Cleared first because getNewFriend only appends, then rebuilt in the same order
                // initView uses.
                newFriendVoList.clear();
                newFriendVoList.addAll(BookUserCache.getAll());
                getNewFriend();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, from an interrupted request, is ignored.
        if (grantResults.length == 0) {
            return;
        }
        boolean havePermission = true;
        // A single denied entry counts as a denial.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                havePermission = false;
                break;
            }

        }
        if (havePermission) {
            // Same routing as havePermission, so a fresh grant and an existing one end on the same
            // screen.
            if (mmkv.decodeBool("is_upload_book", false)) {
                startActivity(BookFriendActivity.getIntent(mActivity));  //你的通讯录
            } else {
                startActivity(BookAddFriendActivity.getIntent(mActivity)); //可能认识的人
            }
        } else {
            // With app_verify at 0, every denial shows the settings dialog and nothing is
            // recorded.
            if (WrapperApplication.getConfigs().app_verify == 0) {
                showPermissionDialog();
            } else {
                // Read before the write below, so the check measures from the previous denial, not
                // from this one.
                long time = mmkv.decodeLong("BOOK_PERMISSIONS_STR_TIME", 0);
                if ((System.currentTimeMillis() - time) > AppConstants.DEFAULT_DELAY_MS) { //距离上次拒绝是否超过间隔 如果超过就弹出框
                    showPermissionDialog();
                } else {
                    showToast(getString(R.string.s_address_book_permissions));//显示提示
                }
                // Records this denial and its time, which applyPermission uses to hold back the
                // next prompt.
                mmkv.encode("BOOK_PERMISSIONS_STR", true);
                mmkv.encode("BOOK_PERMISSIONS_STR_TIME", System.currentTimeMillis());
            }
        }
    }

}
