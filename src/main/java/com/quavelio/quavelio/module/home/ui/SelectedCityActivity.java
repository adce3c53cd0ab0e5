/*
 * Shows a city picker. On load it posts a request for the city list and sorts the reply into an
 * indexed list with a letter side bar. A header above the list shows the current choice, the
 * located city and up to eight recently visited cities. Typing a keyword and pressing the keyboard
 * action filters the loaded list by name into a second list that replaces the main one. A pick
 * from the full list, the search results, the history or the located city is written to MMKV under
 * this_address_name and this_address_code, sets result code 20 and closes the screen. Only picks
 * from the full or searched list also go to the front of the stored history.
 */
package com.quavelio.quavelio.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.adapter.CityListAdapter;
import com.quavelio.quavelio.module.home.adapter.HistoryAccessCityVideoAdapter;
import com.quavelio.quavelio.module.home.adapter.SearchCityAdapter;
import com.quavelio.quavelio.module.home.vo.CityListDealWithVo;
import com.quavelio.quavelio.module.home.vo.CityListVo;
import com.quavelio.quavelio.widget.HintSideBar;
import com.quavelio.quavelio.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.base.view.helper.ViewHelper;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

/**
 * 选择城市页
 */
public class SelectedCityActivity extends WrapperStatusActivity<CommonPresenter> implements SideBar.OnChooseLetterListener {
    /**
     * Shared by all instances and refreshed from the application configs when the header is built
     * and when the located city is picked; its local_city and local_city_code feed the header
     * label and the current-location pick.
     */
    public static ConfigsVo configsVo;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.iv_title_lefts)
    public ImageView ivTitleLefts;
    @BindView(R.id.et_input_search)
    public EditText etInputSearch;
    @BindView(R.id.iv_del_input_search)
    public ImageView ivDelInputSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;  //所有城市
    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;
    @BindView(R.id.ll_city_list)
    public LinearLayout llCityList;
    @BindView(R.id.mRecyclerView_search)
    public RecyclerView mRecyclerViewSearch;  //搜索到的城市
    /**
     * Last text submitted from the search box; it is set only in the editor-action handler.
     */
    public String keyWord;
    public CityListAdapter adapter;
    public LinearLayoutManager linearLayoutManager;

    public SearchCityAdapter searchCityAdapter;
    /**
     * City rows loaded from the server, kept sorted. The same list instance backs the main adapter
     * and is the source that searches filter, so a search finds nothing until the reply has
     * arrived.
     */
    public List<CityListDealWithVo.ListBean> cityListDealWithVoList = new ArrayList<>();
    public HistoryAccessCityVideoAdapter historyAccessCityVideoAdapter;
    /**
     * Recently visited cities, newest first, at most eight. It is filled from MMKV key
     * history_access_city when the header is built and extended by saveHistory.
     */
    public List<CityListVo.ListBean> historyAccessCityList = new ArrayList<>();
    /**
     * Holds the chosen city under this_address_name and this_address_code, and the history as a
     * JSON array under history_access_city.
     */
    public MMKV mmkv = WrapperApplication.getMMKV();

    /**
     * Builds the launch intent; the screen reports a pick to its caller with result code 20.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SelectedCityActivity.class);
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_selected;
    }

    @Override
    public boolean isUseTitle() {
        // The layout supplies its own search bar, so the base class title bar is not used.
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleBar, Intent intent) {
        super.initView(savedInstanceState, titleBar, intent);
        // Fits statusBarView to the status bar and asks for light status icons, since
        // statusBarDarkFont is false.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        /*
          设置监听
         */
        hintSideBar.setOnChooseLetterChangedListener(this);

        //所有城市
        adapter = new CityListAdapter();
        // The header holds the current choice, the located city and the history; it is added here,
        // before any city data has arrived.
        adapter.addHeaderView(getHeadView());
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The list holds CityListDealWithVo rows while history stores CityListVo.ListBean,
                // so name and adcode are copied into a new bean before saving.
                CityListVo.ListBean listBean=new CityListVo.ListBean();
                listBean.adcode=SelectedCityActivity.this.adapter.getItem(position).adcode;
                listBean.city_name=SelectedCityActivity.this.adapter.getItem(position).city_name;
                saveHistory(listBean);
                // saveHistory has already set result 20, so finishing here returns the pick to the
                // caller.
                finish();
            }
        });

        etInputSearch.setHint("搜索城市或地区名称");
        //搜索结果城市列表
        searchCityAdapter = new SearchCityAdapter();
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewSearch.setAdapter(searchCityAdapter);
        searchCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                showToast("3333");
                // Same conversion as in the main list: the search row is copied into a
                // CityListVo.ListBean for saveHistory.
                CityListVo.ListBean listBean=new CityListVo.ListBean();
                listBean.adcode=searchCityAdapter.getItem(position).adcode;
                listBean.city_name=searchCityAdapter.getItem(position).city_name;
                saveHistory(listBean);
                finish();
            }
        });
        // Runs last, so the hint it sets replaces the one set above.
        initSearch();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();


    }

    private void getData() {
        RequestHeaderBuilder requestHeaderBuilder = new RequestHeaderBuilder();
        FormParams params = new FormParams();
        String CITY_LIST = "api/common/get_city_list.html";
        // Posts an empty form to the city-list path; showContentView matches the reply by this
        // same path and hands it to setData as a CityListVo.
        presenter.postData(CITY_LIST, requestHeaderBuilder.build(), params.toParams(), CityListVo.class);
    }

    /**
     * 头部视图
     */
    public View getHeadView() {
        // The helper fills the head_city layout. It reads the saved choice, the located city and
        // the stored history, and wires the clicks that end the screen.
        return getHelperView(mRecyclerView, R.layout.head_city, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {
                configsVo = WrapperApplication.getConfigs();

                TextView tvSelectedCity = holder.getView(R.id.tv_selected_city);
                TextView tvThisCity = holder.getView(R.id.tv_this_city);
                LinearLayout llRecentVisit = holder.getView(R.id.ll_recent_visit);
                RecyclerView mRecyclerViewRecently = holder.getView(R.id.mRecyclerView_recently);
                String addressName = WrapperApplication.getMMKV().decodeString("this_address_name", "");
                // The selected-city label prefers the saved pick, then the configs' local_city,
                // then the fixed fallback text. For example, with nothing saved and local_city
                // empty, it shows the fallback.
                if (!TextUtils.isEmpty(addressName)) {
                    tvSelectedCity.setText("当前选择位置 " + addressName);
                } else {
                    if (!TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)) {
                        tvSelectedCity.setText("当前选择位置 " + WrapperApplication.getConfigs().local_city);
                    } else {
                        tvSelectedCity.setText("当前选择位置 " + "同城");
                    }
                }
                // The located-city label ignores the saved pick and uses only the configs.
                tvThisCity.setText(!TextUtils.isEmpty(configsVo.local_city) ? configsVo.local_city : "同城");


                //最近访问
                String decodeString = mmkv.decodeString( "history_access_city","");

                // With no stored history, the recent-visit row keeps its layout visibility and the
                // list field keeps its current contents.
                if (!TextUtils.isEmpty(decodeString)) {
                    // Replaces the list field with the parsed array, so saveHistory later compares
                    // new picks against what was stored.
                    historyAccessCityList = JSON.parseArray(decodeString, CityListVo.ListBean.class);
                    llRecentVisit.setVisibility(View.VISIBLE);
                }
                //点击当前定位城市
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ll_current_location:
                                configsVo = WrapperApplication.getConfigs();

                                // Saves the located city as the current choice without adding it
                                // to the history.
                                mmkv.encode("this_address_name", configsVo.local_city);
                                mmkv.encode("this_address_code", configsVo.local_city_code);
                                setResult(20);
                                finish();
                            default:
                                break;
                        }
                    }
                }, R.id.ll_current_location);


                historyAccessCityVideoAdapter = new HistoryAccessCityVideoAdapter();
                // History is shown as a four-column grid.
                mRecyclerViewRecently.setLayoutManager(new GridLayoutManager(mActivity, 4));
                mRecyclerViewRecently.setAdapter(historyAccessCityVideoAdapter);
                historyAccessCityVideoAdapter.setNewInstance(historyAccessCityList);
                historyAccessCityVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                        // A history pick is saved as the current choice only; the history order
                        // stays the same.
                        mmkv.encode("this_address_name", historyAccessCityVideoAdapter.getItem(position).city_name);
                        mmkv.encode("this_address_code", historyAccessCityVideoAdapter.getItem(position).adcode);
                        setResult(20);
                        finish();

                    }
                });
            }
        });
    }
    @Override
    public void onChooseLetter(String letter) {
        // Jumps to the first row whose index letter matches; -1 means no row matches, so the list
        // does not move.
        int position = adapter.getFirstPositionByChar(letter.charAt(0));
        if (position == -1) {
            return;
        }
        // An offset of 0 puts that row at the top of the visible list.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onNoChooseLetter() {

    }

    @OnClick({R.id.et_input_search, R.id.iv_del_input_search, R.id.tv_cancel})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_input_search:
                // A search turns focusability off, so tapping the box turns it back on and lets
                // the user edit the keyword again.
                etInputSearch.setFocusable(true);
                etInputSearch.setFocusableInTouchMode(true);
                etInputSearch.setFocusable(true);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }

                }, 1000);
                break;
            case R.id.iv_del_input_search:
                // Clearing the text also swaps back from the search results to the full city list.
                etInputSearch.setText("");
                llCityList.setVisibility(View.VISIBLE);
                mRecyclerViewSearch.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void initSearch() {
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Opens the soft keyboard whenever the box gains focus.
                    imm.showSoftInput(etInputSearch, 0);
                }
            }
        });

        etInputSearch.setHint(getString(R.string.f_search));
        etInputSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // This runs for any editor action. With empty text it still returns true and
                // leaves both lists as they are.
                keyWord = etInputSearch.getText().toString();
                if (!TextUtils.isEmpty(keyWord)) {
                    List<CityListDealWithVo.ListBean> cityListVoList = new ArrayList<>();

                    // Case-sensitive substring match over the loaded list, keeping sorted order;
                    // for example, keyword "an" keeps "Taiyuan" but not "Anqing".
                    for (int i = 0; i < cityListDealWithVoList.size(); i++) {
                        CityListDealWithVo.ListBean listBean = cityListDealWithVoList.get(i);
                        if (listBean.city_name.contains(keyWord)) {
                            cityListVoList.add(listBean);
                        }
                    }
                    // Results replace the main list until the clear button is tapped.
                    llCityList.setVisibility(View.GONE);  //城市列表
                    mRecyclerViewSearch.setVisibility(View.VISIBLE);//搜索到的城市列表

                    if (cityListVoList.size() == 0) {
                        // An empty result shows the city_list_empty layout in place of rows.
                        searchCityAdapter.setEmptyView(getEmptyView(mRecyclerView, -1, ""));
                    }

                    searchCityAdapter.setNewInstance(cityListVoList);


                    // Focus and the keyboard are dropped after a search; tapping the box, handled
                    // in onViewClicked, makes it focusable again.
                    etInputSearch.setFocusable(false);

                    etInputSearch.setFocusableInTouchMode(false);

                    etInputSearch.clearFocus();

                    ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(etInputSearch.getWindowToken(), 0);


                }
                return true;
            }

        });

    }

    @Override
    public View getEmptyView(RecyclerView recyclerView, int emptyImage, CharSequence emptyMsg) {
        // Ignores the image and message arguments and always inflates city_list_empty.
        return getHelperView(recyclerView, R.layout.city_list_empty, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {


            }
        });
    }


    @Override
    public void showContentView(String url, BaseVo result) {
        super.showContentView(url, result);
        // Only the city-list reply is handled here; replies for other paths go only to the base
        // class.
        if (url.contains("api/common/get_city_list.html")) {
            setData((CityListVo) result);
        }
    }

    private void setData(CityListVo result) {
        // Rows are appended to the existing list rather than replacing it. The whole list is then
        // sorted by its element type's natural order and handed to the adapter, even when the
        // reply is empty.
        if (result.list.size() != 0) {
            for (int i = 0; i < result.list.size(); i++) {
                CityListVo.ListBean vo = result.list.get(i);
                cityListDealWithVoList.add(new CityListDealWithVo.ListBean(vo.city_name, vo.adcode));
            }
        }
        Collections.sort(cityListDealWithVoList); //排序
        adapter.setNewInstance(cityListDealWithVoList);
    }

    private void saveHistory(CityListVo.ListBean listBean) {
        boolean isSame = false;
        for (int i = 0; i < historyAccessCityList.size(); i++) {
            CityListVo.ListBean listBean1 = historyAccessCityList.get(i);
            // Matching is by adcode only, calling equals on the new pick's adcode.
            if (listBean.adcode.equals(listBean1.adcode)) {
                isSame = true;
                break;
            }
        }

        if (!isSame) {
            if (historyAccessCityList.size() == 8) {
                historyAccessCityList.remove(7);
            }
            historyAccessCityList.add(0,listBean);
            // Written with Gson and read back with fastjson in getHeadView, as a JSON array of
            // CityListVo.ListBean.
            Gson gson = new Gson();
            String json = gson.toJson(historyAccessCityList);
            mmkv.encode("history_access_city", json);
        }

        // The current choice is saved even when the city was already in the history.
        mmkv.encode("this_address_name", listBean.city_name);
        mmkv.encode("this_address_code", listBean.adcode);

        // Result 20 tells the caller a city was chosen; each caller finishes right after this.
        setResult(20);
    }

}
