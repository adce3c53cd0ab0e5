package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass with two int fields, issue_data_fun and whitepaper_fun.
 */
public class BlockChainV2Vo extends BaseVo {
    public int issue_data_fun;
    public int whitepaper_fun;
}
