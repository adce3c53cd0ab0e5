/*
 * Shows another user's profile page: avatar, name, counts, follow and friend buttons, a live-now
 * entry and two tabbed child fragments for the user's works and likes. The profile object arrives
 * in the fragment arguments; loadData draws it at once and, separately, asks the IM friend list
 * whether this user is already a friend. Tapping follow or followed posts to the attention
 * endpoint, and showContentView routes the reply to setFocus, which updates is_attention, posts a
 * UserEvent and redraws the buttons. A UserEvent received in onMemberEvent refetches the profile,
 * whose reply replaces userIndexVo and runs setData again. On that second run setData only
 * refreshes the tab titles.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.ui.AddFriendActivity;
import com.quavelio.quavelio.module.live.LookLiveActivity;
import com.quavelio.quavelio.module.me.vo.FocusUserVo;
import com.quavelio.quavelio.module.me.vo.UserIndexVo;
import com.quavelio.quavelio.videoplayer.event.UserEvent;

import app.videoplayer.helper.image.ImageLoadUtil;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import java.util.ArrayList;
import java.util.List;

import me.winds.widget.autolayout.BaseLinearLayout;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

//他人主页

public class OthersHomePageFragment extends WrapperMvpFragment<CommonPresenter> {

    /**
     * Holds the two tab labels. It stays null until the first setData, which uses that null to
     * build the pager and indicator only once.
     */
    public String[] titles;

    /**
     * Created once in initTitleIndicator; later setData calls only swap its adapter.
     */
    public CommonNavigator titleNavigator;

    public TabAdapter tabadapter;

    /**
     * Child pages in tab order: index 0 is the works fragment, index 1 is the likes fragment,
     * matching titles.
     */
    public List<WrapperMvpFragment> list;

    /**
     * Read by every request and by all rendering; a profile response replaces the whole object.
     */
    public UserIndexVo userIndexVo;//用户

    @BindView(R.id.iv_user_home_head)
    public SelectableRoundedImageView ivUserHomeHead;// 头像

    @BindView(R.id.basell_focus_on)
    public BaseLinearLayout basellFocusOn;//关注

    @BindView(R.id.tv_user_home_focused)
    public TextView tvUserHomeFocused;//已关注

    @BindView(R.id.tv_user_home_editor)
    public TextView tvUserHomeEditor;//加好友

    @BindView(R.id.tv_user_home_have_been_added)
    public TextView tvUserHomeHaveBeenAdded;//已添加

    @BindView(R.id.tv_user_name)
    public TextView tvUserName;//名字

    @BindView(R.id.tv_works)
    public TextView tvWorks;//作品数量

    @BindView(R.id.tv_won_praise)
    public TextView tvWonPraise;//获赞数量

    @BindView(R.id.tv_fans)
    public TextView tvFans;//粉丝数量

    @BindView(R.id.tv_focus_on)
    public TextView tvFocusOn;//关注数量

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;//导航指示器
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;//容器

    @BindView(R.id.ll_live_s)
    public LinearLayout llLives;

    /**
     * The profile is stored under the key "userIndexVo", which initView reads back. The fragment
     * should be created here, since initView reads the argument without a null check.
     */
    public static OthersHomePageFragment newInstance(UserIndexVo userIndexVo) {
        OthersHomePageFragment fragment = new OthersHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userIndexVo", userIndexVo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getViewLayout() {
        return R.layout.user_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // setData, focus, getData and the friend check all dereference this object, so it has to
        // be set before any of them run.
        userIndexVo = (UserIndexVo) getArguments().getSerializable("userIndexVo");

    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The friend check finishes later in a callback, while setData draws everything else right
        // away.
        getFriendList();//是否已经添加
        setData();

    }

    /**
     * Follow and unfollow both use this one request, so it acts as a toggle. The reply reports the
     * resulting state, and setFocus applies it.
     */
    private void focus() {
        presenter.postData("api/user/attention_user.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("f_user_id", userIndexVo.user_id)
                        .build(),
                FocusUserVo.class);
    }

    private void getData() {
        // Turns off the presenter's loading dialog before this background refresh.
        presenter.setNeedDialog(false);

        presenter.postData("api/user/get_user_index_info.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("index_user_id", userIndexVo.user_id)
                        .build(),
                UserIndexVo.class);
    }

    private void setFocus(FocusUserVo focusUserVo) {

        // Only 0 and 1 change is_attention. Any other value leaves it as it was, but the event is
        // still posted and the buttons are still redrawn.
        if (focusUserVo.is_attention_user == 0) {
            userIndexVo.is_attention = 0;

        } else if (focusUserVo.is_attention_user == 1) {
            userIndexVo.is_attention = 1;

        }

        // Broadcasts the new attention state to UserEvent subscribers. onMemberEvent in this class
        // answers any UserEvent with a full profile refetch.
        EventBus.getDefault().post(new UserEvent(1, userIndexVo.is_attention));

        isFocus();
    }

    /**
     * Exactly one of the follow button and the followed label is visible: 1 shows the label, and
     * any other value shows the button.
     */
    private void isFocus() {

        if (userIndexVo.is_attention == 1) {//已关注
            basellFocusOn.setVisibility(View.GONE);
            tvUserHomeFocused.setVisibility(View.VISIBLE);

        } else {
            basellFocusOn.setVisibility(View.VISIBLE);
            tvUserHomeFocused.setVisibility(View.GONE);

        }
    }

    private void setData() {//设置数据
        ImageLoadUtil.loadImage(_mActivity, ivUserHomeHead, userIndexVo.header_image);//头像
        isFocus();
        int is_friend = userIndexVo.is_friend;
        tvUserName.setText(userIndexVo.nick_name);
        tvWorks.setText(userIndexVo.video_count);
        tvWonPraise.setText(userIndexVo.agree_count);
        tvFans.setText(userIndexVo.fans_count);
        tvFocusOn.setText(userIndexVo.attention_count);

        // First call: titles is null, so the child fragments, pager adapter and indicator are
        // built. Later calls keep the same child fragments and only rebuild the labels; for
        // example, video_count 12 is formatted into the works string.
        if (titles == null) {
            titles = new String[]{String.format(getString(R.string.s_works_s), userIndexVo.video_count), String.format(getString(R.string.s_likes_), userIndexVo.like_count)};
            init();
            initTitleIndicator();
        } else {
            titles = new String[]{String.format(getString(R.string.s_works_s), userIndexVo.video_count), String.format(getString(R.string.s_likes_), userIndexVo.like_count)};
            // A fresh adapter plus notifyDataSetChanged makes the navigator rebuild its title
            // views from the new titles array.
            titleNavigator.setAdapter(commonNavigatorAdapter());
            titleNavigator.getAdapter().notifyDataSetChanged();
        }

        // When is_liveing is 1, the live entry is shown and the avatar gets a theme-coloured
        // 2-unit border. Any other value hides the entry and sets the border width to 0.
        if (userIndexVo.is_liveing == 1) {
            llLives.setVisibility(View.VISIBLE);
            ivUserHomeHead.setBorderColor(Color.parseColor(ThemeColors.getThemeColor()));
            ivUserHomeHead.setBorderWidthDP(DensityUtil.scaleSize(2));
        } else {
            llLives.setVisibility(View.GONE);
            ivUserHomeHead.setBorderWidthDP(DensityUtil.scaleSize(0));
        }

    }

    /**
     * Stays false until the friend-list callback succeeds; only that callback writes it.
     */
    public boolean isFriend;

    public void getFriendList() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriend> friends) {
                String identify = userIndexVo.user_id;

                isFriend = false;

                // Compares user_id with each friend's identifier and stops at the first match. An
                // empty list leaves isFriend false and shows the add-friend button.
                for (TIMFriend f : friends) {
                    if (identify.equals(f.getIdentifier())) {
                        isFriend = true;
                        break;
                    }
                }

                if (isFriend) {
                    tvUserHomeEditor.setVisibility(View.GONE);
                    tvUserHomeHaveBeenAdded.setVisibility(View.VISIBLE);
                } else {
                    tvUserHomeEditor.setVisibility(View.VISIBLE);
                    tvUserHomeHaveBeenAdded.setVisibility(View.GONE);
                }
            }
        });
    }

    private void init() {
        tabadapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        // With two titles the limit is 2, so both pages stay alive when the user switches tabs.
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();

        list.add(UserWorksFragment.newInstance(userIndexVo.user_id));

        list.add(UserLikeFragment.newInstance(userIndexVo.user_id));// 喜欢
        return list;
    }

    private void initTitleIndicator() {
        // 导航标题指示器
        titleNavigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the titles across the indicator's full width.
        titleNavigator.setAdjustMode(true);
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        // Links pager scrolling and page changes to the indicator's line and title colours.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private CommonNavigatorAdapter commonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the titles field each time it is called, so the count follows the array
                // that is current then.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);// 固定线宽
                indicator.setLineWidth(DensityUtil.scaleSize(30));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                simplePagerTitleView.setText(titles[index]);
                // Padding is in raw pixels; the text size is a scaled value applied in pixel
                // units.
                simplePagerTitleView.setPadding(20, 0, 20, 0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.scaleTextSize(30));

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.textLesser));
                simplePagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                simplePagerTitleView.setText(titles[index]);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping a title jumps straight to its
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        };
    }


    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies are routed by a substring match on the request url. A get_play_info reply opens
        // the live viewer without using dataVo.
        if (url.contains("api/user/attention_user.html")) {//关注或取消关注
            FocusUserVo focusUserVo = (FocusUserVo) dataVo;
            setFocus(focusUserVo);
        } else if (url.contains("api/user/get_user_index_info.html")) {//获取用户主页信息
            // titles is already set by now, so setData takes its refresh-only branch.
            userIndexVo = (UserIndexVo) dataVo;
            setData();

        } else if (url.contains("api/live/get_play_info.html")) {
            startActivity(LookLiveActivity.getIntent(_mActivity));

        }

    }

    @Subscribe
    public void onMemberEvent(UserEvent userEvent) {
        // Every UserEvent triggers a refetch, whatever its fields contain.
        getData();
    }

    @OnClick({R.id.basell_focus_on, R.id.tv_user_home_focused, R.id.tv_user_home_editor, R.id.ll_fans, R.id.ll_focus_on, R.id.rl_look_live})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            // Both the follow button and the followed label fall through to focus, and the server
            // decides the new state.
            case R.id.basell_focus_on://关注
            case R.id.tv_user_home_focused:
                focus();
                break;
            case R.id.tv_user_home_editor://添加好友
                startActivity(AddFriendActivity.getIntent(_mActivity, 0, userIndexVo.user_id));


                break;
            case R.id.ll_fans:

                // The fans tile passes 1 and the following tile passes 0 to the same activity,
                // each with the whole profile object.
                startActivity(FansFocusOnActivity.getIntent(_mActivity, 1, userIndexVo));
                break;
            case R.id.ll_focus_on:


                startActivity(FansFocusOnActivity.getIntent(_mActivity, 0, userIndexVo));


                break;
            case R.id.rl_look_live:

                // Opens the live viewer using the live_id of the profile currently shown.
                startActivity(LookLiveActivity.getIntent(_mActivity,userIndexVo.live_id,1));

                break;
        }
    }
}
