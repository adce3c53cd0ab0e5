/*
 * Shows one platform's stored messages, read page by page from the local BookUserCache rather than
 * from the network. initView reads the MessageDataBean extra, sets up the title and list, counts
 * the cached pages and reads from the highest page index. Each pull-to-refresh then reads the next
 * lower index and inserts those rows above the current ones. Tapping a message opens it in
 * WebViewActivity, the title icon opens PlatformActivity, and the into-platform text fetches the
 * platform's base info, whose reply opens the platform's web page. page, offset and isMoreData are
 * the paging state shared by getMsgList and setMsgList.
 */
package com.quavelio.quavelio.module.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;
import com.quavelio.quavelio.module.greendaos.entity.MsgListBean;
import com.quavelio.quavelio.module.news.adapter.PlatformMessageAdapter;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;

import java.util.List;

import app.config.data.cache.BookUserCache;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.util.PageCalculator;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

/**
 * 平台消息
 */
public class PlatformMessageActivity extends WrapperStatusActivity<CommonPresenter> implements PlatformMessageAdapter.PlatformClickListener, NestedRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_into_platform)
    public TextView tvIntoPlatform;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    /**
     * Read from the "messageData" intent extra in initView and used for the title, the platform
     * number and the system-platform flag.
     */
    public MessageDataBean messageData;
    public PlatformBaseVo platformBaseVo;
    public PlatformMessageAdapter adapter;
    public int page;// 总页数
    public int limit = 10;// 每页显示
    public int offset = -1;// 当前页
    /**
     * Cleared once offset reaches zero or below; after that, refreshes only stop the spinner.
     */
    public boolean isMoreData = true;

    @Override
    public void click(String platform_num, String id, String title, String loadUrl, String imgUrl, int isJoin) {
        WebParameterVo webParameterVo = new WebParameterVo();
        webParameterVo.platform_num = platform_num;
        webParameterVo.id = id;
        webParameterVo.title = title;
        webParameterVo.loadUrl = loadUrl;
        webParameterVo.imgUrl = imgUrl;
        webParameterVo.is_system_platform = messageData.is_system_platform;
        startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, isJoin));
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Registered first so pull gestures reach onRefresh; messageData is read below without a
        // null check, so the extra must be present.
        mNestedRefreshLayout.setOnRefreshListener(this);
        messageData = (MessageDataBean) getIntent().getSerializableExtra("messageData");
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.searchbar_icon_me));
        // The into-platform text keeps its layout visibility unless the platform's flag differs
        // from 1.
        if (messageData.is_system_platform != 1)
            tvIntoPlatform.setVisibility(View.VISIBLE);

        titleView.setTitle(messageData.platform_name);
        adapter = new PlatformMessageAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        // Only the size of this list is used, to count pages of ten.
        List<MsgListBean> data = BookUserCache.getMsgListByPlatform(messageData.platform_num);
        // page keeps the starting count for the comparison in setMsgList, while offset counts
        // down. For example, if pageCount gives 3, both start at 3 and the first getMsgList reads
        // offset 2.
        page = offset = PageCalculator.pageCount(data.size(), 10);
        // The first page is read here because loadData does nothing.
        getMsgList();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_platform_msg;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @OnClick({R.id.tv_into_platform, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_into_platform:
                getData();
                break;
            case R.id.iv_title_right:
                startActivity(PlatformActivity.getIntent(mActivity, messageData.platform_name, messageData.platform_num, messageData.is_system_platform));
                break;
        }
    }

    private void getMsgList() {
        if (isMoreData) {
            // Decremented before the read, so the first read uses page minus one; when pageCount
            // gives 0, the read uses -1 and paging stops at once.
            offset--;
            setMsgList(BookUserCache.getMsgListPage(messageData.platform_num, offset, limit));
            // After the read at offset 0, or at -1, no further reads happen.
            if (offset <= 0) {
                isMoreData = false;
            }
        }
        // Runs whether or not a page was read, so the refresh indicator always stops.
        mNestedRefreshLayout.refreshFinish();
    }

    @Override
    public void onRefresh() {
        getMsgList();
    }

    private void setMsgList(List<MsgListBean> data) {
        // A null or empty page leaves the list and the scroll position unchanged.
        if (data == null || data.size() == 0) return;
        // Each newly read page goes in front of the rows already shown.
        adapter.getData().addAll(0, data);
        adapter.notifyDataSetChanged();
        // Only the first page read (offset one below page) makes the list jump to its last row;
        // later pages keep the current position.
        if (offset == page - 1)
            mRecyclerView.scrollToPosition(adapter.getData().size() - 1);
    }

    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/message/get_platform_base_info.html", new RequestHeaderBuilder().build(), new FormParams().withCommon().put("platform_num", messageData.platform_num).build(), PlatformBaseVo.class);
    }

    /**
     * initView reads the bean back from the "messageData" extra.
     */
    public static Intent getIntent(Context context, MessageDataBean messageData) {
        return new Intent(context, PlatformMessageActivity.class)
                .putExtra("messageData", messageData);
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        // Only base-info replies are handled, and each one goes straight on to open the web page.
        if (url.contains("api/message/get_platform_base_info.html")) {
            platformBaseVo = (PlatformBaseVo) baseVo;
            setData();
        }
    }

    private void setData() {
        WebParameterVo webParameterVo = new WebParameterVo();
        // id and platform_num both take the platform number.
        webParameterVo.id = webParameterVo.platform_num = platformBaseVo.platform_num;
        webParameterVo.title = platformBaseVo.platform_name;
        webParameterVo.loadUrl = platformBaseVo.web_url;
        webParameterVo.imgUrl = platformBaseVo.platform_picture;
        // Passes 2 where click passes the row's isJoin value.
        startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 2));
    }
}
