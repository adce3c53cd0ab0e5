/*
 * A BaseVo that carries one token string.
 */
package com.quavelio.quavelio.module.found.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class CpsTokenVo extends BaseVo {
    public String token;
}
