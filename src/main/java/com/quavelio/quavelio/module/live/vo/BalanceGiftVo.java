/*
 * Reply carrying only balance_gift, kept as a string.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class BalanceGiftVo extends BaseVo {
    public String balance_gift;
}
