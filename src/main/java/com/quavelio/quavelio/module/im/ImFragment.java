/*
 * Shows the contacts tab: a header of shortcut entries above a friend list that the side letter
 * bar can jump through. The friend list is fetched from TIMFriendshipManager on lazy init, on
 * every resume, on certain ImEvent types and on a result code of 7, then mapped to FriendVo,
 * sorted and handed to BookAdapter. The address-book entry goes through PermissionHelper, and
 * applyPermission and onRequestPermissionsResult share MMKV keys that record a denial and its
 * time. When app_verify is not 0, that record makes a repeat request within
 * AppConstants.DEFAULT_DELAY_MS show a toast instead of the system prompt. The new-friend badge
 * count is also read from MMKV.
 */
package com.quavelio.quavelio.module.im;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.mmkv.MMKV;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.adapter.BookAdapter;
import com.quavelio.quavelio.module.im.ui.AddFriendActivity;
import com.quavelio.quavelio.module.im.ui.BlackListActivity;
import com.quavelio.quavelio.module.im.ui.BookAddFriendActivity;
import com.quavelio.quavelio.module.im.ui.BookFriendActivity;
import com.quavelio.quavelio.module.im.ui.GroupChatActivity;
import com.quavelio.quavelio.module.im.ui.NearFriendActivity;
import com.quavelio.quavelio.module.im.ui.NewFriendActivity;
import com.quavelio.quavelio.module.im.ui.SearchFriendActivity;
import com.quavelio.quavelio.module.im.vo.FriendVo;
import com.quavelio.quavelio.widget.HintSideBar;
import com.quavelio.quavelio.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.config.AppConstants;
import app.config.event.model.ImEvent;
import app.config.util.HeadLetterUtils;
import app.config.base.util.RoundImageUtils;
import app.config.common.util.PermissionHelper;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.holder.DialogViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.PermissionChecker;

import org.greenrobot.eventbus.Subscribe;

public class ImFragment extends WrapperStatusFragment<CommonPresenter> implements SideBar.OnChooseLetterListener, PermissionHelper.PermissionCallback {


    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;
    @BindView(R.id.status_bar_view)
    public View statusBarView;

    /**
     * Set in initView; getFriendList and onChooseLetter use it without a null check, so both rely
     * on initView having run.
     */
    public BookAdapter adapter;
    /**
     * Kept so onChooseLetter can scroll to a position with a chosen offset, which the RecyclerView
     * alone does not offer.
     */
    public LinearLayoutManager linearLayoutManager;
    /**
     * Static, so one dialog is shared by every instance of this fragment until onDestroy clears
     * it.
     */
    public static AlertDialog mPermissionDialog;
    /**
     * Badge view inside the header; it stays null until the header helper runs, which
     * showNewFriendNumber checks.
     */
    public TextView tv_new_friend_number;
    /**
     * Holds the contacts-permission denial flag and time and the is_upload_book flag read after
     * permission is granted.
     */
    public MMKV mmkv = WrapperApplication.getMMKV();

    public static ImFragment newInstance() {
        return new ImFragment();
    }


    @Override
    public void showContentView(String cmd, BaseVo result) {

    }

    @Override
    public boolean isLazyLoad() {
        // Defers setup to the wrapper's lazy path; the first friend list fetch happens in
        // onLazyInitView, and loadData stays empty.
        return true;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_book;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        hintSideBar.setOnChooseLetterChangedListener(this);
        adapter = new BookAdapter();
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The header carries the five shortcut entries and the new-friend badge and is built once
        // per view.
        adapter.addHeaderView(getHeaderView());
        // Only clicks on ll_item_book reach the child click listener below.
        adapter.addChildClickViewIds(R.id.ll_item_book);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_item_book) {
                    // Passes 2 and the tapped friend's identifier to AddFriendActivity.
                    String identifier = ((FriendVo) adapter.getItem(position)).identifier;
                    startActivity(AddFriendActivity.getIntent(_mActivity, 2, identifier));
                }
            }
        });
    }


    /**
     * 头部试图
     */
    private View getHeaderView() {
        return getHelperView(mRecyclerView, R.layout.view_head_book, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {
                // Rounds the corners of each of the five entry icons with radius 4.
                RoundImageUtils.setRadius((SelectableRoundedImageView) holder.getView(R.id.iv_new_friend), 4);
                RoundImageUtils.setRadius((SelectableRoundedImageView) holder.getView(R.id.iv_book_friend), 4);
                RoundImageUtils.setRadius((SelectableRoundedImageView) holder.getView(R.id.iv_neighborhood), 4);
                RoundImageUtils.setRadius((SelectableRoundedImageView) holder.getView(R.id.iv_group_chat), 4);
                RoundImageUtils.setRadius((SelectableRoundedImageView) holder.getView(R.id.iv_blacklist), 4);
                // Captured so later ImEvent type 6 updates can reach the badge;
                // showNewFriendNumber runs at once to set its first state.
                tv_new_friend_number = holder.getView(R.id.tv_new_friend_number);
                showNewFriendNumber();

                holder.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.ll_new_friend:
                                //新的朋友
                                startActivityForResult(NewFriendActivity.getIntent(_mActivity), 7);
                                // Resets the stored count to 0 and posts ImEvent type 6, which
                                // this fragment's onImEvent answers with showNewFriendNumber, so
                                // the badge hides.
                                WrapperApplication.getMMKV().encode("new_friend_number", 0);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(6));
                                break;
                            case R.id.ll_book_friend:
                                // Passes this fragment as the PermissionCallback, so the outcome
                                // comes back through applyPermission or havePermission with
                                // request code 17.
                                PermissionHelper.requestPermission(_mActivity.getPackageManager(), 17, ImFragment.this, Manifest.permission.READ_CONTACTS);

                                break;
                            case R.id.ll_neighborhood:
                                //附近的人
                                startActivity(NearFriendActivity.getIntent(_mActivity));
                                break;
                            case R.id.ll_group_chat:
                                //群聊列表
                                startActivity(GroupChatActivity.getIntent(_mActivity));
                                break;
                            case R.id.ll_blacklist:
                                //黑名单列表
                                startActivity(BlackListActivity.getIntent(_mActivity));
                                break;
                        }
                    }
                }, R.id.ll_new_friend, R.id.ll_book_friend, R.id.ll_neighborhood, R.id.ll_group_chat, R.id.ll_blacklist);
            }
        });
    }

    @OnClick({R.id.iv_add_friend, R.id.ll_search_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_friend:
                //添加好友
                startActivity(SearchFriendActivity.getIntent(_mActivity, 0));
                break;

            case R.id.ll_search_book:
                startActivity(SearchFriendActivity.getIntent(_mActivity, 1));
                break;
        }
    }

    @Override
    public void onChooseLetter(String letter) {
        // Only letter's first character is used, so it must not be empty. A result of -1 means no
        // friend sits under that letter, and the list is left where it is.
        final int position = adapter.getFirstPositionByChar(letter.charAt(0));
        if (position == -1) {
            return;
        }
        // Offset 0 places the first friend under that letter at the top of the visible list.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onNoChooseLetter() {

    }

    @Override
    public void applyPermission(String[] permissions, int requestCode) {

        // With app_verify 0, the system prompt is always requested. Otherwise a denial stored
        // earlier blocks a new prompt until DEFAULT_DELAY_MS has passed. For example, if the delay
        // were 60000 and the denial was 10000 ms ago, t is 10000 and only the toast appears.
        if (WrapperApplication.getConfigs().app_verify ==0){
            new PermissionChecker();
            PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);
        }else {
            boolean is_book_permission= mmkv.decodeBool("BOOK_PERMISSIONS_STR",false);
            // The defaults of false and 0 mean no denial has been recorded, which leads to the
            // plain request branch.
            long book_permission_time= mmkv.decodeLong("BOOK_PERMISSIONS_STR_TIME",0);
            if(is_book_permission){
                // Elapsed milliseconds since the recorded denial; the comparison is strict, so a
                // gap exactly equal to the delay still shows the toast.
                long t = System.currentTimeMillis()-book_permission_time;
                if(t>AppConstants.DEFAULT_DELAY_MS){
                    new PermissionChecker();
                    PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);
                }else{
                    showToast(getString(R.string.s_address_book_permissions));
                }
            }else {
                new PermissionChecker();
                PermissionChecker.requestPermissions(getActivity(), permissions, requestCode);
            }
        }

    }

    @Override
    public void havePermission(int requestCode) {
        // BookFriendActivity opens when is_upload_book is set and BookAddFriendActivity otherwise;
        // onRequestPermissionsResult repeats the same choice after a grant.
        if (mmkv.decodeBool("is_upload_book", false)) {
            startActivity(BookFriendActivity.getIntent(_mActivity));
        } else {
            startActivity(BookAddFriendActivity.getIntent(_mActivity));
        }
    }

    /**
     * 展现新的朋友数量
     */
    private void showNewFriendNumber() {
        // Skips the update when the header does not exist yet, such as when an ImEvent of type 6
        // arrives first.
        if (tv_new_friend_number == null) {
            return;
        }
        int number = WrapperApplication.getMMKV().decodeInt("new_friend_number", 0);
        // A count of 0 hides the badge rather than showing 0; any other value is shown as text.
        if (number != 0) {
            tv_new_friend_number.setText(String.valueOf(number));
            tv_new_friend_number.setVisibility(View.VISIBLE);
        } else {
            tv_new_friend_number.setVisibility(View.GONE);
        }
    }

    /**
     * 获取好友列表
     */
    public void getFriendList() {

        // A new list is made on every call and filled inside the callback, so each successful
        // fetch replaces the adapter data wholesale.
        List<FriendVo> listData = new ArrayList<>();

        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriend> list) {

                for (TIMFriend friend : list) {
                    TIMUserProfile timUserProfile = friend.getTimUserProfile();

                    FriendVo friendVo = new FriendVo();

                    friendVo.identifier = timUserProfile.getIdentifier();
                    // A non-empty remark takes precedence over the profile nickname, and the head
                    // letter below is derived from whichever one wins.
                    friendVo.nickName = !TextUtils.isEmpty(friend.getRemark()) ? friend.getRemark() : (timUserProfile.getNickName());
                    friendVo.faceUrl = timUserProfile.getFaceUrl();
                    friendVo.gender = timUserProfile.getGender();
                    friendVo.selfSignature = timUserProfile.getSelfSignature();
                    Map<String, byte[]> customInfo = timUserProfile.getCustomInfo();

                    // Custom profile fields arrive as byte arrays keyed by name; a missing key
                    // becomes an empty string.
                    friendVo.appNo = customInfo.get("appNo") != null ? (new String(customInfo.get("appNo"))) : "";
                    friendVo.Location = customInfo.get("Location") != null ? (new String(customInfo.get("Location"))) : "";

                    friendVo.headLetter = HeadLetterUtils.getHeadLetter(friendVo.nickName);
                    // The same head letter as a String, kept alongside the char form.
                    friendVo.headLetterStr = String.valueOf(friendVo.headLetter);

                    listData.add(friendVo);
                }

                // Uses FriendVo's own ordering, which sets the order in which
                // getFirstPositionByChar finds each letter's first friend.
                Collections.sort(listData);

                // setNewInstance swaps in the freshly built list, so nothing from the previous
                // fetch is kept.
                adapter.setNewInstance(listData);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so changes made in screens opened from here show on return.
        getFriendList();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First fetch once the lazy view setup has run.
        getFriendList();
    }

    @Subscribe
    public void onImEvent(ImEvent event) {
        // Types 7, 9, 10 and 14 all refetch the list, 6 only refreshes the badge, and any other
        // type is ignored.
        switch (event.type) {
            case 9:
            case 7:
            case 10:
                getFriendList();
                break;
            case 6://刷新新的朋友数量
                showNewFriendNumber();
                break;
            case 14://刷新好友列表
                getFriendList();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked here. An empty grantResults array, such as from an
        // interrupted request, is ignored.
        if (grantResults.length == 0) {
            return;
        }
        // Counts as granted only if no entry is PERMISSION_DENIED.
        boolean granted = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            if (mmkv.decodeBool("is_upload_book", false)) {
                startActivity(BookFriendActivity.getIntent(_mActivity));
            } else {
                startActivity(BookAddFriendActivity.getIntent(_mActivity));
            }
        } else {
            if(WrapperApplication.getConfigs().app_verify ==0){
                showPermissionDialog(_mActivity);
            }else {
                // With no earlier record, the stored time is 0, so t is the full current time and
                // the dialog shows. In every case the flag and time are then overwritten, so each
                // denial restarts the window that applyPermission reads.
                long time=mmkv.decodeLong("BOOK_PERMISSIONS_STR_TIME",0);
                long t = System.currentTimeMillis()-time;
                if(t>AppConstants.DEFAULT_DELAY_MS){
                    showPermissionDialog(_mActivity);
                }else{
                    showToast(getString(R.string.s_address_book_permissions));
                }
                mmkv.encode("BOOK_PERMISSIONS_STR",true);
                mmkv.encode("BOOK_PERMISSIONS_STR_TIME",System.currentTimeMillis());
            }
        }
    }

    /**
     * 显示提示对话框（设置跳转）
     */
    private void showPermissionDialog(final Context context) {
        // Built once and held in a static field until onDestroy. Later calls reuse the same dialog,
        // along with the context captured when it was first created.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(context)
                    .setMessage("您已禁止通讯录权限,需要使用该功能，请手动设置开启权限")
                    .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is cancelled before leaving for settings so it is not
                            // left open on return.
                            mPermissionDialog.cancel();
                            // A package: URI opens this app's own details page in system settings,
                            // where the permission can be switched on.
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            context.startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();
                        }
                    }).create();
        }
        mPermissionDialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissing and clearing lets the next showPermissionDialog build a new dialog with a
        // current context.
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        try {
            // Uses light status bar icons over statusBarView each time the fragment becomes
            // visible; any exception from ImmersionBar is caught and ignored.
            ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        } catch (Exception e) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code, so any screen started for a result that
        // returns 7 triggers a refresh.
        if (resultCode == 7) {
            getFriendList();
        }
    }
}
