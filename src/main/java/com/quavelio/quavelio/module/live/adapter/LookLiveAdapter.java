/*
 * Binds each live-room entry to a full item page showing the host avatar, a blurred cover
 * background, the host name, room number, follow button, an online-viewer strip and a barrage
 * message list. The type passed to the constructor is kept for the adapter's lifetime and decides
 * in every bind whether the more-live panel shows. Callers use getFlv to read a room's stream URL
 * by position and clearBarrage to empty that room's messages.
 */
package com.quavelio.quavelio.module.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.live.vo.PlayInfoListVo;

import com.bumptech.glide.request.RequestOptions;
import common.app.core.live.view.adapter.BarrageListAdapter;
import app.videoplayer.helper.image.ImageLoadUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LookLiveAdapter extends BaseQuickAdapter<PlayInfoListVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Set once from the constructor argument; a value of 1 hides the more-live panel in every
     * bound item, any other value shows it.
     */
    public int type;

    public LookLiveAdapter(int position) {
        super(R.layout.item_look_live);
        type  = position;
    }

    // Makes the view's background semi-transparent
    private void setBackground(View v){
        // Alpha runs from 0 to 255, so 100 leaves the background about 39% opaque; the view must
        // already have a background drawable.
        v.getBackground().setAlpha(100);
    }

    /**
     * Empties the item's message list in place; it is the same list instance convert hands to
     * BarrageListAdapter.
     */
    public void clearBarrage(int position) {
        getItem(position).messageVoList.clear();
    }

    /**
     * Returns the play_url of the item at that position, so the position must be inside the
     * adapter's current data.
     */
    public String getFlv(int position) {
        return getItem(position).play_url;
    }

    @Override
    public void convert(@NonNull BaseRecyclerHolder holder, PlayInfoListVo.ListDTO listDTO) {
        LinearLayout hostDes = holder.getView(R.id.ll_host_des);
        TextView tvAudience = holder.getView(R.id.tv_audience);
        TextView tvRoomId = holder.getView(R.id.tv_room_id);
        LinearLayout llMoreLive = holder.getView(R.id.ll_more_live);
        LinearLayout vp_ll_link = holder.getView(R.id.vp_ll_link);
        LinearLayout ll_in_live = holder.getView(R.id.ll_in_live);
        TextView tv_comments = holder.getView(R.id.tv_comments);
        ImageView tvCountdown = holder.getView(R.id.tv_countdown);
        ImageView tvLike = holder.getView(R.id.tv_like);
        ImageView tvShare = holder.getView(R.id.tv_share);
        ImageView tv_bai = holder.getView(R.id.tv_bai);
        setBackground(hostDes);
        setBackground(tvAudience);
        setBackground(tvRoomId);
        setBackground(llMoreLive);
        setBackground(vp_ll_link);
        setBackground(ll_in_live);
        setBackground(tv_comments);
        setBackground(tvCountdown);
        setBackground(tvLike);
        setBackground(tvShare);
        setBackground(tv_bai);
        ImageLoadUtil.loadImage(getContext(), holder.getView(R.id.iv_host_head), listDTO.header_image);
        ImageView ivDefaultLive = holder.getView(R.id.iv_default_live);
        // Blurred cover image as the default live background
        Glide.with(getContext()).load(listDTO.cover_image).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(ivDefaultLive);
        holder.setText(R.id.tv_live_name, listDTO.nick_name);
        // Fills the room number into the room ID label, so a room_num of 8801 is shown after the
        // label prefix as 8801.
        holder.setText(R.id.tv_room_id, String.format("房间ID:%1$s", listDTO.room_num));
        // The follow button shows only when is_attention is 0; any other value hides it.
        holder.setVisible(R.id.tv_focus_on, listDTO.is_attention == 0);

        // A new horizontal viewer strip adapter is built on each bind, so nothing carries over
        // from the item the holder showed before.
        OnLineFriendAdapter onLineFriendAdapter = new OnLineFriendAdapter();
        RecyclerView monLineRecyclerView = holder.getView(R.id.monLineRecyclerView);
        LinearLayoutManager l = new LinearLayoutManager(getContext());
        l.setOrientation(LinearLayoutManager.HORIZONTAL);
        monLineRecyclerView.setLayoutManager(l);
        monLineRecyclerView.setAdapter(onLineFriendAdapter);

        ListView barrageRecyclerView = holder.getView(R.id.barrageRecyclerView);
        BarrageListAdapter barrageAdapter = new BarrageListAdapter(getContext(), listDTO.messageVoList);
        barrageAdapter.setUserId(listDTO.user_id);
        barrageRecyclerView.setAdapter(barrageAdapter);
        // The countdown icon takes up space only when open_gift is 1; for any other value it is
        // GONE.
        tvCountdown.setVisibility(listDTO.open_gift==1?View.VISIBLE:View.GONE);
        holder.setVisible(R.id.ll_more_live, type == 1 ? false : true);
    }
}
