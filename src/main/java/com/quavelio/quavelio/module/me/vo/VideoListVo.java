/*
 * Holds a list of ListBean entries with the has_more_data and max_vid ints. Each entry has
 * icon_status, aid and vid, cover image, agree count, reject reason and an isSelected flag that
 * starts false.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class VideoListVo extends BaseVo {
    public int has_more_data;
    public List<ListBean> list;
    public int max_vid;

    public static class ListBean implements Serializable {
        public String icon_status;
        public boolean isSelected;
        public int aid;
        public int vid;
        public String cover_image;
        public String agree_count;
        public String reject_reason;
    }
}
