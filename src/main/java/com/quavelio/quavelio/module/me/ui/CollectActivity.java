/*
 * Favorites screen with two tab pages, a CollectFragment and a PromoteFragment, shown in a view
 * pager under a line indicator whose labels come from titles. It talks to its pages by calling
 * their onActivityResult directly. resultCode 2 with a keyword extra sends a search term to every
 * page, and resultCode 1 with no data goes to a single page after SearchCollectionActivity
 * returns. The inline search bar switches between a collapsed row and an input row. Submitting
 * from the keyboard sends the keyword to the pages, and cancelling resets the bar and sends an
 * empty keyword if a non-empty one had been submitted.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

/**
 * 公共 收藏 CollectActivity
 *
 */
public class CollectActivity extends WrapperMvpActivity<CommonPresenter> {
  @BindView(R.id.mIndicator)
  public MagicIndicator mIndicator;
  @BindView(R.id.s_view_pager)
  public SolveViewPager mViewPager;

  @BindView(R.id.et_input_search_group_chat)
  public EditText etInputSearchGroupChat;
  @BindView(R.id.ll_search_group_chat)
  public LinearLayout llSearchGroupChat;
  @BindView(R.id.ll_search_group_chat_v2)
  public LinearLayout llSearchGroupChatV2;
  @BindView(R.id.tv_title_right)
  public TextView tvTitleRight;
  @BindView(R.id.iv_del_input_search_group_chat)
  public ImageView ivDelInputSearchGroupChat;

  public TabAdapter tabadapter;
  /**
   * Pages in tab order: index 0 is CollectFragment and index 1 is PromoteFragment, matching
   * titles. The fixed indices in onActivityResult depend on this order.
   */
  public List<WrapperMvpFragment> list;

  /**
   * Last submitted search term; null or empty means no filter was sent. The cancel button checks
   * it before resetting the pages.
   */
  public String keyWord;
  public String[] titles;

  public static Intent getIntent(Context context) {
    return new Intent(context, CollectActivity.class);
  }

  @Override
  public int getViewLayout() {
    return R.layout.activity_collect;
  }

  @Override
  public void initView(Bundle savedInstanceState, TitleView tv, Intent intent) {
    // titles must be set before init and initTitleIndicator, which read its length and entries.
    titles = new String[] {getString(R.string.s_article), getString(R.string.s_promote)};
    tv.setTitle(getString(R.string.s_collection));
    tvTitleRight.setText(getString(R.string.s_cancel));
    init();

    initTitleIndicator();
    initSearch();
  }

  @Override
  public void loadData(Bundle savedInstanceState, Intent intent) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result code 1 goes to the second page; any other result code, including a cancelled return
    // of 0, goes to the first. Either way the page gets requestCode 0, resultCode 1 and no data.
    if (resultCode == 1) {
      // Returns quietly if no page list has been built yet.
      if (list == null || list.size() == 0)
        return;
      list.get(1).onActivityResult(0, 1, null);
      return;
    }
    if (list == null || list.size() == 0)
      return;
    list.get(0).onActivityResult(0, 1, null);
  }

  private void init() {
    tabadapter = new TabAdapter(getSupportFragmentManager(), initFragment());
    mViewPager.setAdapter(tabadapter);
    // With two titles, the limit of 2 keeps both fragments alive while either page is shown, so
    // both can receive the forwarded calls.
    mViewPager.setOffscreenPageLimit(titles.length);
  }

  private List<WrapperMvpFragment> initFragment() {
    list = new ArrayList<>();
    list.add(CollectFragment.newInstance(""));
    list.add(PromoteFragment.newInstance(""));
    return list;
  }

  private void initSearch() {
    // Gaining focus is what opens the keyboard, so the click handlers below only make the field
    // focusable and request focus.
    etInputSearchGroupChat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
          //显示软键盘
          imm.showSoftInput(etInputSearchGroupChat, 0);
        }
      }
    });
    etInputSearchGroupChat.setHint(getString(R.string.f_search));
    // Labels the keyboard's action key with the search text and ties it to IME_ACTION_SEARCH.
    etInputSearchGroupChat.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
    etInputSearchGroupChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action submits, whatever its actionId. The current text, possibly empty, is
        // sent to each page as the keyword extra with resultCode 2.
        keyWord = etInputSearchGroupChat.getText().toString();
        TextUtils.isEmpty(keyWord);
        for (int i = 0; i < list.size(); i++) {
          list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword", keyWord));
        }
        // Making the field unfocusable ends editing. The click handlers must turn focus back on
        // before the keyboard can appear again.
        etInputSearchGroupChat.setFocusable(false);
        etInputSearchGroupChat.setFocusableInTouchMode(false);
        etInputSearchGroupChat.clearFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(etInputSearchGroupChat.getWindowToken(), 0);
        // Returning true consumes the action, so the editor does not run its default handling.
        return true;
      }
    });
  }

  /**
   * 框架，标题
   */
  private void initTitleIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(mActivity);//菜单
    // Adjust mode spreads the two titles evenly across the indicator's width.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return titles.length;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//设置线条模式
        // Draws a fixed 30dp line under the selected title in the theme color.
        indicator.setLineWidth(DensityUtil.dp(30)); //设置线条宽度
        indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));//设置线条颜色
        return indicator;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setText(titles[index]);
        colorTransitionPagerTitleView.setPadding(20, 0, 20, 0);
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px(30));
        colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textLesser));//默认颜色
        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));//选中颜色
        colorTransitionPagerTitleView.setText(titles[index]);
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Tapping a title switches the pager. ViewPagerHelper.bind below keeps the indicator
            // in step when the user swipes instead.
            mViewPager.setCurrentItem(index);
          }
        });
        return colorTransitionPagerTitleView;
      }
    });

    mIndicator.setNavigator(commonNavigator);
    // Relays the pager's scroll and selection events to the indicator.
    ViewPagerHelper.bind(mIndicator, mViewPager);
  }

  @Override
  public void showContentView(String tag, BaseVo baseVo) {

  }

  @OnClick({R.id.ll_search_group_chat, R.id.et_input_search_group_chat, R.id.tv_title_right, R.id.iv_del_input_search_group_chat})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_search_group_chat:
        // Opening search swaps the collapsed row for the input row, shows the cancel text and
        // focuses the field. The focus listener then shows the keyboard.
        tvTitleRight.setVisibility(View.VISIBLE);
        llSearchGroupChat.setVisibility(View.GONE);
        llSearchGroupChatV2.setVisibility(View.VISIBLE);
        etInputSearchGroupChat.setFocusable(true);
        etInputSearchGroupChat.setFocusableInTouchMode(true);
        etInputSearchGroupChat.requestFocus();
        break;
      case R.id.et_input_search_group_chat:
        etInputSearchGroupChat.setFocusable(true);
        etInputSearchGroupChat.setFocusableInTouchMode(true);
        etInputSearchGroupChat.requestFocus();
        break;
      case R.id.tv_title_right:
        // Cancel hides the input row and clears the field. Pages are re-queried with an empty
        // keyword only if a non-empty one had been submitted, so cancelling before any search
        // sends nothing.
        etInputSearchGroupChat.setText("");
        tvTitleRight.setVisibility(View.GONE);
        llSearchGroupChat.setVisibility(View.VISIBLE);
        llSearchGroupChatV2.setVisibility(View.GONE);
        etInputSearchGroupChat.setFocusable(false);
        etInputSearchGroupChat.setFocusableInTouchMode(false);
        etInputSearchGroupChat.clearFocus();

        if (!TextUtils.isEmpty(keyWord)) {
          keyWord = "";
          for (int i = 0; i < list.size(); i++) {
            list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword", keyWord));
          }

        }
        break;
      case R.id.iv_del_input_search_group_chat://清空文字
        // Resets keyWord without notifying the pages. A later cancel then sees an empty keyWord
        // and sends nothing.
        etInputSearchGroupChat.setText("");
        keyWord = "";
        etInputSearchGroupChat.setFocusable(true);
        etInputSearchGroupChat.setFocusableInTouchMode(true);
        etInputSearchGroupChat.requestFocus();
        break;
    }
  }

  /**
   * Opens SearchCollectionActivity with request code 2. Its result comes back through
   * onActivityResult above.
   */
  @OnClick(2131296959)
  public void onViewClicked() {
    startActivityForResult(SearchCollectionActivity.getIntent(mActivity), 2);
  }
}
