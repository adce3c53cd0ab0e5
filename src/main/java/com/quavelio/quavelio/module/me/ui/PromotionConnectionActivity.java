/*
 * Shows a pager of promotion-link lists under a search bar and sends each submitted keyword to the
 * hosted fragments. initView sets the texts and then runs init, initTitleIndicator and initSearch.
 * init must run first, because the search callbacks loop over list, which init fills. Keywords
 * reach the fragments through direct calls to their onActivityResult with result code 2 and a
 * "keyword" extra, not through a real activity result. Taps on the search row, input, clear icon
 * and cancel text all go to onViewClicked(View), which switches between the collapsed and expanded
 * search layouts.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;

import java.util.ArrayList;
import java.util.List;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.component.SolveViewPager;
import me.winds.widget.usage.TitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PromotionConnectionActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.ll_search_group_chat)
    public LinearLayout llSearchGroupChat;
    @BindView(R.id.et_input_search_group_chat)
    public EditText etInputSearchGroupChat;
    @BindView(R.id.iv_del_input_search_group_chat)
    public ImageView ivDelInputSearchGroupChat;
    @BindView(R.id.ll_search_group_chat_v2)
    public LinearLayout llSearchGroupChatV2;
    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.tv_search_title)
    public TextView tvSearchTitle;


    /**
     * Adapter that feeds the fragments in list to mViewPager; created in init.
     */
    public TabAdapter tabadapter;

    /**
     * Pages of the pager, and the only receivers of keyword updates from the search listener and
     * the cancel branch; null until init runs.
     */
    public List<WrapperMvpFragment> list;
    /**
     * Two tab labels; the length, 2, sets the indicator's tab count and the pager's offscreen
     * limit.
     */
    public String[] titles;

    /**
     * Plain intent with no extras, unlike startIntent.
     */
    public static Intent getIntent(Context context){
        return new Intent(context, PromotionConnectionActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_collect;
    }

    @Override
    public void showContentView(String tag, BaseVo vo) {
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Must be set before init and initTitleIndicator, because both read titles.length.
        titles = new String[]{getString(R.string.s_article), getString(R.string.s_promote)};
        titleView.setTitle("关联推广链接");
        // The tab strip is hidden, but initTitleIndicator still builds it and binds it to the
        // pager.
        mIndicator.setVisibility(View.GONE);
        tvTitleRight.setText(getString(R.string.s_cancel));
        tvSearchTitle.setText("搜索推广链接");
        etInputSearchGroupChat.setHint("输入推广链接");
        init();
        initTitleIndicator();
        // initSearch replaces the hint set above with the f_search string.
        initSearch();
    }

    private void init() {
        tabadapter = new TabAdapter(getSupportFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        // A limit equal to titles.length keeps every page alive off screen, so a page keeps its
        // loaded list when the user pages away.
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    /**
     * Builds a single fragment with an empty keyword, so its first request sends an empty title.
     * The result is also stored in list so the search code can reach the fragment.
     */
    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        list.add(PromotionConnectionFragment.newInstance(""));
        return list;
    }

    /**
     * Last submitted search text. The clear icon and cancel reset it to "". Cancel sends a reload
     * only when this is non-empty.
     */
    public String keyWord;

    private void initSearch() {
        // The field only gains focus through requestFocus in onViewClicked, so this is where the
        // keyboard opens after a tap.
        etInputSearchGroupChat.setOnFocusChangeListener((view, b) -> {
            if (b) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etInputSearchGroupChat, 0);
            }
        });
        etInputSearchGroupChat.setHint(getString(R.string.f_search));
        etInputSearchGroupChat.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        // Runs on any editor action. Even empty text is sent, which makes each fragment reload
        // with an empty title.
        etInputSearchGroupChat.setOnEditorActionListener((textView, i, keyEvent) -> {
            keyWord = etInputSearchGroupChat.getText().toString();
            if (!TextUtils.isEmpty(keyWord)) {
            }
            // the keyword reaches the fragments as result code 2
            for (int j = 0;j<list.size();j++){
                list.get(j).onActivityResult(0,2,new Intent().putExtra("keyword",keyWord));
            }
            // Turning focus off after a submit means the next tap must go through onViewClicked,
            // which turns focus back on before requesting it.
            etInputSearchGroupChat.setFocusable(false);
            etInputSearchGroupChat.setFocusableInTouchMode(false);
            etInputSearchGroupChat.clearFocus();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInputSearchGroupChat.getWindowToken(), 0);
            return true;
        });
    }

    /**
     * Adjust mode spreads the titles across the width. A 30dp line in the theme colour marks the
     * selected tab.
     */
    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dp2px(30));
                // Color.parseColor throws IllegalArgumentException if the theme colour string is
                // not a valid colour.
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setPadding(20, 0, 20, 0);
                // sp2px already returns pixels, so the size is applied in COMPLEX_UNIT_PX and not
                // scaled twice.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(30));
                titleView.setNormalColor(getResources().getColor(R.color.textLesser));
                titleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and line position in step with pager scrolls and page
        // changes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    /**
     * The title-bar icon opens SearchCollectionActivity with request code 2.
     */
    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        startActivityForResult(SearchCollectionActivity.getIntent(mActivity), 2);
    }

    @OnClick({R.id.et_input_search_group_chat, R.id.iv_del_input_search_group_chat, R.id.ll_search_group_chat,R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_input_search_group_chat:
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            case R.id.iv_del_input_search_group_chat:
                etInputSearchGroupChat.setText("");
                keyWord = "";
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            // Expands the search: hides the collapsed row, shows the input row and the cancel
            // text, then focuses the input, which opens the keyboard through the focus listener.
            case R.id.ll_search_group_chat:
                tvTitleRight.setVisibility(View.VISIBLE);
                llSearchGroupChat.setVisibility(View.GONE);
                llSearchGroupChatV2.setVisibility(View.VISIBLE);
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            // Collapses the search and clears the field. For example, after a search for "abc",
            // cancel sets keyWord to "" and every fragment reloads unfiltered. With no active
            // keyword, nothing is reloaded.
            case R.id.tv_title_right:
                etInputSearchGroupChat.setText("");
                tvTitleRight.setVisibility(View.GONE);
                llSearchGroupChat.setVisibility(View.VISIBLE);
                llSearchGroupChatV2.setVisibility(View.GONE);
                etInputSearchGroupChat.setFocusable(false);
                etInputSearchGroupChat.setFocusableInTouchMode(false);
                etInputSearchGroupChat.clearFocus();
                if (!TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                    for (int j = 0;j<list.size();j++){
                        list.get(j).onActivityResult(0,2,new Intent().putExtra("keyword",keyWord));
                    }
                }
                break;
            default:
        }
    }
    /**
     * Uses FLAG_ACTIVITY_NEW_TASK so a non-activity context can start the activity, and adds a
     * "type" extra of 1.
     */
    public static void startIntent(Context context){
        Intent intent = new Intent();
        intent.setClass(context, PromotionConnectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type",1);
        context.startActivity(intent);
    }

}
