/*
 * Fields of a video to publish: region codes, files, description, category and an extension link.
 */
package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class ReleasedVideoVo extends BaseVo {
    public String province_code;
    public String city_code;
    public int extend_icon;
    public int extend_mode;
    public String external_id;
    public String cover_image;
    public String video_file;
    public String description;
    /**
     * Starts at -1, so an unset category differs from 0.
     */
    public int category_id = -1;
    public String extend_title;
    public String extend_url;
}
