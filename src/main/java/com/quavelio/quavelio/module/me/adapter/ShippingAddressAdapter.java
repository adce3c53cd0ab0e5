/*
 * Shows shipping addresses in swipeable rows and forwards the row actions to the
 * AddressActionListener given at construction. Each row shows the name, the phone passed through
 * PhoneUtils.maskPhone, the address parts joined without separators, and a default badge. The
 * swipe menu offers a set-default button and a delete button.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.AddressListVo;
import com.quavelio.quavelio.widget.SwipeMenuLayout;

import app.widget.core.util.PhoneUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ShippingAddressAdapter extends BaseQuickAdapter<AddressListVo.DataBean, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Receives set-default and delete requests carrying the row's addr_id.
     */
    public AddressActionListener longInterface;
    public ShippingAddressAdapter(AddressActionListener longInterface) {
        super(R.layout.item_shipping);
        this.longInterface = longInterface;
    }

    @Override
    public void convert(BaseRecyclerHolder baseRecyclerHolder, AddressListVo.DataBean dataBean) {
        baseRecyclerHolder.setText(R.id.tv_address_name, dataBean.user_name);
        baseRecyclerHolder.setText(R.id.tv_address_mobile, PhoneUtils.maskPhone(dataBean.phone));
        // Province, city, district, street and detail address are joined with no separators, e.g.
        // parts "A", "B", "C", "D" and "5 Road" give "ABCD5 Road".
        baseRecyclerHolder.setText(R.id.tv_address_details, String.format("%1$s%2$s%3$s%4$s%5$s", dataBean.province_name,dataBean.city_name,dataBean.district_name,dataBean.street_name,dataBean.address));
        // The badge is visible only when is_default equals 1; any other value hides it.
        baseRecyclerHolder.setGone(R.id.tv_default, dataBean.is_default != 1);
        final SwipeMenuLayout swipeMenuLayout = baseRecyclerHolder.getView(R.id.swipe_menu);
        TextView tvTop= baseRecyclerHolder.getView(R.id.tv_to_top);
        TextView tvUnread= baseRecyclerHolder.getView(R.id.tv_to_unread);

        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes an open swipe menu before acting so the row goes back to its closed
                // state.
                if (swipeMenuLayout.isOpen()){
                    swipeMenuLayout.close();
                }
                // An address that is already the default only shows a toast; the listener is
                // called only for the other addresses.
                if (dataBean.is_default==1){
                    ToastUtil.toastLongMessage(getContext().getString(R.string.s_is_default));
                }else {
                    longInterface.setDefault(dataBean.addr_id);
                }
            }
        });
        tvUnread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeMenuLayout.isOpen()){
                    swipeMenuLayout.close();
                }
                longInterface.setDeleted(dataBean.addr_id);
            }
        });

        // Swallow clicks on the item itself
        swipeMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
    /**
     * Callbacks receive an address's addr_id; the adapter does not change its own data, so any
     * list update is left to the implementer.
     */
    public interface AddressActionListener {
        void setDeleted(int item_id);

        void setDefault(int item_id);
    }
}
