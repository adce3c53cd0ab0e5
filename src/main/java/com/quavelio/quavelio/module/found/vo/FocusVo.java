/*
 * A BaseVo carrying a list of PlatformBaseVo items and an int page_limi.
 */
package com.quavelio.quavelio.module.found.vo;

import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;

import java.util.List;

public class FocusVo extends BaseVo {
    public List<PlatformBaseVo> list;
    public int page_limi;
}
