/*
 * Shows one balance entry: its image, title and amount with symbol, followed by a list of detail
 * rows. The entry id cid comes from the launching Intent, is read in initView, and is posted in
 * loadData; showContentView then fills the header views and passes the row list to the adapter.
 * The RecyclerView and adapter are set up in initView, before the request is made.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.BillingDetailsAdapter;
import com.quavelio.quavelio.module.me.vo.ChangeDetailsVo;

import app.videoplayer.helper.image.ImageLoadUtil;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.usage.TitleView;

public class BillingDetailsActivity extends WrapperStatusActivity<CommonPresenter> {
    public int cid;
    @BindView(R.id.iv_bd)
    public SelectableRoundedImageView ivBd;
    @BindView(R.id.tv_bd_name)
    public TextView tvBdName;
    @BindView(R.id.tv_bd_money)
    public TextView tvBdMoney;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public BillingDetailsAdapter adapter;

    /**
     * cid is the only extra; it identifies which entry to fetch.
     */
    public static Intent getIntent(Context context, int cid) {
        return new Intent(context, BillingDetailsActivity.class).putExtra("cid", cid);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView v, Intent intent) {
        super.initView(savedInstanceState, v, intent);
        v.setTitle(getString(R.string.s_billing_details));
        // Falls back to 0 when the Intent has no "cid" extra, and 0 is then sent to the server as
        // is.
        cid = getIntent().getIntExtra("cid", 0);
        adapter = new BillingDetailsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_billing_details;
    }


    /**
     * Turns the presenter's dialog flag off before posting, so this request runs with that option
     * disabled.
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData(
                "api/small_change/get_detail.html",
                new RequestHeaderBuilder().build(),
                new FormParams()
                        .put("cid", cid)
                        .build(),
                ChangeDetailsVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo data) {
        super.showContentView(url, data);
        if (url.contains("api/small_change/get_detail.html")) {
            ChangeDetailsVo vo = (ChangeDetailsVo) data;
            ImageLoadUtil.display(mActivity, ivBd, vo.image);
            // Joins symbol and amount with nothing between them, for example "$" and "12.50" give
            // "$12.50".
            tvBdMoney.setText(String.format("%1$s%2$s", vo.symbol, vo.amount));
            tvBdName.setText(vo.title);

            // Replaces the adapter's rows with tab_list, so a repeated load does not add rows to
            // the old ones.
            adapter.setNewInstance(vo.tab_list);

        }
    }
}
