package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Response carrying a single dataStr string field.
 */
public class SubmitVideoVo extends BaseVo {
    public String dataStr;
}
