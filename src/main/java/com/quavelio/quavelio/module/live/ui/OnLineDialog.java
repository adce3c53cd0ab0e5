/*
 * Shows a bottom dialog with a tabbed pager for a live room, whose tabs are the contribution
 * ranking, received gifts and online members, picked by the viewer's role and whether gifts are
 * on. newInstance packs the ids, the gift flag and the role into arguments. initView reads them
 * back and builds the tab titles; init then creates the page fragments and initTitleIndicator
 * builds the tab strip bound to the same pager. The titles array and the fragment list must keep
 * the same order and length, because tab i selects page i. onRefresh forwards a result call to
 * every page.
 */
package com.quavelio.quavelio.module.live.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;

import java.util.ArrayList;
import java.util.List;

import app.video.RealNamePresenter;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

/**
 * 本类说明: 直播群内成员列表
 */
public class OnLineDialog extends WrapperDialogFragment<RealNamePresenter>{

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;

    public CommonNavigator titleNavigator;
    /**
     * Tab labels, index for index with list; built in initView before any view setup reads their
     * length.
     */
    public String[] titles;
    /**
     * Pages shown by the pager, in the same order as titles; null until initView runs, which
     * onRefresh checks.
     */
    public List<WrapperMvpFragment> list;
    public TabAdapter tabadapter;
    public String live_id;
    //type==0:房主 1：普通用户
    public int type;
    /**
     * Values compared against type: only TYPE_LIVE gets the received-gifts tab, and any other
     * value takes the viewer branch.
     */
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_LOOK_LIVE = 1;

    /**
     * 区分当前主播是否开启礼物模块，不开启礼物功能和礼物排名以及贡献榜将不显示，
     * open_gift:0不开启，1开启
     */
    public int open_gift;


    /**
     * The id passed as viewUserId is stored under the key live_id and later given to the
     * contribution and gift pages, while groupId goes to the online member page; initView reads
     * these four keys back.
     */
    public static OnLineDialog newInstance(String viewUserId,String groupId,int open_gift,int type) {
        OnLineDialog memberDialog = new OnLineDialog();
        Bundle bundle = new Bundle();
        bundle.putString("live_id",viewUserId);
        bundle.putString("groupId",groupId);
        bundle.putInt("open_gift", open_gift);
        bundle.putInt("type",type);

        memberDialog.setArguments(bundle);
        return memberDialog;
    }

    public String groupId;
    @Override
    public int getViewLayout() {
        return R.layout.dialog_on_line;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // Values are read from the arguments bundle rather than kept from newInstance, so they are
        // still there when the fragment is recreated from its saved arguments.
        live_id = getArguments().getString("live_id");
        groupId = getArguments().getString("groupId");
        open_gift = getArguments().getInt("open_gift");
        type = getArguments().getInt("type");

        // Tab count follows role and gift flag: an owner with gifts on gets 3 tabs (contribution,
        // received gifts, online), a viewer with gifts on gets 2 (contribution, online), and
        // anyone with open_gift 0 gets only the online tab. These lists must match the order in
        // which initFragment adds pages.
        if (type == TYPE_LIVE) {
            if (open_gift == 0) {
                titles = new String[]{getString(R.string.s_online_users),};
            } else {
                titles = new String[]{getString(R.string.s_contribution_list), getString(R.string.s_receive_gifts), getString(R.string.s_online_users),};
            }
        } else {
            if (open_gift == 0) {
                titles = new String[]{getString(R.string.s_online_users),};
            } else {
                titles = new String[]{getString(R.string.s_contribution_list), getString(R.string.s_online_users),};
            }
        }
        // init runs before initTitleIndicator because the indicator is bound to the pager after
        // the pager has its adapter, and both read titles.
        init();
        initTitleIndicator();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo vo) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resized here, once the dialog window exists, to full width and a height from
        // DensityUtil.dp(800), anchored to the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dp(800));
        window.setGravity(Gravity.BOTTOM);
    }

    private void init() {
        tabadapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        // A limit equal to the page count (at most 3) keeps every page alive once created, so
        // switching tabs does not destroy and rebuild a list.
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        // Pages are added under the same conditions and in the same order as the titles in
        // initView: contribution when gifts are on, received gifts only for TYPE_LIVE with gifts
        // on, and the online list always last.
        if (open_gift != 0) {
            list.add(ContributionFragment.newInstance(live_id, getDialog(),type));
        }
        if (type == TYPE_LIVE) {//主播的收到的礼物
            if (open_gift != 0) {
                list.add(ReceiveGiftsFragment.newInstance(live_id));
            }
        }

        list.add(OnlineFragment.newInstance(groupId));
        return list;
    }

    private void initTitleIndicator() {
        titleNavigator = new CommonNavigator(getContext());
        titleNavigator.setAdjustMode(true);//自动排列
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        // Binding makes the indicator follow pager scrolls and page changes; title clicks in
        // getTitleView drive the pager the other way.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }


    private CommonNavigatorAdapter commonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set on the next line instead
                // of at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dpWidth(30));
                // Color.parseColor throws IllegalArgumentException if the theme color string
                // cannot be parsed.
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titlePagerView = new ColorTransitionPagerTitleView(context);
                titlePagerView.setText(titles[position]);
                titlePagerView.setPadding(20, 0, 20, 0);
                // Size is given in raw pixels, so the value from DensityUtil.dp(30) is used as is.
                titlePagerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(30));
                titlePagerView.setNormalColor(getResources().getColor(R.color.textMinor));
                titlePagerView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                titlePagerView.setText(titles[position]);
                titlePagerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final, so each title's listener selects the page it was
                        // built for.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return titlePagerView;
            }
        };
    }

    /**
     * Forwards onActivityResult with request code 0 and result code 1 to each page, so what a
     * refresh does is left to each page's own handler. It returns early when initView has not yet
     * built the list.
     */
    public void onRefresh(){
        if (list==null||list.size()==0){
            return;
        }
        for (int i=0;i<list.size();i++){
            list.get(i).onActivityResult(0,1,null);
        }
    }
}
