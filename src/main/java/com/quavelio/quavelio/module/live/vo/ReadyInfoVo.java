/*
 * Reply with the room name, live id and cover image.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class ReadyInfoVo extends BaseVo {
    public String room_name;
    public String live_id;
    public String cover_image;
}
