/*
 * Shows a vertical feed of videos and plays them muted, one fully visible item at a time, through
 * a shared MediaPlayerTool. When scrolling stops, the adapter positions whose video area lies
 * entirely inside the list are gathered into playedPositions, and currentIndex picks which of them
 * plays; a finished video advances the index and wraps back to the first. playingView marks the
 * item in use: scrolling it out of view pauses playback, and onStopped clears it. pendingPosition,
 * set from outside, lets onPause and onResume keep one video's player state while away and
 * continue it without reloading.
 */
package com.quavelio.quavelio.videoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelio.quavelio.R;
import com.quavelio.quavelio.videoplayer.adapter.MainAdapter;
import com.quavelio.quavelio.videoplayer.bean.MainVideoBean;

import java.util.ArrayList;

import app.main.core.video.player.PlayerUtils;
import app.video.core.common.util.VideoDataSource;
import app.main.core.video.player.MediaPlayerTool;

public class MainActivityV3 extends BaseActivity {

    /**
     * Lets onWindowFocusChanged start playback only the first time the window gains focus.
     */
    public boolean firstFocus = true;
    /**
     * Video container of the playing item, or null when none; only a null value lets an idle
     * scroll start a new video.
     */
    public View playingView;
    public RecyclerView recyclerView;
    public ArrayList<MainVideoBean> videoList;
    /**
     * Adapter positions eligible to play, in child order and without duplicates; rebuilt by
     * collectVisibleItems and possibly extended in onPause.
     */
    public ArrayList<Integer> playedPositions = new ArrayList<>();
    /**
     * Index into playedPositions of the item to play; playItem wraps it to 0 once it passes the
     * end.
     */
    public int currentIndex;
    public MediaPlayerTool player;
    /**
     * Kept so onPause can call onStopped later and reset the playing item's UI.
     */
    public MediaPlayerTool.PlayerListener playerListener;

    /**
     * -1 means none; onResume always resets it to -1 at the end.
     */
    public int pendingPosition = -1;

    public static Intent createIntent(Context from) {
        return new Intent(from, MainActivityV3.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_vp);

        recyclerView = findViewById(R.id.rv_video);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        videoList = VideoDataSource.getVideoList();
        recyclerView.setAdapter(new MainAdapter(this, videoList));
        // Adds an activity_margin2 gap above every item except the first, so items are spaced
        // without a leading gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0)
                    return;

                outRect.top = (int) getResources().getDimension(R.dimen.activity_margin2);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Rescans only when scrolling stops; this resets currentIndex to 0 even while a
                // video plays, so with that video still playing its completion moves to index 1,
                // the second visible item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    collectVisibleItems();
                    if (playingView == null)
                        playItem(-1);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The paused view stays in playingView, so a later idle scroll does not start
                // another video.
                if (playingView != null) {
                    // 判断播放的view在不在了，不在的话就暂停播放
                    if (!isVerticallyWithin(playingView, recyclerView))
                        player.pause();
                }
            }
        });

        // Fetched after the listeners are attached; they use player only once playingView is set,
        // which happens inside playItem.
        player = MediaPlayerTool.getInstance();
    }

    /**
     * 收集当前视频区域完整可见的RecyclerView item的adapter位置。
     */
    private void collectVisibleItems() {

        currentIndex = 0;  // 重置当前播放索引为0，表示从第一个可播放项开始搜索。


        // Positions from the previous scan are dropped, so only items fully visible now are
        // candidates.
        playedPositions.clear();
        int childCount = recyclerView.getChildCount();  // 获取当前RecyclerView中可见的子项数量。
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            // Tests the video area, not the whole row, so a row whose video is partly off screen
            // is skipped even if other parts of it show.
            View videoRoot = child.findViewById(R.id.rl_video);
            if (!isVerticallyWithin(videoRoot, recyclerView))
                continue;
            int position = recyclerView.getChildAdapterPosition(child);
            // A negative position, as for a child not bound to the adapter, is skipped; contains()
            // keeps each position once.
            if (position >= 0 && !playedPositions.contains(position)) {
                playedPositions.add(position);
            }
        }

    }


    //方法的作用是  判断view 是否在parent内
    private boolean isVerticallyWithin(View view, View parent) {
        // A null view, such as a row without rl_video, counts as not inside.
        if (view == null || parent == null) {
            return false;
        }
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);

        int[] parentLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);

        // Compares screen tops: the view's top must lie between the parent's top and parent top +
        // height - view height, so its whole height fits. Example: parent top 200, height 1000,
        // view height 300 allows tops 200 to 900. Horizontal position is not checked.
        return viewLocation[1] >= parentLocation[1] &&
                viewLocation[1] <= (parentLocation[1] + parent.getHeight() - view.getHeight());
    }

    /**
     * A position >= 0 continues that item with the player's current video and surface; -1 resets
     * the player and starts playedPositions[currentIndex] from its URL. Either way the item
     * becomes playingView and a new listener bound to its holder replaces the old one. Example:
     * playedPositions [3, 4] with currentIndex 2 wraps to 0, so position 3 plays.
     */
    private void playItem(int position) {
        // 判断是否需要播放指定位置的视频
        boolean atPauseContinue = position >= 0;

        // 如果没有指定位置，且可见项为空 或者播放器未初始化，直接返回
        if (!atPauseContinue && (playedPositions.size() == 0 || player == null))
            return;

        if (!atPauseContinue)
            player.pause();  // 如果没有指定播放位置，暂停当前播放

        if (!atPauseContinue) {
            // This wrap is what loops playback: after the last visible item completes, the first
            // one plays again.
            if (currentIndex >= playedPositions.size()) {
                currentIndex = 0;
            }
            position = playedPositions.get(currentIndex);  // 获取当前索引对应的位置
        }

        // 获取视频项的 ViewHolder
        MainAdapter.MyViewHolder holder = (MainAdapter.MyViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

        // Returns if the item is not laid out; for -1 the player has already been paused, and
        // playingView keeps its old value.
        if (holder == null)
            return;

        playingView = holder.rl_video;// 更新正在播放的视频项

        // 如果是暂停后继续播放当前视频项
        if (atPauseContinue) {
            holder.iv_play_icon.setVisibility(View.GONE);  // 隐藏播放按钮
            holder.pb_video.setVisibility(View.GONE);  // 隐藏进度条
            holder.iv_cover.setVisibility(View.GONE);  // 隐藏封面图片
            // 按视频尺寸调整纹理视图
            holder.playTextureView.setVideoSize(player.getVideoWidth(), player.getVideoHeight());
        } else {
            holder.iv_play_icon.setVisibility(View.GONE);  // 隐藏播放按钮
            holder.pb_video.setVisibility(View.VISIBLE);  // 显示进度条
            holder.iv_cover.setVisibility(View.VISIBLE);  // 显示封面图片
            holder.tv_play_time.setText("");  // 清空播放时间显示
            player.reset();  // 重置播放器状态
            // Uses the adapter position directly as a videoList index, relying on the adapter
            // having been built from this same list.
            String videoUrl = videoList.get(position).getVideoUrl();  // 获取视频URL
            player.setDataSource(videoUrl);  // 设置新的视频URL
        }

        player.setVolume(0f);  // 设置播放器音量为0

        // 设置播放器监听器
        player.setPlayerListener(playerListener = new MediaPlayerTool.PlayerListener() {
            // Calls playItem(-1) with the playedPositions of the last scan; if that list is empty,
            // playItem returns without playing.
            @Override
            public void onCompletion() {
                currentIndex++;  // 播放完成，跳到下一个视频
                playItem(-1);  // 开始播放下一个视频
            }

            // holder is the one captured when this listener was made, so the text goes to that
            // item even after the list scrolls.
            @Override
            public void onProgress(long curTime) {
                // 获取剩余播放时间，并更新时间显示
                String t = PlayerUtils.formatTime(player.getDuration() - curTime);
                holder.tv_play_time.setText(t);
            }

            @Override
            public void onRotationChanged(int rotation) {
                holder.playTextureView.setRotation(rotation);
            }

            @Override
            public void onPrepared() {
                holder.pb_video.setVisibility(View.GONE);  // 隐藏进度条
                // 延迟移除封面图片
                holder.iv_cover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.iv_cover.setVisibility(View.GONE);
                    }
                }, 200);

                // 按视频尺寸调整纹理视图
                holder.playTextureView.setVideoSize(
                        player.getVideoWidth(),
                        player.getVideoHeight());
                holder.iv_play_icon.setVisibility(View.GONE);  // 隐藏播放按钮
            }

            // Restores the idle look and clears playingView, so the next idle scroll starts
            // playback again.
            @Override
            public void onStopped() {
                // 播放停止，恢复默认UI状态
                holder.pb_video.setVisibility(View.GONE);
                holder.iv_cover.setVisibility(View.VISIBLE);
                holder.iv_play_icon.setVisibility(View.VISIBLE);
                holder.tv_play_time.setText("");
                playingView = null;
            }
        });

        // 配置视频纹理视图
        if (atPauseContinue) {
            // 恢复纹理视图
            holder.playTextureView.replaceSurfaceTexture(player.getSurfaceTexture());
            // Reuses the player's existing SurfaceTexture in the view, so the resumed picture
            // shows without preparing the video again.
            player.setTextureView(holder.playTextureView);
            holder.playTextureView.postInvalidate();  // 强制视图重绘
        } else {
            // 设置新的纹理视图
            holder.playTextureView.resetSurfaceTexture();
            // On a fresh start the view's new texture is handed to the player before start() is
            // called.
            player.setTextureView(holder.playTextureView);
            player.setSurfaceTexture(holder.playTextureView.getSurfaceTexture());
            player.start();  // 开始播放
        }
    }


    /**
     * Set by callers before this screen pauses; onPause and onResume compare it with the item at
     * currentIndex.
     */
    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    /**
     * If pendingPosition is the current item, the player is not paused here and only its UI is
     * reset 300 ms later through onStopped; otherwise the player pauses and currentIndex moves to
     * pendingPosition, which is added to playedPositions when absent, so onResume finds a match.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            if (playedPositions.size() > currentIndex
                    && pendingPosition == playedPositions.get(currentIndex)) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // No listener exists until playItem has run once.
                        if (playerListener != null)
                            playerListener.onStopped();
                    }
                }, 300);

            } else {
                // 否则，停止播放并更新播放列表
                player.pause();
                if (!playedPositions.contains(pendingPosition)) {
                    playedPositions.add(pendingPosition);
                }
                // Cannot yield -1 here, because the position was just made present in the list.
                currentIndex = playedPositions.indexOf(pendingPosition);

            }
        }
    }

    /**
     * Continues the same video without reloading only when pendingPosition still matches the
     * current entry and the player is prepared; every other case rescans and starts from the first
     * visible item.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingPosition != -1) {
            // 如果待播放位置与当前播放列表中的位置一致
            if (playedPositions.size() > currentIndex && pendingPosition == playedPositions.get(currentIndex)) {
                // 如果播放器已经准备好，直接播放
                if (player != null && player.isPrepared()) {
                    // Passing the position takes playItem's continue branch, which reuses the
                    // existing surface and does not call start().
                    playItem(pendingPosition);
                } else {
                    // 如果播放器没有准备好，刷新并播放可见项
                    refreshPlayback();
                }
            } else {
                // 如果待播放位置不匹配播放列表，刷新并播放
                refreshPlayback();
            }
        } else {
            // 如果没有待播放的位置，刷新并播放可见项
            refreshPlayback();
        }
        // 清空待播放位置
        pendingPosition = -1;
    }


    /**
     * Pause, rescan, then play: the rescan must come before playItem(-1), which reads
     * playedPositions and currentIndex; a null player skips all three.
     */
    public void refreshPlayback() {
        if (player != null) {
            player.pause();  //暂停播放
            collectVisibleItems();  //收集视图item
            playItem(-1);   //播放
        }
    }



    /**
     * The first focus gain starts playback once the list has children to scan; later focus changes
     * do nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstFocus) {
            firstFocus = false;
            refreshPlayback();
        }
    }
}
