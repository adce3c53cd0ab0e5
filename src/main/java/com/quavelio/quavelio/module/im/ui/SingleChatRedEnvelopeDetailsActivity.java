/*
 * Shows a received red envelope's details entirely from the RedEnvelopeDetailVo passed in the
 * launching intent, so nothing is requested when the screen opens. initView reads the intent and
 * fills the header, the viewer's own amount and the list of openers. It then switches the currency
 * mark and header look by type. The only network call is the wallet lookup made when the
 * collection link is tapped for a non-zero type and no wallet is cached yet. showContentView
 * stores that result in userWalletVo and opens the pass card screen, so later taps skip the
 * request.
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
import com.quavelio.quavelio.module.im.adapter.SingleChatRedEnvelopeDetailsAdapter;
import com.quavelio.quavelio.module.im.vo.RedEnvelopeDetailVo;
import com.quavelio.quavelio.module.me.ui.wallet.ChangeDetailsActivity;
import com.quavelio.quavelio.module.me.ui.wallet.PassCardActivity;
import com.quavelio.quavelio.module.me.vo.UserWalletVo;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.helper.image.ImageLoadUtil;
import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

import ui.kit.base.style.ThemeColors;

public class SingleChatRedEnvelopeDetailsActivity extends WrapperStatusActivity<CommonPresenter> {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.iv_top_img)
    public ImageView ivTopImg;
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    @BindView(R.id.iv_head)
    public SelectableRoundedImageView ivHead;
    @BindView(R.id.tv_gred_user)
    public TextView tvGredUser;
    @BindView(R.id.tv_gred_name)
    public TextView tvGredName;
    @BindView(R.id.tv_bi)
    public TextView tvBi;
    @BindView(R.id.tv_regd_amount)
    public TextView tvRegdAmount;
    @BindView(R.id.tv_rmb)
    public TextView tvRmb;
    @BindView(R.id.tv_view_collection_details)
    public TextView tvViewCollectionDetails;
    @BindView(R.id.ll_collection_details)
    public LinearLayout llCollectionDetails;
    @BindView(R.id.tv_receive_number)
    public TextView tvReceiveNumber;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.iv_ping)
    public ImageView ivPing;
    @BindView(R.id.ll_zhonjain)
    public LinearLayout llzhonjian;


    /**
     * Only 0 and 1 are ever compared against type. A value outside them fails both equality
     * checks, so it takes the else branch of each test: a 2 keeps its full amount, gets the pass
     * card label and the theme tint, and goes down the wallet path.
     */
    public static final int TYPE_CHANGE = 0;//零钱
    public static final int TYPE_THROUGH =1;//通贝
    public int type;

    public SingleChatRedEnvelopeDetailsAdapter adapter;
    /**
     * Stays null until the first bc_getuser_wallet response arrives. While it is null, the
     * collection link requests the wallet instead of opening the pass card screen.
     */
    public UserWalletVo userWalletVo;

    /**
     * The vo goes in as a Serializable extra and is read back in initView under the same two keys,
     * so the keys here and there must stay in step.
     */
    public static Intent getIntent(Context context, RedEnvelopeDetailVo redEnvelopeDetailVo, int type) {
        return new Intent(context, SingleChatRedEnvelopeDetailsActivity.class)
                .putExtra("redEnvelopeDetailVo", redEnvelopeDetailVo)
                .putExtra("type",type);
    }

    public RedEnvelopeDetailVo redEnvelopeDetailVo;

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();

        // The vo is dereferenced without a null check below, so the intent must carry it. A
        // missing type extra defaults to 0, which is TYPE_CHANGE.
        redEnvelopeDetailVo = (RedEnvelopeDetailVo) getIntent().getSerializableExtra("redEnvelopeDetailVo");
        type = getIntent().getIntExtra("type",0);

        ImageLoadUtil.loadImage(mActivity, ivHead, redEnvelopeDetailVo.top_user_header_image);
        tvGredUser.setText(redEnvelopeDetailVo.top_user_nick_name);
        tvGredName.setText(redEnvelopeDetailVo.top_title);
        RedEnvelopeDetailVo.selfOpenInfo self_open_info = redEnvelopeDetailVo.self_open_info;
        // The amount row needs both a self_open_info and a non-empty amount. A null info or an
        // amount of "" hides the whole middle block instead.
        if (self_open_info != null&&!TextUtils.isEmpty(self_open_info.amount)) {
            String amount = redEnvelopeDetailVo.self_open_info.amount;
            if(type==TYPE_THROUGH){
                // Drops the first character for the display only, so "X12.5" shows "12.5" and the
                // intent's object keeps its amount for a recreated screen. A one-character amount
                // becomes "".
                amount = amount.substring(1);
            }
            tvRegdAmount.setText(amount);
            // The label follows the type: the direct transfer text for 0 and the pass card text
            // for anything else.
            tvViewCollectionDetails.setText(getString(type == TYPE_CHANGE ? R.string.s_direct_transfer : R.string.s_in_the_pass_card));
        } else {
            llzhonjian.setVisibility(View.GONE);
        }
        tvReceiveNumber.setText(redEnvelopeDetailVo.amount_tip);

        adapter = new SingleChatRedEnvelopeDetailsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // The type is handed to the adapter before the list, so it is already set when the rows
        // are supplied.
        adapter.setType(type);
        adapter.setNewInstance(redEnvelopeDetailVo.open_list);

        if(type==TYPE_THROUGH){
            tvRmb.setVisibility(View.GONE);
            tvBi.setVisibility(View.VISIBLE);
            // The symbol comes from app-wide red envelope data. When that is null, tvBi keeps the
            // text it got from the layout.
            if (WrapperApplication.getRedEnvelope() != null) tvBi.setText(WrapperApplication.getRedEnvelope().tz_symbol);
            ivTopImg.setImageResource(R.mipmap.bg_qu);
        }else{
            // Tints the top image with the theme color string. Color.parseColor throws
            // IllegalArgumentException if the string is not in a form such as #RRGGBB.
            ivTopImg.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
        }
    }
    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_single_chat_red_envelope_des;
    }

    /**
     * Left empty because everything shown comes from the intent.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }


    /**
     * The list is also routed to this handler but has no case in the switch, so taps on it do
     * nothing here.
     */
    @OnClick({R.id.iv_title_leftss,R.id.ll_collection_details,R.id.mRecyclerView})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_title_leftss:
                finish();
                break;
            case R.id.ll_collection_details:
                if(type==TYPE_CHANGE){
                    startActivity(ChangeDetailsActivity.getIntent(mActivity));
                }else{
                    if(userWalletVo==null){
                        getWallet();
                    }else {
                        startActivity(PassCardActivity.getIntent(mActivity,userWalletVo.wallet_unit));
                    }
                }
                break;
        }
    }

    private void getWallet() {
        // The response comes back through showContentView, which matches it by this path.
        presenter.postData("api/blockchain/bc_getuser_wallet",new RequestHeaderBuilder().build(),new FormParams().build(), UserWalletVo.class);
    }
    @Override
    public void showContentView(String url, BaseVo object) {
        super.showContentView(url, object);
        // Matched by substring, so a full URL that contains this path still selects the branch.
        if (url.contains("api/blockchain/bc_getuser_wallet")) {
            userWalletVo=(UserWalletVo) object;
            startActivity(PassCardActivity.getIntent(mActivity,userWalletVo.wallet_unit));
        }
    }
}
