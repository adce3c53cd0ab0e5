package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass with three int fields: open_platform_image_msg, open_platform_interaction_msg
 * and open_system_msg.
 */
public class NoticeVo extends BaseVo {
    public int open_platform_image_msg;
    public int open_platform_interaction_msg;
    public int open_system_msg;
}
