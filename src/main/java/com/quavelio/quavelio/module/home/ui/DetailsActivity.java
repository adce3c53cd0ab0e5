/*
 * Shows one news item: it fetches the item's detail by news_id, fills the header views, renders
 * the HTML body in a WebView, then pages through the item's comments in a RecyclerView below.
 * Every server call goes through the presenter's postData, and showContentView routes each result
 * by the request path it contains, so that method is where responses change what is on screen.
 * Comment paging sends maxNewsId (the last comment's cid) as the cursor and uses page only to tell
 * a first load from an append. Favorite and like taps flip the icon state and newsDetailVo
 * together once the server replies, and posting a comment reloads the list from the top.
 */
package com.quavelio.quavelio.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.adapter.CommentsListAdapter;
import com.quavelio.quavelio.module.home.vo.CommentsVo;
import com.quavelio.quavelio.module.home.vo.NewsDetailVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.common.util.DecimalUtils;
import app.videoplayer.common.util.ResourceUtils;

import me.winds.widget.usage.TitleView;

import lib.common.base.ui.util.DensityUtil;

/**
 * 首页--详情页面
 */
public class DetailsActivity extends WrapperStatusActivity<CommonPresenter> implements OnLoadMoreListener {
    @BindView(R.id.tv_title_center)
    public TextView tvTitleCenter;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.et_input_comments)
    public EditText etInputComments;
    @BindView(R.id.tv_comments_number)
    public TextView tvCommentsNumber;
    @BindView(R.id.iv_collection)
    public ImageView ivCollection;
    @BindView(R.id.iv_give_like)
    public ImageView ivGiveLike;
    @BindView(R.id.ll_details_buttom)
    public LinearLayout llDetailsButtom;
    @BindView(R.id.tv_details_title)
    public TextView tvDetailsTitle;
    @BindView(R.id.tv_read)
    public TextView tvRead;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_author)
    public TextView tvAuthor;
    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_show_all)
    public TextView tvSHowAll;
    /**
     * Id of the shown item, read from the intent extra in initView and sent with every request.
     */
    public String news_id;
    /**
     * Cursor sent as next_cid: the cid of the last comment received so far; null before the first
     * comment reply, and set to an empty string after a comment is posted.
     */
    public String maxNewsId;
    /**
     * Counts comment pages fetched, but only zero versus nonzero matters, because the request
     * itself pages by maxNewsId.
     */
    public int page = 0;
    /**
     * Set in setComments; onLoadMore fetches more only while it is true, and tvSHowAll is visible
     * only when it is false.
     */
    public boolean isNextPage;
    /**
     * Null until the detail response arrives; the favorite and like branches of showContentView
     * write into it.
     */
    public NewsDetailVo newsDetailVo;
    public CommentsListAdapter adapter;

    /**
     * Builds the launch intent whose news_id extra initView reads back; this overload takes a
     * Context, so the no-argument getIntent() in initView still returns the activity's own intent.
     */
    public static Intent getIntent(Context context, String news_id) {
        return new Intent(context, DetailsActivity.class)
                .putExtra("news_id", news_id);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.share));
        news_id = getIntent().getStringExtra("news_id");
        adapter = new CommentsListAdapter();
        // Scrolling to the end of the list calls onLoadMore through this listener.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        initWebView();
        initSearch();
    }


    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Only the detail is requested here; setData asks for the comments once the detail has
        // arrived.
        getData();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_details;
    }

    @Override
    public void onLoadMore() {
        // page is raised only so setComments appends the reply; the next batch is chosen by the
        // maxNewsId cursor from the previous reply.
        if (isNextPage) {
            page++;
            getComments(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showContentView(String url, BaseVo data) {
        super.showContentView(url, data);
        // Matching is by substring of the path given to postData, so each branch pairs with one
        // request method below.
        if (url.contains("api/news/get_news_detail.html")) {
            newsDetailVo = (NewsDetailVo) data;
            setData();
        } else if (url.contains("api/news/get_news_comment_list.html")) {
            setComments((CommentsVo) data);
        } else if (url.contains("api/news/news_favorite.html")) {
            // The favorite reply is parsed only as a BaseVo, so the new state is found by flipping
            // the icon's current selected state, which setData keeps in step with is_favorite.
            if (ivCollection.isSelected()) {
                showToast("取消收藏");
                newsDetailVo.is_favorite = 0;
            } else {
                showToast("收藏成功");
                newsDetailVo.is_favorite = 1;
            }
            ivCollection.setSelected(newsDetailVo.is_favorite == 1 ? true : false);
        } else if (url.contains("api/news/news_agree.html")) {
            // Same flip as for favorites, driven by ivGiveLike's selected state and is_agree.
            if (ivGiveLike.isSelected()) {
                showToast("取消点赞");
                newsDetailVo.is_agree = 0;
            } else {
                showToast("点赞成功");
                newsDetailVo.is_agree = 1;
            }
            ivGiveLike.setSelected(newsDetailVo.is_agree == 1 ? true : false);
        } else if (url.contains("api/news/news_comment.html")) {
            showToast("评论成功");
            etInputComments.setText("");
            // page 0 and an empty cursor make setComments replace the list instead of appending,
            // so the new comment appears in a fresh first page.
            page = 0;
            maxNewsId = "";
            getComments(false);
        }
    }

    @OnClick({R.id.iv_collection, R.id.iv_give_like, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collection:
                setIsCollection();
                break;
            case R.id.iv_give_like:
                setIsGiveLike();
                break;
            case R.id.iv_title_right:
                break;
        }
    }

    //获取新闻详情
    private void getData() {
        // No progress dialog for the detail load; the favorite, like and comment actions pass
        // true.
        presenter.setNeedDialog(false);
        presenter.postData("api/news/get_news_detail.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("news_id", news_id).putCommon().build(),
                NewsDetailVo.class);
    }

    private void setData() {
        tvTitleCenter.setText(newsDetailVo.title);
        tvDetailsTitle.setText(newsDetailVo.title);
        tvRead.setText(String.format(getString(R.string.s_reading), readingNumber(newsDetailVo.views_count)));
        tvTime.setText(newsDetailVo.create_time);
        tvAuthor.setText(String.format(getString(R.string.s_author), newsDetailVo.author_name));
        tvCommentsNumber.setText(replyNumber(newsDetailVo.reply_count));
        // Selected states mirror the server flags; showContentView reads them back when a favorite
        // or like call succeeds.
        ivCollection.setSelected(newsDetailVo.is_favorite == 1 ? true : false);
        ivGiveLike.setSelected(newsDetailVo.is_agree == 1 ? true : false);
        //初始化WebView
        String cssContent = newsDetailVo.contents.replace("<img", "<img style=\"max-width:100%;height:auto\"");
        //对图片 src是半连接资源进行处理
        if (cssContent.contains("src=\"/")) {
            // Root-relative image paths (src="/...) are turned into absolute ones, because the
            // HTML below is loaded with no base URL to resolve them against.
            cssContent = cssContent.replace("src=\"/", String.format("src=\"%1$s", "https://web.example/"));
        }
        mWebView.loadDataWithBaseURL(null, cssContent, "text/html", "utf-8", null);
        // Comments are requested only after the detail has been shown.
        getComments(false);
    }

    //数量处理
    private String readingNumber(int number) {
        // Counts above 10000 are shown in units of ten thousand with the 万 suffix: 12345 becomes
        // 1.2345 before DecimalUtils rounds and formats it, while exactly 10000 takes the else
        // branch and prints as 10000.
        if (number > 10000) {
            return String.format("%1$s万", DecimalUtils.format(DecimalUtils.round(number / 10000.0, 2, 4)));
        } else {
            return String.valueOf(number);
        }
    }

    //数量处理
    private String replyNumber(int number) {
        // Caps the shown reply count: 100 prints as 99+, 99 prints as 99.
        if (number > 99) {
            return "99+";
        } else {
            return String.valueOf(number);
        }
    }

    //收藏功能
    private void setIsCollection() {
        presenter.setNeedDialog(true);
        // Only news_id is sent, with no wanted state, so favoriting and unfavoriting use this one
        // call and showContentView flips the local state on success.
        presenter.postData("api/news/news_favorite.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("news_id", news_id).putCommon().build(),
                BaseVo.class);
    }

    //点赞功能
    private void setIsGiveLike() {
        presenter.setNeedDialog(true);
        // Works like setIsCollection for likes: one call for both directions, with the local flip
        // done in showContentView.
        presenter.postData("api/news/news_agree.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("news_id", news_id).putCommon().build(),
                BaseVo.class);
    }

    //获取评论列表
    private void getComments(boolean isNeedDialog) {
        presenter.setNeedDialog(isNeedDialog);
        presenter.postData("api/news/get_news_comment_list.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("news_id", news_id)
                        .put("next_cid", maxNewsId)
                        .build(),
                CommentsVo.class);
    }

    //评论列表数据处理
    private void setComments(CommentsVo data) {
        // A first page replaces the list and a later page is appended; paging stops below 5 items
        // on the first page and below 10 on later ones, so a first reply of 3 comments turns
        // load-more off and shows tvSHowAll.
        if (page == 0) {
            if (data.data == null || data.data.size() == 0) {
                isNextPage = false;
                adapter.setEmptyView(getEmptyView(mRecyclerView, -1, getString(R.string.s_temporarily_data)));
            } else {
                // The last item's cid becomes the cursor for the next request.
                maxNewsId = data.data.get(data.data.size() - 1).cid;
                isNextPage = true;
            }
            // Runs for an empty reply too, so a reloaded list with no comments replaces the old
            // one.
            adapter.setNewInstance(data.data);
            // With a null list this test is false and load-more is turned on, but onLoadMore then
            // ends at once because isNextPage was set false above.
            if (data.data != null && data.data.size() < 5) {
                isNextPage = false;
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            } else {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            }
        } else {
            // An empty later page stops paging and leaves the items already shown in place.
            if (data.data == null || data.data.size() == 0) {
                isNextPage = false;
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            } else {
                maxNewsId = data.data.get(data.data.size() - 1).cid;
                isNextPage = true;
                adapter.addData(data.data);
                // Lets the footer ask again on the next scroll to the end.
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // Fewer than 10 items means this was the last page even though isNextPage was just set
            // true: 7 items are appended, then paging stops.
            if (data.data != null && data.data.size() < 10) {
                isNextPage = false;
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        }
        tvSHowAll.setVisibility(isNextPage ? View.GONE : View.VISIBLE);
    }

    //WebView设置
    private void initWebView() {
        //自适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        float size = DensityUtil.getScale();
        // Text zoom scales with display density: if DensityUtil.getScale() returns 2.0, the zoom
        // is 500 percent.
        mWebView.getSettings().setTextZoom((int) (size * 250));

        //设置支持JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 进行对网页的一些设置
        mWebView.setFocusable(true);
        mWebView.requestFocus();
        mWebView.setFocusableInTouchMode(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    //评论输入框的键盘动作：回车或搜索键提交评论
    private void initSearch() {
        // The keyboard action key shows the f_search label and is tagged IME_ACTION_SEARCH, the
        // action this listener submits on.
        etInputComments.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etInputComments.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // Submits on a hardware Enter key event or on the IME search action, which can
                // arrive with a null event.
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    // Enter sends both a down and an up event; posting only on ACTION_UP or a null
                    // event sends one comment per press, while returning true consumes both.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        addComments();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //添加评论
    private void addComments() {
        // The text is sent as typed; the box is cleared only after the server accepts it, in
        // showContentView.
        String content = etInputComments.getText().toString();
        presenter.setNeedDialog(true);
        presenter.postData("api/news/news_comment.html",
                new RequestHeaderBuilder().build(),
                new FormParams().put("news_id", news_id).putCommon()
                        .put("content", content)
                        .build(),
                BaseVo.class);
    }

}
