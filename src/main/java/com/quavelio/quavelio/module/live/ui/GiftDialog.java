/*
 * Bottom-anchored dialog fragment that fetches the gift list through its presenter and shows up to
 * the first eight gifts in one GiftFragment page, with the balance and a one-tab MagicIndicator
 * strip. loadData posts the request, and showContentView matches the action path, stores the
 * GiftVo and calls setData. setData trims the list, marks its first gift selected, then builds the
 * pager adapter and then the indicator; both read titles, so titles is set first. Close, cancel,
 * top-up, change-details and gift sends from the page all reach the host through GiftInterface.
 */
package com.quavelio.quavelio.module.live.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.dialog.RealNameAuthenticationDialog;
import com.quavelio.quavelio.module.live.vo.GiftVo;

import java.util.ArrayList;
import java.util.List;

import app.video.RealNamePresenter;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.core.http.error.ApiError;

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

public class GiftDialog extends WrapperDialogFragment<RealNamePresenter> {

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    /**
     * Pager pages; initFragment rebuilds this on each gift-list reply, and it holds exactly one
     * GiftFragment.
     */
    public List<WrapperMvpFragment> list;
    public TabAdapter tabadapter;
    /**
     * Tab titles; setData assigns them before init and initTitleIndicator read the length.
     */
    public String[] titles;
    /**
     * Trimmed copy of giftVo.gift_list with at most eight entries, handed to the page.
     */
    public List<GiftVo.GiftListDTO> gift_list;
    public CommonNavigator titleNavigator;
    /**
     * User info read from WrapperApplication on the first top-up tap and reused on later taps.
     */
    public UserInfoVo memberVo;
    /**
     * Last gift-list reply; it stays null until showContentView runs, which is why setBalanceGift
     * checks it.
     */
    public GiftVo giftVo;
    /**
     * Host callback for close, recharge and gift events, set by newInstance or taken from the
     * activity in initView.
     */
    public GiftInterface giftInterface;

    public GiftDialog() {
    }

    /**
     * The callback is stored on the field directly (initView takes the host activity after a
     * recreate). The arguments Bundle carries nothing.
     */
    public static GiftDialog newInstance(GiftInterface giftInterface) {

        Bundle args = new Bundle();

        GiftDialog fragment = new GiftDialog();
        fragment.giftInterface = giftInterface;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A dialog that the system recreated has lost the field: the host activity is the callback.
        if (giftInterface == null && getActivity() instanceof GiftInterface) giftInterface = (GiftInterface) getActivity();
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_gift;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog d = getDialog();
        Window window = d.getWindow();
        window.setDimAmount(0.f);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.scaleHeight(684));
        window.setGravity(Gravity.BOTTOM);
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                giftInterface.openDialog(0);
            }
        });
    }

    private void setData() {
        // Example: 11 gifts keep the first 8, 5 gifts keep all 5, and exactly 8 fails the first
        // check but passes the second, keeping all 8. The two checks exclude each other, so the
        // list is filled once. addAll copies references, so marking index 0 selected also changes
        // that object inside giftVo.gift_list.
        gift_list = new ArrayList<>();
        if (giftVo.gift_list.size() > 8) {
            gift_list.addAll(giftVo.gift_list.subList(0, 8));
        }

        if (giftVo.gift_list.size() <= 8) {
            gift_list.addAll(giftVo.gift_list);
        }

        if (!gift_list.isEmpty()) {
            gift_list.get(0).isSel = true;
        }
        // The balance label shows balance_gift then price_unit; setBalanceGift later rewrites it
        // in the same format.
        tvBalance.setText(String.format("余额：%1$s %2$s", giftVo.balance_gift, giftVo.price_unit));
        // One title gives one tab and one page, so init sets the offscreen limit to 1.
        titles = new String[]{"0"};
        init();
        initTitleIndicator();
    }

    private void init() {
        // The child fragment manager ties the page's lifecycle to this dialog rather than to the
        // activity.
        tabadapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        // The page gets the trimmed list, the unit, the must_user_auth flag and the same callback,
        // so its sends go straight to the host.
        list.add(GiftFragment.newInstance(giftInterface, giftVo.price_unit, giftVo.must_user_auth, gift_list));
        return list;
    }

    private void initTitleIndicator() {
        titleNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the full strip width.
        titleNavigator.setAdjustMode(true);
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        // bind forwards pager scroll and selection to the indicator, so the underline follows
        // swipes.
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
                // MODE_EXACTLY draws the underline at the fixed scaled width of 30, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.scaleWidth(30));
                // ThemeColors.getThemeColor() must return a string Color.parseColor accepts, otherwise it
                // throws IllegalArgumentException.
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setText(titles[position]);
                // Padding is in raw pixels.
                pagerTitleView.setPadding(20, 0, 20, 0);
                // The size is in pixels, scaled from the screen height.
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.scaleHeight(30));
                pagerTitleView.setNormalColor(getResources().getColor(R.color.textMinor));
                pagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                pagerTitleView.setText(titles[position]);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped title moves the pager to the position captured when the view
                        // was built.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return pagerTitleView;
            }
        };
    }

    @Override
    public void onError(ApiError error) {
        // The base class handles the error first; code 30007 also opens the real-name dialog.
        super.onError(error);
        if (error != null && error.getCode() == 30007) {
            showRealDialog();
        }
    }

    public void getData() {
        // It posts only when a presenter exists, with default headers and an empty form, and the
        // reply is parsed as GiftVo.
        if (presenter != null)
            presenter.postData("api/live/get_gift_list.html", new RequestHeaderBuilder().build(),
                    new FormParams().build(), GiftVo.class);
    }

    public void showRealDialog() {
        // Shown on the parent FragmentManager under the tag "RewardDialog" in the bottom dialog
        // style without a title.
        DialogFragment dialog = RealNameAuthenticationDialog.newInstance(getString(R.string.s_for_prepaid_phone));
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialog.show(getFragmentManager(), "RewardDialog");
    }

    @OnClick({R.id.ll_change_details, R.id.tv_top_up, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Close dismisses and then sends openDialog(0), as the cancel listener does.
                dismiss();
                giftInterface.openDialog(0);
                break;
            case R.id.tv_top_up:
                // When the config's system_auth_must is 1, only users whose auth_status is 1 reach
                // onRecharge, and others get the real-name dialog. Any other config value
                // recharges directly.
                if (WrapperApplication.getConfigs().system_auth_must == 1) {
                    if (memberVo == null) {
                        memberVo = WrapperApplication.getUserInfo();
                    }
                    if (memberVo.auth_status == 1) {
                        giftInterface.onRecharge();
                    } else {
                        showRealDialog();
                    }
                } else {
                    giftInterface.onRecharge();
                }
                break;
            case R.id.ll_change_details:
                // Opens change details with request code 22, tells the host openDialog(0), then
                // dismisses.
                startActivityForResult(LiveChangeDetailActivity.getIntent(getActivity()), 22);
                giftInterface.openDialog(0);
                dismiss();
                break;
        }
    }

    public void setBalanceGift(String money) {
        // With no gift list loaded yet, the unit is empty, so money "12" gives "余额：12 " with a
        // trailing space.
        tvBalance.setText(String.format("余额：%1$s %2$s", money, giftVo != null ? giftVo.price_unit : ""));
    }

    @Override
    public void showContentView(String action, BaseVo response) {
        // Matching is by substring of the action path; any other reply is ignored.
        if (action.contains("api/live/get_gift_list.html")) {
            giftVo = (GiftVo) response;
            setData();
        }
    }

    /**
     * GiftDialog and GiftFragment call sendGift, onRecharge and openDialog; openDialog always gets
     * 0 from them.
     */
    public interface GiftInterface {
        public void sendGift(GiftVo.GiftListDTO giftListDTO);

        public void onRecharge();

        public void onFocus(int userId);

        void rechargeSuccess();

        void openRechargeAgreement(String url);

        public void openDialog(int code);
    }
}
