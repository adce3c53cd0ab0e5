/*
 * BaseVo subclass carrying one integer flag, is_show, and nothing else.
 */
package com.quavelio.quavelio.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class CheckAuthModalVo extends BaseVo {
    public int is_show;
}
