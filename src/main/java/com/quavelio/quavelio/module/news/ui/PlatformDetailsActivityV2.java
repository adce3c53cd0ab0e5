/*
 * Shows one platform's enterprise record as a vertical list of label and value rows. initView
 * reads the PlatformBaseVo passed in the launch intent, sets the screen title to its name and
 * attaches an empty adapter. loadData then posts the platform number to the enterprise-info
 * endpoint. The reply comes back through showContentView, which matches the URL and hands the
 * result to setData, where the rows and a footer are built and pushed into the adapter.
 */
package com.quavelio.quavelio.module.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.news.adapter.PlatformDetailsV2Adapter;
import com.quavelio.quavelio.module.news.vo.PlatformDetailsV2Vo;

import java.util.ArrayList;
import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.base.view.helper.ViewHelper;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

/**
 * 平台企业信息详情
 */
public class PlatformDetailsActivityV2 extends WrapperStatusActivity<CommonPresenter> {
    /**
     * Filled in by PlatformDetailsActivityV2_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public PlatformDetailsV2Adapter adapter;
    /**
     * Platform passed in through the "platformBaseVo" intent extra; its name becomes the title and
     * its platform_num becomes the request parameter.
     */
    public PlatformBaseVo platformBaseVo;

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        // The extra key must match the one getIntent writes.
        platformBaseVo = (PlatformBaseVo) getIntent().getSerializableExtra("platformBaseVo");
        titleView.setTitle(platformBaseVo.platform_name);
        adapter = new PlatformDetailsV2Adapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // This is the only loading step; the list stays empty until the response reaches
        // showContentView.
        getData();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_platform_details_v2;
    }

    private void getData() {
        // Turns off the presenter's dialog for this request.
        presenter.setNeedDialog(false);
        // Sends an empty platform number when platformBaseVo is null; the reply is parsed as
        // PlatformDetailsV2Vo.
        presenter.postData("api/message/get_platform_enterprise_info.html", new RequestHeaderBuilder().build(), new FormParams().withCommon().put("platform_num", platformBaseVo != null ? platformBaseVo.platform_num : "").build(), PlatformDetailsV2Vo.class);
    }

    /**
     * The value travels as a Serializable extra under "platformBaseVo", which initView reads back.
     */
    public static Intent getIntent(Context context, PlatformBaseVo platformBaseVo) {
        return new Intent(context, PlatformDetailsActivityV2.class)
                .putExtra("platformBaseVo", platformBaseVo);
    }

    private View getFooterView() {
        // Inflates view_bottom against the list with a helper that changes nothing, so the footer
        // shows the layout as it is.
        return getHelperView(mRecyclerView, R.layout.view_bottom, new ViewHelper() {
            @Override
            public void help(DialogViewHolder holder) {

            }
        });
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        super.showContentView(url, baseVo);
        // Matching on the endpoint path keeps replies from other requests out of setData.
        if (url.contains("api/message/get_platform_enterprise_info.html"))
            setData((PlatformDetailsV2Vo) baseVo);
    }

    private void setData(PlatformDetailsV2Vo vo) {
        // Labels are taken from s_arr_platform by position, so reordering that array changes which
        // label sits next to which value; index 7 is never read here.
        String[] strList = ResourceUtils.getStringArray(R.array.s_arr_platform);
        List<PlatformDetailsV2Vo.Content> data = new ArrayList<>();
        data.add(new PlatformDetailsV2Vo.Content(strList[0], vo.enterprise_name));
        data.add(new PlatformDetailsV2Vo.Content(strList[1], vo.certification_time));
        data.add(new PlatformDetailsV2Vo.Content(strList[2], vo.business_license_no));
        // An empty general scope still gets a row, showing fixed placeholder text instead of a
        // blank value.
        data.add(new PlatformDetailsV2Vo.Content(strList[3], !TextUtils.isEmpty(vo.general_business_scope) ? vo.general_business_scope : "无"));
        // The permitted scope, build date and business term rows are left out entirely when empty,
        // so the list holds five to eight rows.
        if (!TextUtils.isEmpty(vo.permitted_business_scope))
            data.add(new PlatformDetailsV2Vo.Content(strList[4], vo.permitted_business_scope));
        data.add(new PlatformDetailsV2Vo.Content(strList[5], vo.enterprise_type));
        if (!TextUtils.isEmpty(vo.enterprise_build_date))
            data.add(new PlatformDetailsV2Vo.Content(strList[6], vo.enterprise_build_date));
        if (!TextUtils.isEmpty(vo.enterprise_business_term))
            data.add(new PlatformDetailsV2Vo.Content(strList[8], vo.enterprise_business_term));
        // Replaces any previous rows with this list before the footer is attached.
        adapter.setNewInstance(data);
        adapter.addFooterView(getFooterView());
    }
}
