/*
 * Codes for GeneralEvent.general_status: 1 when a favorite is toggled, 2 when a like is toggled.
 */
package com.quavelio.quavelio.videoplayer.event;

public interface GeneralEventIm {
    /**
     * 收藏或取消收藏成功
     */
    int TYPE_COLLECTION = 1;
    /**
     * 点赞或取消点赞成功
     */
    int TYPE_UPDATA_GIVE = 2;
}
