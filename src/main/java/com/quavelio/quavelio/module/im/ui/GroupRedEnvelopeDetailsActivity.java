/*
 * Shows the details of a group red envelope: the header, the caller's own amount and a list of
 * openings. The details come from one of two endpoints, chosen by the type extra. initView reads
 * sid and type from the launching Intent and sets up the list adapter and header for that type;
 * loadData then calls getData. Responses return through showContentView, which matches on the
 * request URL. Both detail endpoints fill groupDetailsVo and call setData, while the wallet
 * endpoint stores userWalletVo and opens PassCardActivity. In token mode, the collection-details
 * row fetches the wallet on the first tap and reuses it afterwards.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.adapter.GroupRedEnvelopeDetailsAdapter;
import com.quavelio.quavelio.module.im.vo.GroupDetailsVo;
import com.quavelio.quavelio.module.me.ui.wallet.ChangeDetailsActivity;
import com.quavelio.quavelio.module.me.ui.wallet.PassCardActivity;
import com.quavelio.quavelio.module.me.vo.UserWalletVo;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;
import app.videoplayer.helper.image.ImageLoadUtil;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

import ui.kit.base.style.ThemeColors;

/**
 * Class name：GroupRedEnvelopeDetailsActivity
 * <p>
 * <p>
 * 群红包详情
 */
public class GroupRedEnvelopeDetailsActivity extends WrapperStatusActivity<CommonPresenter> {
    /**
     * 直接转账
     */
    public static final int TYPE_CHANGE = 0;
    /**
     * 通证开红包
     */
    public static final int TYPE_THROUGH = 1;
    /**
     * 状态栏
     */
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    /**
     * 顶部背景图
     */
    @BindView(R.id.iv_top_img)
    public ImageView ivTopImg;
    /**
     * 温度
     */
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    /**
     * 头像
     */
    @BindView(R.id.iv_head)
    public com.joooonho.SelectableRoundedImageView ivHead;
    /**
     * 姓名
     */
    @BindView(R.id.tv_gred_user)
    public TextView tvGredUser;
    /**
     * 群名
     */
    @BindView(R.id.tv_gred_name)
    public TextView tvGredName;
    /**
     * Shown instead of tvRmb in token mode. It gets the tz_symbol text only when
     * WrapperApplication.getRedEnvelope() is non-null.
     */
    @BindView(R.id.tv_bi)
    public TextView tvBi;
    /**
     * 金额
     */
    @BindView(R.id.tv_regd_amount)
    public TextView tvRegdAmount;
    /**
     * 单位
     */
    @BindView(R.id.tv_rmb)
    public TextView tvRmb;
    /**
     * 去转账文本
     */
    @BindView(R.id.tv_view_collection_details)
    public TextView tvViewCollectionDetails;
    /**
     * 去转账、去通证夹
     */
    @BindView(R.id.ll_collection_details)
    public LinearLayout llCollectionDetails;
    /**
     * 领取个数、数量
     */
    @BindView(R.id.tv_receive_number)
    public TextView tvReceiveNumber;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * 是否为拼手气红包
     */
    @BindView(R.id.iv_ping)
    public ImageView ivPing;
    /**
     * Hidden together with llCollectionDetails when self_open_info is null or its amount is empty.
     */
    @BindView(R.id.ll_zhonjain)
    public LinearLayout llzhonjian;

    /**
     * Latest detail response. Each detail callback replaces it, and only setData reads it.
     */
    public GroupDetailsVo groupDetailsVo;
    public String sid;
    /**
     * TYPE_CHANGE or TYPE_THROUGH, read from the Intent. It picks the detail endpoint, the header
     * look, the adapter mode and where the collection row leads.
     */
    public int type;
    public GroupRedEnvelopeDetailsAdapter adapter;
    /**
     * Fetched on the first collection-row tap in token mode and reused on later taps.
     */
    public UserWalletVo userWalletVo;

    /**
     * type :	类型(0:红包模式 1:通证模式)
     *
     * @param context activity
     * @return intent
     */
    public static Intent getIntent(Context context, String id, int type) {
        // The extra keys sid and type must match the ones initView reads.
        return new Intent(context, GroupRedEnvelopeDetailsActivity.class)
                .putExtra("sid", id)
                .putExtra("type", type);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_group_red_envelope_des;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent mIntent) {
        super.initView(savedInstanceState, mTitleView, mIntent);
        /*****状态栏*****/
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(false)
                .init();
        /*****初始化参数*****/
        sid = getIntent().getStringExtra("sid");
        // A missing type extra falls back to TYPE_CHANGE.
        type = getIntent().getIntExtra("type", TYPE_CHANGE);
        /*****默认背景颜色*****/
        ivTopImg.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
        /*****红包列表*****/
        adapter = new GroupRedEnvelopeDetailsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // The adapter gets the type before any data arrives, so rows render in the right mode from
        // the first setNewInstance.
        adapter.setType(type);
        if (type == TYPE_THROUGH) {
            tvRmb.setVisibility(View.GONE);
            tvBi.setVisibility(View.VISIBLE);
            // When this is null, the symbol text is skipped and tvBi keeps its layout text.
            if (WrapperApplication.getRedEnvelope() != null) tvBi.setText(WrapperApplication.getRedEnvelope().tz_symbol);
            ivTopImg.setImageResource(R.mipmap.bg_qu);
            // The theme color filter applied above is cleared so the bg_qu image shows in its own
            // colors.
            ivTopImg.clearColorFilter();
        } else {
            ivTopImg.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent mIntent) {
        // The detail request starts only after initView has set sid and type.
        getData();
    }

    @OnClick({R.id.iv_title_leftss, R.id.ll_collection_details, R.id.mRecyclerView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_leftss:
                finish();
                break;
            case R.id.ll_collection_details:
                // Transfer mode opens the change details. Token mode needs the wallet's
                // wallet_unit, so the first tap fetches it with a dialog, and showContentView
                // opens PassCardActivity when the wallet returns.
                if (type == TYPE_CHANGE) {
                    startActivity(ChangeDetailsActivity.getIntent(mActivity));
                } else {
                    if (userWalletVo == null) {
                        getWallet(true);
                    } else {
                        startActivity(PassCardActivity.getIntent(mActivity, userWalletVo.wallet_unit));
                    }
                }
                break;
        }
    }

    private void getWallet(boolean isShowDialog) {
        /** 是否显示弹出框 */
        presenter.setNeedDialog(isShowDialog);
        presenter.postData("api/blockchain/bc_getuser_wallet", new RequestHeaderBuilder()
                .build(), new FormParams()
                .build(), UserWalletVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo mApp) {
        super.showContentView(url, mApp);
        // A substring of the URL picks the handler. Both detail endpoints return GroupDetailsVo
        // and share setData.
        if (url.contains("api/red_envelope/get_group_small_red_envelope_detail")) {
            /*****红包详情*****/
            groupDetailsVo = (GroupDetailsVo) mApp;
            setData();
        } else if (url.contains("api/blockchain_red_envelope/get_group_block_chain_envelope_detail.html")) {
            /*****通证红包*****/
            groupDetailsVo = (GroupDetailsVo) mApp;
            setData();
        } else if (url.contains("api/blockchain/bc_getuser_wallet")) {
            userWalletVo = (UserWalletVo) mApp;
            // The wallet response opens the pass card screen at once, completing the tap that
            // asked for it.
            startActivity(PassCardActivity.getIntent(mActivity, userWalletVo.wallet_unit));
        }
    }

    /**
     * Posts sid to the endpoint for the current type with no loading dialog. The result comes back
     * through showContentView.
     */
    private void getData() {
        /** 是否显示弹出框 */
        presenter.setNeedDialog(false);
        if (type == TYPE_CHANGE) {
            presenter.postData("api/red_envelope/get_group_small_red_envelope_detail", new RequestHeaderBuilder()
                    .build(), new FormParams()
                    .put("sid", sid)
                    .build(), GroupDetailsVo.class);
        } else {
            presenter.postData("api/blockchain_red_envelope/get_group_block_chain_envelope_detail.html", new RequestHeaderBuilder()
                    .build(), new FormParams()
                    .put("sid", sid)
                    .build(), GroupDetailsVo.class);
        }
    }

    private void setData() {
        ImageLoadUtil.loadImage(mActivity, ivHead, groupDetailsVo.top_user_header_image);
        tvGredUser.setText(groupDetailsVo.top_user_nick_name);
        tvGredName.setText(groupDetailsVo.top_title);
        // The own amount appears only when self_open_info exists and has a non-empty amount. The
        // link text then reads direct transfer or pass card, depending on the type.
        if (groupDetailsVo.self_open_info != null && !TextUtils.isEmpty(groupDetailsVo.self_open_info.amount)) {
            tvRegdAmount.setText(groupDetailsVo.self_open_info.amount);
            tvViewCollectionDetails.setText(getString(type == TYPE_CHANGE ? R.string.s_direct_transfer : R.string.s_in_the_pass_card));
        } else {
            // Without an own amount, both the amount block and the collection link are removed.
            llzhonjian.setVisibility(View.GONE);
            llCollectionDetails.setVisibility(View.GONE);
        }
        tvReceiveNumber.setText(groupDetailsVo.amount_tip);
        // Only is_ping equal to 1 shows the badge. 0 or any other value hides it.
        ivPing.setVisibility(groupDetailsVo.is_ping == 1 ? View.VISIBLE : View.GONE);
        adapter.setNewInstance(groupDetailsVo.open_list);
    }

    @Override
    public boolean isUseTitle() {
        // Turns off the base title bar; the layout's own iv_title_leftss handles going back.
        return false;
    }
}
