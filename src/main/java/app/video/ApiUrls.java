/*
 * Relative endpoint paths for the video app's server calls, with no scheme or host, grouped by
 * feature: video feeds and play lists, video interactions and comments, live-room actions, and
 * watch rewards. All are public static final strings. Submit, share, agree, comment, reward and
 * live paths sit under the v160.video or v160.live segments, while list, category, favourite,
 * attention and config paths use plain api/video, api/user or api/common.
 */
package app.video;

public class ApiUrls {

    /**
     * Feed and play-list endpoints; only the upload path here uses the v160 segment.
     */
    public static final String SUBMIT_VIDEO_URL = "api/v160.video/submit_video.html";
    public static final String RECOMMEND_VIDEO_LIST_URL = "api/video/get_recommend_video_list.html";
    public static final String USER_VIDEO_LIST_URL = "api/user/get_user_video_list.html";
    public static final String ATTENTION_VIDEO_LIST_URL = "api/video/get_attention_video_list.html"; //关注视频列表
    public static final String USER_SUBMIT_PLAY_LIST_URL = "api/video/get_user_submit_video_play_list.html";
    public static final String USER_LIKE_PLAY_LIST_URL = "api/video/get_user_like_video_play_list.html"; //点赞记录
    public static final String CATEGORY_VIDEO_LIST_URL = "api/video/get_category_video_list.html";
    public static final String CITY_VIDEO_LIST_URL = "api/video/get_city_video_list.html";
    public static final String CATEGORY_LIST_URL = "api/video/get_category_list.html";

    /**
     * Per-video actions, follow, comment reading and the posting-config and province and city
     * lookups.
     */
    public static final String FAVORITE_VIDEO_URL = "api/video/favorite_video.html";
    public static final String SHARE_VIDEO_URL = "api/v160.video/share_video.html"; //分享视频
    public static final String AGREE_VIDEO_URL = "api/v160.video/agree_video.html";
    public static final String ATTENTION_USER_URL = "api/user/attention_user.html";
    public static final String COMMENT_VIDEO_URL = "api/v160.video/comment_video.html"; //评论视频
    public static final String VIDEO_COMMENT_LIST_URL = "api/video/get_video_comment_list.html"; //获取评论列表
    public static final String POST_CONFIG_URL = "api/video/get_post_config.html";
    public static final String PROVINCE_CITY_LIST_URL = "api/common/get_province_city_list.html";

    /**
     * Live-room actions, all under the v160.live segment.
     */
    public static final String REPLY_LIVE_URL = "api/v160.live/reply_live.html"; //提交回复信息
    public static final String SHARE_LIVE_ROOM_URL = "api/v160.live/share_live_room.html"; //提交直播分享
    public static final String POST_LIVE_SEE_REWARD_URL = "api/v160.live/post_see_reward.html"; //直播奖励提交

    /**
     * Video reward endpoints, kept apart from the live reward path above, which shares the
     * post_see_reward name.
     */
    public static final String GET_REWARD_URL = "api/v160.video/get_reward.html";
    public static final String POST_SEE_REWARD_URL = "api/v160.video/post_see_reward.html";//视频奖励提交
}
