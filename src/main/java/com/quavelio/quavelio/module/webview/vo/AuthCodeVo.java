/*
 * Holds an authorization-code response: the platform's label, name, picture and number, the code
 * itself, a user id and an int confirm flag.
 */
package com.quavelio.quavelio.module.webview.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class AuthCodeVo extends BaseVo {
    public String app_label;
    public String platform_name;
    public String platform_picture;
    public String platform_num;
    public String code;
    public String user_id;

    public int show_confirm;
}
