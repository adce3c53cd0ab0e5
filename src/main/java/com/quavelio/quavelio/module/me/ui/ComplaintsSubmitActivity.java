/*
 * Builds and submits a complaint about a target, then returns result code 3 once the server
 * accepts it. The activity reads the complaint category, a numeric type and the target's details
 * from intent extras. The type picks which header is shown and which id goes into the form. The
 * user writes a description, which is required, and may add an evidence link and up to maxPicImg
 * screenshots from the picker. complaint() posts everything as one form to
 * api/common/complaint.html, and showContentView handles the reply. A keyboard listener moves or
 * hides the bottom bar while the evidence-link field has focus.
 */
package com.quavelio.quavelio.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperPickerActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.me.adapter.ApplyRefundAdapter;
import com.quavelio.quavelio.module.me.vo.ComplaintsVo;
import com.quavelio.quavelio.module.me.vo.TempPicVo;

import java.io.File;
import java.util.List;

import app.config.request.RequestHeaderBuilder;
import app.config.request.FormParams;
import app.config.base.util.RoundImageUtils;
import app.videoplayer.helper.image.ImageLoadUtil;
import app.videoplayer.base.util.KeyboardHelper;

import me.winds.widget.usage.TitleView;

public class ComplaintsSubmitActivity extends WrapperPickerActivity<CommonPresenter> {

    /**
     * Holds the picked screenshots; its getUrlPathNewList() supplies both the count in
     * tvScreenshots and the files sent as pictures[i].
     */
    public ApplyRefundAdapter adapter;
    @BindView(R.id.iv_logo)
    public SelectableRoundedImageView ivLogo;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_id)
    public TextView tvUserId;
    @BindView(R.id.ll_personalIn_formation)
    public LinearLayout llPersonalInFormation;
    @BindView(R.id.et_input_complaints)
    public EditText etInputComplaints;
    @BindView(R.id.tv_input_complaints_number)
    public TextView tvInputComplaintsNumber;
    @BindView(R.id.tv_screenshots)
    public TextView tvScreenshots;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_input_evidence_linking)
    public EditText etInputEvidenceLinking;
    @BindView(R.id.ll_personalIn_formation_v2)
    public LinearLayout llPersonalInFormationV2;
    @BindView(R.id.tv_user_name_v2)
    public TextView tvUsernameV2;
    @BindView(R.id.iv_logo_v2)
    public SelectableRoundedImageView ivLogoV2;
    /**
     * The chosen complaint category; its id is sent as "category", so submitting requires this
     * extra.
     */
    public ComplaintsVo complaintsVo;
    public WebParameterVo webParameterVo;
    /**
     * Target kind, 1 to 4; read from the intent with a default of 2, and used by both
     * complaintsTypeInitView and complaint().
     */
    public int type;

    /**
     * Used for types 3 and 4: vid becomes the posted id, while description and cover_image fill
     * the second header.
     */
    public String vid;
    public String description;
    public String cover_image;

    /**
     * Launch intent for targets given by vid, description and cover image; it puts no
     * webParameterVo, so it fits types 3 and 4, whose code paths read only these strings.
     */
    public static Intent getIntent(Context context, ComplaintsVo complaintsVo, int type, String vid, String description, String cover_image) {
        return new Intent(context, ComplaintsSubmitActivity.class).putExtra("complaintsVo", complaintsVo).putExtra("type", type).putExtra("vid", vid).putExtra("description", description).putExtra("cover_image", cover_image);
    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        complaint();
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_complaints_platform));
        // These two views are found by hand rather than bound, and the keyboard listener below
        // needs both of them.
        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);
        boardHelper = new KeyboardHelper(this);
        boardHelper.init();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // Posting defers the read until after layout, when getHeight() returns the measured height
        // rather than 0. The height is kept in pixels.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });

        tvScreenshots.setText(String.format(getString(R.string.s_screenshot_evidence), "0"));

        // The extras must be read before complaintsTypeInitView() runs, because that method reads
        // type, webParameterVo, description and cover_image.
        complaintsVo = (ComplaintsVo) getIntent().getSerializableExtra("complaintsVo");
        webParameterVo = (WebParameterVo) getIntent().getSerializableExtra("webParameterVo");
        type = getIntent().getIntExtra("type", 2);
        vid = getIntent().getStringExtra("vid");
        description = getIntent().getStringExtra("description");
        cover_image = getIntent().getStringExtra("cover_image");

        complaintsTypeInitView();
        etInputComplaints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    tvInputComplaintsNumber.setText("");
                } else {
                    // Shows the live length against 200, for example "hello" gives "5/200"; this
                    // code only displays the limit and does not enforce it.
                    tvInputComplaintsNumber.setText(String.format("%1$s/200", text.length()));
                }
            }
        });

        adapter = new ApplyRefundAdapter(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);

        // Clicks on each item's iv_delete view go to the child-click listener below rather than to
        // the item-click listener.
        adapter.addChildClickViewIds(R.id.iv_delete);
        adapter.addLast();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Only items whose state flag is true are removed; obtainMediaResult adds
                    // every picked image with state true.
                    if (ComplaintsSubmitActivity.this.adapter.getItem(position).state) {
                        ComplaintsSubmitActivity.this.adapter.removeItem(position);
                        tvScreenshots.setText(String.format(getString(R.string.s_screenshot_evidence), String.valueOf(ComplaintsSubmitActivity.this.adapter.getUrlPathNewList().size())));
                    }
                }

            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the picker only when the list is below maxPicImg and the tapped row is the
                // last one. For example, with 3 rows the last row is position 2, and the picker is
                // asked for at most 5 - 3 = 2 images.
                if (adapter.getData().size() < maxPicImg && position == adapter.getData().size() - 1) {
                    showPictureSelector(maxPicImg - adapter.getData().size(), false,
                            true, false, false);
                }
            }
        });
        etInputEvidenceLinking.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only while the evidence-link field has focus does onKeyboardShow move the
                    // layout; for the description field the layout stays as it is.
                    isOpenKeyboard = true;
                } else {
                    isOpenKeyboard = false;
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void obtainMediaResult(List<LocalMedia> result) {
        // Each result's real path becomes a new TempPicVo, and the count is recomputed from the
        // adapter rather than added up here.
        for (int i = 0; i < result.size(); i++) {
            String s = result.get(i).getRealPath();
            adapter.addItem(new TempPicVo(0, s, true));

        }
        tvScreenshots.setText(String.format(getString(R.string.s_screenshot_evidence), String.valueOf(adapter.getUrlPathNewList().size())));
    }

    @Override
    public void showContentView(String type, BaseVo vo) {
        // Replies from other endpoints are ignored; on success the caller receives result code 3
        // before the screen closes.
        if (type.contains("api/common/complaint.html")) {
            showToast(getString(R.string.s_submitted_successfully));
            setResult(3);
            finish();
        }
    }

    private void complaint() {
        // An empty description stops the request, and the toast asks for one; the evidence link
        // and screenshots may be left empty.
        if (TextUtils.isEmpty(etInputComplaints.getText().toString())) {
            showToast(getString(R.string.s_description));
            return;
        }

        FormParams params = new FormParams();
        params.put("type", type);
        // Types 1 and 2 take the id from webParameterVo, and type 2 also sends platform_num; types
        // 3 and 4 send vid. Any other type sends no id.
        if (type == 1) {
            params.put("id", webParameterVo.id);
        } else if (type == 2) {
            params.put("id", webParameterVo.id);
            params.put("platform_num", webParameterVo.platform_num);
        } else if (type == 3) {
            params.put("id", vid);
        } else if (type == 4) {
            params.put("id", vid);
        }

        params.put("category", complaintsVo.id);
        params.putText("rel_url", etInputEvidenceLinking.getText().toString());
        params.putText("content", etInputComplaints.getText().toString());
        List<String> urlPathNewList = adapter.getUrlPathNewList();
        urlPathNewList.size();
        // Files are keyed by position, so three screenshots become pictures[0], pictures[1] and
        // pictures[2].
        for (int i = 0; i < urlPathNewList.size(); i++) {
            params.put(String.format("pictures[%1$s]", i), new File(urlPathNewList.get(i)));
        }
        // The reply comes back through showContentView with this same URL as its type.
        presenter.postData("api/common/complaint.html", new RequestHeaderBuilder().build(), params.build(), BaseVo.class);
    }


    @Override
    public int getViewLayout() {
        return R.layout.activity_complaints_submit;
    }

    /**
     * Shows the complaint target's header according to the complaint type
     */
    private void complaintsTypeInitView() {
        // Type 2 uses the first header with a name and a formatted app number; types 1, 3 and 4
        // use the second header with a name and image only. Any other value leaves both headers as
        // the layout declares them.
        switch (type) {
            case 1:
                llPersonalInFormation.setVisibility(View.GONE);
                llPersonalInFormationV2.setVisibility(View.VISIBLE);
                tvUsernameV2.setText(webParameterVo.title);
                ImageLoadUtil.loadImage(mActivity, ivLogoV2, webParameterVo.imgUrl);
                RoundImageUtils.setRadius(ivLogoV2, 4);
                break;
            case 2:
                llPersonalInFormation.setVisibility(View.VISIBLE);
                llPersonalInFormationV2.setVisibility(View.GONE);
                ImageLoadUtil.loadImage(mActivity, ivLogo, webParameterVo.imgUrl);
                RoundImageUtils.setRadius(ivLogo, 4);

                tvUserName.setText(webParameterVo.title);
                tvUserId.setText(String.format(getString(R.string.s_app_number), webParameterVo.id));
                break;
            case 3:
                llPersonalInFormation.setVisibility(View.GONE);
                llPersonalInFormationV2.setVisibility(View.VISIBLE);
                tvUsernameV2.setText(description);
                ImageLoadUtil.loadImage(mActivity, ivLogoV2, cover_image);
                RoundImageUtils.setRadius(ivLogoV2, 4);
                break;
            case 4:
                llPersonalInFormation.setVisibility(View.GONE);
                llPersonalInFormationV2.setVisibility(View.VISIBLE);
                tvUsernameV2.setText(description);
                ImageLoadUtil.loadImage(mActivity, ivLogoV2, cover_image);
                RoundImageUtils.setRadius(ivLogoV2, 4);
                break;
        }

    }

    /**
     * Launch intent for targets described by a WebParameterVo, which types 1 and 2 read for both
     * the header and the posted id.
     */
    public static Intent getIntent(Context context, ComplaintsVo complaintsVo, WebParameterVo webParameterVo, int type) {
        return new Intent(context, ComplaintsSubmitActivity.class).putExtra("complaintsVo", complaintsVo).putExtra("webParameterVo", webParameterVo).putExtra("type", type);
    }

    // 最大上传图片张数
    public int maxPicImg = 5;
    // 底部高度
    public int bottomHeight;
    public View layoutContent;
    public View layoutBottom;
    /**
     * Set up in initView; it reports keyboard show and hide events to
     * onKeyBoardStatusChangeListener.
     */
    public KeyboardHelper boardHelper;
    public boolean isOpenKeyboard;
    /**
     * Field initializers run when the activity is constructed, so this listener and maxPicImg are
     * already set when initView registers and reads them.
     */
    public KeyboardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyboardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyboardShow(int visibleBottom) {
            if (isOpenKeyboard) {
                // If the bottom bar is taller than visibleBottom, the bar is hidden. Otherwise the
                // content's top margin is set to bottomHeight - visibleBottom, which here is zero
                // or negative.
                if (bottomHeight > visibleBottom) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    // For example, bottomHeight 120 and visibleBottom 300 give a top margin of
                    // -180.
                    int offset = bottomHeight - visibleBottom;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                    params.topMargin = offset;
                    layoutContent.setLayoutParams(params);
                }
            }

        }

        @Override
        public void onKeyboardHide(int contentBottom) {
            // Undoes both changes from onKeyboardShow: it shows the bar again and resets the
            // margin to 0, writing layout params only when the margin changed.
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.setVisibility(View.VISIBLE);
            }

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            if (params.topMargin != 0) {
                params.topMargin = 0;
                layoutContent.setLayoutParams(params);
            }
        }
    };
}
