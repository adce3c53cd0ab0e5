/*
 * Pairs a VideoEventIm status with a ShareVideoVo. The share dialog posts one with VIDEO_COMMENTS
 * after the server replies to a share.
 */
package com.quavelio.quavelio.videoplayer.event;

import com.quavelio.quavelio.videoplayer.vo.ShareVideoVo;

public class VideoEvent {
    public int video_status;
    public ShareVideoVo shareVideoVo;

    public VideoEvent(int video_status, ShareVideoVo shareVideoVo) {
        this.video_status = video_status;
        this.shareVideoVo = shareVideoVo;
    }
}
