/*
 * Plain holder for type, chat_id, app_label and end_time, which starts at 0.
 */
package com.quavelio.quavelio.module.im.vo;

public class QrVo {

    /**
     * type : 2
     * chat_id : 2
     * app_label : zb_group_chat
     */

    public int type;
    public String chat_id;
    public String app_label;
    public long end_time = 0;

}
