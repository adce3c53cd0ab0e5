/*
 * Codes for VideoEvent.video_status; code 1 follows a reported share and prompts the user to
 * comment.
 */
package com.quavelio.quavelio.videoplayer.event;

public interface VideoEventIm {
    /**
     * 分享视频成功-》提示用户评论
     */
    int VIDEO_COMMENTS = 1;
}
