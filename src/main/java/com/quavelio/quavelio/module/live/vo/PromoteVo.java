/*
 * One promotion link: extend mode and icon ints, external id, title and url.
 */
package com.quavelio.quavelio.module.live.vo;

import java.io.Serializable;

public class PromoteVo implements Serializable {
    public int extend_mode;
    public String external_id;
    public String extend_title;
    public String extend_url;
    public int extend_icon;
}
