package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * BaseVo subclass with three strings: backup_agreement, private_key and private_key_img.
 */
public class CreateKeyVo extends BaseVo {
    public String backup_agreement;
    public String private_key;
    public String private_key_img;
}
