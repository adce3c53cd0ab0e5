/*
 * Reply holding one agreement text in content.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class LiveAgreementVo extends BaseVo {
    public String content;
}
