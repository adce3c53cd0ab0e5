/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets the user add, edit,
 * delete or mark one as default. On load it requests both the address list and the country list.
 * Every reply arrives in showContentView, which picks the handler by request path. The first
 * country returned is passed to the add screen, and the tapped row's item is passed to the edit
 * screen. Result code 1 from either screen reloads the list; delete waits for confirmation in a
 * dialog.
 */
package com.quavelio.quavelio.module.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.ShippingAddressAdapter;
import com.quavelio.quavelio.module.me.vo.AddressListVo;
import com.quavelio.quavelio.module.me.vo.CountryVo;
import com.quavelio.quavelio.widget.MyDividerDecoration;

import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;
import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

/**
 * function:收货地址管理
 */

public class ShippingAddressActivity extends WrapperStatusActivity<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, ShippingAddressAdapter.AddressActionListener {

    @BindView(R.id.ll_new_address)
    public LinearLayout llNewAddress;
    @BindView(R.id.swipe_recycleview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    public ShippingAddressAdapter addressAdapter;
    /**
     * Holds the first entry of the country list. It is null until that reply arrives, or if the
     * list comes back empty, and is passed as it is to the add screen.
     */
    public CountryVo.DataBean countryData;

    @Override
    public int getViewLayout() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Both requests start without a loading dialog and run independently, so either reply may
        // arrive first.
        getData();
        getCountry();
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_shipping_address));
        // The adapter is built with this activity as its AddressActionListener, so a row's delete
        // and default actions call setDeleted and setDefault here.
        mNestedRefreshLayout.setOnRefreshListener(this);
        addressAdapter = new ShippingAddressAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new MyDividerDecoration());
        mRecyclerView.setAdapter(addressAdapter);
        // Only the edit icon is registered as a child click, so the switch handles just that id.
        // On return only the result code is checked, not request code 1.
        addressAdapter.addChildClickViewIds(R.id.iv_edited);
        addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_edited:
                        startActivityForResult(AddEditorAddressActivity.getIntent(mActivity,
                                addressAdapter.getItem(position), AddEditorAddressActivity.TYPE_EDITOR), 1);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add or edit screen finished with result code 1. Any other code,
        // including a cancel, leaves the list unchanged.
        if (resultCode == 1) {
            getData();
        }
    }


    public static Intent getIntent(Context context) {
        return new Intent(context, ShippingAddressActivity.class);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void setDeleted(int addrId) {
        // Nothing is sent yet; deletion waits for the user to confirm in the dialog.
        showDeleteDialog(addrId);
    }

    private void getCountry() {
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_address_country_list.html", new RequestHeaderBuilder().build(), null, CountryVo.class);
    }

    private void setCountry(CountryVo userVo) {
        List<CountryVo.DataBean> data = userVo.data;
        // With a null or empty list, countryData keeps its previous value.
        if (data != null && data.size() != 0) {
            countryData = userVo.data.get(0);
        }
    }

    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/user/get_address_list.html", new RequestHeaderBuilder().build(), new FormParams().addCommonParams().build(), AddressListVo.class);
    }

    private void setData(AddressListVo userVo) {
        // Stops the refresh indicator first, so it ends whether or not the list is empty.
        mNestedRefreshLayout.refreshFinish();
        List<AddressListVo.DataBean> data = userVo.data;
        if (data == null || data.size() == 0) {
            // Passing null clears the rows, so after the last address is deleted the placeholder
            // image and text show instead of stale rows.
            addressAdapter.setNewInstance(null);
            addressAdapter.setEmptyView(getEmptyView(mRecyclerView,
                    R.mipmap.default_page_address, getString(R.string.s_delivery)));
        } else {
            addressAdapter.setNewInstance(userVo.data);
        }
    }

    @OnClick(R.id.ll_new_address)
    public void onViewClicked() {
        // countryData is still null here if the country reply has not arrived yet.
        startActivityForResult(AddEditorAddressActivity.getIntent(mActivity, countryData, AddEditorAddressActivity.TYPE_ADD), 1);
    }


    @Override
    public void setDefault(int addrId) {
        // User actions show a loading dialog, unlike the background list and country loads.
        presenter.setNeedDialog(true);
        presenter.postData("api/user/set_default_address.html", new RequestHeaderBuilder().build(), new FormParams().add("addr_id", addrId).addCommonParams().build(), BaseVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        super.showContentView(url, baseVo);
        // Matches on a substring of the request path, so each branch must stay in step with the
        // path its request method posts. Replies for other paths reach only the parent handler.
        if (url.contains("api/user/get_address_country_list.html")) {
            setCountry((CountryVo) baseVo);
        } else if (url.contains("api/user/get_address_list.html")) {
            setData((AddressListVo) baseVo);
        } else if (url.contains("api/user/set_default_address.html")) {
            // The list is fetched again so the default mark comes from the server.
            showToast(getString(R.string.s_set_success));
            getData();
        } else if (url.contains("api/user/address_delete.html")) {
            showToast(getString(R.string.s_delete_success));
            getData();
        }

    }

    private void showDeleteDialog(int addrId) {
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder viewHolder) {
                // The listener goes on both dialog buttons; cancel only closes the dialog.
                viewHolder.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                            case R.id.tv_confirm:
                                // Qualified with the outer activity because the anonymous dialog
                                // has its own scope. The request is sent before the dialog is
                                // dismissed, and its reply is handled in showContentView.
                                ShippingAddressActivity.this.presenter.setNeedDialog(true);
                                ShippingAddressActivity.this.presenter.postData("api/user/address_delete.html", new RequestHeaderBuilder().build(),
                                        new FormParams().addCommonParams().add("addr_id", addrId).build(), BaseVo.class);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_cancel, R.id.tv_confirm);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Tapping outside the dialog closes it without deleting anything.
                dialog.setCanceledOnTouchOutside(true);
                // The width is 620 dp.
                setDialogParams(dialog, DensityUtil.dp(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_delete_address;
            }
        }.show();
    }


}
