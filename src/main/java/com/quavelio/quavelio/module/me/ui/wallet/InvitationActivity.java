/*
 * Shows the invitation screen: a header with the user's invitation code, invite counts, the
 * inviter's avatar and name, and copy, poster and share actions, above a paged list of invitees.
 * Two POST requests start in loadData and on pull-to-refresh, and showContentView routes each
 * reply by its URL. Each invitee reply is first matched against the Tencent IM friend list, which
 * is fetched once and cached in friendVoList. That way every row knows whether its user is already
 * a friend before setInviterList renders it. Paging uses a cursor: next_id holds the last row's
 * id, while page only tells a first page from an appended one.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.ui.AddFriendActivity;
import com.quavelio.quavelio.module.im.vo.FriendVo;
import com.quavelio.quavelio.module.me.adapter.InvitationAdapter;
import com.quavelio.quavelio.module.me.vo.InviteBaseInfo;
import com.quavelio.quavelio.module.me.vo.InviterListVo;
import com.quavelio.quavelio.module.webview.ShareDialog;
import com.quavelio.quavelio.module.webview.vo.ShareDataVo;
import com.quavelio.quavelio.module.webview.vo.ShareVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.helper.image.ImageLoadUtil;
import app.common.base.util.ClipboardUtils;
import app.config.event.model.ImEvent;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.config.util.HeadLetterUtils;
import app.cytetra.db.ShareUtils;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 邀请
 */
public class InvitationActivity extends WrapperStatusActivity<CommonPresenter> implements ShareDialog.ShareItemListener, ShareUtils.ShareCallback, NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_invitation_code)
    public TextView tvInvitationCode;
    @BindView(R.id.tv_invite_number)
    public BaseTextView tvInviteNumber;
    @BindView(R.id.tv_number_invitees_remaining)
    public BaseTextView tvNumberInviteesRemaining;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Built by setData from the base-info reply and passed to ShareUtils when a share target is
     * picked; it stays null until that reply arrives.
     */
    public ShareDataVo shareDataVo;
    /**
     * Id of the share target last picked in selectedItem.
     */
    public int shareId;
    /**
     * Header views looked up in getHeaderView; setData writes into them, so the header has to be
     * built before the base-info reply is handled.
     */
    public SelectableRoundedImageView ivSuperior;
    public TextView tvSuperiorName;
    public LinearLayout llSuperior;
    /**
     * 1 marks a first page (replace rows, finish refresh); any larger value marks an appended
     * page. It is never sent to the server.
     */
    public int page = 1;
    /**
     * Cursor sent as next_id: 0 asks for the start of the list, otherwise it is the id of the last
     * row received.
     */
    public int next_id = 0;
    public InvitationAdapter adapter;
    /**
     * Cleared when a reply holds fewer rows than its page_size, which stops further load-more
     * requests.
     */
    public boolean isNextPage = true;
    /**
     * Cached IM friends used to flag invitees. Empty means not fetched yet, so the next list reply
     * triggers a fetch; an account with no friends keeps it empty, so every reply fetches again.
     */
    public List<FriendVo> friendVoList = new ArrayList<>();

    public static Intent getIntent(Context context) {
        return new Intent(context, InvitationActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intentData) {
        super.initView(savedInstanceState, titleView, intentData);
        titleView.setTitle(getString(R.string.s_invitation));
        // Taps on this right title text reach onViewClicked through the view binding.
        titleView.setRightText(R.id.tv_title_right, getString(R.string.s_rules));

        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new InvitationAdapter();
        // Load-more callbacks go to onLoadMore; onRefresh disables them until the first page is
        // back.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Clearing before adding keeps exactly one header.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(getHeaderView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // isAddFriend is set by matchingFriend, and rows that missed the friend check stay
                // false. The second argument picks the AddFriendActivity mode: 2 for a friend, 0
                // otherwise.
                if (InvitationActivity.this.adapter.getItem(position).isAddFriend) {
                    // 是好友
                    startActivity(AddFriendActivity.getIntent(mActivity, 2, InvitationActivity.this.adapter.getItem(position).user_id));
                } else {
                    // 不是好友，添加好友
                    startActivity(AddFriendActivity.getIntent(mActivity, 0, InvitationActivity.this.adapter.getItem(position).user_id));
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intentData) {
        // Both requests go out together without a loading dialog; their replies arrive separately
        // in showContentView.
        getData(false);
        getInvitationList(false);
    }

    private View getHeaderView() {
        return getHelperView(mRecyclerView, R.layout.view_invitation_head, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {
                ivSuperior = holder.getView(R.id.iv_superior);
                tvSuperiorName = holder.getView(R.id.tv_superior_name);
                llSuperior = holder.getView(R.id.ll_superior);
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            //copy邀请码
                            case R.id.ll_copy_invite_code:
                                // Copies whatever the code view currently shows, which holds the
                                // server's code only once setData has run.
                                ClipboardUtils.copy(tvInvitationCode.getText().toString());
                                break;
                            case R.id.ll_invite_poster:
                                // 邀请海报
                                startActivity(InvitationPosterActivityV2.getIntent(mActivity));
                                break;
                            //分享给好友
                            case R.id.ll_share_with_friends:
                                showShareDialog();
                                break;
                            default:
                                break;
                        }
                    }
                }, R.id.ll_copy_invite_code, R.id.ll_invite_poster, R.id.ll_share_with_friends);
            }
        });
    }

    private View getEmptyView() {
        // Placeholder footer that setInviterList adds when the first page is empty; it has no
        // bindings.
        return getHelperView(mRecyclerView, R.layout.view_invitation_error, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {
            }
        });
    }

    private void setData(InviteBaseInfo vo) {
        shareDataVo = new ShareDataVo();
        InviteBaseInfo.DataBean voData = vo.data;
        tvInvitationCode.setText(voData.invitation_code);
        tvInviteNumber.setText(voData.invited_count);
        tvNumberInviteesRemaining.setText(voData.invite_max_count);

        InviteBaseInfo.DataBean.ParentUserBean parent_user = vo.data.parent_user;
        // The inviter row shows only when the parent user exists with both an image and a
        // nickname. Otherwise it is hidden, and nothing here makes it visible again.
        if (parent_user != null && !TextUtils.isEmpty(parent_user.header_image) && !TextUtils.isEmpty(parent_user.nick_name)) {
            ImageLoadUtil.load(mActivity, ivSuperior, parent_user.header_image);
            tvSuperiorName.setText(parent_user.nick_name);
        } else {
            llSuperior.setVisibility(View.GONE);
        }

        shareDataVo.title = voData.share_title;
        shareDataVo.imgUrl = voData.share_image;
        shareDataVo.url = voData.share_url;
        shareDataVo.describe = voData.share_description;
        // A local mipmap resource, set alongside the remote image URL.
        shareDataVo.drawable_imgUrl = (R.mipmap.share_icon_link2);
    }


    private void setInviterList(InviterListVo vo) {
        // Footers are cleared first so an empty view left from an earlier first page does not
        // linger below new rows.
        adapter.removeAllFooterView();
        if (page == 1) {
            // A first page comes from the initial load, pull-to-refresh or the IM event. The
            // spinner is stopped, the rows are replaced, and load-more, which onRefresh disabled,
            // is switched back on.
            mNestedRefreshLayout.refreshFinish();
            if (vo.list.size() == 0) {
                adapter.addFooterView(getEmptyView());
            }
            adapter.setNewInstance(vo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // Later pages append and release the load-more footer for the next request.
            adapter.addData(vo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // A full page suggests more rows: with page_size 20, a reply of 20 rows keeps isNextPage
        // true, while 13 rows set it false.
        isNextPage = vo.page_size == vo.list.size();
        if (vo.list != null && vo.list.size() != 0) {
            // Advance the cursor to the last row's id; an empty reply leaves it unchanged.
            next_id = vo.list.get(vo.list.size() - 1).id;
        }
    }

    @OnClick({R.id.tv_title_right})
    public void onViewClicked() {
        startActivity(GeneralAgreementActivity.getIntent(mActivity));
    }

    /**
     * 邀请基本信息
     *
     * @param needDialog
     */
    private void getData(boolean needDialog) {
        presenter.setNeedDialog(needDialog);
        // No form parameters; showContentView passes the reply to setData.
        presenter.postData("api/invite/get_invite_base_info.html", new RequestHeaderBuilder().build(), null, InviteBaseInfo.class);
    }

    private void getInvitationList(boolean needDialog) {
        presenter.setNeedDialog(needDialog);
        // Only next_id is sent, so after a reset to 0 the server returns the list from its start.
        presenter.postData("api/invite/get_inviter_list.html", new RequestHeaderBuilder().build(), new FormParams().put("next_id", next_id).build(), InviterListVo.class);
    }

    @Subscribe
    public void onImEvent(ImEvent event) {
        switch (event.type) {
            case 14:
                friendVoList.clear();
                page = 1;
                next_id = 0;
                getInvitationList(true);
                break;
        }
    }

    @Override
    public void selectedItem(ShareVo shareVo) {
        shareId = shareVo.id;
        // Id 1 shares to WeChat chat and 2 to WeChat Moments; any other id shares nothing.
        switch (shareVo.id) {
            case 1:
                ShareUtils.share(mActivity, shareDataVo, SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                ShareUtils.share(mActivity, shareDataVo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void shareCallback(int status) {
    }

    /**
     * ******************************************
     * 获取数据成功
     *
     * @param vo
     */
    @Override
    public void showContentView(String url, BaseVo vo) {
        super.showContentView(url, vo);
        // Replies are told apart by URL substring, matching the paths posted in getData and
        // getInvitationList.
        if (url.contains("api/invite/get_invite_base_info.html")) {
            setData((InviteBaseInfo) vo);
        } else if (url.contains("api/invite/get_inviter_list.html")) {
            // With an empty cache, the invitee reply waits for the asynchronous IM call before
            // rendering.
            if (friendVoList.size() == 0) {
                getFriendList((InviterListVo) vo);
            } else {
                matchingFriend((InviterListVo) vo, friendVoList);
            }
        }
    }

    private void matchingFriend(InviterListVo vo, List<FriendVo> friendVo) {
        // 判断是否好友
        for (int i = 0; i < vo.list.size(); i++) {
            for (int i1 = 0; i1 < friendVo.size(); i1++) {
                if (vo.list.get(i).user_id.equals(friendVo.get(i1).identifier)) {
                    vo.list.get(i).isAddFriend = true;
                }
            }
        }
        setInviterList(vo);
    }

    public void getFriendList(InviterListVo inviters) {
        // Repeats the caller's check; the cache is replaced by a new empty list before the
        // asynchronous IM request starts.
        if (friendVoList.size() == 0) {
            friendVoList = new ArrayList<>();
            TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                @Override
                public void onSuccess(List<TIMFriend> timFriends) {// 获取好友列表成功
                    for (TIMFriend timFriend : timFriends) {
                        TIMUserProfile profile = timFriend.getTimUserProfile();
                        FriendVo friendVo = new FriendVo();
                        friendVo.identifier = profile.getIdentifier();
                        friendVo.nickName = profile.getNickName();
                        friendVo.faceUrl = profile.getFaceUrl();
                        friendVo.gender = profile.getGender();
                        friendVo.selfSignature = profile.getSelfSignature();
                        Map<String, byte[]> map = profile.getCustomInfo();
                        // Custom profile values are raw bytes, decoded with the platform default
                        // charset; a missing key becomes an empty string.
                        friendVo.appNo = map.get("appNo") != null ? new String(map.get("appNo")) : "";
                        friendVo.Location = map.get("Location") != null ? new String(map.get("Location")) : "";
                        friendVo.headLetter = HeadLetterUtils.getHeadLetter(friendVo.nickName);
                        friendVo.headLetterStr = String.valueOf(friendVo.headLetter);
                        friendVoList.add(friendVo);
                    }
                    // Sorts by FriendVo's natural ordering, which Collections.sort requires the
                    // class to define.
                    Collections.sort(friendVoList);
                    matchingFriend(inviters, friendVoList);
                }

                @Override
                public void onError(int code, String desc) {
                    // If the IM call fails, invitees render with every isAddFriend flag false and
                    // the cache stays empty, so the next reply tries again.
                    setInviterList(inviters);
                }
            });
        }
    }

    private void showShareDialog() {
        List<String> list = new ArrayList<>();
        list.add("weixin");
        list.add("weixin_pyq");
        // Registered before the dialog opens so ShareUtils can report results through
        // shareCallback.
        ShareUtils.register(this);
        // The two keys name the channels the dialog offers; a pick comes back to selectedItem.
        DialogFragment dialogFragment = ShareDialog.newInstance(this, list, false);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialogFragment.show(getSupportFragmentManager(), "ShareDialog");
    }

    @Override
    public void onRefresh() {
        // Load-more stays blocked while the first page reloads, and setInviterList turns it back
        // on. The friend cache is kept, so a refresh reuses the earlier friend list.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        next_id = 0;
        getData(false);
        getInvitationList(false);
    }

    @Override
    public void onLoadMore() {
        if (isNextPage) {
            // page grows only to mark the reply as an appended page; the request itself moves
            // forward through next_id.
            page++;
            getInvitationList(true);
        } else {
            // The last reply was not a full page, so the load-more footer shows its end state.
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
