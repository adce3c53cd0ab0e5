/*
 * A bottom-anchored dialog that shows a five-column grid of share actions for one video and
 * reports platform shares to the server. newInstance stores the video as an argument, and initView
 * reads it back to build the grid from a string array paired with the icon array. Taps on
 * positions 0–3 hand a ShareInfo to AppHelper and then call shareVideo; id 4 copies the video link
 * and id 5 opens a complaint. Server replies arrive in showContentView, matched by URL, which
 * dismisses the dialog. A share reply also posts a VideoEvent on EventBus.
 */
package com.quavelio.quavelio.videoplayer.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.adapter.VpShareAdapter;
import com.quavelio.quavelio.videoplayer.event.VideoEvent;
import com.quavelio.quavelio.videoplayer.event.VideoEventIm;
import com.quavelio.quavelio.videoplayer.vo.FavoriteVo;
import com.quavelio.quavelio.videoplayer.vo.ShareVideoVo;
import com.quavelio.quavelio.videoplayer.vo.VideoListVo;
import com.quavelio.quavelio.videoplayer.vo.VpShareVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.config.AppHelper;
import app.video.RealNamePresenter;
import app.videoplayer.ShareInfo;
import app.common.base.util.ClipboardUtils;
import app.videoplayer.common.util.ResourceUtils;

public class VpShareDialog extends WrapperDialogFragment<RealNamePresenter> {
    @BindView(R.id.vp_mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Icons are paired by index with R.array.s_vp_share in initView, so that string array must not
     * have more than these seven entries. The last icon belongs to the last item, which initView
     * removes for other users' videos.
     */
    public Integer[] integers = {R.mipmap.share_wx
            , R.mipmap.share_icon_circle_of_friends, R.mipmap.share_icon_qq
            , R.mipmap.share_icon_qqk_ongjian, R.mipmap.share_icon_link, R.mipmap.share_icon_link_s
            , R.mipmap.vp_del};
    public VpShareAdapter adapter;
    public VideoListVo.ListBean mainVideoBean;

    public interface ShareCallback {
        void onShared();
    }

    /**
     * Use this factory: initView casts getArguments() under the key "mainVideoBean", so a dialog
     * built without it has no arguments to read.
     */
    public static VpShareDialog newInstance(VideoListVo.ListBean mainVideoBean) {
        VpShareDialog dialog = new VpShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mainVideoBean", mainVideoBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 收藏视频接口
     */
    public void favorite() {
        ArrayMap<String, Serializable> params = AppHelper.getSerializableParams();
        params.put("vid", mainVideoBean.vid);
        presenter.postData("api/video/favorite_video.html", AppHelper.getHeaders(), params, FavoriteVo.class);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        mainVideoBean = (VideoListVo.ListBean) getArguments().getSerializable("mainVideoBean");
        adapter = new VpShareAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        List<VpShareVo> list = new ArrayList<>();
        String[] shareVideo = ResourceUtils.getStringArray(R.array.s_vp_share);
        // Each item's id is its index, and only the last item is ever removed, so an item's id
        // always equals its position in the grid.
        for (int i = 0; i < shareVideo.length; i++) {
            list.add(new VpShareVo(i, integers[i], shareVideo[i]));
        }
        // Only the final entry is dropped, so the delete action must stay last in both the string
        // and icon arrays.
        if (!mainVideoBean.user_id.equals(AppHelper.getUserId())) {//非本人的视频 不显示删除
            list.remove((list.size() - 1));
        }
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = VpShareDialog.this.adapter.getItem(position).id;
                // Positions 0–3 are the four platform targets, and shareVideo turns the same
                // position into the reported type. For example, position 2 is reported as "qq".
                if (position < 4) {
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.activity = getActivity();
                    shareInfo.url = mainVideoBean.share_url;
                    shareInfo.title = mainVideoBean.description;
                    shareInfo.image = mainVideoBean.cover_image;
                    shareInfo.description = mainVideoBean.description;
                    shareInfo.id = id;
                    AppHelper.shareToPlatform(shareInfo);
                    shareVideo(position);
                } else if (id == 4) {//复制链接
                    ClipboardUtils.copyText(mainVideoBean.video_url);
                } else if (id == 5) {
                    AppHelper.openComplaint(mainVideoBean.vid + "", mainVideoBean.description, mainVideoBean.header_image);

                }
            }
        });

    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists here, after the dialog is created, so the layout can be set to full
        // width and pinned to the bottom edge.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }


    @Override
    public void showContentView(String url, BaseVo vo) {
        // Replies are told apart by URL substring. An is_favorite of 1 means the video is now
        // collected; any other value means it was removed.
        if (url.contains("api/video/favorite_video.html")) {
            FavoriteVo data = (FavoriteVo) vo;
            if (data.is_favorite == 1) {
                showToast(getContext(), "收藏成功");
                adapter.setCollection(1);
            } else {
                showToast(getContext(), "取消成功");
                adapter.setCollection(0);
            }
            dismiss();
            return;
        } else if (url.contains("api/v160.video/share_video.html")) {
            ShareVideoVo data = (ShareVideoVo) vo;
            // The state-loss variant lets the dialog close even if the reply arrives after the
            // host has saved its state.
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new VideoEvent(VideoEventIm.VIDEO_COMMENTS, data));
            return;
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.vp_dialog_share;
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        this.dismiss();
    }

    /**
     * Positions 0–3 map to weixin, friend, qq and qzone. Any other position posts only the vid,
     * with no type.
     */
    public void shareVideo(int position) {
        ArrayMap<String, Serializable> params = AppHelper.getSerializableParams();
        params.put("vid", mainVideoBean.vid);
        switch (position) {
            case 0:
                params.put("type", "weixin");
                break;
            case 1:
                params.put("type", "friend");
                break;
            case 2:
                params.put("type", "qq");
                break;
            case 3:
                params.put("type", "qzone");
                break;
            default:
                break;
        }
        presenter.postData("api/v160.video/share_video.html", AppHelper.getHeaders(), params, ShareVideoVo.class);
    }


}
