package com.quavelio.quavelio.videoplayer.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable bundle of a video list with its paging state and its filters, so it can travel as
 * one object. The paging state is page (starting at 1), position, the ids and has_more_data; the
 * filters are category, keyword and city.
 */
public class VideoListEncapsulation implements Serializable {
    public String userId;
    public int aid;
    public int vid;
    public int next_aid;
    public int next_vid;
    public int page = 1;
    public int position;
    public int max_vid;
    public int has_more_data;
    public int category_id;
    public String keyword;
    public String city_code;
    public List<VideoListVo.ListBean> list;
}
