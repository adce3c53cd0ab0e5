package com.quavelio.quavelio.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Holds amonut as a double with its unit, plus brief and source text.
 */
public class SeeRewardVo extends BaseVo {
    public double amonut;
    public String unit;
    public String brief;
    public String source;
}
