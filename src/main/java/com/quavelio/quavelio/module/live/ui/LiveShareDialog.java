/*
 * Shows a bottom-anchored grid of share targets for a live room, built by pairing a string-array
 * resource with the icons in integers. Tapping an entry either hands the room's share URL, title,
 * image and description to ShareUtils for the chosen platform, copies the link, or opens the
 * complaints screen, and then dismisses the dialog. The four platform shares also send a share
 * record through the LiveInterface given to newInstance. showContentView shows a reward dialog
 * when the share_live_room response has show_tip set to 1. newInstance must set the arguments
 * before initView reads them.
 */
package com.quavelio.quavelio.module.live.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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
import com.easyder.wrapper.vo.VpRewardVo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.live.adapter.LiveShareAdapter;
import com.quavelio.quavelio.module.live.vo.PlayInfoListVo;
import com.quavelio.quavelio.module.live.vo.ShareLiveRoomVo;
import com.quavelio.quavelio.module.me.ui.ComplaintsActivity;
import com.quavelio.quavelio.videoplayer.vo.VpShareVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.config.AppHelper;
import app.main.config.callback.live.LiveInterface;
import app.cytetra.db.ShareUtils;
import app.common.base.util.ClipboardUtils;
import app.videoplayer.common.util.ResourceUtils;

public class LiveShareDialog extends WrapperDialogFragment<CommonPresenter> {

    public LiveShareAdapter adapter;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Icons by entry index: initView pairs integers[i] with names[i], so the string array may have
     * at most as many entries as this array, which is six.
     */
    public Integer[] integers = new Integer[]{R.mipmap.live_share_wx, R.mipmap.live_share_pyq, R.mipmap.live_share_qq, R.mipmap.live_share_qq_kj, R.mipmap.live_share_fz,
            R.mipmap.live_share_ts};
    /**
     * Either TYPE_LIVE or TYPE_LOOK_LIVE, read from the arguments in initView. Only TYPE_LIVE
     * changes behaviour, by dropping the last list entry.
     */
    public int type;
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_LOOK_LIVE = 1;

    /**
     * The room being shared. Its share_* fields feed every platform share, and its live_id,
     * room_name and cover_image feed the complaint screen.
     */
    public PlayInfoListVo.ListDTO item;

    /**
     * type and item go into the argument Bundle, but liveInterface is written straight to the
     * field and is not part of the arguments. shareLiveRoom therefore checks it for null.
     */
    public static LiveShareDialog newInstance(int type, PlayInfoListVo.ListDTO item, LiveInterface liveInterface) {
        LiveShareDialog fragment = new LiveShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("item", item);
        fragment.setArguments(bundle);
        fragment.liveInterface = liveInterface;
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        item = (PlayInfoListVo.ListDTO) getArguments().getSerializable("item");
        adapter = new LiveShareAdapter();
        // Five columns: with all six entries the sixth wraps onto a second row, while TYPE_LIVE
        // leaves five, which fill a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        List<VpShareVo> list = new ArrayList<>();
        String[] names = ResourceUtils.getStringArray(R.array.s_live_share) ;
        for (int i = 0; i < names.length; i++) {
            // The entry id is its index i. An entry keeps this id even after another entry is
            // removed from the list.
            list.add(new VpShareVo(i, integers[i], names[i]));
        }
        // The last entry (report) is not offered for TYPE_LIVE
        if (type == TYPE_LIVE) {
            list.remove(list.size() - 1);
        }

        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Switches on the entry's id rather than on the click position, so each case
                // matches the id given when the list was built.
                switch (LiveShareDialog.this.adapter.getItem(position).id) {
                    case 0://微信
                        ShareUtils.share(getActivity(), item.share_url, item.share_title,
                                item.share_image, item.share_desc, SHARE_MEDIA.WEIXIN);
                        shareLiveRoom("weixin");
                        break;
                    case 1://朋友圈
                        ShareUtils.share(getActivity(), item.share_url, item.share_title,
                                item.share_image, item.share_desc, SHARE_MEDIA.WEIXIN_CIRCLE);
                        shareLiveRoom("friend");
                        break;
                    case 2: //qq
                        ShareUtils.share(getActivity(), item.share_url, item.share_title,
                                item.share_image, item.share_desc, SHARE_MEDIA.QQ);
                        shareLiveRoom("qq");
                        break;
                    case 3: //qq空间
                        ShareUtils.share(getActivity(), item.share_url, item.share_title,
                                item.share_image, item.share_desc, SHARE_MEDIA.QZONE);
                        shareLiveRoom("qzone");
                        break;
                    case 4: //复制链接
                        // Copying the link sends no share record.
                        ClipboardUtils.copy(item.share_url);
                        break;
                    case 5: //举报投诉
                        ComplaintsActivity.startIntent(WrapperApplication.getAppContext(), 4, item.live_id, item.room_name, item.cover_image);
                        break;
                }
                // Every tap on an entry closes the dialog after its action runs.
                dismiss();
            }
        });
    }


    /**
     * Here type is the platform key ("weixin", "friend", "qq" or "qzone") and shadows the dialog's
     * type field. The map starts from AppHelper's common parameters and adds live_id, the key and
     * m=share before it goes to liveInterface. Nothing is sent when no interface was supplied.
     */
    private void shareLiveRoom(String type) {
        ArrayMap<String, Serializable> arrayMap = AppHelper.getSerializableParams();
        arrayMap.put("live_id", item.live_id);
        arrayMap.put("type", type);
        arrayMap.put("m", "share");
        if (liveInterface != null) {
            liveInterface.shareLiveRoom(arrayMap);
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_live_share;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so getDialog() has a window. It stretches the window to
        // full width with content height and pins it to the bottom edge.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void showContentView(String url, BaseVo response) {
        // Matches on a substring of the request URL; any other response is ignored.
        if (url.contains("api/v160.live/share_live_room.html")) {
            ShareLiveRoomVo vo = (ShareLiveRoomVo) response;
            // Copies only the four reward fields into a VpRewardVo. No dialog is shown for any
            // other show_tip value.
            if (vo.show_tip == 1) {
                VpRewardVo vpRewardVo = new VpRewardVo();
                vpRewardVo.show_tip = vo.show_tip;
                vpRewardVo.icon = vo.icon;
                vpRewardVo.brief = vo.brief;
                vpRewardVo.small = vo.small;
                AppHelper.showRewardDialog(getChildFragmentManager(), vpRewardVo);
            }
        }
    }

    public LiveInterface liveInterface;
}
