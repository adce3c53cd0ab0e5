/*
 * Response holding only the is_attention_user flag as an int.
 */
package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class VpFocusUserVo extends BaseVo {
    public int is_attention_user;
}
