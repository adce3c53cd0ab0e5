/*
 * Serializable share payload: title, description, an image given as a URL string or as an int, and
 * a link URL.
 */
package com.quavelio.quavelio.module.webview.vo;

import java.io.Serializable;

public class ShareDataVo implements Serializable {
    public String title;
    public String describe;
    public String imgUrl;
    public int drawable_imgUrl;
    public String url;
}
