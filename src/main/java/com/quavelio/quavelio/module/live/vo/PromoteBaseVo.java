/*
 * Reply type with no fields beyond those of BaseVo.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class PromoteBaseVo extends BaseVo {
}
