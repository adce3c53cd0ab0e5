/*
 * A BaseVo with two PlatformBaseVo lists, list and banner_list, plus page_limi and a show_type
 * string.
 */
package com.quavelio.quavelio.module.found.vo;

import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;

import java.util.List;

public class RecommendedVoV2 extends BaseVo {
    public List<PlatformBaseVo> list;
    public List<PlatformBaseVo> banner_list;
    public int page_limi;
    public String show_type;
}
