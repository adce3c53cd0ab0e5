/*
 * Builds the publish-video screen: the user picks a local video, types a title, chooses a
 * category, location and an optional promotion link, then submits everything in one request.
 * Picking a video resolves a usable file path, saves one frame of it as a cover image and previews
 * it. Each choice is written into the shared releasedVideoVo as it is made; save() validates that
 * object, adds video dimensions and posts it, and showContentView routes both server replies by
 * URL tag. Categories are fetched only on the first tap and then cached, and the saved cover image
 * is removed from the media store when the screen is destroyed.
 */
package com.quavelio.quavelio.videoplayer.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperPickerActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.adapter.LinkAdapter;
import com.quavelio.quavelio.videoplayer.adapter.SelectedAdapter;
import com.quavelio.quavelio.videoplayer.bean.LinkVo;
import com.quavelio.quavelio.videoplayer.event.SelectedConnection;
import com.quavelio.quavelio.videoplayer.event.UserEvent;
import com.quavelio.quavelio.videoplayer.view.WheelViewCityDialog;
import com.quavelio.quavelio.videoplayer.vo.ReleasedVideoVo;
import com.quavelio.quavelio.videoplayer.vo.SubmitVideoVo;
import com.quavelio.quavelio.videoplayer.vo.VideoConfigVo;
import com.quavelio.quavelio.videoplayer.vo.VideoVo;

import app.config.AppHelper;
import app.video.RealNamePresenter;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.core.http.error.ApiError;
import app.common.core.util.ImageUtils;
import app.videoplayer.base.util.KeyboardHelper;
import app.videoplayer.common.util.ResourceUtils;
import app.videoplayer.location.LocationInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

import lib.common.base.ui.util.DensityUtil;

/**
 * Also receives the city wheel's callback through selectedItem, and an EventBus SelectedConnection
 * event through onMemberEvent, which carries the favourite link picked on the promotion screen.
 */
public class ReleasedVideoActivity extends WrapperPickerActivity<RealNamePresenter> implements
        WheelViewCityDialog.AreaSelectedInterface {


    @BindView(R.id.vp_ll_video)
    public LinearLayout vpLlVideo;
    @BindView(R.id.vp_ll_video2)
    public RelativeLayout vpLlVideo2;
    @BindView(R.id.rl_play)
    public RelativeLayout rlPlay;
    @BindView(R.id.vp_iv_video)
    public SelectableRoundedImageView vpIvVideo;
    @BindView(R.id.vp_im_video)
    public ImageView vpImVideo;
    @BindView(R.id.vp_et_input_video_title)
    public EditText vpEtInputVideoTitle;
    @BindView(R.id.vp_tv_input_title)
    public TextView vpTvInputTitle;
    @BindView(R.id.vp_tv_video_classification)
    public TextView vpTvVideoClassification;
    @BindView(R.id.vp_tv_add_position)
    public TextView vpTvAddPosition;
    @BindView(R.id.vp_ll_s_link_collect)
    public LinearLayout vpLlSLinkCollect;
    @BindView(R.id.vp_tv_promote_links)
    public TextView vpTvPromoteLinks;
    @BindView(R.id.tv_input_link)
    public TextView tvInputlink;
    @BindView(R.id.vp_tv_choose_link)
    public TextView vpTvChooseLink;
    @BindView(R.id.vp_et_input_choose_link)
    public EditText vpEtInputChooseLink;
    @BindView(R.id.vp_ll_input_link)
    public LinearLayout vpLLinputLink;
    @BindView(R.id.vp_ll_selected_img)
    public LinearLayout vpLlSelectedImg;
    @BindView(R.id.vp_tv_link_type)
    public TextView vpTvLinkType;
    @BindView(R.id.mRecyclerView_link)
    public RecyclerView mRecyclerViewLink;

    /**
     * Item returned by the picker. Set in obtainMediaResult and cleared when the close icon is
     * tapped.
     */
    public LocalMedia localMedia;
    /**
     * Form state that collects every user choice and is the only source save() reads from, apart
     * from the title and link-name inputs, which it reads at submit time.
     */
    public ReleasedVideoVo releasedVideoVo = new ReleasedVideoVo();
    /**
     * Category dialog. It is created on first use and kept, so later taps reuse the same instance.
     */
    public BaseDialog wrapperDialog;
    /**
     * Category list from the server. It stays null until the first fetch, and a null value is what
     * makes a tap on the category row fetch instead of opening the dialog.
     */
    public VideoVo videoVo;
    public VideoConfigVo videoConfigVo;
    public LinkAdapter adapter;
    /**
     * Dialog for typing a custom link, created lazily and reused like wrapperDialog.
     */
    public BaseDialog fillInLinkDialog;
    /**
     * Resolved file path of the chosen video. It is used for playback, frame extraction and the
     * upload.
     */
    public String path;

    /**
     * Removes the media-store entry whose DATA column equals path. The image table is checked
     * first, then the video table. Afterwards a scan broadcast is sent for the path. It is only
     * called from onDestroy, which swallows any exception thrown here.
     */
    private void deleteImage(String path) {
        ContentResolver resolver = getContentResolver();
        //文件路径查询条件
        String where = MediaStore.Images.Media.DATA + "=?";
        //查询文件路径是否存在
        Cursor cursor = MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Images.Media._ID
        }, where, new String[]{
                path
        }, null);
        boolean result = false;
        // A matching row gives its _ID. Deleting by the id-appended content URI removes that
        // single row, so a count of 1 means the delete succeeded.
        if (cursor.moveToFirst()) {
            //查询到了对应的资源,获取到对应的id
            long id = cursor.getLong(0);
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = ContentUris.withAppendedId(contentUri, id);
            int count = getContentResolver().delete(uri, null, null);
            result = count == 1;
        } else {
            //图片库中没有时，到视频库中查询
            Cursor videoCursor = MediaStore.Images.Media.query(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                    MediaStore.Video.Media._ID
            }, where, new String[]{
                    path
            }, null);
            if (videoCursor.moveToFirst()) {
                long id = videoCursor.getLong(0);
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                int count = getContentResolver().delete(uri, null, null);
                result = count == 1;
            }
            // The inner cursor is closed inside the else branch because it exists only there. The
            // outer cursor is closed afterwards on both paths.
            videoCursor.close();
        }
        cursor.close();
        //通知媒体库扫描该文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(intent);
    }

    /**
     * Requests the category list with no loading dialog. The reply reaches showContentView, which
     * caches it in videoVo and opens the dialog, so the first tap both fetches and shows.
     */
    private void getData() {
        ArrayMap<String, Serializable> params = AppHelper.getSerializableParams();
        presenter.setNeedDialog(false);
        presenter.postData("api/video/get_category_list.html", AppHelper.getHeaders(), params, VideoVo.class);
    }

    /**
     * Puts the config under the "videoConfigVo" key, which initView reads back. Both keys must
     * stay the same or the config is null, and the video picker and promote dialog then fail when
     * they dereference it.
     */
    public static Intent getIntent(Context context, VideoConfigVo videoConfigVo) {
        return new Intent(context, ReleasedVideoActivity.class).putExtra("videoConfigVo", videoConfigVo);
    }

    /**
     * True only while the link-name input has focus, so the keyboard adjustment below applies to
     * that field alone.
     */
    public boolean isOpenKeyboard;
    /**
     * Height of the bottom layout. It is measured after layout, so it reads 0 until the posted
     * runnable in initView has run.
     */
    public int bottomHeight;
    public View layoutContent;
    public View layoutBottom;
    public KeyboardHelper boardHelper;
    /**
     * Keeps the focused link-name input visible above the soft keyboard by hiding the bottom bar
     * or shifting the content up.
     */
    public KeyboardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyboardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyboardShow(int keyboardHeight) {
            if (isOpenKeyboard) {
                // A bottom bar taller than the keyboard is simply hidden. Otherwise the difference
                // is zero or negative and is used as the top margin: for a 200px bar and a 700px
                // keyboard, topMargin becomes -500, pulling the content up by 500px.
                if (bottomHeight > keyboardHeight) {
                    /*键盘真实高度比底部布局高度小时，隐藏底部布局*/
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    /*键盘真实高度比底部布局高度大时，上推内容*/
                    int height = bottomHeight - keyboardHeight;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                    params.topMargin = height;
                    layoutContent.setLayoutParams(params);
                }
            }
        }

        @Override
        public void onKeyboardHide(int keyboardHeight) {
            // Runs whatever field had focus, so the bar and the margin are always restored once
            // the keyboard closes.
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.setVisibility(View.VISIBLE);
            }

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            // The layout params are reassigned only when the margin actually changed, which avoids
            // an extra layout pass.
            if (params.topMargin != 0) {
                params.topMargin = 0;
                layoutContent.setLayoutParams(params);
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState, TitleView mTitleView, Intent mIntent) {
        // The config is read from the launching intent's extra, which getIntent wrote.
        videoConfigVo = (VideoConfigVo) getIntent().getSerializableExtra("videoConfigVo");
        // The stored location is the default place. Its province and city codes are submitted
        // unless the user picks another place in the wheel dialog.
        LocationInfo locationInfo = AppHelper.getLocation();
        vpTvAddPosition.setText(locationInfo.address);
        releasedVideoVo.province_code = locationInfo.provinceCode;
        releasedVideoVo.city_code = locationInfo.cityCode;
        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);
        boardHelper = new KeyboardHelper(this);
        boardHelper.init();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // The height is read in a posted runnable because a view reports 0 before its first layout
        // pass.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });
        vpEtInputChooseLink.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpenKeyboard = true;
                } else {
                    isOpenKeyboard = false;
                }
            }
        });
        vpEtInputVideoTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the count is shown, for example "12/30" for twelve characters. An empty
                // field clears the counter instead of showing "0/30".
                String string = s.toString();
                if (!TextUtils.isEmpty(string))
                    vpTvInputTitle.setText(String.format("%1$s/30", string.length()));
                else
                    vpTvInputTitle.setText("");
            }
        });

        // Builds one selectable entry per string in the s_vp_link array and marks only the first
        // as selected.
        List<LinkVo> linkVos = new ArrayList<>();
        String[] links = ResourceUtils.getStringArray(R.array.s_vp_link);
        for (int i = 0; i < links.length; i++) {
            LinkVo linkVo = new LinkVo();
            linkVo.name = links[i];
            linkVo.isSelected = i == 0;
            linkVos.add(linkVo);
        }
        adapter = new LinkAdapter();
        mRecyclerViewLink.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerViewLink.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ReleasedVideoActivity.this.adapter.setSelected(position);
                // Stores the 1-based position, so the first grid item gives 1. That is the
                // numbering showLinkTypeDialog also writes into extend_icon, and whichever of the
                // two ran last decides the value sent.
                releasedVideoVo.extend_icon = position + 1;
            }
        });
        adapter.setNewInstance(linkVos);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent mIntent) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_released_video;
    }

    @SuppressLint("InvalidR2Usage")
    @OnClick({R.id.vp_ll_video, R.id.vp_ll_video2, R.id.vp_im_video_close,
            R.id.vp_tv_video_classification, R.id.vp_tv_add_position, R.id.vp_tv_promote_links,
            R.id.vp_tv_choose_link, R.id.vp_tv_link_type, R.id.tv_release})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.vp_ll_video://选择视频
                // Divides by 1024 twice before passing the limit, so a max_file_size of 104857600
                // becomes 100.0.
                showPictureSelector(videoConfigVo.max_file_size / 1024f / 1024f);
                break;
            case R.id.vp_ll_video2://播放选择的视频
                // Plays the already resolved path, so it relies on a video having been chosen
                // first.
                PictureSelector.create(mActivity).externalPictureVideo(path);
                break;
            case R.id.vp_im_video_close://关闭视频
                // Returns the views to the empty picking state and drops the chosen item.
                vpLlVideo.setVisibility(View.VISIBLE);
                rlPlay.setVisibility(View.GONE);
                vpLlSelectedImg.setVisibility(View.VISIBLE);
                vpIvVideo.setVisibility(View.GONE);
                localMedia = null;
                break;
            case R.id.vp_tv_video_classification://选择视频分类
                // The first tap fetches the categories, and later taps open the cached dialog
                // directly.
                if (videoVo == null) {
                    getData();
                } else {
                    showClassificationDialog();
                }
                break;
            case R.id.vp_tv_add_position:
                // The wheel reports the chosen place back through selectedItem.
                DialogFragment dialogFragment = WheelViewCityDialog.newInstance(ReleasedVideoActivity.this::selectedItem);
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
                dialogFragment.show(getSupportFragmentManager(), "PersonalInformationActivity");
                break;
            case R.id.vp_tv_promote_links:
                showPromoteDialog();
                break;
            case R.id.vp_tv_choose_link:
                // Mode 1 opens the favourites screen, and its pick comes back through
                // onMemberEvent. Mode 2 opens the text dialog. Any other mode value does nothing
                // on this tap.
                if (releasedVideoVo.extend_mode == 1) {
                    AppHelper.openPromotion(mActivity);
                } else if (releasedVideoVo.extend_mode == 2) {
                    showFillInLinkDialog();
                }
                break;
            case R.id.vp_tv_link_type:
                showLinkTypeDialog();
                break;
            case R.id.tv_release:
                save();
                break;
        }

    }

    /**
     * Its fid becomes external_id, which save() sends only in mode 1. The name is shown in the
     * link row.
     */
    @Subscribe
    public void onMemberEvent(SelectedConnection uuid) {
        releasedVideoVo.external_id = uuid.fid;
        vpTvChooseLink.setText(uuid.name);
    }

    @Override
    public void selectedItem(String provinceCode, String cityCode, String areaCode) {
        releasedVideoVo.province_code = provinceCode;
        releasedVideoVo.city_code = cityCode;
        vpTvAddPosition.setText(areaCode);
    }

    @Override
    public void showContentView(String tag, BaseVo vo) {
        // Replies are told apart by a substring match on the request URL.
        if (tag.contains("api/video/get_category_list.html")) {
            // Caching the reply here means later taps on the category row skip the fetch.
            videoVo = (VideoVo) vo;
            showClassificationDialog();
        } else if (tag.contains("api/v160.video/submit_video.html")) {
            // A null reply still opens the success screen, with an empty string instead of
            // dataStr.
            SubmitVideoVo submitVideoVo = (SubmitVideoVo) vo;
            if (submitVideoVo!=null)
            startActivityForResult(ReleasedSuccessActivity.getIntent(mActivity, submitVideoVo.dataStr), 22);
            else
            startActivityForResult(ReleasedSuccessActivity.getIntent(mActivity, ""), 22);
            // After a successful submit the screen sets result code 11, broadcasts a UserEvent and
            // closes itself.
            setResult(11);
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent());
            finish();
        }
    }

    @Override
    public void obtainMediaResult(List<LocalMedia> result) {
        vpLlVideo.setVisibility(View.GONE);
        rlPlay.setVisibility(View.VISIBLE);
        vpLlSelectedImg.setVisibility(View.GONE);
        vpIvVideo.setVisibility(View.VISIBLE);
        localMedia = result.get(0);
        // An item that was cut but not compressed uses the cut path, any compressed item uses the
        // compressed path, and an untouched item uses its original path.
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            path = localMedia.getCutPath();
        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
            path = localMedia.getCompressPath();
        } else {
            path = localMedia.getPath();
        }
        // A path with no dot in it, such as one without a file extension, is replaced by the
        // item's real path.
        if (!path.contains(".")) path = localMedia.getRealPath();
        Object cover;
        // The Glide source is a parsed Uri only for an untouched item whose path is a content
        // reference. Cut or compressed output is always loaded as a plain path string.
        if (com.luck.picture.lib.config.PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed()) {
            cover = Uri.parse(path);
        } else {
            cover = path;
        }

        try {
            // Grabs one frame of the video and saves it as a file. The returned location becomes
            // cover_image, the file that onDestroy later deletes.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            Bitmap bitmap = retriever.getFrameAtTime();
            retriever.release();
            String uri = ImageUtils.saveBitmap(bitmap);
            releasedVideoVo.cover_image = uri;
            // video_file is assigned only after the frame was saved. A failure anywhere in this
            // block therefore leaves both upload fields as they were and shows only the toast.
            releasedVideoVo.video_file = path;
            Glide.with(mActivity).load(cover)
                    .centerCrop().placeholder(R.color.colorBack).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vpImVideo);
            Glide.with(mActivity).load(cover)
                    .centerCrop().placeholder(R.color.colorBack).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vpIvVideo);
        } catch (Exception e) {
            showToast("当前系统版本过低！请重新选择视频");
        }
    }

    @Override
    public void onError(ApiError error) {
        // Error display is left to the superclass. The submit-URL branch adds nothing to it.
        super.onError(error);
        if (error.getUrl().contains("api/v160.video/submit_video.html")) {

        }
    }

    /**
     * Each check stops at the first failure with a toast, in this order: video, title, category,
     * then link name and link for mode 2. A category_id of -1 counts as no category chosen.
     */
    private void save() {
        if (TextUtils.isEmpty(releasedVideoVo.cover_image)
                || TextUtils.isEmpty(releasedVideoVo.video_file)) {
            showToast("请选择视频");
            return;
        }
        releasedVideoVo.description = vpEtInputVideoTitle.getText().toString();
        if (TextUtils.isEmpty(releasedVideoVo.description)) {
            showToast("请输入视频标题");
            return;
        }
        if (releasedVideoVo.category_id == -1) {
            showToast("请选择视频分类");
            return;
        }
        // In mode 2 the link name comes from the input row, and the link itself is the text the
        // fill-in dialog wrote into vpTvChooseLink.
        if (releasedVideoVo.extend_mode == 2) {
            releasedVideoVo.extend_title = vpEtInputChooseLink.getText().toString();
            if (TextUtils.isEmpty(releasedVideoVo.extend_title)) {
                showToast("输入链接名称");
                return;
            }
            releasedVideoVo.extend_url = vpTvChooseLink.getText().toString();
            if (TextUtils.isEmpty(releasedVideoVo.extend_url)) {
                showToast("请填写链接");
                return;
            }
        }

        // The cover and video go into the request as File objects, and the remaining fields as
        // plain values.
        ArrayMap<String, Serializable> params = AppHelper.getSerializableParams();
        params.put("description", releasedVideoVo.description);
        params.put("category_id", releasedVideoVo.category_id);
        params.put("cover_image", new File(releasedVideoVo.cover_image));
        params.put("video_file", new File(releasedVideoVo.video_file));
        params.put("category_id", releasedVideoVo.category_id);
        params.put("province_code", releasedVideoVo.province_code);
        params.put("city_code", releasedVideoVo.city_code);
        params.put("extend_mode", releasedVideoVo.extend_mode);
        // Only the fields of the active link mode are sent: external_id for favourites, title and
        // URL for a custom link.
        if (releasedVideoVo.extend_mode == 1) {
            params.put("external_id", releasedVideoVo.external_id);
        } else if (releasedVideoVo.extend_mode == 2) {
            params.put("extend_title", releasedVideoVo.extend_title);
            params.put("extend_url", releasedVideoVo.extend_url);
        }
        params.put("extend_icon", releasedVideoVo.extend_icon);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(releasedVideoVo.video_file);
        String vWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String vHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        //如果是竖着拍摄的视屏，需要把高宽反过来
        if ("90".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))) {
            params.put("video_width", vHeight);
            params.put("video_height", vWidth);
        } else {
            params.put("video_width", vWidth);
            params.put("video_height", vHeight);
        }
        // On newer SDKs release() declares an IOException, so any failure here is ignored and the
        // submit goes ahead.
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
        // The upload runs with the loading dialog shown, unlike the silent category fetch.
        presenter.setNeedDialog(true);
        presenter.postData("api/v160.video/submit_video.html", AppHelper.getHeaders(), params, SubmitVideoVo.class);

    }

    /**
     * Shows the categories held in videoVo, so it must only be called after that list has arrived.
     */
    private void showClassificationDialog() {
        if (wrapperDialog == null) {
            wrapperDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHolder holder) {
                    RecyclerView mRecyclerView = holder.getView(R.id.vp_mRecyclerView_cl);
                    SelectedAdapter selectedAdapter = new SelectedAdapter();
                    mRecyclerView.setLayoutManager(new GridLayoutManager(ReleasedVideoActivity.this.mActivity, 3));
                    mRecyclerView.setAdapter(selectedAdapter);
                    selectedAdapter.setNewInstance(videoVo.data);
                    selectedAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // A tap only marks the category inside the adapter. Nothing is stored
                            // until save is pressed.
                            selectedAdapter.selected(position);
                        }
                    });
                    holder.setOnClickListeners(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       if (v.getId() == R.id.vp_iv_close) {
                                                           dismiss();
                                                       } else if (v.getId() == R.id.vp_tv_save) {
                                                           // Save copies the adapter's chosen id and name into
                                                           // the form, and the close icon drops the pick.
                                                           releasedVideoVo.category_id = selectedAdapter.getCategoryId();
                                                           vpTvVideoClassification.setText(selectedAdapter.getCateName());
                                                           dismiss();
                                                       }
                                                   }
                                               },
                            R.id.vp_iv_close,
                            R.id.vp_tv_save);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // A centered, fixed-size dialog that can be closed by touching outside it.
                    dialog.setCanceledOnTouchOutside(true);
                    int width = DensityUtil.dp2px(620);
                    int height = DensityUtil.dp2px(650);
                    setDialogParams(dialog, width, height, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.vp_dialog_selected_fl;
                }
            };
        }
        wrapperDialog.show();
    }

    private void showFillInLinkDialog() {
        if (fillInLinkDialog == null) {
            fillInLinkDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHolder holder) {
                    EditText editText = holder.getView(R.id.vp_et_fill_in_link);
                    holder.setOnClickListeners(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       if (v.getId() == R.id.vp_iv_close) {
                                                           dismiss();
                                                       } else if (v.getId() == R.id.vp_tv_save) {
                                                           // Empty input keeps the dialog open with a toast.
                                                           // Otherwise the text goes into vpTvChooseLink, where
                                                           // save() reads it as extend_url.
                                                           String string = editText.getText().toString();
                                                           if (TextUtils.isEmpty(string)) {
                                                               ReleasedVideoActivity.this.showToast(ReleasedVideoActivity.this.getString(R.string.s_please_fill_in_link));
                                                               return;
                                                           }
                                                           vpTvChooseLink.setText(string);
                                                           // The keyboard is hidden before dismissing so it
                                                           // does not stay open over the form.
                                                           InputMethodManager imm = (InputMethodManager) ReleasedVideoActivity.this.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                           imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                                           dismiss();
                                                       }
                                                   }
                                               },
                            R.id.vp_iv_close,
                            R.id.vp_tv_save);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    int width = DensityUtil.dp2px(620);
                    int height = DensityUtil.dp2px(460);
                    setDialogParams(dialog, width, height, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.vp_dialog_fill_in_link;
                }
            };
        }
        fillInLinkDialog.show();
    }

    private void showPromoteDialog() {
        // Builds a new bottom sheet on each call.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                // When the config turns off custom links, open_video_link is 0 and only the
                // favourites option is shown.
                if (videoConfigVo.open_video_link == 0) {
                    holder.setVisible(R.id.vp_tv_custom_link, false);
                }
                holder.setOnClickListeners(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   if (v.getId() == R.id.vp_tv_favorites) {
                                                       // Both modes clear vpTvChooseLink, so a value left
                                                       // from the other mode is not submitted. Only the
                                                       // custom mode shows the link-name input row.
                                                       releasedVideoVo.extend_mode = 1;
                                                       vpTvPromoteLinks.setText(ReleasedVideoActivity.this.getString(R.string.s_favorites));
                                                       tvInputlink.setText("选择链接：");
                                                       vpTvChooseLink.setHint("选择链接");
                                                       vpLLinputLink.setVisibility(View.GONE);
                                                       vpTvChooseLink.setText("");
                                                       dismiss();
                                                   } else if (v.getId() == R.id.vp_tv_custom_link) {
                                                       releasedVideoVo.extend_mode = 2;
                                                       vpTvPromoteLinks.setText(ReleasedVideoActivity.this.getString(R.string.s_custom_link));
                                                       tvInputlink.setText("填写链接：");
                                                       vpTvChooseLink.setHint("填写链接");
                                                       vpLLinputLink.setVisibility(View.VISIBLE);
                                                       vpTvChooseLink.setText("");
                                                       dismiss();
                                                   } else if (v.getId() == R.id.vp_tv_cancel) {
                                                       dismiss();
                                                   }
                                               }
                                           },
                        R.id.vp_tv_favorites,
                        R.id.vp_tv_custom_link,
                        R.id.vp_tv_cancel);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Full width, content height, anchored to the bottom of the screen.
                dialog.setCanceledOnTouchOutside(true);
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setDialogParams(dialog, width, height, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.vp_dialog_promote;
            }
        }.show();
    }

    private void showLinkTypeDialog() {
        // Sets extend_icon to 1 for common, 2 for goods or 3 for stores, and shows the matching
        // label. Cancel keeps the current value.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHolder holder) {
                holder.setOnClickListeners(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   if (v.getId() == R.id.vp_tv_common_link) {
                                                       vpTvLinkType.setText(ReleasedVideoActivity.this.getString(R.string.s_common_link));
                                                       releasedVideoVo.extend_icon = 1;
                                                       dismiss();
                                                   } else if (v.getId() == R.id.vp_tv_goods_link) {
                                                       vpTvLinkType.setText(ReleasedVideoActivity.this.getString(R.string.s_goods_link));
                                                       releasedVideoVo.extend_icon = 2;
                                                       dismiss();
                                                   } else if (v.getId() == R.id.vp_tv_stores_link) {
                                                       vpTvLinkType.setText(ReleasedVideoActivity.this.getString(R.string.s_stores_link));
                                                       releasedVideoVo.extend_icon = 3;
                                                       dismiss();
                                                   } else if (v.getId() == R.id.vp_tv_cancel) {
                                                       dismiss();
                                                   }
                                               }
                                           },
                        R.id.vp_tv_common_link,
                        R.id.vp_tv_goods_link,
                        R.id.vp_tv_stores_link,
                        R.id.vp_tv_cancel);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setDialogParams(dialog, width, height, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.vp_dialog_link_type;
            }
        }.show();
    }

    @Override
    public void onDestroy() {
        // Removes the saved cover frame from the media store. With no cover saved the path is
        // null, which ends in an exception that is ignored here so the destroy still completes.
        try {
            deleteImage(releasedVideoVo.cover_image);
        } catch (Exception e) {

        }
        super.onDestroy();
    }
}
