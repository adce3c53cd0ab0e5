/*
 * Grid page of gifts: a tap selects a card, and its send button passes that gift to the host
 * callback after an optional real-name check. newInstance keeps the callback on a field and puts
 * the unit, auth flag and list in the arguments. initView reads them back, wires the adapter and
 * listeners, then fills the adapter. When sending needs verification and the cached user is not
 * verified, a centred dialog offers cancel or go-verify, picking the screen by the current
 * auth_status.
 */
package com.quavelio.quavelio.module.live.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.live.adapter.GiftAdapter;
import com.quavelio.quavelio.module.live.vo.GiftVo;
import com.quavelio.quavelio.module.me.ui.RealActivity;
import com.quavelio.quavelio.module.me.ui.RealShowDataActivity;

import java.io.Serializable;
import java.util.List;

import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.dialog.holder.DialogViewHolder;

import lib.common.base.ui.util.DensityUtil;

public class GiftFragment extends WrapperMvpFragment<CommonPresenter> {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public GiftAdapter adapter;
    public String price_unit;
    public List<GiftVo.GiftListDTO> gift_list;
    public GiftDialog.GiftInterface giftInterface;
    /**
     * 0 sends freely and 1 needs auth_status 1; any other value makes the send button do nothing.
     */
    public int must_user_auth;
    /**
     * Loaded on the first send that needs auth and reused for later sends.
     */
    public UserInfoVo memberVo;

    /**
     * The callback is not stored in the Bundle, so only this instance holds it. The list must be a
     * Serializable List for the cast; GiftDialog passes an ArrayList.
     */
    public static GiftFragment newInstance(GiftDialog.GiftInterface giftInterface, String priceUnit, int must_user_auth, List<GiftVo.GiftListDTO> gift_list) {

        GiftFragment fragment = new GiftFragment();
        fragment.giftInterface = giftInterface;
        Bundle bundle = new Bundle();
        bundle.putString("price_unit", priceUnit);
        bundle.putInt("must_user_auth", must_user_auth);
        bundle.putSerializable("gift_list", (Serializable) gift_list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_gift;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // These values come back from the Bundle filled in newInstance.
        price_unit = getArguments().getString("price_unit");
        must_user_auth = getArguments().getInt("must_user_auth");
        gift_list = (List<GiftVo.GiftListDTO>) getArguments().getSerializable("gift_list");
        adapter = new GiftAdapter();
        // Four columns, so the at most eight gifts from GiftDialog fill up to two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // A tap only moves the adapter's selection; it never sends.
                adapter.setSelected(i);
            }
        });


        // The send button must be registered as a child click view, or the child listener never
        // fires for it.
        adapter.addChildClickViewIds(R.id.tv_send);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.tv_send) {
                    if (must_user_auth == 0) {
                        giftInterface.sendGift(adapter.getItem(i));
                    } else if (must_user_auth == 1) {//必须实名
                        // Example: with must_user_auth 1 and a cached auth_status of 2, the send
                        // is blocked and the prompt opens instead.
                        if (memberVo == null) {
                            memberVo = WrapperApplication.getUserInfo();
                        }
                        if (memberVo.auth_status == 1) {
                            giftInterface.sendGift(adapter.getItem(i));
                        } else {
                            showRealAuthentication();
                        }
                    }
                }
            }
        });
        // Runs last, after the adapter and both listeners exist.
        setData();
    }

    private void setData() {
        adapter.setUnit(price_unit);
        // setNewInstance makes the deserialized list the adapter's data.
        adapter.setNewInstance(gift_list);
    }


    @Override
    public void showContentView(String action, BaseVo response) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * Reuses the dialog_pwd_error layout, relabelled as a real-name prompt with cancel and
     * go-verify buttons.
     */
    private void showRealAuthentication() {
        BaseDialog mDialog = new BaseDialog(_mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setText(R.id.tv_payment_password_error, "完成实名认证后才可进行打赏");
                holder.setText(R.id.tv_forget_passwords, "取消");
                holder.setText(R.id.tv_retry, "去认证");
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_forget_passwords:
                                dismiss();
                                break;
                            case R.id.tv_retry:
                                // The status is read fresh from WrapperApplication, not from
                                // memberVo. 1 opens the verified-data screen, 2 or 3 opens the
                                // form with that status and request code 21, 4 shows a toast, and
                                // any other value only closes the dialog.
                                int auth_status = WrapperApplication.getUserInfo().auth_status;
                                switch (auth_status) {
                                    case 1:
                                        startActivity(RealShowDataActivity.getIntent(_mActivity));
                                        break;
                                    case 2:
                                    case 3:
                                        startActivityForResult(RealActivity.getIntent(_mActivity, auth_status), 21);
                                        break;
                                    case 4:
                                        showToast("实名审核中,请耐心等待");
                                        break;
                                }
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_forget_passwords, R.id.tv_retry);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Centred, at a scaled 620 by 290.
                setDialogParams(dialog, DensityUtil.scaleWidth(620), DensityUtil.scaleHeight(290), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_pwd_error;
            }
        };

        mDialog.show();
    }
}
