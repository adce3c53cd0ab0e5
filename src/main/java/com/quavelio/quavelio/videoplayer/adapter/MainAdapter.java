/*
 * Shows a list of MainVideoBean as video rows. Each bind resets the row to its idle look and loads
 * the cover from the video url with Glide. A tap first records the row in MainActivityV3 through
 * setPendingPosition. It then hands the whole list, the position and the row's video container to
 * PlayerLauncher. The list is held by reference, so changes the activity makes to it show here
 * after a notify.
 */
package com.quavelio.quavelio.videoplayer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.activity.MainActivityV3;
import com.quavelio.quavelio.videoplayer.bean.MainVideoBean;
import com.quavelio.quavelio.videoplayer.view.PlayTextureView;

import java.util.ArrayList;

import app.video.player.PlayerLauncher;

/**
 * The muted video list: each row shows the video's first frame as cover with a play icon; a tap
 * marks the row as the one to resume and opens it in the full player.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {
    public MainActivityV3 activity;
    /**
     * The caller's list itself, stored without a copy.
     */
    public ArrayList<MainVideoBean> list;

    public MainAdapter(MainActivityV3 activity, ArrayList<MainVideoBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vp_item_main_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Holders are recycled, so the cover, play icon, progress and time text are reset for
        // every bind.
        holder.iv_cover.setVisibility(View.VISIBLE);
        holder.iv_play_icon.setVisibility(View.VISIBLE);
        holder.pb_video.setVisibility(View.GONE);
        holder.tv_play_time.setText("");
        Glide.with(activity).load(list.get(position).getVideoUrl()).into(holder.iv_cover);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time rather than captured at bind time, so the position stays right
            // after inserts or moves. It is NO_POSITION while the holder is being removed.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            activity.setPendingPosition(pos);
            PlayerLauncher.launchPlayer(activity, list, pos, holder.rl_video);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View rl_video;
        public ImageView iv_play_icon;
        public ProgressBar pb_video;
        public ImageView iv_cover;
        public TextView tv_play_time;
        public PlayTextureView playTextureView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_video = itemView.findViewById(R.id.rl_video);
            iv_play_icon = itemView.findViewById(R.id.iv_play_icon);
            pb_video = itemView.findViewById(R.id.pb_video);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_play_time = itemView.findViewById(R.id.tv_play_time);
            playTextureView = itemView.findViewById(R.id.playTextureView);
        }
    }
}
