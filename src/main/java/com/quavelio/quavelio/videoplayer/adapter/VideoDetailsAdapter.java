/*
 * Feeds a full-screen, one-row-per-video RecyclerView from a list of video entries, with ad
 * placeholder rows mixed in. setList adds incoming entries to the shared list and inserts a
 * placeholder with show_play_ad 2 after each entry flagged 1. onBindViewHolder shows the ad
 * container instead of the video layer for those placeholders. For other rows, binding resets the
 * recycled holder's progress views, sizes the cover from the video's width and height, and fills
 * the author, like, follow, link and count views. setFocus changes follow state in the data only.
 */
package com.quavelio.quavelio.videoplayer.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.view.PlayTextureView;
import com.quavelio.quavelio.videoplayer.view.VideoTouchView;
import com.quavelio.quavelio.videoplayer.vo.VideoListVo;

import java.util.ArrayList;
import java.util.List;

import app.videoplayer.common.util.ResourceUtils;

import lib.common.base.ui.util.DensityUtil;

/**
 * onBindViewHolder casts every holder to MyViewHolder, which onCreateViewHolder creates for any
 * view type.
 */
public class VideoDetailsAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * This is the list object the caller passed in, and setList and setFocus change it in place,
     * so the caller sees the same edits.
     */
    public ArrayList<VideoListVo.ListBean> mainVideoBeanList;
    /**
     * Window width, used only to scale landscape covers in onBindViewHolder.
     */
    public int windowWidth;
    public VideoDetailsAdapter(Context context, ArrayList<VideoListVo.ListBean> homeTypeBeenList, int windowWidth) {
        mContext = context;
        this.mainVideoBeanList = homeTypeBeenList;
        this.windowWidth = windowWidth;

    }

    /**
     * Reads the follow flag of the entry at index, and throws like ArrayList.get for an index
     * outside the list.
     */
    public int getIsAttentionUse(int index) {
        return mainVideoBeanList.get(index).is_attention_user;
    }

    @Override
    public int getItemCount() {
        return mainVideoBeanList.size();
    }

    /**
     * Gives the same count as getItemCount but returns 0 for a null list instead of throwing.
     */
    public int getListSize() {
        if (mainVideoBeanList == null || mainVideoBeanList.size() == 0) {
            return 0;
        }
        return mainVideoBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.vp_rl_video.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
        VideoListVo.ListBean mainVideoBean = mainVideoBeanList.get(position);
        // Holders are recycled, so the progress text and both progress levels are cleared before
        // the new video's state is applied.
        myViewHolder.tv_progress.setText("");
        myViewHolder.pb_play_progress.setSecondaryProgress(0);
        myViewHolder.pb_play_progress.setProgress(0);
        Glide.with(mContext).load(mainVideoBean.cover_image).into(myViewHolder.iv_cover);
        // Value 2 marks the placeholder rows that setList inserts: they show the ad container and
        // hide the video layer. Any other value shows the video layer.
        if (mainVideoBean.show_play_ad == 2) {
            myViewHolder.list_adContainer.setVisibility(View.VISIBLE);
            myViewHolder.rl_video_base.setVisibility(View.GONE);
        } else {
            myViewHolder.list_adContainer.setVisibility(View.GONE);
            myViewHolder.rl_video_base.setVisibility(View.VISIBLE);
        }
        // Cover params start as match-parent in both directions and are vertically centered below.
        // Only a landscape video with positive height gets a computed height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        //视频比较小的时候，让长宽成比例
        int W = mainVideoBean.video_width;
        int H = mainVideoBean.video_height;
        // A wider-than-tall size whose height is 0 or less reaches none of the branches and keeps
        // the match-parent default.
        if (W > H && H > 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Integer division runs before 0.5 is added. With windowWidth 1080 and H 360: 1080 /
            // 360 = 3, 3 / 2 = 1, scale 1.5, height 540. With H 720: 1080 / 720 = 1, 1 / 2 = 0,
            // scale 0.5, which is raised to 1 below, height 720.
            float scale = (float) ((windowWidth / H / 2) + 0.5);
            // Keeps the cover height at least the video's own height.
            if (scale < 1) {
                scale = 1;
            }
            params.height = (int) (mainVideoBean.video_height * scale);
        } else if (W < H) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (W == H) {
            if (H == 0 || W == 0) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        //覆盖主要显示的内容
        myViewHolder.iv_cover.setLayoutParams(params);
        Glide.with(mContext).load(mainVideoBean.header_image).into(myViewHolder.vp_iv_sv_head);
        myViewHolder.vp_iv_give_like.setSelected(mainVideoBean.is_agree == 1);
        // The follow button hides when is_attention_user is 1 and shows for every other value.
        // setFocus updates this flag.
        myViewHolder.vp_rl_sv_focus.setVisibility(mainVideoBean.is_attention_user == 1 ? View.GONE : View.VISIBLE);
        // The link bar needs a URL, a title and a non-zero icon type; otherwise it is hidden.
        if (!TextUtils.isEmpty(mainVideoBean.extend_url) && !TextUtils.isEmpty(mainVideoBean.extend_title) && mainVideoBean.extend_icon != 0) {
            myViewHolder.vp_ll_link.setVisibility(View.VISIBLE);
            myViewHolder.vp_tv_link_name.setText(mainVideoBean.extend_title);
            myViewHolder.vp_ll_link.getBackground().setAlpha(100);//0~255透明度值 ，0为完全透明，255为不透明
        } else {
            myViewHolder.vp_ll_link.setVisibility(View.GONE);
        }
        // Picks the link icon for types 1 to 3. Type 0 hides the bar again, and other values leave
        // whatever icon the recycled holder already showed.
        switch (mainVideoBean.extend_icon) {
            case 0:
                myViewHolder.vp_ll_link.setVisibility(View.GONE);
                break;
            case 1:
                myViewHolder.vp_iv_sv_link.setImageResource(R.mipmap.links);
                break;
            case 2:
                myViewHolder.vp_iv_sv_link.setImageResource(R.mipmap.cheche);
                break;
            case 3:
                myViewHolder.vp_iv_sv_link.setImageResource(R.mipmap.dianpu);
                break;
        }
        Glide.with(mContext)
                .load(R.drawable.cdgif)
                .into(myViewHolder.vp_iv_gif);
        // Prefixes the nickname with @, so nick_name "abc" shows as "@abc".
        myViewHolder.vp_tv_user_text.setText(String.format("@%1$s", mainVideoBean.nick_name));
        myViewHolder.vp_tv_name.setText(mainVideoBean.description);
        myViewHolder.vp_tv_give_like.setText(mainVideoBean.agree_count);
        myViewHolder.vp_tv_comments.setText(mainVideoBean.reply_count);
        myViewHolder.vp_tv_share.setText(String.valueOf(mainVideoBean.share_count));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null parent gives the root view no layout params, so MyViewHolder
        // sets match-parent params on it to make each row fill the list.
        return new MyViewHolder(View.inflate(mContext, R.layout.item_video_details, null));
    }

    /**
     * Updates every entry by this user, since one author can appear in several rows. Only the data
     * changes, so visible rows show the new follow state when they are next bound. Each entry's
     * user_id must be non-null, as equals is called on it.
     */
    public void setFocus(String otherId, int isAttentionUser) {
        for (int i = 0; i < mainVideoBeanList.size(); i++) {
            if (mainVideoBeanList.get(i).user_id.equals(otherId)) {
                mainVideoBeanList.get(i).is_attention_user = isAttentionUser;
            }
        }
    }

    /**
     * Starts at -1 and is set only through setThisPosition.
     */
    public int thisPosition = -1;

    public void setThisPosition(int i) {
        this.thisPosition = i;
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void setList(List<VideoListVo.ListBean> list, boolean isClear) {
        // A null list empties the data whatever isClear says; otherwise isClear chooses between
        // replacing and appending. Placeholders are inserted into the passed list itself, so the
        // caller's list changes too.
        if (list == null) {
            mainVideoBeanList.clear();
        } else {
            if (isClear) {
                mainVideoBeanList.clear();
            }
            // Records, for each entry flagged 1, the index just after it, where its placeholder
            // goes.
            List<Integer> show_play_ad = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).show_play_ad == 1) {
                    show_play_ad.add(i + 1);
                }
            }
            // Example: flags at indexes 0 and 2 give targets 1 and 3. The first placeholder goes
            // to 1 + 0 = 1, pushing the old index 2 to 3. The second goes to 3 + 1 = 4, right
            // after that entry, so each placeholder follows the entry that asked for it.
            for (int i = 0; i < show_play_ad.size(); i++) {
                VideoListVo.ListBean listBean = new VideoListVo.ListBean();
                listBean.show_play_ad = 2;
                // earlier insertions shift the following positions by one each
                list.add(show_play_ad.get(i) + i, listBean);
            }
            mainVideoBeanList.addAll(list);
        }
        notifyDataSetChanged();
    }


    //自定义ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout vp_rl_video;
        public VideoTouchView videoTouchView;
        public PlayTextureView playTextureView;
        public ProgressBar pb_play_progress;
        public ImageView iv_change_progress;
        public TextView tv_progress;
        public TextView tv_change_progress;
        public RelativeLayout rl_change_progress;
        public ImageView iv_cover;
        public ViewGroup list_adContainer;
        public ProgressBar pb_video;
        public TextView tv_sss;

        public ImageView vp_iv_sv_head;        //头像
        public ImageView vp_iv_give_like;      //点赞
        public TextView vp_tv_give_like;       //点赞数字

        public ImageView vp_iv_gif;            //gif
        public TextView vp_tv_name;
        public TextView vp_tv_comments;        //评论
        public TextView vp_tv_share;           //分享
        public TextView vp_tv_user_text;       //用户。描述
        public LinearLayout vp_loading;        //加载dialog
        public ImageView iv_like_animation;
        public RelativeLayout rl_video_base;
        public LinearLayout vp_ll_link;
        public RelativeLayout rl_hb;
        public RelativeLayout vp_rl_sv_focus;
        public ImageView vp_iv_sv_link;
        public LinearLayout vp_ll_give_like;
        public LinearLayout vp_ll_comments;
        public LinearLayout vp_ll_share;
        public LinearLayout vp_ll_sv_right;
        public LinearLayout vp_ll_des;
        public TextView vp_tv_link_name;

        /**
         * Looks up each view once per holder so binding needs no searches. It reads the outer
         * adapter's mContext for the white tint of the play progress bar.
         */
        public MyViewHolder(View view) {
            super(view);
            vp_rl_video = view.findViewById(R.id.vp_rl_video);
            videoTouchView = view.findViewById(R.id.videoTouchView);
            playTextureView = view.findViewById(R.id.playTextureView);
            //buffer层
            iv_cover = view.findViewById(R.id.iv_cover);
            pb_video = view.findViewById(R.id.pb_video);
            pb_play_progress = view.findViewById(R.id.pb_play_progress);
            tv_progress = view.findViewById(R.id.tv_progress);
            rl_change_progress = view.findViewById(R.id.rl_change_progress);
            iv_change_progress = view.findViewById(R.id.iv_change_progress);
            tv_change_progress = view.findViewById(R.id.tv_change_progress);
            vp_ll_link = view.findViewById(R.id.vp_ll_link);
            vp_iv_sv_link = view.findViewById(R.id.vp_iv_sv_link);
            vp_tv_link_name = view.findViewById(R.id.vp_tv_link_name);
            //头像
            vp_iv_sv_head = view.findViewById(R.id.vp_iv_sv_head);
            vp_ll_give_like = view.findViewById(R.id.vp_ll_give_like);
            //点赞
            vp_tv_give_like = view.findViewById(R.id.vp_tv_give_like);
            //评论
            vp_ll_comments = view.findViewById(R.id.vp_ll_comments);
            //分享
            vp_ll_share = view.findViewById(R.id.vp_ll_share);
            //信息
            vp_iv_gif = view.findViewById(R.id.vp_iv_gif);
            vp_tv_name = view.findViewById(R.id.vp_tv_name);
            rl_hb = view.findViewById(R.id.rl_hb);
            vp_tv_user_text = view.findViewById(R.id.vp_tv_user_text);
            vp_tv_comments = view.findViewById(R.id.vp_tv_comments);
            vp_tv_share = view.findViewById(R.id.vp_tv_share);
            vp_rl_sv_focus = view.findViewById(R.id.vp_rl_sv_focus);
            vp_iv_give_like = view.findViewById(R.id.vp_iv_give_like);
            tv_sss = view.findViewById(R.id.tv_sss);
            vp_loading = view.findViewById(R.id.vp_loading);
            iv_like_animation = view.findViewById(R.id.iv_like_animation);
            rl_video_base = view.findViewById(R.id.rl_video_base);
            list_adContainer = view.findViewById(R.id.list_adContainer_aaa);
            //itemView的宽高设置
            view.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            //用于设置播放的进度条颜色    
            pb_play_progress.getProgressDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_IN);
            DensityUtil.adaptView(view);
        }
    }
}
