package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Int switches for video submission and video links, plus max_file_size.
 */
public class VideoConfigVo extends BaseVo {
    public int open_submit_video;
    public int max_file_size;
    public int open_video_link;
}
