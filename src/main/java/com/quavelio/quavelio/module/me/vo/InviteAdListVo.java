/*
 * BaseVo subclass with an ad list of picture and url pairs, an invitation_code, and an
 * invited_count that is kept as a string.
 */
package com.quavelio.quavelio.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class InviteAdListVo extends BaseVo {
    public List<AdlistBean> adlist;
    public String invitation_code;
    public String invited_count;

    public static class AdlistBean implements Serializable {
        public String picture;
        public String url;
    }
}
