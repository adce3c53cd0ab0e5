/*
 * A serializable data holder of an id, an int image value and a name, all set by the constructor.
 */
package com.quavelio.quavelio.videoplayer.vo;

import java.io.Serializable;

public class VpShareVo implements Serializable {
    public int id;
    public int img;
    public String name;

    public VpShareVo(int id, int img, String name) {
        this.id = id;
        this.img = img;
        this.name = name;
    }
}
