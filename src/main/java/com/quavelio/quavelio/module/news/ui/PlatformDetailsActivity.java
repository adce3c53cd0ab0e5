/*
 * Shows a platform's full profile: name, introduction, number, enterprise, service phone and a
 * horizontal strip of pictures that open in a full-screen pager. It starts from the PlatformBaseVo
 * passed in the intent, which supplies the title, the follow state and the platform number for
 * every request. The rest comes from the get_platform_info response. Follow taps post
 * like_platform and flip is_like locally. isLike also stores the current value under result code
 * 2, so the calling screen receives it when this one finishes.
 */
package com.quavelio.quavelio.module.news.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.news.adapter.PlatformDetailsAdapter;
import com.quavelio.quavelio.module.news.adapter.SamplePagerAdapter;
import com.quavelio.quavelio.module.news.vo.PlatformDetailsVo;
import com.quavelio.quavelio.module.webview.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;

import me.winds.widget.usage.TitleView;

import ui.kit.base.style.ThemeColors;
import lib.common.base.ui.util.DensityUtil;

public class PlatformDetailsActivity extends WrapperStatusActivity<CommonPresenter> {
    @BindView(R.id.tv_title_center)
    public TextView tvTitleCenter;
    @BindView(R.id.ll_add_focused)
    public LinearLayout llAddFocused;
    @BindView(R.id.tv_focused)
    public TextView tvFocused;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_name_platform)
    public TextView tvNamePlatform;
    @BindView(R.id.tv_introduction_p)
    public TextView tvIntroductionP;
    @BindView(R.id.tv_platform_no)
    public TextView tvPlatformNo;
    @BindView(R.id.tv_account_subject)
    public TextView tvAccountSubject;
    @BindView(R.id.tv_service_telephone)
    public TextView tvServiceTelephone;
    @BindView(R.id.iv_pb)
    public ImageView iv_pb;
    @BindView(R.id.ll_p_bottom)
    public LinearLayout llPBottom;
    /**
     * Holds the picture URLs from the detail response; its data list feeds the image dialog.
     */
    public PlatformDetailsAdapter adapter;
    /**
     * Read from the intent extra and required, since initView dereferences it at once. Its is_like
     * is the follow state this screen edits.
     */
    public PlatformBaseVo platformBaseVo;
    /**
     * Null until the detail response arrives; the phone click checks for that.
     */
    public PlatformDetailsVo platformDetailsVo;

    /**
     * The base info travels as an extra and is read back with getSerializableExtra in initView.
     */
    public static Intent getIntent(Context mActivity, PlatformBaseVo platformVo) {
        return new Intent(mActivity, PlatformDetailsActivity.class)
                .putExtra("platformBaseVo", platformVo);

    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_platform_details;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent mIntent) {
        super.initView(savedInstanceState, mTitleView, mIntent);
        platformBaseVo = (PlatformBaseVo) getIntent().getSerializableExtra("platformBaseVo");
        if (!TextUtils.isEmpty(platformBaseVo.platform_name)) {
            tvTitleCenter.setText(platformBaseVo.platform_name);
        }
        isLike();
        adapter = new PlatformDetailsAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Opens the dialog at the tapped index over the adapter's current data. The outer adapter
        // is named explicitly because the listener parameter shadows the field.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                showImageDialog(position, PlatformDetailsActivity.this.adapter.getData());

            }
        });
        iv_pb.setColorFilter(Color.parseColor(ThemeColors.getThemeColor()));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();

    }

    /**
     * Detail request without a progress dialog; showContentView hands its response to setData.
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/message/get_platform_info.html",
                new RequestHeaderBuilder().build(),
                new FormParams().init()
                        .put("platform_num", platformBaseVo.platform_num)
                        .build(),
                PlatformDetailsVo.class);
    }


    /**
     * One request serves both follow and unfollow; the response handler flips is_like based on its
     * current value.
     */
    private void setLike() {
        presenter.setNeedDialog(true);
        presenter.postData("api/message/like_platform.html",
                new RequestHeaderBuilder().build(),
                new FormParams().init()
                        .put("platform_num", platformBaseVo.platform_num)
                        .build(),
                BaseVo.class);
    }

    /**
     * Fills the profile from the detail response. The phone text is "+", the area code, a space,
     * then the number: area "44" with "2071" gives "+44 2071".
     */
    private void setData() {
        tvTitleCenter.setText(platformDetailsVo.platform_name);
        tvNamePlatform.setText(platformDetailsVo.platform_name);
        tvIntroductionP.setText(platformDetailsVo.description);
        adapter.setNewInstance(platformDetailsVo.picture_list);
        tvPlatformNo.setText(platformDetailsVo.platform_num);
        tvAccountSubject.setText(platformDetailsVo.enterprise_name);
        tvServiceTelephone.setText(String.format("+%1$s %2$s", platformDetailsVo.contact_phone_area_code,
                platformDetailsVo.contact_phone));
    }

    /**
     * Besides toggling the two follow controls, it sets result code 2 with is_like on every call,
     * so the caller receives whatever state is current when the screen closes.
     */
    private void isLike() {
        if (platformBaseVo.is_like == 1) {
            llAddFocused.setVisibility(View.GONE);
            tvFocused.setVisibility(View.VISIBLE);
        } else {
            llAddFocused.setVisibility(View.VISIBLE);
            tvFocused.setVisibility(View.GONE);
        }
        setResult(2, new Intent().putExtra("is_like", platformBaseVo.is_like));
    }


    @Override
    public void showContentView(String action, BaseVo data) {
        super.showContentView(action, data);
        if (action.contains("api/message/get_platform_info.html")) {
            platformDetailsVo = (PlatformDetailsVo) data;
            setData();
        } else if (action.contains("api/message/like_platform.html")) {
            if (platformBaseVo.is_like == 0) {
                platformBaseVo.is_like = 1;
                showToast(getString(R.string.s_focus_success));
            } else {
                platformBaseVo.is_like = 0;
                showToast(getString(R.string.s_cancel_success));
            }
            isLike();
        }
    }

    @OnClick({R.id.ll_add_focused, R.id.tv_enter, R.id.tv_focused, R.id.ll_account_subject, R.id.ll_service_telephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_focused:
            case R.id.tv_focused:
                setLike();
                break;
            case R.id.tv_enter:
                WebParameterVo webParameterVo = new WebParameterVo();
                webParameterVo.id = webParameterVo.platform_num = platformBaseVo.platform_num;
                webParameterVo.title = platformBaseVo.platform_name;
                webParameterVo.loadUrl = platformBaseVo.web_url;
                webParameterVo.imgUrl = platformBaseVo.platform_picture;
                startActivity(WebViewActivity.getIntent(mActivity, webParameterVo,2));
                break;
            case R.id.ll_account_subject:
                startActivity(PlatformDetailsActivityV2.getIntent(mActivity, platformBaseVo));
                break;
            case R.id.ll_service_telephone:
                callPhone(platformDetailsVo == null ? null : platformDetailsVo.contact_phone);
                break;
        }
    }

    /**
     * Makes one 10 by 10 indicator dot with a right margin of 12, then passes it through
     * DensityUtil.adapt. Index 0 gets the selected drawable and the rest the grey one, which
     * matches a starting page of 0.
     */
    private ImageView addGoodImage(int index) {
        ImageView img = new ImageView(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
        params.rightMargin = 12;
        img.setLayoutParams(params);
        if (index == 0) {
            img.setImageResource(R.drawable.circle_therr);
        } else {
            img.setImageResource(R.drawable.shape_bedge_grey);
        }
        DensityUtil.adapt(img);
        return img;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission; a
     * null or empty number shows a toast instead.
     */
    public void callPhone(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo)) {
            showToast("暂时没有客服电话");
        } else {
            Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
            startActivity(intent2);
        }
    }

    /**
     * Shows a full-screen dialog with a ViewPager over imageUrls and one dot per URL. The page
     * listener selects the dot at the new position and greys the rest. Dots are added after the
     * listener but before setCurrentItem, so the jump fires onPageSelected with the dots in place:
     * opening at 2 of 4 selects dot 2. At position 0 nothing changes and nothing is dispatched, so
     * addGoodImage preselects dot 0.
     */
    private void showImageDialog(int position, List<String> imageUrls) {
        List<ImageView> dotViews = new ArrayList();
        BaseDialog dialog = new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                ViewPager pager = holder.getView(R.id.view_pager);
                LinearLayout ll_page_bto = holder.getView(R.id.ll_page_bto);
                pager.setAdapter(new SamplePagerAdapter(PlatformDetailsActivity.this.mActivity, imageUrls));
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        for (int i = 0; i < dotViews.size(); i++) {
                            if (i == position) {
                                dotViews.get(position).setImageResource(R.drawable.circle_therr);
                            } else {
                                dotViews.get(i).setImageResource(R.drawable.shape_bedge_grey);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                for (int i = 0; i < imageUrls.size(); i++) {
                    ImageView img = addGoodImage(i);
                    dotViews.add(img);
                    ll_page_bto.addView(img);
                }
                pager.setCurrentItem(position);
            }


            // Centers the dialog window, makes it fill the screen and gives it the textSuper color
            // as background.
            @Override
            public void setDialogParams(Dialog dialog) {
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(R.color.textSuper);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.view_page;
            }
        };
        dialog.show();
    }

}
