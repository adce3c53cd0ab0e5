// Stands in for the chat UI kit's web page parameters passed to the app's web view screens
// (chat UI kit replacement; fields as the app reads and writes them).
package com.tencent.qcloud.tim.uikit.modules.vo;

import java.io.Serializable;

public class WebParameterVo implements Serializable {
    public String id;
    public String platform_num;
    public String title;
    public String loadUrl;
    public String imgUrl;
    public int is_cps;
    public String platform_name;
    public String platform_picture;
    public int is_system_platform;
}
