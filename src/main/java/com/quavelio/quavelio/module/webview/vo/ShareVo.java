/*
 * Serializable share-target entry built from a web id, a numeric id, an int image value and a
 * name, plus collection and selection flags.
 */
package com.quavelio.quavelio.module.webview.vo;

import java.io.Serializable;

public class ShareVo implements Serializable {
    public String webId;
    public int id;
    public int img;
    public String name;
    public boolean isCollection;
    public boolean isSelected;

    /**
     * The two boolean flags are not set here, so they start false.
     */
    public ShareVo(String webId, int id, int img, String name) {
        this.webId = webId;
        this.id = id;
        this.img = img;
        this.name = name;
    }
}
