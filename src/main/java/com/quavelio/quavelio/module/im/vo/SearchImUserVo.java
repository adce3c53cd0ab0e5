/*
 * BaseVo subclass carrying a single user_id string and nothing else.
 */
package com.quavelio.quavelio.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class SearchImUserVo extends BaseVo {
    public String user_id;
}
