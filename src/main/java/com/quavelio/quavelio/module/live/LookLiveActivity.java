/*
 * Shows a vertically paged, full-screen feed of live streams: one TXLivePlayer and one video view
 * are moved into whichever page the PagerSnapHelper settles on, and that page is tied to the
 * stream's IM group for barrage, gift, like and promotion updates. Every server response arrives
 * in showContentView and is dispatched by request URL. The play list goes to setData, which
 * scrolls and then posts playLive; playLive rebinds the page views and requests the room detail,
 * whose handler updates the item and joins the group. Fields such as position, baseRecyclerHolder
 * and groupId describe the page now playing and are reassigned on each switch, so later callbacks
 * act on that page. A watch-time reward ring runs on a 20 ms Timer that adds milliseconds under an
 * MMKV key, and envelope maps that total onto the unfinished reward tasks.
 */
package com.quavelio.quavelio.module.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.czp.library.ArcProgress;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.base.view.WrapperActivity;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.easyder.wrapper.vo.VpRewardVo;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.base.BarrageEvent;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavelio.quavelio.LoginActivity;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.dialog.RealNameAuthenticationDialog;
import com.quavelio.quavelio.module.im.vo.FriendVo;
import com.quavelio.quavelio.module.live.adapter.LookLiveAdapter;
import com.quavelio.quavelio.module.live.adapter.OnLineFriendAdapter;
import com.quavelio.quavelio.module.live.ui.GiftDialog;
import com.quavelio.quavelio.module.live.ui.LiveShareDialog;
import com.quavelio.quavelio.module.live.ui.LiveUserDetailsDialog;
import com.quavelio.quavelio.module.live.ui.OnLineDialog;
import com.quavelio.quavelio.module.live.ui.RechargeDialog;
import com.quavelio.quavelio.module.live.vo.BalanceGiftVo;
import com.quavelio.quavelio.module.live.vo.GiftVo;
import com.quavelio.quavelio.module.live.vo.GiveLikeVo;
import com.quavelio.quavelio.module.live.vo.LiveCustomMessageVo;
import com.quavelio.quavelio.module.live.vo.LiveDetailVo;
import com.quavelio.quavelio.module.live.vo.MessageVo;
import com.quavelio.quavelio.module.live.vo.PlayInfoListVo;
import com.quavelio.quavelio.module.live.vo.ReplyLiveVo;
import com.quavelio.quavelio.module.live.vo.ShareLiveRoomVo;
import com.quavelio.quavelio.module.live.vo.TempUserVo;
import com.quavelio.quavelio.module.me.vo.FocusUserVo;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;
import com.quavelio.quavelio.videoplayer.activity.TaskCenterActivity;
import com.quavelio.quavelio.videoplayer.event.LoginSuccessEvent;
import com.quavelio.quavelio.videoplayer.vo.RewardVo;
import com.quavelio.quavelio.videoplayer.vo.SeeRewardVo;
import com.quavelio.quavelio.widget.ChristmasView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.config.AppHelper;
import common.app.core.event.live.GiftEvent;
import app.main.config.callback.live.LiveInterface;
import common.app.core.live.view.adapter.BarrageListAdapter;
import app.config.util.DateUtils;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import common.app.core.util.RewardIcons;
import lib.app.common.video.keyboard.SoftKeyboardWatcher;
import com.gyf.immersionbar.ImmersionBar;
import common.progress.draw.CenterDraw;
import app.videoplayer.common.util.DecimalUtils;
import app.videoplayer.common.util.ResourceUtils;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.dialog.holder.DialogViewHolder;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.autolayout.AutoFrameLayout;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the LiveInterface callback target for the fragments and dialogs that receive `this`
 * (selLive, onLiveList, onFocus, openDialog, shareLiveRoom, openRechargeAgreement). It also serves
 * as the pull-to-refresh listener and as the gift dialog's send and recharge callback.
 */
public class LookLiveActivity extends WrapperMvpActivity<CommonPresenter> implements LiveInterface,
 NestedRefreshLayout.OnRefreshListener, GiftDialog.GiftInterface {

    /**
     * Value of the "type" intent extra that the switch in onItemChildClick tests before opening
     * the more-live drawer; the same extra is also passed to LookLiveAdapter.
     */
    public static final int TYPE_USER_HOME = 1;

    @BindView(R.id.rl_look_live)
    public DrawerLayout rlLookLive;
    @BindView(R.id.ll_right)
    public LinearLayout llRight;
    @BindView(R.id.fl_look_live)
    public AutoFrameLayout flLookLive;

    @BindView(R.id.rl_reward_pro_live)
    public RelativeLayout rlRewardPro;

    @BindView(R.id.myProgress_live)
    public ArcProgress arcProgress;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    /**
     * Holds one item per stream. Its items are changed in place by setLiveDetail, onFocus and the
     * custom-message handler, so the item at position always carries the latest room state.
     */
    public LookLiveAdapter adapter;

    public PagerSnapHelper pagerSnapHelper;

    /**
     * View holder of the page now playing. playLive reassigns it, and most view lookups in later
     * callbacks go through it, so they reach the current page only.
     */
    public BaseRecyclerHolder baseRecyclerHolder;

    public LinearLayoutManager linearLayoutManager;

    public LiveUserDetailsDialog liveUserDetailsDialog;

    /**
     * Snapped child that playLive last bound. The idle-scroll listener compares the new snap view
     * with it, so settling on the same page does not restart playback.
     */
    public View playView;

    /**
     * groupId is the current item's room_id, stored by joinGroup and used by sendMeg, quitGroup,
     * getGroupFriendList and onlineDialog. max_rid is the paging cursor returned by the server;
     * onRefresh resets it to "0".
     */
    public String groupId,max_rid;
    /**
     * page starts at 1 and is raised by playLive's prefetch. has_more_data == 1 allows further
     * pages. live_id and type come from the launching intent and are sent with each list request
     * or passed to the adapter.
     */
    public int page = 1, has_more_data = 1, live_id, type;
    /**
     * position is -1 until the first page plays; playLive uses -1 to skip tearing down a previous
     * page. selPosition is the list index to open first, taken from the "selPosition" extra.
     */
    public int position = -1,selPosition = 0;
    /**
     * Set by playLive before it requests the next page and cleared by both setData overloads. It
     * keeps a second page request from starting while one is still in flight.
     */
    public boolean loading;

    /**
     * Key-value store that keeps the cumulative watch time, in milliseconds, under
     * "THIS_LOOK_live_TIME". It persists across visits to this screen, so reward progress carries
     * over.
     */
    public MMKV mmkv = WrapperApplication.getMMKV();

    /**
     * Index of the reward task chosen by getRewards. It is read again when the post_see_reward
     * response arrives, to mark that task finished and deduct its time.
     */
    public int onclickPosition = 0;

    /**
     * videoView and mLivePlayer are created once in initView and shared by all pages. playLive
     * moves videoView from the old page's container into the new one instead of creating a player
     * per page.
     */
    public TXCloudVideoView videoView;
    public TXLivePlayer mLivePlayer;

    /**
     * Window height in pixels. The touch interceptor uses it to measure its barrage region up from
     * the bottom of the screen.
     */
    public int height;

    /**
     * isStartTask is recomputed on each reward-ring click and ends up true only when every task in
     * live_see_reward_list is finished. isContinue is only toggled by the tv_ssss click.
     */
    public boolean isContinue = true,isStartTask = true;

    /**
     * progress and maxProgress count 20 ms ticks, not milliseconds. thisNumber is the index of the
     * task now being timed, or -1 when envelope found none.
     */
    public int maxProgress = 200, progress, thisNumber = 0;

    /**
     * True when no unfinished task still needs watch time. returnRedType then draws from
     * integersV2 and hides the ring; otherwise it draws from integers.
     */
    public boolean isEnd = true;
    public Integer[] integers = RewardIcons.ICONS;
    public Integer[] integersV2 = RewardIcons.ICONS_V2;
    /**
     * Number of unfinished tasks whose time is already covered by the stored watch time. It
     * indexes both icon arrays and is lowered after a reward is claimed.
     */
    public int index = 0;

    public UserInfoVo memberVo;

    public EditText etInputComments;

    public TextView tvLiveStatus, tvInLive, tvLikNumber;

    public LinearLayout llInLive, llLookLive, llInputCommentsEt, showGiftItem, llGiveLikeStars;

    public RelativeLayout rlLiveStatus;

    public OnLineDialog onLineDialog;
    public TempUserVo tempUserVo;

    public RewardVo rewardVo;

    public MoreLiveFragment moreLiveFragment;

    public GiftShowFragment giftShowFragment;

    public GiftDialog giftDialog;
    public RechargeDialog rechargeDialog;

    /**
     * Text of the last group custom message that was handled. An identical payload arriving again
     * is ignored before it is parsed.
     */
    public String customMessageStr = "";

    public BaseDialog inputCommentDialog;

    public ListView barrageRecyclerView;

    public BarrageListAdapter barrageAdapter;
    /**
     * time1 and time2 are timestamps of consecutive taps on a page. Two taps less than 400 ms
     * apart play the star animation.
     */
    public long time1;
    public long time2;
    public ChristmasView christMasView;

    public String replyContent;

    /**
     * Most recent play-list response from the server. playLive reads its welcome_info to seed each
     * page's barrage.
     */
    public PlayInfoListVo playInfoListVo;

    /**
     * Filled by the share dialog through shareLiveRoom. onResume posts it to share_live_room and
     * then clears it, so each share asks for its reward once.
     */
    public ArrayMap<String, Serializable> ShareParams;

    /**
     * Registered with the IM manager in initView and removed in onDestroy.
     */
    public LiveImMsgListener v2TIMSimpleMsg;

    /**
     * Labels the keyboard action as search, and any editor action then sends the typed text, so
     * pressing that key works like the dialog's send button.
     */
    private void initSearch() {
        etInputComments.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etInputComments.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Copies the text before focus is dropped and the keyboard hidden. Closing the
                // keyboard makes the SoftKeyboardWatcher dismiss the input dialog.
                replyContent = etInputComments.getText().toString();
                etInputComments.setFocusable(false);
                etInputComments.setFocusableInTouchMode(false);
                etInputComments.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etInputComments.getWindowToken(), 0);
                sendMeg(replyContent);
                return true;
            }
        });
    }

    /**
     * Follows the given user. The FocusUserVo response is routed through showContentView to
     * onFocus, which updates the current item and its follow button.
     */
    private void attention(String user_id) {
        presenter.postData("api/user/attention_user.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("f_user_id", user_id)
                        .build(),
                FocusUserVo.class);
    }

    /**
     * The loading dialog is turned off because this runs on every page switch and on player
     * events. The response goes to setLiveDetail.
     */
    private void getLiveDetail(String live_id) {
        presenter.setNeedDialog(false);
        presenter.postData("api/live/get_live_detail_info.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("live_id", live_id)
                        .build(),
                LiveDetailVo.class);
    }

    /**
     * The list is requested with the current cursor, page and launching live_id. The response
     * reaches setData(PlayInfoListVo), which replaces the list on page 1 and appends on later
     * pages.
     */
    private void getData() {
        presenter.postData("api/v160.live/get_play_list.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("max_rid", max_rid)
                        .put("page", page)
                        .put("live_id", live_id)
                        .build(),
                PlayInfoListVo.class);
    }

    /**
     * Sends plain text to the current room's group. On success the text is added to the barrage
     * list with the logged-in IM user as sender, and a reply reward is requested when the current
     * item has reply_reward == 1.
     */
    private void sendMeg(String msg) {
        WrapperApplication.getImManager().sendGroupTextMessage(msg, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                String groupID = v2TIMMessage.getGroupID();
                String nickName = v2TIMMessage.getNickName();
                // The sender id is read from the IM manager's login user, not from the message, so
                // barrage clicks on this line open the viewer's own details.
                String userID = WrapperApplication.getImManager().getLoginUser();
                MessageVo messageVo = new MessageVo(groupID, userID, nickName, msg);
                if (barrageAdapter != null) {
                    barrageAdapter.add(messageVo);
                    if (barrageAdapter.getCount() != 0) {
                        barrageRecyclerView.smoothScrollToPosition(barrageAdapter.getCount() - 1);
                    }
                }
                if (adapter.getItem(position).reply_reward == 1) {
                    ArrayMap<String, Serializable> getShareReward = AppHelper.getSerializableParams();
                    getShareReward.put("live_id", adapter.getItem(position).live_id);
                    getShareReward.put("m", "reply");
                    presenter.postData("api/v160.live/reply_live.html", AppHelper.getHeaders(), getShareReward, ReplyLiveVo.class);
                }
            }

            @Override
            public void onError(final int errCode, final String desc) {
                // A failed send only shows a toast; the typed text is not kept for a retry.
                showToast(getString(R.string.s_send_error));
            }
        });
    }

    private void giveLike(String live_id) {
        presenter.setNeedDialog(false);
        presenter.postData("api/v160.live/agree_live_room.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("live_id", live_id)
                        .put("m", "agree")
                        .build(),
                GiveLikeVo.class);
    }

    /**
     * Binds the page under the snap helper to the shared player. The old page is torn down, the
     * next list page may be prefetched, the video and star views are moved in, a new gift fragment
     * and welcome barrage are set up, and room detail is requested.
     */
    private void playLive() {
        // With no items there is nothing to bind, and findSnapView would have no child to return.
        if (adapter.getData().size() == 0) {
            return;
        }
        // Restores the previous page before switching: its barrage is cleared, its default cover
        // is shown again, and the gift animation fragment is cleared.
        if (position != -1) {
            adapter.clearBarrage(position);
            if (baseRecyclerHolder != null) {
                baseRecyclerHolder.getView(R.id.iv_default_live).setVisibility(View.VISIBLE);
            }
            if (giftShowFragment != null) {
                giftShowFragment.clare();
            }

        }

        // Returns null while the RecyclerView has no laid-out children, for example before the
        // first layout pass; playLive then does nothing.
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (snapView == null) {
            return;
        }
        position = linearLayoutManager.getPosition(snapView);

        // Prefetch when the snapped page is one of the last two. Example: 10 items give a
        // threshold of 7, so positions 8 and 9 request page+1 and position 7 does not. loading and
        // has_more_data stop duplicate or pointless requests.
        if (position > adapter.getData().size() - 3 && !loading && has_more_data == 1) {
            loading = true;
            page++;
            getData();
        }

        // getPosition returns RecyclerView.NO_POSITION (-1) for a view that is not bound to an
        // adapter item.
        if (position < 0) {
            return;
        }

        playView = snapView;

        // A View can have only one parent, and addView throws IllegalStateException otherwise. The
        // shared video and star views are therefore removed from the old page's containers before
        // being added to the new page.
        if (llLookLive != null) {
            llLookLive.removeAllViews();
        }
        if (llGiveLikeStars != null) {
            llGiveLikeStars.removeAllViews();
        }

        if (barrageAdapter != null) {
            barrageAdapter.clear();
        }

        // From here on, every page field below (the status overlay, gift container, like count and
        // barrage list) is reassigned to views of the new page.
        baseRecyclerHolder = (BaseRecyclerHolder) mRecyclerView.getChildViewHolder(playView);
        llLookLive = baseRecyclerHolder.getView(R.id.ll_look_live);

        llLookLive.addView(videoView);
        // Starts FLV playback of the new page's stream in the same player instance. setLiveDetail
        // may restart or stop it once the status is known.
        mLivePlayer.startPlay(adapter.getFlv(position), TXLivePlayer.PLAY_TYPE_LIVE_FLV);

        llInLive = baseRecyclerHolder.getView(R.id.ll_in_live);
        tvInLive = baseRecyclerHolder.getView(R.id.tv_in_live);

        rlLiveStatus = baseRecyclerHolder.getView(R.id.rl_live_status);
        tvLiveStatus = baseRecyclerHolder.getView(R.id.tv_live_status);
        // The status overlay stays hidden until setLiveDetail reports a suspended or ended room.
        rlLiveStatus.setVisibility(View.GONE);

        showGiftItem = baseRecyclerHolder.getView(R.id.ll_show_gift_item);
        showGiftItem.removeAllViews();
        // Replaces the gift animation fragment inside the new page's container.
        // commitAllowingStateLoss lets this run even after the activity state has been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (giftShowFragment != null) {
            transaction.remove(giftShowFragment);
        }
        giftShowFragment = GiftShowFragment.newInstance();
        transaction.add(showGiftItem.getId(), giftShowFragment);
        transaction.commitAllowingStateLoss();

        llGiveLikeStars = baseRecyclerHolder.getView(R.id.ll_give_like_stars);
        llGiveLikeStars.addView(christMasView);

        tvLikNumber = baseRecyclerHolder.getView(R.id.tv_lik_number);

        barrageRecyclerView = baseRecyclerHolder.getView(R.id.barrageRecyclerView);

        // The barrage ListView already carries a BarrageListAdapter set up by the page. The cast
        // reuses it, so the instance belongs to the current page.
        barrageAdapter = (BarrageListAdapter) barrageRecyclerView.getAdapter();

        // Seeds the barrage with the server's welcome text. Its empty user id makes the click
        // listener below ignore it, so only real chat lines open a user detail dialog.
        MessageVo messageVo = new MessageVo("", "", "", playInfoListVo.welcome_info);
        if (barrageAdapter != null) {
            barrageAdapter.clear();
            barrageAdapter.add(messageVo);
            if (barrageAdapter.getCount() != 0) {
                barrageRecyclerView.smoothScrollToPosition(barrageAdapter.getCount() - 1);
            }
            barrageRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (TextUtils.isEmpty(barrageAdapter.getItem(position).userID)) {
                        return;
                    }
                    openLiveUserDetailsDialog(barrageAdapter.getItem(position).userID, false);
                }
            });
        }

        // Room detail is fetched for the new page. Its handler joins the room's IM group, so chat
        // for this page only starts after that reply.
        getLiveDetail(adapter.getItem(position).live_id);

    }

    /**
     * Handles a play-list response: it stops the refresh spinner, stores the new cursor and
     * more-data flag, and clears loading before either replacing the list (page 1) or appending.
     */
    private void setData(PlayInfoListVo playInfoListVo) {
        mNestedRefreshLayout.refreshFinish();
        max_rid = playInfoListVo.max_rid;
        has_more_data = playInfoListVo.has_more_data;
        loading = false;
        if (page == 1) {
            adapter.setNewInstance(playInfoListVo.list);
            adapter.setEmptyView(getEmptyView(mRecyclerView, ""));
            if (playInfoListVo.list.size() == 0) {
                return;
            }
            // Two nested posts: the first scrolls once the new data has been laid out, the second
            // plays once the scrolled position has been laid out, so findSnapView in playLive sees
            // the right child.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // A selPosition inside the list is kept, otherwise the list opens at 0.
                    // Example: 5 items with selPosition 3 scroll to 3; with selPosition 7 they
                    // scroll to 0.
                    if (playInfoListVo.list.size() > selPosition) {
                        mRecyclerView.scrollToPosition(selPosition);
                    } else if (selPosition > playInfoListVo.list.size() - 1) {
                        mRecyclerView.scrollToPosition(0);
                    } else {
                        mRecyclerView.scrollToPosition(selPosition);
                    }
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            playLive();
                        }
                    });
                }
            });
        } else {
            adapter.addData(playInfoListVo.list);
        }
    }

    /**
     * Takes a list already paged by MoreLiveFragment (see onLiveList), which has set the cursor
     * fields beforehand. A first page always opens at index 0, whatever selPosition holds.
     */
    private void setData(List<PlayInfoListVo.ListDTO> list) {
        loading = false;
        if (page == 1) {
            adapter.setNewInstance(list);
            adapter.setEmptyView(getEmptyView(mRecyclerView, ""));
            if (list.size() == 0) {
                return;
            }
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollToPosition(0);
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            playLive();
                        }
                    });
                }
            });
        } else {
            adapter.addData(list);
        }
    }

    /**
     * Merges the latest room detail into the item at position so that later clicks, shares and the
     * promotion row use fresh values. Then it updates the follow button, like count, ranking,
     * promotion row and gift button, and reacts to the room status.
     */
    private void setLiveDetail(LiveDetailVo liveDetailVo) {

        // position is -1 until a page has played. In that case the detail is dropped and no group
        // is joined.
        if (position >= 0) {
            String platform_name;
            adapter.getItem(position).platform_name = liveDetailVo.platform_name;
            adapter.getItem(position).platform_num = liveDetailVo.platform_num;
            adapter.getItem(position).platform_picture = liveDetailVo.platform_picture;
            adapter.getItem(position).extend_title = liveDetailVo.extend_title;
            adapter.getItem(position).extend_url = liveDetailVo.extend_url;
            adapter.getItem(position).extend_icon = liveDetailVo.extend_icon;
            adapter.getItem(position).share_url = liveDetailVo.share_url;
            adapter.getItem(position).share_title = liveDetailVo.share_title;
            adapter.getItem(position).share_desc = liveDetailVo.share_desc;
            adapter.getItem(position).share_image = liveDetailVo.share_image;
            platform_name = adapter.getItem(position).platform_name;
            adapter.getItem(position).platform_name = platform_name;
            adapter.getItem(position).is_attention = liveDetailVo.is_attention;
            adapter.getItem(position).agree_count = liveDetailVo.agree_count;
            adapter.getItem(position).open_gift = liveDetailVo.open_gift;
            adapter.getItem(position).paihangban = liveDetailVo.paihangban;
            adapter.getItem(position).status = liveDetailVo.status;

            // The follow button is shown only while is_attention is not 1.
            TextView tvFocusOn = baseRecyclerHolder.getView(R.id.tv_focus_on);
            tvLikNumber.setText(adapter.getItem(position).agree_count);
            if (liveDetailVo.is_attention == 1) {
                tvFocusOn.setVisibility(View.GONE);
            } else {
                tvFocusOn.setVisibility(View.VISIBLE);
            }
            setPaiHangBan(liveDetailVo.paihangban);

            setPromote(adapter.getItem(position));

            // The gift button is shown only when the room has open_gift == 1.
            if (baseRecyclerHolder != null) {
                ImageView tvCountdown = baseRecyclerHolder.getView(R.id.tv_countdown);
                tvCountdown.setVisibility(adapter.getItem(position).open_gift == 1 ? View.VISIBLE : View.GONE);
            }
            // Status 1 clears live_end and restarts playback. Status 2 stops the player, shows the
            // suspended overlay and sets live_end. Status 3 shows the ended overlay and sets
            // live_end without stopping the player. While live_end is set, the action clicks show
            // a toast instead of acting.
            switch (adapter.getItem(position).status) {
                case 1:
                    rlLiveStatus.setVisibility(View.GONE);
                    adapter.getData().get(position).live_end = false;
                    mLivePlayer.startPlay(adapter.getFlv(position), TXLivePlayer.PLAY_TYPE_LIVE_FLV);

                    break;
                case 2:
                    mLivePlayer.stopPlay(true);
                    rlLiveStatus.setVisibility(View.VISIBLE);
                    tvLiveStatus.setText(getString(R.string.s_has_been_suspended));
                    adapter.getData().get(position).live_end = true;
                    break;
                case 3:
                    rlLiveStatus.setVisibility(View.VISIBLE);
                    tvLiveStatus.setText(getString(R.string.s_live_over));
                    if (adapter.getData().size() - 1 >= position) {
                        adapter.getData().get(position).live_end = true;
                    }
                    break;
                default:
                    break;

            }

            // Joins the room's IM group only after the detail arrives, so each page switch
            // triggers one join.
            joinGroup(adapter.getItem(position).room_id);

        }

    }

    /**
     * An empty tip means the temporary account can be used: it logs into IM and then loads the
     * list. A non-empty tip loads the list without logging into IM.
     */
    private void setTourists() {
        if (TextUtils.isEmpty(tempUserVo.tip)) {
            loginIm(tempUserVo);
        } else {
            getData();
        }
    }

    private void loginIm(TempUserVo tempUserVo) {
        // The list is loaded whether or not the IM login succeeds, so guests still see streams
        // when chat is unavailable.
        WrapperApplication.getImManager().login(tempUserVo.im_id, tempUserVo.usersig, new V2TIMCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                getData();
            }
            @Override
            public void onSuccess() {
                getData();

            }

        });
    }

    /**
     * groupId is stored before the join request, so sendMeg, quitGroup and onlineDialog use this
     * room even if the join fails. A successful join refreshes the audience count.
     */
    private void joinGroup(final String newPlatform_name) {
        groupId = newPlatform_name;
        WrapperApplication.getImManager().joinGroup(newPlatform_name, "是我", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                getGroupFriendList();
            }

        });
    }

    /**
     * Requests group members with the ALL filter starting at sequence 0, copies each into a
     * FriendVo, and shows only the number received in the current page's tv_audience.
     */
    private void getGroupFriendList() {
        List<String> groupIdList = new ArrayList<>();
        groupIdList.add(groupId);
        WrapperApplication.getImManager().getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> mListDate = v2TIMGroupMemberInfoResult.getMemberInfoList();
                List<FriendVo> friendVoList = new ArrayList<>();
                for (int i = 0; i < mListDate.size(); i++) {
                    V2TIMGroupMemberFullInfo info = mListDate.get(i);
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = info.getUserID();
                    friendVo.nickName = info.getNickName();
                    friendVo.faceUrl = info.getFaceUrl();
                    friendVo.role = info.getRole();
                    friendVo.JoinTime = info.getJoinTime();
                    friendVoList.add(friendVo);
                }
                TextView tv_audience = baseRecyclerHolder.getView(R.id.tv_audience);
                // The count is the size of the list this single request returned.
                tv_audience.setText(String.format("%1$s", friendVoList.size()));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * After a login, the activity restarts through getIntent(Context) without extras, so live_id,
     * type and selPosition fall back to 0.
     */
    @Subscribe
    public void onMemberEvent(LoginSuccessEvent event) {
        if (event.isLogin) {
            finish();
            startActivity(LookLiveActivity.getIntent(mActivity));
        }
    }

    /**
     * 群事件状态为 10 时重新获取直播间详情
     */
    @Subscribe
    public void onImGroupEvent(ImGroupEvent event) {
        if (event.imGroup_state == 10) {
            // Uses whatever page is current when the event arrives.
            getLiveDetail(adapter.getItem(position).live_id);
        }
    }

    /**
     * 设置直播间排行榜
     */
    private void setPaiHangBan(List<LiveCustomMessageVo.PaihangbanDTO> paihangban) {
        // Replaces the data of the current page's online-ranking adapter. Tapping an entry opens
        // that user's details with isHead false.
        if (baseRecyclerHolder != null) {
            RecyclerView monLineRecyclerView = baseRecyclerHolder.getView(R.id.monLineRecyclerView);
            if (monLineRecyclerView != null) {
                OnLineFriendAdapter friendAdapter = (OnLineFriendAdapter) monLineRecyclerView.getAdapter();
                friendAdapter.setNewInstance(paihangban);
                friendAdapter.notifyDataSetChanged();
                friendAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        openLiveUserDetailsDialog(friendAdapter.getItem(position).user_id, false);
                    }
                });
            }

        }
    }

    /**
     * Shows the promotion row only when extend_url and extend_title are non-empty and extend_icon
     * is not 0; extend_icon also picks the image. Example: icon 2 with both texts set gives a
     * visible row with the cheche image. An icon above 3 keeps the previous image.
     */
    private void setPromote(PlayInfoListVo.ListDTO item) {
        LinearLayout vp_ll_link = baseRecyclerHolder.getView(R.id.vp_ll_link);
        ImageView vp_iv_sv_link = baseRecyclerHolder.getView(R.id.vp_iv_sv_link);
        TextView vp_tv_link_name = baseRecyclerHolder.getView(R.id.vp_tv_link_name);
        if (TextUtils.isEmpty(item.extend_url)
                || TextUtils.isEmpty(item.extend_title)
                || item.extend_icon == 0) {
            vp_ll_link.setVisibility(View.GONE);
        } else {
            vp_ll_link.setVisibility(View.VISIBLE);
            vp_tv_link_name.setText(item.extend_title);
        }
        switch (item.extend_icon) {
            case 0:
                vp_ll_link.setVisibility(View.GONE);
                break;
            case 1://链接
                vp_iv_sv_link.setImageResource(R.mipmap.links);
                break;
            case 2://车车
                vp_iv_sv_link.setImageResource(R.mipmap.cheche);
                break;
            case 3://店铺
                vp_iv_sv_link.setImageResource(R.mipmap.dianpu);
                break;
        }
        vp_tv_link_name.setText(item.extend_title);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_look_live;
    }

    /**
     * Reads the intent extras, sets up the paged RecyclerView with its click and touch handlers,
     * registers IM and keyboard listeners, builds the shared player, and draws the idle reward
     * ring. Loading is started later, in loadData.
     */
    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

        height = getWindowManager().getDefaultDisplay().getHeight();

        WrapperActivity.setInvalidClick(false);

        live_id = getIntent().getIntExtra("live_id", 0);

        type = getIntent().getIntExtra("type", 0);


        selPosition = getIntent().getIntExtra("selPosition", selPosition);

        // One ChristmasView serves as the like-star animation for every page; playLive moves it
        // between pages.
        christMasView = new ChristmasView(mActivity);

        llRight.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));

        mNestedRefreshLayout.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));

        // Keeps the screen on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImmersionBar
                .with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init();

        // Attaching the snap helper once makes every fling settle on a single full-screen page,
        // which findSnapView then reports.
        if (pagerSnapHelper == null) {
            pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        }
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new LookLiveAdapter(type);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Playback changes only when scrolling stops and the snapped page differs from the
                // one already playing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
                    if (snapView != playView) {
                        playLive();
                    }
                }
            }
        });

        adapter.addChildClickViewIds(R.id.tv_focus_on, R.id.iv_host_head, R.id.tv_comments, R.id.tv_countdown, R.id.tv_bai, R.id.ll_more_live, R.id.rl_lik_number, R.id.vp_ll_link, R.id.tv_audience, R.id.tv_share);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Back, host avatar, audience and more-live are handled before the login check, so
                // guests can use them. The remaining ids need an IM signature and a login, and are
                // ignored for ended rooms.
                if (view.getId() == R.id.tv_bai) {
                    finish();
                    return;
                } else if (view.getId() == R.id.iv_host_head) {
                    openLiveUserDetailsDialog(LookLiveActivity.this.adapter.getItem(position).user_id, true);
                    return;
                } else if (view.getId() == R.id.tv_audience) {
                    if (LookLiveActivity.this.adapter.getItem(position).live_end) {
                        showToast(getString(R.string.s_live_over));
                        return;
                    }
                    onlineDialog(LookLiveActivity.this.adapter.getItem(position).live_id, LookLiveActivity.this.adapter.getItem(position).open_gift);
                    return;
                } else if (view.getId() == R.id.ll_more_live) {
                    openMoreDrawer();
                    return;
                }
                // Guests who tap follow, gift, like, comment, share or link are sent to the login
                // screen.
                if (!WrapperApplication.hasImUserSig() || !WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(mActivity));
                    return;
                }
                if (LookLiveActivity.this.adapter.getItem(position).live_end) {
                    showToast(getString(R.string.s_live_over));
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_focus_on:
                        attention(LookLiveActivity.this.adapter.getItem(position).user_id);
                        break;
                    case R.id.iv_host_head:
                        openLiveUserDetailsDialog(LookLiveActivity.this.adapter.getItem(position).user_id, true);
                        break;
                    case R.id.tv_countdown:
                        openGiftDialog();
                        break;
                    case R.id.tv_bai:
                        finish();
                        break;
                    case R.id.ll_more_live:
                        // When type is 1, this case leaves the drawer closed.
                        if (type == 1) {
                            break;
                        }
                        openMoreDrawer();
                        break;
                    case R.id.rl_lik_number:
                        // The like button plays the star animation at once and posts a like for
                        // the current stream.
                        christMasView.playAnimation();
                        giveLike(LookLiveActivity.this.adapter.getItem(position).live_id);
                        break;
                    case R.id.tv_comments:
                        openComments();
                        break;
                    case R.id.tv_audience:
                        onlineDialog(LookLiveActivity.this.adapter.getItem(position).live_id, LookLiveActivity.this.adapter.getItem(position).open_gift);
                        break;
                    case R.id.tv_share:
                        showShareDialog(LookLiveActivity.this.adapter.getItem(position));
                        break;
                    case R.id.vp_ll_link:
                        // Opens the promotion link in the in-app web view, titled with
                        // extend_title.
                        WebParameterVo webParameterVo = new WebParameterVo();
                        webParameterVo.title = LookLiveActivity.this.adapter.getItem(position).extend_title;
                        webParameterVo.loadUrl = LookLiveActivity.this.adapter.getItem(position).extend_url;
                        WebViewActivity.startIntent(mActivity, webParameterVo);
                        break;
                }
            }
        });

        // A tap on the page body counts as a like. A like is posted on each tap, and the star
        // animation plays only when this tap follows the previous one by less than 400 ms.
        // Example: time1 1000 and time2 1300 give 300 < 400, so it animates.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!WrapperApplication.hasImUserSig() && !WrapperApplication.isLoggedIn()) {
                    return;
                }
                if (LookLiveActivity.this.adapter.getItem(position).live_end) {
                    showToast(getString(R.string.s_live_over));
                    return;
                }

                time2 = System.currentTimeMillis();
                if (time2 - time1 <400){
                    christMasView.playAnimation();
                }
                time1 = time2;
                giveLike(LookLiveActivity.this.adapter.getItem(position).live_id);
            }
        });

        // A touch that starts inside a fixed band of the lower screen (x from 20 to 570 and y from
        // height-405 to height-105, in DensityUtil units) makes the touched page refuse parent
        // interception, so a drag there reaches the page's own views. The method returns false, so
        // the RecyclerView never claims the gesture here.
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e != null) {
                    View view = rv.findChildViewUnder(e.getX(), e.getY());
                    int x = (int) e.getX();
                    int y = (int) e.getY();
                    if ((x >= DensityUtil.getWidth(20) && x <= DensityUtil.getWidth(570)) && y < (height - DensityUtil.getHeight(105)) && y > (height - DensityUtil.getHeight(405))) {
                        ViewGroup parent = (ViewGroup) view;
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // Registers the group text and custom message listener that feeds barrage, gift and like
        // updates. It is removed in onDestroy.
        try {
            v2TIMSimpleMsg = new LiveImMsgListener();
            if (v2TIMSimpleMsg != null) {
                WrapperApplication.getImManager().addSimpleMsgListener(v2TIMSimpleMsg);
            }
        } catch (Exception e) {

        }

        // When the keyboard closes, the comment input dialog is dismissed and its row hidden, so
        // the input never stays open without a keyboard.
        SoftKeyboardWatcher softKeyboardHelper = new SoftKeyboardWatcher(rlLookLive);
        softKeyboardHelper.setListener(new SoftKeyboardWatcher.OnSoftKeyboardListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (inputCommentDialog != null) {
                    inputCommentDialog.dismiss();
                }

                if (llInputCommentsEt != null) {
                    llInputCommentsEt.setVisibility(View.GONE);
                }
            }

        });


        // The player draws into videoView, which playLive places inside each page.
        videoView = new TXCloudVideoView(mActivity);
        mLivePlayer = new TXLivePlayer(mActivity);
        mLivePlayer.setPlayerView(videoView);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // Event 2004 hides the page's default cover, clears live_end and loads the reward
                // state. Events -2301, 2006 and 2007 fetch the room detail again, so setLiveDetail
                // can show the room's current status.
                if (event == 2004) {
                    baseRecyclerHolder.getView(R.id.iv_default_live).setVisibility(View.GONE);
                    adapter.getData().get(position).live_end = false;
                    getReward();
                } else if (event == -2301
                        || event == 2006
                        || event == 2007) {
                    getLiveDetail(adapter.getItem(position).live_id);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });

        // The ring starts in its ended state with the first V2 icon until a reward response
        // arrives.
        isEnd = true;
        returnRedType();

    }

    /**
     * Tear-down: the IM listener is removed, playback stops, the room group is left, the temporary
     * guest IM account is logged out, and the watch-time timer is stopped.
     */
    @Override
    public void onDestroy() {
        WrapperApplication.getImManager().removeSimpleMsgListener(v2TIMSimpleMsg);
        mLivePlayer.stopPlay(true);
        videoView.onDestroy();
        quitGroup();
        // Logs out only guests who logged in with a temporary account, which setTourists does only
        // when tip is empty.
        if (!WrapperApplication.isLoggedIn() && tempUserVo != null && TextUtils.isEmpty(tempUserVo.tip)) {
            loginOutIm();
        }
        stop();
        super.onDestroy();
    }

    private void loginOutIm() {
        WrapperApplication.getImManager().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(final int code, final String desc) {
            }
        });
    }

    private void quitGroup() {
        WrapperApplication.getImManager().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(final int code, final String desc) {
                // Code 10009 from quitting shows the group-dissolved toast; other failures are
                // ignored.
                if (code == 10009) {
                    showToast(getString(R.string.s_dissolution_group));
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        if (!WrapperApplication.isLoggedIn() && !WrapperApplication.hasImUserSig()) {
            getTourists();
        }else {
            getData();
        }
    }

    /**
     * The player resumes, a pending share reward is posted, and envelope restarts the watch-time
     * timer from the stored total.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLivePlayer.resume();
        getShareReward();
        envelope();
    }

    /**
     * Stopping the timer here means watch time only builds up while the screen is in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        mLivePlayer.pause();
        stop();
    }


    @Override
    public void onRefresh() {
        max_rid = "0";
        page = 1;
        getData();
    }

    @Override
    public void onBackPressedSupport() {
        if (rlLookLive.isDrawerOpen(Gravity.RIGHT)) {
            rlLookLive.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Called by the drawer with a list index. Picking the page already playing only closes the
     * drawer. Otherwise the list scrolls there and plays in the next frame, the same two-post
     * pattern setData uses.
     */
    @Override
    public void selLive(int position) {

        if (this.position == position) {
            rlLookLive.closeDrawer(Gravity.RIGHT);
            return;
        }

        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.scrollToPosition(position);
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        playLive();
                    }
                });
            }
        });

        rlLookLive.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void sendGift(GiftVo.GiftListDTO giftListVo) {
        presenter.setNeedDialog(false);
        presenter.postData("api/live/send_gift.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("qty", 1)
                        .put("live_id", adapter.getItem(position).live_id)
                        .put("gid", giftListVo.gid)
                        .build(),
                BalanceGiftVo.class);
    }

    @Override
    public void rechargeSuccess() {

    }

    @Override
    public void onRecharge() {
        giftDialog.dismiss();
        openRechargeDialog();
    }

    private void openGiftDialog() {
        // openDialog(1) lifts the gift animation area above the gift dialog.
        giftDialog = GiftDialog.newInstance(this);
        giftDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        giftDialog.show(getSupportFragmentManager(), "LookLiveActivity");
        String isHidden = "" + giftDialog.isHidden();
        openDialog(1);
    }

    private void openRechargeDialog() {
        rechargeDialog = RechargeDialog.newInstance(this);
        rechargeDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        rechargeDialog.show(getSupportFragmentManager(), "LookLiveActivity");
        openDialog(2);
    }

    /**
     * Sets the bottom margin of the gift animation area: 240 for the gift dialog, 160 for recharge
     * and 0 otherwise, minus 54 while the promotion row or the entry banner is visible. Example:
     * gift dialog with the link row shown gives DensityUtil.getHeight(186).
     */
    @Override
    public void openDialog(int dialogType) {
        LinearLayout.LayoutParams paramsLin = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout vp_ll_link = baseRecyclerHolder.getView(R.id.vp_ll_link);
        LinearLayout ll_in_live = baseRecyclerHolder.getView(R.id.ll_in_live);
        int integer = (vp_ll_link.getVisibility() == View.VISIBLE) || (ll_in_live.getVisibility() == View.VISIBLE) ? 54 : 0;
        if (dialogType == 1) {
            paramsLin.setMargins(0, 0, 0, DensityUtil.getHeight(240 - integer));
        } else if (dialogType == 2) {
            paramsLin.setMargins(0, 0, 0, DensityUtil.getHeight(160 - integer));
        } else {
            paramsLin.setMargins(0, 0, 0, DensityUtil.getHeight(0));
        }
        showGiftItem.setLayoutParams(paramsLin);
    }

    @OnClick({2131297557, 2131297766, 2131298020, 2131298838})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close_rlght:
                rlLookLive.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.rl_reward_pro_live:
                if (!AppHelper.isLoggedIn()) {
                    AppHelper.openLogin(mActivity);
                    return;
                }
                isStartTask = true;
                if (rewardVo == null){
                    return;
                }
                for (int i = 0; i < rewardVo.live_see_reward_list.size(); i++) {
                    if (rewardVo.live_see_reward_list.get(i).is_finished == 0) {
                        isStartTask = false;
                        break;
                    }
                }
                if (isStartTask){
                    startActivity(TaskCenterActivity.getIntent(mActivity, 1));
                    return;
                }
                boolean isFer = false;
                for (int i = 0; i < rewardVo.live_see_reward_list.size(); i++) {
                    rewardVo.live_see_reward_list.get(i).time = (int) (rewardVo.live_see_reward_list.get(i).total_time * 1000L);
                    if (rewardVo.live_see_reward_list.get(i).is_finished == 0 && rewardVo.live_see_reward_list.get(i).time <= mmkv.decodeLong("THIS_LOOK_live_TIME")) {
                        isFer = true;
                        break;
                    }
                }
                if (!isFer) {
                    startActivity(TaskCenterActivity.getIntent(mActivity, 1));
                    return;
                }
                // When the config demands real-name authentication, only users with auth_status 1
                // may claim; others get the real-name dialog.
                if (WrapperApplication.getConfigs().system_auth_must == 1) {
                    memberVo = WrapperApplication.getUserInfo();
                    if (memberVo.auth_status == 1) {
                        getRewards();
                    } else {
                        DialogFragment realNameAuthenticationDialog = RealNameAuthenticationDialog.newInstance(getString(R.string.s_complete_real_name));
                        realNameAuthenticationDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
                        realNameAuthenticationDialog.show(getSupportFragmentManager(), "RealNameAuthenticationDialog");
                    }
                } else {
                    getRewards();
                }
                break;
            case R.id.tv_ssss:
                isContinue = !isContinue;
                break;
        }

    }

    /**
     * Opens the right drawer and creates MoreLiveFragment only once, handing it the current paging
     * state, the adapter's list and this callback. Later opens reuse that fragment.
     */
    private void openMoreDrawer() {
        rlLookLive.openDrawer(Gravity.RIGHT);
        if (moreLiveFragment == null) {
            moreLiveFragment = MoreLiveFragment.newInstance(page, has_more_data, max_rid, adapter.getData(), this);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_look_live, moreLiveFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void openComments() {
        // Requires both a login and an IM signature. Otherwise the login screen opens.
        if (WrapperApplication.isLoggedIn() && WrapperApplication.hasImUserSig()) {
            (inputCommentDialog = new BaseDialog(mActivity) {
                // The field takes focus at once. After 200 ms the keyboard is requested and the
                // IME send action attached, and 100 ms later still the input row is made visible.
                @Override
                public void help(DialogViewHolder holder) {
                    llInputCommentsEt = holder.getView(R.id.ll_input_comments_et);
                    llInputCommentsEt.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
                    etInputComments = holder.getView(R.id.et_input_comments);
                    etInputComments.setHint(getString(R.string.s_commentators));
                    etInputComments.setFocusable(true);
                    etInputComments.setFocusableInTouchMode(true);
                    etInputComments.requestFocus();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    llInputCommentsEt.setVisibility(View.VISIBLE);
                                }
                            }, 100);
                            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(etInputComments, 0);
                            initSearch();
                        }

                    }, 200);
                    holder.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The send button follows the same path as the IME action: it saves
                            // the text, drops focus, hides the keyboard and sends.
                            if (v.getId() == R.id.tv_send_code) {
                                replyContent = etInputComments.getText().toString();
                                etInputComments.setFocusable(false);
                                etInputComments.setFocusableInTouchMode(false);
                                etInputComments.clearFocus();
                                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(etInputComments.getWindowToken(), 0);
                                sendMeg(replyContent);//发信息
                            }
                        }
                    }, R.id.tv_send_code);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // The dialog cannot be cancelled by touching outside it; it is closed when the
                    // keyboard hides.
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.view_input_live_comments;
                }

            }).show();
        } else {
            startActivity(LoginActivity.getIntent(mActivity));
        }
    }

    /**
     * Opens the audience dialog for this stream, passing the current groupId and the gift flag.
     */
    private void onlineDialog(String live_id, int openGift) {
        onLineDialog = OnLineDialog.newInstance(live_id, groupId, openGift, 1);
        onLineDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        onLineDialog.show(getSupportFragmentManager(), "LiveActivity");
    }

    /**
     * Cancels the reward timer and nulls the field. Ticks already posted to the UI thread then
     * fail start's identity check and do nothing.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void getTourists() {
        // The TempUserVo response goes to setTourists.
        presenter.postData("api/im/get_temp_user.html",
                new RequestHeaderBuilder().build(),
                new FormParams().build(),
                TempUserVo.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 22 reopens the recharge dialog from scratch; result code 1 reloads data in
        // whichever recharge or gift dialog exists.
        if (resultCode == 22) {
            if (rechargeDialog != null) {
                rechargeDialog.dismiss();
            }
            openRechargeDialog();
        } else if (resultCode == 1) {
            if (rechargeDialog != null) {
                rechargeDialog.getData();
            }
            if (giftDialog != null) {
                giftDialog.getData();
            }

        }
    }

    /**
     * Only logged-in users ask for reward tasks. Guests see the first V2 icon with the ring
     * hidden.
     */
    private void getReward() {
        if (AppHelper.isLoggedIn()) {
            presenter.postData("api/v160.video/get_reward.html",
                    AppHelper.getHeaders(),
                    null,
                    RewardVo.class);
        } else {
            arcProgress.setOnCenterDraw(new CenterDraw(mActivity, integersV2[0]));
            arcProgress.setMax(0);
            arcProgress.hideRing();
        }
    }

    /**
     * Finds the task now being timed. It walks the unfinished tasks, adding up their durations in
     * ms, and takes the first one whose running total exceeds the stored watch time; progress is
     * the time already spent in it, in 20 ms ticks. Example: unfinished 60 s and 120 s with 90000
     * ms stored gives index 1, progress 1500 and maxProgress 6000.
     */
    private void envelope() {
        if (rewardVo == null) {
            return;
        }
        isEnd = true;
        long this_look_live_time = mmkv.decodeLong("THIS_LOOK_live_TIME", 0);
        thisNumber = -1;
        index = 0;
        int elapsedSum = 0;
        for (int i = 0; i < rewardVo.live_see_reward_list.size(); i++) {
            // total_time is in seconds; time holds the same duration in ms so it can be compared
            // with the stored total.
            rewardVo.live_see_reward_list.get(i).time = (int) (rewardVo.live_see_reward_list.get(i).total_time * 1000L);
            if (rewardVo.live_see_reward_list.get(i).is_finished == 0) {
                elapsedSum += rewardVo.live_see_reward_list.get(i).time;
                // Finished tasks add nothing to the sum and do not raise index, so the stored time
                // is spread over unfinished tasks only.
                if (this_look_live_time - (elapsedSum) < 0) {
                    progress = (int) (this_look_live_time - (elapsedSum - rewardVo.live_see_reward_list.get(i).time));
                    progress = progress < 0 ? 0 : progress / 20;
                    thisNumber = i;
                    isEnd = false;
                    break;
                }
                index++;
            }
        }
        // The timer runs only when a task still needs time. If the stored time already covers
        // every unfinished task, thisNumber stays -1 and nothing is scheduled.
        if (thisNumber != -1) {
            maxProgress = rewardVo.live_see_reward_list.get(thisNumber).time / 20;
            arcProgress.setProgress(progress < 0 ? 0 : progress);
            arcProgress.setMax(maxProgress);
            start();
        }

        isEnd = thisNumber != -1 ? false : true;

        returnRedType();
    }

    @Override
    public void openRechargeAgreement(String education) {
        openRechargeAgreementDialog(education);
    }

    private void openRechargeAgreementDialog(String education) {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                initWebView(holder.getView(R.id.mWebView), education);
                holder.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.iv_close) {
                            dismiss();
                        }
                    }
                }, R.id.iv_close);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // A full-width bottom sheet with a fixed DensityUtil height of 825.
                setDialogParams(dialog, WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.getHeight(825), Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_recharge_agreement;
            }

        }.show();
    }

    private void initWebView(WebView mWebView, String education) {
        // Scales the text zoom with the density scale (scale × 180), keeps link clicks inside the
        // same WebView, and loads the HTML string with a null base URL.
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom((int) (DensityUtil.getScale() * 180f));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setFocusable(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.requestFocus();
        mWebView.setFocusableInTouchMode(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.loadDataWithBaseURL(null, education, "text/html", "utf-8", null);
    }

    @Override
    public void onLiveList(String max_id, int page, int has_more_data, List<PlayInfoListVo.ListDTO> listDTOList) {
        max_rid = max_id;
        this.page = page;
        this.has_more_data = has_more_data;
        setData(listDTOList);
    }

    @Override
    public void shareLiveRoom(ArrayMap<String, Serializable> shareParams) {
        this.ShareParams = shareParams;
    }

    /**
     * Every response comes through here and is matched by a substring of the request URL. Each
     * branch casts to the class that was passed with that request.
     */
    @Override
    public void showContentView(String url, BaseVo data) {
        if (url.contains("api/v160.live/get_play_list.html")) {
            playInfoListVo = (PlayInfoListVo) data;
            setData(playInfoListVo);
        } else if (url.contains("api/live/get_live_detail_info.html")) {
            LiveDetailVo liveDetailVo = (LiveDetailVo) data;
            setLiveDetail(liveDetailVo);
        } else if (url.contains("api/user/attention_user.html")) {
            FocusUserVo focusUserVo = (FocusUserVo) data;
            onFocus(focusUserVo.is_attention_user);
        } else if (url.contains("api/v160.live/agree_live_room.html")) {
            GiveLikeVo giveLikeVo = (GiveLikeVo) data;
            if (giveLikeVo.show_tip == 1) {
                VpRewardVo vpRewardVo = new VpRewardVo();
                vpRewardVo.show_tip = giveLikeVo.show_tip;
                vpRewardVo.icon = giveLikeVo.icon;
                vpRewardVo.brief = giveLikeVo.brief;
                vpRewardVo.small = giveLikeVo.small;
                AppHelper.showRewardDialog(getSupportFragmentManager(), vpRewardVo);
            }
        } else if (url.contains("api/live/send_gift.html")) {
            BalanceGiftVo balanceGiftVo = (BalanceGiftVo) data;
            giftDialog.setBalanceGift(balanceGiftVo.balance_gift);
        } else if (url.contains("api/im/get_temp_user.html")) {
            tempUserVo = (TempUserVo) data;
            setTourists();
        } else if (url.contains("api/v160.video/get_reward.html")) {
            rewardVo = (RewardVo) data;
            // live_agree_reward_open == 1 shows the ring and starts timing; any other value hides
            // it.
            if(rewardVo.live_agree_reward_open == 1){
                rlRewardPro.setVisibility(View.VISIBLE);
                envelope();
            }else {
                rlRewardPro.setVisibility(View.GONE);
            }
        } else if (url.contains("api/v160.live/post_see_reward.html")) {
            SeeRewardVo seeRewardVo = (SeeRewardVo) data;
            // After a claim the task is marked finished and its duration is taken off the stored
            // total, so envelope times the next task from what is left. Example: 70000 ms stored
            // minus a 60000 ms task leaves 10000. index drops by one to match.
            showHbDialog(seeRewardVo);
            rewardVo.live_see_reward_list.get(onclickPosition).is_finished = 1;
            mmkv.encode("THIS_LOOK_live_TIME", mmkv.decodeLong("THIS_LOOK_live_TIME", 0) - rewardVo.live_see_reward_list.get(onclickPosition).time);
            index--;
            returnRedType();
        } else if (url.contains("api/v160.live/reply_live.html")) {
            ReplyLiveVo replyLiveVo = (ReplyLiveVo) data;
            // show_tip == 1 shows the shared reward dialog; the share branch below and the like
            // branch above follow the same pattern.
            if (replyLiveVo.show_tip == 1) {
                VpRewardVo vpRewardVo = new VpRewardVo();
                vpRewardVo.show_tip = replyLiveVo.show_tip;
                vpRewardVo.icon = replyLiveVo.icon;
                vpRewardVo.brief = replyLiveVo.brief;
                vpRewardVo.small = replyLiveVo.small;
                AppHelper.showRewardDialog(getSupportFragmentManager(), vpRewardVo);
            }
        } else if (url.contains("api/v160.live/share_live_room.html")) {
            ShareLiveRoomVo shareLiveRoomVo = (ShareLiveRoomVo) data;
            if (shareLiveRoomVo.show_tip == 1) {
                VpRewardVo vpRewardVo = new VpRewardVo();
                vpRewardVo.show_tip = shareLiveRoomVo.show_tip;
                vpRewardVo.icon = shareLiveRoomVo.icon;
                vpRewardVo.brief = shareLiveRoomVo.brief;
                vpRewardVo.small = shareLiveRoomVo.small;
                AppHelper.showRewardDialog(getSupportFragmentManager(), vpRewardVo);
            }
        }
    }

    /**
     * Only the most recent Timer is kept here. Ticks check against it so that a replaced timer's
     * queued runnables do nothing.
     */
    public Timer timer;

    /**
     * Restarts timing: every 20 ms, after a first delay of 20 ms, a tick on the UI thread adds one
     * progress unit and 20 ms to the stored total. At maxProgress the timer stops and envelope
     * moves on. Example: maxProgress 6000 takes about 120 s.
     */
    public void start() {
        stop();
        timer = new Timer();
        // Captured so that each tick can tell whether its own timer is still the current one.
        final Timer current = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timer != current) {
                            return;
                        }
                        try {
                            if (progress < maxProgress) {
                                progress++;
                                Long this_look_live_time = mmkv.decodeLong("THIS_LOOK_live_TIME", 0);
                                mmkv.encode("THIS_LOOK_live_TIME", this_look_live_time + 20);
                            } else {
                                stop();
                                envelope();
                            }
                            DateUtils.format(System.currentTimeMillis(), "HH:mm:ss");
                            arcProgress.setProgress(progress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 20, 20);
    }

    private void getShareReward() {
        // The stored params are posted once and then cleared, so a second resume does not claim
        // the same share again.
        if (ShareParams != null) {
            presenter.postData("api/v160.live/share_live_room.html",
                    AppHelper.getHeaders(),
                    ShareParams,
                    ShareLiveRoomVo.class);
            ShareParams = null;
        }
    }

    @Override
    public void onFocus(int is_attention) {
        adapter.getItem(position).is_attention = is_attention;
        TextView tvFocusOn = baseRecyclerHolder.getView(R.id.tv_focus_on);
        tvFocusOn.setVisibility(is_attention == 1 ? View.GONE : View.VISIBLE);
        LinearLayout llFocusOn = baseRecyclerHolder.getView(R.id.ll_focus_on);

        if (is_attention == 1) {
            llFocusOn.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    llFocusOn.setVisibility(View.GONE);
                }
            }, 5000);
        }
    }

    private void showHbDialog(SeeRewardVo frontCoverPlay) {
        // Shows the claimed reward's amount (formatted by DecimalUtils), unit, description and
        // source, centred with a DensityUtil width of 682.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_hb_amount, DecimalUtils.format(frontCoverPlay.amonut));
                holder.setText(R.id.tv_hb_unit, frontCoverPlay.unit);
                holder.setText(R.id.tv_hb_str, frontCoverPlay.brief);
                holder.setText(R.id.tv_hb_type, frontCoverPlay.source);
                holder.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.tv_vp_i_know) {
                            dismiss();
                        }
                    }
                }, R.id.tv_vp_i_know);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, DensityUtil.getWidth(682), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.show_hb_dialog;
            }
        }.show();
    }

    private void getRewards() {
        // Picks the first unfinished task. If none exists, onclickPosition keeps its old value;
        // onClick only calls this after finding an unfinished task.
        for (int i = 0; i < rewardVo.live_see_reward_list.size(); i++) {
            if (rewardVo.live_see_reward_list.get(i).is_finished == 0) {
                onclickPosition = i;
                break;
            }
        }
        ArrayMap<String, Serializable> getShareReward = AppHelper.getSerializableParams();
        // Sends the task's duration in seconds with the current stream's live_id, this time with
        // the loading dialog shown.
        getShareReward.put("seconds", rewardVo.live_see_reward_list.get(onclickPosition).total_time);
        getShareReward.put("live_id", adapter.getItem(position).live_id);
        presenter.setNeedDialog(true);
        presenter.postData("api/v160.live/post_see_reward.html", AppHelper.getHeaders(),
                getShareReward, SeeRewardVo.class);
    }

    private void showShareDialog(PlayInfoListVo.ListDTO listDTO) {
        // An empty share_url shows a toast and opens no share dialog.
        if (TextUtils.isEmpty(listDTO.share_url)) {
            showToast("主播已设置禁止分享");
            return;
        }
        DialogFragment shareDialog = LiveShareDialog.newInstance(1, listDTO, this);
        shareDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        shareDialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    public void returnRedType() {
        // The centre icon comes from integersV2 when the ring is ended and from integers
        // otherwise, both indexed by index. The ended state also sets max to 0 and hides the ring.
        arcProgress.setOnCenterDraw(new CenterDraw(mActivity, isEnd ? integersV2[index] : integers[index]));
        if (isEnd) {
            arcProgress.setMax(0);
            arcProgress.hideRing();
        } else {
            arcProgress.setRingColors("#EEB026", "#80000000");
        }
    }

    @Subscribe
    public void onGiftEvent(GiftEvent giftEvent) {
        openGiftDialog();
    }

    @Subscribe
    public void onBarrageEvent(BarrageEvent barrageEvent) {
        LookLiveActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (llInLive.getVisibility() == View.GONE) {
                    llInLive.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(barrageEvent.nikeName)) {
                    tvInLive.setText(barrageEvent.nikeName);
                } else {
                    tvInLive.setText(getString(R.string.s_tourists));
                }
                getGroupFriendList();
                int status_barrage = barrageEvent.status_barrage;

            }
        });
    }

    /**
     * Receives IM traffic for the current room: custom group messages update promotion, gifts,
     * ranking and likes, and text messages add barrage lines.
     */
    public class LiveImMsgListener extends V2TIMSimpleMsgListener {
        public LiveImMsgListener() {
            super();
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
        }

        @Override
        public void onRecvGroupCustomMessage(String msgId, String groupId, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgId, groupId, sender, customData);
            String text = new String(customData);
            if (baseRecyclerHolder == null) {
                return;
            }
            if (customMessageStr.equals(text)) {
                return;
            }
            LiveCustomMessageVo liveCustomMessageVo = new Gson().fromJson(text, LiveCustomMessageVo.class);
            if (!liveCustomMessageVo.live_id.equals(adapter.getItem(position).live_id)) {
                return;
            }
            switch (liveCustomMessageVo.method) {
                // Copies the new promotion fields into the current item and redraws the row
                // through setPromote.
                case "update_live_extension_info":
                    PlayInfoListVo.ListDTO item = adapter.getItem(position);
                    adapter.getItem(position).platform_name = liveCustomMessageVo.platform_name;
                    adapter.getItem(position).platform_num = liveCustomMessageVo.platform_num;
                    adapter.getItem(position).platform_picture = liveCustomMessageVo.platform_picture;
                    adapter.getItem(position).extend_title = liveCustomMessageVo.extend_title;
                    adapter.getItem(position).extend_url = liveCustomMessageVo.extend_url;
                    adapter.getItem(position).extend_icon = liveCustomMessageVo.extend_icon;
                    setPromote(item);
                    break;
                // Passes the gift to the animation fragment as an Intent extra through
                // onActivityResult, then refreshes the ranking.
                case "send_gift":
                    if (!liveCustomMessageVo.live_id.equals(adapter.getItem(position).live_id)) {
                        return;
                    }
                    giftShowFragment.onActivityResult(0, 0, new Intent().putExtra("liveCustomMessageVo", liveCustomMessageVo));
                    setPaiHangBan(liveCustomMessageVo.paihangban);
                    break;
                // Shows the server's like count on the current page.
                case "update_agree_count":
                    tvLikNumber.setText(liveCustomMessageVo.agree_count);
                    break;

                default:
                    break;
            }
            // Stored after handling, so an exact repeat of this payload is dropped before parsing.
            customMessageStr = text;
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            // Appends on the UI thread and scrolls to the newest line; the sender's id makes the
            // line open their details when tapped.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageVo messageVo = new MessageVo(groupID, sender.getUserID(), sender.getNickName(), text);
                    if (barrageAdapter != null) {
                        barrageAdapter.add(messageVo);
                        if (barrageAdapter.getCount() != 0) {
                            barrageRecyclerView.smoothScrollToPosition(barrageAdapter.getCount() - 1);
                        }
                    }
                }
            });

        }

    }

    /**
     * 直播间人员
     */
    private void setOnLine(List<FriendVo> friendVoList) {
    }

    /**
     * Carries no extras, so live_id, type and selPosition default to 0.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, LookLiveActivity.class);
    }

    public static void startIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
        Intent intent = new Intent();
        intent.setClass(context, LookLiveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openLiveUserDetailsDialog(String user_id, boolean isHead) {
        // isHead is true only for the host avatar; barrage and ranking taps pass false.
        liveUserDetailsDialog = LiveUserDetailsDialog.newInstance(this, user_id, isHead);
        liveUserDetailsDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        liveUserDetailsDialog.show(getSupportFragmentManager(), "LookLiveActivity");
    }

    /**
     * Empty-state view for the list. Its back button finishes the activity.
     */
    public View getEmptyView(final RecyclerView parent, final String tipStr) {
        return getHelperView(parent, R.layout.view_no_live, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {
                holder.getView(R.id.vp_ll_no_login).setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
                holder.setVisible(R.id.tv_back, true);
                holder.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_back:
                                finish();
                                break;
                        }
                    }
                }, R.id.tv_back);
            }
        });

    }

    /**
     * Opens the feed at the given list index, which setData uses on its first page.
     */
    public static Intent getIntent(Context context, int selPosition) {
        return new Intent(context, LookLiveActivity.class)
                .putExtra("selPosition", selPosition);
    }

    /**
     * Opens the feed for the given live_id, which is sent with each list request, and the given
     * type.
     */
    public static Intent getIntent(Context context, int live_id,int type) {
        return new Intent(context, LookLiveActivity.class)
                .putExtra("live_id", live_id)
                .putExtra("type", type);
    }

    /**
     * Orders friends by JoinTime, newest first. Example: JoinTime 200 sorts before 100, because
     * the arguments are swapped in Double.compare.
     */
    public static class FriendJoinTimeComparator implements Comparator<FriendVo> {
        @Override
        public int compare(FriendVo friendVo1, FriendVo friendVo2) {
            return Double.compare(friendVo2.JoinTime, friendVo1.JoinTime);
        }
    }
}
