/*
 * Holds one key and value pair as public string fields.
 */
package com.quavelio.quavelio.module.news.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class PushVo extends BaseVo {

    public String key;
    public String value;
}
