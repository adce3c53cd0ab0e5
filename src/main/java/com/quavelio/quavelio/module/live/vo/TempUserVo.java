/*
 * Reply with a tip plus an im_id and usersig pair.
 */
package com.quavelio.quavelio.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class TempUserVo extends BaseVo {
    public String tip;
    public String im_id;
    public String usersig;
}
