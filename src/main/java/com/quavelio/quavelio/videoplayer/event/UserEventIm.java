/*
 * Codes for UserEvent.user_status. Code 0 equals the int default, so a UserEvent made with no
 * arguments reads as RELEASED_SUCCESS.
 */
package com.quavelio.quavelio.videoplayer.event;

public interface UserEventIm {
    /**
     * 投稿成功重新加载列表
     */
    int RELEASED_SUCCESS = 0;
    /**
     * 关注 取关成功
     */
    int FANS_FOCUS_SUCCESS = 1;
    /**
     * 更新用户粉丝数
     */
    int UPDATE_FANS = 2;

}
