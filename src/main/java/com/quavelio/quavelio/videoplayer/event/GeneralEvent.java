/*
 * Event that refreshes favorite and like state, with general_status holding a GeneralEventIm code.
 * The one-argument constructor leaves vid and is_agree at 0 and agree_count null.
 */
package com.quavelio.quavelio.videoplayer.event;

/**
 * 统一刷新收藏 点赞
 */
public class GeneralEvent {
    public int general_status;
    public int vid;
    public String agree_count;
    public int is_agree;

    public GeneralEvent(int general_status) {
        this.general_status = general_status;
    }

    public GeneralEvent(int general_status, int vid, String agree_count, int is_agree) {
        this.general_status = general_status;
        this.vid = vid;
        this.agree_count = agree_count;
        this.is_agree = is_agree;
    }
}
