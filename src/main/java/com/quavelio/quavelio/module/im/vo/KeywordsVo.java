/*
 * BaseVo subclass carrying only a list of keyword strings.
 */
package com.quavelio.quavelio.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class KeywordsVo extends BaseVo {
    public List<String> keywords;
}
