/*
 * Lets the user pick friends from the IM friend list and send them either the image at `path`
 * (sendType 0) or the shared card in `shareFriendVo` as a custom JSON message (any other
 * sendType). `loadData` fetches the friends once into `friendVoList`, sorted by FriendVo's natural
 * order. The search box filters them by nickname into `friendVoListSearch`, and the side bar
 * scrolls to the first row for a letter. The title-right button toggles between sending on a
 * single tap and multi-select, where the bottom bar sends to every checked friend or opens the
 * group picker. An image send finishes with result 1. A card send, or a group picker returning 23,
 * finishes with result 23.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.adapter.BookAdapterV2;
import com.quavelio.quavelio.module.im.vo.FriendVo;
import com.quavelio.quavelio.widget.HintSideBar;
import com.quavelio.quavelio.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.config.event.model.ImEvent;
import app.config.util.HeadLetterUtils;

import me.winds.widget.usage.TitleView;

/**
 * 通讯录
 */
public class BookActivity extends WrapperMvpActivity<CommonPresenter> implements SideBar.OnChooseLetterListener ,
        SendFriendDialog.ActionListener {

    /**
     * 标题栏右侧按钮
     */
    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;

    /**
     * 搜索框
     */
    @BindView(R.id.et_search)
    public EditText etSearch;

    /**
     * 好友列表
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * 提示字母
     */
    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;

    /**
     * 多选组合
     */
    @BindView(R.id.ll_multi_select)
    public LinearLayout llMultiSelect;

    /**
     * 全选
     */
    @BindView(R.id.iv_all_selected)
    public ImageView ivAllSelected;

    /**
     * 列表适配器
     */
    public BookAdapterV2 adapter;

    /**
     * 默认类型
     */
    public static final int TYPE_RADIO = 0x00;
    /**
     * 多选类型
     */
    public static final int TYPE_MULTI_SELECT = 0x001;

    /**
     * 选择模式
     */
    public int type = TYPE_RADIO;

    @Override
    public int getViewLayout() {
        return R.layout.activity_book;
    }

    @Override
    public void showContentView(String tag, BaseVo data) {

    }

    /**
     * 待发送的好友
     */
    public List<FriendVo> list = new ArrayList<>();

    /**
     * Kept as a field so `onChooseLetter` can scroll with an offset, which the RecyclerView itself
     * does not offer.
     */
    public LinearLayoutManager linearLayoutManager;

    /**
     * 搜索关键字
     */
    public String keyWord;

    /**
     * Builds the launch intent. `path` is the image file handed to `createImageMessage`,
     * `shareFriendVo` is the card serialized into custom messages, and `sendType` 0 selects image
     * mode while any other value selects card mode.
     */
    public static Intent getIntent(Context context, String path, ShareFriendVo shareFriendVo, int sendType) {
        return new Intent(context, BookActivity.class)
                .putExtra("path", path)
                .putExtra("shareFriendVo", shareFriendVo)
                .putExtra("sendType", sendType);
    }

    public String path;

    public ShareFriendVo shareFriendVo;

    /**
     * Defaults to 0 (image mode) when the launching intent carries no "sendType" extra.
     */
    public int sendType;

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle("选择好友");
        tvTitleRight.setVisibility(android.view.View.VISIBLE);
        tvTitleRight.setText("多选");

        // The extras are read before any click listener is set, so every send path sees the final
        // `path`, `shareFriendVo` and `sendType`.
        path = getIntent().getStringExtra("path");
        shareFriendVo = (ShareFriendVo) getIntent().getSerializableExtra("shareFriendVo");
        sendType = getIntent().getIntExtra("sendType", 0);

        hintSideBar.setOnChooseLetterChangedListener(this);

        adapter = new BookAdapterV2();
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The lambda parameter `adapter` shadows the field, so the body uses `this.adapter`. In
        // multi-select mode `setSelected` returns a state that is mirrored onto the select-all
        // icon; in the default mode a tap sends straight away.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (type == TYPE_MULTI_SELECT) {
                //选中
                boolean selected = this.adapter.setSelected(position);
                ivAllSelected.setSelected(selected);
            } else {
                //个人
                if (sendType == 0) {
                    setImageMeg(this.adapter.getItem(position).identifier);
                } else {
                    // In card mode `list` is reset to just the tapped friend, so `onSend` from the
                    // dialog sends only to that friend.
                    list.clear();
                    list.add(this.adapter.getItem(position));
                    //发给好友提示框
                    showFriend();
                }
            }
        });
        initSearch();
    }

    private void initSearch() {
        // The soft keyboard is shown whenever the box gains focus, including after a tap
        // re-enables focus in `onViewClicked`.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            //获取焦点弹出键盘
            if (hasFocus) {
                InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etSearch, 0);
            }
        });

        etSearch.setHint(getString(R.string.f_search));
        etSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        // Any editor action runs the search. Multi-select is switched off first, so no selection
        // state is carried over to the list that is about to be replaced.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (type == TYPE_MULTI_SELECT) {
                this.tvTitleRight.setText("多选");
                type = TYPE_RADIO;
                this.adapter.setOpenMultiSelect(false);
                this.llMultiSelect.setVisibility(android.view.View.GONE);
                this.ivAllSelected.setSelected(false);
            }

            keyWord = etSearch.getText().toString();

            // While the roster is empty nothing is filtered; only the keyboard is hidden below.
            if (friendVoList.size() != 0) {
                friendVoListSearch.clear();

                if (TextUtils.isEmpty(keyWord)) {
                    //为null则说明没有搜索(或者搜索内容为空)
                    friendVoListSearch.addAll(friendVoList);
                } else {
                    //按昵称匹配关键字筛选好友
                    for (int i = 0; i < friendVoList.size(); i++) {
                        FriendVo friendVo = friendVoList.get(i);
                        String nickName = friendVo.nickName;

                        // A case-sensitive substring match: keyword "an" matches "Dan" but not
                        // "DAN".
                        if (nickName.contains(keyWord)) {
                            friendVoListSearch.add(friendVo);
                        }
                    }
                }

                if (friendVoListSearch.size() != 0) {
                    adapter.setKeyWord(
                            keyWord,
                            WrapperApplication.getConfigs().app_theme_color
                    );

                    // The results are sorted in the same order as the full list, so side-bar jumps
                    // still land on the first row of each letter.
                    Collections.sort(friendVoListSearch);
                    adapter.setNewInstance(friendVoListSearch);
                    adapter.notifyDataSetChanged();
                } else {
                    // No match shows the same empty view as an empty roster.
                    adapter.setNewInstance(null);
                    adapter.setEmptyView(getEmptyView(mRecyclerView,
                            R.mipmap.tianjiahaoyou,
                            getString(R.string.s_add_some_friends)
                    ));
                }
            }

            //隐藏键盘
            etSearch.setFocusable(false);
            // Focus is dropped after a search; tapping the box again goes through the `et_search`
            // case of `onViewClicked`, which makes it focusable again.
            etSearch.setFocusableInTouchMode(false);
            etSearch.clearFocus();

            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

            // Returning true consumes the action, so the IME does not handle it further.
            return true;
        });
    }

    /**
     * 发给好友提示框
     */
    private void showFriend() {
        // This activity is passed in as the dialog's ActionListener, so confirming calls `onSend`
        // (one message per entry in `list`) and cancelling calls `onCancel`.
        DialogFragment fragment = SendFriendDialog.newInstances(this, list, shareFriendVo.title, 1);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getSupportFragmentManager(), "HomeFragment");
    }

    @Override
    public void loadData(Bundle arguments, Intent intent) {
        getFriendList();
    }

    /**
     * The full roster. `getFriendList` appends to it without clearing it, and the search always
     * filters from it.
     */
    public List<FriendVo> friendVoList = new ArrayList<>();
    public List<FriendVo> friendVoListSearch = new ArrayList<>();

    public void getFriendList() {
        // Asynchronous; the list and adapter are updated only inside the callback, so until then
        // searches find an empty roster.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {//获取好友列表
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                showToast("获取好友列表失败");
            }

            @Override
            public void onSuccess(List<TIMFriend> friendList) {
                //获取好友列表成功，friendList为好友列表
                for (TIMFriend friend : friendList) {
                    TIMUserProfile timUserProfile = friend.getTimUserProfile();
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = timUserProfile.getIdentifier();//账号
                    friendVo.nickName = timUserProfile.getNickName();//昵称
                    friendVo.faceUrl = timUserProfile.getFaceUrl();//头像
                    friendVo.gender = timUserProfile.getGender();
                    friendVo.selfSignature = timUserProfile.getSelfSignature();
                    // Custom profile fields arrive as bytes and are decoded with the platform
                    // default charset. A missing key becomes "" rather than null.
                    Map<String, byte[]> customInfo = timUserProfile.getCustomInfo();
                    friendVo.appNo =
                            customInfo.get("appNo") != null ? new String(customInfo.get("appNo")) : "";

                    friendVo.Location = customInfo.get("Location") != null ? new String(customInfo.get("Location")) : "";

                    // The head letter of the nickname drives sorting groups and the side-bar
                    // lookup in `onChooseLetter`.
                    char headLetter = HeadLetterUtils.getHeadLetter(friendVo.nickName);
                    friendVo.headLetter = headLetter;
                    friendVo.headLetterStr = String.valueOf(headLetter);
                    friendVoList.add(friendVo);
                }

                if (friendVoList.size() == 0) {
                    adapter.setNewInstance(null);
                    adapter.setEmptyView(getEmptyView(mRecyclerView,
                            R.mipmap.tianjiahaoyou,
                            getString(R.string.s_add_some_friends)
                    ));
                } else {
                    // Sorted before it reaches the adapter, so `getFirstPositionByChar` finds each
                    // letter's first row.
                    Collections.sort(friendVoList);
                    adapter.setNewInstance(friendVoList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onChooseLetter(String letter) {
        // Only the first character of the chosen letter is used. -1 means no friend falls under
        // it, so the list does not move; otherwise offset 0 puts that row at the top.
        int position = adapter.getFirstPositionByChar(letter.charAt(0));
        if (position == -1) {
            return;
        }

        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @OnClick({R.id.iv_all_selected, R.id.ll_pick_group, R.id.tv_selected_number, R.id.tv_title_right, R.id.et_search})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                //多选
                if (type == TYPE_RADIO) {
                    type = TYPE_MULTI_SELECT;
                    this.tvTitleRight.setText("取消");
                    this.adapter.setOpenMultiSelect(true);
                    this.llMultiSelect.setVisibility(android.view.View.VISIBLE);
                    this.ivAllSelected.setSelected(false);
                } else {
                    this.tvTitleRight.setText("多选");
                    type = TYPE_RADIO;
                    this.adapter.setOpenMultiSelect(false);
                    this.llMultiSelect.setVisibility(android.view.View.GONE);
                }
                break;
            case R.id.iv_all_selected:
                //全选
                this.adapter.setMultiSelect(!ivAllSelected.isSelected());
                this.ivAllSelected.setSelected(!ivAllSelected.isSelected());
                break;
            case R.id.ll_pick_group:
                //选择群组
                startActivityForResult(PickGroupActivity.getIntent(mActivity, path, shareFriendVo, sendType), 23);
                break;

            case R.id.tv_selected_number:
                //已选择的个数
                list = adapter.getSelectedPosition(-1);
                if (sendType == 0) {//发送图片
                    for (int i = 0; i < list.size(); i++) {
                        setImageMeg(list.get(i).identifier);
                    }
                } else {//分享名片发送好友
                    showFriend();
                }
                break;

            case R.id.et_search:
                //获取焦点
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the image at `path` to one user, as a one-to-one message (group id null) at default
     * priority. Success shows a toast, sets result 1 and closes the screen. Failure stops the
     * loading view and stays here so the user can retry.
     */
    public void setImageMeg(String friendId) {
        showLoadingView();
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, friendId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false,
                null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        showToast(getString(R.string.s_send_success_), R.mipmap.chenggon);
                        onStopLoading();

                        setResult(1);
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        showToast("发送失败");
                        onStopLoading();
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    @Override
    public void onSend() {//发送自定义消息
        for (int i = 0; i < list.size(); i++) {
            setCustom(list.get(i));
        }
    }

    /**
     * 发送自定义消息
     */
    public void setCustom(FriendVo friendVo) {
        String receiverId = friendVo.identifier;

        Gson gson = new Gson();
        // The card is serialized to JSON with Gson, and its bytes (platform default charset)
        // become the custom message payload.
        String jsonStr = gson.toJson(shareFriendVo);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonStr.getBytes());
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, receiverId, "", V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false,
                null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        showToast(getString(R.string.s_send_success_), R.mipmap.chenggon);
                        // Result 23 tells the caller a card was shared; `ImEvent(17)` is posted on
                        // the default EventBus after the screen is told to finish.
                        setResult(23);
                        finish();
                        onStopLoading();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ImEvent(17));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        showToast("发送失败");
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    @Override
    public void onCancel() {
        onStopLoading();
    }

    @Override
    public void onNoChooseLetter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 23 from the group picker means the card was sent there, so this screen
        // passes 23 on and closes too.
        if (resultCode == 23) {
            setResult(23);
            finish();
        }
    }
}
